/*
 * Shows a finished asthma follow-up questionnaire that arrives entirely through the launching
 * intent, as an answer string and a creation date. initView turns the answer string into question
 * beans with AsthmaQuestionMapper and formats the date as yyyy-MM-dd HH:mm. It then fills an
 * expandable list through AsthmaQuestionAdapter and expands every group. setListener consumes
 * group clicks so the groups cannot be collapsed, and the left icon closes the screen.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.AsthmaQuestionAdapter;
import com.privodex.giraffe_doctor.bean.LocalAsthmaQuestionBean;
import com.privodex.giraffe_doctor.util.AsthmaQuestionMapper;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;

import java.util.List;

public class AsthmaFollowUpDetailActivity extends BaseActivity {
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
    @Bind(R.id.tv_create_date)
    TextView tvCreateDate;
    @Bind(R.id.elv_asthma_control_detail)
    ExpandableListView elvAsthmaControlDetail;
    private AsthmaQuestionAdapter asthmaQuestionAdapter;
    /**
     * Built once from the intent and never refreshed; it is the list the adapter is created with.
     */
    private List<LocalAsthmaQuestionBean.QuestionBean> listData;

    /**
     * These are the intent extra keys a caller fills; initView passes their values straight to
     * AsthmaQuestionMapper and TimeUtil.
     */
    public static final String ANSWER_RES = "answerRes";
    public static final String ANSWER_CREATE_DATE = "answerCreateDate";
    private String answerRes;
    private String answerCreateDate;

    @Override
    public void initView() {
        answerRes = getIntent().getStringExtra(ANSWER_RES);
        answerCreateDate = getIntent().getStringExtra(ANSWER_CREATE_DATE);
        listData = AsthmaQuestionMapper.buildQuestionList(answerRes);
        String date = TimeUtil.getStringByFormat(answerCreateDate, "yyyy-MM-dd HH:mm");
        tvCreateDate.setText(date);
        asthmaQuestionAdapter = new AsthmaQuestionAdapter(this, listData);
        // The expansion loop below reads its group count from this adapter, so it must come after
        // the adapter is set.
        elvAsthmaControlDetail.setAdapter(asthmaQuestionAdapter);
        //去掉默认箭头
        elvAsthmaControlDetail.setGroupIndicator(null);
        //默认展开所有二级条目
        for (int i = 0; i < asthmaQuestionAdapter.getGroupCount(); i++) {
            elvAsthmaControlDetail.expandGroup(i);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.asthma_followup_detail_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        elvAsthmaControlDetail.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });
        elvAsthmaControlDetail.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //拦截点击，保持二级条目展开
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the left icon is handled; it finishes the activity.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
