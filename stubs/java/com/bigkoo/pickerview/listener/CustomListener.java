// Stand-in for Android-PickerView 3.2.7 (com.bigkoo.pickerview), which no registry serves:
// receives the root of the caller's picker layout once the picker is built.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
