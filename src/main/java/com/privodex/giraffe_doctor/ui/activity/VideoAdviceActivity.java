/*
 * A screen where the doctor picks one of three follow-up recommendations and writes a note, then
 * sends both to the presenter. The three option buttons act as a single-choice group: each click
 * restyles all three and stores a code in doctorSuggest. Submit refuses while no option is chosen
 * or the note is blank. Otherwise it wraps the note in a JSON body and passes the stored visit id,
 * that JSON and the code to recordVisitSuggest. The back key is swallowed.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.PrescriptionAndDoctorNotesUploadBean;
import com.privodex.giraffe_doctor.ui.contract.VideoAdviceContract;
import com.privodex.giraffe_doctor.ui.model.VideoAdviceModel;
import com.privodex.giraffe_doctor.ui.presenter.VideoAdvicePresenter;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.google.gson.Gson;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.ToastUtil;

public class VideoAdviceActivity extends BaseActivity<VideoAdvicePresenter, VideoAdviceModel> implements VideoAdviceContract.View {
    /**
     * These views are filled by VideoAdviceActivity$$ViewBinder.bind and nulled by its unbind.
     */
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
    @Bind(R.id.recommend_offline_chk)
    TextView recommendOfflineChk;
    @Bind(R.id.recommend_offline_schdue)
    TextView recommendOfflineSchdue;
    @Bind(R.id.recommend_nothing)
    TextView recommendNothing;
    @Bind(R.id.user_rec_inputarea)
    EditText userRecInputarea;
    @Bind(R.id.submit_btn)
    TextView submitBtn;

    /**
     * Stays "0" until one of the option buttons is clicked, and submit is blocked while it is "0".
     * recommendNothing stores "3", recommendOfflineChk stores "2" and recommendOfflineSchdue
     * stores "1".
     */
    private String doctorSuggest = "0"; //0:未选择 1：推荐当前医院线下复诊 2：推荐到有针对性的线下医院复诊  3:无需要复诊


    @Override
    public void initPresenter() {
        // mPresenter and mModel are inherited from BaseActivity. The presenter gets this view and
        // the model here, before any submit can call it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_advise;
    }

    @Override
    public void initView() {
        tvTitle.setText("问诊建议");
        // The left icon is hidden, and together with onKeyDown this leaves no back control on this
        // screen.
        ivLeft.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        // Each option listener gives the clicked button the filled background and white text, and
        // gives the other two the blue border and main colour, so exactly one looks selected. The
        // three listeners differ only in which button is filled and which code is stored.
        recommendNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendNothing.setBackgroundResource(R.drawable.doctor_profile_btn_bg);
                recommendOfflineSchdue.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);
                recommendOfflineChk.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);

                recommendNothing.setTextColor(getResources().getColor(R.color.white));
                recommendOfflineSchdue.setTextColor(getResources().getColor(R.color.main_color));
                recommendOfflineChk.setTextColor(getResources().getColor(R.color.main_color));

                doctorSuggest = "3";
            }
        });

        recommendOfflineChk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendNothing.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);
                recommendOfflineSchdue.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);
                recommendOfflineChk.setBackgroundResource(R.drawable.doctor_profile_btn_bg);

                recommendOfflineChk.setTextColor(getResources().getColor(R.color.white));
                recommendOfflineSchdue.setTextColor(getResources().getColor(R.color.main_color));
                recommendNothing.setTextColor(getResources().getColor(R.color.main_color));

                doctorSuggest = "2";
            }
        });

        recommendOfflineSchdue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendNothing.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);
                recommendOfflineSchdue.setBackgroundResource(R.drawable.doctor_profile_btn_bg);
                recommendOfflineChk.setBackgroundResource(R.drawable.doctor_profile_btn_bg_border_blue);

                recommendOfflineSchdue.setTextColor(getResources().getColor(R.color.white));
                recommendNothing.setTextColor(getResources().getColor(R.color.main_color));
                recommendOfflineChk.setTextColor(getResources().getColor(R.color.main_color));

                doctorSuggest = "1";
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" means nothing was picked, so a short toast is shown and no request is made.
                if ("0".equals(doctorSuggest)) {
                    ToastUtil.showShort("请选择问诊建议");
                } else {
                    // The note is trimmed first, so a note of only spaces counts as empty and is
                    // rejected with a long toast.
                    String remark = userRecInputarea.getText().toString().trim();
                    if (TextUtils.isEmpty(remark)) {
                        ToastUtil.showLong("用户记录不能为空");
                    } else {
                        // Only remark carries data. The other four fields are set to "" rather
                        // than left null, because Gson omits null fields by default; this way they
                        // appear in the JSON as empty strings.
                        PrescriptionAndDoctorNotesUploadBean.DoctorNotesUploadBean detailBean = new PrescriptionAndDoctorNotesUploadBean.DoctorNotesUploadBean();
                        detailBean.setComplain("");
                        detailBean.setDiagnosis("");
                        detailBean.setPeSearch("");
                        detailBean.setPx("");
                        detailBean.setRemark(remark);
                        Gson detailsGson = new Gson();
                        String detailsString = detailsGson.toJson(detailBean);

                        // The visit id is read from the "doctor_sp" preferences under "visitId",
                        // falling back to "" when absent, and the result is cast to String.
                        mPresenter.recordVisitSuggest((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "visitId", ""), detailsString, doctorSuggest);
                    }
                }
            }
        });
    }

    /**
     * The error and loading callbacks of the contract are empty, so a failed or slow submit shows
     * nothing on this screen.
     */
    @Override
    public void showErrorTip(String msgStrRid) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without reaching the superclass, so the default back handling
        // is not started from here. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
