// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: decides
// which screens an update shows and whether the APK is installed as soon as it is downloaded.
package org.lzh.framework.updatepluginlib.a;

public interface UpdateStrategy {

    boolean isShowUpdateDialog(org.lzh.framework.updatepluginlib.d.b update);

    boolean isShowDownloadDialog();

    boolean isAutoInstall();
}
