/*
 * Final step of a password reset. It reads the mobile number passed in by show and checks the two
 * password fields locally. Only when they pass does it send the number and the new password
 * through HttpRequest.resetPasswd. On completion it hides the wait dialog, shows a success toast,
 * stores the number as the registered user name in AppContext and closes the screen. On error it
 * hides the dialog, shows the error message and stays open.
 */
package cn.dornetor.jzgc.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.base.BaseActivity;
import cn.dornetor.jzgc.net.HttpRequest;

import com.rengwuxian.materialedittext.MaterialEditText;

import rx.Subscriber;

public class ResetPasswordThreeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;

    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;

    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;

    @BindView(R.id.et_register_password)
    MaterialEditText et_register_password;

    @BindView(R.id.et_register_repassword)
    MaterialEditText et_register_repassword;

    @BindView(R.id.register_btn_submit)
    Button register_btn_submit;

    /**
     * Set from the "mobileNO" extra in initData; getStringExtra yields null when the activity was
     * started without that extra.
     */
    String mMobileNO;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password_three;
    }

    /**
     * Starting the screen through this method keeps the extra key the same as the one initData
     * reads.
     */
    public static void show(Context context, String mMobileNO) {
        Intent intent = new Intent(context, ResetPasswordThreeActivity.class);
        intent.putExtra("mobileNO", mMobileNO);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        this.mMobileNO = getIntent().getStringExtra("mobileNO");
        mNavigation_label.setText("找回密码");
    }

    @OnClick({R.id.register_btn_submit, R.id.ib_navigation_back})
    @Override
    public void onClick(View v) {
        // Both buttons share this handler; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.register_btn_submit:
                doResetPassword();
                break;
            case R.id.ib_navigation_back:
                finish();
                break;
        }
    }

    private void doResetPassword() {
        // Checks run in order and stop at the first failure, each setting an error on the field
        // and focusing it: an empty first field, then a second field shorter than 6 characters,
        // then values that differ. For example "abc123" and "abc124" pass the first two checks and
        // reach the mismatch branch.
        if (et_register_password.length() == 0) {
            et_register_password.setError("请输入登录密码");
            et_register_password.requestFocus();
        } else if (et_register_repassword.length() < 6) {
            et_register_repassword.setError("密码长度不能小于6");
            et_register_repassword.requestFocus();
        } else if (!et_register_repassword.getText().toString().equals(et_register_password.getText().toString())) {
            // On a mismatch both fields are emptied, so the user must type both values again.
            et_register_password.setText("");
            et_register_repassword.setText("");
            et_register_password.setError("两次密码不正确，请重新输入");
            et_register_password.requestFocus();
        } else {
            // Only onCompleted and onError act; onNext ignores the returned string, so success
            // means the stream completed without an error.
            HttpRequest.getInstance().resetPasswd(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    hideWaitDialog();
                    Toast.makeText(ResetPasswordThreeActivity.this, "密码修改成功，请用新密码登录！", Toast.LENGTH_SHORT).show();
                    // Saved on the shared AppContext instance before this activity finishes.
                    AppContext.getInstance().setRegisterUserName(mMobileNO);
                    ResetPasswordThreeActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    hideWaitDialog();
                    Toast.makeText(ResetPasswordThreeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(String s) {

                }
            }, mMobileNO, et_register_password.getText().toString());
        }
    }
}
