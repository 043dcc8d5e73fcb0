/*
 * Shows one saved asthma questionnaire fetched by id. initView reads the id from the intent, asks
 * the presenter for the detail, and sets up an empty list with AsthmaQuestionAdapter. updateView
 * takes the detail bean, shows the fill-in time, and passes the questions to makeDatas. makeDatas
 * flattens them into listData, placing each follow-up question right after the question whose
 * checked answer leads to it. It then refreshes the adapter and expands every group, and group
 * clicks are consumed so all groups stay open.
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
import com.privodex.giraffe_doctor.bean.AsthmaQuestionDetailResBean;
import com.privodex.giraffe_doctor.bean.LocalAsthmaQuestionBean;
import com.privodex.giraffe_doctor.ui.contract.AsthmaQuestionDetailContract;
import com.privodex.giraffe_doctor.ui.model.AsthmaQuestionDetailModel;
import com.privodex.giraffe_doctor.ui.presenter.AsthmaQuestionDetailPresenter;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AsthmaQuestionDetailActivity extends BaseActivity<AsthmaQuestionDetailPresenter, AsthmaQuestionDetailModel> implements AsthmaQuestionDetailContract.View {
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
     * Raw questions from the last detail passed to updateView; makeDatas reads them.
     */
    private List<AsthmaQuestionDetailResBean.DetailBean.QuestionBean> questionBeans;
    /**
     * Flattened rows for the adapter, one entry per displayed question. The list is created once
     * in initView, then cleared and refilled by makeDatas.
     */
    private List<LocalAsthmaQuestionBean.QuestionBean> listData;

    private String asthmaId;

    public static final String ASTHMA_ID = "asthmaId";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        asthmaId = getIntent().getStringExtra(ASTHMA_ID);
        mPresenter.getQuestionnaireDetail(asthmaId);
        questionBeans = new ArrayList<>();
        listData = new ArrayList<>();
        // The adapter starts with the empty listData; makeDatas later fills that same list and
        // passes it back through setQuestions.
        asthmaQuestionAdapter = new AsthmaQuestionAdapter(this, listData);
        elvAsthmaControlDetail.setAdapter(asthmaQuestionAdapter);
        //去掉默认箭头
        elvAsthmaControlDetail.setGroupIndicator(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.asthma_question_detail_activity;
    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        elvAsthmaControlDetail.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //拦截点击，保持二级条目展开
                return true;
            }
        });
        elvAsthmaControlDetail.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false lets child clicks fall through to default handling.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the left icon is handled; it closes the screen.
            case R.id.iv_left:
                finish();
                break;
            default:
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
    public void updateView(AsthmaQuestionDetailResBean.DetailBean bean) {
        // A null detail leaves the screen as it was.
        if (bean == null) {
            return;
        }
        String createDate = bean.getCreateDate();
        // Prefixes a fill-in time label to the formatted creation date.
        tvCreateDate.setText("填写时间：" + TimeUtil.getStringByFormat(createDate, "yyyy-MM-dd HH:mm"));

        // Replaces the questions from any earlier call before the rows are rebuilt.
        questionBeans = bean.getQuestion();
        makeDatas();
    }

    /**
     * 根据questionBeans与answerBeans，做成界面所需要的数据格式，并刷新界面；
     */
    private void makeDatas() {
        // With no questions this returns before clearing, so rows from an earlier detail stay on
        // screen.
        if (questionBeans == null || questionBeans.size() == 0) {
            return;
        }
        // Clearing first keeps a second updateView from appending duplicate rows.
        if (!listData.isEmpty()) {
            listData.clear();
        }
        // Copies each question's content, sort and type into a local bean. For each answer it
        // copies the id, content, check flag, next flag, score, next-question id and sort.
        for (int i = 0; i < questionBeans.size(); i++) {
            LocalAsthmaQuestionBean.QuestionBean someQuestionBean = new LocalAsthmaQuestionBean.QuestionBean();
            List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeans = new ArrayList<>();
            AsthmaQuestionDetailResBean.DetailBean.QuestionBean questionBean = questionBeans.get(i);
            List<AsthmaQuestionDetailResBean.DetailBean.QuestionBean.AnswerBean> answer = questionBeans.get(i).getAnswer();
            someQuestionBean.setContent(questionBean.getContent());
            someQuestionBean.setSort(questionBean.getSort());
            someQuestionBean.setType(questionBean.getType());
            for (int j = 0; j < answer.size(); j++) {
                LocalAsthmaQuestionBean.QuestionBean.AnswerBean someAnswerBean = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
                AsthmaQuestionDetailResBean.DetailBean.QuestionBean.AnswerBean answerBean = answer.get(j);
                someAnswerBean.setAnswerId(answerBean.getAnswerId());
                someAnswerBean.setContent(answerBean.getContent());
                someAnswerBean.setIsCheck(answerBean.getIsCheck());
                someAnswerBean.setIsNext(answerBean.getIsNext());
                someAnswerBean.setScore(answerBean.getScore());
                someAnswerBean.setNextQuestionId(answerBean.getNextQuestionId());
                someAnswerBean.setSort(answerBean.getSort());
                answerBeans.add(someAnswerBean);
            }
            someQuestionBean.setAnswer(answerBeans);
            listData.add(someQuestionBean);

            //是否有下个问题；若有，添加到后面
            for (int j = 0; j < answer.size(); j++) {
                AsthmaQuestionDetailResBean.DetailBean.QuestionBean.AnswerBean answerBean = answer.get(j);
                String isCheck = answerBean.getIsCheck();
                String isNext = answerBean.getIsNext();
                // Both flags must equal the string 1. Any other value, including null, skips the
                // answer, and calling equals on the literal avoids a null dereference.
                if ("1".equals(isCheck) && "1".equals(isNext)) {
                    LocalAsthmaQuestionBean.QuestionBean someNextQuestionBean = new LocalAsthmaQuestionBean.QuestionBean();
                    List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> someNextAnswerBeans = new ArrayList<>();
                    AsthmaQuestionDetailResBean.DetailBean.QuestionBean.AnswerBean.NextQuestionBean nextQuestion = answerBean.getNextQuestion();
                    List<AsthmaQuestionDetailResBean.DetailBean.QuestionBean.AnswerBean.NextQuestionBean.NextAnswerBean> nextAnswer = nextQuestion.getNextAnswer();
                    someNextQuestionBean.setType(nextQuestion.getType());
                    someNextQuestionBean.setSort(nextQuestion.getSort());
                    someNextQuestionBean.setContent(nextQuestion.getContent());
                    // Follow-up answers carry only sort, score, check flag, content and id. The
                    // next flag and next-question id are not copied, and follow-ups are not
                    // scanned again, so nesting stops at one level.
                    for (int k = 0; k < nextAnswer.size(); k++) {
                        AsthmaQuestionDetailResBean.DetailBean.QuestionBean.AnswerBean.NextQuestionBean.NextAnswerBean nextAnswerBean = nextAnswer.get(k);
                        LocalAsthmaQuestionBean.QuestionBean.AnswerBean someNextAnswerBean = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
                        someNextAnswerBean.setSort(nextAnswerBean.getSort());
                        someNextAnswerBean.setScore(nextAnswerBean.getScore());
                        someNextAnswerBean.setIsCheck(nextAnswerBean.getIsCheck());
                        someNextAnswerBean.setContent(nextAnswerBean.getContent());
                        someNextAnswerBean.setAnswerId(nextAnswerBean.getAnswerId());
                        someNextAnswerBeans.add(someNextAnswerBean);
                    }
                    someNextQuestionBean.setAnswer(someNextAnswerBeans);

                    listData.add(someNextQuestionBean);
                }
            }
        }
        // Hands the rebuilt rows to the adapter; the expansion loop follows so it sees the rebuilt
        // rows' count.
        asthmaQuestionAdapter.setQuestions(listData);
        //默认展开所有二级条目
        for (int i = 0; i < asthmaQuestionAdapter.getGroupCount(); i++) {
            elvAsthmaControlDetail.expandGroup(i);
        }
    }
}
