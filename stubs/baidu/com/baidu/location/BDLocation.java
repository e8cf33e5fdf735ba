/*
 * Stand-in for the Baidu location SDK (it reads a device): only the members that the app calls.
 * It reports one fix from settings (system properties location.longitude, location.latitude,
 * location.city, location.type; by default Beijing, type 61) to each listener on the main thread.
 */
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final String city;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, String city, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
