/*
 * Shows the state of the member's default vehicle on the home screen: the weather for the phone's
 * city, a Baidu map with the vehicle marker, and text for battery, estimated mileage, today's
 * mileage, address, the time since the last fix and the lock state. initWidget runs the first
 * load: it registers the fragment on AppContext, starts a one-time location lookup that fetches
 * the weather, sets up the map, requests the vehicle's GPS record and sets the fonts. Each GPS
 * request goes through HttpRequest and ends in showCarInMap, which redraws the marker only when
 * the coordinates have changed. While the fragment is resumed, a Handler repeats that request
 * every ten seconds, and pausing or stopping cancels it.
 */
package cn.dornetor.jzgc.activity.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.activity.MainActivity;
import cn.dornetor.jzgc.base.BaseFragment;
import cn.dornetor.jzgc.entity.GpsInfo;
import cn.dornetor.jzgc.entity.Weather;
import cn.dornetor.jzgc.net.HttpRequest;
import cn.dornetor.jzgc.util.LocationUtil;
import cn.dornetor.jzgc.util.RelativeDateFormat;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;

/**
 * 首页-状态
 */
public class MainStatesFragment extends BaseFragment implements View.OnClickListener {
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private BitmapDescriptor mCurrentMarker;
    private MapView mMapView;
    private BaiduMap baiduMap;
    /**
     * Holds the last drawn position as "lat,lon". It starts empty, and any real value contains a
     * comma, so the first record always counts as a change.
     */
    private String mPreLocate = "";
    private LocationClient locationClient;
    /**
     * Stays true until the first GPS record centres the map, and initBaiduMap sets it back to
     * true.
     */
    private boolean firstLocation;
    private View infoView;
    private String mAddress = "";

    public MainStatesFragment() {
    }

    /**
     * MainStatesFragment$$ViewBinder fills these fields when the view is bound and nulls them on
     * unbind, so they are usable only between those two points.
     */
    @BindView(R.id.tv_main_state_weather)
    TextView tv_main_state_weather;

    @BindView(R.id.tv_main_state_unit)
    TextView tv_main_state_unit;

    @BindView(R.id.im_main_state_weather)
    ImageView im_main_state_weather;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_relative_time)
    TextView tv_relative_time;

    @BindView(R.id.tv_estimatedMileage)
    TextView tv_estimatedMileage;

    @BindView(R.id.tv_estimatedMileage2)
    TextView tv_estimatedMileage2;

    @BindView(R.id.main_state_day_mileage)
    TextView main_state_day_mileage;

    @BindView(R.id.tv_states_lock_state)
    TextView tv_states_lock_state;

    @BindView(R.id.iv_states_lock)
    ImageView iv_states_lock;

    @BindView(R.id.main_state_front_percentage)
    TextView main_state_front_percentage;

    @BindView(R.id.main_state_front_percentage2)
    TextView main_state_front_percentage2;

    @BindView(R.id.tv_state_later_percentage_symbol)
    TextView tv_state_later_percentage_symbol;

    @BindView(R.id.main_state_front_percentage_symbol)
    TextView main_state_front_percentage_symbol;

    @BindView(R.id.iv_main_states_message)
    ImageView iv_main_states_message;

    @BindView(R.id.btn_state_refresh)
    ImageView btn_state_refresh;

    /**
     * Created lazily by getTimeHandler. Every post and removal of updateTimeThread goes through
     * that getter, so all of them use the same Handler.
     */
    Handler timeHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_states;
    }

    @Override
    protected void initWidget(final View rootView) {
        // Puts this instance on the app singleton, replacing any fragment registered there before.
        AppContext.getInstance().mainStatesFragment = this;

        showWeather();

        // The map has to exist before the first GPS request is sent, because the response draws on
        // baiduMap.
        initBaiduMap(rootView);

        // Any exception while starting the request is swallowed, so view setup still reaches
        // initFont.
        try {
            getCarListWithGPSInfo();
        } catch (Exception e) {

        }

        initFont();
    }

    /**
     * 设置字体
     */
    public void initFont() {
        //获得字体
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/DINOffcPro-Cond.ttf");
        // Only the large number views get the condensed font. The "2" views and today's mileage
        // keep the font set in the layout.
        tv_estimatedMileage.setTypeface(tf);
        main_state_front_percentage.setTypeface(tf);
        tv_state_later_percentage_symbol.setTypeface(tf);
        main_state_front_percentage_symbol.setTypeface(tf);
    }


    /**
     * 查询天气
     */
    public void showWeather() {
        LocationUtil locationUtil = LocationUtil.getInstance(getActivity());
        // The listener can fire many times. Monitoring stops only after a location whose type is
        // 61, 161 or 66, so the weather is fetched for the first such fix and every other result
        // is ignored.
        locationUtil.startMonitor(new LocationUtil.ReceiveLocationListener() {
            @Override
            public void onReceiveLocation(LocationUtil.MLocation mLocation) {
                if (mLocation != null) {
                    if (mLocation.locType == 61 || mLocation.locType == 161 || mLocation.locType == 66) {
                        getWeather(mLocation.city);
                        locationUtil.stopMonitor();
                    }
                }
            }
        });
    }

    /**
     * 根据城市名称获取天气
     *
     * @param city
     */
    private void getWeather(String city) {
        try {
            // Errors are ignored, so when the request fails the weather views keep their layout
            // defaults.
            Subscriber<Weather> subscriber = new Subscriber<Weather>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Weather weather) {
                    // Strips the degree sign so the number stands alone: "23℃" becomes "23", and
                    // the separate unit view is then made visible.
                    tv_main_state_weather.setText(weather.getWeatherinfo().getCurrent_temp().replace("℃", ""));
                    tv_main_state_unit.setVisibility(View.VISIBLE);
                    im_main_state_weather.setImageResource(getWeatherImage(weather.getWeatherinfo().getCurrent_weather()));
                }
            };
            HttpRequest.getInstance().getWeather(subscriber, city);
        } catch (Exception e) {
        }
    }

    /**
     * 根据天气图片
     *
     * @param weather
     * @return
     */
    public int getWeatherImage(String weather) {
        // Matches the weather key exactly and case-sensitively. Any key not listed, such as "fog",
        // keeps the no-GPS icon, and a null key throws NullPointerException.
        int s = R.mipmap.weather_no_gps;
        if (weather.equals("cloudy")) {
            s = R.mipmap.weather_cloudy;
        } else if (weather.equals("duststorm")) {
            s = R.mipmap.weather_duststorm;
        } else if (weather.equals("freezing_rain")) {
            s = R.mipmap.weather_freezing_rain;
        } else if (weather.equals("haze")) {
            s = R.mipmap.weather_haze;
        } else if (weather.equals("sunny")) {
            s = R.mipmap.sunny;
        } else if (weather.equals("oggy")) {
            s = R.mipmap.weather_oggy;
        } else if (weather.equals("overcast")) {
            s = R.mipmap.weather_overcast;
        } else if (weather.equals("rain")) {
            s = R.mipmap.weather_rain1;
        } else if (weather.equals("sand")) {
            s = R.mipmap.weather_sand;
        } else if (weather.equals("snow")) {
            s = R.mipmap.weather_snow;
        } else if (weather.equals("snow_rain")) {
            s = R.mipmap.weather_snow_rain;
        } else if (weather.equals("snow_showers")) {
            s = R.mipmap.weather_snow_showers;
        } else if (weather.equals("thunder_ice")) {
            s = R.mipmap.weather_thunder_ice;
        } else if (weather.equals("thunderyshowe")) {
            s = R.mipmap.weather_thunderyshower;
        } else if (weather.equals("under")) {
            s = R.mipmap.weather_under;
        }

        return s;
    }

    /**
     * 百度地图
     *
     * @param rootView
     */
    public void initBaiduMap(final View rootView) {
        mMapView = rootView.findViewById(R.id.baiDuMapView);
        baiduMap = mMapView.getMap();
        //创建地图初次显示的状态
        MapStatus ms = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.setMapStatus(msu);
        new BaiduMapOptions().mapStatus(ms)
                .compassEnabled(true)
                .rotateGesturesEnabled(true)
                .zoomControlsEnabled(false);
        // 普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        mMapView.showZoomControls(false);

        // Setting this here makes the first GPS result after the view is created recentre the map.
        firstLocation = true;

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                return false;
            }

            @Override
            public void onMapClick(LatLng arg0) {
                // Any tap on the map opens the vehicle state screen, whether or not the info
                // window check below runs.
                CarStatesActivity.show(rootView.getContext(), "");
                // While infoView is null, the info window handling is skipped.
                if (infoView == null) {
                    return;
                }
                if (!infoView.isFocused()) {
                    baiduMap.hideInfoWindow();//当点击infowindow外时 隐藏infowindow
                }
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true marks the marker tap as handled, so the map does not run its own
                // marker handling.
                return true;
            }
        });
    }

    /**
     * The ViewBinder's listeners call this for these three ids, and the switch picks the action by
     * the clicked view's id.
     */
    @OnClick({R.id.btn_state_refresh, R.id.iv_main_states_message, R.id.iv_states_lock})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_states_message://车辆消息
                CarMessageActivity.show(getContext(), "");
                break;
            // The cast assumes the host activity is MainActivity; any other host throws
            // ClassCastException here.
            case R.id.iv_states_lock://车辆锁 - 上拉弹出车辆信息
                ((MainActivity) getActivity()).openPanelView();
                break;
            case R.id.btn_state_refresh:
                // Turns the button from 20 to 50 degrees about its centre over 300 ms as feedback.
                // The refresh request starts at once and does not wait for the animation.
                RotateAnimation anim = new RotateAnimation(20f, 50f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setInterpolator(new LinearInterpolator());
                anim.setDuration(300);
                btn_state_refresh.startAnimation(anim);
                getCarListWithGPSInfo();
                break;
        }
    }

    /**
     * 汽车信息
     *
     * @param marker
     * @return
     */
    private View getInfoWindowView(Marker marker) {
        // Returns the shared infoView whatever marker is passed in.
        return infoView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The my-location layer is on only between onStart and onStop.
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMapView is nulled here, so no map call may come after onDestroy.
        mMapView.onDestroy();
        mMapView = null;
        // Stops the location monitor in case no accepted fix arrived and the weather listener is
        // still registered.
        LocationUtil.getInstance(getActivity()).stopMonitor();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Starts the ten-second polling loop. The first poll comes 10 000 ms after resume, not at
        // once.
        getTimeHandler().postDelayed(updateTimeThread, 1000 * 10);
    }

    @Override
    public void onStop() {
        // Pending polls are cancelled before the map's location layer is switched off.
        getTimeHandler().removeCallbacks(updateTimeThread);
        baiduMap.setMyLocationEnabled(false);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same removal also runs in onStop, and removing a callback that is not queued does
        // nothing. Polling starts again in onResume.
        getTimeHandler().removeCallbacks(updateTimeThread);
        mMapView.onPause();
    }

    /**
     * Parses strTime with formatType. On a ParseException it prints the stack trace and returns
     * the current time instead of failing.
     */
    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = new Date();
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 地图显示车辆
     *
     * @param gpsInfo
     */
    private void showCarInMap(GpsInfo gpsInfo) {
        // A null record changes nothing on screen.
        if (gpsInfo != null) {
            // Only the first record after setup moves the camera, so later polls do not pull the
            // map away from where the user panned it.
            if (firstLocation) {
                firstLocation = false;
                LatLng xy = new LatLng(Double.parseDouble(gpsInfo.getLat()), Double.parseDouble(gpsInfo.getLon()));
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(xy);
                baiduMap.animateMapStatus(status);
            }
            // A lat of "30.1" and a lon of "120.2" give "30.1,120.2". If that equals the last
            // drawn string, the marker and the address are left as they are.
            String curLocal = gpsInfo.getLat() + "," + gpsInfo.getLon();
            if (!curLocal.equals(mPreLocate)) {

                mPreLocate = curLocal;
                // clear removes every overlay, so one vehicle marker remains after each redraw.
                baiduMap.clear();
                addCarOverlay(gpsInfo.getVehicleSn(), Double.parseDouble(gpsInfo.getLat()), Double.parseDouble(gpsInfo.getLon()));

                tv_location.setText(gpsInfo.getLocation());
            }
            try {
                // Replacing "T" with a space puts an ISO-style timestamp into the yyyy-MM-dd
                // HH:mm:ss form. Any failure leaves the previous relative time text.
                Date gpsTime = stringToDate(gpsInfo.getCreateOn().replace("T", " "), "yyyy-MM-dd HH:mm:ss");
                tv_relative_time.setText(RelativeDateFormat.format(gpsTime));
            } catch (Exception e) {

            }

            // Collects the battery and mileage text for the panel. If both values are missing, it
            // stays empty.
            String panelText = "";
            if (gpsInfo.getBat() != null) {

                main_state_front_percentage.setText(gpsInfo.getBat().toString());
                main_state_front_percentage2.setText("剩余电量：" + gpsInfo.getBat().toString() + "%");
                panelText += "剩余电量：" + gpsInfo.getBat().toString() + "%";

                // Below 20 the battery number turns red: 19 is red, while 20 and above are black.
                if (gpsInfo.getBat().intValue() < 20) {
                    if (!main_state_front_percentage.getTextColors().equals(Color.RED)) {
                        main_state_front_percentage.setTextColor(Color.RED);
                    }
                } else {
                    if (!main_state_front_percentage.getTextColors().equals(Color.BLACK)) {
                        main_state_front_percentage.setTextColor(Color.BLACK);
                    }
                }
            } else {
                // A missing battery value shows "0" but leaves the colour and the second battery
                // line unchanged.
                main_state_front_percentage.setText("0");
            }

            if (gpsInfo.getEstimatedMileage() != null) {
                // The mileage colour follows the battery threshold, not the mileage, and a missing
                // battery value gives black.
                if (gpsInfo.getBat() != null && gpsInfo.getBat().intValue() < 20) {
                    if (!tv_estimatedMileage.getTextColors().equals(Color.RED)) {
                        tv_estimatedMileage.setTextColor(Color.RED);
                    }
                } else {
                    if (!tv_estimatedMileage.getTextColors().equals(Color.BLACK)) {
                        tv_estimatedMileage.setTextColor(Color.BLACK);
                    }
                }

                tv_estimatedMileage.setText(gpsInfo.getEstimatedMileage().toString());
                tv_estimatedMileage2.setText("预估里程：" + gpsInfo.getEstimatedMileage().toString() + "km");

                panelText += " 预估里程：" + gpsInfo.getEstimatedMileage().toString() + "km";
            } else {
                tv_estimatedMileage.setText("0");
            }

            // Hands the combined text, for example "剩余电量：45% 预估里程：30km", to the main activity's
            // panel.
            AppContext.getInstance().getMainActivity().setPanelText(panelText);

            if (gpsInfo.getMileageToday() != null) {
                main_state_day_mileage.setText(gpsInfo.getMileageToday().toString());
            } else {
                main_state_day_mileage.setText("0");
            }
            // The lock state picks both the icon and the label.
            if (gpsInfo.getLock()) {
                iv_states_lock.setImageResource(R.mipmap.lock);
                tv_states_lock_state.setText("已上锁");
            } else {
                iv_states_lock.setImageResource(R.mipmap.unlock);
                tv_states_lock_state.setText("已开锁");
            }
        }
    }


    /**
     * Removes any queued copy first so that two are never pending, then requests the GPS record
     * and schedules itself again in 10 s. The loop ends only when onPause or onStop removes it.
     */
    Runnable updateTimeThread = new Runnable() {
        @Override
        public void run() {
            getTimeHandler().removeCallbacks(updateTimeThread);
            getCarListWithGPSInfo();
            getTimeHandler().postDelayed(updateTimeThread, 1000 * 10);
        }
    };

    /**
     * new Handler() binds to the calling thread's looper. The lifecycle callbacks run on the main
     * thread, so polls are posted there.
     */
    public Handler getTimeHandler() {
        if (timeHandler == null) {
            timeHandler = new Handler();
        }
        return timeHandler;
    }

    /**
     * 刷新车辆状态
     */
    public void refreshCarStates() {
        // Sends the same request that a poll sends.
        getCarListWithGPSInfo();
    }

    /**
     * 获得车辆最新位置
     */
    public void getCarListWithGPSInfo() {
        try {
            // A failure shows the exception message as a short toast, and the next poll tries
            // again.
            Subscriber<GpsInfo> subscriber = new Subscriber<GpsInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    AppContext.showToastShort(e.getMessage());
                }

                @Override
                public void onNext(GpsInfo gpsInfo) {
                    showCarInMap(gpsInfo);
                }
            };
            // Without a default vehicle or its serial, nothing is requested and the screen keeps
            // its last values.
            if (AppContext.getInstance().getDefaultMemberVehicle() != null && AppContext.getInstance().getDefaultMemberVehicle().getVehicleSn() != null) {
                HttpRequest.getInstance().getVehicleGPSInfo(subscriber, AppContext.getInstance().getDefaultMemberVehicle().getVehicleSn());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 添加地图覆盖物
     *
     * @param num
     * @param lat
     * @param lng
     */
    public void addCarOverlay(String num, double lat, double lng) {
        // Each call adds one marker titled with the vehicle serial. showCarInMap clears the map
        // before calling this, so markers do not pile up.
        LatLng point = new LatLng(lat, lng);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.maps);
        OverlayOptions option = new MarkerOptions().position(point).title(num).icon(bitmap);
        baiduMap.addOverlay(option);
    }
}
