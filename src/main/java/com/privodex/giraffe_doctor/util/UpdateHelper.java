/*
 * Builds the app updater. It registers callbacks, dialog activities and strategy objects from the
 * update library, and points the version check at a server URL. A parser turns the server's JSON
 * into the library's update record. The server host comes from a system property with a fixed
 * default, and the same host also prefixes the download path the server returns.
 */
package com.privodex.giraffe_doctor.util;

import android.content.Context;

import com.privodex.giraffe_doctor.bean.GetVersionBean;
import com.google.gson.Gson;
import com.nathan.common.update.CustomUpdateStrategy;
import com.nathan.common.update.DownloadDialogActivity;
import com.nathan.common.update.UpdateCallback;
import com.nathan.common.update.UpdateDialogActivity;

import org.lzh.framework.updatepluginlib.a_2;
import org.lzh.framework.updatepluginlib.b_2;

public class UpdateHelper {

    /**
     * UpdateCallback is registered twice, once under each of the two library interfaces it is cast
     * to. The dialogs, checkers and CustomUpdateStrategy go on the object built from
     * buildUpdateConfig, which is the one returned.
     */
    public static a_2 createUpdater(Context context) {
        a_2 updater = a_2.a();
        updater.a((org.lzh.framework.updatepluginlib.a.d) new UpdateCallback(context));
        updater.a((org.lzh.framework.updatepluginlib.a.a_2) new UpdateCallback(context));
        a_2 ret = a_2.a(buildUpdateConfig());
        ret.a(UpdateDialogActivity.class);
        ret.b(DownloadDialogActivity.class);
        ret.a(new org.lzh.framework.updatepluginlib.c.i());
        ret.a(new org.lzh.framework.updatepluginlib.c.f());
        ret.a(new org.lzh.framework.updatepluginlib.c.e());
        ret.a(new CustomUpdateStrategy());
        ret.a(new org.lzh.framework.updatepluginlib.c.b());
        return ret;
    }

    public static b_2 buildUpdateConfig() {
        // The system property giraffe.server points the check at another server, such as the
        // stand-in on this machine.
        final String host = System.getProperty("giraffe.server", "http://203.0.113.10:8080/");
        String url = host + "common/getVersion" + "?type=doctor";
        return b_2.b()
                .a(url)
                .a(new org.lzh.framework.updatepluginlib.a.m() {
                    @Override
                    public org.lzh.framework.updatepluginlib.d.b a(String json) throws Exception {
                        GetVersionBean getVersionBean = new Gson().fromJson(json, GetVersionBean.class);
                        GetVersionBean.ResultBean.VersionBean versionBean = getVersionBean.getResult().getVersion();
                        org.lzh.framework.updatepluginlib.d.b update = new org.lzh.framework.updatepluginlib.d.b();
                        // Only a "200" status fills the record; any other status returns it with
                        // no fields set. The download path is relative and gets the host as a
                        // prefix. The versionCode text must parse as an integer, or parseInt
                        // throws out of the parser. isForce and isIgnorable mean true only when
                        // they equal 1.
                        if (getVersionBean.getStatus().equals("200")) {
                            update.b(host + versionBean.getUrl());
                            update.a(Integer.parseInt(versionBean.getVersionCode()));
                            update.c(versionBean.getVersionName());
                            update.a(versionBean.getUpdateContent());
                            update.b(versionBean.getIsForce() == 1);
                            update.a(versionBean.getIsIgnorable() == 1);
                            update.d(versionBean.getMd5());
                        }
                        return update;
                    }
                });
    }
}
