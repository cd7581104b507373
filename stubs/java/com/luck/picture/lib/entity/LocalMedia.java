// Replacement for PictureSelector 2.x's LocalMedia (not served): one picked item.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Nothing is compressed: the same as getPath(). */
    public String getCompressPath() {
        return path;
    }
}
