/*
 * Pages a list into a RecyclerView: initData loads page 1, and a scroll listener loads the next
 * page when scrolling stops with the last row in view. Each page is appended to mItems, the same
 * list handed to the subclass's adapter, and the subclass draws the footer state passed through
 * setMoreStatus. isLoading keeps one request in flight at a time, and isLoadFinished stops all
 * loading after the first empty page.
 */
package cn.dornetor.jzgc.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 分页列表页面：打开时加载第一页，滑到底部的加载行时加载下一页，空页表示已全部加载
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    // The adapters' footer states
    protected static final int PULLUP_LOAD_MORE = 0;
    protected static final int LOADING_MORE = 1;
    protected static final int LOAD_FINISHED = 3;

    protected final List<T> mItems = new ArrayList<>();
    private RecyclerView.Adapter<?> mAdapter;
    /**
     * Next page to request; it advances only after a non-empty page, so a failed request is
     * retried with the same index.
     */
    private int mPageIndex = 1;
    private boolean isLoading;
    private boolean isLoadFinished;

    @Override
    protected int getContentView() {
        return R.layout.activity_list;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_navigation_label)).setText(getLabel());
        findViewById(R.id.ib_navigation_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = createAdapter(mItems);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 21 adapter rows, stopping with position 20 visible gives 20 + 1 ==
                // 21 and starts a load; loadPage ignores the call while a request runs or after
                // the end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                    loadPage();
                }
            }
        });
    }

    @Override
    public void initData() {
        loadPage();
    }

    private void loadPage() {
        if (isLoading || isLoadFinished) {
            return;
        }
        // Set before the request so that a scroll stop during the request cannot start a second
        // one.
        isLoading = true;
        setMoreStatus(LOADING_MORE);
        request(new Subscriber<List<T>>() {
            @Override
            public void onCompleted() {
                isLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                // An error leaves mPageIndex and isLoadFinished unchanged and returns the footer
                // to its load-more state, so the next scroll to the bottom retries the same page.
                isLoading = false;
                setMoreStatus(PULLUP_LOAD_MORE);
                AppContext.showToastShort(e.getMessage());
            }

            @Override
            public void onNext(List<T> list) {
                // A null or empty page marks the end; isLoadFinished is never cleared, so this
                // screen makes no further requests.
                if (list == null || list.isEmpty()) {
                    isLoadFinished = true;
                    setMoreStatus(LOAD_FINISHED);
                } else {
                    mItems.addAll(list);
                    mPageIndex++;
                    setMoreStatus(PULLUP_LOAD_MORE);
                }
            }
        }, mPageIndex);
    }

    protected abstract String getLabel();

    protected abstract RecyclerView.Adapter<?> createAdapter(List<T> items);

    /**
     * 请求第 pageIndex 页（从 1 开始）
     */
    protected abstract void request(Subscriber<List<T>> subscriber, int pageIndex);

    /**
     * 改变列表底部加载行的状态
     */
    protected abstract void setMoreStatus(int status);
}
