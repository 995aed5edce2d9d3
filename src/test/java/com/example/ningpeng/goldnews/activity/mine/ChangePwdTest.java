/*
 * Tests the password change screen on the device against the test server. The change helper fills
 * the old, new and repeat fields, then taps confirm. The tests check the client's validation
 * order, the server's wrong-password reply, and what the local store keeps after a success. They
 * also log in through the server API with the new password.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChangePwdTest extends AppTest {
    private static final String MOBILE = "13800000005";
    private static final String PWD = "secret55";
    private static final String NEW_PWD = "renewed55";

    /**
     * Fills the three fields in screen order, then taps confirm.
     */
    private void change(String old, String pwd, String again) {
        device.type(R.id.et_old_pwd, old);
        device.type(R.id.et_new_pwd, pwd);
        device.type(R.id.et_two_pwd, again);
        device.click(R.id.fl_ok);
    }

    @Test
    public void changeFromAccountSettingsThenLoginAgain() throws IOException {
        signedIn(newUser(MOBILE, PWD));
        device.start(new Intent(BaseApplication.getAppContext(), AccountSetUpActivity.class));
        device.click(R.id.ll_change_pwd);
        assertTrue(device.current() instanceof ChangePwdActivity);

        change(PWD, NEW_PWD, NEW_PWD);

        assertEquals("密码修改成功，请重新登录", device.toast());
        assertTrue(device.current() instanceof LoginActivity);
        // A successful change removes the token and the stored mobile but keeps the GUIDE entry.
        assertNull(store().getAsString("TOKEN"));
        assertNull(store().getAsString("PERSON_mobile"));
        assertEquals("GUIDE", store().getAsString("GUIDE"));
        // Logs in through the server with the new password, checking that the server took the
        // change.
        api("POST", "/a/login?mobile=" + MOBILE + "&pwd=" + NEW_PWD);
    }

    @Test
    public void checksInOrderThenTheServersMessage() throws IOException {
        String token = newUser(MOBILE, PWD);
        signedIn(token);
        device.start(new Intent(BaseApplication.getAppContext(), ChangePwdActivity.class));

        // Validation runs in this order: missing old, missing new or repeat, old format (5
        // characters), new format (17 characters), mismatch, new equal to old. Only after these
        // does the server's wrong-password message come.
        change("", "", "");
        assertEquals("请输入原密码", device.toast());
        change(PWD, NEW_PWD, "");
        assertEquals("请输入新密码", device.toast());
        change("12345", NEW_PWD, NEW_PWD);
        assertEquals("原密码格式错误", device.toast());
        change(PWD, "12345678901234567", "12345678901234567");
        assertEquals("新密码格式错误", device.toast());
        change(PWD, NEW_PWD, NEW_PWD + "x");
        assertEquals("两次密码输入不一致", device.toast());
        change(PWD, PWD, PWD);
        assertEquals("新旧密码输入不能一样", device.toast());
        change("wrong55", NEW_PWD, NEW_PWD);
        assertEquals("原密码错误", device.toast());

        assertTrue(device.current() instanceof ChangePwdActivity);
        // After every refusal the stored token is unchanged.
        assertEquals(token, store().getAsString("TOKEN"));
    }

    @Test
    public void passwordsWithAmpersandPlusOrSpaceReachTheServerAsTyped() throws IOException {
        signedIn(newUser(MOBILE, "old&pwd+55"));
        device.start(new Intent(BaseApplication.getAppContext(), ChangePwdActivity.class));

        change("old&pwd+55", "new pwd&55", "new pwd&55");

        assertEquals("密码修改成功，请重新登录", device.toast());
        // enc escapes the password for the query string; unescaped, & would split the parameter
        // and + or a space would change its value.
        api("POST", "/a/login?mobile=" + MOBILE + "&pwd=" + enc("new pwd&55"));
    }
}
