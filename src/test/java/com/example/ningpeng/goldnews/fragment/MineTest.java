/*
 * Tests the 我的 tab of HomeActivity: the masked name or mobile, the totals, the tv_v badge, the
 * unread-message red point, and the rows that open other screens or dial out. openMine signs in,
 * launches the app and switches to the tab. mine(id) looks up views inside that tab's fragment.
 * opens() clicks a row, checks the screen's class and comes back.
 */
package com.example.ningpeng.goldnews.fragment;

import android.content.Intent;
import android.view.View;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.activity.mine.AccountSetUpActivity;
import com.example.ningpeng.goldnews.activity.mine.BankCardActivity;
import com.example.ningpeng.goldnews.activity.mine.MoreActivity;
import com.example.ningpeng.goldnews.activity.mine.NewsActivity;
import com.example.ningpeng.goldnews.activity.mine.TrancationActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTest extends AppTest {

    private void openMine(String token) {
        signedIn(token);
        device.launch();
        device.pass(Duration.ofSeconds(2));
        device.click(R.id.rb_mine);
    }

    /** A view of the 我的 tab (Home has a red point of its own). */
    private View mine(int id) {
        // Searching inside the fragment at fl_fragment_container avoids matching Home's own view
        // that shares the id.
        return ((HomeActivity) device.current()).getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container).getView().findViewById(id);
    }

    private void opens(int row, Class<?> screen) {
        device.click(mine(row));
        assertEquals(screen, device.current().getClass());
        // Returning to Home is required so the next opens() call finds the tab's views again.
        device.back();
        assertTrue(device.current() instanceof HomeActivity);
    }

    @Test
    public void mineShowsNameTotalsAndUnreadMessagesAndLeadsToEachScreen() throws IOException {
        String token = newUser("13812345678", "abc123");
        readyToPay(token, "13812345678");
        // One paid 10,000 order makes the total 10,000.00 and leaves an unread 投资成功 message. Here
        // the notice is sent with GET.
        String ordersNo = api("POST", "/a/u/c/orders?token=" + token + "&productId=1&cardId=1&amount=10000")
                .getAsJsonObject("data").get("ordersNo").getAsString();
        api("GET", "/pay/fuyou/back/" + ordersNo);
        openMine(token);

        String screen = device.screen();
        assertTrue(screen, screen.contains(" 张* |") && screen.contains(" 10,000.00 | 累计收益(元) | 0.00 |"));
        assertEquals(View.VISIBLE, mine(R.id.tv_v).getVisibility());
        // While a message is unread, the red point shows and iv_to_back is hidden. After reading,
        // the two swap.
        assertEquals(View.VISIBLE, mine(R.id.iv_red_point).getVisibility());
        assertEquals(View.GONE, mine(R.id.iv_to_back).getVisibility());

        device.click(mine(R.id.ll_acount_news));
        assertTrue(device.screen(), device.current() instanceof NewsActivity && device.screen().contains("投资成功"));
        device.back();
        // the message is read now: the tab is drawn again without the red point
        assertEquals(View.GONE, mine(R.id.iv_red_point).getVisibility());
        assertEquals(View.VISIBLE, mine(R.id.iv_to_back).getVisibility());

        opens(R.id.iv_setup, MoreActivity.class);
        opens(R.id.ll_bank_card, BankCardActivity.class);
        opens(R.id.ll_bank_info, TrancationActivity.class);
        opens(R.id.ll_acount_setup, AccountSetUpActivity.class);
        device.click(mine(R.id.tv_photo_manager));
        // device.outside collects intents sent out of the app; the last one comes from the
        // tv_photo_manager click.
        Intent dial = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void newUserSeesMaskedMobileZeroTotalsNoBadgeNoRedPoint() throws IOException {
        openMine(newUser("13812345678", "abc123"));

        String screen = device.screen();
        // Without readyToPay, the header shows the masked mobile (first three and last four
        // digits), zero totals, and no badge or red point.
        assertTrue(screen, screen.contains(" 138****5678 |") && screen.contains(" 0.00 | 累计收益(元) | 0.00 |"));
        assertEquals(View.GONE, mine(R.id.tv_v).getVisibility());
        assertEquals(View.GONE, mine(R.id.iv_red_point).getVisibility());
    }
}
