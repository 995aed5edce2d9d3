/*
 * Checks the update dialog against a version published on the test server, shown at start on home
 * and on request from the settings screen. In these tests the second argument of publishVersion
 * selects the style. With 2 the dialog offers a "later" button, and confirming starts a background
 * download. With 1 it shows a must-update line, has no "later" button, and stays open on Back.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.app.Dialog;
import android.content.Intent;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.mine.MoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VersionUpdateTest extends AppTest {
    /**
     * The content fields of this JSON array appear in order as separate parts of the dialog text.
     */
    private static final String NOTES = "[{\"content\":\"1. 消息中心\"},{\"content\":\"2. 修复已知问题\"}]";

    private void startHome() {
        store().put("GUIDE", "GUIDE");
        device.launch();
        device.pass(Duration.ofSeconds(2));
    }

    @Test
    public void newerVersionIsOfferedOnStartDownloadedAndInstalled() throws IOException {
        server.publishVersion("1.0.5", 2, NOTES);
        startHome();
        String screen = device.screen();
        assertTrue(screen, screen.contains("[dialog] 发现新版本 | 1. 消息中心 | 2. 修复已知问题 | 以后再说 | 立即更新"));

        device.click(R.id.btn_ok);
        assertEquals("程序正在后台下载...", device.toast());
        // Confirming closes the dialog while the download runs.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once the downloads finish, the newest intent sent outside the app must be a VIEW intent
        // for an APK file.
        device.finishDownloads();
        Intent install = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The forced update's dialog: no "later", a prompt, and Back leaves it open. */
    private void forcedUpdateStays() {
        String screen = device.screen();
        assertTrue(screen, screen.contains("[dialog] 发现新版本 | 1. 消息中心 | 2. 修复已知问题 | 本次为重要更新，请更新后使用 | 立即更新"));
        assertFalse(screen, screen.contains("以后再说"));

        // The dialog is captured before Back so that the same instance is checked afterwards.
        Dialog dialog = ShadowDialog.getLatestDialog();
        device.back();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void forcedUpdateHidesLaterAndCannotBeDismissed() {
        server.publishVersion("1.0.5", 1, NOTES);
        startHome();
        forcedUpdateStays();
    }

    @Test
    public void moreChecksOnRequest() throws IOException {
        signedIn(newUser("13800000004", "abc123"));
        startHome();
        device.click(R.id.rb_mine);
        device.click(R.id.iv_setup);
        assertTrue(device.screen(), device.current() instanceof MoreActivity);

        device.click(R.id.ll_UpDate);
        // With nothing published the manual check reports the app as current; publishing first
        // makes the same click open the forced dialog.
        assertEquals("已更新到最新版本", device.toast());

        server.publishVersion("1.0.5", 1, NOTES);
        device.click(R.id.ll_UpDate);
        forcedUpdateStays();
    }
}
