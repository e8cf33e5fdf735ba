/*
 * Hosts the home screen: a content area that switches between a states fragment, added at start,
 * and a services fragment, created on first use, plus a hideable vehicle panel and buttons that
 * open the other screens. It registers itself with AppContext so other code can reach the panel
 * through openPanelView and setPanelText. A local receiver for the user-change broadcast lives
 * from initWidget until onDestroy and asks the states fragment held in AppContext to refresh once
 * the owner has loaded.
 */
package cn.dornetor.jzgc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import cn.dornetor.jzgc.AppContext;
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
import cn.dornetor.jzgc.base.BaseActivity;
import cn.dornetor.jzgc.common.Constants;
import cn.dornetor.jzgc.entity.MemberVehicle;

/**
 * 首页：状态和服务两个标签，底部的车辆信息面板，以及各页面的入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bottom vehicle panel; tapping hides it, and only openPanelView shows it again.
     */
    private TextView tv_panel;
    /**
     * Both fragments stay added to the same container, and switching tabs only shows one and hides
     * the other.
     */
    private Fragment mStatesFragment;
    private Fragment mServicesFragment;

    /**
     * 登录的会员改变时刷新车辆状态
     */
    private final BroadcastReceiver mUserChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The fragment reference lives on AppContext and may still be null when the broadcast
            // arrives, in which case the refresh is skipped.
            if (AppContext.getInstance().mainStatesFragment != null) {
                AppContext.getInstance().mainStatesFragment.refreshCarStates();
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWidget() {
        // Registered first so that code reaching the main screen through AppContext finds it as
        // soon as the widgets exist.
        AppContext.getInstance().setMainActivity(this);
        tv_panel = (TextView) findViewById(R.id.tv_panel);
        tv_panel.setOnClickListener(this);
        // Every view in this list routes to onClick, which tells them apart by view id.
        int[] ids = {R.id.btn_tab_states, R.id.btn_tab_services, R.id.btn_register, R.id.btn_reset_password,
                R.id.btn_change_password, R.id.btn_my_vehicle, R.id.btn_notices, R.id.btn_car_tips, R.id.btn_car_repairs};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mUserChangeReceiver,
                new IntentFilter(Constants.INTENT_ACTION_USER_CHANGE));
        mStatesFragment = new MainStatesFragment();
        // The states tab is the only fragment added at start; the services fragment waits for its
        // first tap.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, mStatesFragment).commit();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUserChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Looked up on every click, even for buttons that do not use it; null means no member or
        // no bound vehicle.
        MemberVehicle vehicle = AppContext.getInstance().getDefaultMemberVehicle();
        switch (v.getId()) {
            case R.id.btn_tab_states:
                showTab(mStatesFragment, mServicesFragment);
                break;
            case R.id.btn_tab_services:
                // Created and added on the first tap only; later taps reuse it and only toggle
                // visibility.
                if (mServicesFragment == null) {
                    mServicesFragment = new ServicesSiteFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, mServicesFragment).commit();
                }
                showTab(mServicesFragment, mStatesFragment);
                break;
            case R.id.tv_panel:
                tv_panel.setVisibility(View.GONE);
                break;
            case R.id.btn_register:
                RegisterStepOneActivity.show(this);
                break;
            case R.id.btn_reset_password:
                ResetPasswordOneActivity.show(this);
                break;
            case R.id.btn_change_password:
                if (AppContext.getInstance().getLoginMember() == null) {
                    AppContext.showToastShort("未登录");
                } else {
                    // The member is read a second time, and the check above guarantees it is
                    // non-null here.
                    ChangePasswordActivity.show(this, AppContext.getInstance().getLoginMember().getMobile());
                }
                break;
            case R.id.btn_my_vehicle:
                if (vehicle == null) {
                    AppContext.showToastShort("没有绑定的车辆");
                } else {
                    MyVehicleInfoActivity.show(this, vehicle.getVehicleSn(), vehicle.getVehicleName(), vehicle.getVehicleModel());
                }
                break;
            case R.id.btn_notices:
                NoticeActivity.show(this);
                break;
            case R.id.btn_car_tips:
                CarTipsActivity.show(this);
                break;
            case R.id.btn_car_repairs:
                CarRepairActivity.show(this);
                break;
            default:
                break;
        }
    }

    /**
     * hidden may be null, as when the states tab is tapped before the services fragment exists;
     * then only show is applied.
     */
    private void showTab(Fragment shown, Fragment hidden) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(shown);
        if (hidden != null) {
            transaction.hide(hidden);
        }
        transaction.commit();
    }

    /**
     * 打开车辆信息面板
     */
    public void openPanelView() {
        tv_panel.setVisibility(View.VISIBLE);
    }

    public void setPanelText(String text) {
        tv_panel.setText(text);
    }
}
