/*
 * Lists notices page by page: BaseListActivity drives the paging and calls request with the page
 * index, and the notice adapter draws the rows and the loading footer whose state setMoreStatus
 * forwards.
 */
package cn.dornetor.jzgc.activity.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.dornetor.jzgc.activity.main.adapter.NoticeAdapter;
import cn.dornetor.jzgc.base.BaseListActivity;
import cn.dornetor.jzgc.entity.Notice;
import cn.dornetor.jzgc.net.HttpRequest;

import java.util.List;

import rx.Subscriber;

/**
 * 通知
 */
public class NoticeActivity extends BaseListActivity<Notice> {

    private NoticeAdapter mAdapter;

    @Override
    protected String getLabel() {
        return "通知";
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<Notice> items) {
        mAdapter = new NoticeAdapter(this, items, 2);
        return mAdapter;
    }

    @Override
    protected void request(Subscriber<List<Notice>> subscriber, int pageIndex) {
        // The request carries only the page index, with no user or vehicle parameter.
        HttpRequest.getInstance().getNotices(subscriber, pageIndex);
    }

    @Override
    protected void setMoreStatus(int status) {
        // mAdapter is set in createAdapter, which BaseListActivity calls in initWidget before the
        // first load, so it is non-null here.
        mAdapter.changeMoreStatus(status);
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, NoticeActivity.class));
    }
}
