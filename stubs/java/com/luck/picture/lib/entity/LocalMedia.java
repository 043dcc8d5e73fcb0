// Stand-in for PictureSelector 2.0.7 (com.luck.picture.lib), which no registry serves:
// a picture's path and its place in its list, under the shrunk names the callers use.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private int position;

    /** Sets the path (a file path or a URL). */
    public void b(String path) {
        this.path = path;
    }

    /** The path. */
    public String b() {
        return path;
    }

    /** Sets the picture's index in its list. */
    public void a(int position) {
        this.position = position;
    }
}
