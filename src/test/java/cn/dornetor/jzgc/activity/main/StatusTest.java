/*
 * Checks the status tab on the main screen. It starts with the weather, then the default vehicle's
 * latest record on the map and in the text fields. The server moves that vehicle along a
 * three-record track, one step per request; the 10-second poll and the refresh button are used
 * until all three records have been shown. assertShown finds the record from the place text and
 * checks each field against the parallel arrays at that index. The lock panel and links to
 * messages and states come last; getWeatherImage is tested directly for its fallback.
 */
package cn.dornetor.jzgc.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.activity.MainActivity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StatusTest extends AppTest {

    // the default vehicle's track in the server's data: each request moves it to the next record
    private static final List<String> PLACES = Arrays.asList("北京市朝阳区望京街", "北京市朝阳区阜通东大街", "北京市朝阳区广顺北大街");
    private static final String[] POSITIONS = {"39.992427,116.488557", "39.995012,116.482301", "39.998733,116.47561"};
    private static final String[] BATTERIES = {"85", "84", "15"};
    private static final String[] RANGES = {"42.5", "41.9", "7.5"};

    /** The record shown, whole: battery and range red under 20%, the lock as the record says. */
    private static int assertShown(MainActivity main) {
        // The place picks the index into the parallel arrays; 北京市朝阳区广顺北大街 gives 2, so battery 15,
        // range 7.5 and both drawn red.
        int record = PLACES.indexOf(text(main, R.id.tv_location));
        Marker marker = (Marker) ((MapView) main.findViewById(R.id.baiDuMapView)).getMap().getOverlays().get(0);
        assertEquals(POSITIONS[record], marker.getPosition().toString());
        // Only record 2 has a battery under 20 (15), so only it expects red.
        int color = record == 2 ? Color.RED : Color.BLACK;
        assertEquals(BATTERIES[record], text(main, R.id.main_state_front_percentage));
        assertEquals(color, color(main, R.id.main_state_front_percentage));
        assertEquals(RANGES[record], text(main, R.id.tv_estimatedMileage));
        assertEquals(color, color(main, R.id.tv_estimatedMileage));
        // Record 0 is the only locked one; text and icon must agree.
        assertEquals(record == 0 ? "已上锁" : "已开锁", text(main, R.id.tv_states_lock_state));
        assertEquals(record == 0 ? R.mipmap.lock : R.mipmap.unlock, image(main, R.id.iv_states_lock));
        return record;
    }

    private static int color(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    private static int image(MainActivity main, int id) {
        // Compares the resource id the drawable was made from, read through its Robolectric
        // shadow.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statusTabShowsTheDefaultVehicleAndFollowsIt() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitUntil(() -> text(main, R.id.tv_main_state_weather).equals("23"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_state_unit).getVisibility());
        assertEquals(R.mipmap.sunny, image(main, R.id.im_main_state_weather));

        // the owner arrives, and with it the default vehicle's latest record
        waitUntil(() -> PLACES.contains(text(main, R.id.tv_location)));
        Marker marker = (Marker) ((MapView) main.findViewById(R.id.baiDuMapView)).getMap().getOverlays().get(0);
        assertEquals("JZ0001", marker.getTitle());
        assertEquals("刚刚", text(main, R.id.tv_relative_time));
        Set<Integer> seen = new HashSet<>();
        seen.add(assertShown(main));

        // the 10-second poll and the refresh button ask again: the vehicle moves along its track
        String before = text(main, R.id.tv_location);
        // Advancing the looper clock by ten seconds fires the poll without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> !text(main, R.id.tv_location).equals(before));
        seen.add(assertShown(main));
        // The starting record depends on earlier requests, so the loop presses refresh until all
        // three indexes are seen rather than expecting an order.
        while (seen.size() < 3) {
            String shown = text(main, R.id.tv_location);
            click(main, R.id.btn_state_refresh);
            waitUntil(() -> !text(main, R.id.tv_location).equals(shown));
            seen.add(assertShown(main));
        }

        // the panel shows the latest battery and range
        click(main, R.id.iv_states_lock);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_panel).getVisibility());
        assertEquals("剩余电量：" + text(main, R.id.main_state_front_percentage) + "% 预估里程："
                + text(main, R.id.tv_estimatedMileage) + "km", text(main, R.id.tv_panel));
        click(main, R.id.iv_main_states_message);
        next(CarMessageActivity.class);
        click(main, R.id.baiDuMapView);
        next(CarStatesActivity.class);
    }

    @Test
    public void unknownWeatherFallsBack() {
        MainStatesFragment states = new MainStatesFragment();
        assertEquals(R.mipmap.weather_rain1, states.getWeatherImage("rain"));
        // Both unknown names and a capitalised known name fall back to the no-GPS image, so
        // matching is case-sensitive.
        assertEquals(R.mipmap.weather_no_gps, states.getWeatherImage("tornado"));
        assertEquals(R.mipmap.weather_no_gps, states.getWeatherImage("Sunny"));
    }
}
