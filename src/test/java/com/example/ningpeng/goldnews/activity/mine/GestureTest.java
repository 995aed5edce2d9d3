/*
 * Tests the gesture password screen in its modes: setting a pattern, changing one, unlocking on a
 * cold start, the forgotten-pattern path and switching account. Each test makes a fresh user. The
 * lock tests use coldStartLocked, which stores the pattern "1235" on the server and in the local
 * store before launching. Drawing goes through device.draw, and the results are read from toasts,
 * the tv_state prompt, the server's handPwd field and the PS_gesture_pwd store entry.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GestureTest extends AppTest {
    private static final String MOBILE = "13800000009";
    private static final String PWD = "secret99";

    /**
     * Set by each test before serverPattern is called, because serverPattern reads it.
     */
    private String token;

    /**
     * Reads the handPwd field of the user's server record; an empty string means no pattern is
     * set.
     */
    private String serverPattern() throws IOException {
        return api("GET", "/a/u/user?token=" + token).getAsJsonObject("data").getAsJsonObject("baseInfo")
                .get("handPwd").getAsString();
    }

    /** A user with a gesture password who starts the app again: the lock comes up over Home. */
    private void coldStartLocked() throws IOException {
        token = newUser(MOBILE, PWD);
        signedIn(token);
        // The pattern is put both on the server and in the local store, and the launch only shows
        // the lock when both are present.
        api("PUT", "/a/u/user/handPwd?token=" + token + "&handPwd=1235");
        store().put("PS_gesture_pwd", "1235");
        device.launch();
        // Two seconds of simulated time let the start-up screens pass before the lock is checked.
        device.pass(Duration.ofSeconds(2));
        assertTrue(device.screen(), device.current() instanceof GestureActivity);
    }

    private String state() {
        return ((android.widget.TextView) device.find(R.id.tv_state)).getText().toString();
    }

    @Test
    public void drawingTwiceSetsThePattern() throws IOException {
        token = newUser(MOBILE, PWD);
        signedIn(token);
        device.start(new Intent(BaseApplication.getAppContext(), AccountSetUpActivity.class));
        device.click(R.id.ll_gesture);
        assertTrue(device.current() instanceof GestureActivity);
        assertEquals("绘制手势密码，至少连接4个点", state());

        // The pattern must be drawn twice; the first drawing only prompts for the repeat.
        device.draw(R.id.gesturelock, "1235");
        assertEquals("再次绘制手势密码", device.toast());
        device.draw(R.id.gesturelock, "1235");

        assertEquals("密码设置成功!", device.toast());
        assertTrue(device.current() instanceof AccountSetUpActivity);
        assertEquals("1235", serverPattern());
        assertEquals("1235", store().getAsString("PS_gesture_pwd"));
    }

    @Test
    public void settingRefusesShortAndUnequalPaths() throws IOException {
        token = newUser(MOBILE, PWD);
        signedIn(token);
        // Opens the screen directly with the extra "GestureActivity" set to 3; with no server
        // pattern it goes straight to drawing a new one.
        device.start(new Intent(BaseApplication.getAppContext(), GestureActivity.class).putExtra("GestureActivity", 3));

        // Three points are refused, and the change button appears so the user can start over.
        device.draw(R.id.gesturelock, "123");
        assertEquals("最少连接4个点，请重新输入!", device.toast());
        assertEquals(View.VISIBLE, device.find(R.id.btn_change).getVisibility());
        device.click(R.id.btn_change);
        assertEquals(View.VISIBLE, device.find(R.id.ll_linearLayout).getVisibility());
        device.draw(R.id.gesturelock, "1235");
        device.draw(R.id.gesturelock, "1236");
        assertEquals("与上一次绘制不一致，请重新绘制", device.toast());

        assertTrue(device.current() instanceof GestureActivity);
        // After a refused attempt nothing is saved: the server field stays empty and the store has
        // no pattern.
        assertEquals("", serverPattern());
        assertNull(store().getAsString("PS_gesture_pwd"));
    }

    @Test
    public void changeAsksForTheOldPatternFirst() throws IOException {
        token = newUser(MOBILE, PWD);
        signedIn(token);
        api("PUT", "/a/u/user/handPwd?token=" + token + "&handPwd=1235");
        device.start(new Intent(BaseApplication.getAppContext(), GestureActivity.class).putExtra("GestureActivity", 3));
        // With a pattern already on the server, the same mode first asks for the old pattern.
        assertEquals("请绘制原密码", state());

        device.draw(R.id.gesturelock, "7895");
        assertEquals("手势密码错误", device.toast());
        device.draw(R.id.gesturelock, "1235");
        // Once the old pattern matches, the prompt switches to drawing a new pattern.
        assertEquals("绘制手势密码，至少连接4个点", state());
        device.draw(R.id.gesturelock, "7895");
        device.draw(R.id.gesturelock, "7895");

        assertEquals("密码设置成功!", device.toast());
        assertEquals("7895", serverPattern());
        assertEquals("7895", store().getAsString("PS_gesture_pwd"));
    }

    @Test
    public void lockOnStartOpensWithTheRightPatternOnly() throws IOException {
        coldStartLocked();
        assertTrue(device.screen(), device.screen().contains("输入手势密码"));
        assertTrue(device.screen(), device.screen().contains("5次失败后需要重写登录"));
        // Back does not dismiss the lock.
        device.back();
        assertTrue(device.current() instanceof GestureActivity);

        device.draw(R.id.gesturelock, "1236");
        assertEquals("手势密码错误", device.toast());
        device.draw(R.id.gesturelock, "1235");

        assertTrue(device.current() instanceof HomeActivity);
        assertEquals(token, store().getAsString("TOKEN"));
    }

    @Test
    public void fiveWrongPathsForceANewLogin() throws IOException {
        coldStartLocked();
        Activity lock = device.current();
        // Four wrong drawings each show the error and keep the lock; the fifth ends the session.
        for (int i = 0; i < 4; i++) {
            device.draw(R.id.gesturelock, "1236");
            assertEquals("手势密码错误", device.toast());
            assertTrue(device.current() instanceof GestureActivity);
        }
        device.draw(R.id.gesturelock, "1236");

        assertEquals("错误次数过多，请重新登录", device.toast());
        assertTrue(device.current() instanceof LoginActivity);
        assertNull(store().getAsString("TOKEN"));
        assertNull(store().getAsString("PS_gesture_pwd"));
        // A forced logout clears the token and the pattern but keeps the GUIDE entry.
        assertEquals("GUIDE", store().getAsString("GUIDE"));
        // the lock is gone: Back from the login does not lead to it
        assertTrue(lock.isDestroyed());
    }

    @Test
    public void forgottenPatternIsPassedWithTheLoginPassword() throws IOException {
        coldStartLocked();
        device.click(R.id.tv_forget_gesture_pwd);
        device.type(R.id.et_pwd, "wrong99");
        device.click(R.id.btn_ok);
        // A wrong login password keeps the lock open.
        assertEquals("密码错误", device.toast());
        assertTrue(device.current() instanceof GestureActivity);

        device.click(R.id.tv_forget_gesture_pwd);
        device.type(R.id.et_pwd, PWD);
        device.click(R.id.btn_ok);
        assertTrue(device.current() instanceof HomeActivity);

        // when changing it, the login password leads to setting a new one
        device.start(new Intent(BaseApplication.getAppContext(), AccountSetUpActivity.class));
        device.click(R.id.ll_gesture);
        device.click(R.id.tv_forget_gesture_pwd);
        device.type(R.id.et_pwd, PWD);
        device.click(R.id.btn_ok);
        // From settings, the forgotten-pattern path leads to drawing a new pattern, not back to
        // Home.
        assertTrue(device.current() instanceof GestureActivity);
        assertEquals("绘制手势密码，至少连接4个点", state());
    }

    @Test
    public void switchAccountLogsOut() throws IOException {
        coldStartLocked();
        Activity lock = device.current();
        device.click(R.id.tv_change_acount);
        // Switching account first asks for confirmation, and confirming logs out to the login
        // screen and destroys the lock.
        assertTrue(device.screen(), device.screen().contains("切换账号将会注销已登录账号，是否继续？"));
        device.click(R.id.btn_ok);

        assertTrue(device.current() instanceof LoginActivity);
        assertNull(store().getAsString("TOKEN"));
        assertEquals("GUIDE", store().getAsString("GUIDE"));
        assertTrue(lock.isDestroyed());
    }
}
