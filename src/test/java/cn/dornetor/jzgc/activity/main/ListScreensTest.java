/*
 * Opens the notice, tip and repair lists and checks that each shows a first page of six rows from
 * the server, with the expected first row. For tips, the row's image must also load; tapping a
 * repair row opens its detail with title and solution.
 */
package cn.dornetor.jzgc.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.activity.main.services.CarRepairActivity;
import cn.dornetor.jzgc.activity.main.services.CarRepairDetailActivity;
import cn.dornetor.jzgc.activity.main.services.CarTipsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ListScreensTest extends AppTest {

    /**
     * Used by every test here: waits for the six-row first page and returns the list so rows can
     * be reached.
     */
    private static RecyclerView firstPage(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        return list;
    }

    @Test
    public void noticesShowTheirFirstPage() {
        NoticeActivity notices = start(NoticeActivity.class, new Intent());
        firstPage(notices);
        assertEquals("冬季用车请注意电池保温", text(notices, R.id.tv_message_state));
        assertEquals("2026-12-15 09:00:00", text(notices, R.id.tv_message_time));
    }

    @Test
    public void tipsShowTheirImagesFromTheServer() {
        CarTipsActivity tips = start(CarTipsActivity.class, new Intent());
        firstPage(tips);
        assertEquals("冬季充电", text(tips, R.id.tips_adapter_title));
        ImageView image = (ImageView) tips.findViewById(R.id.tips_adapter_im);
        // The image arrives after the text, so the test waits for a drawable instead of asserting
        // one.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void aRepairOpensItsSolution() {
        CarRepairActivity repairs = start(CarRepairActivity.class, new Intent());
        // Position 2 is the third row; the detail checked below belongs to it.
        firstPage(repairs).findViewHolderForAdapterPosition(2).itemView.performClick();
        CarRepairDetailActivity detail = (CarRepairDetailActivity) next(CarRepairDetailActivity.class);
        assertEquals("刹车异响", text(detail, R.id.tv_title));
        assertEquals("刹车片磨损或有异物，请到服务网点检查更换。", text(detail, R.id.tv_content));
    }
}
