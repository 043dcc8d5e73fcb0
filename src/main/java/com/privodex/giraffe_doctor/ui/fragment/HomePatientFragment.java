/*
 * Lists the doctor's patient groups and lets the doctor add, rename, delete and drag them in an
 * edit mode. Whenever the fragment resumes or its tab is shown again, it leaves edit mode and asks
 * the presenter for all groups, using the doctorId stored in shared preferences. The presenter
 * answers through updateView, which swaps in the list the adapter shows. isEdit is the shared
 * switch: tv_manager turns it on, tv_complete turns it off and reloads, and both convert and the
 * click listeners read it to choose between editing a group and opening GroupPatientListActivity.
 * Add, rename and delete go through the presenter and end in a success callback that reloads the
 * list.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.AllGroupPatientResBean;
import com.privodex.giraffe_doctor.bean.AllGroupPatientResBean.PatientBean;
import com.privodex.giraffe_doctor.ui.activity.GroupPatientListActivity;
import com.privodex.giraffe_doctor.ui.activity.ShowNoticeActivity;
import com.privodex.giraffe_doctor.ui.contract.HomePatientContract;
import com.privodex.giraffe_doctor.ui.model.HomePatientModel;
import com.privodex.giraffe_doctor.ui.presenter.HomePatientPresenter;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.nathan.common.base.BaseFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

public class HomePatientFragment extends BaseFragment<HomePatientPresenter, HomePatientModel>
        implements HomePatientContract.View {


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
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.rl_complete)
    RelativeLayout rlComplete;
    @Bind(R.id.iv_list_msg)
    ImageView ivListMsg;
    @Bind(R.id.tv_manager)
    TextView tvManager;
    @Bind(R.id.rl_manager)
    RelativeLayout rlManager;
    @Bind(R.id.rv_patients)
    RecyclerView rvPatients;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Backs the adapter and the position lookups in the click listeners. updateView replaces it
     * with each list the presenter delivers.
     */
    private List<AllGroupPatientResBean.PatientBean> patientBeans = new ArrayList<>();
    private GroupAdapter groupAdapter;
    /**
     * True only from a tv_manager tap until the next tv_complete, resume or re-show. convert reads
     * it per row, so the rows change only when they are bound again.
     */
    private boolean isEdit = false;
    /**
     * Kept so addSuccess and editSuccess can close the dialog that sent the request. Each field is
     * reassigned every time its dialog opens.
     */
    private QMUIDialog addDialog;
    private QMUIDialog editDialog;
    private PatientBean selectGroup;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The reset comes before the reload, so the rows of the new list are bound with isEdit
        // already false.
        resetEditState();
        // If no doctorId is stored, the empty-string default is still passed to the presenter.
        mPresenter.getAllPatient((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab does nothing; only showing it again resets and reloads, as onResume does.
        if (!hidden){
            resetEditState();
            mPresenter.getAllPatient((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""));
        }
    }

    /**
     * Uses groupAdapter and the bound layouts, so initView must have run first. It does not bind
     * the rows again itself.
     */
    private void resetEditState() {
        isEdit = false;
        rlManager.setVisibility(View.VISIBLE);
        rlComplete.setVisibility(View.GONE);
        groupAdapter.disableDragItem();
        groupAdapter.disableSwipeItem();
    }

    @Override
    protected void initView() {
        ivRight.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.icon_ems);
        // The adapter starts with the empty patientBeans list; real data arrives later through
        // replaceData in updateView.
        groupAdapter = new GroupAdapter(patientBeans);
        rvPatients.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置拖动和滑动的类
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(groupAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        //设置然recyclerview和拖动到类交互
        mItemTouchHelper.attachToRecyclerView(rvPatients);
        //设置滑动的方向  =0  禁止
        mItemDragAndSwipeCallback.setSwipeMoveFlags(0);

        // Drag and swipe start enabled here, before edit mode is entered. tv_complete, resuming
        // and re-showing the tab turn them off.
        groupAdapter.enableSwipeItem();
        groupAdapter.setOnItemSwipeListener(onItemSwipeListener);

        groupAdapter.enableDragItem(mItemTouchHelper);
        groupAdapter.setOnItemDragListener(listener);



        rvPatients.setAdapter(groupAdapter);



    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_patient_fragment;
    }


    private OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

        }
    };

    private OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder  viewHolder, int pos) {
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        }
    };


    @Override
    protected void setListener() {
        tvComplete.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes patientBeans, the list last given to the adapter, so the
                // tapped row and the bean correspond.
                selectGroup = patientBeans.get(position);
                // In edit mode a row tap does nothing; outside it, the group opens with its id and
                // name as extras.
                if (!isEdit) {
                    Intent intent = new Intent(getActivity(), GroupPatientListActivity.class);
                    intent.putExtra("selectGroupId",selectGroup.getId());
                    intent.putExtra("selectGroupName",selectGroup.getName());
                    startActivity(intent);
                }
            }
        });
        //点击组名称或删除按钮
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PatientBean patientBean = patientBeans.get(position);
                switch (view.getId()) {
                    case R.id.tv_group_name:
                        //点击组名称  如果，对前是可以编辑的话， 就显示编辑对话框（点击完成前都是可编辑）
                        if (isEdit) {
                            // The group id is captured now, and the dialog renames that group when
                            // it is confirmed.
                            showEditGroupDialog(patientBean.getId());
                        } else {
                            Intent intent = new Intent(getActivity(), GroupPatientListActivity.class);
                            intent.putExtra("selectGroupId",patientBean.getId());
                            intent.putExtra("selectGroupName",patientBean.getName());
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_delete:
                        // The delete icon is only visible in edit mode on groups whose isDelete is
                        // "1". The list is reloaded in deleteSuccess.
                        mPresenter.deletePatientGroup(patientBean.getId());
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                showAddGroupDialog();
                break;
            case R.id.tv_complete:
                // Same steps as resetEditState, followed by a reload; the rows return to normal
                // mode when updateView delivers the new list.
                isEdit = false;
                rlManager.setVisibility(View.VISIBLE);
                rlComplete.setVisibility(View.GONE);
                groupAdapter.disableDragItem();
                groupAdapter.disableSwipeItem();
                mPresenter.getAllPatient((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""));
                break;
            case R.id.iv_right:
                startActivity(ShowNoticeActivity.class);
                break;
            case R.id.tv_manager:
                // isEdit must be set before replaceData, because binding the rows again is what
                // makes convert show the drag handles and delete icons. Swapping these lines would
                // leave the rows in normal mode.
                isEdit = true;
                rlManager.setVisibility(View.GONE);
                rlComplete.setVisibility(View.VISIBLE);
                groupAdapter.replaceData(patientBeans);

                // Turns drag and swipe back on after resetEditState turned them off; the swipe
                // move flags set in initView remain 0.
                groupAdapter.enableDragItem(mItemTouchHelper);
                groupAdapter.enableSwipeItem();
                break;
        }
    }

    private void showAddGroupDialog() {
        // The confirm listener captures this local builder to read its text field.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        addDialog = builder.setTitle("").setPlaceholder("在此输入群组名称").a(1)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        //添加群组
                        String groupName = builder.getEditText().getText().toString();

                        // TextUtils.isEmpty only rejects null or zero length, so a name of spaces
                        // such as "  " is still sent. An empty name shows a toast and leaves the
                        // dialog open.
                        if (!TextUtils.isEmpty(groupName)) {
                            // The dialog is not closed here; addSuccess closes it once the
                            // presenter reports success.
                            mPresenter.addPatientGroup((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""), groupName);
                        } else {
                            Toast.makeText(getActivity(), "请填入群组名称", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /**
     * Same dialog as showAddGroupDialog, but confirming renames the group whose id was passed in,
     * and editSuccess closes it.
     */
    private void showEditGroupDialog(final String groupId) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        editDialog = builder.setTitle("").setPlaceholder("在此输入群组名称").a(1)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                        //修改群组
                        String groupName = builder.getEditText().getText().toString();

                        if (!TextUtils.isEmpty(groupName)) {
                            mPresenter.editPatientGroup(groupId, groupName);
                        } else {
                            Toast.makeText(getActivity(), "请填入群组名称", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }


    @Override
    public void updateView(List<PatientBean> patientBeans) {
        // A null list is ignored, and the current rows stay.
        if (patientBeans == null) return;
        // The field and the adapter both get the new list, so click positions and the displayed
        // rows stay in step.
        this.patientBeans = patientBeans;
        groupAdapter.replaceData(this.patientBeans);
    }

    @Override
    public void addSuccess() {
        // The isShowing check skips dismiss if the dialog is already closed.
        if (addDialog.isShowing()) {
            addDialog.dismiss();
        }
        //刷新界面
        mPresenter.getAllPatient((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""));

    }


    @Override
    public void editSuccess() {
        if (editDialog.isShowing()) {
            editDialog.dismiss();
        }
        //刷新界面
        mPresenter.getAllPatient((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""));

    }

    /**
     * Delete uses no dialog, so success only reloads the list.
     */
    @Override
    public void deleteSuccess() {
        //刷新界面
        mPresenter.getAllPatient((String) SharedPrefsUtil.getValue(getActivity(), "doctor_sp", "doctorId", ""));

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates the layout; binding right after fills the @Bind fields from that
        // view before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so the fragment no longer holds
        // them.
        ButterKnife.unbind(this);
    }

    class GroupAdapter extends BaseItemDraggableAdapter<PatientBean, BaseViewHolder> {
        public GroupAdapter(List<PatientBean> data) {
            super(R.layout.item_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PatientBean item) {
            // Registers both child ids, so taps on them reach the OnItemChildClickListener set in
            // setListener.
            helper.addOnClickListener(R.id.iv_delete);
            helper.addOnClickListener(R.id.tv_group_name);
            if (isEdit) {
                //出现拖动
                helper.getView(R.id.iv_menu).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_right).setVisibility(View.GONE);
                // Only the string "1" shows the delete icon; any other value, for example "0",
                // hides it.
                if (item.getIsDelete().equals("1")) {
                    //可以删除
                    helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                } else {
                    //不可以删除
                    helper.getView(R.id.iv_delete).setVisibility(View.GONE);
                }
            } else {
                //正常
                helper.getView(R.id.iv_menu).setVisibility(View.GONE);
                helper.getView(R.id.iv_delete).setVisibility(View.GONE);
                helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
            }
            // tv_num shows the size of the group's list as text, for example a list of 3 gives
            // "3".
            helper.setText(R.id.tv_group_name, item.getName())
                    .setText(R.id.tv_num, item.getList().size() + "");
        }
    }
}
