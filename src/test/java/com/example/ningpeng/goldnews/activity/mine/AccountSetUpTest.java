/*
 * Tests the account settings screen for a user prepared with readyToPay. The summary shows masked
 * identity, mobile and card details. Email and address are edited through ChangePersonActivity,
 * and each change is checked both on screen and on the server's user record. openAccountSetUp
 * fills the token field that baseInfo reads, so every test calls it first.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountSetUpTest extends AppTest {

    private String token;

    private void openAccountSetUp() throws IOException {
        token = newUser("13812345678", "abc123");
        readyToPay(token, "13812345678");
        signedIn(token);
        device.start(new Intent(BaseApplication.getAppContext(), AccountSetUpActivity.class));
    }

    private JsonObject baseInfo() throws IOException {
        return api("GET", "/a/u/user?token=" + token).getAsJsonObject("data").getAsJsonObject("baseInfo");
    }

    @Test
    public void showsTheAccountAndChangesEmailAndAddress() throws IOException {
        openAccountSetUp();
        String screen = device.screen();
        // The ID keeps its first three and last five characters, the mobile its first three and
        // last four, and the card only its last four digits in parentheses.
        assertTrue(screen, screen.contains("姓名 | 张三 | 身份证号 | 110**********11234 | 手机号 | 138****5678 | 银行卡 | 建设银行（1234） |"));

        device.click(R.id.ll_email);
        assertTrue(device.screen(), device.screen().contains("输入电子邮箱 | 0/30"));
        device.type(R.id.et_content, "zhang@example.com");
        // The counter counts typed characters: the 17-character address shows 17/30.
        assertTrue(device.screen(), device.screen().contains("17/30"));
        device.click(R.id.tv_appbar_right);
        assertEquals("修改成功", device.toast());
        // Saving returns to the settings screen.
        assertTrue(device.current() instanceof AccountSetUpActivity);
        device.click(R.id.ll_site);
        device.type(R.id.et_content, "北京市朝阳区建国路1号");
        device.click(R.id.tv_appbar_right);

        assertTrue(device.screen(), device.screen().contains("电子邮箱 | zhang@example.com | 联系地址 | 北京市朝阳区建国路1号 |"));
        assertEquals("zhang@example.com", baseInfo().get("email").getAsString());
        assertEquals("北京市朝阳区建国路1号", baseInfo().get("address").getAsString());
    }

    @Test
    public void badEmailOrEmptyAddressIsRefusedOnTheScreen() throws IOException {
        openAccountSetUp();
        device.click(R.id.ll_email);
        // A digits-only value and a domain without a dot are both refused, and the editor stays
        // open.
        device.type(R.id.et_content, "12345678");
        device.click(R.id.tv_appbar_right);
        assertEquals("邮箱格式错误", device.toast());
        device.type(R.id.et_content, "zhang@example");
        device.click(R.id.tv_appbar_right);
        assertEquals("邮箱格式错误", device.toast());
        assertTrue(device.current() instanceof ChangePersonActivity);
        device.back();

        device.click(R.id.ll_site);
        device.click(R.id.tv_appbar_right);
        // An empty address is refused on the screen.
        assertEquals("内容不能为空", device.toast());
        assertTrue(device.current() instanceof ChangePersonActivity);
        // Nothing was saved, so the server's email is still the empty string.
        assertEquals("", baseInfo().get("email").getAsString());
    }
}
