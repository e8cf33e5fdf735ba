/*
 * Lists the messages of one vehicle page by page, with BaseListActivity handling the paging and a
 * message adapter drawing the rows. The vehicle comes from the intent extra and falls back to the
 * member's default vehicle; CarStatesActivity reuses the same lookup.
 */
package cn.dornetor.jzgc.activity.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.activity.main.adapter.CarMessageAdapter;
import cn.dornetor.jzgc.base.BaseListActivity;
import cn.dornetor.jzgc.entity.CarMessage;
import cn.dornetor.jzgc.net.HttpRequest;

import java.util.List;

import rx.Subscriber;

/**
 * 车辆消息
 */
public class CarMessageActivity extends BaseListActivity<CarMessage> {

    private CarMessageAdapter mAdapter;

    @Override
    protected String getLabel() {
        return "车辆消息";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<CarMessage> items) {
        mAdapter = new CarMessageAdapter(this, items, 1);
        return mAdapter;
    }

    @Override
    protected void request(Subscriber<List<CarMessage>> subscriber, int pageIndex) {
        // The serial number is read from the intent again on each page request, so every page
        // targets the same vehicle.
        HttpRequest.getInstance().getCarMessages(subscriber, vehicleSn(this), pageIndex);
    }

    @Override
    protected void setMoreStatus(int status) {
        mAdapter.changeMoreStatus(status);
    }

    /**
     * 页面的车辆序列号；空的序列号表示默认车辆
     */
    static String vehicleSn(android.app.Activity activity) {
        String sn = activity.getIntent().getStringExtra("vehicleSn");
        // Example: show(context, "") arrives here with an empty extra; with a default vehicle its
        // serial number is used, otherwise the empty string is returned unchanged.
        if ((sn == null || sn.isEmpty()) && AppContext.getInstance().getDefaultMemberVehicle() != null) {
            sn = AppContext.getInstance().getDefaultMemberVehicle().getVehicleSn();
        }
        return sn;
    }

    public static void show(Context context, String vehicleSn) {
        Intent intent = new Intent(context, CarMessageActivity.class);
        intent.putExtra("vehicleSn", vehicleSn);
        context.startActivity(intent);
    }
}
