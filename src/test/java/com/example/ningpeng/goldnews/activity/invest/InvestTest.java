/*
 * Drives the invest flow end to end. A product detail's 立即投资 opens InvestStartActivity, where the
 * amount and card are checked and the order is placed. Next comes InvestPayActivity, whose
 * contract WebView bridge opens the signature pad and receives the uploaded signature's URL, and
 * then InvestPayResultActivity. PaidAnswer decides how the payment call answers; it is set per
 * test and restored after each one. The server is inspected through api and refusal, and notice
 * plays the payment provider's callback that marks an order paid. Each test starts with a fresh
 * server, so the first order placed has id 1.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.ningpeng.goldnews.AppTest;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.login.HomeActivity;
import com.example.ningpeng.goldnews.activity.mine.AddBankActicity;
import com.example.ningpeng.goldnews.model.entity.InvestAmountResultEntity;
import com.fuiou.pay.PaidAnswer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invest, sign and pay, the pay result. */
public class InvestTest extends AppTest {
    private static final String MOBILE = "13800001111";
    /**
     * Set by ready, for the tests that later query the server as this user.
     */
    private String token;

    @After
    public void unpaidAgain() {
        // Puts PaidAnswer back to its unpaid answer, so a paid setting cannot leak into the next
        // test.
        PaidAnswer.restore();
    }

    /**
     * Order matters: the user is registered and given identity and card on the server first, and
     * only then is the app left signed in with its token.
     */
    private void ready() throws IOException {
        token = newUser(MOBILE, "abc123");
        readyToPay(token, MOBILE);
        signedIn(token);
    }

    /** The product's detail, as the product list opens it, then 立即投资. */
    private void investIn(int productId) {
        device.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("productId", productId));
        device.click(R.id.now_to_invest_tv);
    }

    /** A new user, without identity or card, at 稳健3个月's invest screen. */
    private void newUserAtInvestStart() throws IOException {
        // Only registered and signed in, with no identity check and no card, so the pay checks
        // stop earlier.
        signedIn(newUser(MOBILE, "abc123"));
        device.start(new Intent(RuntimeEnvironment.getApplication(), InvestStartActivity.class)
                .putExtra("productId", 2).putExtra("product_name", "稳健3个月").putExtra("mAmount", "10000"));
    }

    private void pay(String amount) {
        // Typing replaces the field, so an empty amount leaves the field empty rather than keeping
        // the previous text.
        device.type(R.id.invest_start_money_input_et, amount);
        device.click(R.id.invest_start_ok_to_pay_tv);
    }

    /** Calls a method of the bridge the contract page sees as window.android, on a thread of its own as a page does. */
    private Object page(String method) throws Exception {
        // The bridge object registered on the pay page's WebView under the name the page uses.
        Object bridge = shadowOf((WebView) device.find(R.id.invest_pay_wv)).getJavascriptInterface("android");
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        Object[] out = new Object[1];
        // A WebView page calls bridge methods off the main thread, so the method is called on a
        // new thread and joined; settle then runs whatever it posted to the main thread.
        Thread page = new Thread(() -> {
            try {
                out[0] = m.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                // Reflection failures, including exceptions thrown inside the method and wrapped
                // as InvocationTargetException, are handed back and rethrown on the test thread,
                // so the test fails there.
                out[0] = e;
            }
        });
        page.start();
        page.join();
        device.settle();
        if (out[0] instanceof Exception) {
            throw (Exception) out[0];
        }
        return out[0];
    }

    /** The page's 签名 button (getSign), a stroke on the pad, 确定. */
    private void sign() throws Exception {
        page("getSign");
        assertTrue(device.screen(), device.screen().contains("[popup] 请在下方签名"));
        // The pad needs a stroke before 确定, or there is no signature to upload.
        device.drag(device.find(R.id.popup_signature_view), 150, 60);
        device.click(R.id.popup_ok_sign_tv);
    }

    @Test
    public void investOpensThePayScreenWithTheOrder() throws Exception {
        ready();
        investIn(2);
        String shown = device.screen();
        // The card bound in readyToPay, bank 2 ending 1234, is preselected with its limits.
        assertTrue(shown, shown.startsWith("InvestStartActivity:") && shown.contains("建设银行 | (尾号1234)")
                && shown.contains("单笔限额10万元，单日限额20万元"));

        device.click(R.id.invest_start_choose_bank_card_ll);
        // The chooser lists the bound card and also a row to add a new one.
        assertTrue(device.screen(), device.screen().contains("[popup]") && device.find(R.id.popup_choose_bank_add_new_item_ll).isShown());
        device.click(R.id.popup_choose_bank_first_item_ll);
        assertNull(device.popup());
        // Leading zeros are dropped from the amount, which is then shown grouped and with two
        // decimals.
        device.type(R.id.invest_start_money_input_et, "0020000");
        assertEquals("20000", device.<TextView>find(R.id.invest_start_money_input_et).getText().toString());
        assertTrue(device.screen(), device.screen().contains("¥ 20,000.00"));
        device.click(R.id.invest_start_ok_to_pay_tv);

        assertTrue(device.screen(), device.current() instanceof InvestPayActivity && device.screen().contains("合同详情"));
        assertEquals("https://app.contract-host.example", shadowOf((WebView) device.find(R.id.invest_pay_wv)).getLastLoadedUrl());
        Intent intent = device.current().getIntent();
        InvestAmountResultEntity order = (InvestAmountResultEntity) intent.getSerializableExtra("InvestAmountResultEntity");
        // The first order on a fresh server; the amount travels as a float.
        assertEquals(1, intent.getIntExtra("orderId", 0));
        assertEquals(20000f, intent.getFloatExtra("amount", 0), 0);
        assertEquals("6222020000001234", order.getPayNo());
        String params = (String) page("get1stContractParams");
        // The contract parameters start with the order's contract number and end with the card's
        // bank name and number.
        assertTrue(params, params.startsWith(order.getContractNo() + ",") && params.endsWith(",建设银行储蓄卡,6222020000001234"));
    }

    @Test
    public void signAndPayUnpaidFailsTheOrder() throws Exception {
        ready();
        investIn(2);
        pay("20000");
        device.click(R.id.now_to_pay_tv);
        // Paying is refused until a signature has been uploaded.
        assertEquals("请先签名", device.toast());

        sign();
        assertEquals("签名成功", device.toast());
        assertNull(device.popup());
        String url = "http://app.lender.example/files/f1.png";
        // After the upload, the page is told the file's URL through a javascript: URL.
        assertEquals("javascript:sendSignUrl('" + url + "')",
                shadowOf((WebView) device.find(R.id.invest_pay_wv)).getLastLoadedUrl());
        HttpURLConnection file = (HttpURLConnection) new URL(url)
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
        try (InputStream in = file.getInputStream()) {
            assertEquals("image/png", file.getContentType());
            // Four bytes are read and the first one skipped, leaving the letters of the PNG
            // signature.
            assertEquals("PNG", new String(in.readNBytes(4), "ISO-8859-1").substring(1));
        }

        // PaidAnswer is in its default state here, so the payment does not complete.
        device.click(R.id.now_to_pay_tv);
        assertTrue(device.screen(), device.current() instanceof InvestPayResultActivity);
        assertEquals("支付未完成：本机未接入富友支付", device.toast());
        assertEquals(View.GONE, device.find(R.id.pay_result_look_order_tv).getVisibility());
        assertTrue(device.find(R.id.pay_result_pay_agein_tv).isShown());
        // The server keeps the order with status 0, unpaid.
        assertEquals(0, api("GET", "/a/u/transact/search?page=1&token=" + token).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());

        device.click(R.id.pay_result_pay_agein_tv);
        assertTrue(device.screen(), device.current() instanceof InvestStartActivity && device.screen().contains("稳健3个月"));
    }

    @Test
    public void amountChecksInTheCodesOrder() throws Exception {
        ready();
        // Product 3 has a minimum investment above 10000, so a valid multiple can still be too
        // small.
        investIn(3);
        device.click(R.id.invest_start_choose_bank_card_ll);
        device.click(R.id.popup_choose_bank_add_new_item_ll);
        assertTrue(device.screen(), device.current() instanceof AddBankActicity);
        device.back();

        // This click unticks the agreement box, and the agreement is checked before any amount
        // rule.
        device.click(R.id.invest_start_check_box_tv);
        pay("20000");
        assertEquals("请阅读并同意协议", device.toast());
        device.click(R.id.invest_start_check_box_tv);
        pay("15000");
        assertEquals("请输入10000的整数倍", device.toast());
        // 200000 exceeds the card's single limit of 100000.
        pay("200000");
        assertEquals("投资金额必须小于银行卡单笔限额", device.toast());
        pay("10000");
        assertEquals("投资金额不小于起投金额", device.toast());
        device.type(R.id.invest_start_money_input_et, "50000");
        // pay types the empty string over 50000, so the empty amount is what gets checked.
        pay("");
        assertEquals("请输入10000的整数倍", device.toast());
        assertTrue(device.screen(), device.current() instanceof InvestStartActivity);
        // None of the refused attempts placed an order.
        assertTrue(refusal("/a/u/investId?ordersId=1&token=" + token).contains("订单不存在"));
    }

    @Test
    public void identityNotApprovedCannotPay() throws Exception {
        newUserAtInvestStart();
        pay("10000");
        assertEquals("实名认证未审核", device.toast());
    }

    @Test
    public void backOnThePayScreenCancelsTheOrder() throws Exception {
        ready();
        investIn(2);
        pay("20000");
        device.back();
        assertTrue(device.screen(), device.current() instanceof InvestStartActivity);
        // Back from the pay screen cancels order 1 on the server, and a request for its detail is
        // refused for that reason.
        assertTrue(refusal("/a/u/c/orders/1/detail?signatureImg=x&token=" + token).contains("订单已取消"));
    }

    @Test
    public void signatureUploadErrorKeepsAskingForIt() throws Exception {
        ready();
        investIn(2);
        pay("20000");
        // Stopped after the order exists, so only the signature upload fails.
        server.stop();
        sign();
        assertEquals("签名失败，请检查网络并重新签名", device.toast());
        device.click(R.id.now_to_pay_tv);
        assertEquals("请先签名", device.toast());
    }

    @Test
    public void paidShowsSuccessAndTheNewInvestment() throws Exception {
        ready();
        // The answer calls notice with the order number the payment request carries, as the
        // provider's callback would.
        PaidAnswer.paid(request -> notice(request.getString("mchnt_order_id")));
        investIn(2);
        pay("20000");
        sign();
        device.click(R.id.now_to_pay_tv);
        // The amount is shown as the float it was passed as, 20000.0.
        assertTrue(device.screen(), device.screen().contains("您已成功支付20000.0元"));

        device.click(R.id.pay_result_look_order_tv);
        String shown = device.screen();
        assertTrue(shown, shown.startsWith("InvestDetailsActivity: 稳健3个月 |") && shown.contains("20,000.00")
                && shown.contains("投资中") && shown.contains("建设银行储蓄卡 | (尾号1234)"));
        device.click(R.id.invest_detail_read_contract_ll);
        assertTrue(device.screen(), device.screen().contains("[dialog]"));
    }

    @Test
    public void paidBeforeTheNoticeAsksToWait() throws Exception {
        ready();
        // Paid, but no callback reaches the server, so the order detail is not there yet.
        PaidAnswer.paid(request -> { });
        investIn(2);
        pay("20000");
        sign();
        device.click(R.id.now_to_pay_tv);
        device.click(R.id.pay_result_look_order_tv);
        assertEquals("订单详情正在生成，请稍后再试", device.toast());
        device.click(R.id.pay_result_back_to_list_tv);
        // The other button leads to HomeActivity instead of the order.
        assertTrue(device.screen(), device.current() instanceof HomeActivity
                && device.<RadioButton>find(R.id.rb_manager_money).isChecked());
    }

    @Test
    public void onlyThePayButtonPlacesAnOrder() throws Exception {
        ready();
        investIn(2);
        pay("20000");
        // Back cancels order 1; the card chooser and its add-new row must not place another order.
        device.back();
        device.click(R.id.invest_start_choose_bank_card_ll);
        device.click(R.id.popup_choose_bank_add_new_item_ll);
        device.back();
        assertTrue(device.screen(), device.current() instanceof InvestStartActivity);
        assertTrue(refusal("/a/u/investId?ordersId=2&token=" + token).contains("订单不存在"));
    }

    @Test
    public void withoutACardTheFirstRowChoosesNothing() throws Exception {
        newUserAtInvestStart();
        device.click(R.id.invest_start_choose_bank_card_ll);
        device.click(R.id.popup_choose_bank_first_item_ll);
        // With no card, the first row does nothing and the popup stays open.
        assertTrue(device.screen(), device.current() instanceof InvestStartActivity && device.popup() != null);
    }

    @Test
    public void paidAnswerWithoutItsSignatureFailsTheOrder() throws Exception {
        ready();
        // The payment reports paid without its signature, and the app is expected to treat this as
        // a failure.
        PaidAnswer.paidUnsigned();
        investIn(2);
        pay("20000");
        sign();
        device.click(R.id.now_to_pay_tv);
        assertTrue(device.screen(), device.current() instanceof InvestPayResultActivity);
        assertEquals(View.GONE, device.find(R.id.pay_result_look_order_tv).getVisibility());
        assertTrue(device.find(R.id.pay_result_pay_agein_tv).isShown());
    }

    /** The server's refusal of this GET. */
    private String refusal(String pathAndQuery) throws IOException {
        // api turns a non-zero code into an AssertionError whose message is the path followed by
        // the server's answer.
        try {
            api("GET", pathAndQuery);
        } catch (AssertionError e) {
            return e.getMessage();
        }
        // An accepted request means the state under check is absent.
        throw new AssertionError("accepted: " + pathAndQuery);
    }

    /** Fuiou's notice to the server's notify path: the order is paid. */
    private void notice(String ordersNo) {
        try {
            // Goes straight to the server's port, without the proxy that api uses.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                    + "/pay/fuyou/back/" + ordersNo).openConnection(Proxy.NO_PROXY);
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        } catch (IOException e) {
            // Wrapped as an unchecked exception, so the caller needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
