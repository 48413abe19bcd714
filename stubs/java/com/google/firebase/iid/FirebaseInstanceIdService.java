// Stand-in for Firebase Instance ID (not served): the app's token service, run by FirebaseInstanceIdProvider when a process's token is new, see README.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static void refreshAll(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
            if (services == null) return;
            for (ServiceInfo info : services) {
                Class<?> type = Class.forName(info.name);
                if (!FirebaseInstanceIdService.class.isAssignableFrom(type)) continue;
                // Each service is built by reflection and run here on every process start, unlike
                // Firebase, where the system starts the service only when the token changes.
                FirebaseInstanceIdService service = (FirebaseInstanceIdService) type.newInstance();
                service.attachBaseContext(context);
                service.onCreate();
                service.onTokenRefresh();
                service.onDestroy();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
