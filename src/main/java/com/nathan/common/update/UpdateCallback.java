/*
 * Shows a short toast for each way an update check or download ends: no update, check failure,
 * user cancel, download start, completion and download failure. Progress updates are passed over
 * silently.
 */
package com.nathan.common.update;

import android.content.Context;
import android.widget.Toast;

import org.lzh.framework.updatepluginlib.a.a_2;
import org.lzh.framework.updatepluginlib.a.d;

import java.io.File;

/**
 * Tells the user how an update check and download end. The update library calls it on the main
 * thread.
 */
public class UpdateCallback implements d, a_2 {

    private final Context context;

    public UpdateCallback(Context context) {
        // Keeps the application context, so toasts still work after the screen that started the
        // check is gone.
        this.context = context.getApplicationContext();
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noUpdate() {
        toast("已是最新版本");
    }

    @Override
    public void onCheckError(Throwable t) {
        toast("检查更新失败");
    }

    @Override
    public void onUserCancel() {
        toast("已取消更新");
    }

    @Override
    public void onDownloadStart() {
        toast("开始下载新版本");
    }

    /**
     * Left empty on purpose, so progress produces no toast; the download screen shows progress
     * instead.
     */
    @Override
    public void onDownloadProgress(long current, long total) {
    }

    @Override
    public void onDownloadComplete(File file) {
        toast("下载完成");
    }

    @Override
    public void onDownloadError(Throwable t) {
        toast("下载失败");
    }
}
