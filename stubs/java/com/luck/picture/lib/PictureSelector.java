// Stand-in for PictureSelector 2.0.7 (com.luck.picture.lib), which no registry serves:
// opens the full-screen preview of a list of pictures.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Shows the pictures' paths one per page, starting at position. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            paths.add(media.b());
        }
        Intent intent = new Intent(mActivity, PicturePreviewActivity.class);
        intent.putStringArrayListExtra(PicturePreviewActivity.EXTRA_PATHS, paths);
        intent.putExtra(PicturePreviewActivity.EXTRA_POSITION, position);
        mActivity.startActivity(intent);
    }
}
