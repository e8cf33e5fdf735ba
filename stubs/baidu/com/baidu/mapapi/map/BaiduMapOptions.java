/*
 * Stand-in for the Baidu map SDK (a map renderer with native libraries that cannot be had here):
 * only the members that the app calls. It keeps the state that the app gives it and draws no map.
 */
package com.baidu.mapapi.map;

/** Options for a new map; the stand-in has no map to apply them to. */
public class BaiduMapOptions {
    public BaiduMapOptions mapStatus(MapStatus status) {
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }
}
