package com.fuiou.pay;

import android.os.Bundle;

import java.util.function.Consumer;

/**
 * Test hook: makes the Fuiou pay stand-in answer paid, as a real payment would.
 */
public final class PaidAnswer {

    private PaidAnswer() {
    }

    /** Answers each payment paid ("0000"), after handing its request to notice (Fuiou telling the merchant). */
    public static void paid(Consumer<Bundle> notice) {
        FyPay.payResponder = request -> {
            notice.accept(request);
            return FyPay.backMessage(request, "0000", "支付成功", "FY" + request.getString("mchnt_order_id"));
        };
    }

    /** Back to the stand-in's own unpaid answer. */
    public static void restore() {
        FyPay.payResponder = FyPay.DEFAULT_RESPONDER;
    }
}
