/*
 * Covers the forgotten-password screen. A reset uses a code from the test server and is confirmed
 * by a direct API login that proves the server took the new password, including one with
 * characters that need URL encoding. The second test walks the code-button checks and then the
 * submit checks in the order the screen applies them. It ends with a wrong code that leaves the
 * old password in force.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RetrivePwdTest extends AppTest {
    private static final String MOBILE = "13800000004";
    private static final String NEW_PWD = "renewed44";

    private void openRetrive() {
        device.start(new Intent(BaseApplication.getAppContext(), LoginActivity.class));
        device.click(R.id.tv_forget_pwd);
        assertTrue(device.current() instanceof RetrivePwdActivity);
    }

    private void submit(String mobile, String code, String pwd, String again) {
        device.type(R.id.et_mobile, mobile);
        device.type(R.id.et_ver, code);
        device.type(R.id.et_pwd, pwd);
        device.type(R.id.et_pwd_double, again);
        device.click(R.id.fl_finish);
    }

    @Test
    public void newPasswordWithSmsCodeThenLogin() throws IOException {
        newUser(MOBILE, "secret44");
        openRetrive();
        device.type(R.id.et_mobile, MOBILE);
        device.click(R.id.tv_message_ver);
        assertEquals("发送成功", device.toast());

        // A successful reset returns to LoginActivity, so the second round starts again from its
        // forgot-password link.
        submit(MOBILE, server.lastCode(MOBILE), NEW_PWD, NEW_PWD);

        assertEquals("密码重置成功，请登录", device.toast());
        assertTrue(device.current() instanceof LoginActivity);
        api("POST", "/a/login?mobile=" + MOBILE + "&pwd=" + NEW_PWD);

        // a password with an ampersand, a plus and a space reaches the server as typed
        device.click(R.id.tv_forget_pwd);
        device.type(R.id.et_mobile, MOBILE);
        device.click(R.id.tv_message_ver);
        submit(MOBILE, server.lastCode(MOBILE), "new&pwd+4 4", "new&pwd+4 4");
        assertEquals("密码重置成功，请登录", device.toast());
        // The password is encoded in the query here because '&', '+' and ' ' would otherwise split
        // or change the parameter.
        api("POST", "/a/login?mobile=" + MOBILE + "&pwd=" + enc("new&pwd+4 4"));
    }

    @Test
    public void checksInOrderThenTheServersMessages() throws IOException {
        device.start(new Intent(BaseApplication.getAppContext(), RetrivePwdActivity.class));
        // With the mobile empty, the SMS button asks for a number, while the voice button reports
        // a wrong digit count.
        device.click(R.id.tv_message_ver);
        assertEquals("请输入手机号", device.toast());
        device.click(R.id.tv_voice_ver);
        assertEquals("请输入正确的手机位数", device.toast());
        device.type(R.id.et_mobile, MOBILE);
        device.click(R.id.tv_voice_ver);
        // An unregistered number is refused before any code is issued.
        assertEquals("该手机号未注册", device.toast());
        assertNull(server.lastCode(MOBILE));

        // The order differs from registration: the mobile format is checked before the empty
        // confirmation. The sequence is empty mobile, empty code, empty password, mobile format,
        // empty confirmation, code format, password format, then mismatch.
        submit("", "", "", "");
        assertEquals("请输入手机号", device.toast());
        submit(MOBILE, "", "", "");
        assertEquals("请输入验证码", device.toast());
        submit(MOBILE, "12345", "", "");
        assertEquals("请输入密码", device.toast());
        submit("1380000000", "12345", "12345", "");
        assertEquals("手机号格式错误", device.toast());
        submit(MOBILE, "12345", "12345", "");
        assertEquals("请再次确认密码", device.toast());
        submit(MOBILE, "12345", "12345", "12345");
        assertEquals("验证码格式错误", device.toast());
        submit(MOBILE, "123456", "12345", "12345");
        assertEquals("密码格式错误", device.toast());
        submit(MOBILE, "123456", NEW_PWD, NEW_PWD + "x");
        assertEquals("两次输入的密码不一致", device.toast());

        // The user exists only from here on, so the next code request succeeds.
        newUser(MOBILE, "secret44");
        device.click(R.id.tv_voice_ver);
        assertEquals("发送成功", device.toast());
        // The submitted code is chosen to differ from the issued one: "000001" if the server
        // happened to issue "000000", otherwise "000000".
        submit(MOBILE, "000000".equals(server.lastCode(MOBILE)) ? "000001" : "000000", NEW_PWD, NEW_PWD);
        assertEquals("验证码错误", device.toast());
        assertTrue(device.current() instanceof RetrivePwdActivity);
        // The rejected reset must leave the original password usable.
        api("POST", "/a/login?mobile=" + MOBILE + "&pwd=secret44");
    }
}
