/*
 * Shows one uploaded document image with its remark, and opens a full-screen preview of it when
 * tapped. initView reads the file name and remark from the launching intent. It loads the image
 * with Glide from a server base URL plus the file name, and stores the same URL in a one-item
 * selectList. onClick then hands selectList to PictureSelector for preview, while the back icon
 * finishes the activity.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.privodex.giraffe_doctor.ui.contract.AddPicContract;
import com.privodex.giraffe_doctor.ui.model.AddPicModel;
import com.privodex.giraffe_doctor.ui.presenter.AddPicPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nathan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddPicActivity extends BaseActivity<AddPicPresenter, AddPicModel> implements AddPicContract.View {
    /**
     * Holds the single media entry built in initView; the preview opens at index 0 of it.
     */
    private List<LocalMedia> selectList;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_choose_img)
    ImageView ivChooseImg;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    private String attrFileName, attrRemark;

    /**
     * These are the intent extra keys a caller sets when starting this screen.
     */
    public static final String ATTR_FILE_NAME = "attrFileName";
    public static final String ATTR_REMARK = "attrRemark";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        attrFileName = getIntent().getStringExtra(ATTR_FILE_NAME);
        attrRemark = getIntent().getStringExtra(ATTR_REMARK);
        tvDescription.setText(attrRemark);

        // Shows default_img while loading and on failure, caches on disk, and skips the fade-in so
        // the placeholder swaps straight to the image.
        Glide
                .with(mContext)
                .load(ServerAddress.getBaseUrl(4) + attrFileName)
                .placeholder(R.drawable.default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.drawable.default_img)
                .into(ivChooseImg);

        LocalMedia localMedia = new LocalMedia();
        localMedia.b(ServerAddress.getBaseUrl(4) + attrFileName);
        localMedia.a(1);
        // onClick checks that this list is non-null and non-empty before previewing, so a tap
        // before it is filled does nothing.
        selectList = new ArrayList<>();
        selectList.add(localMedia);

        tvTitle.setText("资料详情");
    }

    @Override
    public void setListener() {
        ivChooseImg.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_choose_img:
            case R.id.ll_tip:
                if (selectList != null && selectList.size() > 0) {
                    PictureSelector.create(AddPicActivity.this).externalPicturePreview(0, selectList);
                }
                break;
        }
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_add_pic;
    }
}
