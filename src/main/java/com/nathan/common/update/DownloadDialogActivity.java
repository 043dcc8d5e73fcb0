/*
 * Builds its screen in code and then calls updater.download(this), which makes this activity the
 * receiver of the download callbacks. Those callbacks drive a progress bar, a text line and a
 * hidden install button that the completion callback reveals.
 */
package com.nathan.common.update;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.lzh.framework.updatepluginlib.a.a_2;

import java.io.File;

/**
 * Downloads the update, showing its progress; when it is done 安装 hands the APK to the installer.
 * A forced update can't be left with the back key.
 */
public class DownloadDialogActivity extends Activity implements a_2 {

    private org.lzh.framework.updatepluginlib.a_2 updater;
    private ProgressBar progress;
    private TextView percent;
    private Button install;
    private File apk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updater = org.lzh.framework.updatepluginlib.a_2.active();
        // When a_2.active() gives null, the screen closes at once; the return stops the rest of
        // setup from touching updater.
        if (updater == null) {
            finish();
            return;
        }
        setTitle("正在下载 " + updater.getUpdate().getVersionName());
        setFinishOnTouchOutside(false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 this is 32 px of padding on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        root.addView(progress);
        percent = new TextView(this);
        root.addView(percent);
        install = new Button(this);
        install.setText("安装");
        install.setVisibility(View.GONE);
        // apk is set in onDownloadComplete, which also makes this button visible, so a click can
        // only happen once the file is known.
        install.setOnClickListener(v -> {
            updater.install(apk);
            finish();
        });
        root.addView(install);
        setContentView(root);

        updater.download(this);
    }

    @Override
    public void onDownloadStart() {
        percent.setText("0%");
    }

    @Override
    public void onDownloadProgress(long current, long total) {
        // With a known size the percent is whole-number division: 512 of 2048 bytes gives 25. With
        // a total of zero or less, the bar turns indeterminate and shows kilobytes instead, so
        // 3072 bytes reads 3 KB.
        if (total > 0) {
            progress.setProgress((int) (current * 100 / total));
            percent.setText(current * 100 / total + "%");
        } else {
            progress.setIndeterminate(true);
            percent.setText(current / 1024 + " KB");
        }
    }

    @Override
    public void onDownloadComplete(File file) {
        apk = file;
        // Clears the indeterminate state that an unknown size may have set, so the full bar shows.
        progress.setIndeterminate(false);
        progress.setProgress(100);
        percent.setText("下载完成");
        install.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDownloadError(Throwable t) {
        // A failed download closes the screen without a message from this class.
        finish();
    }

    @Override
    public void onBackPressed() {
        // During a forced update, back does nothing, so this screen stays until the user installs.
        if (!updater.getUpdate().isForced()) {
            super.onBackPressed();
        }
    }
}
