// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: hands a
// downloaded APK to the system installer (shrunk b). From Android 7 the file is shared through the
// support library's FileProvider under the authority <package>.fileprovider.
package org.lzh.framework.updatepluginlib.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class b {

    public void install(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
