/*
 * Stand-in for the Baidu location SDK (it reads a device): only the members that the app calls.
 * It reports one fix from settings (system properties location.longitude, location.latitude,
 * location.city, location.type; by default Beijing, type 61) to each listener on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Starts locating: the fix arrives on the main thread. */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            BDLocation fix = new BDLocation(
                    Integer.parseInt(System.getProperty("location.type", "61")),
                    System.getProperty("location.city", "北京"),
                    Double.parseDouble(System.getProperty("location.latitude", "39.992427")),
                    Double.parseDouble(System.getProperty("location.longitude", "116.488557")));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
