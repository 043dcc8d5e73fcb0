/*
 * Binds visit records as timeline rows of type 2. The start and end sections appear only when
 * their times are non-empty, each showing a date part, a time part and the raw string. The remark
 * section appears only when there is a remark; it takes its date and time from the end time and
 * turns the suggestion code into text.
 */
package com.privodex.giraffe_doctor.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.BaseTimeLineBean;
import com.privodex.giraffe_doctor.bean.TimeLineVisitBean;
import com.nathan.common.commonutils.TimeUtil;

import java.util.Date;
import java.util.List;

public class VisitRecordAdapter extends BaseMultiItemQuickAdapter<BaseTimeLineBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BaseTimeLineBean item) {
        bindRecord(helper, item);
    }

    /**
     * Only type 2 has a layout, so every record must report item type 2.
     */
    public VisitRecordAdapter(List data) {
        super(data);

        addItemType(2, R.layout.item_time_line_visit_visit_new);
    }

    protected void bindRecord(BaseViewHolder holder, BaseTimeLineBean bean) {
        switch (holder.getItemViewType()) {
            case 2: {
                // Taps on tv_msg go to the adapter's child-click listener.
                holder.addOnClickListener(R.id.tv_msg);
                TimeLineVisitBean visit = (TimeLineVisitBean) bean;
                String visitStart = visit.getStartTime();
                String visitEnd = visit.getEndTime();

                // TextUtils.isEmpty treats null and "" alike, so either hides the start section.
                if (!TextUtils.isEmpty(visitStart)) {
                    holder.getView(R.id.ll_visit_start).setVisibility(View.VISIBLE);
                    Date dateByFormat = TimeUtil.getDateByFormat(visit.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    // One parse of the start time gives both shown parts, "yyyy/MM/dd" and
                    // "HH:mm", and the unparsed string is also set in tv_visit_start.
                    holder.setText(R.id.tv_visit_start_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_start_time, TimeUtil.getStringByFormat(dateByFormat, "HH:mm"))
                            .setText(R.id.tv_visit_start, visit.getStartTime());
                } else {
                    holder.getView(R.id.ll_visit_start).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(visitEnd)) {
                    holder.getView(R.id.ll_visit_end).setVisibility(View.VISIBLE);
                    Date dateByFormat = TimeUtil.getDateByFormat(visit.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    holder.setText(R.id.tv_visit_end_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_end_time, TimeUtil.getStringByFormat(dateByFormat, "HH:mm"))
                            .setText(R.id.tv_visit_end, visit.getEndTime());
                } else {
                    holder.getView(R.id.ll_visit_end).setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(visit.getRemark())) {
                    holder.getView(R.id.ll_visit_remark).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_visit_remark).setVisibility(View.VISIBLE);
                    // The remark's date and time are set only when an end time exists; otherwise
                    // those views are left untouched.
                    if (!TextUtils.isEmpty(visitEnd)) {
                        Date dateByFormat = TimeUtil.getDateByFormat(visit.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                        holder.setText(R.id.tv_visit_remark_date, TimeUtil.getStringByFormat(dateByFormat, "yyyy/MM/dd"))
                                .setText(R.id.tv_visit_remark_time, TimeUtil.getStringByFormat(dateByFormat, "HH:mm"));
                    }
                    holder.setText(R.id.tv_visit_doctor_remark, visit.getRemark())
                            .setText(R.id.tv_visit_doctor_suggest, toSuggestText(visit.getDoctorSuggest()));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Maps "1", "2" and "3" to fixed labels; any other code, null included, gives null, which
     * leaves the TextView empty.
     */
    private String toSuggestText(String suggest) {
        String text = null;
        if ("1".equals(suggest)) {
            text = "建议线下";
        } else if ("2".equals(suggest)) {
            text = "建议问诊";
        } else if ("3".equals(suggest)) {
            text = "无建议";
        }
        return text;
    }
}
