/*
 * Second registration screen: it takes a 6-character SMS code and checks it with
 * HttpRequest.smsCaptchaCheck against the mobile number that show passes as the "mobileNO" extra.
 * initData reads that number into mMobileNO and puts it in the sent-to label. A completed check
 * opens RegisterStepThreeActivity with the same number and finishes this screen. A failed check
 * shows the message in a toast and leaves the code for editing.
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

public class RegisterStepTwoActivity extends BaseActivity implements View.OnClickListener{



    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;
    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;

    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;

    @BindView(R.id.et_register_captcha)
    MaterialEditText et_register_captcha;

    @BindView(R.id.btn_register_next)
    Button btn_register_next;

    @BindView(R.id.tv_register_identify_code_send_to)
    TextView tv_register_identify_code_send_to;


    /**
     * Number from the intent extra. It is sent with the code and passed to step three.
     */
    String mMobileNO;

    @Override
    protected int getContentView() {
        return R.layout.activity_register_step_two;
    }


    /**
     * The view id picks finishing or checking the code. Other ids do nothing.
     */
    @Override
    @OnClick({R.id.ib_navigation_back,R.id.btn_register_next})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.btn_register_next:
                doSmsCaptchaCheck();
                break;
            default:
                break;
        }
    }


    private void doSmsCaptchaCheck() {

        // Only the length is checked locally: "12345" or "1234567" is rejected without a request,
        // and any six characters are sent to the server.
        if (et_register_captcha.length() != 6) {
            et_register_captcha.setError("验证码格式输入有误");
            et_register_captcha.requestFocus();
        } else {

            HttpRequest.getInstance().smsCaptchaCheck(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    hideWaitDialog();

                    // Step three gets the same number, because it registers that account.
                    RegisterStepThreeActivity.show(RegisterStepTwoActivity.this, mMobileNO);

                    // Finishing means that going back from step three skips this screen.
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    hideWaitDialog();
                    // The screen stays open with the code still entered, so the user can correct
                    // it and retry.
                    Toast.makeText(RegisterStepTwoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(String s) {
                }
            }, mMobileNO, et_register_captcha.getText().toString());
        }
    }


    @Override
    public void initData() {

        mMobileNO = getIntent().getStringExtra("mobileNO");


        mNavigation_label.setText("注册极致管家");
        tv_register_identify_code_send_to.setText("验证码已发送到:" + mMobileNO);

    }


    public static void show(Context context, String mobileNO){
        Intent intent = new Intent(context, RegisterStepTwoActivity.class);
        intent.putExtra("mobileNO", mobileNO);
        context.startActivity(intent);
    }
}
