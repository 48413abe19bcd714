/*
 * Shows a two-item dialog asking whether a video should come from the gallery or the camera, and
 * passes the tapped item to a listener as a VideoSource. The static show method creates the
 * fragment, attaches the listener and displays it. onCreateDialog then maps list positions to enum
 * values. When no listener is set, a default listener starts the picker or camera through
 * VideoUtils from the host activity.
 */
package com.obrenor.quickblox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.obrenor.R;
import com.obrenor.quickblox.qbutils.VideoUtils;

public class VideoSourcePickDialogFragment extends DialogFragment {

    /**
     * These positions must match the item order in R.array.dlg_video_pick; the click switch
     * ignores any other index.
     */
    private static final int POSITION_GALLERY = 0;
    private static final int POSITION_CAMERA = 1;

    /**
     * Kept only in this field, not in the fragment arguments, so a fragment that the system
     * recreates starts with null here and gets the default listener in onCreateDialog.
     */
    private VideoSourcePickDialogFragment.OnVideoSourcePickedListener onVideoSourcePickedListener;

    public static void show(FragmentManager fm, VideoSourcePickDialogFragment.OnVideoSourcePickedListener onVideoSourcePickedListener) {
        VideoSourcePickDialogFragment fragment = new VideoSourcePickDialogFragment();
        fragment.setOnVideoSourcePickedListener(onVideoSourcePickedListener);
        fragment.show(fm, VideoSourcePickDialogFragment.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This fallback makes sure a tap never calls a null listener.
        if (onVideoSourcePickedListener == null) {
            onVideoSourcePickedListener = new LoggableActivityVideoSourcePickedListener(getActivity());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dlg_choose_video_from);
        builder.setItems(R.array.dlg_video_pick, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, tapping the second item gives which = 1, which sends CAMERA.
                switch (which) {
                    case POSITION_GALLERY:
                        onVideoSourcePickedListener.onVideoSourcePicked(VideoSourcePickDialogFragment.VideoSource.GALLERY);
                        break;

                    case POSITION_CAMERA:
                        onVideoSourcePickedListener.onVideoSourcePicked(VideoSourcePickDialogFragment.VideoSource.CAMERA);
                        break;
                }
            }
        });

        return builder.create();
    }

    public void setOnVideoSourcePickedListener(VideoSourcePickDialogFragment.OnVideoSourcePickedListener onVideoSourcePickedListener) {
        this.onVideoSourcePickedListener = onVideoSourcePickedListener;
    }

    /**
     * Each constructor sets only one of activity or fragment, so the other field stays null.
     */
    public static class LoggableActivityVideoSourcePickedListener implements VideoSourcePickDialogFragment.OnVideoSourcePickedListener {

        private Activity activity;
        private Fragment fragment;

        public LoggableActivityVideoSourcePickedListener(Activity activity) {
            this.activity = activity;
        }

        public LoggableActivityVideoSourcePickedListener(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onVideoSourcePicked(VideoSourcePickDialogFragment.VideoSource source) {
            switch (source) {
                case GALLERY:
                    // The fragment is checked first; when it is null, the listener was built with
                    // an activity, and the activity overload is used.
                    if (fragment != null) {
                        VideoUtils.startVideoPicker(fragment);
                    } else {
                        VideoUtils.startVideoPicker(activity);
                    }
                    break;

                case CAMERA:
                    if (fragment != null) {
                        VideoUtils.startCameraForResult(fragment);
                    } else {
                        VideoUtils.startCameraForResult(activity);
                    }
                    break;
            }
        }
    }

    public interface OnVideoSourcePickedListener {

        void onVideoSourcePicked(VideoSourcePickDialogFragment.VideoSource source);
    }

    public enum VideoSource {
        GALLERY,
        CAMERA
    }
}
