/*
 * Stand-in for the Baidu location SDK (it reads a device): only the members that the app calls.
 * It reports one fix from settings (system properties location.longitude, location.latitude,
 * location.city, location.type; by default Beijing, type 61) to each listener on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
