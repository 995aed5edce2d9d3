package com.fuiou.pay;

import android.os.Bundle;

import com.example.ningpeng.goldnews.model.net.BaseApi;
import com.fuiou.pay.util.MD5UtilString;

import java.util.function.Consumer;

/**
 * Test hook: makes the Fuiou pay stand-in answer paid, as a real payment would.
 */
public final class PaidAnswer {

    private PaidAnswer() {
    }

    /**
     * Answers each payment paid ("0000"), signed with the merchant key the app was given, after
     * handing its request to notice (Fuiou telling the merchant).
     */
    public static void paid(Consumer<Bundle> notice) {
        FyPay.payResponder = request -> {
            notice.accept(request);
            String orderId = "FY" + request.getString("mchnt_order_id");
            String sign = MD5UtilString.MD5Encode(request.getString("mchnt_sdk_type") + "|" + request.getString("mchnt_SDK_version")
                    + "|0000|" + request.getString("mchnt_cd") + "|" + request.getString("mchnt_order_id") + "|" + orderId
                    + "|" + request.getString("mchnt_amt") + "|" + request.getString("mchnt_bank_number") + "|" + BaseApi.SIGN);
            return FyPay.backMessage(request, "0000", "支付成功", orderId, sign);
        };
    }

    /** Answers each payment "0000" with no signature. */
    public static void paidUnsigned() {
        FyPay.payResponder = request -> FyPay.backMessage(request, "0000", "支付成功", "FY" + request.getString("mchnt_order_id"), "");
    }

    /** Back to the stand-in's own unpaid answer. */
    public static void restore() {
        FyPay.payResponder = FyPay.DEFAULT_RESPONDER;
    }
}
