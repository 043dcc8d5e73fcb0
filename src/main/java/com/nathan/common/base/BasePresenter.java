package com.nathan.common.base;

import android.app.Activity;
import android.content.Context;

import com.nathan.common.baserx.RxManager;

/**
 * A screen's presenter. The screen hands it its context and activity, then setVM gives it the view
 * and model and calls onStart, where the presenter registers its bus listeners on mRxManage.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public Activity mActivity;
    public T mView;
    public E mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    /**
     * Ends the listeners registered in onStart; called by the screen when it is destroyed.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
