/*
 * Shows service sites near the device, loaded page by page, with the first site repeated in a
 * header area that has its own dial button. initData waits 150 ms and calls getLocal; the first
 * accepted location fix stores the coordinates and calls getData, which requests page mPageIndex.
 * onNext appends results and advances the page or marks the end, then onCompleted runs
 * loadCompleted to fill the header, stop the spinner and set the footer. Pull-to-refresh starts
 * again from page 1 with a new fix, and reaching the footer when scrolling stops requests the next
 * page.
 */
package cn.dornetor.jzgc.activity.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.activity.main.adapter.ServiceSiteAdapter;
import cn.dornetor.jzgc.activity.main.services.ServicesSiteMapActivity;
import cn.dornetor.jzgc.base.BaseFragment;
import cn.dornetor.jzgc.entity.ServiceSite;
import cn.dornetor.jzgc.net.HttpRequest;
import cn.dornetor.jzgc.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/***
 * 服务网点查询
 */
public class ServicesSiteFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_list_mode_title)
    TextView tv_list_mode_title;
    @BindView(R.id.tv_list_mode_distance)
    TextView tv_list_mode_distance;
    @BindView(R.id.tv_list_mode_addr)
    TextView tv_list_mode_addr;
    @BindView(R.id.tv_list_mode_site_phone_num)
    TextView tv_list_mode_site_phone_num;
    @BindView(R.id.tv_list_mode_phone)
    TextView tv_list_mode_phone;
    @BindView(R.id.rl_list_mode_phone)
    LinearLayout rl_list_mode_phone;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.ratingbar_score)
    TextView ratingbar_score;
    /**
     * Next page to request: starts at 1, grows only after a non-empty page, and goes back to 1 on
     * refresh.
     */
    private int mPageIndex = 1;

    /**
     * Starts true so the scroll listener cannot start a page load before the first result.
     * loadCompleted, or onError when the request fails, sets it back to false.
     */
    boolean isLoading = true;

    /**
     * The adapter keeps this same list object, so appending here plus a notify call updates the
     * rows.
     */
    private List<ServiceSite> mServiceSites = new ArrayList<>();
    private ServiceSiteAdapter adapter = new ServiceSiteAdapter(mContext, mServiceSites);

    private Handler handler = new Handler();

    /**
     * Set when a page comes back empty so loadCompleted shows LOAD_FINISHED instead of hiding the
     * footer; refresh clears it.
     */
    boolean isLoadfinished = false;

    /**
     * Written by onScrolled and read when scrolling stops, to tell whether the footer is on
     * screen.
     */
    int lastVisibleItemPosition = 0;

    public final static String EXTRA_TEXT = "extra_text";

    /**
     * Starting coordinates, used only until a location fix overwrites both.
     */
    Double mLon = 116.488557;//北京
    Double mLat = 39.992427;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_services_site;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        adapter = new ServiceSiteAdapter(view.getContext(), mServiceSites);
        swipeRefreshLayout.setColorSchemeResources(R.color.my_orange);
        // Posted to the view's queue so the spinner is switched on after the view is set up,
        // covering the first load from initData.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared and the adapter told first, so old rows disappear at
                        // once; the page then restarts at 1 and getLocal fetches a fresh fix
                        // before the request.
                        mServiceSites.clear();
                        adapter.notifyDataSetChanged();
                        mPageIndex = 1;
                        isLoadfinished = false;
                        getLocal();
                    }
                }, 200);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("test", "StateChanged = " + newState);

                // Example: with 10 sites getItemCount is 11, so this fires when the list is idle
                // and the last visible position is 10, the footer.
                if (newState == recyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItemPosition + 1) == adapter.getItemCount()) {
                    Log.d("test", "loading executed");
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // A running pull-to-refresh takes priority and no page load starts.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    // Blocks a second load while one is in progress, until its answer or error.
                    if (!isLoading) {
                        isLoading = true;
                        // The footer shows the loading text now; the request follows 100 ms later.
                        adapter.changeMoreStatus(adapter.LOADING_MORE);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData();

                                Log.d("test", "load more started");
                            }
                        }, 100);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("test", "onScrolled");
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast holds because the layout manager set above is a LinearLayoutManager.
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnItemClickListener(new ServiceSiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks are ignored while a request runs or before any site exists, so the
                // position is read from a list that is not changing.
                if (!isLoading&&mServiceSites.size()>0){
                    ServicesSiteMapActivity.show(mContext, mServiceSites.get(position));
                }

                Log.d("test", "item position = " + position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public void getLocal() {
        // onDestroy obtains the instance the same way to stop monitoring.
        final LocationUtil locationUtil = LocationUtil.getInstance(getActivity());//启动定位

        locationUtil.startMonitor(new LocationUtil.ReceiveLocationListener() {

            @Override
            public void onReceiveLocation(LocationUtil.MLocation location) {//location返回地图定位
                // 61: GPS定位, 161: 网络定位, 66: 离线定位
                if (location == null
                        || (!(location.locType == 61 || location.locType == 161 || location.locType == 66))) {
                } else {
                    // Reached only for an accepted fix; a null fix or one of any other type is
                    // ignored and monitoring continues until an accepted one arrives.
                    mLat = location.latitude;// 获取纬度信息
                    mLon = location.longitude;// 获取经度信息

                    getData();
                    // Monitoring stops after the first accepted fix, so one getLocal call leads to
                    // one request.
                    locationUtil.stopMonitor();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so no fix reaches this fragment after it is destroyed.
        LocationUtil.getInstance(getActivity()).stopMonitor();
    }

    @Override
    public void initData() {
        // The header's dial button uses the number shown in the header, which loadCompleted fills
        // from the first site.
        rl_list_mode_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tv_list_mode_site_phone_num.getText().toString());
                intent.setData(data);
                view.getContext().startActivity(intent);
            }
        });
        // The first load starts 150 ms later, through a location fix rather than a direct request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLocal();
            }
        }, 150);
    }

    private void getData() {
        // Always requests the current page; the page advances only in onNext.
        getServicesSites(mPageIndex);
    }

    private void loadCompleted() {
        try {
            // Cleared first, so further scroll loads are allowed even if a later step throws.
            isLoading = false;


            // The first site also fills the list-mode header views; an empty list leaves them.
            if (!mServiceSites.isEmpty()) {
                tv_list_mode_title.setText(mServiceSites.get(0).getName());
                ratingbar_score.setText(mServiceSites.get(0).getStar().toString());

                tv_list_mode_distance.setText(mServiceSites.get(0).getDistance().toString());
                tv_list_mode_addr.setText(mServiceSites.get(0).getAddress());

                ratingbar.setRating(mServiceSites.get(0).getStar().floatValue());
                tv_list_mode_site_phone_num.setText(mServiceSites.get(0).getPhone());
            }

            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            adapter.notifyItemRemoved(adapter.getItemCount());
            // NO_LOAD_MORE hides the footer until the next scroll-triggered load shows
            // LOADING_MORE.
            adapter.changeMoreStatus(isLoadfinished ? adapter.LOAD_FINISHED : adapter.NO_LOAD_MORE);
        } catch (Exception e) {

        }
    }


    private void getServicesSites(int pageIndex) {
        // The request carries the current coordinates and page; results come back through this
        // subscriber, onNext before onCompleted.
        HttpRequest.getInstance().getServicesSites(new Subscriber<List<ServiceSite>>() {
            @Override
            public void onCompleted() {
                loadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // RxJava calls either onError or onCompleted, so after an error loadCompleted does
                // not run: the load ends here and the header views keep their previous state.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                adapter.changeMoreStatus(adapter.NO_LOAD_MORE);
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(List<ServiceSite> list) {
                // A null or empty page marks the end; loadCompleted later sets LOAD_FINISHED again
                // from isLoadfinished.
                if (list == null || list.size() <= 0) {
                    isLoadfinished = true;
                    adapter.changeMoreStatus(adapter.LOAD_FINISHED);
                } else {
                    // Example: page 1 returns 10 sites, the list then holds 10 and mPageIndex
                    // becomes 2, which the next scroll load requests.
                    mServiceSites.addAll(list);
                    mPageIndex++;//页面++
                }


            }
        }, mLon, mLat, mPageIndex);

    }
}
