/*
 * Checks MainActivity's tabs and the screen that each of its entry buttons opens. shown finds the
 * single fragment that is not hidden. The test switches tabs and checks which fragment shows.
 * After the signed-in member has arrived, it clicks each entry and matches the next started intent
 * against the paired screen class.
 */
package cn.dornetor.jzgc.activity;

import android.content.Intent;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.activity.account.ChangePasswordActivity;
import cn.dornetor.jzgc.activity.account.MyVehicleInfoActivity;
import cn.dornetor.jzgc.activity.account.RegisterStepOneActivity;
import cn.dornetor.jzgc.activity.account.ResetPasswordOneActivity;
import cn.dornetor.jzgc.activity.main.MainStatesFragment;
import cn.dornetor.jzgc.activity.main.NoticeActivity;
import cn.dornetor.jzgc.activity.main.fragment.ServicesSiteFragment;
import cn.dornetor.jzgc.activity.main.services.CarRepairActivity;
import cn.dornetor.jzgc.activity.main.services.CarTipsActivity;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * Returns null when no fragment is visible, and fails when two are.
     */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && !fragment.isHidden()) {
                assertTrue("two tabs shown", shown == null);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void opensOnTheStatusTabWithAnEntryToEachScreen() {
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(shown(main) instanceof MainStatesFragment);
        // Starting MainActivity registers it with AppContext.
        assertEquals(main, AppContext.getInstance().getMainActivity());
        click(main, R.id.btn_tab_services);
        assertTrue(shown(main) instanceof ServicesSiteFragment);
        click(main, R.id.btn_tab_states);
        assertTrue(shown(main) instanceof MainStatesFragment);

        // The entries are clicked only once the member loaded at start-up is set, so each one is
        // tried in the signed-in state.
        waitUntil(() -> AppContext.getInstance().getLoginMember() != null);
        // entries and screens are paired by index, so a new entry needs its screen class at the
        // same position.
        int[] entries = {R.id.btn_register, R.id.btn_reset_password, R.id.btn_change_password, R.id.btn_my_vehicle,
                R.id.btn_notices, R.id.btn_car_tips, R.id.btn_car_repairs};
        Class<?>[] screens = {RegisterStepOneActivity.class, ResetPasswordOneActivity.class, ChangePasswordActivity.class,
                MyVehicleInfoActivity.class, NoticeActivity.class, CarTipsActivity.class, CarRepairActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // Intents are taken in the order they were started, so each click must start exactly
            // one screen for the pairing to hold.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        assertFalse(main.isFinishing());
    }
}
