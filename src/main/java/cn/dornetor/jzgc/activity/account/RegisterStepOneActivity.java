/*
 * First registration step: it collects a phone number and asks HttpRequest to send an SMS captcha
 * to it. On completion it opens RegisterStepTwoActivity with that number and closes itself. Back
 * just finishes.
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

public class RegisterStepOneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;
    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;
    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;

    @BindView(R.id.et_register_phone_num)
    MaterialEditText et_register_phone_num;

    @BindView(R.id.btn_register_next)
    Button btn_register_next;

    @Override
    protected int getContentView() {
        return R.layout.activity_register_step_one;
    }


    @Override
    @OnClick({R.id.btn_register_next, R.id.ib_navigation_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.btn_register_next:
                doSmsCaptcha();
                break;
            default:
                break;

        }
    }

    /**
     * Checking stops at the first failure. Empty input gets one error, and any length other than
     * 11 gets another; for example, "12345" has 5 characters and fails the length check. Only the
     * length is checked, not the characters. After that, smsCaptcha is called with the value 1 and
     * the number.
     */
    private void doSmsCaptcha() {

        // The trimmed number is checked, sent and handed to step two, so spaces around it count
        // for nothing and an edit made while the request is pending changes nothing.
        final String phone = et_register_phone_num.getText().toString().trim();
        if (phone.length() == 0) {
            et_register_phone_num.setError("请输入手机号码");
            et_register_phone_num.requestFocus();
        } else if (phone.length() != 11) {
            et_register_phone_num.setError("手机号码输入有误");
            et_register_phone_num.requestFocus();
        } else
            HttpRequest.getInstance().smsCaptcha(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                    // This screen finishes after starting step two, so pressing back in step two
                    // does not return here.
                    RegisterStepTwoActivity.show(RegisterStepOneActivity.this, phone);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(RegisterStepOneActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(String s) {
                }
            }, 1, phone);
    }

    /**
     * Only sets the title. The phone field starts with whatever the layout gives it.
     */
    @Override
    public void initData() {
        mNavigation_label.setText("注册极致管家");
    }

    /**
     * Starts the screen with no extras, and nothing is read from the intent.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, RegisterStepOneActivity.class);
        context.startActivity(intent);
    }
}
