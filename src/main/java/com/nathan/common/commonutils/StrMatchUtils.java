package com.nathan.common.commonutils;

public class StrMatchUtils {
    /**
     * A password of 6 to 20 letters and digits that holds at least one of each.
     */
    public static boolean matchNumLetter(String str) {
        return str != null && str.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,20}");
    }
}
