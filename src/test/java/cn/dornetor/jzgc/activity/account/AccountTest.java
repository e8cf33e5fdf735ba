/*
 * Checks registration, password reset and password change against the AppServer. Each flow types
 * into the fields, clicks, waits for the screen to finish, and opens the next screen from the
 * app's own intent so extras such as the number are passed on. The input checks made on the phone
 * are read from the MaterialEditText errors. The server's answers are read from the latest toast
 * and from the codes and passwords the server holds.
 */
package cn.dornetor.jzgc.activity.account;

import android.content.Context;
import android.content.Intent;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.R;
import cn.dornetor.jzgc.activity.MainActivity;

import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AccountTest extends AppTest {

    /**
     * Returns null when the field shows no error.
     */
    private static String error(android.app.Activity activity, int id) {
        CharSequence error = ((MaterialEditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void registerTakesThreeStepsAndKeepsTheNumber() {
        RegisterStepOneActivity one = start(RegisterStepOneActivity.class, new Intent());
        type(one, R.id.et_register_phone_num, "13900000011");
        click(one, R.id.btn_register_next);
        waitUntil(one::isFinishing);
        RegisterStepTwoActivity two = (RegisterStepTwoActivity) next(RegisterStepTwoActivity.class);
        assertEquals("验证码已发送到:13900000011", text(two, R.id.tv_register_identify_code_send_to));
        // The code is taken from what the server sent to this number, so the step passes without
        // reading a text message.
        type(two, R.id.et_register_captcha, server.code("13900000011"));
        click(two, R.id.btn_register_next);
        waitUntil(two::isFinishing);
        RegisterStepThreeActivity three = (RegisterStepThreeActivity) next(RegisterStepThreeActivity.class);
        type(three, R.id.et_register_name, "王芳");
        type(three, R.id.et_register_password, "abc123");
        type(three, R.id.et_register_repassword, "abc123");
        click(three, R.id.btn_register_submit);
        waitUntil(three::isFinishing);

        assertEquals("注册成功，请用账号和密码登陆！", ShadowToast.getTextOfLatestToast());
        // After a successful registration the number is kept in the "user" preferences under
        // registerUserName.
        assertEquals("13900000011", RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE).getString("registerUserName", null));
        assertEquals("abc123", server.password("13900000011"));
    }

    @Test
    public void stepOneSendsOnlyElevenDigitsOfAnUnknownNumber() {
        RegisterStepOneActivity one = start(RegisterStepOneActivity.class, new Intent());
        click(one, R.id.btn_register_next);
        // An empty number is refused on the phone first, before the length check.
        assertEquals("请输入手机号码", error(one, R.id.et_register_phone_num));
        type(one, R.id.et_register_phone_num, "1390000001");
        click(one, R.id.btn_register_next);
        assertEquals("手机号码输入有误", error(one, R.id.et_register_phone_num));
        // A 10-digit number gets a format error and never reaches the server, so no code is held
        // for it.
        assertNull(server.code("1390000001"));

        type(one, R.id.et_register_phone_num, "13800000001");
        click(one, R.id.btn_register_next);
        // 13800000001 is already known to the server. Its refusal arrives as a toast, and step one
        // stays open.
        waitUntil(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(one.isFinishing());
    }

    @Test
    public void stepTwoRefusesAWrongCode() {
        RegisterStepOneActivity one = start(RegisterStepOneActivity.class, new Intent());
        type(one, R.id.et_register_phone_num, "13900000012");
        click(one, R.id.btn_register_next);
        waitUntil(one::isFinishing);
        RegisterStepTwoActivity two = (RegisterStepTwoActivity) next(RegisterStepTwoActivity.class);
        type(two, R.id.et_register_captcha, "12345");
        click(two, R.id.btn_register_next);
        // A 5-digit code is refused on the phone as badly formed, before any request.
        assertEquals("验证码格式输入有误", error(two, R.id.et_register_captcha));

        String code = server.code("13900000012");
        // Changing only the first digit gives a code that surely differs from the real one, for
        // example "483920" becomes "183920" and "183920" becomes "283920".
        type(two, R.id.et_register_captcha, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(two, R.id.btn_register_next);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(two.isFinishing());
    }

    @Test
    public void stepThreeChecksNameAndPasswordsAndNeedsACheckedCode() {
        // Step three is opened directly with the mobileNO extra, so this number never had its code
        // checked.
        RegisterStepThreeActivity three = start(RegisterStepThreeActivity.class,
                new Intent().putExtra("mobileNO", "13900000013"));
        click(three, R.id.btn_register_submit);
        assertEquals("请输入姓名", error(three, R.id.et_register_name));
        type(three, R.id.et_register_name, "王芳");
        type(three, R.id.et_register_password, "abc12");
        click(three, R.id.btn_register_submit);
        assertEquals("密码长度不能小于6", error(three, R.id.et_register_password));
        type(three, R.id.et_register_password, "abc123");
        type(three, R.id.et_register_repassword, "abc124");
        click(three, R.id.btn_register_submit);
        // A mismatch empties both password fields and puts the error on the first one.
        assertEquals("", text(three, R.id.et_register_password));
        assertEquals("", text(three, R.id.et_register_repassword));
        assertEquals("两次密码不正确，请重新输入", error(three, R.id.et_register_password));

        type(three, R.id.et_register_password, "abc123");
        type(three, R.id.et_register_repassword, "abc123");
        click(three, R.id.btn_register_submit);
        // The server refuses a registration for a number whose code was not checked, and stores no
        // password for it.
        waitUntil(() -> "请先验证手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.password("13900000013"));
    }

    @Test
    public void resetPasswordTakesThreeStepsForAKnownNumber() {
        ResetPasswordOneActivity one = start(ResetPasswordOneActivity.class, new Intent());
        type(one, R.id.et_register_phone_num, "13911111111");
        click(one, R.id.register_btn_next);
        // A number the server does not know is refused with a toast, and step one stays open.
        waitUntil(() -> "该手机号码未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(one.isFinishing());

        type(one, R.id.et_register_phone_num, "13800000002");
        click(one, R.id.register_btn_next);
        waitUntil(one::isFinishing);
        ResetPasswordTwoActivity two = (ResetPasswordTwoActivity) next(ResetPasswordTwoActivity.class);
        type(two, R.id.et_register_captcha, server.code("13800000002"));
        click(two, R.id.btn_register_next);
        waitUntil(two::isFinishing);
        ResetPasswordThreeActivity three = (ResetPasswordThreeActivity) next(ResetPasswordThreeActivity.class);
        type(three, R.id.et_register_password, "newpw1");
        type(three, R.id.et_register_repassword, "newpw1");
        click(three, R.id.register_btn_submit);
        waitUntil(three::isFinishing);

        assertEquals("密码修改成功，请用新密码登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw1", server.password("13800000002"));
    }

    @Test
    public void changePasswordIsForTheSignedInMember() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The password can only be changed once the member loaded at start-up is set.
        waitUntil(() -> AppContext.getInstance().getLoginMember() != null);
        click(main, R.id.btn_change_password);
        ChangePasswordActivity change = (ChangePasswordActivity) next(ChangePasswordActivity.class);
        type(change, R.id.et_register_password, "111111");
        type(change, R.id.et_register_repassword, "222222");
        click(change, R.id.register_btn_submit);
        // Here a mismatch empties only the repeat field, and the error still goes on the first
        // field.
        assertEquals("", text(change, R.id.et_register_repassword));
        assertEquals("两次密码不正确，请重新输入", error(change, R.id.et_register_password));

        type(change, R.id.et_register_password, "111111");
        type(change, R.id.et_register_repassword, "111111");
        click(change, R.id.register_btn_submit);
        waitUntil(change::isFinishing);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        // The new password is stored for 13800000001, the number of the member the server signs
        // in.
        assertEquals("111111", server.password("13800000001"));
    }
}
