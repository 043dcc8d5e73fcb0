package com.privodex.giraffe_doctor.net;

public class ServerAddress {

    /**
     * 选择连接基地址
     *
     * @param type 连接类型
     */
    public static String getBaseUrl(int type) {
        // Types outside 1 to 4 match no case, so the initial empty string is returned.
        String url = "";
        switch (type) {
            case 1:
                url = "http://192.168.50.74:8090/";
                break;
            case 2:
                url = "https://dev.service.example:8443/";
                break;
            case 3:
                url = "https://test.service.example:8443/";
                break;
            case 4:
                // The system property giraffe.server points the app at another server, such as
                // the stand-in on this machine.
                url = System.getProperty("giraffe.server", "https://ped.service.example:8443/");
                break;
        }
        return url;
    }
}
