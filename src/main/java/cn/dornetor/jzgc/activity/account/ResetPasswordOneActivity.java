/*
 * First password-reset screen: it reads a phone number, validates it locally and asks
 * HttpRequest.smsCaptcha for a code, passing the constant 2 along with the number. When the
 * request completes, the screen opens ResetPasswordTwoActivity with that number and finishes. When
 * it fails, the screen shows a toast and stays open. show starts the screen with no extras, and
 * initData only sets the title.
 */
package cn.dornetor.jzgc.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

public class ResetPasswordOneActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;
    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;
    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;

    @BindView(R.id.et_register_phone_num)
    MaterialEditText et_register_phone_num;

    @BindView(R.id.register_btn_next)
    Button register_btn_next;

    String mMobileNO;

    @Override
    public void initData() {


        mNavigation_label.setText("找回密码");
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_reset_password_one;
    }


    @Override
    @OnClick({R.id.ib_navigation_back,R.id.register_btn_next})
    public void onClick(View v) {
        // There is no default branch, so other ids simply fall through the switch.
        switch(v.getId()){
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.register_btn_next:
                doSmsCaptcha();
                break;
        }

    }

    /**
     * 获取短信验证码
     */
    private void doSmsCaptcha(){


        // Length counts the trimmed text. Empty gets the first message, and 10 or 12 digits get
        // the second. Only exactly 11 is sent.
        final String phone = et_register_phone_num.getText().toString().trim();
        if (phone.length() == 0) {
            et_register_phone_num.setError("请输入手机号码");
            et_register_phone_num.requestFocus();
        } else if (phone.length() != 11) {
            et_register_phone_num.setError("手机号码输入有误");
            et_register_phone_num.requestFocus();
        }else{

            // The literal 2 goes to smsCaptcha unchanged, and nothing on this screen reads it.
            // phone is final so that the callbacks below can capture it.
            HttpRequest.getInstance().smsCaptcha(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    // Step two receives the number that the code was sent to, whatever the field
                    // holds now.
                    ResetPasswordTwoActivity.show(ResetPasswordOneActivity.this,phone);

                    // Finishing means that back from step two skips this screen.
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    // This screen stays open with the number still entered, so the user can retry.
                    AppContext.getInstance().showToast(e.getMessage());
                }

                @Override
                public void onNext(String s) {

                }
            }, 2, phone);
        }
    }


    public static void show(Context context){
        Intent intent = new Intent(context, ResetPasswordOneActivity.class);
        context.startActivity(intent);
    }
}
