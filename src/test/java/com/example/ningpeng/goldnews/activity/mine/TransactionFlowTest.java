/*
 * Tests the transaction flow screen (TrancationActivity) and the detail it opens. It covers rows
 * grouped under month headers, paging by ten with refresh and load-more, a retry after a failed
 * load, and the message shown when the server refuses the session. order() creates each order
 * through the API and then either sends the payment notice or marks the order failed. This lets
 * every test fix which rows exist before the screen loads.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Transaction flow and its detail. */
public class TransactionFlowTest extends AppTest {
    private static final String MOBILE = "13800003333";
    /**
     * Set by ready() and read by order(), so each test calls ready() before making orders.
     */
    private String token;

    private void ready() throws IOException {
        token = newUser(MOBILE, "abc123");
        readyToPay(token, MOBILE);
        signedIn(token);
    }

    /** An order of product 2 made earlier; Fuiou's notice makes it paid, else its payment failed. */
    private JsonObject order(boolean paid) throws IOException {
        // Each order is for product 2 on card 1 with amount 20000, which the screen shows as
        // 20,000.00.
        JsonObject o = api("POST", "/a/u/c/orders?token=" + token + "&cardId=1&productId=2&amount=20000")
                .getAsJsonObject("data");
        if (paid) {
            api("POST", "/pay/fuyou/back/" + o.get("ordersNo").getAsString());
        } else {
            api("PUT", "/a/u/orders/" + o.get("id").getAsInt() + "/fail?errorMsg=x&token=" + token);
        }
        return o;
    }

    private RecyclerView list() {
        return device.find(R.id.rcl_trance);
    }

    @Test
    public void flowByMonthAndItsDetail() throws Exception {
        ready();
        order(true);
        order(true);
        // Moves the server's clock 40 days on, so the failed order lands in a later month than the
        // two paid ones. The expected header below is built from the same 40-day offset: 40 ×
        // 86,400,000 ms.
        server.passDays(40);
        String failed = order(false).get("ordersNo").getAsString();
        device.launch();
        device.pass(Duration.ofSeconds(2));
        device.tap(device.find(R.id.rb_mine));
        device.click(R.id.ll_bank_info);

        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        String later = new SimpleDateFormat("yyyy年MM月").format(new Date(System.currentTimeMillis() + 40 * 86_400_000L));
        String shown = device.screen();
        // The newest month comes first. The failed order heads the list under the later month, and
        // the paid orders follow under the current month.
        assertTrue(shown, shown.startsWith("TrancationActivity: 交易流水 | " + later + " | 稳健3个月 |")
                && shown.contains("20,000.00 | 付款失败 | " + month + " | 稳健3个月 |"));
        // Row 2 is the second paid order of the same month as row 1, so its header part is gone.
        assertEquals(View.GONE, list().getChildAt(2).findViewById(R.id.ll_visibily).getVisibility());
        assertTrue(shown, shown.endsWith("20,000.00 | 付款成功 |"));

        // Row 0 is the failed order, so the detail must show its order number and the failed
        // status.
        device.tap(list().getChildAt(0).findViewById(R.id.tv_name));
        shown = device.screen();
        assertTrue(shown, shown.startsWith("TranscationDetailsActivity:") && shown.contains("20,000.00")
                && shown.contains("建设银行储蓄卡(尾号1234)") && shown.contains(failed) && shown.contains("付款失败")
                && shown.matches(".* 交易日期 \\| \\d{4}-\\d{2}-\\d{2} \\| 交易时间 \\| \\d{2}:\\d{2} \\|.*"));
    }

    @Test
    public void emptyThenRefreshAndLoadMore() throws Exception {
        ready();
        device.start(new Intent(RuntimeEnvironment.getApplication(), TrancationActivity.class));
        // Before any order exists, the list container carries a background.
        assertNotNull(device.find(R.id.contener).getBackground());
        for (int i = 0; i < 21; i++) {
            order(false);
        }
        // A downward drag refreshes and loads the first page. The 21 orders then arrive as pages
        // of 10, 10 and 1, and the fourth drag finds nothing more and shows a toast.
        device.drag(list(), 0, 400);
        device.pass(Duration.ofSeconds(1));
        assertEquals(10, list().getAdapter().getItemCount());
        device.drag(list(), 0, -3000);
        assertEquals(20, list().getAdapter().getItemCount());
        device.drag(list(), 0, -3000);
        assertEquals(21, list().getAdapter().getItemCount());
        device.drag(list(), 0, -3000);
        assertEquals("已加载全部", device.toast());
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainOnTheNextPull() throws Exception {
        ready();
        for (int i = 0; i < 11; i++) {
            order(false);
        }
        device.start(new Intent(RuntimeEnvironment.getApplication(), TrancationActivity.class));
        // With the proxy port at 1, requests made during this drag fail. Restoring the port right
        // after keeps the failure to this one load-more.
        System.setProperty("http.proxyPort", "1"); // the network drops for one pull
        device.drag(list(), 0, -3000);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The failed page leaves the first ten rows in place. The next pull asks for that page
        // again and gets the eleventh row.
        assertEquals(10, list().getAdapter().getItemCount());
        device.drag(list(), 0, -3000);
        assertEquals(11, list().getAdapter().getItemCount());
    }

    @Test
    public void serverRefusalIsShown() throws Exception {
        ready();
        // Changing the password ends the old token's session, so the screen's first load is
        // refused and the refusal shows as a toast.
        api("PUT", "/a/u/pwd?token=" + token + "&oldPwd=abc123&newPwd=abc456");
        device.start(new Intent(RuntimeEnvironment.getApplication(), TrancationActivity.class));
        assertEquals("登录已失效，请重新登录", device.toast());
    }
}
