/*
 * Background worker that starts AMap location updates when created and stops them when destroyed,
 * logging each fix or a null result. startLocation builds the client and its options once, then
 * starts the client if it is not running; stopLocation destroys the client and clears the field,
 * so a later startLocation builds a fresh one.
 */
package com.galnovex.base;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galnovex.utils.Logger;

/**
 * background location service
 */
public class BaseLS extends BackgroundWorker implements AMapLocationListener {

    /**
     * This is passed to setInterval (milliseconds) when the service is created: one minute. It is
     * static and mutable, so it must be set before onCreate to take effect.
     */
    public static int INTERVAL = 60 * 1000;
    protected AMapLocationClient mLocationClient;
    protected AMapLocationClientOption mLocationOption;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            Logger.d("BLS", amapLocation.toStr());
        } else {
            Logger.e("BLS", "Location is null");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // INTERVAL is read here, once per creation.
        this.startLocation(INTERVAL);
    }

    @Override
    public void onDestroy() {
        this.stopLocation();
        super.onDestroy();
    }

    /**
     * start location
     *
     * @param interval location interval
     */
    protected void startLocation(long interval) {
        Logger.d("BLS", "Start location...");
        // The client is built only on the first call or after stopLocation cleared it; mock
        // locations are allowed only when the global debug flag is set.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
            mLocationOption.setMockEnable(Global.getInstance().isDebug());
            mLocationOption.setInterval(interval);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(this);
            mLocationClient.enableBackgroundLocation(2001, buildNotification());
        }
        // Only an idle client is restarted; a running client keeps its current interval even if a
        // different one is passed.
        if (!mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
            mLocationOption.setInterval(interval);
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        Logger.d("BLS", "Stop location...");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.onDestroy();
        }
        // Cleared even if already null, so the next startLocation rebuilds the client.
        mLocationClient = null;
    }
}
