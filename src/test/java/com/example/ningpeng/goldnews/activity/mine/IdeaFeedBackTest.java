/*
 * Tests the feedback screen opened from the More screen. openFeedback signs in with the given
 * token and checks the empty form with its 0/240 counter. The tests cover the counter, a refused
 * empty submit and the server's reply. They also cover the delete key, which turns full-width
 * characters into half-width ones and deletes at the cursor.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IdeaFeedBackTest extends AppTest {

    private void openFeedback(String token) {
        signedIn(token);
        device.start(new Intent(BaseApplication.getAppContext(), MoreActivity.class));
        device.click(R.id.ll_idea);
        // The counter starts at 0 of a 240-character limit.
        assertTrue(device.screen(), device.screen().contains("意见反馈 | 请输入您的意见或建议 | 0/240 | 提交 |"));
    }

    @Test
    public void anOpinionIsSentAndTheScreenCloses() throws IOException {
        openFeedback(newUser("13812345678", "abc123"));
        device.type(R.id.et_idea, "希望增加更多产品");
        // The counter counts characters: eight Chinese characters show 8/240.
        assertTrue(device.screen(), device.screen().contains("希望增加更多产品 | 8/240 |"));
        device.click(R.id.fl_login);
        assertEquals("反馈成功", device.toast());
        assertTrue(device.current() instanceof MoreActivity);
    }

    @Test
    public void emptyIsRefusedFullWidthTurnsHalfWidthOnAKeyAndServerRefusalIsShown() throws IOException {
        // The expired token lets the form open but makes the server refuse the submission.
        openFeedback("expired-token");
        device.click(R.id.fl_login);
        assertEquals("意见不能为空", device.toast());

        // Eight full-width characters, including a full-width space.
        device.type(R.id.et_idea, "ＡＢＣ　１２３４");
        EditText field = device.find(R.id.et_idea);
        field.setSelection(8); // the cursor after the typed text
        // A full delete key press (down then up) at the end removes the last character and
        // converts the rest to half-width: "ABC 123", 7 characters.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertTrue(device.screen(), device.screen().contains(" ABC 123 | 7/240 |"));

        device.click(R.id.fl_login);
        assertEquals("登录已失效，请重新登录", device.toast());
        // A server refusal leaves the feedback screen open.
        assertTrue(device.current() instanceof IdeaFeedBackActivity);

        // a key deletes at the cursor, not at the end
        field.setSelection(3);
        // With the cursor after "ABC", delete removes the C, giving "AB 123".
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        assertEquals("AB 123", field.getText().toString());
    }
}
