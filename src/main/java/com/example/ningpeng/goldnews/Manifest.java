/*
 * Holds custom permission name strings as constants in the nested permission class.
 */
package com.example.ningpeng.goldnews;

public final class Manifest {
  public static final class permission {
    public static final String FUIOU_PAY = "com.fuiou.permission.FUIOU_PAY";
    public static final String example = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.baidu.push.example";
  }
}
