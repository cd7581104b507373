// Replacement for PictureSelector 2.x's PictureConfig (not served): the selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Several items may be picked. */
    public static final int MULTIPLE = 2;
}
