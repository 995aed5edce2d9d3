/*
 * Covers RegisterActivity, reached from the login screen's link. The tests cover sending an SMS or
 * voice code, the sixty-second countdown that locks both code buttons, the order of the form
 * checks, and the agreement links. Codes are read back with server.lastCode, so a registration
 * succeeds only with the code the test server issued. register fills all four fields before
 * pressing the button, overwriting whatever an earlier call typed.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.mine.CertificationNameActivity;
import com.example.ningpeng.goldnews.activity.mine.TextActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTest {
    private static final String MOBILE = "13800000002";
    private static final String PWD = "secret22";

    private void openRegister() {
        device.start(new Intent(BaseApplication.getAppContext(), LoginActivity.class));
        device.click(R.id.tv_to_register);
        assertTrue(device.current() instanceof RegisterActivity);
    }

    private void register(String mobile, String code, String pwd, String again) {
        device.type(R.id.et_mobile, mobile);
        device.type(R.id.et_ver, code);
        device.type(R.id.et_pwd, pwd);
        device.type(R.id.et_pwd_double, again);
        device.click(R.id.fl_login);
    }

    private TextView text(int id) {
        return device.find(id);
    }

    @Test
    public void registerWithSmsCodeOpensRealNameStep() throws IOException {
        openRegister();
        device.type(R.id.et_mobile, MOBILE);
        // The code request reads the mobile field, so it must be typed first.
        device.click(R.id.tv_message_ver);
        assertEquals("发送成功", device.toast());

        register(MOBILE, server.lastCode(MOBILE), PWD, PWD);

        assertEquals("注册成功", device.toast());
        assertTrue(device.screen(), device.current() instanceof CertificationNameActivity);
        // -1 is the fallback, so a missing TYPE extra fails this check.
        assertEquals(30, device.current().getIntent().getIntExtra("TYPE", -1));
        assertEquals(MOBILE, api("GET", "/a/u/user?token=" + store().getAsString("TOKEN")).getAsJsonObject("data")
                .getAsJsonObject("baseInfo").get("mobile").getAsString());
        // A direct login with the chosen password must be accepted, which confirms the server
        // stored it.
        api("POST", "/a/login?mobile=" + MOBILE + "&pwd=" + PWD);
        assertStoredNowhere(PWD);
    }

    @Test
    public void codeButtonsCountDownSixtySeconds() {
        openRegister();
        // A ten-digit number is refused before any request, so no code exists for MOBILE
        // afterwards.
        device.type(R.id.et_mobile, "1380000000");
        device.click(R.id.tv_voice_ver);
        assertEquals("手机号格式错误", device.toast());
        assertNull(server.lastCode(MOBILE));

        device.type(R.id.et_mobile, MOBILE);
        device.click(R.id.tv_voice_ver);
        assertEquals("发送成功", device.toast());
        String first = server.lastCode(MOBILE);
        // Pressing either button disables both. After 20 of the 60 seconds the voice label shows
        // 40 remaining.
        device.pass(Duration.ofSeconds(20));
        assertEquals("重获(40s)", text(R.id.tv_voice_ver).getText().toString());
        assertFalse(text(R.id.tv_message_ver).isEnabled());
        assertFalse(text(R.id.tv_voice_ver).isEnabled());

        // 20+41 seconds is past the full 60, so the label resets and both buttons are enabled
        // again.
        device.pass(Duration.ofSeconds(41));
        assertEquals("重新获取", text(R.id.tv_voice_ver).getText().toString());
        assertTrue(text(R.id.tv_message_ver).isEnabled());
        device.click(R.id.tv_message_ver);
        assertEquals("发送成功", device.toast());
        // Each send issues a fresh code.
        assertFalse(first.equals(server.lastCode(MOBILE)));
        device.pass(Duration.ofSeconds(1));
        // One second after the new send the label reads 59, so every send restarts the countdown
        // at 60.
        assertEquals("重获(59s)", text(R.id.tv_message_ver).getText().toString());
    }

    @Test
    public void checksInOrderThenTheServersMessages() throws IOException {
        newUser("13800000003", PWD);
        openRegister();
        device.type(R.id.et_mobile, "13800000003");
        device.click(R.id.tv_message_ver);
        // When the server refuses an already registered number, no countdown starts and the button
        // stays enabled.
        assertEquals("该手机号已注册", device.toast());
        assertTrue(text(R.id.tv_message_ver).isEnabled());

        // Empty fields are caught first, in field order. Then come formats: mobile, code (five
        // digits fail, six pass), and password. In the "123456, PWD, 12345" case the
        // five-character confirmation triggers the password format message although the first
        // password is valid. Then comes the match check, and last, whether a code was obtained on
        // this screen.
        register("", "", "", "");
        assertEquals("请输入手机号", device.toast());
        register(MOBILE, "", "", "");
        assertEquals("请输入验证码", device.toast());
        register(MOBILE, "12345", "", "");
        assertEquals("请输入密码", device.toast());
        register(MOBILE, "12345", "12345", "");
        assertEquals("请再次确认密码", device.toast());
        register("1380000000", "12345", "12345", "12345");
        assertEquals("手机号格式错误", device.toast());
        register(MOBILE, "12345", "12345", "12345");
        assertEquals("验证码格式错误", device.toast());
        register(MOBILE, "123456", PWD, "12345");
        assertEquals("密码格式错误", device.toast());
        register(MOBILE, "123456", PWD, PWD + "x");
        assertEquals("两次输入的密码不一致", device.toast());
        register(MOBILE, "123456", PWD, PWD);
        // The only code request on this screen failed, so the form is refused and no token is
        // stored.
        assertEquals("请先获取验证码", device.toast());
        assertTrue(device.current() instanceof RegisterActivity);
        assertNull(store().getAsString("TOKEN"));
    }

    @Test
    public void agreementAndSignatureLetterOpenFromTheLinks() {
        openRegister();
        // The agreement opens in TextActivity, and its fl_ok button returns to registration.
        device.click(R.id.tv_user_Protocol);
        assertTrue(device.current() instanceof TextActivity);
        assertEquals("用户协议", text(R.id.tv_materail_title).getText().toString());
        assertEquals("用户注册协议", text(R.id.tv_title).getText().toString());
        device.click(R.id.fl_ok);
        assertTrue(device.current() instanceof RegisterActivity);

        device.click(R.id.tv_clause);
        // The clause link reuses TextActivity with a different title and body, and Back also
        // returns.
        assertEquals("电子签张授权书", text(R.id.tv_materail_title).getText().toString());
        assertTrue(device.screen(), device.screen().contains("授权代为申请电子签名数字证书"));
        device.back();
        assertTrue(device.current() instanceof RegisterActivity);
    }
}
