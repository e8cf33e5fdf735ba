/*
 * Lists repair solutions page by page on top of BaseListActivity and opens a detail screen with
 * the title and content of the tapped row.
 */
package cn.dornetor.jzgc.activity.main.services;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dornetor.jzgc.activity.main.adapter.CarRepairAdapter;
import cn.dornetor.jzgc.base.BaseListActivity;
import cn.dornetor.jzgc.entity.CarRepair;
import cn.dornetor.jzgc.net.HttpRequest;

import java.util.List;

import rx.Subscriber;

/**
 * 维修解决方案列表，点击打开详情
 */
public class CarRepairActivity extends BaseListActivity<CarRepair> {

    private CarRepairAdapter mAdapter;

    @Override
    protected String getLabel() {
        return "维修解决方案";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<CarRepair> items) {
        mAdapter = new CarRepairAdapter(this, items);
        // The listener is attached before the adapter is returned, so it is in place before any
        // row can be tapped.
        mAdapter.setOnItemClickListener(new CarRepairAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index mItems, the list handed to createAdapter, so a tap on row 3
                // opens the fourth loaded solution.
                CarRepair repair = mItems.get(position);
                CarRepairDetailActivity.show(CarRepairActivity.this, repair.getTitle(), repair.getContent());
            }

            // Long presses do nothing on this screen.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        return mAdapter;
    }

    @Override
    protected void request(Subscriber<List<CarRepair>> subscriber, int pageIndex) {
        HttpRequest.getInstance().getCarRepairs(subscriber, pageIndex);
    }

    @Override
    protected void setMoreStatus(int status) {
        mAdapter.changeMoreStatus(status);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, CarRepairActivity.class));
    }
}
