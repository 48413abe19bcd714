/*
 * Runtime permission helper for fragments and activities. On API 23 and above it checks each
 * requested permission, asks the host for only the missing ones under the caller's request code,
 * and returns false while that request is pending. checkGrantResults then examines the results
 * array the permission callback delivers. Below API 23 it returns true without checking anything.
 */
package com.jalvono.generalbase;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MarshMallowHelper {

    @Inject
    public MarshMallowHelper() {
    }

    /**
     * Returns true when every permission is already granted or the SDK is below 23; otherwise
     * requests only the missing subset, e.g. args {CAMERA, LOCATION} with only CAMERA granted
     * requests just LOCATION and returns false.
     */
    public boolean isPermissionGranted(Fragment mFragment, int requestCode, String... args) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String arg: args) {
                if (ContextCompat.checkSelfPermission(mFragment.getActivity(), arg) == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.e("Permission is granted");
                } else {
                    DebugLog.e("Permission is revoked");
                    permissions.add(arg);
                }
            }

            if (!permissions.isEmpty()) {
                // The outcome reaches the fragment's onRequestPermissionsResult with this same
                // requestCode.
                mFragment.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
                return false;
            }

        } else { //permission is automatically granted on sdk<23 upon installation
            DebugLog.e("Permission is granted");
            return true;
        }
        return true;
    }

    /**
     * Same logic as the fragment overload, but checks and requests through the activity.
     */
    public boolean isPermissionGranted(AppCompatActivity activity, int requestCode, String... args) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String arg: args) {
                if (ActivityCompat.checkSelfPermission(activity, arg) == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.e("Permission is granted");
                } else {
                    DebugLog.e("Permission is revoked");
                    permissions.add(arg);
                }
            }

            if (!permissions.isEmpty()) {
                activity.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
                return false;
            }

        } else { //permission is automatically granted on sdk<23 upon installation
            DebugLog.e("Permission is granted");
            return true;
        }
        return true;
    }

    /**
     * Stops at the first entry that is not PERMISSION_GRANTED and returns false; an empty array
     * leaves allAllow true.
     */
    public boolean checkGrantResults(@NonNull int[] grantResults) {
        boolean allAllow = true;
        for (int results : grantResults) {
            if (!(results == PackageManager.PERMISSION_GRANTED)) {
                allAllow = false;
                break;
            }
        }
        return allAllow;
    }
}
