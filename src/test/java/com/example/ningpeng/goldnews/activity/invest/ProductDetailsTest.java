/*
 * Checks ProductDetailsActivity against a fresh server: the detail it shows, and what 立即投资 does
 * for users in different states. A user who is ready to pay reaches InvestStartActivity with the
 * product in its intent. Otherwise the button leads in turn to login, the real-name check and card
 * binding. Server refusals appear as toasts, and without personal info no invest screen opens.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;
import com.example.ningpeng.goldnews.activity.mine.AddBankActicity;
import com.example.ningpeng.goldnews.activity.mine.CertificationNameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProductDetailsTest extends AppTest {

    /** Opens the detail with the intent the product lists send. */
    private void open(int productId) {
        device.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("productId", productId));
    }

    private void openLoaded(int productId) {
        open(productId);
        // A filled detail_4_tv means the detail answer has been shown.
        device.waitUntil(() -> ((TextView) device.find(R.id.detail_4_tv)).length() > 0);
    }

    @Test
    public void showsTheProductAndOpensInvestStartWhenReady() throws Exception {
        String token = newUser("13800000010", "abc123");
        readyToPay(token, "13800000010");
        signedIn(token);
        // The server's end date in milliseconds, so the expected text follows whatever date the
        // server gives.
        long end = api("GET", "/a/product/2/detail").getAsJsonObject("data").get("interestEndAt").getAsLong();

        openLoaded(2);

        assertTrue(device.screen(), device.screen().startsWith("ProductDetailsActivity: 稳健3个月 | 预期年化收益率(%) | 7.50 | 3 |"
                + " 理财期限（月） | 10,000.00 | 起投金额(元) | 还款方式 | 按月付息，到期还本 | 起息方式 | T+1自然日 | 到期日期 | "
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date(end))
                + " | 产品说明 | 稳健3个月：起投10000元，按月付息，到期还本，成交后第1天起息。 |"));

        device.click(R.id.now_to_invest_tv);

        assertTrue(device.screen(), device.screen().startsWith("InvestStartActivity: 确认投资 | 稳健3个月 | 7.50 | 3 | 10,000.00 |"));
        Intent intent = device.current().getIntent();
        assertEquals(2, intent.getIntExtra("productId", 0));
        assertEquals("10000", intent.getStringExtra("mAmount"));
        // The intent carries the product id, its minimum amount as text and a contract service
        // type of 7 for this product.
        assertEquals(7, intent.getIntExtra("contractServiceType", 0));
    }

    @Test
    public void investAsksToLogInThenForTheRealNameThenForACard() throws Exception {
        // Registered but not signed in: only the guide mark is stored.
        newUser("13800000011", "abc123");
        store().put("GUIDE", "GUIDE");
        openLoaded(1);
        assertTrue(device.screen(), device.screen().contains("| 30 | 理财期限（天） |"));

        device.click(R.id.now_to_invest_tv);
        assertTrue(device.screen(), device.current() instanceof LoginActivity);
        // Login is opened with LOGIN_TYYE 6, and a successful login returns to the detail.
        assertEquals(6, device.current().getIntent().getIntExtra("LOGIN_TYYE", 0));
        device.type(R.id.et_mobile, "13800000011");
        device.type(R.id.et_pwd, "abc123");
        device.click(R.id.fl_login);
        device.waitUntil(() -> device.current() instanceof ProductDetailsActivity);

        // back on the detail, which has loaded the new user's identity status 0
        device.click(R.id.now_to_invest_tv);
        assertTrue(device.screen(), device.current() instanceof CertificationNameActivity);
        assertEquals("请先实名认证", device.toast());
        assertEquals(4, device.current().getIntent().getIntExtra("TYPE", 0));

        // The login stored the token, so it is read back from the store for the request to the
        // server.
        api("PUT", "/a/u/user/identify?token=" + store().getToken() + "&name=" + enc("张三")
                + "&idNo=110101199001011234&idFront=a&idBack=b");
        // A newly opened detail loads the updated identity status.
        openLoaded(1);
        device.click(R.id.now_to_invest_tv);
        assertTrue(device.screen(), device.current() instanceof AddBankActicity);
        assertEquals("请先实名绑卡", device.toast());
        assertEquals(4, device.current().getIntent().getIntExtra("TYPE", 0));
    }

    @Test
    public void serverRefusalsAreShownAndWithoutPersonInfoNoInvest() {
        store().put("GUIDE", "GUIDE");
        // There is no product 99 on the server, and its refusal is shown as a toast.
        open(99);
        device.waitUntil(() -> "产品不存在".equals(device.toast()));

        // A token the server does not accept: the detail still loads, with a toast about the
        // expired login.
        signedIn("expired");
        openLoaded(1);
        device.waitUntil(() -> "登录已失效，请重新登录".equals(device.toast()));
        device.click(R.id.now_to_invest_tv);
        // Without the user's info, the button only shows a toast and the detail stays open.
        assertEquals("个人信息错误,无法投资", device.toast());
        assertTrue(device.current() instanceof ProductDetailsActivity);
    }
}
