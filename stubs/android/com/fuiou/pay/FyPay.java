// Stand-in for the Fuiou pay SDK entry point. No payment is made: pay() reads the request bundle
// and posts to the main looper an onPayBackMessage whose RESPONSECODE is UNPAID (never "0000") and
// whose RESPONSEMSG says why. Test hook: the package-private static field payResponder
// (Function<Bundle, String>, the whole back message for a request) defaults to that unpaid answer;
// only code in package com.fuiou.pay (a test) can replace it, e.g. with
// b -> FyPay.backMessage(b, "0000", "支付成功", "1", sign), and should restore DEFAULT_RESPONDER after.
// The stand-in holds no merchant key, so its own answers carry an empty SIGN.
package com.fuiou.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Function;

/**
 * Payment entry: setDev, init, then pay.
 */
public class FyPay {

    private static final String TAG = "FyPay";

    /** The response code of every answer of the default responder. */
    static final String UNPAID = "UNPAID";

    /** Request keys that a payment needs. */
    private static final String[] REQUIRED = {"mchnt_cd", "mchnt_amt", "mchnt_order_id",
            "mchnt_bank_number", "mchnt_sing_key"};

    /** The default responder: not paid, with the reason. */
    static final Function<Bundle, String> DEFAULT_RESPONDER = request ->
            backMessage(request, UNPAID, unpaidReason(request), "", "");

    /** Makes the back message for a request; replaceable by tests in this package only. */
    static Function<Bundle, String> payResponder = DEFAULT_RESPONDER;

    private static boolean sDev;
    private static boolean sInitialized;

    /** Chooses the test (true) or production (false) environment. */
    public static void setDev(boolean dev) {
        sDev = dev;
    }

    /** Prepares the SDK; pay() before init() is answered as not paid. */
    public static void init(Activity activity) {
        sInitialized = activity != null;
    }

    /**
     * Answers the payment request through callback.onPayBackMessage, posted to the main looper.
     */
    public static void pay(Activity activity, Bundle request, final FyPayCallBack callback) {
        Log.i(TAG, "pay: order " + request.getString("mchnt_order_id") + ", dev " + sDev);
        final String message = payResponder.apply(request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayBackMessage(message);
            }
        });
    }

    private static String unpaidReason(Bundle request) {
        if (!sInitialized) {
            return "支付未完成：支付组件未初始化";
        }
        for (String key : REQUIRED) {
            String value = request.getString(key);
            if (value == null || value.isEmpty()) {
                return "支付未完成：缺少参数 " + key;
            }
        }
        return "支付未完成：本机未接入富友支付";
    }

    /**
     * Builds the back message for a request: the XML with the upper-case tags, quoted and with its
     * quotes escaped. orderId is the payment side's serial number ("" when there is none); sign is
     * the reply's signature, made with the merchant key.
     */
    static String backMessage(Bundle request, String code, String msg, String orderId, String sign) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE>"
                + tag("VERSION", request.getString("mchnt_SDK_version"))
                + tag("TYPE", request.getString("mchnt_sdk_type"))
                + tag("RESPONSECODE", code)
                + tag("RESPONSEMSG", msg)
                + tag("MCHNTCD", request.getString("mchnt_cd"))
                + tag("MCHNTORDERID", request.getString("mchnt_order_id"))
                + tag("ORDERID", orderId)
                + tag("AMT", request.getString("mchnt_amt"))
                + tag("BANKCARD", request.getString("mchnt_bank_number"))
                + tag("SIGN", sign)
                + "</RESPONSE>";
        return "\"" + xml.replace("\"", "\\\"") + "\"";
    }

    private static String tag(String name, String value) {
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\\", "&#92;");
        return "<" + name + ">" + text + "</" + name + ">";
    }
}
