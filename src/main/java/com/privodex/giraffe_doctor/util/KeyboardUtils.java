/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager; one variant
 * waits 500 ms before showing it.
 */
package com.privodex.giraffe_doctor.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtils {

    public static void showKeyboardDelayed(final EditText editText, final Context context) {
        // A one-shot Timer. The task cancels the timer when it fires, so the timer's background
        // thread ends, and the input-manager calls run on that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 2);
                // The toggle flips the keyboard's current visibility, so the end result depends on
                // whether showSoftInput has already opened it.
                inputManager.toggleSoftInput(2, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
    }

    public static void showKeyboard(final EditText editText, final Context context) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 2);
        inputManager.toggleSoftInput(2, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(final EditText editText, final Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the EditText's window token, so it has an effect only while the
        // view is attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
