/*
 * Middle step of a password reset. It shows the number the SMS code was sent to, checks that the
 * entered code has exactly 6 characters, and submits the number and code through
 * HttpRequest.smsCaptchaCheck. On completion it opens ResetPasswordThreeActivity with the same
 * number and finishes itself. On error it shows the message through AppContext and stays. The
 * number arrives as the "mobileNO" extra set by show.
 */
package cn.dornetor.jzgc.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.base.BaseActivity;
import cn.dornetor.jzgc.net.HttpRequest;

import com.rengwuxian.materialedittext.MaterialEditText;

import rx.Subscriber;

public class ResetPasswordTwoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;

    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;

    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;

    @BindView(R.id.et_register_captcha)
    MaterialEditText et_register_captcha;

    @BindView(R.id.tv_register_identify_code_send_to)
    TextView tv_register_identify_code_send_to;

    /**
     * Read once in initData and passed on unchanged to the server call and to the next screen.
     */
    String mMobileNO;

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password_two;
    }

    @OnClick({R.id.btn_register_next, R.id.ib_navigation_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.btn_register_next:
                doSmsCaptchaCheck();
                break;
        }
    }

    private void doSmsCaptchaCheck() {
        // Any length other than exactly 6, including empty, sets an error and focuses the field
        // without contacting the server; for example, a 5-character entry stops here.
        if (et_register_captcha.length() != 6) {
            et_register_captcha.setError("请输入验证码");
            et_register_captcha.requestFocus();
        } else {
            // Only onCompleted moves forward; onNext ignores the server's string.
            HttpRequest.getInstance().smsCaptchaCheck(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    hideWaitDialog();
                    // The next screen starts before this one finishes and receives the same
                    // number, so the final step can send it with the new password.
                    ResetPasswordThreeActivity.show(ResetPasswordTwoActivity.this, mMobileNO);
                    ResetPasswordTwoActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    hideWaitDialog();
                    AppContext.getInstance().showToast(e.getMessage());
                }

                @Override
                public void onNext(String s) {

                }
            }, mMobileNO, et_register_captcha.getText().toString());
        }
    }

    @Override
    public void initData() {
        this.mMobileNO = getIntent().getStringExtra("mobileNO");
        tv_register_identify_code_send_to.setText("验证码已发送到:" + mMobileNO);
        mNavigation_label.setText("找回密码");
    }

    /**
     * Uses the same "mobileNO" key that initData reads, matching ResetPasswordThreeActivity.show.
     */
    public static void show(Context context, String mMobileNO) {
        Intent intent = new Intent(context, ResetPasswordTwoActivity.class);
        intent.putExtra("mobileNO", mMobileNO);
        context.startActivity(intent);
    }

}
