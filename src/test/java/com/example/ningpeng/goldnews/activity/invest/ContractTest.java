/*
 * Checks the contract viewer opened from a product detail. 查看合同 shows a chooser dialog of three
 * contracts, and a row opens LookContractActivity, whose WebView loads one page that reads which
 * contract to show through a JavaScript bridge named android. Horizontal swipes step to the next
 * or previous contract and reload the page, with a toast at either end. The tests call the
 * bridge's getType by reflection to see which contract is current.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContractTest extends AppTest {
    private static final String PAGE = "https://app.contracts.example";

    /** Opens the product's detail and taps 查看合同. */
    private void openChooser(int productId) {
        device.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("productId", productId));
        // Waits for the detail to load, since the chooser's entries depend on the product.
        device.waitUntil(() -> ((TextView) device.find(R.id.detail_4_tv)).length() > 0);
        device.click(R.id.detail_5_tv);
    }

    private ShadowWebView page() {
        return shadowOf((WebView) device.find(R.id.look_contract_wv));
    }

    /** What the page reads from the bridge: webType, contract type and token. */
    private static String type(ShadowWebView web) throws Exception {
        Object bridge = web.getJavascriptInterface("android");
        // getType is looked up by name on the bridge's own class; its answer has the form
        // "webType,contractType,token".
        return (String) bridge.getClass().getMethod("getType").invoke(bridge);
    }

    /** A finger moving across the page from (fromX, 400) to (toX, toY). */
    private void swipe(float fromX, float toX, float toY) {
        WebView view = device.find(R.id.look_contract_wv);
        // Without this mark the last loaded URL would equal PAGE whether or not the swipe reloaded
        // it.
        view.loadUrl("about:blank"); // a mark, to see whether the swipe loads the page again
        long t = SystemClock.uptimeMillis();
        // The gesture starts at height 400 and ends at toY, so toY - 400 is its vertical drift and
        // toX - fromX its horizontal distance, spread over 400 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 420, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, toX, toY, 0));
        // Lets posted work such as the reload and the toast run before the test reads them.
        device.settle();
    }

    @Test
    public void chooserOpensThePageWithItsBridgeAndSwipesMoveBetweenTypes() throws Exception {
        String token = newUser("13800000020", "abc123");
        signedIn(token);
        openChooser(2);
        assertTrue(device.screen(), device.screen().endsWith("[dialog] 选择合同 | 按天服务协议 | 风险揭示书 | 授权委托书 | 关闭 |"));

        device.click(R.id.dialog_contract_2_tv);
        assertEquals("LookContractActivity: 合同详情 |", device.screen());
        ShadowWebView web = page();
        assertEquals(PAGE, web.getLastLoadedUrl());
        // Opened from the second row, contract type 2; the token comes from the signed-in store.
        assertEquals("0,2," + token, type(web));

        // A leftward move of 380 px with 50 px drift counts as next and loads PAGE again, now with
        // type 3.
        swipe(500, 120, 450);
        assertEquals("显示下一份合同", device.toast());
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals("0,3," + token, type(web));

        swipe(100, 500, 350);
        assertEquals("显示上一份合同", device.toast());
        assertEquals("0,2," + token, type(web));
    }

    @Test
    public void swipesStopAtBothEndsAndNeedALongFlatMove() throws Exception {
        // Not signed in: only the guide mark is stored, so the token part of getType is not
        // checked here.
        store().put("GUIDE", "GUIDE");
        // a limited-time product: its own contract, the first of three, is 限时购服务协议
        openChooser(1);
        assertTrue(device.screen(), device.screen().endsWith("[dialog] 选择合同 | 限时购服务协议 | 风险揭示书 | 授权委托书 | 关闭 |"));
        device.click(R.id.dialog_contract_567_tv);
        ShadowWebView web = page();
        assertTrue(type(web).startsWith("0,5,"));

        // A rightward swipe on the first contract only shows a toast.
        swipe(100, 500, 450);
        assertEquals("这是第一份合同", device.toast());
        // Clears the toast so the next two swipes can be shown to produce none.
        ShadowToast.reset();
        // 250 px across is too short, and 380 px across with 150 px drift is too steep; neither
        // reloads, so about:blank stays the last URL.
        swipe(500, 250, 430);
        swipe(500, 120, 550);
        assertNull(device.toast());
        assertEquals("about:blank", web.getLastLoadedUrl());

        // Two valid next swipes reach the third contract, type 3.
        swipe(500, 120, 430);
        swipe(500, 120, 430);
        assertTrue(type(web).startsWith("0,3,"));
        swipe(500, 120, 430);
        // Past the last contract only the toast appears, and the type stays 3.
        assertEquals("这是最后一份合同", device.toast());
        assertTrue(type(web).startsWith("0,3,"));
    }
}
