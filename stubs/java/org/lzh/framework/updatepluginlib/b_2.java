// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: the update
// configuration (shrunk name b_2): one shared instance, which every builder writes to.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;

public class b_2 {

    private static final b_2 SHARED = new b_2();

    String url;
    org.lzh.framework.updatepluginlib.a.m parser;
    org.lzh.framework.updatepluginlib.a.d checkCallback;
    org.lzh.framework.updatepluginlib.a.a_2 downloadCallback;
    Class<? extends Activity> checkActivity;
    Class<? extends Activity> downloadActivity;
    org.lzh.framework.updatepluginlib.c.i updateChecker = new org.lzh.framework.updatepluginlib.c.i();
    org.lzh.framework.updatepluginlib.c.f fileCreator = new org.lzh.framework.updatepluginlib.c.f();
    org.lzh.framework.updatepluginlib.c.e fileChecker = new org.lzh.framework.updatepluginlib.c.e();
    org.lzh.framework.updatepluginlib.c.b installer = new org.lzh.framework.updatepluginlib.c.b();
    org.lzh.framework.updatepluginlib.a.UpdateStrategy strategy;

    /** The shared configuration. */
    public static b_2 b() {
        return SHARED;
    }

    /** Sets the URL that tells the latest version. */
    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    /** Sets the parser of that URL's response. */
    public b_2 a(org.lzh.framework.updatepluginlib.a.m parser) {
        this.parser = parser;
        return this;
    }
}
