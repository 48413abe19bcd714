/*
 * Holds crop settings. The type is one of two int constants grouped by CropperType, and the
 * defaults are rectangle with width 1 and height 1.
 */
package com.jalvono.generalimagepicker;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Cropper {

    public static final int CROP_TYPE_OVAL = 100;
    public static final int CROP_TYPE_RECTANGLE = 101;

    /**
     * Source retention means CropperType exists only for compile-time lint checks and is absent at
     * run time.
     */
    @IntDef({CROP_TYPE_OVAL, CROP_TYPE_RECTANGLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CropperType {
    }

    public int cropperType = CROP_TYPE_RECTANGLE;
    public int cropperWidth = 1;
    public int cropperHeight = 1;
}
