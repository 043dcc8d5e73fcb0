// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: the
// update model (shrunk name b), with the shrunk setters its caller uses.
package org.lzh.framework.updatepluginlib.d;

public class b {

    private String updateUrl;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private boolean forced;
    private boolean ignore;
    private String md5;

    /** Sets the APK's download URL. */
    public void b(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /** Sets the version code. */
    public void a(int versionCode) {
        this.versionCode = versionCode;
    }

    /** Sets the version name. */
    public void c(String versionName) {
        this.versionName = versionName;
    }

    /** Sets the text telling what is new. */
    public void a(String updateContent) {
        this.updateContent = updateContent;
    }

    /** Sets whether the update is forced. */
    public void b(boolean forced) {
        this.forced = forced;
    }

    /** Sets whether the user may ignore this version. */
    public void a(boolean ignore) {
        this.ignore = ignore;
    }

    /** Sets the APK's MD5. */
    public void d(String md5) {
        this.md5 = md5;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public String getMd5() {
        return md5;
    }
}
