/*
 * Plain message holder: an int position or a String str set through one of two constructors, an
 * optional second String set afterwards, and a block of named int codes that share position's
 * type.
 */
package com.example.ningpeng.goldnews.model.entity;

public class EventBusBean {
    public static final int HOME_ACTIVITY = 101;
    public static final int PERSON_INFO = 102;
    public static final int ADDBACK_ACTIVITY = 103;
    public static final int MAIN_BACK = 10086;//返回keycode为4的才刷新页面
    public static final int LOGIN_PRODUCT = 1287;//立即投资成功-登录界面关闭以及关闭详情
    public static final int INVERT_PAY_RESHOULT = 1653;//立即投资-支付成功-刷新UI
    public static final int SERVICE_RED = 4579;
    public static final int SERVICE_RED_black = 4578;
    public static final int ORDER_OVER = 4512;
    public static final int TO_MYFRAGMENT_RED = 4511;

    public static final int VERSON_UPDATE = 2223;

    int position;
    String str;

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    String str2;
    /**
     * Each constructor sets only its own field and leaves the other at its Java default, 0 for
     * position or null for str; str2 stays null until setStr2 is called.
     */
    public EventBusBean( int position) {
        this.position = position;
    }

    public EventBusBean( String str) {
        this.str = str;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
