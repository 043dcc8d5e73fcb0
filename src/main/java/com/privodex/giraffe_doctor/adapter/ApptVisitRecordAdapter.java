/*
 * Binds a doctor's view of one consultation's timeline in a RecyclerView, picking one of five row
 * layouts by item type: creation, appointment start, visit, last visit, and a description row that
 * shows either a patient's illness form or a doctor's note. Each bind reformats "yyyy-MM-dd
 * HH:mm:ss" strings into a date line and a time line and sets visibility both ways, so a recycled
 * row keeps nothing from its last item. For a patientAttr row the bind sends picture requests
 * through DoctorApi and fills two horizontal image lists when results arrive as events on
 * per-attrId keys. Those subscriptions live in an EventManager kept per view holder, and the
 * hosting screen must call release() to end them.
 */
package com.privodex.giraffe_doctor.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.AnswerHasPassDisease;
import com.privodex.giraffe_doctor.bean.AnswerHasVisitBean;
import com.privodex.giraffe_doctor.bean.BaseTimeLineBean;
import com.privodex.giraffe_doctor.bean.DoctorRecordBean;
import com.privodex.giraffe_doctor.bean.GetPicResBean;
import com.privodex.giraffe_doctor.bean.TimeLineApptAttrBean;
import com.privodex.giraffe_doctor.bean.TimeLineApptBean;
import com.privodex.giraffe_doctor.bean.TimeLineCreateBean;
import com.privodex.giraffe_doctor.bean.TimeLineVisitBean;
import com.privodex.giraffe_doctor.bean.TimeLineVisitEndBean;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.net.ServerAddress;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.nathan.common.commonutils.LogUtils;
import com.nathan.common.commonutils.TimeUtil;
import com.nathan.common.event.EventManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are BaseTimeLineBean items whose item type, 0 to 4, chooses both the layout and the
 * subclass each case casts to, so an item whose type and class disagree fails with a
 * ClassCastException when bound.
 */
public class ApptVisitRecordAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Used only to open the full-size picture preview when an image in a description row is
     * tapped.
     */
    private Activity activity;
    /**
     * The picture listeners of each bound row, ended when the row is bound again or by release().
     */
    private final Map<BaseViewHolder, EventManager> picListeners = new HashMap<>();

    /**
     * The numbers registered here are the values helper.getItemViewType() returns in bindTimeLine,
     * so each must match the item type its bean reports.
     */
    public ApptVisitRecordAdapter(List<BaseTimeLineBean> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(0, R.layout.item_time_line_create_new);
        addItemType(1, R.layout.item_time_line_appt_start_new);
        addItemType(2, R.layout.item_time_line_visit_new);
        addItemType(3, R.layout.item_time_line_visit_last_new);
        addItemType(4, R.layout.item_time_line_description_new);
    }

    /**
     * The base adapter hands rows over as Object; every row here is treated as a BaseTimeLineBean.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindTimeLine(helper, (BaseTimeLineBean) item);
    }

    /**
     * Each case reads its own bean subclass and writes only that layout's views; click targets
     * (tv_msg, tv_detail) are registered here so the adapter's child click listener receives them.
     */
    protected void bindTimeLine(BaseViewHolder helper, BaseTimeLineBean item){
        // 当做Bean使用
        BaseTimeLineBean timeLineBean = item;

        switch (helper.getItemViewType()){
            case 0:{
                // 创建问诊
                // 时间

                Date createDate = TimeUtil.getDateByFormat(((TimeLineCreateBean)timeLineBean).getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                // The stored "yyyy-MM-dd HH:mm:ss" value is split for display, so a time part of
                // 14:05:09 shows as 14:05 under its date.
                helper.setText(R.id.tv_create_date, TimeUtil.getStringByFormat(createDate, "yyyy/MM/dd"))
                        .setText(R.id.tv_create_time, TimeUtil.getStringByFormat(createDate, "HH:mm"));
                break;
            }
            case 1:{
                // 预约信息：
                // 1、预约日期
                // 2、是否是最后一条时间线
                // 3、是否已经过了
                // 4、预约时间
                TimeLineApptBean timeLineApptBean = (TimeLineApptBean)timeLineBean;
                // The raw start and end strings are also shown unformatted in tv_appt_start_time
                // and tv_appt_end_time below.
                String startTimeStr = timeLineApptBean.getApptStartTime();
                Date startDate = TimeUtil.getDateByFormat(startTimeStr, "yyyy-MM-dd HH:mm:ss");
                Date now = new Date();
                // Date.compareTo returns 1 only when now is strictly after the start, so the tip
                // stays visible up to and at the exact start moment and is hidden afterwards.
                int result = now.compareTo(startDate);
                if (result>=1) {
                    helper.getView(R.id.ll_tip).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_tip).setVisibility(View.VISIBLE);
                }

                // The connecting line is removed on the last appointment row so the timeline ends
                // there.
                if (timeLineApptBean.isLast()) {
                    helper.getView(R.id.tv_line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_appt_date, TimeUtil.getStringByFormat(startDate, "yyyy/MM/dd"))
                        .setText(R.id.tv_appt_time, TimeUtil.getStringByFormat(startDate, "HH:mm"))
                        .setText(R.id.tv_appt_start_time, timeLineApptBean.getApptStartTime()).setText(R.id.tv_appt_end_time, timeLineApptBean.getApptEndTime());
                break;
            }
            case 2:{
                // 问诊
                // 1. start date
                // 2. start time
                // 3. start info
                // 4. end date
                // 5. end time
                // 6. end info
                // 7. end remark
                // 8. suggest
                helper.addOnClickListener(R.id.tv_msg);

                // Start, end and remark sections are each shown only when their source text is
                // non-empty; every branch sets visibility explicitly because holders are reused.
                TimeLineVisitBean timeLineVisitBean = (TimeLineVisitBean)timeLineBean;
                if (TextUtils.isEmpty(timeLineVisitBean.getStartTime())) {
                    helper.getView(R.id.ll_visit_start).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_visit_start).setVisibility(View.VISIBLE);
                    Date startTime = TimeUtil.getDateByFormat(timeLineVisitBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    String startStr = timeLineVisitBean.getStartTime();
                    helper.setText(R.id.tv_visit_start_date, TimeUtil.getStringByFormat(startTime, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_start_time, TimeUtil.getStringByFormat(startTime, "HH:mm"))
                            .setText(R.id.tv_visit_start, timeLineVisitBean.getStartTime());
                }

                // The end section uses the same date and time split as the start section, with the
                // full end string in tv_visit_end.
                if (TextUtils.isEmpty(timeLineVisitBean.getEndTime())) {
                    helper.getView(R.id.ll_visit_end).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_visit_end).setVisibility(View.VISIBLE);
                    Date endTime = TimeUtil.getDateByFormat(timeLineVisitBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.tv_visit_end_date, TimeUtil.getStringByFormat(endTime, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_end_time, TimeUtil.getStringByFormat(endTime, "HH:mm"))
                            .setText(R.id.tv_visit_end, timeLineVisitBean.getEndTime());
                }

                // The remark section needs both a remark and an end time, since it is dated by the
                // end time; with a remark but no end time it is hidden and the bind of this row
                // stops.
                if (TextUtils.isEmpty(timeLineVisitBean.getRemark())) {
                    helper.getView(R.id.ll_visit_remark).setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(timeLineVisitBean.getEndTime())) {
                        helper.getView(R.id.ll_visit_remark).setVisibility(View.GONE);
                        break;
                    }
                    // The remark is stamped with the visit's end time, not a time of its own.
                    Date endTime = TimeUtil.getDateByFormat(timeLineVisitBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    helper.getView(R.id.ll_visit_remark).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_visit_remark_date, TimeUtil.getStringByFormat(endTime, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_remark_time, TimeUtil.getStringByFormat(endTime, "HH:mm"))
                            .setText(R.id.tv_visit_doctor_remark, timeLineVisitBean.getRemark())
                            .setText(R.id.tv_visit_doctor_suggest, suggestionLabel(timeLineVisitBean.getDoctorSuggest()));
                }
                break;
            }
            case 3:{
                // Same rules as the visit row, applied to the last visit bean, which has the same
                // getters.
                helper.addOnClickListener(R.id.tv_msg);
                // 问诊结束，
                // 同上
                TimeLineVisitEndBean timeLineVisitBean = (TimeLineVisitEndBean)timeLineBean;
                // The start section is hidden for an empty start time and otherwise shows the
                // date, the HH:mm time and the raw value.
                if (TextUtils.isEmpty(timeLineVisitBean.getStartTime())) {
                    helper.getView(R.id.ll_visit_start).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_visit_start).setVisibility(View.VISIBLE);
                    Date startTime = TimeUtil.getDateByFormat(timeLineVisitBean.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.tv_visit_start_date, TimeUtil.getStringByFormat(startTime, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_start_time, TimeUtil.getStringByFormat(startTime, "HH:mm"))
                            .setText(R.id.tv_visit_start, timeLineVisitBean.getStartTime());
                }

                if (TextUtils.isEmpty(timeLineVisitBean.getEndTime())) {
                    helper.getView(R.id.ll_visit_end).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ll_visit_end).setVisibility(View.VISIBLE);
                    Date endTime = TimeUtil.getDateByFormat(timeLineVisitBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.tv_visit_end_date, TimeUtil.getStringByFormat(endTime, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_end_time, TimeUtil.getStringByFormat(endTime, "HH:mm"))
                            .setText(R.id.tv_visit_end, timeLineVisitBean.getEndTime());
                }

                // As in the visit row, a remark without an end time hides the remark section and
                // ends this bind.
                if (TextUtils.isEmpty(timeLineVisitBean.getRemark())) {
                    helper.getView(R.id.ll_visit_remark).setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(timeLineVisitBean.getEndTime())) {
                        helper.getView(R.id.ll_visit_remark).setVisibility(View.GONE);
                        break;
                    }
                    Date endTime = TimeUtil.getDateByFormat(timeLineVisitBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                    helper.getView(R.id.ll_visit_remark).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_visit_remark_date, TimeUtil.getStringByFormat(endTime, "yyyy/MM/dd"))
                            .setText(R.id.tv_visit_remark_time, TimeUtil.getStringByFormat(endTime, "HH:mm"))
                            .setText(R.id.tv_visit_doctor_remark, timeLineVisitBean.getRemark())
                            .setText(R.id.tv_visit_doctor_suggest, suggestionLabel(timeLineVisitBean.getDoctorSuggest()));
                }
                break;
            }
            case 4:{

                // The type string picks the row's content: "patientAttr" shows the illness form,
                // anything else shows a single remark text.
                TimeLineApptAttrBean timeLineApptAttrBean = (TimeLineApptAttrBean)timeLineBean;
                String type = timeLineApptAttrBean.getType();
                String remarkStr = timeLineApptAttrBean.getRemark();
                // The row is stamped with the bean's creation date, split into date and time like
                // the other rows.
                Date endTime = TimeUtil.getDateByFormat(timeLineApptAttrBean.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_visit_remark_date, TimeUtil.getStringByFormat(endTime, "yyyy/MM/dd"))
                        .setText(R.id.tv_visit_remark_time, TimeUtil.getStringByFormat(endTime, "HH:mm"));
                helper.addOnClickListener(R.id.tv_detail);

                // INVISIBLE rather than GONE keeps the space of the lower line on the last row
                // while hiding it.
                if (timeLineApptAttrBean.isLast()) {
                    helper.getView(R.id.tv_down_line).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.tv_down_line).setVisibility(View.VISIBLE);
                }

                // Both containers are toggled in each branch so a holder reused between form rows
                // and remark rows shows only one of them.
                if ("patientAttr".equals(type)) {
                    helper.getView(R.id.ll_remark).setVisibility(View.GONE);
                    helper.getView(R.id.ll_attr).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_title, "病情描述");
                    // 获取关联的图片url
                    final AttrImageAdapter mAdapterMedicine = new AttrImageAdapter();
                    // Fresh adapters per bind mean images from the holder's previous item are
                    // never carried over; the lists start empty until a picture result arrives.
                    final AttrImageAdapter mAdapterPre = new AttrImageAdapter();
                    // Each list gets its own horizontal, non-reversed layout manager, since a
                    // layout manager can serve only one RecyclerView.
                    LinearLayoutManager managerMe = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    LinearLayoutManager managerPre = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

                    ((RecyclerView)helper.getView(R.id.rv_medicine)).setLayoutManager(managerMe);
                    ((RecyclerView)helper.getView(R.id.rv_prescription)).setLayoutManager(managerPre);
                    ((RecyclerView)helper.getView(R.id.rv_medicine)).setAdapter(mAdapterMedicine);
                    ((RecyclerView)helper.getView(R.id.rv_prescription)).setAdapter(mAdapterPre);

                    // A new EventManager and new image adapters are made on every bind of a
                    // patientAttr item, and the row's earlier listeners end. Both subscriptions
                    // are registered before the picture requests further down are sent, each for
                    // this item's attrId only.
                    EventManager mBaseCallback = new EventManager();
                    // Keying by holder means a reused holder replaces its old manager; clearing
                    // the old one stops results for its earlier item from writing into this row's
                    // views.
                    EventManager earlier = picListeners.put(helper, mBaseCallback);
                    if (earlier != null) {
                        earlier.clear();
                    }


                    // The key is the event name plus this item's attrId, so results for other
                    // rows' items are not delivered here.
                    mBaseCallback.subscribe("getApptPicByTypeMedicine" + timeLineApptAttrBean.getAttrId(), new rx.functions.Action1() {
                        @Override
                        public void call(final Object data) {

                            // The event payload is expected to be the raw response text; a
                            // non-String payload fails this cast.
                            onMedicinePicsResult((String)data);
                        }

                        public void onMedicinePicsResult(String result) {

                            LogUtils.logi("getApptPicByTypeMedicine" + result);
                            try {
                                // The response is an object with a string "status" and a "result"
                                // holding the picture list as JSON; a status other than "200"
                                // leaves the row unchanged.
                                JSONObject object = new JSONObject(result);
                                String status = object.getString("status");
                                if ("200".equals(status)) {
                                    // Gson returns null for a null or empty result string, which
                                    // hides the medicine list below.
                                    GetPicResBean bean = new Gson().fromJson(object.getString("result"), GetPicResBean.class);
                                    if (bean == null) {
                                        helper.getView(R.id.rv_medicine).setVisibility(View.GONE);
                                        return;
                                    }
                                    // A new list per result, so each response replaces the shown
                                    // images rather than adding to them.
                                    List<LocalMedia> medicineImages = new ArrayList<>();
                                    List<GetPicResBean.PicListBean> beanList =
                                            bean.getPicList();
                                    if (beanList != null && beanList.size() > 0) {
                                        if (medicineImages != null) {
                                            medicineImages.clear();
                                        } else {
                                            medicineImages = new ArrayList<>();
                                        }
                                        // Each picture becomes one LocalMedia whose index i
                                        // matches its adapter position, which the preview opens
                                        // at.
                                        for (int i = 0; i < beanList.size(); i++) {
                                            GetPicResBean.PicListBean pb = beanList.get(i);
                                            LocalMedia media = new LocalMedia();
                                            // The image address is the base URL from
                                            // ServerAddress.getBaseUrl(4) joined directly to the
                                            // file name, with no separator added here.
                                            media.b(ServerAddress.getBaseUrl(4) + pb.getFileName());
                                            media.a(i);
                                            medicineImages.add(media);
                                        }
                                        // replaceData swaps the whole data set of this bind's
                                        // medicine adapter and refreshes its list.
                                        mAdapterMedicine.replaceData(medicineImages);
                                        final List<LocalMedia> finalMedicineImages = medicineImages;
                                        // The listener holds the list just built, so a tap opens
                                        // the preview on exactly the images shown.
                                        mAdapterMedicine.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // 触发图片大图查看
                                                if (finalMedicineImages != null && finalMedicineImages.size() > 0) {
                                                    // Opens the full-screen preview on the activity,
                                                    // starting at the tapped image's position.
                                                    com.luck.picture.lib.PictureSelector.create(activity)
                                                            .externalPicturePreview(position, finalMedicineImages);
                                                }
                                            }
                                        });
                                    } else {
                                        // An empty or missing picture list hides the list instead
                                        // of showing an empty strip.
                                        helper.getView(R.id.rv_medicine).setVisibility(View.GONE);
                                    }

                                }
                            } catch (JSONException e) {
                                // A malformed response is logged and leaves the row as it was.
                                e.printStackTrace();
                            }
                        }
                    });
                    // Same handling as the medicine handler, for prescription pictures filling the
                    // prescription list and preview.
                    mBaseCallback.subscribe("getApptPicByTypePrescription" + timeLineApptAttrBean.getAttrId(), new rx.functions.Action1() {
                        @Override
                        public void call(final Object data) {

                            onPrescriptionPicsResult((String)data);
                        }

                        public void onPrescriptionPicsResult(String result) {

                            LogUtils.logi("getApptPicByTypePrescription" + result);
                            try {
                                JSONObject object = new JSONObject(result);
                                String status = object.getString("status");
                                if ("200".equals(status)) {
                                    // As above, Gson yields null for a null or empty result, and
                                    // the prescription list is then hidden.
                                    GetPicResBean bean = new Gson().fromJson(object.getString("result"), GetPicResBean.class);
                                    if (bean == null) {
                                        helper.getView(R.id.rv_prescription).setVisibility(View.GONE);
                                        return;
                                    }
                                    List<LocalMedia> pImgList = new ArrayList<>();
                                    List<GetPicResBean.PicListBean> beanList =
                                            bean.getPicList();
                                    if (beanList != null && beanList.size() > 0) {
                                        if (pImgList != null) {
                                            pImgList.clear();
                                        } else {
                                            pImgList = new ArrayList<>();
                                        }
                                        for (int i = 0; i < beanList.size(); i++) {
                                            GetPicResBean.PicListBean pb = beanList.get(i);
                                            LocalMedia media = new LocalMedia();
                                            media.b(ServerAddress.getBaseUrl(4) + pb.getFileName());
                                            media.a(i);
                                            pImgList.add(media);
                                        }
                                        // The prescription list is refilled with only this
                                        // response's images.
                                        mAdapterPre.replaceData(pImgList);
                                        final List<LocalMedia> finalPImgList = pImgList;
                                        mAdapterPre.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                                if (finalPImgList != null && finalPImgList.size() > 0) {
                                                    com.luck.picture.lib.PictureSelector.create(activity).externalPicturePreview(position, finalPImgList);
                                                }
                                            }
                                        });
                                    } else {
                                        helper.getView(R.id.rv_prescription).setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // 病情描述section
                    String attrId = timeLineApptAttrBean.getAttrId();
                    // These answers arrive as strings; several fields use "0" to mean no and a
                    // non-empty other value to mean yes, with the details in a companion field.
                    String illnessTime = timeLineApptAttrBean.getIllnessTime();    // 多久
                    String symptom = timeLineApptAttrBean.getSymptom();    // 病症，症状
                    String isVisit = timeLineApptAttrBean.getIsVisit();         // 是否就医过
                    String visitInfo = timeLineApptAttrBean.getVisitInfo();
                    String diseaseData = timeLineApptAttrBean.getDiseaseData();
                    String prescription = timeLineApptAttrBean.getPrescription();    // 有无处方
                    String prescriptionInfo = timeLineApptAttrBean.getPrescriptionInfo();    // 处方详情文字
                    String pastDisease = timeLineApptAttrBean.getPastDisease();      // 是否有既往病史
                    String pastDiseaseInfo = timeLineApptAttrBean.getPastDiseaseInfo();       // 既往病史详情
                    String allergicHistory = timeLineApptAttrBean.getAllergicHistory();  // 是否过敏
                    String allergicInfo = timeLineApptAttrBean.getAllergicInfo();  // 过敏史
                    String complain = timeLineApptAttrBean.getComplain();  // 病情描述
                    String helpInfo = timeLineApptAttrBean.getHelpInfo();  // 求助

                    String title = timeLineApptAttrBean.getTitle();    // 标题，病情描述or个人笔记or诊后记录

                    // An empty answer and a "0" answer both show "无".
                    if (!TextUtils.isEmpty(isVisit)) {
                        helper.getView(R.id.tv_history_hospital).setVisibility(View.VISIBLE);
                        // A "0" means no earlier hospital visit.
                        if ("0".equals(isVisit)) {
                            helper.setText(R.id.tv_history_hospital, "无");
                        } else {
                            // Any non-empty isVisit other than "0" requires visitInfo to be JSON.
                            // Gson returns null for a null or empty string, and "无" is then
                            // shown.
                            AnswerHasVisitBean ab = new Gson().fromJson(visitInfo, AnswerHasVisitBean.class);
                            if (ab == null) {
                                helper.setText(R.id.tv_history_hospital, "无");
                            } else {
                                helper.setText(R.id.tv_history_hospital, ab.getHospitalName() + "\t" +
                                        ab.getDepartmentName());
                            }
                        }

                    } else {
                        helper.setText(R.id.tv_history_hospital, "无");
                    }

                    // 开过病例
                    if (!TextUtils.isEmpty(diseaseData)) {
                        // A "0" or empty value shows "无" and hides the list; any other value
                        // requests the "disease" pictures and shows the list, empty until a result
                        // arrives.
                        if ("0".equals(diseaseData)) {
                            helper.setText(R.id.tv_medicine, "无");
                            helper.getView(R.id.rv_medicine).setVisibility(View.GONE);
                        } else {
                            // 获取关联的图片url
                            DoctorApi.getInstance().checkNetwork().getApptPicByType(attrId, "disease");
                            // The text is cleared so the pictures stand alone for this answer.
                            helper.setText(R.id.tv_medicine, "");
                            // The list is shown before any result arrives and is hidden again by
                            // the handler if the response has no pictures.
                            helper.getView(R.id.rv_medicine).setVisibility(View.VISIBLE);

                        }
                    } else {
                        helper.setText(R.id.tv_medicine, "无");
                        helper.getView(R.id.rv_medicine).setVisibility(View.GONE);
                    }

                    // 处方文字
                    if (!TextUtils.isEmpty(prescription)) {
                        // Three codes are handled: "0" none, "1" pictures fetched from the server,
                        // "2" the prescription written as text.
                        if ("0".equals(prescription)) {
                            helper.setText(R.id.tv_prescription, "无");
                            helper.getView(R.id.rv_prescription).setVisibility(View.GONE);
                        } else if ("1".equals(prescription)) {
                            // 获取关联的图片url
                            helper.setText(R.id.tv_prescription, "");
                            helper.getView(R.id.rv_prescription).setVisibility(View.VISIBLE);
                            // The request is sent after both subscriptions exist, so its result
                            // can reach this row's handler.
                            DoctorApi.getInstance().checkNetwork().getApptPicByType(attrId, "prescription");
                        } else if ("2".equals(prescription)) {
                            // A text prescription shows prescriptionInfo as written and no picture
                            // list.
                            helper.setText(R.id.tv_prescription, prescriptionInfo);
                            helper.getView(R.id.rv_prescription).setVisibility(View.GONE);
                        }
                    } else {
                        helper.setText(R.id.tv_prescription, "无");
                        helper.getView(R.id.rv_prescription).setVisibility(View.GONE);
                    }

                    // 既往病史
                    if (!TextUtils.isEmpty(pastDisease)) {
                        // A "0" means no past disease; any other non-empty value requires
                        // pastDiseaseInfo to be a JSON array of disease entries.
                        if ("0".equals(pastDisease)) {
                            helper.setText(R.id.tv_history_disease, "无");
                        } else {
                            // Gson yields null for a null or empty pastDiseaseInfo, and the loop
                            // below then produces an empty text.
                            List<AnswerHasPassDisease> list = new Gson().fromJson(pastDiseaseInfo, new TypeToken<List<AnswerHasPassDisease>>() {
                            }.getType());
                            StringBuilder sb = new StringBuilder();
                            // Names are appended with no separator, so entries "A" and "B" show as
                            // "AB".
                            for (int i = 0; list != null && i < list.size(); i++) {
                                AnswerHasPassDisease passDisease = list.get(i);
                                sb.append(passDisease.getPassDiseaseName());
                            }
                            helper.setText(R.id.tv_history_disease, sb.toString());
                        }

                    } else {
                        helper.setText(R.id.tv_history_disease, "无");
                    }

                    // 过敏史
                    if (!TextUtils.isEmpty(allergicHistory)) {
                        // A non-"0" answer shows allergicInfo exactly as stored.
                        if ("0".equals(allergicHistory)) {
                            helper.setText(R.id.tv_allergicHistory, "无");
                        } else {
                            helper.setText(R.id.tv_allergicHistory, allergicInfo);
                        }

                    } else {
                        helper.setText(R.id.tv_allergicHistory, "无");
                    }

                    // Each free-text answer falls back to "无" when empty.
                    if (TextUtils.isEmpty(illnessTime)) {
                        helper.setText(R.id.tv_how_long, "无");
                    } else {
                        helper.setText(R.id.tv_how_long, illnessTime);
                    }

                    // The symptom text is shown as stored, or "无" when empty.
                    if (TextUtils.isEmpty(symptom)) {
                        helper.setText(R.id.tv_disease, "无");
                    } else {
                        helper.setText(R.id.tv_disease, symptom);
                    }

                    // The help request text is shown as stored, or "无" when empty.
                    if (TextUtils.isEmpty(helpInfo)) {
                        helper.setText(R.id.tv_help, "无");
                    } else {
                        helper.setText(R.id.tv_help, helpInfo);
                    }
                    // The complaint falls back to "无" when empty, like the other free-text
                    // answers.
                    if (TextUtils.isEmpty(complain)) {
                        helper.setText(R.id.tv_description, "无");
                    } else {
                        helper.setText(R.id.tv_description, complain);
                    }

                } else {
                    // Non-form rows show only the remark container; tv_title is set only for the
                    // two known types and is left as it was for others.
                    helper.getView(R.id.ll_remark).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_attr).setVisibility(View.GONE);

                    // For a doctor record the remark holds JSON, and only its diagnosis is shown.
                    if ("doctorRecord".equals(type)) {
                        helper.setText(R.id.tv_title, "诊后记录");
                        DoctorRecordBean bean = null;
                        // Malformed JSON is caught here and leaves bean null, so the row shows an
                        // empty description instead of failing the bind.
                        try {
                            bean = new Gson().fromJson(remarkStr, DoctorRecordBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A missing record or diagnosis becomes null and is shown as empty text
                        // below.
                        remarkStr = bean != null ? bean.getDiagnosis() : null;
                    } else if ("doctorRemark".equals(type)) {
                        // A personal note shows its remark text as stored.
                        helper.setText(R.id.tv_title, "个人笔记");
                    }
                    // When remarkStr is empty the description view is cleared in this bind.
                    if (!TextUtils.isEmpty(remarkStr)) {
                        // The remark text or the diagnosis taken from it goes into the description
                        // view.
                        helper.setText(R.id.tv_visit_patient_description, remarkStr);
                    } else {
                        helper.setText(R.id.tv_visit_patient_description, "");
                    }
                }

                break;
            }
        }
    }

    /**
     * Shows one image per LocalMedia in the form's horizontal lists; an inner class so the picture
     * handlers can create it per bind.
     */
    class AttrImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

        /**
         * Every image item uses the item_attr_image_show layout.
         */
        public AttrImageAdapter() {
            super(R.layout.item_attr_image_show);
        }

        /**
         * Binding is delegated to bindImage.
         */
        @Override
        protected void convert(BaseViewHolder helper, LocalMedia item) {

            bindImage(helper, item);
        }

        /**
         * Loads the value returned by item.b() into iv_image.
         */
        protected void bindImage(BaseViewHolder helper, LocalMedia item){

            // default_img is shown while loading and on failure, Glide keeps every cached form on
            // disk, and dontAnimate turns off the fade so a reused view swaps its image at once.
            Glide.with(mContext).load(item.b()).placeholder(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.default_img).into((ImageView) helper.getView(R.id.iv_image));
        }
    }

    /**
     * Maps the doctor's suggestion code to its display text: "1" suggests an offline visit, "2" a
     * consultation, "3" no suggestion.
     */
    private String suggestionLabel(String suggest) {

        // equals on the constant means a null code is handled without a null check.
        if ("1".equals(suggest)) {
            return "建议线下";
        } else if ("2".equals(suggest)) {
            return "建议问诊";
        } else if ("3".equals(suggest)) {
            return "无建议";
        }
        // Any other code, null included, yields null, which is passed to setText for the
        // suggestion view.
        return null;
    }

    /**
     * Ends the picture listeners of all rows. The screen calls it when it closes.
     */
    public void release() {
        // Each row's EventManager is cleared so no picture result can reach a row after the screen
        // closes.
        for (EventManager listeners : picListeners.values()) {
            listeners.clear();
        }
        // Emptying the map drops the references to the view holders and their managers.
        picListeners.clear();
    }
}
