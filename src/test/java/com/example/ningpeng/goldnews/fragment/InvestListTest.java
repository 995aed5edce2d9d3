/*
 * Tests the 投资 tab, whose ViewPager holds three RecyclerView pages: in progress, paying back and
 * paid back. It also covers opening an investment's detail from three places in a row. invest()
 * places an order and sends its payment notice through the API, returning the new investment id.
 * server.passDays moves investments on to later stages. The lists page by ten, and the tests cover
 * refresh, load-more, the failure of each, and the empty-list background. texts() flattens a row
 * into its texts so a test can check a prefix.
 */
package com.example.ningpeng.goldnews.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.InvestDetailsActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My investments: the 投资 tab's three lists and the investment detail. */
public class InvestListTest extends AppTest {
    private static final String MOBILE = "13800002222";
    /**
     * Set by ready() and read by invest(); every test reaches ready() before investing.
     */
    private String token;

    private void ready() throws IOException {
        token = newUser(MOBILE, "abc123");
        readyToPay(token, MOBILE);
        signedIn(token);
    }

    /** An investment paid earlier: the order, then Fuiou's notice. Returns the investment id. */
    private int invest(int productId, int amount) throws IOException {
        String no = api("POST", "/a/u/c/orders?token=" + token + "&cardId=1&productId=" + productId + "&amount=" + amount)
                .getAsJsonObject("data").get("ordersNo").getAsString();
        // The notice's reply carries the id of the investment the payment created.
        return api("POST", "/pay/fuyou/back/" + no).getAsJsonObject("data").get("investId").getAsInt();
    }

    /** Home, then the 投资 tab. */
    private void openInvestTab() {
        device.launch();
        device.pass(Duration.ofSeconds(2));
        device.tap(device.find(R.id.rb_invest));
    }

    private ViewPager pager() {
        return device.find(R.id.viewpager);
    }

    /** The list of page i (投资中, 回款中, 已回款). */
    private RecyclerView list(int i) {
        // Reaches the list through the adapter's getItem(i) and that fragment's view, so it is
        // only usable once the tab is open and page i's view exists.
        return ((android.support.v4.app.FragmentPagerAdapter) pager().getAdapter()).getItem(i).getView()
                .findViewById(R.id.invest_rv);
    }

    /**
     * Walks the views depth-first. A TextView gives its text plus " | ", a group visits its
     * children in order, and any other view adds nothing. A row with name and status texts yields
     * "稳健6个月 | 投资中 | …".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void myInvestmentsListAndOpenTheirDetail() throws Exception {
        ready();
        invest(2, 20000);
        int newer = invest(3, 30000);
        openInvestTab();
        assertTrue(device.screen(), device.screen().contains("我的投资"));
        RecyclerView list = list(0);
        // Newest first: the 30,000 investment, made second, is row 0.
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list), texts(list.getChildAt(0)).startsWith("稳健6个月 | 投资中 | 8.00 | 30,000.00 |"));
        assertTrue(texts(list), texts(list.getChildAt(1)).startsWith("稳健3个月 | 投资中 | 7.50 | 20,000.00 |"));

        device.tap(list.getChildAt(0).findViewById(R.id.item_home_invest_product_name_tv));
        // The name, the detail area and the contract area must each open the detail with that
        // investment's id. back() between taps returns to the same list.
        assertEquals(newer, device.current().getIntent().getIntExtra("investId", 0));
        assertTrue(device.screen(), device.screen().startsWith("InvestDetailsActivity: 稳健6个月 |"));
        device.back();
        device.click(list.getChildAt(0).findViewById(R.id.item_home_invest_detail_ll));
        assertEquals(newer, device.current().getIntent().getIntExtra("investId", 0));
        device.back();
        device.click(list.getChildAt(0).findViewById(R.id.item_home_invest_read_contract_ll));
        assertTrue(device.current() instanceof InvestDetailsActivity);
        assertEquals(newer, device.current().getIntent().getIntExtra("investId", 0));
    }

    @Test
    public void theThreeTabsFollowTheTerm() throws Exception {
        ready();
        // Two investments are made before ten days pass and one after. The assertions expect the
        // 7-day product to be paid back, the 60-day one still paying back, and the new 3-month one
        // in progress.
        invest(11, 10000);
        invest(5, 10000);
        server.passDays(10);
        invest(2, 10000);
        openInvestTab();
        assertTrue(texts(list(0)), texts(list(0)).startsWith("稳健3个月 | 投资中 |"));
        device.tap(device.find(R.id.outing_rb));
        // Tapping a radio button moves the pager, checked with getCurrentItem.
        assertEquals(1, pager().getCurrentItem());
        assertTrue(texts(list(1)), texts(list(1)).startsWith("月享60天 | 回款中 |"));
        device.tap(device.find(R.id.is_out_rb));
        assertEquals(2, pager().getCurrentItem());
        assertTrue(texts(list(2)), texts(list(2)).startsWith("灵活7天 | 已回款 |"));
    }

    @Test
    public void emptyListThenRefreshAndLoadMore() throws Exception {
        ready();
        openInvestTab();
        // The empty list shows a background; once rows arrive, the background is cleared to null.
        assertNotNull(list(0).getBackground());
        for (int i = 0; i < 21; i++) {
            invest(2, 10000);
        }
        // 21 investments load as 10, then 20, then 21. A fourth pull shows the no-more-data toast.
        device.drag(list(0), 0, 400);
        device.pass(Duration.ofSeconds(1));
        assertEquals(10, list(0).getAdapter().getItemCount());
        assertNull(list(0).getBackground());
        device.drag(list(0), 0, -3000);
        assertEquals(20, list(0).getAdapter().getItemCount());
        device.drag(list(0), 0, -3000);
        assertEquals(21, list(0).getAdapter().getItemCount());
        device.drag(list(0), 0, -3000);
        assertEquals("暂无更多数据", device.toast());
    }

    /** Eleven investments in progress, at the 投资 tab (its first page of ten shown). */
    private void elevenInvestments() throws IOException {
        // Leaves the first ten shown, so the eleventh needs a load-more.
        ready();
        for (int i = 0; i < 11; i++) {
            invest(2, 10000);
        }
        openInvestTab();
        assertEquals(10, list(0).getAdapter().getItemCount());
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainOnTheNextPull() throws Exception {
        elevenInvestments();
        // Port 1 makes this one pull's request fail; the real port is set back right after.
        System.setProperty("http.proxyPort", "1"); // the network drops for one pull
        device.drag(list(0), 0, -3000);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        assertEquals(10, list(0).getAdapter().getItemCount());
        device.drag(list(0), 0, -3000);
        assertEquals(11, list(0).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshThatFailsShowsNoRowOfTheClearedList() throws Exception {
        elevenInvestments();
        System.setProperty("http.proxyPort", "1"); // the network drops for one pull
        // A refresh that fails must leave no stale rows on screen: zero child views. A second,
        // working pull fills the first page again.
        device.drag(list(0), 0, 400);
        device.pass(Duration.ofSeconds(1));
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        assertEquals(0, list(0).getChildCount());
        device.drag(list(0), 0, 400);
        device.pass(Duration.ofSeconds(1));
        assertEquals(10, list(0).getAdapter().getItemCount());
    }
}
