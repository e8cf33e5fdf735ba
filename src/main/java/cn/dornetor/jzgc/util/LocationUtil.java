/*
 * Wraps one Baidu LocationClient built on the application context, and forwards each fix to
 * whichever listener startMonitor last set. The client's callback is registered once in the
 * constructor. startMonitor and stopMonitor only swap the listener and start or stop the client,
 * and a fix that arrives with no listener set is dropped.
 */
package cn.dornetor.jzgc.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 百度定位：把定位结果交给当前的监听者
 */
public class LocationUtil {

    private static LocationUtil INSTANCE;
    private final LocationClient mLocationClient;
    private ReceiveLocationListener mListener;

    private LocationUtil(Context context) {
        // The application context keeps the singleton from holding on to the Activity that first
        // asked for it.
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(this::onReceiveLocation);
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LocationUtil(context);
        }
        return INSTANCE;
    }

    /**
     * 开始定位，结果交给 listener，直到 stopMonitor
     */
    public void startMonitor(ReceiveLocationListener listener) {
        // A second call replaces the first listener, which then gets no more fixes.
        mListener = listener;
        mLocationClient.start();
    }

    /**
     * 停止定位，并放开监听者
     */
    public void stopMonitor() {
        mListener = null;
        mLocationClient.stop();
    }

    /**
     * Copies only the four fields that the app reads, so listeners never see BDLocation.
     */
    private void onReceiveLocation(BDLocation location) {
        if (mListener == null) {
            return;
        }
        MLocation mLocation = new MLocation();
        mLocation.locType = location.getLocType();
        mLocation.city = location.getCity();
        mLocation.latitude = location.getLatitude();
        mLocation.longitude = location.getLongitude();
        mListener.onReceiveLocation(mLocation);
    }

    public interface ReceiveLocationListener {
        void onReceiveLocation(MLocation location);
    }

    /**
     * 定位结果
     */
    public static class MLocation {
        /** 61: GPS定位, 161: 网络定位, 66: 离线定位 */
        public int locType;
        public String city;
        public double latitude;
        public double longitude;
    }
}
