/*
 * Lists the consultations that are waiting to be accepted and opens a consultation's detail screen
 * on tap. Each onResume asks the presenter for the doctor's consultations with status "1", and the
 * rows arrive through updateView. listBeans and the adapter hold the same list, so a clicked
 * position picks the matching item. Rows show the doctor, the patient, the creation time and the
 * status label.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.privodex.giraffe_doctor.bean.ConsultationListResBean;
import com.privodex.giraffe_doctor.ui.activity.ConsultationDetailActivity;
import com.privodex.giraffe_doctor.ui.contract.ConsultationSendContract;
import com.privodex.giraffe_doctor.ui.model.ConsultationSendModel;
import com.privodex.giraffe_doctor.ui.presenter.ConsultationSendPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.nathan.common.base.BaseFragment;
import com.nathan.common.commonutils.TimeUtil;

import java.util.List;

/**
 *待接受、我发起的会诊
 */
public class ConsultationSendFragment extends BaseFragment<ConsultationSendPresenter, ConsultationSendModel> implements ConsultationSendContract.View {

    @Bind(R.id.rv_consultation)
    RecyclerView rvConsultation;

    private ConsultationListAdapter consultationListAdapter;
    /**
     * Same list instance the adapter shows; onItemClick looks items up in it by position.
     */
    private List<ConsultationListResBean.ListBean> listBeans;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        consultationListAdapter = new ConsultationListAdapter();
        rvConsultation.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvConsultation.addItemDecoration(new SpacesItemDecoration(20));
        rvConsultation.setAdapter(consultationListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded after coming back from the detail screen;
        // "1" is the status that getStatus labels 待接受, and doctorId is read from doctor_sp.
        mPresenter.getConsultationByDoctorId((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""), "1");
    }

    @Override
    protected void setListener() {
        consultationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultationListResBean.ListBean listBean = listBeans.get(position);
                // isMeAccept is false here, unlike ConsultationAcceptFragment, and the
                // consultation id tells the detail screen which record to open.
                Intent intent = new Intent(getActivity(), ConsultationDetailActivity.class);
                intent.putExtra("isMeAccept", false);   //是不是我接受的会诊
                intent.putExtra("selectConsultationId", listBean.getConsultationId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        // Same layout as ConsultationAcceptFragment, and it must contain rv_consultation.
        return R.layout.consulation_send_fragment;
    }

    @Override
    public void onClick(View v) {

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
    public void updateView(List<ConsultationListResBean.ListBean> listBeanList) {
        // A null list is skipped, so the rows already shown and listBeans stay unchanged.
        if (listBeanList == null) {
            return;
        }
        listBeans = listBeanList;
        // replaceData puts this list in the adapter and redraws the rows.
        consultationListAdapter.replaceData(listBeans);
    }

    /**
     * adapter
     */
    class ConsultationListAdapter extends BaseQuickAdapter<ConsultationListResBean.ListBean, BaseViewHolder> {

        /**
         * Rows use the item_consultation_list layout.
         */
        public ConsultationListAdapter() {
            super(R.layout.item_consultation_list);
        }

        /**
         * Returns 待接受 for "1" and 会诊中 for "2"; any other status, including null, yields an empty
         * label.
         */
        public String getStatus(String status) {
            String s = "";
            if ("1".equals(status)) {
                s = "待接受";
            } else if ("2".equals(status)) {
                s = "会诊中";
            }
            return s;
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultationListResBean.ListBean item) {
            // A sex of "2" shows 女 and anything else shows 男; the age comes from the yyyy-MM-dd
            // birthday with 岁 appended, and the creation date is shown as yyyy-MM-dd HH:mm.
            helper.setText(R.id.tv_doctor_name, item.getDoctorName())
                    .setText(R.id.tv_doctor_title, item.getDoctorTitle())
                    .setText(R.id.tv_doctor_specialty, item.getSpecialtyName())
                    .setText(R.id.tv_doctor_hospital, item.getHospitalName())
                    .setText(R.id.tv_patient_name, item.getPatientName())
                    .setText(R.id.tv_patient_sex, item.getSex().equals("2")? "女" : "男")
                    .setText(R.id.tv_patient_age, TimeUtil.getAgeByBirthday(TimeUtil.getDateByFormat(item.getBirthday(), "yyyy-MM-dd")) + "岁")
                    .setText(R.id.tv_patient_help, item.getHelpInfo())
                    .setText(R.id.tv_date, TimeUtil.getStringByFormat(item.getCreateDate(), "yyyy-MM-dd HH:mm"))
                    .setText(R.id.tv_status, getStatus(item.getStatus()));
            ImageUtils.loadDoctorAvatar(mContext, item.getDoctorPhoto(), "", (ImageView) helper.getView(R.id.iv_doctor_head));
            ImageUtils.loadUserAvatar(mContext, item.getPatientPhoto(), "", (ImageView) helper.getView(R.id.ci_patient_head));
        }
    }
}
