/*
 * Lets a doctor create an outpatient time slot. Two wheels choose the weekday and the half-day,
 * and three text fields take the address, type and fee. The wheels' selection listeners keep week
 * and noon up to date. On commit all three fields must be non-empty, and then everything is packed
 * into an AddOutPatientBean and sent to the presenter as JSON with the doctor's id.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.adapter.WheelTextAdapter;
import com.privodex.giraffe_doctor.bean.AddOutPatientBean;
import com.privodex.giraffe_doctor.ui.contract.CreateOutPatientContract;
import com.privodex.giraffe_doctor.ui.model.CreateOutPatientModel;
import com.privodex.giraffe_doctor.ui.presenter.CreateOutPatientPresenter;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.ToastUtil;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 创建门诊时间
 */

public class CreateOutPatientActivity extends BaseActivity<CreateOutPatientPresenter, CreateOutPatientModel>
        implements CreateOutPatientContract.View{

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
    @Bind(R.id.wv_week)
    WheelView wvWeek;
    @Bind(R.id.wv_noon)
    WheelView wvNoon;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_type)
    EditText etType;
    @Bind(R.id.et_money)
    EditText etMoney;

    /**
     * One style object shared by both wheels; initView builds it before initWheel applies it.
     */
    private WheelView.WheelViewStyle style;
    /**
     * Starts as the first entry of createWeekData, and noon as the first entry of createNoonData;
     * both hold these until a selection listener replaces them.
     */
    private String week = "周一";
    private String noon = "上午";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_out_patient_activity;
    }

    @Override
    public void initView() {
        tvTitle.setText("门诊时间");
        // The style has to exist before initWheel, because both wheels call setStyle with it.
        style = new WheelView.WheelViewStyle();
        style.e = 16;
        style.f = 20;
        style.d = 0xff4e86fb;
        style.c = 0xff4e86fb;
        initWheel();

    }

    /**
     * Each wheel gets its own text adapter and data list and shows three rows at a time.
     */
    private void initWheel(){
        wvWeek.setWheelAdapter(new WheelTextAdapter(this)); // 文本数据源
        wvWeek.setSkin(WheelView.Skin.None); // 无皮肤
        wvWeek.setWheelData(createWeekData()); // 数据集合
        wvWeek.setWheelSize(3);
        wvWeek.setStyle(style);
        wvNoon.setWheelAdapter(new WheelTextAdapter(this)); // 文本数据源
        wvNoon.setSkin(WheelView.Skin.None); // 无皮肤
        wvNoon.setWheelData(createNoonData()); // 数据集合
        wvNoon.setWheelSize(3);
        wvNoon.setStyle(style);
    }

    @Override
    public void setListener() {
        ivLeft.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // The item is cast to String; both data lists contain only strings.
        wvWeek.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                week = (String) o;
            }
        });
        wvNoon.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                noon = (String) o;
            }
        });
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * The half-day wheel has two entries, and the first one matches the default of noon.
     */
    private List<String> createNoonData(){
        List<String> list = new ArrayList<>();
        list.add("上午");
        list.add("下午");
        return list;
    }

    /**
     * The weekday wheel has seven entries in order, and the first one matches the default of week.
     */
    private List<String> createWeekData(){
        List<String> list = new ArrayList<>();
        list.add("周一");
        list.add("周二");
        list.add("周三");
        list.add("周四");
        list.add("周五");
        list.add("周六");
        list.add("周日");
        return list;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_commit:
                String address = etAddress.getText().toString().trim();
                String type = etType.getText().toString().trim();
                String money = etMoney.getText().toString().trim();
                // If any one of the three trimmed fields is empty, a toast is shown and the method
                // returns without calling the presenter.
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(type) || TextUtils.isEmpty(money)){
                    ToastUtil.showShort("请把信息补充完整");
                    return;
                }
                // Gson turns the bean into a JSON string, which is sent along with the doctor id
                // read from prefs "doctor_sp" key "doctorId" (default "").
                AddOutPatientBean addOutPatientBean = new AddOutPatientBean();
                addOutPatientBean.setWeek(week);
                addOutPatientBean.setNoon(noon);
                addOutPatientBean.setAddress(address);
                addOutPatientBean.setType(type);
                addOutPatientBean.setMoney(money);
                mPresenter.setSchTime((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""),
                        new Gson().toJson(addOutPatientBean));
                break;
        }
    }
}
