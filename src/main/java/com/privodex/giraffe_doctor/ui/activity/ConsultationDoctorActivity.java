/*
 * Shows a paged, searchable list of doctors and sends a consultation request to the doctor picked
 * for a visit. initView reads the visit id from the intent and asks the presenter for page 1. The
 * presenter hands each page back through updateView, which moves pageIndex forward, fills or
 * extends the adapter and points listBeans at the adapter's rows. Refresh, search confirm and
 * load-more all call getDoctorList with different page and keyword values. Tapping a row builds a
 * dialog for that doctor, and its confirm sends the request; sendSuccess then closes both the
 * dialog and the screen.
 */
package com.privodex.giraffe_doctor.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.ConsultationDoctorResBean;
import com.privodex.giraffe_doctor.ui.contract.ConsultationDoctorContract;
import com.privodex.giraffe_doctor.ui.model.ConsultationDoctorModel;
import com.privodex.giraffe_doctor.ui.presenter.ConsultationDoctorPresenter;
import com.privodex.giraffe_doctor.ui.view.SpacesItemDecoration;
import com.privodex.giraffe_doctor.util.ImageUtils;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseActivity;
import com.nathan.common.commonutils.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description: 会诊医生页面
 */

public class ConsultationDoctorActivity extends BaseActivity<ConsultationDoctorPresenter, ConsultationDoctorModel>
        implements ConsultationDoctorContract.View{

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
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.rv_doctor_list)
    RecyclerView rvDoctorList;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.et_search)
    EditText etSearch;
    private ConsultationAdapter consultationAdapter;
    /**
     * Page number for the next request, starting at 1; updateView raises it only when the server
     * reports more rows to come.
     */
    private int pageIndex = 1;
    /**
     * True while the search panel is visible; the iv_right click flips it, and search confirm
     * resets it.
     */
    private boolean isEditShow = false;
    /**
     * Keyword of the current search; empty means no search filter.
     */
    private String searchKey = "";
    /**
     * Holds the rows the adapter shows. Item clicks index into it by adapter position, so
     * it must match the adapter's rows.
     */
    private List<ConsultationDoctorResBean.DoctorListBean.ListBean> listBeans;
    @Bind(R.id.header)
    MaterialHeader header;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Visit id passed in the intent under SELECT_FVISIT_ID; it is sent unchanged with every
     * consultation request.
     */
    private String selectFvisitId;
    public static final String SELECT_FVISIT_ID = "selectFvisitId";
    /**
     * Row tapped last; initDialog fills the dialog from it, and the dialog's confirm sends its
     * doctor id.
     */
    private ConsultationDoctorResBean.DoctorListBean.ListBean selectListBean;

    /**
     * Dialog for the current selection; each row tap replaces it with a newly built one.
     */
    private Dialog dialog;

    /**
     * Views inside the dialog; initDialog looks them up again every time it inflates the dialog
     * layout.
     */
    private ImageView ivDoctorHead;
    private TextView tvDoctorName;
    private TextView tvDoctorTitle;
    private TextView tvDoctorSpecialty;
    private TextView tvDoctorHospital;
    private EditText etDescription;
    private TextView tvDialogCancel;
    private TextView tvDialogConfirm;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and its model before initView triggers the first
        // request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.consultation_doctor_layout;
    }

    @Override
    public void initView() {
        selectFvisitId = getIntent().getStringExtra(SELECT_FVISIT_ID);
        tvTitle.setText("选择会诊医生");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.search);
        consultationAdapter = new ConsultationAdapter();
        rvDoctorList.setLayoutManager(new LinearLayoutManager(mContext));
        rvDoctorList.addItemDecoration(new SpacesItemDecoration(15));
        rvDoctorList.setAdapter(consultationAdapter);
        // First load: the signed-in doctor's id from prefs file "doctor_sp" key "doctorId"
        // (default ""), page "1", page size "10" and no keyword.
        mPresenter.getDoctorList((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), pageIndex + "", "10", "");
    }

    /**
     * Inflates a fresh dialog layout and fills it from selectListBean, so selectListBean must be
     * set before this is called.
     */
    private void initDialog(){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.consultation_doctor_dialog, null);
        tvDoctorName = (TextView) dialogView.findViewById(R.id.tv_doctor_name);
        tvDoctorTitle = (TextView) dialogView.findViewById(R.id.tv_doctor_title);
        tvDoctorSpecialty = (TextView) dialogView.findViewById(R.id.tv_doctor_specialty);
        tvDoctorHospital = (TextView) dialogView.findViewById(R.id.tv_doctor_hospital);
        ivDoctorHead = (ImageView) dialogView.findViewById(R.id.iv_doctor_head);
        etDescription = (EditText) dialogView.findViewById(R.id.et_description);
        tvDialogCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvDialogConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        tvDoctorName.setText(selectListBean.getDoctorName());
        tvDoctorTitle.setText(selectListBean.getTitle());
        tvDoctorSpecialty.setText(selectListBean.getSpecialtyName());
        tvDoctorHospital.setText(selectListBean.getHospitalName());
        ImageUtils.loadDoctorAvatar(mContext, selectListBean.getPhoto(), "", ivDoctorHead);
        // Not cancelable, so back or a tap outside leaves the dialog open; it closes only through
        // the cancel button or sendSuccess.
        dialog = new AlertDialog.Builder(mContext).setCancelable(false).setView(dialogView).create();
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String consultationRemark = etDescription.getText().toString().trim();
                // A remark that is empty or only whitespace is rejected with a toast, and nothing
                // is sent.
                if (TextUtils.isEmpty(consultationRemark)){
                    ToastUtil.showShort("请填写描述信息");
                } else {
                    // Sends the visit id, the signed-in doctor's id, the chosen doctor's id and
                    // the remark; the dialog stays open until sendSuccess dismisses it.
                    mPresenter.sendFvisitConsultation(selectFvisitId, (String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""),
                            selectListBean.getDoctorId(), consultationRemark);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void setListener() {
        // These three clicks go to onClick below, which switches on the view id.
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.e(true);
                // Refresh starts over at page 1 and clears the keyword, so updateView replaces the
                // rows with the unfiltered list.
                pageIndex = 1;
                searchKey = "";
                mPresenter.getDoctorList((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), pageIndex + "", "10", "");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for pageIndex as left by the last updateView, together with the
                // current searchKey, so search results keep paging under their keyword.
                mPresenter.getDoctorList((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""), pageIndex + "", "10", searchKey);
            }
        });
        consultationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position matches listBeans because it holds the adapter's rows.
                selectListBean = listBeans.get(position);
                initDialog();
            }
        });
    }

    /**
     * The presenter's loading and error callbacks have no effect on this screen.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Toggles the search panel and swaps the right icon: the search icon while the
                // panel is hidden, the cancel icon while it is shown.
                if (isEditShow){
                    llSearch.setVisibility(View.GONE);
                    ivRight.setImageResource(R.drawable.search);
                } else {
                    llSearch.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.drawable.icon_cancel);
                }
                isEditShow = !isEditShow;
                break;
            // Search confirm hides the panel, resets the toggle and restarts at page 1 with the
            // trimmed text as keyword; an empty text is sent as an empty keyword.
            case R.id.tv_confirm:
                llSearch.setVisibility(View.GONE);
                ivRight.setImageResource(R.drawable.search);
                isEditShow = false;
                pageIndex = 1;
                searchKey = etSearch.getText().toString().trim();
                mPresenter.getDoctorList((String) SharedPrefsUtil.getValue(mContext, "doctor_sp", "doctorId", ""),
                        pageIndex + "", "10", searchKey);
                // The field is cleared only after its text has been copied into searchKey, which
                // later load-more requests keep using.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public void updateView(ConsultationDoctorResBean.DoctorListBean doctorListBean) {
        refreshLayout.m();
        refreshLayout.n();
        // Captured before the increment below. Example: pageIndex 1, not the last page and
        // totalRow 20, so pageIndex becomes 2 but firstPage stays true and the rows are replaced.
        boolean firstPage = pageIndex == 1;
        // On the last page pageIndex is left unchanged.
        if (doctorListBean.isLastPage()){
            refreshLayout.b(true);
            refreshLayout.a(false);
        } else {
            // A page that is not the last but reports zero total rows also leaves pageIndex
            // unchanged.
            if (doctorListBean.getTotalRow() == 0){
                refreshLayout.a(false);
                refreshLayout.b(false);
            } else {
                pageIndex++;
                refreshLayout.a(true);
                refreshLayout.b(true);
            }
        }
        List<ConsultationDoctorResBean.DoctorListBean.ListBean> list = doctorListBean.getList();
        // A null list leaves both the adapter and listBeans as they were.
        if (list == null){
            return;
        }
        // The first page replaces the rows shown; later pages are appended to them.
        if (firstPage) {
            consultationAdapter.replaceData(list);
        } else {
            consultationAdapter.addData(list);
        }
        listBeans = consultationAdapter.getData();
    }

    @Override
    public void sendSuccess() {
        // Closes the dialog before the activity finishes, so the dialog does not outlive its
        // window.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Fills one listitem_consultation row per ListBean; the activity's replaceData and addData
     * calls decide which beans it holds.
     */
    class ConsultationAdapter extends BaseQuickAdapter<ConsultationDoctorResBean.DoctorListBean.ListBean, BaseViewHolder>{

        public ConsultationAdapter() {
            super(R.layout.listitem_consultation);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConsultationDoctorResBean.DoctorListBean.ListBean item) {
            // Name, title, specialty and hospital go into the row's text views, and the photo goes
            // through the same avatar loader the dialog uses.
            helper.setText(R.id.tv_doctor_name, item.getDoctorName())
            .setText(R.id.tv_doctor_title, item.getTitle())
            .setText(R.id.tv_doctor_specialty, item.getSpecialtyName())
            .setText(R.id.tv_doctor_hospital, item.getHospitalName());
            ImageUtils.loadDoctorAvatar(mContext, item.getPhoto(), "", (ImageView) helper.getView(R.id.iv_doctor_head));
        }
    }

}
