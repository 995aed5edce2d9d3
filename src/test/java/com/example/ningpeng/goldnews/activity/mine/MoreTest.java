/*
 * Tests the rows of the More screen: help and about each open their article in ImageActivity with
 * a fixed URL, the update check shows its toast, and clear cache shows the cache size, asks to
 * confirm and empties the cache directory.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.widget.ImageView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoreTest extends AppTest {

    private void openMore() {
        device.start(new Intent(BaseApplication.getAppContext(), MoreActivity.class));
    }

    /**
     * Taps a row and checks the article screen's title and URL extra. It waits for the image, then
     * goes back, so a test can open several rows in turn.
     */
    private void opensArticle(int row, String title, String url) {
        device.click(row);
        assertTrue(device.screen(), device.current() instanceof ImageActivity && device.screen().contains(" " + title + " |"));
        assertEquals(url, device.current().getIntent().getStringExtra("URL"));
        // Waiting for the drawable lets the image load finish before Back leaves the screen.
        device.waitUntil(() -> device.<ImageView>find(R.id.iv_iamge).getDrawable() != null);
        device.back();
    }

    @Test
    public void helpAndAboutOpenTheirArticles() {
        openMore();
        opensArticle(R.id.ll_help, "帮助中心", "http://app.lender.example/img/help.png");
        opensArticle(R.id.ll_we, "关于我们", "http://app.lender.example/img/about.png");
        assertTrue(device.current() instanceof MoreActivity);
    }

    @Test
    public void helpOpensItsArticleAfterAnUpdateCheck() {
        openMore();
        // The update check's toast should not stop the help row from working afterwards.
        device.click(R.id.ll_UpDate);
        assertEquals("已更新到最新版本", device.toast());
        opensArticle(R.id.ll_help, "帮助中心", "http://app.lender.example/img/help.png");
    }

    @Test
    public void clearCacheShowsTheSizeThenEmptiesTheCache() throws IOException {
        File cached = new File(BaseApplication.getAppContext().getCacheDir(), "page.tmp");
        // 3072 zero bytes is 3072 / 1024 = 3.0 KB, the figure the row should show.
        Files.write(cached.toPath(), new byte[3072]);
        openMore();
        assertTrue(device.screen(), device.screen().contains("清除缓存 | 3.0KB |"));

        device.click(R.id.ll_clear);
        assertTrue(device.screen(), device.screen().contains("[dialog] 确认清除缓存？"));
        device.click(R.id.btn_ok);
        // Half a second of simulated time lets the clearing finish before the size is read again.
        device.pass(Duration.ofMillis(500));
        assertTrue(device.screen(), device.screen().contains("清除缓存 | 0.0KB |"));
        assertFalse(cached.exists());
    }
}
