/*
 * Drives the service-site list on the main screen's services tab against a local server on port
 * 18080. The tests cover pages of sites sorted by distance, pulling at the top to reload the first
 * page, dialing a site, and showing a site on a map. They also cover loading while replies are
 * held back or the server is down. openSites switches tab and waits for the first six rows. row
 * scrolls to a position and lets the main looper run so that row's holder exists. Some tests lock
 * the server object to hold its answers; one stops the server and starts it again.
 */
package cn.dornetor.jzgc.activity.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.Start;
import cn.dornetor.jzgc.activity.MainActivity;
import cn.dornetor.jzgc.activity.main.services.ServicesSiteMapActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTest {

    private static RecyclerView openSites(MainActivity main) {
        click(main, R.id.btn_tab_services);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, hence the scroll and the
     * idle first.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void sitesComeNearestFirstInPagesUntilTheEnd() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = openSites(main);
        assertEquals("极致望京服务网点", text(main, R.id.tv_list_mode_title));
        assertEquals("0.3", text(main, R.id.tv_list_mode_distance));
        assertEquals("010-60001000", text(main, R.id.tv_list_mode_site_phone_num));

        scrollToEnd(list);
        // Row 5 of the first page holds tv_loading, so each count is sites plus that footer row: 5
        // sites, then 10, then 12. The loop below checks those 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        scrollToEnd(list);
        waitUntil(() -> "已经完全加载!".equals(text(main, R.id.tv_loading)));
        // Starting at 0 works because a distance is never negative; each row must be no nearer
        // than the one before it.
        double previous = 0;
        for (int i = 0; i < 12; i++) {
            double distance = Double.parseDouble(((TextView) row(list, i).itemView.findViewById(R.id.site_collect_scale)).getText().toString());
            assertTrue(distance >= previous);
            previous = distance;
        }

        // a pull at the top reloads the first page
        row(list, 0);
        // In these tests, swipe with 1 pulls down at the top to refresh, and with -1 scrolls on
        // toward the next page.
        Start.swipe(list, 1);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // After the reload, the footer at position 5 hides its loading text again.
        assertEquals(View.GONE, row(list, 5).itemView.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void aSiteOpensOnAMapAndItsPhoneInTheDialer() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = openSites(main);
        row(list, 1).itemView.findViewById(R.id.rl_site_phone).performClick();
        // The phone row starts a dial intent, not a call, so it is read from the started
        // activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-60001037", dial.getData().toString());

        row(list, 1).itemView.performClick();
        ServicesSiteMapActivity site = (ServicesSiteMapActivity) next(ServicesSiteMapActivity.class);
        assertEquals("极致酒仙桥服务网点", text(site, R.id.tv_service_net_site));
        assertEquals("北京市酒仙桥路11号", text(site, R.id.tv_site_position));
        assertEquals("010-60001037", text(site, R.id.tv_site_phone_num));
        BaiduMap map = ((MapView) site.findViewById(R.id.baiDuMapView)).getMap();
        // The map is centered on the site, and its first overlay is a marker at the same point
        // carrying the site name.
        assertEquals("39.981,116.484", map.getMapStatus().target.toString());
        Marker marker = (Marker) map.getOverlays().get(0);
        assertEquals("极致酒仙桥服务网点", marker.getTitle());
        assertEquals("39.981,116.484", marker.getPosition().toString());
    }

    /** Lets the main thread run for a while, as replies that are on their way arrive. */
    private static void pass(int millis) throws InterruptedException {
        // For 200 ms this runs 10 rounds, each advancing the looper clock 20 ms and sleeping 10 ms
        // so replies from other threads can be posted.
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void aPendingPageIsAskedForOnceAndARefreshEmptiesTheList() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = openSites(main);
        // while the test holds the server, its answers wait
        synchronized (server) {
            scrollToEnd(list);
            pass(200);
            Start.swipe(list, -1);
            pass(200);
        }
        waitUntil(() -> list.getAdapter().getItemCount() > 6);
        pass(1000);
        assertEquals(11, list.getAdapter().getItemCount());

        row(list, 0);
        // The refresh is sent while answers are held, and the scroll that follows must not add a
        // page. Once released, the list settles on the first page of 6.
        synchronized (server) {
            Start.swipe(list, 1);
            pass(400);
            // the finger scrolls on before the first page comes back
            Start.swipe(list, -1);
            pass(200);
        }
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndAPullAsksAgain() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // With the server down, the first load fails: a toast appears and the refresh spinner must
        // stop.
        server.stop();
        try {
            click(main, R.id.btn_tab_services);
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.SwipeRefreshLayout);
            waitUntil(() -> ShadowToast.shownToastCount() > 0);
            assertFalse(refresh.isRefreshing());
        } finally {
            // Restarted in finally so the server is back even if an assertion above fails; the
            // pull below then loads the first page again.
            server = AppServer.start(18080);
        }
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        Start.swipe(list, 1);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("极致望京服务网点", text(main, R.id.tv_list_mode_title));
    }
}
