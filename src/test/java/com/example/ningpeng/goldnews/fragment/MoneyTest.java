/*
 * Tests the 理财 tab's product list. It covers the first page of ten, a load-more to twelve, the
 * end-of-data toast, opening a tapped product, a failed load-more asked for again, and recovery
 * from no network through pull-to-refresh. moneyTab() sets the GUIDE flag, launches the app and
 * switches to the tab. scrollToEnd drags far enough to trigger load-more. pullDown feeds a touch
 * sequence to the custom SwipeRefreshLayout.
 */
package com.example.ningpeng.goldnews.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.ProductDetailsActivity;
import com.example.ningpeng.goldnews.util.SwipeRefresh.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTest {

    /** Starts the app as a returning user and taps the 理财 tab. */
    private RecyclerView moneyTab() {
        store().put("GUIDE", "GUIDE");
        device.launch();
        device.pass(Duration.ofSeconds(2));
        device.click(R.id.rb_manager_money);
        return device.find(R.id.money_rv);
    }

    /** The user pulls the list up past its end. */
    private void scrollToEnd(RecyclerView list) {
        device.drag(list, 0, -3000);
    }

    @Test
    public void listsTheProductsLoadsMoreAtTheEndAndOpensATappedOne() {
        RecyclerView list = moneyTab();
        device.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // The first row is the new-user product with a term in days; the second is a product with
        // a term in months.
        assertTrue(device.screen(), device.screen().startsWith("HomeActivity: 理财列表 | 新手专享30天 | 10.00 | 30 | 10,000.00 |"
                + " 预期年化收益率(%) | 理财期限（天） | 起投金额(元) | 稳健3个月 | 7.50 | 3 | 10,000.00 | 预期年化收益率(%) | 理财期限（月） |"));
        View first = list.getChildAt(0);
        // The first product carries the new tag and not the hot tag.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_tagxin).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.iv_tagre).getVisibility());

        scrollToEnd(list);
        // The second page holds only two products. A further pull shows the no-more-data toast and
        // leaves the count at twelve.
        device.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        device.waitUntil(() -> "暂无更多数据".equals(device.toast()));
        assertEquals(12, list.getAdapter().getItemCount());

        device.click(list.getChildAt(list.getChildCount() - 1));
        assertTrue(device.screen(), device.current() instanceof ProductDetailsActivity);
        // The last row is the twelfth product, and its id reaches the detail as the productId
        // extra.
        assertEquals(12, device.current().getIntent().getIntExtra("productId", 0));
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainOnTheNextPull() {
        RecyclerView list = moneyTab();
        device.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Port 1 fails this single pull's request; the real port is restored at once.
        System.setProperty("http.proxyPort", "1"); // the network drops for one pull
        scrollToEnd(list);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkNothingLoadsUntilAPull() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network before launch makes the first load stop with the
        // check-network toast and an empty list. The original info is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerView list = moneyTab();
        assertEquals("请检查网络连接！！！", device.toast());
        assertEquals(0, list.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        SwipeRefreshLayout layout = device.find(R.id.money_srl);
        pullDown(layout);
        assertTrue(layout.isRefreshing());
        // the spinner's end animation, which calls the listener, needs drawn frames: call it as it would
        ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener")
                .onRefresh();
        device.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertFalse(layout.isRefreshing());
    }

    private void pullDown(View layout) {
        // Sends one down event, twenty moves of 30 px each (from y 50 to 650) and an up 300 ms
        // later. settle lets the layout act on them.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 50 + i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 650, 0));
        device.settle();
    }
}
