/*
 * Lets the user fill in a consultation record and send it after a confirmation dialog. The commit
 * click needs the description and method boxes to be non-empty. It packs the three text boxes and
 * the chosen next-appointment date into a DoctorRecordBean, turns that into JSON with Gson and
 * hands the string to the dialog. The dialog's confirm button passes the string to the presenter
 * along with ids read from shared preferences. nextApptTime is shared state: the date picker's
 * callback sets it, the clear button resets it to null and the submit call reads it. The
 * isFromVideo flag from the launching intent decides whether leaving by the back icon or the back
 * key also brings MainActivity forward.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.DoctorRecordBean;
import com.privodex.giraffe_doctor.ui.contract.DoctorRecordContract;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.ui.model.DoctorRecordModel;
import com.privodex.giraffe_doctor.ui.presenter.DoctorRecordPresenter;
import com.privodex.giraffe_doctor.ui.view.CommonStyleDialogBGBuilder;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DoctorRecordActivity extends BaseActivity<DoctorRecordPresenter, DoctorRecordModel> implements DoctorRecordContract.View {
    /**
     * Intent extra key for a boolean; when it is true, closing this screen also starts
     * MainActivity, and a missing extra counts as false.
     */
    public static final String RECORD_IS_FROM_VIDEO = "recordIsFromVideo";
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
    @Bind(R.id.et_description)
    EditText etDescription;
    @Bind(R.id.et_method)
    EditText etMethod;
    @Bind(R.id.et_medical)
    EditText etMedical;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    @Bind(R.id.cv_time)
    CardView cvTime;

    private boolean isFromVideo;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TimePickerView pvTime;

    /**
     * Chosen date in yyyy-MM-dd form, or null when none has been picked or it was cleared; it is
     * sent twice, once inside the JSON and once as a separate argument to the presenter.
     */
    private String nextApptTime;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("问诊记录");
        // Read here, before the picker is built and before any click can happen, so onClick and
        // onBackPressed always see the launching value.
        isFromVideo = getIntent().getBooleanExtra(RECORD_IS_FROM_VIDEO, false);
        initTimePicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_doctor_record;
    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        tvTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // With FLAG_ACTIVITY_CLEAR_TOP, the activities above an existing MainActivity in
                // the task are removed, and this screen is finished either way; onBackPressed
                // repeats the same step, so the two must stay alike.
                if (isFromVideo) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_clear:
                // Restores the placeholder prompt and forgets the date, so a later commit sends a
                // null next-appointment time.
                tvTime.setText("点击选择时间");
                nextApptTime = null;
                break;
            case R.id.tv_commit:
                String description = etDescription.getText().toString().trim();
                String method = etMethod.getText().toString().trim();
                String medical = etMedical.getText().toString().trim();
                String time = tvTime.getText().toString().trim();
                // Only description and method are required; the medical box may be empty and is
                // then sent as an empty string. On failure a toast is shown and no dialog opens.
                if (TextUtils.isEmpty(description) || TextUtils.isEmpty(method)) {
                    ToastUtil.showShort("请完善诊断和医嘱");
                    return;
                }
                DoctorRecordBean doctorRecordBean = new DoctorRecordBean();
                // The boxes map crosswise onto the bean: method becomes content, and description
                // becomes diagnosis.
                doctorRecordBean.setContent(method);
                doctorRecordBean.setDiagnosis(description);
                doctorRecordBean.setPrescription(medical);
                doctorRecordBean.setNextApptTime(nextApptTime);
                // The JSON is fixed at this click; the dialog only carries the finished string.
                String jsonStr = new Gson().toJson(doctorRecordBean);
                // Runs after serialization, so it only affects the separate nextApptTime value
                // that the dialog's confirm handler reads.
                if (TextUtils.isEmpty(nextApptTime)) {
                    nextApptTime = null;
                }
                showCommitDialog(jsonStr);
                break;
            case R.id.tv_time:
                pvTime.e();
                break;
            default:
                break;
        }
    }

    /**
     * The bean string is captured by the listener passed last, which runs the submission; the
     * argument before that listener is null.
     */
    private void showCommitDialog(final String bean) {
        CommonStyleDialogBGBuilder dialogBGBuilder = new CommonStyleDialogBGBuilder(mContext, "确认发送给用户?", "取消", "确认",
                null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doctorId and apptId come from the doctor_sp preferences file and default to an
                // empty string when absent. nextApptTime is read when the button is clicked, not
                // when the dialog is built.
                mPresenter.submitApptRecord((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""),
                        (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "apptId", ""), bean, nextApptTime);
            }
        });
        dialogBGBuilder.show();
    }

    /**
     * Exposes the isFromVideo flag through the view contract.
     */
    @Override
    public boolean getFromWhere() {
        return isFromVideo;
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onBackPressed() {
        // Same step as the back icon in onClick; super.onBackPressed then finishes this screen.
        if (isFromVideo) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * 初始化时间选择控件
     */
    private void initTimePicker() {
        // selectedDate is both the picker's initial date and the start of its range, so earlier
        // dates cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month 0 is January, so the range ends on January 1 of the year one hundred years after
        // the current one, with the time of day left unchanged.
        endDate.set(endDate.get(Calendar.YEAR) + 100, 0, 1);
        // The type array turns on only the year, month and day columns, which matches the labels
        // and the yyyy-MM-dd text the listener writes.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted string is shown in tvTime and stored for submission, so the
                // label and the sent value agree until the clear button resets both.
                tvTime.setText(getTime(date));
                nextApptTime = getTime(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .c(false)
                .b(false)
                .a(18)
                .setDate(selectedDate)//设置选中的时间
                .a(false)
                .c(-1)
                .b(-1)
                .d(-1)
                .setRangDate(selectedDate, endDate)
                .setDecorView((ViewGroup) null)
                .setLayoutRes(R.layout.diary_add_time_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // These views come from the custom dialog layout given to setLayoutRes,
                        // not from the activity layout, so Butter Knife does not bind them.
                        tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.g();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.a();
                                pvTime.g();
                            }
                        });
                    }
                })
                .a();
    }

    private String getTime(Date date) {
        // A new formatter is built on each call, using the default locale and time zone; month and
        // day are zero-padded to two digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
