/*
 * Runs the same setup as BaseActivity each time the fragment's view is created: inflate, bind,
 * build the presenter and model from the type arguments, then call the three hooks. A fragment can
 * create its view more than once, so the earlier presenter is destroyed before a new one replaces
 * it.
 */
package com.nathan.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates the layout, binds the views, creates the presenter and the
 * model named by the type arguments, then calls initPresenter, initView and setListener.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment
        implements View.OnClickListener {
    public T mPresenter;
    public E mModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
            mPresenter.mActivity = getActivity();
        }
        initPresenter();
        initView();
        setListener();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    protected abstract void setListener();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings along with the view; onCreateView binds them again if the view is
        // rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
