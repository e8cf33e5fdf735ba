/*
 * Exercises the vehicle info screen in two ways. Opened from the main screen, it shows the
 * member's default vehicle: a rename is kept on leaving, and an unbind makes the next bound
 * vehicle the default. Opened directly with intent extras for a serial the member has not bound,
 * both actions are refused and nothing changes. Both tests wait for the login member before
 * reading vehicle data, and both use confirmUnbind to accept the dialog.
 */
package cn.dornetor.jzgc.activity.account;

import android.app.AlertDialog;
import android.content.Intent;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyVehicleTest extends AppTest {

    /**
     * Checks the confirmation message before pressing the positive button; the caller then checks
     * whether the screen finished or stayed.
     */
    private static void confirmUnbind(MyVehicleInfoActivity info) {
        click(info, R.id.btn_unbind);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确定要解除绑定！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theDefaultVehicleIsRenamedThenUnbound() {
        MainActivity main = start(MainActivity.class, new Intent());
        waitUntil(() -> AppContext.getInstance().getLoginMember() != null);
        click(main, R.id.btn_my_vehicle);
        MyVehicleInfoActivity info = (MyVehicleInfoActivity) next(MyVehicleInfoActivity.class);
        assertEquals("JZ-E1", text(info, R.id.tv_mode_value));
        // Model and serial are asserted at once, but the motor number comes later, so it is waited
        // for.
        waitUntil(() -> text(info, R.id.tv_moto_number).equals("M2016A0001"));
        assertEquals("JZ0001", text(info, R.id.tv_sn_value));

        click(info, R.id.et_vehiclename);
        type(info, R.id.et_vehiclename, "大蓝");
        // The name is saved on leaving by back, and is read back from AppContext once the screen
        // finishes.
        click(info, R.id.ib_navigation_back);
        waitUntil(info::isFinishing);
        assertEquals("大蓝", AppContext.getInstance().getDefaultMemberVehicle().getVehicleName());

        click(main, R.id.btn_my_vehicle);
        MyVehicleInfoActivity again = (MyVehicleInfoActivity) next(MyVehicleInfoActivity.class);
        assertEquals("大蓝", text(again, R.id.et_vehiclename));
        confirmUnbind(again);
        waitUntil(again::isFinishing);
        // Unbinding JZ0001 leaves JZ0002 as the default vehicle.
        assertEquals("JZ0002", AppContext.getInstance().getDefaultMemberVehicle().getVehicleSn());
    }

    @Test
    public void aVehicleNotBoundIsNeitherRenamedNorUnbound() throws InterruptedException {
        waitUntil(() -> AppContext.getInstance().getLoginMember() != null);
        // Counted first, so the last check can show the refused unbind removed nothing.
        int bound = AppContext.getInstance().getLoginMember().getMemberVehicles().size();
        MyVehicleInfoActivity info = start(MyVehicleInfoActivity.class, new Intent()
                .putExtra("vehicleSn", "JZ0003").putExtra("vehicleName", "闪电").putExtra("vehicleModel", "JZ-E1"));
        type(info, R.id.et_vehiclename, "雷电");
        click(info, R.id.ib_navigation_back);
        waitUntil(() -> "该车辆未绑定".equals(ShadowToast.getTextOfLatestToast()));
        confirmUnbind(info);
        // Gives any late reply to the unbind time to arrive and be handled before asserting that
        // nothing happened.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertFalse(info.isFinishing());
        assertEquals(bound, AppContext.getInstance().getLoginMember().getMemberVehicles().size());
    }
}
