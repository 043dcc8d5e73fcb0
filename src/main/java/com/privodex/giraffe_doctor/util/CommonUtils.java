/*
 * Holds small app-wide helpers that read and write the "doctor_sp" preferences, play a bundled
 * ringtone, report the doctor's availability and read the app's own version. The push-key list is
 * stored as a JSON array under "pushKey". The loader adds this device's "UniqueID" from
 * "common_sp" to that list, stores the result and then returns it. The ringtone helper hands back
 * a prepared player, which the caller then owns. The version lookups fall back to an empty string
 * when the package info cannot be read.
 */
package com.privodex.giraffe_doctor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.app.AppApplication;
import com.privodex.giraffe_doctor.net.DoctorApi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nathan.common.commonutils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {
    /**
     * Captured once when the class loads, so every method here uses that one context.
     */
    private static Context appContext = AppApplication.getAppContext();
    private static String TAG = "CommonUtils";
    private static boolean shouldPlay;
    /**
     * Holds the list from the most recent loadPushKeys call; each load replaces it rather than
     * adding to it.
     */
    private static List<String> pushKeys = new ArrayList<>();

    /**
     * 保存pushKey列表的方法，把list转换为json存入本地
     *
     * @param list 要存放的pushKey列表
     */
    public static void savePushKeys(List<String> list) {
        Gson gson = new Gson();
        SharedPrefsUtil.putValue(appContext, "doctor_sp", "pushKey", gson.toJson(list));
    }

    /**
     * 获取pushKey列表的方法，把json读取本地并转换为list返回
     */
    public static List<String> loadPushKeys() {
        Gson gson = new Gson();
        // Gson returns null for an empty stored string, and the check below turns that into a
        // fresh list.
        pushKeys = gson.fromJson((String) SharedPrefsUtil.getValue(appContext, "doctor_sp", "pushKey", ""),
                new TypeToken<List<String>>() {
                }.getType());
        if (pushKeys == null || pushKeys.size() == 0) {
            pushKeys = new ArrayList<>();
        }
        // The device id is added only when it is absent, so repeated loads keep one copy. For
        // example, stored ["a"] with id "b" becomes ["a","b"], and a second load leaves it
        // unchanged.
        String uniqueId = "" + (String) SharedPrefsUtil.getValue(appContext, "common_sp", "UniqueID", "");
        if (!pushKeys.contains(uniqueId)) {
            pushKeys.add(uniqueId);
        }
        // The merged list is written back and then parsed again, so the returned list matches
        // exactly what is now stored.
        String jsonString = gson.toJson(pushKeys);
        SharedPrefsUtil.putValue(appContext, "doctor_sp", "pushKey", jsonString);
        pushKeys = gson.fromJson((String) SharedPrefsUtil.getValue(appContext, "doctor_sp", "pushKey", ""),
                new TypeToken<List<String>>() {
                }.getType());
        LogUtils.logi(TAG + " 读取本地pushKeyList=" + jsonString);
        return pushKeys;
    }

    /**
     * Returns null when the raw resource cannot be prepared. Otherwise it returns a prepared
     * player that starts only under the normal ringer mode, and the caller must stop and release
     * it.
     */
    public static MediaPlayer playRingtone(Activity activity) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        shouldPlay = true;
        // Any ringer mode other than normal clears the flag, but the player is still built,
        // prepared and returned either way.
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            shouldPlay = false;
        }
        /**
         * 播放铃声
         */
        MediaPlayer mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds to the start on completion without restarting, so a later start() plays
                // the sound again from the beginning.
                mp.seekTo(0);
            }
        });

        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(
                R.raw.music1);
        try {
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mMediaPlayer.setVolume(0.5f, 0.5f);
            mMediaPlayer.prepare();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            // The player is released and nulled on failure, so the caller gets null rather than an
            // unprepared player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        } finally {
            try {
                // Closed in finally, so the resource descriptor is freed whether or not
                // preparation succeeded.
                afd.close();
            } catch (IOException e) {
                Log.w(TAG, e);
            }
        }

        // A phone set to silent or vibrate gets the player unstarted.
        if (mMediaPlayer != null && shouldPlay) {
            mMediaPlayer.start();
        }

        return mMediaPlayer;
    }

    /**
     * true calls startConsultation and false calls doctorNotAvailable, each with the id stored
     * under "doctorId" in "doctor_sp".
     */
    public static void updateDoctorStatus(boolean status) {
        if (status) {
            DoctorApi.getInstance().checkNetwork().startConsultation((String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp", "doctorId", ""));
        } else {
            DoctorApi.getInstance().checkNetwork().doctorNotAvailable((String) SharedPrefsUtil.getValue(AppApplication.getAppContext(), "doctor_sp", "doctorId", ""));
        }
    }

    /**
     * 获取当前程序的版本号
     */
    public static String getVersionCode(Context ctx) {
        //获取packagemanager的实例
        String versionCode = "";
        // On NameNotFoundException the result stays "". Otherwise the numeric versionCode is
        // turned into text; for example, 12 becomes "12".
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packInfo.versionCode +"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Does the same package lookup as getVersionCode but returns the versionName text, or "" when
     * the lookup throws.
     */
    public static String getVersionName(Context ctx) {
        //获取packagemanager的实例
        String versionCode = "";
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packInfo.versionName ;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
