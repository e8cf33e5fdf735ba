/*
 * Screen for setting a new login password for the mobile number passed in through show. initData
 * reads that number from the intent and sets the title. A tap on submit runs doChangePassword,
 * which checks the two fields locally and only then sends the number and the new password through
 * HttpRequest, closing the screen when the request completes. The back button just finishes.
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

import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.base.BaseActivity;
import cn.dornetor.jzgc.net.HttpRequest;

import com.rengwuxian.materialedittext.MaterialEditText;

import rx.Subscriber;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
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

    String mMobileNO;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_password;
    }

    /**
     * Entry point for other screens. The "mobileNO" extra key must match the one read in initData.
     */
    public static void show(Context context, String mobile) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.putExtra("mobileNO", mobile);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // getStringExtra returns null if the screen was started without this extra, and the value
        // is passed to the request as is.
        mMobileNO = this.getIntent().getStringExtra("mobileNO");
        mNavigation_label.setText("更改登录密码");
    }

    /**
     * Both ids are wired by the binder. Any other id falls through to default and does nothing.
     */
    @Override
    @OnClick({R.id.register_btn_submit, R.id.ib_navigation_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_submit:
                doChangePassword();
                break;
            case R.id.ib_navigation_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. For example, password "abc123" with
     * confirmation "abc12" fails the length check on the confirmation (5 < 6) before the two are
     * compared. The password itself is only required to be non-empty, but once it must equal the
     * confirmation it ends up at least six characters long.
     */
    private void doChangePassword() {

        if (et_register_password.length() == 0) {
            et_register_password.setError("请输入登录密码");
            et_register_password.requestFocus();
        } else if (et_register_repassword.length() < 6) {
            et_register_repassword.setError("密码长度不能小于6");
            et_register_repassword.requestFocus();
        } else if (!et_register_repassword.getText().toString().equals(et_register_password.getText().toString())) {
            // On a mismatch both fields are cleared so the user types both again, and the error is
            // shown on the first field.
            et_register_password.setText("");
            et_register_repassword.setText("");
            et_register_password.setError("两次密码不正确，请重新输入");

            et_register_password.requestFocus();
        } else {

            // onNext ignores the Boolean result. onCompleted alone counts as success and shows a
            // toast before closing the screen, while onError shows the exception's message and
            // keeps the screen open.
            HttpRequest.getInstance().changePasswd(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    hideWaitDialog();
                    Toast.makeText(ChangePasswordActivity.this, "修改密码成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    hideWaitDialog();
                    Toast.makeText(ChangePasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(Boolean s) {
                }
            }, mMobileNO, et_register_password.getText().toString());
        }
    }
}
