/*
 * Declares a Service whose onBind throws UnsupportedOperationException, so clients can't bind to
 * it; starting it runs only the framework defaults.
 */
package cn.lorrilia.anyuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocationService extends Service {

    public LocationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
