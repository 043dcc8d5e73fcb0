// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: the
// update builder (shrunk name a_2), with the shrunk setters its caller uses. checkUpdate() fetches
// the config URL off the main thread, parses it, and when the update is newer than the installed
// version starts the prompt screen; the prompt and download screens drive the rest through the
// builder of the update on show, active().
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.d.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static a_2 active;

    private final b_2 config;
    private Context context;
    private b update;

    private a_2(b_2 config) {
        this.config = config;
    }

    /** A builder on the shared configuration. */
    public static a_2 a() {
        return new a_2(b_2.b());
    }

    public static a_2 a(b_2 config) {
        return new a_2(config);
    }

    /** The builder whose update the prompt and download screens show. */
    public static a_2 active() {
        return active;
    }

    /** Sets the check callback. */
    public a_2 a(org.lzh.framework.updatepluginlib.a.d callback) {
        config.checkCallback = callback;
        return this;
    }

    /** Sets the download callback. */
    public a_2 a(org.lzh.framework.updatepluginlib.a.a_2 callback) {
        config.downloadCallback = callback;
        return this;
    }

    /** Sets the prompt screen, started with the update found. */
    public a_2 a(Class<? extends Activity> checkActivity) {
        config.checkActivity = checkActivity;
        return this;
    }

    /** Sets the download screen. */
    public a_2 b(Class<? extends Activity> downloadActivity) {
        config.downloadActivity = downloadActivity;
        return this;
    }

    public a_2 a(org.lzh.framework.updatepluginlib.c.i updateChecker) {
        config.updateChecker = updateChecker;
        return this;
    }

    public a_2 a(org.lzh.framework.updatepluginlib.c.f fileCreator) {
        config.fileCreator = fileCreator;
        return this;
    }

    public a_2 a(org.lzh.framework.updatepluginlib.c.e fileChecker) {
        config.fileChecker = fileChecker;
        return this;
    }

    public a_2 a(org.lzh.framework.updatepluginlib.c.b installer) {
        config.installer = installer;
        return this;
    }

    public a_2 a(org.lzh.framework.updatepluginlib.a.UpdateStrategy strategy) {
        config.strategy = strategy;
        return this;
    }

    public void checkUpdate() {
        new Thread(() -> {
            try {
                context = applicationContext();
                String response = fetch(config.url).string();
                final b found = config.parser.a(response);
                final boolean newer = config.updateChecker.check(context, found);
                MAIN.post(() -> onChecked(found, newer));
            } catch (final Exception e) {
                MAIN.post(() -> config.checkCallback.onCheckError(e));
            }
        }).start();
    }

    private void onChecked(b found, boolean newer) {
        if (!newer) {
            config.checkCallback.noUpdate();
            return;
        }
        update = found;
        active = this;
        if (config.strategy.isShowUpdateDialog(found)) {
            start(config.checkActivity);
        } else {
            download();
        }
    }

    public b getUpdate() {
        return update;
    }

    /** The user chose to update: shows the download screen, or downloads without one. */
    public void download() {
        if (config.strategy.isShowDownloadDialog()) {
            start(config.downloadActivity);
        } else {
            download(null);
        }
    }

    /** Downloads the APK, telling the download callback and the screen (if any) as it goes. */
    public void download(org.lzh.framework.updatepluginlib.a.a_2 screen) {
        final List<org.lzh.framework.updatepluginlib.a.a_2> told = new ArrayList<>();
        told.add(config.downloadCallback);
        if (screen != null) {
            told.add(screen);
        }
        for (org.lzh.framework.updatepluginlib.a.a_2 listener : told) {
            listener.onDownloadStart();
        }
        new Thread(() -> {
            try {
                final File file = config.fileCreator.create(context, update);
                ResponseBody body = fetch(update.getUpdateUrl());
                final long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    long lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final long current = done;
                        long percent = total > 0 ? current * 100 / total : -1;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            MAIN.post(() -> {
                                for (org.lzh.framework.updatepluginlib.a.a_2 listener : told) {
                                    listener.onDownloadProgress(current, total);
                                }
                            });
                        }
                    }
                }
                config.fileChecker.check(update, file);
                MAIN.post(() -> {
                    for (org.lzh.framework.updatepluginlib.a.a_2 listener : told) {
                        listener.onDownloadComplete(file);
                    }
                    if (config.strategy.isAutoInstall()) {
                        install(file);
                    }
                });
            } catch (final Exception e) {
                MAIN.post(() -> {
                    for (org.lzh.framework.updatepluginlib.a.a_2 listener : told) {
                        listener.onDownloadError(e);
                    }
                });
            }
        }).start();
    }

    public void install(File apk) {
        config.installer.install(context, apk);
    }

    /** The user chose to skip this version: later checks no longer offer it. */
    public void ignore() {
        config.updateChecker.ignore(context, update);
    }

    /** The user closed the prompt without updating. */
    public void cancel() {
        config.checkCallback.onUserCancel();
    }

    private void start(Class<? extends Activity> screen) {
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static ResponseBody fetch(String url) throws IOException {
        Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code() + " from " + url);
        }
        return response.body();
    }

    /** The library is handed no context, so it takes the application's from the framework. */
    private static Context applicationContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
