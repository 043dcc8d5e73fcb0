/*
 * Wraps Android SharedPreferences so callers can read, write, remove and clear values by file name
 * and key. putValue and getValue choose the typed call from the runtime type of the value or
 * default. Every write goes through SpEditorCompat, which uses apply when it can and commit
 * otherwise. spFilesPath is computed once, when the class loads, from the external storage state.
 */
package com.privodex.giraffe_doctor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.privodex.giraffe_doctor.app.AppApplication;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *  功能:Sharedpreferences 辅助工具类
 *
 */
public class SharedPrefsUtil {
    /**
     * When external storage is MEDIA_MOUNTED this uses the app's external files directory for
     * SpFiles, whose absolute path has no trailing slash; otherwise it builds filesDir plus a
     * separator plus "SpFiles/", which keeps the slash.
     */
    public static final String spFilesPath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
            AppApplication.getInstance().getExternalFilesDir("SpFiles/").getAbsolutePath() :
            AppApplication.getInstance().getFilesDir() + File.separator + "SpFiles/";

    /**
     * Supported types are String, Integer, Boolean, Float and Long; anything else, including null
     * or a Double such as 3.5, writes an empty string under the key.
     */
    public static void putValue(Context context, String spFileName, String key, Object object){
        SharedPreferences.Editor editor = getPrefs(context, spFileName).edit();
        if(object instanceof String){
            editor.putString(key, (String)object);
        }else if(object instanceof Integer){
            editor.putInt(key, (Integer) object);
        }else if(object instanceof Boolean){
            editor.putBoolean(key, (Boolean) object);
        }else if(object instanceof Float){
            editor.putFloat(key, (Float) object);
        }else if(object instanceof Long){
            editor.putLong(key, (Long) object);
        }else{
            editor.putString(key, "");
        }
        SpEditorCompat.apply(editor);
    }
    /**
     * 得到保存的数据
     */
    public static Object getValue(Context context, String spFileName, String key, Object defaultObject) {
        // The default's type picks the getter, so a default of 0 reads an int. A null or
        // unsupported default returns null. If the stored value has a different type,
        // SharedPreferences throws ClassCastException.
        SharedPreferences sp = getPrefs(context, spFileName);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }else {
            return null;
        }
    }
    public static void remove(Context context, String spFileName, String key) {
        SharedPreferences.Editor editor = getPrefs(context, spFileName).edit();
        editor.remove(key);
        SpEditorCompat.apply(editor);
    }
    public static void clear(Context context, String spFileName) {
        SharedPreferences.Editor editor = getPrefs(context, spFileName).edit();
        editor.clear();
        SpEditorCompat.apply(editor);
    }

    /**
     * MODE_PRIVATE keeps the file to this app; each call looks the file up by name through the
     * given context.
     */
    private static SharedPreferences getPrefs(Context context, String spFileName){
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
    }
    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SpEditorCompat {
        /**
         * Looked up once when SpEditorCompat loads; it is null if Editor has no apply method,
         * which sends every write to commit.
         */
        private static final Method applyMethod = lookupApplyMethod();
        private static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    // Returning here stops commit from also running after a successful apply; any
                    // reflection failure falls through to commit.
                    return;
                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
            editor.commit();
        }
    }
}
