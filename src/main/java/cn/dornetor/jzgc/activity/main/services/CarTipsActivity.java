/*
 * Lists car-use tips page by page: BaseListActivity drives the loading, and this class only names
 * the screen, builds the tips adapter, requests a page and forwards the footer state.
 */
package cn.dornetor.jzgc.activity.main.services;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.dornetor.jzgc.activity.main.adapter.CarTipsAdapter;
import cn.dornetor.jzgc.base.BaseListActivity;
import cn.dornetor.jzgc.entity.CarTips;
import cn.dornetor.jzgc.net.HttpRequest;

import java.util.List;

import rx.Subscriber;

/**
 * 用车贴士
 */
public class CarTipsActivity extends BaseListActivity<CarTips> {

    private CarTipsAdapter mAdapter;

    @Override
    protected String getLabel() {
        return "用车贴士";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<CarTips> items) {
        mAdapter = new CarTipsAdapter(this, items);
        return mAdapter;
    }

    @Override
    protected void request(Subscriber<List<CarTips>> subscriber, int pageIndex) {
        // Page indexes start at 1 and grow by one after each non-empty page, as BaseListActivity
        // counts them.
        HttpRequest.getInstance().getCarTips(subscriber, pageIndex);
    }

    @Override
    protected void setMoreStatus(int status) {
        mAdapter.changeMoreStatus(status);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, CarTipsActivity.class));
    }
}
