package com.privodex.giraffe_doctor.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows the given view; its owner places the window at the bottom of the screen.
 * cancelable lets Back and a touch outside close it.
 */
public class ButtomDialogView extends Dialog {
    public ButtomDialogView(Context context, View contentView, boolean cancelable) {
        super(context);
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
