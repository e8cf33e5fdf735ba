/*
 * Shows one bound vehicle and lets the user rename it or unbind it. show passes the serial, name
 * and model as intent extras. initData puts them on screen and fetches the serial and motor number
 * through HttpRequest using the serial as the key. A changed name is saved when back is pressed,
 * and unbinding runs after a confirmation dialog. On success, both reload the member's vehicle
 * list into AppContext's logged-in member, and the screen closes once that reload completes.
 */
package cn.dornetor.jzgc.activity.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.base.BaseActivity;
import cn.dornetor.jzgc.entity.MemberVehicle;
import cn.dornetor.jzgc.entity.VehicleInfo;
import cn.dornetor.jzgc.net.HttpRequest;

import java.util.List;

import rx.Subscriber;

public class MyVehicleInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;
    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;
    @BindView(R.id.tv_mode_value)
    TextView tv_mode_value;

    @BindView(R.id.tv_moto_number)
    TextView tv_moto_number;

    @BindView(R.id.tv_sn_value)
    TextView tv_sn_value;

    @BindView(R.id.et_vehiclename)
    EditText et_vehiclename;

    @BindView(R.id.btn_unbind)
    Button btn_unbind;


    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;


    /**
     * The binder routes four ids here. Tapping the right label does nothing.
     */
    @Override
    @OnClick({R.id.ib_navigation_back, R.id.tv_right_lable, R.id.btn_unbind, R.id.et_vehiclename})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_navigation_back:
                // Save a changed name first; the screen closes after the refresh
                if (mVehicleNamePre.equals(et_vehiclename.getText().toString()))
                    finish();
                else
                    doVehicleNameSet();
                break;
            case R.id.tv_right_lable:
                break;
            case R.id.et_vehiclename:
                // Tapping the field makes it focusable, including by touch, so the name can then
                // be edited.
                et_vehiclename.setFocusable(true);
                et_vehiclename.setFocusableInTouchMode(true);
                break;
            case R.id.btn_unbind:
                // Unbinding runs only from the positive button. The negative button's listener is
                // empty, so that button just closes the dialog.
                new AlertDialog.Builder(MyVehicleInfoActivity.this)
                        .setTitle("系统提示")
                        .setMessage("请确定要解除绑定！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                doVehicleUnbind();
                            }
                        })
                        .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                break;
            default:
                break;

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_vehicle_info;
    }

    @Override
    protected void initWidget() {
        mNavigation_label.setText("车辆管理");
    }

    /**
     * Set from the intent in initData and used as the key for the info, unbind and rename
     * requests.
     */
    String mVehicleSn;
    String mVehicleModel;

    /**
     * The name at entry, compared with the field on back to decide whether a save is needed.
     * initData replaces the "" default with the intent extra.
     */
    String mVehicleNamePre = "";

    /**
     * The extra keys used here must match the ones read in initData.
     */
    public static void show(Context context, String vehicleSn, String vehicleName, String vehicleModel) {
        Intent intent = new Intent(context, MyVehicleInfoActivity.class);
        intent.putExtra("vehicleSn", vehicleSn);
        intent.putExtra("vehicleName", vehicleName);
        intent.putExtra("vehicleModel", vehicleModel);
        context.startActivity(intent);
    }

    /**
     * Fills in the serial and motor number from the server. A failure only dismisses the wait
     * dialog and leaves those views as they were.
     */
    private void doVehicleInfo() {
        HttpRequest.getInstance().vehicleInfo(new Subscriber<VehicleInfo>() {
            @Override
            public void onCompleted() {
                hideWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitDialog();
            }

            @Override
            public void onNext(VehicleInfo vehicleInfo) {
                tv_sn_value.setText(vehicleInfo.getSn());
                tv_moto_number.setText(vehicleInfo.getMotorNumber());
            }
        }, mVehicleSn);
    }

    /**
     * Unbinds the vehicle from the logged-in user. onCompleted counts as success: it shows a toast
     * and starts the list reload, which then closes the screen.
     */
    private void doVehicleUnbind() {
        HttpRequest.getInstance().vehicleUnbind(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideWaitDialog();
                Toast.makeText(MyVehicleInfoActivity.this, "成功解除绑定", Toast.LENGTH_SHORT).show();

                refreshMemberVehicles();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitDialog();
            }

            // The String result is not used.
            @Override
            public void onNext(String s) {
            }
        }, AppContext.getInstance().getLoginUserId(), mVehicleSn);
    }

    /**
     * Sends the field's current text as the new name. Success is handled in onNext here, so the
     * reload and the closing happen only if the server emits a value. On error the message is
     * shown in a toast and the screen stays open with the edited name.
     */
    private void doVehicleNameSet() {
        HttpRequest.getInstance().vehicleNameSet(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                hideWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                hideWaitDialog();
                Toast.makeText(MyVehicleInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
                Toast.makeText(MyVehicleInfoActivity.this, "名称修改成功", Toast.LENGTH_SHORT).show();
                refreshMemberVehicles();
            }
        }, AppContext.getInstance().getLoginUserId(), mVehicleSn, et_vehiclename.getText().toString());
    }

    /**
     * Reads the name extra twice, once as the baseline and once into the field. Both therefore
     * start equal, and pressing back without an edit just finishes.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();

        mVehicleSn = intent.getStringExtra("vehicleSn");
        mVehicleModel = intent.getStringExtra("vehicleModel");
        mVehicleNamePre = intent.getStringExtra("vehicleName");

        et_vehiclename.setText(intent.getStringExtra("vehicleName"));
        tv_mode_value.setText(mVehicleModel);
        doVehicleInfo();
    }

    /**
     * Replaces the logged-in member's vehicle list with the one from the server, then finishes in
     * onCompleted. onError is empty and the stream ends without onCompleted, so on a failure the
     * screen stays open.
     */
    public void refreshMemberVehicles() {
        HttpRequest.getInstance().vehicleBinds(new Subscriber<List<MemberVehicle>>() {
            @Override
            public void onCompleted() {
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<MemberVehicle> memberVehicles) {
                AppContext.getInstance().getLoginMember().setMemberVehicles(memberVehicles);
            }
        }, AppContext.getInstance().getLoginUserId());
    }
}
