// Stand-in for UpdatePlugin 3.0.x (org.lzh.framework.updatepluginlib), which no registry serves: told how a
// check ends (shrunk name d).
package org.lzh.framework.updatepluginlib.a;

public interface d {

    void noUpdate();

    void onCheckError(Throwable t);

    /** The user closed the update prompt without updating. */
    void onUserCancel();
}
