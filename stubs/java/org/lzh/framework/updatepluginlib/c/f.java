// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: names the
// file an update's APK is downloaded to, in the cache dir (shrunk f).
package org.lzh.framework.updatepluginlib.c;

import android.content.Context;

import org.lzh.framework.updatepluginlib.d.b;

import java.io.File;

public class f {

    public File create(Context context, b update) {
        return new File(context.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
    }
}
