/*
 * Holds one app-wide int constant, the preferred preview image size of 300.
 */
package com.obrenor.constants;

public class ApplicationConstants {

    public static final int PREFERRED_IMAGE_SIZE_PREVIEW = 300;
}
