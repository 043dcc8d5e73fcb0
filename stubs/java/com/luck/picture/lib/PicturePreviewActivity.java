// Stand-in for PictureSelector 2.0.7 (com.luck.picture.lib), which no registry serves:
// the full-screen preview: one page per picture, loaded with Glide; a tap closes it.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows each path on its own black full-screen page, loaded by Glide into a FIT_CENTER ImageView,
 * and closes on a tap. Unlike the library's preview, the pictures can't be zoomed here.
 */
public class PicturePreviewActivity extends Activity {

    static final String EXTRA_PATHS = "com.luck.picture.lib.paths";
    static final String EXTRA_POSITION = "com.luck.picture.lib.position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final List<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PicturePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(PicturePreviewActivity.this).load(paths.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
