/*
 * Checks the card list reached from account settings. It shows two cards with masked numbers and
 * limits and bank logos loaded by Glide. A default card is chosen through a confirmation dialog,
 * and a third card is refused. The add button redirects to the real-name step for a user without
 * one, and does nothing when the account failed to load.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BankCardTest extends AppTest {

    /** The bank's logo has come and fades in over the placeholder. */
    private static boolean logoShown(RecyclerView rows, int row) {
        // Until the image has loaded, the row holds something other than a TransitionDrawable
        // whose second layer is a GlideDrawable, so this returns false.
        Drawable logo = ((ImageView) rows.getChildAt(row).findViewById(R.id.iv_bank_head)).getDrawable();
        return logo instanceof TransitionDrawable && ((TransitionDrawable) logo).getDrawable(1) instanceof GlideDrawable;
    }

    @Test
    public void listsTheCardsSetsTheDefaultOneAndStopsAtTwo() throws IOException {
        String token = newUser("13812345678", "abc123");
        readyToPay(token, "13812345678");
        // A second card is added through the API so the list holds two; in this setup it is the
        // card with id 2.
        api("POST", "/a/u/card?token=" + token + "&bankId=1&cityNo=1000&cardNo=6212260000005678&mobile=13812345678"
                + "&name=" + enc("张三") + "&idNo=110101199001011234&idFront=a&idBack=b");
        signedIn(token);
        device.start(new Intent(BaseApplication.getAppContext(), AccountSetUpActivity.class));
        device.click(R.id.ll_id_card);

        String screen = device.screen();
        assertTrue(screen, screen.contains("建设银行 | 6222 **** **** *234  | 单笔限额 | 10.0万 | 单日限额 | 20.0万 |"));
        assertTrue(screen, screen.contains("工商银行 | 6212 **** **** *678  | 单笔限额 | 5.0万 | 单日限额 | 10.0万 |"));
        RecyclerView rows = device.find(R.id.rcl_bank);
        // Glide delivers images asynchronously, so the test waits for both rows before going on.
        device.waitUntil(() -> logoShown(rows, 0) && logoShown(rows, 1));

        // Counting shown dialogs before the tap proves that exactly one new dialog opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        device.tap(rows.getChildAt(1));
        assertTrue(device.screen(), device.screen().contains("[dialog] 默认使用该银行卡？"));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        device.click(R.id.btn_ok);
        assertEquals("成功", device.toast());
        for (JsonElement card : api("GET", "/a/u/user?token=" + token).getAsJsonObject("data").getAsJsonArray("cardList")) {
            // After confirming, only the card with id 2 is marked first; every other card must
            // read false.
            assertEquals(card.getAsJsonObject().get("id").getAsInt() == 2, card.getAsJsonObject().get("isFirst").getAsBoolean());
        }
        device.click(R.id.fl_add_bank);
        // With two cards the add button is refused and the list stays.
        assertEquals("最多添加两张银行卡", device.toast());
        assertTrue(device.current() instanceof BankCardActivity);

        // Back to the settings, which show the new default card
        device.back();
        assertTrue(device.screen(), device.screen().contains("银行卡 | 工商银行（5678） |"));
    }

    @Test
    public void addingACardAsksForTheRealNameCheckFirst() throws IOException {
        // A user without the real-name step is sent to CertificationNameActivity.
        signedIn(newUser("13812345678", "abc123"));
        device.start(new Intent(BaseApplication.getAppContext(), BankCardActivity.class));
        device.click(R.id.fl_add_bank);
        assertTrue(device.screen(), device.current() instanceof CertificationNameActivity);
    }

    @Test
    public void addingACardWhenTheAccountDidNotLoadStaysOnTheList() {
        // An invalid token makes the list load fail with a toast, and the add button then stays on
        // the list.
        signedIn("expired-token");
        device.start(new Intent(BaseApplication.getAppContext(), BankCardActivity.class));
        assertEquals("登录已失效，请重新登录", device.toast());
        device.click(R.id.fl_add_bank);
        assertTrue(device.screen(), device.current() instanceof BankCardActivity);
    }
}
