/*
 * Maps each server endpoint to a path relative to a shared base address plus a Volley request
 * method code, and turns that pair into a full URL. Network task classes pick a constant and pair
 * getMethod() with one of three URL builders. getURL() ends in "?" so a prebuilt "key=value&..."
 * string can follow it. getSuffixURL() adds nothing, so an id or further path can follow.
 * getURL(Map) encodes and joins the pairs itself. All three read the mutable static DOMAIN on
 * every call, so reassigning it redirects every URL built afterwards.
 */
package com.example.ningpeng.goldnews.model.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.prirotor.app.engine.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public enum BaseApi {

    // 账号相关
    IS_VERSION_UP("/a/version", Request.Method.GET), // 是否升级版本
    FUYOU_INFO("/a/u/constant/fuyou", Request.Method.GET), // 富友信息

    // 个人信息
    NAME_LABEL("/a/u/user/identify", Request.Method.PUT), // 实名认证
    CHANGE_HANDPWD("/a/u/user/handPwd", Request.Method.PUT), //  设置、重置手势密码
    ALTER_UM("/a/u/user/", Request.Method.PUT), //  修改个人信息
    IS_NEWS("/a/u/message/status", Request.Method.GET), // 是否有新消息
    NEWS("/a/u/message/search", Request.Method.GET), // 消息
    IDEA_FEEDBACK("/a/u/feedback", Request.Method.POST), // 意见反馈
    CANCAL_ORDER("/a/u/orders/", Request.Method.PUT), // 订单取消
    BANNER("/a/article/search", Request.Method.GET), // 网页banner
    TRANSACTION_FLOW("/a/u/transact/search", Request.Method.GET), // 交易流水
    BANK_ADD("/a/u/card", Request.Method.POST), // 添加银行卡
    BANK_DEFAULT("/a/u/c/first/", Request.Method.PUT), // 默认银行卡
    BANK_CARD_LIST("/a/bank/search", Request.Method.GET), // 银行卡列表
    CHANGE_PERSON_INFO("/a/u/user", Request.Method.PUT), // 修改用户邮箱和地址
    PERSON_INFO("/a/u/user", Request.Method.GET), // 这是邮箱和地址列表
    UPLOAD_FILE("/a/u/img/", Request.Method.POST), //上传照片
    LOG_OUT("/a/u/logout",Request.Method.POST),
    FORGET_PASSWORD("/a/password/forget", Request.Method.PUT), // 忘记密码
    ALTER_PASSWORD("/a/u/pwd", Request.Method.PUT), // 修改密码
    SEND_VOICE_CODE("/a/code/voice", Request.Method.POST), // 发送语音验证码
    SEND_CODE("/a/code/", Request.Method.POST), // 发送验证码
    LOGIN("/a/login", Request.Method.POST), // 用户登录
    REGISTER("/a/register", Request.Method.POST), // 用户注册
    CHECK_PHOTO("/a/mobile",Request.Method.GET),//校验手机号
    /**
     * IS_VERSION_UP and UPDATE_VERSION carry the same path and method, so either one builds the
     * same request.
     */
    UPDATE_VERSION("/a/version",Request.Method.GET),// 检验版本升级


    // 首页
    MONEY_LIST("/a/product/search", Request.Method.GET), // 定期理财首页列表

    // 定期投资模块
    INVEST_LIST("/a/u/invest/search", Request.Method.GET), // 定期理财列表
    PRODUCT_DETAIL("/a/product/", Request.Method.GET), // 产品详情
    INVEST_DETAIL("/a/u/invest/", Request.Method.GET), // 投资详情
    INVEST_AMOUNT("/a/u/c/orders", Request.Method.POST), // 投资理财金额
    INVEST_AMOUNT_SECOND("/a/u/c/orders/", Request.Method.GET), // 投资理财结果
    GET_INVEST_ID("/a/u/investId", Request.Method.GET);// 获取多投资id;

    public static final int METHOD_GET = Request.Method.GET;
    public static final int METHOD_POST = Request.Method.POST;
    public static final int METHOD_PUT = Request.Method.PUT;
    public static final int METHOD_DELETE = Request.Method.DELETE;
    public static final String WEB_INVEST = "http://app.lender.example";

    private static final String TAG = BaseApi.class.getSimpleName();
    /**
     * Public and non-final; every URL builder below reads it at call time, not when the constants
     * are created.
     */
    public static String DOMAIN = "http://app.lender.example";
    public static String DOMAIN_CALLBACK = "http://203.0.113.10:10630"; // 回调地址
    /**
     * These start empty or false, nothing in this enum writes them, and they are process-wide
     * shared state.
     */
    public static String MCHNTCD = "";
    public static String SIGN = "";
    public static String FUYOU_ADD_BANK = "";
    public static boolean FUYOU_ORDER_URL = false;

    private int mMethod;
    private String mUrl;

    BaseApi(String url, int method) {
        mMethod = method;
        mUrl = url;
    }

    public static String getDomain() {
        return DOMAIN;
    }


    // 返回以 ? 结尾的请求地址，参数直接拼接在后面
    public String getURL() {
        StringBuilder requestUrl = new StringBuilder();
        // Example: LOGIN.getURL() yields DOMAIN + "/a/login?", and a caller appending "a=1&b=2"
        // completes the query.
        requestUrl.append(DOMAIN).append(mUrl).append("?");
        return requestUrl.toString();
    }


    /**
     * No "?" is added, which suits paths ending in "/" where the caller appends an id and its own
     * "?query", as CancalOrderNet does with CANCAL_ORDER.
     */
    public String getSuffixURL() {
        return DOMAIN + mUrl;
    }

    // 请求服务器BaseApi
    public String getURL(Map<String, String> params) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(DOMAIN).append(mUrl);
        // A null or empty map returns DOMAIN + path with no "?" at all.
        if (params != null && !params.isEmpty()) {
            try {
                requestUrl.append("?");
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each pair ends with '&', so a map {a=1, b="x y"} yields "?a=1&b=x+y&" with a
                    // trailing '&'; pair order follows the map's iteration order.
                    requestUrl.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
                    requestUrl.append('=');
                    // A null or empty value still writes "key=" with nothing after it.
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        requestUrl.append(URLEncoder.encode(entry.getValue(), DEFAULT_PARAMS_ENCODING));
                    }
                    requestUrl.append('&');
                }
            } catch (UnsupportedEncodingException uee) {
                Logger.w(TAG, "Encode fail !!!", uee);
            }
        }
        return requestUrl.toString();
    }

    public int getMethod() {
        return mMethod;
    }

    /**
     * A compile-time constant, inlined where used, so its position after the enum constants does
     * not matter.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
}
