package com.privodex.giraffe_doctor.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.b.b_2;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.ServerAddress;

public class ImageUtils {

    public static void loadDoctorAvatar(Context context, String avatarUrl, String genderStr, ImageView imageView) {
        if (TextUtils.isEmpty(avatarUrl) || "1".equals(avatarUrl) || "2".equals(avatarUrl)) {
            if ("1".equals(avatarUrl)) {
                imageView.setImageResource(R.drawable.icon_dr2);
            } else if ("2".equals(avatarUrl)) {
                imageView.setImageResource(R.drawable.icon_dr5);
            } else if ("1".equals(genderStr)) {
                imageView.setImageResource(R.drawable.icon_dr2);
            } else if ("2".equals(genderStr)) {
                imageView.setImageResource(R.drawable.icon_dr5);
            } else {
                imageView.setImageResource(R.drawable.icon_dr2);
            }
        } else {
            i_2.b(context)
                    .a(ServerAddress.getBaseUrl(4) + avatarUrl)
                    .a()
                    .d()
                    .a(b_2.ALL)
                    .a(R.drawable.icon_dr2)
                    .b(R.drawable.icon_dr2)
                    .a(imageView);
        }
    }

    public static void loadUserAvatar(Context context, String avatarUrl, String genderStr, ImageView imageView) {
        if (TextUtils.isEmpty(avatarUrl) || "1".equals(avatarUrl) || "2".equals(avatarUrl)) {
            if ("1".equals(avatarUrl)) {
                imageView.setImageResource(R.drawable.boy);
            } else if ("2".equals(avatarUrl)) {
                imageView.setImageResource(R.drawable.girl);
            } else if ("1".equals(genderStr)) {
                imageView.setImageResource(R.drawable.boy);
            } else if ("2".equals(genderStr)) {
                imageView.setImageResource(R.drawable.girl);
            } else {
                imageView.setImageResource(R.drawable.boy);
            }
        } else {
            i_2.b(context)
                    .a(ServerAddress.getBaseUrl(4) + avatarUrl)
                    .a(b_2.ALL)
                    .d()
                    .a(R.drawable.boy)
                    .b(R.drawable.boy)
                    .a(imageView);
        }
    }
}
