/*
 * Reads a payment response string holding XML into a map of ten fields. parse first strips the
 * wrapping and the backslashes, then walks start tags with an XmlPullParser. It copies the text of
 * ten known uppercase elements into locals and stores each under the camelCase key constants.
 * Fields that are absent, or that come after a parse error, stay as empty strings.
 */
package com.example.ningpeng.goldnews.util;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ParseFuiouXML {

    /** 富友常量 */
    public static final String MCHNTORDERID = "mchntOrderId";
    /**
     * These keys are used only for the returned map; the elements matched in the XML are the
     * uppercase names such as "ORDERID".
     */
    public static final String ORDERID = "orderId";
    public static final String RESPONSECODE="responseCode";
    public static final String RESPONSEMSG="responseMsg";
    public static final String AMT="amt";
    public static final String MCHNTCD="mchntCd";
    public static final String VERSION = "version";
    public static final String TYPE = "type";
    public static final String BANKCARD = "bankCard";
    public static final String SIGN = "sign";

    private static final String TAG = "ParseFuiouXML";

    /**
     * 解析富友XML
     */
    public static HashMap<String, String> parse(String responseString) {

        HashMap<String, String> xmlMap = new HashMap<String, String>();

        // Drops the first and last characters and removes every backslash. For example,
        // "<X>1<\/X>" wrapped in quotes becomes <X>1</X>. Input shorter than two characters throws
        // StringIndexOutOfBoundsException.
        responseString = responseString.substring(1, responseString.length() - 1).replace("\\", "");

        String version = "";//版本号
        String type = "";//交易类型
        String responseCode = "";//响应码
        String responseMsg = "";//响应消息
        String mchntCd = "";//商户号
        String mchntOrderId = "";//商户订单号
        String orderId = "";//富友交易流水号
        String amt = "";//金额
        String bankCard = "";//银行卡号
        String sign = "";//签名

        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(responseString));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events. That is harmless because each comparison
                // calls equals on the literal.
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        Log.i(TAG, "nodeName: " + nodeName);
                        // Name matching is case-sensitive, so a lowercase tag such as "version" is
                        // ignored. nextText consumes the element's text and moves to its end tag.
                        if ("VERSION".equals(nodeName)) {
                            version = parser.nextText();
                        } else if ("TYPE".equals(nodeName)) {
                            type = parser.nextText();
                        } else if ("RESPONSECODE".equals(nodeName)) {
                            responseCode = parser.nextText();
                        } else if ("RESPONSEMSG".equals(nodeName)) {
                            responseMsg = parser.nextText();
                        } else if ("MCHNTCD".equals(nodeName)) {
                            mchntCd = parser.nextText();
                        } else if ("MCHNTORDERID".equals(nodeName)) {
                            mchntOrderId = parser.nextText();
                        } else if ("ORDERID".equals(nodeName)) {
                            orderId = parser.nextText();
                        } else if ("AMT".equals(nodeName)) {
                            amt = parser.nextText();
                        } else if ("BANKCARD".equals(nodeName)) {
                            bankCard = parser.nextText();
                        } else if ("SIGN".equals(nodeName)) {
                            sign = parser.nextText();
                        }
                        break;
                    default:
                        break;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "---version===" + version);
        Log.i(TAG, "---type===" + type);
        Log.i(TAG, "---responseCode===" + responseCode);
        Log.i(TAG, "---responseMsg===" + responseMsg);
        Log.i(TAG, "---mchntCd===" + mchntCd);
        Log.i(TAG, "---mchntOrderId===" + mchntOrderId);
        Log.i(TAG, "---orderId===" + orderId);
        Log.i(TAG, "---amt===" + amt);
        // Only the lengths of the bank card and the signature are logged, not their contents.
        Log.i(TAG, "---bankCard===" + bankCard.length());
        Log.i(TAG, "---sign===" + sign.length());

        // The map always holds exactly these ten keys, with empty strings for anything not found.
        xmlMap.put(VERSION, version);
        xmlMap.put(TYPE, type);
        xmlMap.put(RESPONSECODE, responseCode);
        xmlMap.put(RESPONSEMSG, responseMsg);
        xmlMap.put(MCHNTCD, mchntCd);
        xmlMap.put(MCHNTORDERID, mchntOrderId);
        xmlMap.put(ORDERID, orderId);
        xmlMap.put(AMT, amt);
        xmlMap.put(BANKCARD, bankCard);
        xmlMap.put(SIGN, sign);

        return xmlMap;
    }

}
