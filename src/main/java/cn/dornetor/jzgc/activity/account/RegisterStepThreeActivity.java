/*
 * Third registration screen: it collects a name and a password typed twice, checks them locally,
 * and sends them with the mobile number from the earlier step to HttpRequest.register. show starts
 * the screen with the number as the "mobileNO" extra. initData reads it back into mMobileNO and
 * sets the title, and both bound buttons go through onClick. When the request completes, the
 * screen shows a toast, stores mMobileNO through AppContext and finishes. When it fails, the
 * screen shows the error's message and stays open.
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
import cn.dornetor.jzgc.entity.Member;
import cn.dornetor.jzgc.net.HttpRequest;

import com.rengwuxian.materialedittext.MaterialEditText;

import rx.Subscriber;

public class RegisterStepThreeActivity  extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.ib_navigation_back)
    ImageButton mNavigation_back;
    @BindView(R.id.tv_navigation_label)
    TextView mNavigation_label;
    @BindView(R.id.tv_right_lable)
    TextView mRight_lable;

    @BindView(R.id.et_register_name)
    MaterialEditText et_register_name;
    @BindView(R.id.et_register_password)
    MaterialEditText et_register_password;
    @BindView(R.id.et_register_repassword)
    MaterialEditText et_register_repassword;

    @BindView(R.id.btn_register_submit)
    Button btn_register_submit;


    /**
     * Mobile number from the "mobileNO" extra, or null if the screen was started without it. It is
     * sent as the account to register and is stored after success.
     */
    String mMobileNO;


    @Override
    protected int getContentView() {
        return R.layout.activity_register_step_three;
    }

    /**
     * Both bound views share this handler: the back id finishes, the submit id registers, and any
     * other id does nothing.
     */
    @Override
    @OnClick({R.id.ib_navigation_back,R.id.btn_register_submit})
    public void onClick(View v) {

        switch(v.getId()){
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.btn_register_submit:
                doRegister();
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure, which gets an error and focus. Example:
     * name "A" with password "12345" stops at the password-length check and sends nothing.
     * Passwords "123456" and "123457" pass both length checks but differ, so both fields are
     * emptied.
     */
    private void doRegister(){



        if (et_register_name.length() == 0) {
            et_register_name.setError("请输入姓名");
            et_register_name.requestFocus();
        } else if (et_register_password.length() < 6) {
            et_register_password.setError("密码长度不能小于6");
            et_register_password.requestFocus();
        } else if (et_register_repassword.length() < 6) {
            et_register_repassword.setError("密码长度不能小于6");
            et_register_repassword.requestFocus();
        } else if (!et_register_repassword.getText().toString().equals(et_register_password.getText().toString())) {
            et_register_password.setText("");
            et_register_repassword.setText("");
            et_register_password.setError("两次密码不正确，请重新输入");
            et_register_password.requestFocus();
        } else{

            // The Subscriber callbacks decide the outcome. onNext ignores the returned Member, so
            // success depends on completion alone.
            HttpRequest.getInstance().register(new Subscriber<Member>() {
                @Override
                public void onCompleted() {
                    hideWaitDialog();

                    AppContext.showToast("注册成功，请用账号和密码登陆！");


                    // Stores the mobile number as AppContext's register user name.
                    AppContext.getInstance().setRegisterUserName(mMobileNO);

                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    hideWaitDialog();
                    AppContext.showToast(e.getMessage());
                }

                @Override
                public void onNext(Member member) {
                }
            }, mMobileNO, et_register_name.getText().toString(), et_register_name.getText().toString(), et_register_password.getText().toString());
        }
    }


    @Override
    public void initData() {


        // The number arrives only through the intent, so it has to be read here for each new
        // instance.
        mMobileNO = getIntent().getStringExtra("mobileNO");
        mNavigation_label.setText("注册极致管家");
    }

    public static void show(Context context, String mobileNO){
        Intent intent = new Intent(context, RegisterStepThreeActivity.class);
        intent.putExtra("mobileNO", mobileNO);
        context.startActivity(intent);
    }

}
