/*
 * Binds notice entries to a single row layout of type 0. The appTemp code picks how the row is
 * filled: "1" shows the title and the content text, "2" shows the title only, and "3" moves the
 * title into the content line and builds the title line from a doctor name parsed out of the
 * content. After that the "more" arrow is toggled by isUrl, and the time is shown relative to
 * today.
 */
package com.privodex.giraffe_doctor.adapter;

import android.view.View;

import com.google.gson.Gson;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.NoticeResBean;
import com.nathan.common.commonutils.TimeUtil;

import java.util.Date;
import java.util.List;

public class NoticeItemAdapter extends BaseMultiItemQuickAdapter<NoticeResBean.NoticeInfo.NoticeListInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, NoticeResBean.NoticeInfo.NoticeListInfo item) {
        bindNotice(helper, item);
    }

    /**
     * Only type 0 is registered, so every item must report item type 0 to get a layout.
     */
    public NoticeItemAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_notice_text);
    }

    protected void bindNotice(BaseViewHolder holder, NoticeResBean.NoticeInfo.NoticeListInfo bean) {
        switch (holder.getItemViewType()) {
            case 0:
                String appTemp = bean.getAppTemp();
                // The content view is made visible again here because a recycled row may have
                // hidden it while showing an appTemp "2" notice; null content becomes an empty
                // string.
                if ("1".equals(appTemp)) {
                    holder.setText(R.id.tv_notice_title, bean.getTitle());
                    holder.getView(R.id.tv_notice_content).setVisibility(View.VISIBLE);
                    if (null == bean.getContent()) {
                        holder.setText(R.id.tv_notice_content, "");
                    } else {
                        holder.setText(R.id.tv_notice_content, bean.getContent().toString());
                    }
                } else if ("2".equals(appTemp)) {
                    holder.setText(R.id.tv_notice_title, bean.getTitle());
                    holder.getView(R.id.tv_notice_content).setVisibility(View.GONE);
                } else if ("3".equals(appTemp)) {
                    // In this layout the title text goes into the content view, and the title view
                    // holds a line built from the sender's name.
                    holder.setText(R.id.tv_notice_content, bean.getTitle());
                    holder.getView(R.id.tv_notice_content).setVisibility(View.VISIBLE);
                    if (null == bean.getContent()) {
                        holder.setText(R.id.tv_notice_title, "");
                    } else {
                        // The content object is first turned into a JSON string with fastjson and
                        // then parsed by Gson into DoctorRemindContentBean, just to read its name.
                        String info = JSONObject.toJSON(bean.getContent()).toString();
                        Gson gson = new Gson();
                        NoticeResBean.NoticeInfo.DoctorRemindContentBean doctorRemindContentBean = gson.fromJson(info, NoticeResBean.NoticeInfo.DoctorRemindContentBean.class);
                        String name = doctorRemindContentBean.getName();
                        holder.setText(R.id.tv_notice_title, name + "医生给您发了一条通知");
                    }
                }

                String createDate = bean.getCreateDate();
                Date date = TimeUtil.getDateByFormat(bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                // Only "1" and "0" change the arrow; any other isUrl value leaves the visibility
                // from the row's previous use.
                if ("1".equals(bean.getIsUrl())) {
                    holder.getView(R.id.iv_notice_more).setVisibility(View.VISIBLE);
                } else if ("0".equals(bean.getIsUrl())) {
                    holder.getView(R.id.iv_notice_more).setVisibility(View.GONE);
                }
                // The checks run from the most recent day back: today shows only HH:mm, yesterday
                // and the day before show a fixed prefix plus HH:mm, and any older date shows the
                // full year, month and day with the time.
                if (TimeUtil.isToday(bean.getCreateDate())) {
                    holder.setText(R.id.tv_notice_time, TimeUtil.getStringByFormat(date, "HH:mm"));
                } else if (TimeUtil.isYestoday(createDate)) {
                    String hourMinute = TimeUtil.getStringByFormat(date, "HH:mm");
                    holder.setText(R.id.tv_notice_time, "昨天 " + hourMinute);
                } else if (TimeUtil.isQianTian(createDate)) {
                    String hourMinute = TimeUtil.getStringByFormat(date, "HH:mm");
                    holder.setText(R.id.tv_notice_time, "前天 " + hourMinute);
                } else {
                    holder.setText(R.id.tv_notice_time, TimeUtil.getStringByFormat(date, "yyyy年MM月dd日 HH:mm"));
                }
                break;
        }
    }
}
