package com.example.ningpeng.goldnews.activity.login;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideWhoseButtonOpensHome() {
        assertTrue(device.launch() instanceof SplashActivity);
        device.pass(Duration.ofSeconds(2));
        assertTrue(device.screen(), device.current() instanceof GuideActivity);

        device.click(R.id.btn_ok);

        assertTrue(device.current() instanceof HomeActivity);
        assertEquals("GUIDE", store().getAsString("GUIDE"));
    }

    @Test
    public void laterStartGoesStraightHome() {
        store().put("GUIDE", "GUIDE");
        device.launch();
        device.pass(Duration.ofSeconds(2));
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
    }
}
