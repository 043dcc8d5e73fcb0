/*
 * Loads doctor and user avatars into an ImageView. When no remote path is given it picks a bundled
 * drawable; otherwise it fetches the path from the server through Glide. The values "1" and "2"
 * select an image both in the avatar field and in the gender field.
 */
package com.privodex.giraffe_doctor.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.ServerAddress;

public class ImageUtils {

    /**
     * An avatar of "1" or "2" picks a built-in image directly. An empty avatar falls back to the
     * gender, and any other gender value gets icon_dr2. For example, avatar "" with gender "2"
     * shows icon_dr5.
     */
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
            // avatarUrl is a path relative to the server base. The same drawable serves as both
            // placeholder and error image, and centerCrop fills the view.
            Glide.with(context)
                    .load(ServerAddress.getBaseUrl(4) + avatarUrl)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_dr2)
                    .error(R.drawable.icon_dr2)
                    .into(imageView);
        }
    }

    /**
     * Uses the same selection as the doctor avatar, but with boy and girl drawables. boy is the
     * choice for an unknown gender and for failed loads.
     */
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
            // No centerCrop is applied here, so the ImageView's own scale type decides how the
            // image fits.
            Glide.with(context)
                    .load(ServerAddress.getBaseUrl(4) + avatarUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(R.drawable.boy)
                    .error(R.drawable.boy)
                    .into(imageView);
        }
    }
}
