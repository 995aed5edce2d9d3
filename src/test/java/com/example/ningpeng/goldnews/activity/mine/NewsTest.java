/*
 * Tests the message center and the unread red dots. userWithPaidOrders creates orders and calls
 * the payment callback for each, so that the user has messages, then launches the app at Home.
 * Helpers find Home's dot on the Mine tab, MineFragment's dot on its message row, and the number
 * of rows loaded in the list. The tests cover the dots clearing after a read, paging by pulls, a
 * failed pull and the notice icon.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTest {
    private static final String MOBILE = "13800000005";

    /** A signed-in user who paid for count orders (each payment notice leaves a message), at Home. */
    private void userWithPaidOrders(int count) throws IOException {
        String token = newUser(MOBILE, "abc123");
        // readyToPay must come first, because the orders below use card 1.
        readyToPay(token, MOBILE);
        for (int i = 0; i < count; i++) {
            String ordersNo = api("POST", "/a/u/c/orders?token=" + token + "&productId=1&cardId=1&amount=10000")
                    .getAsJsonObject("data").get("ordersNo").getAsString();
            // Calling the payment callback for the order marks it paid, which leaves one message
            // per order.
            api("POST", "/pay/fuyou/back/" + ordersNo);
        }
        signedIn(token);
        device.launch();
        device.pass(Duration.ofSeconds(2));
    }

    /** Home's dot over the 我的 tab. */
    private View homeDot() {
        // Both dots use the id iv_red_point, so the search starts from the tab's grandparent to
        // find Home's dot and not the fragment's.
        return ((View) device.find(R.id.rb_mine).getParent().getParent()).findViewById(R.id.iv_red_point);
    }

    /** MineFragment's dot on its 消息中心 row. */
    private View mineDot() {
        // Searching inside the fragment container finds MineFragment's dot.
        return device.<View>find(R.id.fl_fragment_container).findViewById(R.id.iv_red_point);
    }

    private int rows() {
        // The adapter's count is the number of messages loaded so far.
        return device.<RecyclerView>find(R.id.rcl_news).getAdapter().getItemCount();
    }

    @Test
    public void paidOrderMessageIsListedAndTheRedPointsFollowTheUnreadState() throws IOException {
        userWithPaidOrders(1);
        assertEquals(View.VISIBLE, homeDot().getVisibility());
        device.click(R.id.rb_mine);
        assertEquals(View.VISIBLE, mineDot().getVisibility());

        device.click(R.id.ll_acount_news);
        assertTrue(device.screen(), device.current() instanceof NewsActivity);
        assertTrue(device.screen(), device.screen().contains("消息中心 | 投资成功 |")
                && device.screen().contains("您已成功投资新手专享30天 10000元"));

        device.back();
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
        assertTrue(device.<RadioButton>find(R.id.rb_mine).isChecked());
        // Opening the list marks messages read: both dots hide, and Back lands on the Mine tab
        // still selected.
        assertEquals(View.GONE, mineDot().getVisibility());
        assertEquals(View.GONE, homeDot().getVisibility());
    }

    @Test
    public void messagesComePageByPage() throws IOException {
        userWithPaidOrders(11);
        device.click(R.id.rb_mine);
        device.click(R.id.ll_acount_news);
        // With 11 messages, the first page shows 10.
        assertEquals(10, rows());

        // the user pulls up at the end of the list, twice
        device.drag(device.find(R.id.rcl_news), 0, -3000);
        // One pull loads the 11th; a second pull finds nothing more and shows the "no more data"
        // toast.
        assertEquals(11, rows());
        device.drag(device.find(R.id.rcl_news), 0, -3000);
        assertEquals(11, rows());
        assertEquals("暂无更多数据", device.toast());
    }

    @Test
    public void aPageThatFailsComesOnTheNextPull() throws IOException {
        userWithPaidOrders(11);
        device.click(R.id.rb_mine);
        device.click(R.id.ll_acount_news);
        // Pointing the proxy port property at 1 makes this pull's request fail; the port is
        // restored right after.
        System.setProperty("http.proxyPort", "1"); // the network drops for one pull
        device.drag(device.find(R.id.rcl_news), 0, -3000);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The failed page adds no rows and is not skipped: the next pull brings the 11th message.
        assertEquals(10, rows());
        device.drag(device.find(R.id.rcl_news), 0, -3000);
        assertEquals(11, rows());
    }

    @Test
    public void noticeIconOpensMessagesAndBackReturnsToRecommend() throws IOException {
        userWithPaidOrders(1);
        assertEquals(View.VISIBLE, homeDot().getVisibility());
        device.click(R.id.iv_appbar_right);
        // The notice icon on Home opens the same message list.
        assertTrue(device.screen(), device.screen().startsWith("NewsActivity: 消息中心 | 投资成功 |"));

        device.back();
        assertTrue(device.screen(), device.current() instanceof HomeActivity);
        // Coming back this way selects the recommend tab, not Mine, and Home's dot is cleared.
        assertTrue(device.<RadioButton>find(R.id.rb_recommend).isChecked());
        assertEquals(View.GONE, homeDot().getVisibility());
    }
}
