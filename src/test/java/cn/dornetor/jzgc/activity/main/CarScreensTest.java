/*
 * Checks two vehicle screens against known server data. The states screen, given a serial, shows
 * that vehicle's latest record. The message screen, given an empty serial, uses the default
 * vehicle and loads its messages page by page until the list reports it is fully loaded.
 */
package cn.dornetor.jzgc.activity.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CarScreensTest extends AppTest {

    @Test
    public void carStatesShowTheVehiclesLatestRecord() {
        CarStatesActivity states = start(CarStatesActivity.class, new Intent().putExtra("vehicleSn", "JZ0003"));
        waitUntil(() -> text(states, R.id.tv_location).equals("上海市黄浦区人民广场"));
        assertEquals("剩余电量：18%", text(states, R.id.tv_bat));
        assertEquals("预估里程：9.0km", text(states, R.id.tv_estimatedMileage));
        assertEquals("今日里程：12.1km", text(states, R.id.tv_mileage_today));
        assertEquals("已开锁", text(states, R.id.tv_states_lock_state));
        assertEquals("刚刚", text(states, R.id.tv_relative_time));
    }

    @Test
    public void carMessagesOfTheDefaultVehicleComeInPages() throws Exception {
        waitUntil(() -> AppContext.getInstance().getDefaultMemberVehicle() != null);
        // An empty serial makes the screen use the default vehicle, so the test first waits for
        // that vehicle to be loaded.
        CarMessageActivity messages = start(CarMessageActivity.class, new Intent().putExtra("vehicleSn", ""));
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("京A·E0001", text(messages, R.id.tv_car_type));
        scrollToEnd(list);
        // The first page has 6 items and the second adds 2, giving 8; the next scroll finds no
        // more, the footer says so, and the count stays 8.
        waitUntil(() -> list.getAdapter().getItemCount() == 8);
        scrollToEnd(list);
        waitUntil(() -> "已经完全加载!".equals(text(messages, R.id.tv_loading)));
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
