// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: told how a
// download goes (shrunk name a).
package org.lzh.framework.updatepluginlib.a;

import java.io.File;

public interface a_2 {

    void onDownloadStart();

    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);
}
