/*
 * Exercises MainActivity against the StubServer: tab switching, the double-Back exit, an expired
 * or replaced session, the logout dialogs and the error toasts. Most tests first call
 * loggedIn("d1") so that a session exists. tapDialog and find locate dialog buttons by their text.
 */
package com.privodex.giraffe_doctor.account;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privodex.giraffe_doctor.JobTestBase;
import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.privodex.giraffe_doctor.ui.activity.LoginActivity;
import com.privodex.giraffe_doctor.ui.fragment.HomeHallFragment;
import com.privodex.giraffe_doctor.ui.fragment.HomePatientFragment;
import com.privodex.giraffe_doctor.ui.fragment.HomeProfileFragment;
import com.privodex.giraffe_doctor.ui.home.MainActivity;
import com.privodex.giraffe_doctor.util.SharedPrefsUtil;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.net.ConnectivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving, the tabs, the profile, a lost session and the error toasts. */
public class MainScreenJobsTest extends JobTestBase {

    /**
     * Looks fragments up by a tag equal to their class name, returning null until one has been
     * added.
     */
    private Fragment shown(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void tabsSwitchFragmentsAndProfileLoads() {
        loggedIn("d1");
        MainActivity main = open(MainActivity.class, new Intent());
        // The hall fragment is the one shown first.
        assertTrue(shown(main, HomeHallFragment.class).isVisible());
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.findViewById(R.id.home_tab_answer).performClick();
        // Waits until the profile fragment exists and has loaded the doctor name 王明 from the
        // server.
        waitFor(() -> shown(main, HomeProfileFragment.class) != null && "王明".equals(((TextView) shown(main,
                HomeProfileFragment.class).getView().findViewById(R.id.tv_doctor_name)).getText().toString()));
        Fragment profile = shown(main, HomeProfileFragment.class);
        assertFalse(shown(main, HomeHallFragment.class).isVisible());
        // home_tab_referral shows HomePatientFragment and hides the profile fragment.
        bar.findViewById(R.id.home_tab_referral).performClick();
        waitFor(() -> shown(main, HomePatientFragment.class) != null && shown(main, HomePatientFragment.class).isVisible());
        assertFalse(profile.isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        loggedIn("d1");
        MainActivity main = open(MainActivity.class, new Intent());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back only shows this toast.
        assertEquals("再按一次返回键退出应用", lastToast());
        // Passing 2100 ms moves past the two-second window, so the next Back counts as a first
        // press again. The third Back, right after it, finishes the screen.
        pass(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Taps the button with that word on the dialog in front. */
    static void tapDialog(String word) {
        // Requires the latest dialog to be showing, then clicks the first view found whose text
        // equals the word. If none matches, find returns null and the click throws.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.view.View button = find(dialog.getWindow().getDecorView(), word);
        button.performClick();
    }

    /**
     * Searches depth first, the view itself before its children. It returns the first TextView,
     * buttons included, whose text is exactly the word, or null.
     */
    private static android.view.View find(android.view.View view, String word) {
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void expiredSessionIsCreatedAgain() {
        loggedIn("d1");
        String before = (String) SharedPrefsUtil.getValue(app, "doctor_sp", "createSession", "");
        // Marks d1's session ended on the server. Opening MainActivity must then replace the
        // stored session reply with a new one carrying status 200 and toast 登录已失效.
        server.store.find("sessions", "userId", "d1").addProperty("ended", true);
        open(MainActivity.class, new Intent());
        waitFor(() -> !before.equals(SharedPrefsUtil.getValue(app, "doctor_sp", "createSession", "")));
        assertTrue(((String) SharedPrefsUtil.getValue(app, "doctor_sp", "createSession", "")).contains("\"status\":\"200\""));
        assertTrue(ShadowToast.showedToast("登录已失效"));
    }

    @Test
    public void unknownSessionWithoutDoctorAsksToLogInAgain() {
        // Without loggedIn no doctor is stored, so MainActivity shows the re-login dialog. Tapping
        // 确定 leads to login and finishes the main screen.
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的登录已失效，请重新登录"));
        tapDialog("确定");
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginOnAnotherDeviceLogsThisOneOut() throws Exception {
        loggedIn("d1");
        // The same doctor logs in on another device, whose app opens its own session.
        okhttp3.Response other = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "session/createSession")
                .post(new okhttp3.FormBody.Builder().add("userId", "d1").add("tabletCode", "tablet-2")
                        .add("tag", "tablet-2").add("role", "1").add("type", "1").build()).build()).execute();
        // Closing the response releases its connection; only the server-side session for tablet-2
        // matters here.
        other.close();
        open(MainActivity.class, new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号在另一地点登录，您已经被下线"));
        // The read defaults to true, so false proves the app wrote serviceisworking as false.
        assertFalse((Boolean) SharedPrefsUtil.getValue(app, "doctor_sp", "serviceisworking", true));
        tapDialog("重新登录");
        next(LoginActivity.class);
    }

    @Test
    public void networkAndServerErrorsAreToasted() {
        loggedIn("d1");
        // An unknown config code gets the server's message 没有该配置 toasted.
        DoctorApi.getInstance().getConfigValue("no-such-code");
        waitFor(() -> "没有该配置".equals(lastToast()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        // With no active network, checkNetwork toasts at once, so no waiting is needed.
        network.setActiveNetworkInfo(null);
        DoctorApi.getInstance().checkNetwork();
        assertEquals("当前网络不可用,请检查网络设置", lastToast());
        // Once the server is stopped, requests fail to connect and the app toasts 暂时无法连接服务器.
        server.stop();
        DoctorApi.getInstance().getConfigValue("doctorAT");
        waitFor(() -> "暂时无法连接服务器".equals(lastToast()));
    }
}
