/*
 * Exercises the patients tab and the screens reached from it against the stub server, whose store
 * the tests seed and read back. row and find locate views by their text, so assertions do not
 * depend on row positions. answerDialog fills in the newest dialog, and started waits for an
 * activity start and returns its intent without launching it. patientsTab logs a doctor in and
 * opens the tab's group list. Some expected counts are computed from the store, so they follow the
 * seed data. Inserts are made while holding the store's lock, which the stub server also uses.
 */
package com.privodex.giraffe_doctor.patient;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.ui.activity.ChangeGroupGroupActivity;
import com.privodex.giraffe_doctor.ui.activity.ChangeGroupPatientActivity;
import com.privodex.giraffe_doctor.ui.activity.FVisitDetailActivity;
import com.privodex.giraffe_doctor.ui.activity.GroupPatientListActivity;
import com.privodex.giraffe_doctor.ui.activity.PatientRecordWithDoctorActivity;
import com.privodex.giraffe_doctor.ui.activity.ReferralDetailActivity;
import com.privodex.giraffe_doctor.ui.fragment.HomePatientFragment;
import com.privodex.giraffe_doctor.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.FvisitApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups, a group's patients, moving patients and a patient's records with me. */
public class GroupJobsTest extends JobTestBase {

    /** The shown row of a list that shows that text. */
    static View row(RecyclerView list, String text) {
        // Only children the RecyclerView has laid out are searched, so a row scrolled off screen
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure lists every text in the list, which shows what was on screen instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The first view under root that is of that type and, for a text view, shows that text (null: any). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // The TextView cast happens only when text is non-null, so text may be given only for
        // TextView types; any other type with a text throws ClassCastException.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // Depth-first and pre-order: the root is tested before its children, and children are
        // searched left to right. The loop condition ends at once for a view that is not a
        // ViewGroup.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        // Null means no match; callers such as answerDialog call into the result directly, so a
        // missing view fails there.
        return null;
    }

    /** Taps a view and lets the lists lay their rows out again. */
    void tap(View row) {
        row.performClick();
        pass(100);
    }

    /** Types the name into the dialog in front and taps its button. */
    static void answerDialog(String name, String button) {
        // A Button is a TextView, so the button is found by its label. The first EditText in the
        // dialog receives the name.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class, null).setText(name);
        find(dialog, TextView.class, button).performClick();
    }

    private RecyclerView patientsTab(String doctorId) {
        loggedIn(doctorId);
        MainActivity main = open(MainActivity.class, new Intent());
        // The fragment is added after the click rather than during it, so its lookup by class-name
        // tag is polled until it appears.
        main.findViewById(R.id.home_tab_referral).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomePatientFragment.class.getName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(HomePatientFragment.class.getName()).getView().findViewById(R.id.rv_patients);
    }

    /** The started screen's intent, without starting it. */
    private Intent started() {
        // A one-element array lets the lambda store the intent, because a local variable captured
        // by a lambda must stay effectively final.
        Intent[] intent = new Intent[1];
        // Each poll consumes a recorded start, and the first non-null one ends the wait and is
        // returned.
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Test
    public void groupsAreAddedRenamedAndDeleted() {
        RecyclerView groups = patientsTab("d1");
        // texts flattens each row into the group name, its member count and the ">" arrow, in list
        // order.
        waitFor(() -> texts(groups).equals(Arrays.asList("我的患者", "2", ">", "哮喘患儿", "2", ">", "新生儿随访", "0", ">")));
        View tab = groups.getRootView();
        tab.findViewById(R.id.iv_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // An empty name is rejected with a toast, and the dialog stays open for another try.
        answerDialog("", "确定");
        assertEquals("请填入群组名称", lastToast());
        assertTrue(add.isShowing());
        answerDialog("过敏患儿", "确定");
        waitFor(() -> texts(groups).contains("过敏患儿"));
        assertEquals("添加成功", lastToast());
        assertFalse(add.isShowing());

        // In edit mode a name is renamed and a group the doctor made is deleted; the default one can't be.
        tab.findViewById(R.id.tv_manager).performClick();
        waitFor(() -> texts(row(groups, "过敏患儿")).contains("删除"));
        // In edit mode the arrow becomes "≡". The default group shows no delete text, so it cannot
        // be removed.
        assertEquals(Arrays.asList("我的患者", "2", "≡"), texts(row(groups, "我的患者")));
        row(groups, "过敏患儿").findViewById(R.id.tv_group_name).performClick();
        answerDialog("", "确定");
        assertEquals("请填入群组名称", lastToast());
        answerDialog("过敏随访", "确定");
        waitFor(() -> texts(groups).contains("过敏随访"));
        assertEquals("修改成功", lastToast());
        row(groups, "过敏随访").findViewById(R.id.iv_delete).performClick();
        waitFor(() -> !texts(groups).contains("过敏随访"));
        assertEquals("删除成功", lastToast());
        // Deleting a group with patients puts them back in the default group.
        row(groups, "哮喘患儿").findViewById(R.id.iv_delete).performClick();
        // The deleted group held 2 patients, so the default group's count goes from 2 to 4.
        waitFor(() -> texts(groups).equals(Arrays.asList("我的患者", "4", "≡", "删除", "新生儿随访", "0", "≡")));
        tab.findViewById(R.id.tv_complete).performClick();
        // Leaving edit mode brings back the arrows and removes the delete texts.
        waitFor(() -> texts(groups).equals(Arrays.asList("我的患者", "4", ">", "新生儿随访", "0", ">")));
    }

    @Test
    public void aGroupShowsItsPatientsAndEachPatientsRecordsWithMe() {
        // The patient books with this doctor and with another one, as the patient app does.
        synchronized (server.store) {
            // One appointment is with this doctor (d1) and one with another doctor (d2), so the
            // record screen must filter by doctor.
            server.store.insert("appointments", appointment("a91", "d1", "2026-01-05 09:00:00", "复查肺功能"));
            server.store.insert("appointments", appointment("a92", "d2", "2026-02-05 09:00:00", "咳嗽"));
        }
        // askQuestion returns the new question's id, which is later compared with the intent of
        // the first question row.
        String asked = FvisitApi.askQuestion(server.store, "p3", "d1", "最近夜里又咳了");
        RecyclerView groups = patientsTab("d1");
        waitFor(() -> texts(groups).contains("哮喘患儿"));
        row(groups, "哮喘患儿").performClick();
        GroupPatientListActivity list = next(GroupPatientListActivity.class);
        RecyclerView patients = list.findViewById(R.id.rv_patient);
        waitFor(() -> texts(patients).containsAll(Arrays.asList("刘小雨", "赵一诺", "女")));
        assertEquals("哮喘患儿", ((android.support.design.widget.CollapsingToolbarLayout) list.findViewById(R.id.collapsing_toolbar)).getTitle());

        row(patients, "赵一诺").performClick();
        PatientRecordWithDoctorActivity records = next(PatientRecordWithDoctorActivity.class);
        // Appointment and question counts are taken from the store for p3 with d1 only. For
        // example, a91 counts and a92 does not, because its doctor is d2.
        int appts = 0;
        for (JsonObject a : server.store.where("appointments", "patientId", "p3")) {
            appts += Store.str(a, "doctorId").equals("d1") ? 1 : 0;
        }
        int questions = 0;
        for (JsonObject f : server.store.where("fvisits", "patientId", "p3")) {
            questions += Store.str(f, "doctorId").equals("d1") ? 1 : 0;
        }
        String video = "视频问诊(" + appts + ")";
        String chat = "图文问诊(" + questions + ")";
        // questions is reassigned in its loop, so it is copied into an effectively final local
        // that the lambda can read.
        int count = questions;
        waitFor(() -> texts(records.findViewById(R.id.tv_video)).contains(video) && texts(records.findViewById(R.id.tv_chat)).contains(chat));
        assertTrue(texts(records.findViewById(R.id.tv_patient_name)).contains("赵一诺"));
        records.findViewById(R.id.tv_video).performClick();
        RecyclerView apptRows = records.findViewById(R.id.rv_appt);
        waitFor(() -> texts(apptRows).contains("复查肺功能"));
        // The visit with the other doctor must not appear among this doctor's appointments.
        assertFalse(texts(apptRows).contains("咳嗽"));
        row(apptRows, "复查肺功能").performClick();
        Intent detail = started();
        assertEquals(ReferralDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a91", detail.getStringExtra("apptId"));
        // Opened from this screen, the appointment detail gets isFromConsultation set to true.
        assertTrue(detail.getBooleanExtra("isFromConsultation", false));
        records.findViewById(R.id.tv_chat).performClick();
        RecyclerView chatRows = records.findViewById(R.id.rv_fvisit);
        waitFor(() -> chatRows.getChildCount() == count);
        // The newest question comes first.
        chatRows.getChildAt(0).performClick();
        Intent question = started();
        assertEquals(FVisitDetailActivity.class.getName(), question.getComponent().getClassName());
        // Because the newest question is listed first, the first row opens the question just
        // asked.
        assertEquals(asked, question.getStringExtra("selectFVisitId"));
        tapUp(list, R.id.toolbar);
        // Tapping up on the group list screen's toolbar finishes that screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aPatientWhoAsksTheDoctorIsInTheDefaultGroup() {
        // p1 has no group with d2 before this question; after asking, p1 is expected in d2's
        // default group.
        FvisitApi.askQuestion(server.store, "p1", "d2", "孩子鼻塞一周");
        RecyclerView groups = patientsTab("d2");
        waitFor(() -> texts(groups).contains("我的患者"));
        row(groups, "我的患者").performClick();
        RecyclerView patients = next(GroupPatientListActivity.class).findViewById(R.id.rv_patient);
        waitFor(() -> texts(patients).contains("刘小雨"));
    }

    /**
     * Builds an appointment row for patient p3. apptDate is the part of start before the space.
     * The end time replaces ":00:00" with ":20:00", so a start at 09:00:00 ends at 09:20:00; a
     * start not ending in ":00:00" gets an end equal to its start.
     */
    static JsonObject appointment(String id, String doctorId, String start, String helpInfo) {
        JsonObject a = new JsonObject();
        a.addProperty("apptId", id);
        a.addProperty("doctorId", doctorId);
        a.addProperty("patientId", "p3");
        a.addProperty("apptDate", start.split(" ")[0]);
        a.addProperty("apptStartTime", start);
        a.addProperty("apptEndTime", start.replace(":00:00", ":20:00"));
        a.addProperty("apptStatus", "1");
        a.addProperty("isFinish", "1");
        a.addProperty("createDate", start);
        a.addProperty("title", "哮喘复诊");
        a.addProperty("helpInfo", helpInfo);
        a.addProperty("price", "50");
        return a;
    }

    @Test
    public void chosenPatientsMoveToThePickedGroup() {
        loggedIn("d1");
        // The group list is opened directly for group g2, skipping the patients tab.
        GroupPatientListActivity list = open(GroupPatientListActivity.class,
                new Intent().putExtra("selectGroupId", "g2").putExtra("selectGroupName", "哮喘患儿"));
        shadowOf(list).clickMenuItem(R.id.calendar);
        ChangeGroupPatientActivity choose = next(ChangeGroupPatientActivity.class);
        RecyclerView patients = choose.findViewById(R.id.rv_patients);
        waitFor(() -> texts(patients).containsAll(Arrays.asList("刘小雨", "赵一诺")));
        choose.findViewById(R.id.tv_right).performClick();
        // Confirming with no patient chosen shows a toast and stays on the chooser.
        assertEquals("请至少选择一位患者", lastToast());
        // A touch on a row's box ticks it once.
        CheckBox box = row(patients, "赵一诺").findViewById(R.id.cb_patient);
        // A DOWN followed by an UP inside the box's own bounds is a single tap on the checkbox
        // itself, not on its row.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        assertTrue(box.isChecked());
        // All are ticked, then one is unticked.
        tap(choose.findViewById(R.id.tv_all_choose));
        assertEquals("取消全选", ((TextView) choose.findViewById(R.id.tv_all_choose)).getText().toString());
        tap(row(patients, "刘小雨"));
        choose.findViewById(R.id.tv_right).performClick();
        ChangeGroupGroupActivity pick = next(ChangeGroupGroupActivity.class);
        // The chooser passes the group the patients came from to the group picker.
        assertEquals("g2", pick.getIntent().getStringExtra(ChangeGroupGroupActivity.PATIENT_OLD_GROUP_ID));
        RecyclerView groups = pick.findViewById(R.id.rv_groups);
        // In the picker each group's count carries the "人" suffix.
        waitFor(() -> texts(groups).equals(Arrays.asList("我的患者", "2人", "哮喘患儿", "2人", "新生儿随访", "0人")));
        pick.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择分组", lastToast());
        // Tapping the chosen group again unchooses it.
        tap(row(groups, "新生儿随访"));
        tap(row(groups, "新生儿随访"));
        pick.findViewById(R.id.tv_right).performClick();
        assertEquals("请选择分组", lastToast());
        // A third tap chooses the group again, so confirming now succeeds.
        tap(row(groups, "新生儿随访"));
        pick.findViewById(R.id.tv_right).performClick();
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking keeps only the CLEAR_TOP bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("修改成功", lastToast());
        assertTrue(pick.isFinishing());
        // Of the two members, one stays in g2 because it was unticked, and the other has moved to
        // g3, the group picked in the picker.
        List<String> moved = Arrays.asList(Store.str(server.store.find("groupMembers", "memberId", "m1"), "groupId"),
                Store.str(server.store.find("groupMembers", "memberId", "m2"), "groupId"));
        assertEquals(Arrays.asList("g2", "g3"), moved);
    }
}
