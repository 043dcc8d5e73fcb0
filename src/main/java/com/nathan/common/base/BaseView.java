package com.nathan.common.base;

/**
 * What every screen's view offers its presenter.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
