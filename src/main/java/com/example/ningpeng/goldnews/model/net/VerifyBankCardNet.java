/*
 * Binds a bank card by posting an XML form to FUYOU_ADD_BANK and turning the XML reply into a map.
 * The caller passes nine fields to VerifyBankNet; getParams wraps each in its own tag inside <FM>,
 * prefixed by "FM=", and a VerityBankTask posts that body. parse reads seven known tags from the
 * reply with an XmlPullParser and stores their text in the outer map field, assigning a new map on
 * each parse. Results go to the VerifyBankCardView given to the constructor: onResponse calls
 * VerifyBankCardSuccess and onErrorResponse calls VerifyBankCardFails.
 */
package com.example.ningpeng.goldnews.model.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.util.BaseNetworkTask;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.view.VerifyBankCardView;
import com.prirotor.app.engine.net.NetworkRequest;
import com.prirotor.app.engine.net.ParseException;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 绑定银行卡的网络请求层
 */
public class VerifyBankCardNet {

    private static final String TAG = VerifyBankCardNet.class.getSimpleName();
    /**
     * Holds the most recently parsed reply; because each parse assigns a new HashMap, a map
     * already handed to the view is not changed by later parses.
     */
    private Map<String,String> map;
    /**
     * Receives both the success and failure results; both callbacks call it without a null check,
     * so it must be set when a reply arrives.
     */
    private VerifyBankCardView mCardView;

    public VerifyBankCardNet(VerifyBankCardView mCardView){
        this.mCardView=mCardView;
    }

    /**
     * No TaskCallback is set on this task; the result is delivered only through mCardView in the
     * overridden callbacks.
     */
    public void VerifyBankNet(String MchntCd,String Ono,String Onm,
                     String OCerTp,String OCerNo,String Mno,
                     String Sign,String Ver,String OSsn){
                VerityBankTask verityBankTask = new VerityBankTask(BaseApplication.getAppContext());
                verityBankTask.setParams(getParams(MchntCd,Ono,Onm,OCerTp,OCerNo,Mno,Sign,Ver,OSsn));
                verityBankTask.execute();
    }

    /**
     * Each value passes through PublishUtils.UTFString before it goes between its tags, and tags
     * are emitted in the fixed order MchntCd, Ono, Onm, OCerTp, OCerNo, Mno, Sign, Ver, OSsn. With
     * "FM=" in front, the whole body reads as a single FM pair whose value is the XML text.
     */
    public String getParams(String MchntCd,String Ono,String Onm,
                            String OCerTp,String OCerNo,String Mno,
                            String Sign,String Ver,String OSsn){

        StringBuilder params = new StringBuilder();
        params.append("FM=");
        params.append("<FM>");
        params.append("<MchntCd>").append(PublishUtils.UTFString(MchntCd)).append("</MchntCd>");
        params.append("<Ono>").append(PublishUtils.UTFString(Ono)).append("</Ono>");
        params.append("<Onm>").append(PublishUtils.UTFString(Onm)).append("</Onm>");
        params.append("<OCerTp>").append(PublishUtils.UTFString(OCerTp)).append("</OCerTp>");
        params.append("<OCerNo>").append(PublishUtils.UTFString(OCerNo)).append("</OCerNo>");
        params.append("<Mno>").append(PublishUtils.UTFString(Mno)).append("</Mno>");
        params.append("<Sign>").append(PublishUtils.UTFString(Sign)).append("</Sign>");
        params.append("<Ver>").append(PublishUtils.UTFString(Ver)).append("</Ver>");
        params.append("<OSsn>").append(PublishUtils.UTFString(OSsn)).append("</OSsn>");
        params.append("</FM>");
        return params.toString();
    }

    private class VerityBankTask extends BaseNetworkTask<Map<String,String>>{

        /**
         * Holds the post body; setParams has to run before execute, or the body set in
         * buildRequest is null.
         */
        String params;

        public VerityBankTask(Context context) {
            super(context);
        }

        public void setParams(String params) {
            this.params = params;
        }

        @Override
        public Class<Map<String, String>> getType() {
            return null;
        }

        @Override
        public NetworkRequest buildRequest() {
            Log.i(TAG, "buildRequest: "+BaseApi.FUYOU_ADD_BANK);
            // Unlike the JSON endpoints, the URL and POST method are used directly as values
            // rather than through getURL and getMethod, and the data travels in the body instead
            // of the query string.
            return getRequestBuilder()
                    .setPostBody(params)
                    .setUrl(BaseApi.FUYOU_ADD_BANK)
                    .setMethod(BaseApi.METHOD_POST)
                    .build();
        }

        @Override
        public Map<String, String> parse(NetworkResponse response, String json) throws ParseException {

            // The reply arrives through the parameter named json but is parsed as XML.
            Log.i(TAG, "parse: "+json.length());
            map = new HashMap<>();
            map.clear();

            // Every field starts as "" so that a tag missing from the reply is stored as an empty
            // string, never null; all seven keys are always present in the returned map.
            String paraSign = "";
            String paraRcd = "";
            String paraRDesc = "";
            String paraOSsn = "";
            String paraMchntCd = "";
            String paraCardNo = "";
            String paraver = "";

            try {
                XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser pullParser = pullParserFactory.newPullParser();
                pullParser.setInput(new StringReader(json));
                int eventType = pullParser.getEventType();
                // Only START_TAG events are handled. nextText reads a matched element's text and
                // leaves the parser on its END_TAG, so the following next() moves past it. Tags
                // are matched by name at any depth, and when a tag appears twice the later text
                // wins.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = pullParser.getName();
                    switch (eventType) {
                        // 开始解析某个结点
                        case XmlPullParser.START_TAG: {
                            Log.i(TAG, "nodeName: "+nodeName);
                            if ("Sign".equals(nodeName)) {
                                paraSign = pullParser.nextText();
                            } else if ("Rcd".equals(nodeName)) {
                                paraRcd = pullParser.nextText();
                            }else if ("RDesc".equals(nodeName)) {
                                paraRDesc = pullParser.nextText();
                            }else if ("OSsn".equals(nodeName)) {
                                paraOSsn = pullParser.nextText();
                            }else if ("MchntCd".equals(nodeName)) {
                                paraMchntCd = pullParser.nextText();
                            }else if ("CardNo".equals(nodeName)) {
                                paraCardNo = pullParser.nextText();
                            }else if ("Ver".equals(nodeName)) {
                                paraver = pullParser.nextText();
                            }
                            Log.i(TAG, "parsesign: "+paraSign.length());
                            Log.i(TAG, "parsever: "+paraver);
                            break;
                        }
                    }
                    eventType = pullParser.next();
                }

            }catch (Exception e){
                // Any parser failure, such as malformed XML or nextText on an element that has
                // child tags, is reported as a ParseException with a fixed message, and no partial
                // map is returned.
                e.printStackTrace();
                throw new ParseException("未知的错误");
            }

            map.put("Sign",paraSign);
            map.put("Rcd",paraRcd);
            map.put("RDesc",paraRDesc);
            map.put("OSsn",paraOSsn);
            map.put("MchntCd",paraMchntCd);
            map.put("CardNo",paraCardNo);
            map.put("Ver",paraver);
            return map;
        }

        @Override
        public void onResponse(Map<String, String> response) {
            // The base handling runs first, then the view receives the parsed map.
            super.onResponse(response);
            Log.i(TAG, "onResponse: "+response.keySet());
            mCardView.VerifyBankCardSuccess(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The base error handling runs first, then the view receives the VolleyError.
            super.onErrorResponse(error);
            mCardView.VerifyBankCardFails(error);
        }
    }
}
