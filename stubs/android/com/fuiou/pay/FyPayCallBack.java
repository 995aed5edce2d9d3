// Stand-in for the Fuiou pay SDK's result callback, as InvestPayActivity implements it.
package com.fuiou.pay;

import android.os.Bundle;

/**
 * Result of FyPay.pay.
 */
public interface FyPayCallBack {

    /** The payment screen closed with a response code and description. */
    void onPayComplete(String rspCode, String rspDesc, Bundle extraData);

    /** The payment result message: a quoted, escaped XML string as util.ParseFuiouXML reads it. */
    void onPayBackMessage(String message);
}
