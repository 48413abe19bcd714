/*
 * Gets an image from the camera or gallery, can crop it, and delivers it to a callback as a PNG
 * file in the cache directory. The host builds it with newInstance and the crop setters, then
 * calls captureImageFromCamera or selectImageFromGallery. Because those intents are started on the
 * activity, not the fragment, the host must forward its own permission and activity results to
 * processPermissionResults and processActivityResult. Results reach the callback until
 * removeCallbacks clears it.
 */
package com.jalvono.generalimagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.jalvono.generalbase.MarshMallowHelper;

import java.io.File;
import java.io.FileOutputStream;

public class ImagePickerFragment extends Fragment {

    private static final int REQUEST_CAMERA = 201;
    private static final int REQUEST_GALLERY = 202;

    private ImagePickerCallback callback;
    private MarshMallowHelper marshMallowHelper;
    private final Cropper cropper = new Cropper();
    private boolean cropEnabled;

    public static ImagePickerFragment newInstance(ImagePickerCallback callback, MarshMallowHelper marshMallowHelper) {
        ImagePickerFragment fragment = new ImagePickerFragment();
        fragment.callback = callback;
        fragment.marshMallowHelper = marshMallowHelper;
        return fragment;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * crop divides by the width, and by the height when it has to shrink the height, so a zero in
     * either can throw ArithmeticException.
     */
    public void setCropAspectRatio(int width, int height) {
        cropper.cropperWidth = width;
        cropper.cropperHeight = height;
    }

    public void setCropType(@Cropper.CropperType int type) {
        cropper.cropperType = type;
    }

    public void captureImageFromCamera(AppCompatActivity activity) {
        // The camera starts only when the helper reports the permission as granted. Otherwise
        // processPermissionResults, once it is handed REQUEST_CAMERA, calls this method again.
        if (marshMallowHelper.isPermissionGranted(activity, REQUEST_CAMERA, Manifest.permission.CAMERA)) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    public void selectImageFromGallery(AppCompatActivity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public void processPermissionResults(int requestCode, int[] grantResults, AppCompatActivity activity) {
        // Only camera requests are handled here. A grant restarts the capture, and a denial
        // reports a SecurityException that names the camera permission.
        if (requestCode != REQUEST_CAMERA || callback == null) return;
        if (marshMallowHelper.checkGrantResults(grantResults)) {
            captureImageFromCamera(activity);
        } else {
            callback.onErrorTakingImage("Camera permission denied", new SecurityException(Manifest.permission.CAMERA));
        }
    }

    public void processActivityResult(int requestCode, int resultCode, Intent data, AppCompatActivity activity) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || callback == null) return;
        // A cancelled pick, or one with no result intent, goes to onCancelTakingImage rather than
        // to the error path.
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onCancelTakingImage();
        } else {
            try {
                // The camera intent names no output file, so the camera result is the bitmap in
                // the data extra. Gallery results are decoded from the returned content URI. Any
                // exception here, or while writing the file, goes to onErrorTakingImage.
                Bitmap bitmap = requestCode == REQUEST_CAMERA ? (Bitmap) data.getExtras().get("data")
                        : MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
                if (cropEnabled) bitmap = crop(bitmap);
                // The timestamp in the file name gives each pick its own file unless two picks
                // fall in the same millisecond. The boolean passed to the callback tells whether
                // the image came from the camera.
                File file = new File(activity.getCacheDir(), "image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                callback.onCompleteTakingImage(Uri.fromFile(file), requestCode == REQUEST_CAMERA);
            } catch (Exception e) {
                callback.onErrorTakingImage("Could not read the image", e);
            }
        }
    }

    private Bitmap crop(Bitmap source) {
        int w = source.getWidth();
        // Integer math keeps the full width and derives the height from the ratio, falling back to
        // the full height when that would be too tall. Example: an 800x600 source at ratio 1:1
        // gives h=800, which is more than 600, so h=600 and w=600.
        int h = w * cropper.cropperHeight / cropper.cropperWidth;
        if (h > source.getHeight()) {
            h = source.getHeight();
            w = h * cropper.cropperWidth / cropper.cropperHeight;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (cropper.cropperType == Cropper.CROP_TYPE_OVAL) {
            Path oval = new Path();
            oval.addOval(new RectF(0, 0, w, h), Path.Direction.CW);
            canvas.clipPath(oval);
        }
        // The offsets are zero or negative, so the source is drawn centred and its overflow falls
        // outside the result. With the oval clip, only the inscribed ellipse is painted. In the
        // example the x offset is (600-800)/2 = -100 and the y offset is 0.
        canvas.drawBitmap(source, (w - source.getWidth()) / 2f, (h - source.getHeight()) / 2f, null);
        return result;
    }

    public void removeCallbacks() {
        // After this, both process methods return early, so results that arrive later are ignored.
        callback = null;
    }
}
