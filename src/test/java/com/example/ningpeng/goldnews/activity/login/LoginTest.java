/*
 * Exercises LoginActivity through the simulated device. A login from the mine tab stores the token
 * and UID. The client's checks run in a fixed order before the server's own message is shown. A
 * login started from a product returns to that product. The login helper types into both fields
 * and presses the button, so each call replaces the previous input.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.ProductDetailsActivity;
import com.example.ningpeng.goldnews.activity.mine.CertificationNameActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {
    private static final String MOBILE = "13800000001";
    /**
     * Eight characters pass the client's password format check, while "12345" below fails it.
     */
    private static final String PWD = "secret11";

    private void login(String mobile, String pwd) {
        device.type(R.id.et_mobile, mobile);
        device.type(R.id.et_pwd, pwd);
        device.click(R.id.fl_login);
    }

    @Test
    public void loginFromMineTabOpensHomeWithTheToken() throws IOException {
        newUser(MOBILE, PWD);
        store().put("GUIDE", "GUIDE");
        device.launch();
        device.pass(Duration.ofSeconds(2));
        device.click(R.id.rb_mine);
        assertTrue(device.screen(), device.current() instanceof LoginActivity);

        login(MOBILE, PWD);

        assertEquals("登录成功", device.toast());
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
        // The stored token is resolved on the server back to this mobile, which shows the token
        // belongs to the new user.
        String token = store().getAsString("TOKEN");
        assertEquals(MOBILE, api("GET", "/a/u/user?token=" + token).getAsJsonObject("data")
                .getAsJsonObject("baseInfo").get("mobile").getAsString());
        // The only user created in this test is expected to have UID "1".
        assertEquals("1", store().getAsString("UID"));
        assertStoredNowhere(PWD);
    }

    @Test
    public void checksInOrderThenTheServersMessage() throws IOException {
        newUser(MOBILE, PWD);
        device.start(new Intent(BaseApplication.getAppContext(), LoginActivity.class));

        // Each call fixes the problem the previous one hit: empty mobile, then empty password,
        // then a ten-digit mobile, then a five-character password. Only then does the request
        // reach the server, and its wrong-password reply is shown as a toast.
        login("", "");
        assertEquals("请输入手机号", device.toast());
        login(MOBILE, "");
        assertEquals("请输入密码", device.toast());
        login("1380000000", "12345");
        assertEquals("手机号格式错误", device.toast());
        login(MOBILE, "12345");
        assertEquals("密码格式错误", device.toast());
        login(MOBILE, "secret12");
        assertEquals("密码错误", device.toast());
        assertTrue(device.current() instanceof LoginActivity);
        // A failed login leaves no token behind.
        assertNull(store().getAsString("TOKEN"));

        device.back();
        // Back from a LoginActivity started on its own lands on home.
        assertTrue(device.current() instanceof HomeActivity);
    }

    @Test
    public void loginFromAProductGoesBackToIt() throws IOException {
        newUser(MOBILE, PWD);
        device.start(new Intent(BaseApplication.getAppContext(), ProductDetailsActivity.class).putExtra("productId", 1));
        // Investing while signed out detours through login.
        device.click(R.id.now_to_invest_tv);
        assertTrue(device.current() instanceof LoginActivity);

        login(MOBILE, PWD);

        assertEquals("登录成功", device.toast());
        // A successful login returns to the product rather than home.
        assertTrue(device.screen(), device.current() instanceof ProductDetailsActivity);
        // the product reloaded with the user: a user without real name is sent to that step
        device.click(R.id.now_to_invest_tv);
        assertEquals("请先实名认证", device.toast());
        assertTrue(device.current() instanceof CertificationNameActivity);
    }
}
