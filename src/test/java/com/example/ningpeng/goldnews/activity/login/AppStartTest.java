/*
 * Drives the app through a simulated device to check what happens at start-up. After a two-second
 * splash wait the app opens the guide on first run, home once the stored "GUIDE" flag exists, or
 * the gesture lock when a signed-in user has a gesture password. Each test seeds the store or the
 * server before device.launch(), because the routing reads that state during the splash wait. The
 * tests also cover home tab selection, exit confirmation, upload of the push device token and the
 * re-lock after more than 30 seconds away. draw turns a digit pattern into touch points on the
 * lock view.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.mine.GestureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideWhoseButtonOpensHome() {
        assertTrue(device.launch() instanceof SplashActivity);
        // Two simulated seconds let the splash's delayed hand-off run; the screen dump serves as
        // the failure message.
        device.pass(Duration.ofSeconds(2));
        assertTrue(device.screen(), device.current() instanceof GuideActivity);
        Activity guide = device.current();

        // The guide's button stores the "GUIDE" flag, and the later-start tests seed that same
        // flag to skip the guide.
        device.click(R.id.btn_ok);

        assertTrue(device.current() instanceof HomeActivity);
        assertEquals("GUIDE", store().getAsString("GUIDE"));
        // The guide is captured before the click so it can be checked as finished after home takes
        // over.
        assertTrue("the guide has ended", guide.isDestroyed());
    }

    @Test
    public void backOnTheSplashStartsNothingLater() {
        device.launch();
        device.pass(Duration.ofSeconds(1));
        // Back is pressed one second in, before the hand-off is due; the extra two seconds
        // afterwards show the pending start was cancelled rather than merely late.
        device.back();
        assertNull(device.current());

        device.pass(Duration.ofSeconds(2));
        assertNull(device.current());
    }

    @Test
    public void laterStartGoesStraightHome() {
        store().put("GUIDE", "GUIDE");
        device.launch();
        device.pass(Duration.ofSeconds(2));
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
    }

    @Test
    public void homeOpensOnRecommendAndMineNeedsLogin() {
        store().put("GUIDE", "GUIDE");
        device.launch();
        device.pass(Duration.ofSeconds(2));
        assertTrue(device.<RadioButton>find(R.id.rb_recommend).isChecked());
        assertTrue(device.screen(), device.screen().contains("精品推荐"));

        device.click(R.id.rb_manager_money);
        assertTrue(device.screen(), device.screen().contains("理财列表"));

        // With no user signed in, the mine tab opens LoginActivity instead of switching fragments,
        // and Back returns to home.
        device.click(R.id.rb_mine);
        assertTrue(device.screen(), device.current() instanceof LoginActivity);
        device.back();
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
    }

    @Test
    public void homeExtraPicksTheTabAndInvestOpensWithAToken() throws IOException {
        signedIn(newUser("13800000001", "abc123"));
        // The extra value 1 selects the second tab directly, without the splash.
        device.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("HOMEACTIVITY", 1));
        assertTrue(device.<RadioButton>find(R.id.rb_manager_money).isChecked());
        assertTrue(device.screen(), device.screen().contains("理财列表"));

        device.click(R.id.rb_invest);
        // With a signed-in token, the invest tab stays inside HomeActivity instead of redirecting
        // to login.
        assertTrue(device.screen(), device.current() instanceof HomeActivity && device.screen().contains("我的投资"));
    }

    @Test
    public void backOnHomeAsksAndOkEndsEveryScreen() {
        device.launch();
        device.pass(Duration.ofSeconds(2));
        // Without the GUIDE flag this btn_ok is the guide's button; the later btn_ok presses hit
        // the exit dialog, which uses the same id.
        device.click(R.id.btn_ok);

        device.back();
        assertTrue(device.screen(), device.screen().contains("[dialog] 确定退出吗？"));
        device.click(R.id.btn_dismiss);
        assertTrue(device.current() instanceof HomeActivity);

        device.back();
        device.click(R.id.btn_ok);
        // Confirming exit finishes every activity and clears Constant.VERSION_INTO.
        assertNull(device.current());
        assertFalse(Constant.VERSION_INTO);
    }

    @Test
    public void homeSendsThePushDeviceTokenOfASignedInUser() throws IOException {
        signedIn(newUser("13800000002", "abc123"));
        device.launch();
        device.pass(Duration.ofSeconds(2));

        // Home must store a non-empty push token, and the server must hold the same value for this
        // user.
        String deviceToken = store().getAsString("deviceToken");
        assertTrue(deviceToken, deviceToken != null && !deviceToken.isEmpty());
        assertEquals(deviceToken, server.deviceToken("13800000002"));
    }

    /** A signed-in user who set gesture password 1236 earlier. */
    private void gestureUser() throws IOException {
        // The gesture password is set both on the server and locally under "PS_gesture_pwd", so
        // the two sides agree.
        String token = newUser("13800000003", "abc123");
        api("PUT", "/a/u/user/handPwd?token=" + token + "&handPwd=1236");
        signedIn(token);
        store().put("PS_gesture_pwd", "1236");
    }

    /** Draws the pattern (point numbers 1-9, row by row) on the lock. */
    private void draw(String pattern) {
        View lock = device.find(R.id.gesturelock);
        // The 3×3 grid fills a centred square whose side is the shorter dimension of the view.
        // Point p (0-8) sits in column p%3 and row p/3, and its centre lies half a cell in.
        // Example: in a 300×400 view, "6" gives p=5, x=0+100×2.5=250, y=50+100×1.5=200.
        float side = Math.min(lock.getWidth(), lock.getHeight());
        float[] path = new float[pattern.length() * 2];
        for (int i = 0; i < pattern.length(); i++) {
            int p = pattern.charAt(i) - '1';
            path[2 * i] = (lock.getWidth() - side) / 2 + side / 3 * (p % 3 + 0.5f);
            path[2 * i + 1] = (lock.getHeight() - side) / 2 + side / 3 * (p / 3 + 0.5f);
        }
        // The path holds x,y pairs in drawing order and is delivered as one continuous gesture.
        device.touch(lock, path);
    }

    @Test
    public void startWithAGesturePasswordAsksForIt() throws IOException {
        gestureUser();
        device.launch();
        device.pass(Duration.ofSeconds(2));
        assertTrue(device.screen(), device.current() instanceof GestureActivity && device.screen().contains("输入手势密码"));
        // Back does not get past the lock.
        device.back();
        assertTrue(device.current() instanceof GestureActivity);

        draw("1236");
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
    }

    @Test
    public void returnAfterMoreThan30sAwayAsksForTheGesture() throws IOException {
        gestureUser();
        device.launch();
        device.pass(Duration.ofSeconds(2));
        draw("1236");

        // One second away does not re-lock; 31 seconds is past the 30-second limit, so the lock
        // returns.
        device.leaveFor(Duration.ofSeconds(1));
        assertTrue(device.screen(), device.current() instanceof HomeActivity);

        device.leaveFor(Duration.ofSeconds(31));
        assertTrue(device.screen(), device.current() instanceof GestureActivity && device.screen().contains("输入手势密码"));
        draw("1236");
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
    }
}
