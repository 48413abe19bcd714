/*
 * Callback that reports the result of taking an image: a possibly null Uri with its source flag,
 * an error message with its cause, or a cancel.
 */
package com.jalvono.generalimagepicker;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ImagePickerCallback {

    void onCompleteTakingImage(@Nullable Uri imageUri, boolean isFromCamera);

    void onErrorTakingImage(@NonNull String message, @NonNull Throwable error);

    void onCancelTakingImage();
}
