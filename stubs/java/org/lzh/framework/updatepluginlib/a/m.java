// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: turns the
// update URL's response into an update (shrunk name m).
package org.lzh.framework.updatepluginlib.a;

public interface m {

    org.lzh.framework.updatepluginlib.d.b a(String response) throws Exception;
}
