package com.nathan.common.update;

import org.lzh.framework.updatepluginlib.a.UpdateStrategy;
import org.lzh.framework.updatepluginlib.d.b;

/**
 * Every update is offered in the prompt screen and downloaded in the download screen; the APK is
 * installed from that screen, never silently.
 */
public class CustomUpdateStrategy implements UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(b update) {
        return true;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return false;
    }
}
