/*
 * Shows one diary event: its text, its date and its attached images, each hidden when empty.
 * initView reads the diary id from the intent under CHOOSE_DIARY_ID and asks the presenter for
 * that entry. The presenter answers through updateView, which fills the text views and rebuilds
 * mediaList from the attachment file names. The same mediaList feeds DiaryImgAdapter and the
 * full-screen preview opened when an image is tapped, so a tapped position indexes both. The left
 * toolbar icon closes the screen.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.privodex.giraffe_doctor.bean.OneDiaryResBean;
import com.privodex.giraffe_doctor.ui.contract.UtilDiaryDetailContract;
import com.privodex.giraffe_doctor.ui.model.UtilDiaryDetailModel;
import com.privodex.giraffe_doctor.ui.presenter.UtilDiaryDetailPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nathan.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UtilDiaryDetailActivity extends BaseActivity<UtilDiaryDetailPresenter, UtilDiaryDetailModel>
        implements UtilDiaryDetailContract.View {
    /**
     * Intent extra key under which callers pass the id of the diary entry to open.
     */
    public static final String CHOOSE_DIARY_ID = "chooseDiaryId";
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_img)
    RecyclerView rvImg;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_date)
    TextView tvDate;
    private DiaryImgAdapter diaryImgAdapter;
    private OneDiaryResBean oneDiaryResBean;
    private String diaryId;
    /**
     * Shared by the adapter and the picture preview. updateView clears and refills this list
     * rather than replacing it.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.util_diary_detail_activity;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mediaList = new ArrayList<>();
        //获取传递过来的参数
        diaryId = getIntent().getStringExtra(CHOOSE_DIARY_ID);
        mPresenter.getOneBigEvent(diaryId);

        diaryImgAdapter = new DiaryImgAdapter();
        rvImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvImg.addItemDecoration(new SpacesItemDecoration(15));
        rvImg.setAdapter(diaryImgAdapter);
        // Turns off nested scrolling for the image list, leaving scrolling to its container.
        rvImg.setNestedScrollingEnabled(false);
    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        diaryImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is valid in mediaList because the adapter was filled from that same
                // list.
                PictureSelector.create(UtilDiaryDetailActivity.this).externalPicturePreview(position, mediaList);
            }
        });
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
    public void onClick(View v) {
        // Only the left icon is handled here; it finishes the activity.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 更新数据
     */
    @Override
    public void updateView(OneDiaryResBean diaryResBean) {
        // A null result leaves the screen as it is.
        if (diaryResBean == null) {
            return;
        }
        oneDiaryResBean = diaryResBean;

        OneDiaryResBean.BigEventBean bigEvent = oneDiaryResBean.getBigEvent();
        String record = bigEvent.getRecord();
        String recordDate = bigEvent.getRecordDate();
        //更新事件内容
        if (TextUtils.isEmpty(record)) {
            // GONE is used rather than INVISIBLE, so an empty record or an empty date takes up no
            // space.
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(record);
        }
        //更新事件时间
        if (TextUtils.isEmpty(recordDate)) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(recordDate);
        }

        //更新图片
        List<OneDiaryResBean.BigEventBean.AttrBean> attr = bigEvent.getAttr();
        // A null or empty attachment list hides the image list completely.
        if (attr != null && attr.size() > 0) {
            rvImg.setVisibility(View.VISIBLE);

            // Cleared first so that a repeated update does not append images to the ones already
            // shown.
            mediaList.clear();
            for (int i = 0; i < attr.size(); i++) {
                OneDiaryResBean.BigEventBean.AttrBean attrBean = attr.get(i);

                LocalMedia localMedia = new LocalMedia();
                // Each media entry gets the server base URL for index 4 joined with the
                // attachment's file name.
                localMedia.b(ServerAddress.getBaseUrl(4) + attrBean.getFileName());
                mediaList.add(localMedia);
            }
            diaryImgAdapter.replaceData(mediaList);
        } else {
            rvImg.setVisibility(View.GONE);
        }
    }

    public class DiaryImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

        public DiaryImgAdapter() {
            // Each image row is inflated from util_diary_img_item.
            super(R.layout.util_diary_img_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {
            // Glide keeps the loaded images in its disk cache and shows default_img both while
            // loading and when loading fails. dontAnimate skips the fade-in.
            Glide.with(mContext).load(item.b()).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .into((ImageView) helper.getView(R.id.img));
        }
    }
}
