/*
 * Tests the 精选 page Home opens on. It covers the recommended-products pager with the name and tags
 * shown under it, the banner that turns its images and opens an article, and the notice icon that
 * needs a signed-in user. home() launches as a returning user and waits for a product name.
 * shownPage finds the pager child at the current scroll. assertProductShown checks the detail's
 * product id and waits for its title.
 */
package com.example.ningpeng.goldnews.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.ProductDetailsActivity;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;
import com.example.ningpeng.goldnews.activity.mine.ImageActivity;
import com.example.ningpeng.goldnews.activity.mine.NewsActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecommendTest extends AppTest {

    /** Starts the app as a returning user; Home opens on 精选. */
    private void home() {
        store().put("GUIDE", "GUIDE");
        device.launch();
        device.pass(Duration.ofSeconds(2));
        // Waiting for a non-empty tv_name ensures the recommendations have loaded before any
        // assertion.
        device.waitUntil(() -> ((TextView) device.find(R.id.tv_name)).length() > 0);
    }

    /** The page the pager shows now. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset. Page
            // changes here happen without a slide, so the two match exactly.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private void assertProductShown(int productId, String name) {
        assertTrue(device.screen(), device.current() instanceof ProductDetailsActivity);
        assertEquals(productId, device.current().getIntent().getIntExtra("productId", 0));
        // The title is filled in after the screen opens, hence the wait.
        device.waitUntil(() -> name.contentEquals(((TextView) device.find(R.id.top_bar_title_tv)).getText()));
    }

    @Test
    public void showsTheRecommendedProductsAndOpensTheOneShown() {
        home();
        ViewPager pager = device.find(R.id.vp_recommend);
        assertTrue(device.screen(), device.screen().startsWith("HomeActivity: 精品推荐 | 新手专享30天 |"));
        assertTrue(device.screen(), device.screen().contains("| 10.00 | % | 10,000.00元 | 30天 |"));
        assertEquals(View.VISIBLE, device.find(R.id.iv_tag).getVisibility());
        assertEquals(View.GONE, device.find(R.id.iv_tag_hot).getVisibility());

        device.click(R.id.fl_ok);
        assertProductShown(1, "新手专享30天");
        device.back();

        // a swipe to the next product: its name and tags show under the pager
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        device.settle();
        assertEquals("稳健3个月", ((TextView) device.find(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, device.find(R.id.iv_tag).getVisibility());
        assertEquals(View.VISIBLE, device.find(R.id.iv_tag_hot).getVisibility());

        device.click(shownPage(pager));
        assertProductShown(2, "稳健3个月");
    }

    @Test
    public void bannerTurnsItsImagesAndATapOpensTheArticle() throws Exception {
        home();
        // The banner's first child is its ViewPager.
        ViewPager banner = (ViewPager) ((ViewGroup) device.find(R.id.convenientBanner)).getChildAt(0);
        device.waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertEquals(0, banner.getCurrentItem());

        device.pass(Duration.ofSeconds(4));
        assertEquals(1, banner.getCurrentItem());

        device.click(shownPage(banner));
        assertTrue(device.screen(), device.screen().startsWith("ImageActivity: 新手福利 |"));
        // After the turn, page 1 is shown, so the opened URL must be the second article of type 1
        // from the API.
        String url = api("GET", "/a/article/search?type=1").getAsJsonObject("data").getAsJsonArray("articleList")
                .get(1).getAsJsonObject().get("url").getAsString();
        assertEquals(url, device.current().getIntent().getStringExtra("URL"));
    }

    @Test
    public void noticeOpensLoginWithoutTokenElseTheMessages() throws Exception {
        home();
        // Without a token the notice icon opens login. After back() and signing in, the same icon
        // opens the messages with TYPE 3.
        device.click(R.id.iv_appbar_right);
        assertTrue(device.screen(), device.current() instanceof LoginActivity);

        device.back();
        signedIn(newUser("13800000030", "abc123"));
        device.click(R.id.iv_appbar_right);
        assertTrue(device.screen(), device.current() instanceof NewsActivity);
        assertEquals(3, device.current().getIntent().getIntExtra("TYPE", 0));
    }
}
