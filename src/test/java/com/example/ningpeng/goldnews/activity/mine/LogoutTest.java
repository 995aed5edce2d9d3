/*
 * Tests logging out from the More screen, reached from a cold launch through the Mine tab and its
 * settings icon. The first confirm is dismissed and must change nothing. The second is confirmed,
 * and the test checks that the store is cleared except GUIDE, that Home opens and that Mine then
 * needs a login.
 */
package com.example.ningpeng.goldnews.activity.mine;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LogoutTest extends AppTest {

    @Test
    public void logoutFromMoreClearsTheStoreButGuideAndOpensHome() throws IOException {
        String token = newUser("13800000006", "secret66");
        signedIn(token);
        device.launch();
        // Two seconds of simulated time let the start-up screens pass before the Mine tab is
        // tapped.
        device.pass(Duration.ofSeconds(2));
        device.click(R.id.rb_mine);
        device.click(R.id.iv_setup);
        assertTrue(device.screen(), device.current() instanceof MoreActivity);

        device.click(R.id.fl_back);
        // Dismissing the confirmation leaves the More screen and the token in place.
        device.click(R.id.btn_dismiss);
        assertTrue(device.current() instanceof MoreActivity);
        assertEquals(token, store().getAsString("TOKEN"));

        device.click(R.id.fl_back);
        // Confirming clears the token and mobile, keeps GUIDE and returns to Home.
        device.click(R.id.btn_ok);

        assertTrue(device.screen(), device.current() instanceof HomeActivity);
        assertNull(store().getAsString("TOKEN"));
        assertNull(store().getAsString("PERSON_mobile"));
        assertEquals("GUIDE", store().getAsString("GUIDE"));
        // the Mine tab asks for a login again
        device.click(R.id.rb_mine);
        assertTrue(device.screen(), device.current() instanceof LoginActivity);
    }
}
