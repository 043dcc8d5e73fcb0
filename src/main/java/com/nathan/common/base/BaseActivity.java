/*
 * Gives each screen one setup order in onCreate: a new RxManager, the layout from getLayoutId,
 * bound views, and a presenter and model that TUtil builds from the class's two type arguments,
 * then initPresenter, initView and setListener. The presenter gets this activity as its context
 * before initPresenter runs. onDestroy closes the loading dialog, ends the screen's bus listeners
 * and then calls the presenter's onDestroy.
 */
package com.nathan.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.nathan.common.baserx.RxManager;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, creates the presenter and the model
 * named by the type arguments, then calls initPresenter, initView and setListener in that order.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity
        implements View.OnClickListener {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any subclass hook runs, so initView and setListener can already add
        // listeners to it.
        mRxManager = new RxManager();
        setContentView(getLayoutId());
        // Binding has to come after setContentView, because the annotated views are looked up in
        // the layout that was just set.
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        // TUtil returns null when the class gives no usable type argument, so a screen without a
        // presenter still starts.
        if (mPresenter != null) {
            mPresenter.mContext = this;
            mPresenter.mActivity = this;
        }
        initPresenter();
        initView();
        setListener();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void setListener();

    @Override
    public void onClick(View v) {
    }

    /**
     * Lets the layout draw under a translucent status bar.
     */
    public void SetTranslanteBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * The action bar's up arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startProgressDialog() {
        startProgressDialog("加载中");
    }

    public void startProgressDialog(String msg) {
        // One dialog is made and then reused. setCancelable(false) stops the back key and outside
        // touches from closing it, so only stopProgressDialog does. Each later call only swaps the
        // message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        // Does nothing when no dialog was ever made or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        stopProgressDialog();
        mRxManager.clear();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
