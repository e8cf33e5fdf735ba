/*
 * Shows one service site, passed by show as a serializable intent extra, as a marker at the center
 * of a Baidu map, with its name, address and phone below. The MapView is found in initWidget and
 * filled in initData. It receives the activity's resume, pause and destroy calls, which the Baidu
 * map view needs in order to manage its rendering.
 */
package cn.dornetor.jzgc.activity.main.services;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.base.BaseActivity;
import cn.dornetor.jzgc.entity.ServiceSite;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 服务网点地图：网点在地图中心，带标记，下面是名称、地址和电话
 */
public class ServicesSiteMapActivity extends BaseActivity {

    private MapView mMapView;

    @Override
    protected int getContentView() {
        return R.layout.activity_services_site_map;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.ib_navigation_back).setOnClickListener(v -> finish());
        mMapView = (MapView) findViewById(R.id.baiDuMapView);
    }

    @Override
    public void initData() {
        // The extra must be present, and show is the way to start this screen with it.
        ServiceSite site = (ServiceSite) getIntent().getSerializableExtra("site");
        ((TextView) findViewById(R.id.tv_navigation_label)).setText(site.getName());
        ((TextView) findViewById(R.id.tv_service_net_site)).setText(site.getName());
        ((TextView) findViewById(R.id.tv_site_position)).setText(site.getAddress());
        ((TextView) findViewById(R.id.tv_site_phone_num)).setText(site.getPhone());

        LatLng point = new LatLng(site.getLat(), site.getLon());
        BaiduMap baiduMap = mMapView.getMap();
        // Zoom and center are applied as two separate status updates, and the marker is added at
        // the same point, so it sits at the center.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        baiduMap.addOverlay(new MarkerOptions().position(point).title(site.getName())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.maps)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused, and in onDestroy destroyed, before the activity's own teardown,
        // mirroring onResume, where it resumes after it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    public static void show(Context context, ServiceSite site) {
        Intent intent = new Intent(context, ServicesSiteMapActivity.class);
        intent.putExtra("site", site);
        context.startActivity(intent);
    }
}
