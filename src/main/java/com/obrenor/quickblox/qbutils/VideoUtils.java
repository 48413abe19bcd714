/*
 * Starts video pickers and camera capture from an activity or a fragment, and writes a JPEG
 * thumbnail beside a video file. Results come back in the caller's onActivityResult, told apart by
 * the two request codes.
 */
package com.obrenor.quickblox.qbutils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.obrenor.quickblox.constant.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoUtils {

    /**
     * Callers compare these with requestCode in onActivityResult, so they must stay distinct.
     */
    public static final int GALLERY_REQUEST_CODE = 183;
    public static final int CAMERA_REQUEST_CODE = 212;

    public static void startVideoPicker(Activity activity) {
        activity.startActivityForResult(getPickVideoIntent(), GALLERY_REQUEST_CODE);
    }

    public static void startVideoPicker(Fragment fragment) {
        fragment.startActivityForResult(getPickVideoIntent(), GALLERY_REQUEST_CODE);
    }

    public static void startCameraForResult(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), CAMERA_REQUEST_CODE);
    }

    public static void startCameraForResult(Fragment fragment) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), CAMERA_REQUEST_CODE);
    }

    private static Intent getPickVideoIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Filters the GET_CONTENT chooser to the MIME type in MimeType.VIDEO_MIME.
        intent.setType(MimeType.VIDEO_MIME);
        return intent;
    }

    public static File createThumbnail(File video) throws IOException {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        // No frame could be decoded: returns null rather than throwing, so callers must check.
        if (bitmap == null) {
            return null;
        }
        // Same directory, name plus .jpg: clip.mp4 becomes clip.mp4.jpg, replacing any existing
        // file.
        File thumbnail = new File(video.getParent(), video.getName() + ".jpg");
        FileOutputStream out = new FileOutputStream(thumbnail);
        // Quality 90 on a 0 to 100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return thumbnail;
    }
}
