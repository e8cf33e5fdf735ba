/*
 * Shows the latest state of one vehicle: initData requests its GPS record once and fills the text
 * views when it arrives. The serial number comes from CarMessageActivity.vehicleSn, so an empty
 * extra means the member's default vehicle. A failure only shows a toast and leaves the layout's
 * text as it was.
 */
package cn.dornetor.jzgc.activity.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.base.BaseActivity;
import cn.dornetor.jzgc.entity.GpsInfo;
import cn.dornetor.jzgc.net.HttpRequest;
import cn.dornetor.jzgc.util.RelativeDateFormat;

import rx.Subscriber;

/**
 * 车辆状态：位置、电量、预估里程、今日里程、锁和时间
 */
public class CarStatesActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_car_states;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_navigation_label)).setText("车辆状态");
        findViewById(R.id.ib_navigation_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        HttpRequest.getInstance().getVehicleGPSInfo(new Subscriber<GpsInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppContext.showToastShort(e.getMessage());
            }

            @Override
            public void onNext(GpsInfo gpsInfo) {
                // All text is written inside onNext, so nothing changes on screen if the request
                // fails.
                setText(R.id.tv_car_sn, "车辆：" + gpsInfo.getVehicleSn());
                setText(R.id.tv_location, gpsInfo.getLocation());
                setText(R.id.tv_bat, "剩余电量：" + gpsInfo.getBat() + "%");
                setText(R.id.tv_estimatedMileage, "预估里程：" + gpsInfo.getEstimatedMileage() + "km");
                setText(R.id.tv_mileage_today, "今日里程：" + gpsInfo.getMileageToday() + "km");
                setText(R.id.tv_states_lock_state, gpsInfo.getLock() ? "已上锁" : "已开锁");
                // The server time separates date and time with a T; replacing it with a space lets
                // it parse with the given pattern before RelativeDateFormat formats it.
                setText(R.id.tv_relative_time, RelativeDateFormat.format(MainStatesFragment.stringToDate(
                        gpsInfo.getCreateOn().replace("T", " "), "yyyy-MM-dd HH:mm:ss")));
            }
        }, CarMessageActivity.vehicleSn(this));
    }

    /**
     * Wraps the repeated find-and-cast; every id passed must be a TextView in activity_car_states.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public static void show(Context context, String vehicleSn) {
        Intent intent = new Intent(context, CarStatesActivity.class);
        intent.putExtra("vehicleSn", vehicleSn);
        context.startActivity(intent);
    }
}
