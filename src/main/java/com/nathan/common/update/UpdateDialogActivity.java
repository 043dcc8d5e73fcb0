/*
 * Reads the pending update from a_2.active() and builds a prompt with three equal buttons in one
 * row. 更新 starts the download and closes the prompt. 忽略 calls ignore. 取消 and the back key both
 * cancel the update, except when it is forced.
 */
package com.nathan.common.update;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.lzh.framework.updatepluginlib.a_2;
import org.lzh.framework.updatepluginlib.d.b;

/**
 * Offers the update found: its version and what is new, with 更新, and 忽略 / 取消 unless it is
 * forced.
 */
public class UpdateDialogActivity extends Activity {

    private a_2 updater;
    private b update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updater = a_2.active();
        // When no value is active, the prompt closes right away and the return skips the rest of
        // setup.
        if (updater == null) {
            finish();
            return;
        }
        update = updater.getUpdate();
        setTitle("发现新版本 " + update.getVersionName());
        setFinishOnTouchOutside(false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView content = new TextView(this);
        content.setText(update.getUpdateContent());
        root.addView(content);

        LinearLayout buttons = new LinearLayout(this);
        root.addView(buttons);
        Button ok = button(buttons, "更新");
        Button ignore = button(buttons, "忽略");
        Button cancel = button(buttons, "取消");
        // 忽略 shows only when the update is not forced and isIgnore is true. For example, a forced
        // update hides it even when isIgnore is true.
        ignore.setVisibility(update.isForced() || !update.isIgnore() ? View.GONE : View.VISIBLE);
        cancel.setVisibility(update.isForced() ? View.GONE : View.VISIBLE);
        ok.setOnClickListener(v -> {
            updater.download();
            finish();
        });
        ignore.setOnClickListener(v -> {
            updater.ignore();
            finish();
        });
        // 取消 goes through onBackPressed, so the button and the back key share one cancel-and-close
        // path.
        cancel.setOnClickListener(v -> onBackPressed());
        setContentView(root);
    }

    private Button button(LinearLayout parent, String text) {
        Button button = new Button(this);
        button.setText(text);
        // Width 0 with weight 1 splits the row equally among the visible buttons; a GONE button
        // takes no share.
        parent.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void onBackPressed() {
        // For a forced update, back does nothing, leaving 更新 as the only way out.
        if (!update.isForced()) {
            updater.cancel();
            finish();
        }
    }
}
