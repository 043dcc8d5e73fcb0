/*
 * Builds a two-button QMUI dialog that shows a main message plus an extra message line. The
 * constructor stores both texts, two button labels and optional callbacks. onBuildContent inflates
 * the layout, fills four text views and makes each button run its callback and then dismiss the
 * dialog.
 */
package com.privodex.giraffe_doctor.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privodex.giraffe_doctor.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 *
 * 带附加信息的对话框
 *
 */
public class CommonStyleDialogBOBuilder extends QMUIDialog.AutoResizeDialogBuilder {

    private String msg;
    private String addMsg;
    private String textLeft;
    private String textRight;
    private View.OnClickListener leftOnclickListener;
    private View.OnClickListener rightOnclickListener;

    /**
     * The extra message comes before the main one in the parameter list, so two swapped strings
     * still compile but land in the wrong views.
     */
    public CommonStyleDialogBOBuilder(Context context, String addMsg, String msg, String textLeft, String textRight, View.OnClickListener leftOnclickListener, View.OnClickListener rightOnclickListener) {
        super(context);

        this.msg = msg;
        this.addMsg =  addMsg;
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.leftOnclickListener = leftOnclickListener;
        this.rightOnclickListener = rightOnclickListener;

    }

    @Override
    public View onBuildContent(final QMUIDialog dialog, ScrollView parent) {
        // Inflated detached from any parent; the returned view is what the dialog displays.
        View content = LayoutInflater.from(mContext).inflate(R.layout.common_style_dialog_layout_bo_msg, null, false);

        // 初始化控件
        TextView tvMsg = (TextView) content.findViewById(R.id.tv_msg);
        TextView tvAddMsg = (TextView) content.findViewById(R.id.tv_add_msg);
        final TextView tvLeft = (TextView) content.findViewById(R.id.tv_left);
        final TextView tvRight = (TextView)content.findViewById(R.id.tv_right);

        // 设置资源
        tvMsg.setText(msg);
        tvAddMsg.setText(addMsg);
        tvLeft.setText(textLeft);
        tvRight.setText(textRight);

        // 设置点击监听
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the button and runs while the dialog is still showing. A
                // null callback leaves a plain close button, and an exception in the callback
                // prevents the dismiss.
                if(leftOnclickListener != null)
                    leftOnclickListener.onClick(tvLeft);
                dialog.dismiss();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightOnclickListener != null)
                    rightOnclickListener.onClick(tvRight);
                dialog.dismiss();
            }
        });

        return content;
    }
}
