/*
 * Holds MIME type strings: wildcard image and video types, and a generic binary stream type.
 */
package com.obrenor.quickblox.constant;

public interface MimeType {
    String IMAGE_MIME = "image/*";
    String VIDEO_MIME = "video/*";
    String STREAM_MIME = "application/octet-stream";
}
