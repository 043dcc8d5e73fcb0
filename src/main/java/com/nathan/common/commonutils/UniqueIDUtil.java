/*
 * Returns a device id, using a value stored in preferences when the system id is empty.
 */
package com.nathan.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class UniqueIDUtil {
    /**
     * The device's ANDROID_ID, or else an id made once and kept for this install.
     */
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback id lives under key id in the unique_id preferences, so it stays the same
        // across calls until the app's data is cleared.
        SharedPreferences sp = context.getSharedPreferences("unique_id", Context.MODE_PRIVATE);
        id = sp.getString("id", "");
        if (id.isEmpty()) {
            // A random UUID with its dashes removed, which gives 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is stored before it is returned.
            sp.edit().putString("id", id).commit();
        }
        return id;
    }
}
