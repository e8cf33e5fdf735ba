/*
 * Holds the application-wide state: a static reference to itself set in onCreate, the logged-in
 * owner loaded once at startup, and the current main screen. The static toast helpers and the
 * getters below all go through that instance, so they work only after onCreate has run. When the
 * owner arrives, a local broadcast tells listeners such as the main screen to refresh.
 */
package cn.dornetor.jzgc;

import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import cn.dornetor.jzgc.activity.MainActivity;
import cn.dornetor.jzgc.activity.main.MainStatesFragment;
import cn.dornetor.jzgc.common.Constants;
import cn.dornetor.jzgc.data.source.EntityRepository;
import cn.dornetor.jzgc.data.source.local.EntityLocalDataSource;
import cn.dornetor.jzgc.data.source.remote.EntityRemoteDataSource;
import cn.dornetor.jzgc.entity.Member;
import cn.dornetor.jzgc.entity.MemberVehicle;
import cn.dornetor.jzgc.entity.User;

/**
 * 应用全局：登录的会员、主页面和提示
 */
public class AppContext extends Application {

    private static AppContext instance;

    public MainStatesFragment mainStatesFragment;
    private MainActivity mMainActivity;
    private User mOwner;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because the error callback below and every static helper read this reference.
        instance = this;
        EntityRepository.getInstance(new EntityLocalDataSource(this), new EntityRemoteDataSource())
                .getOwner()
                .subscribe(owner -> {
                    // Each emitted owner replaces the previous one, and the broadcast lets screens
                    // registered for the user-change action reload data tied to the member.
                    mOwner = owner;
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constants.INTENT_ACTION_USER_CHANGE));
                }, e -> showToastShort(e.getMessage()));
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 保存注册的用户名，登录时填入
     */
    public void setRegisterUserName(String userName) {
        getSharedPreferences("user", MODE_PRIVATE).edit().putString("registerUserName", userName).apply();
    }

    public MainActivity getMainActivity() {
        return mMainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    public Member getLoginMember() {
        // Returns null until the owner has loaded, and casts the stored User to Member.
        return (Member) mOwner;
    }

    public String getLoginUserId() {
        return mOwner == null ? null : mOwner.getId();
    }

    /**
     * 默认车辆：会员的第一辆车，没有时为 null
     */
    public MemberVehicle getDefaultMemberVehicle() {
        Member member = getLoginMember();
        // A missing member, a missing vehicle list or an empty list each yields null, so callers
        // must check before reading the vehicle.
        if (member == null || member.getMemberVehicles() == null || member.getMemberVehicles().isEmpty()) {
            return null;
        }
        return member.getMemberVehicles().get(0);
    }
}
