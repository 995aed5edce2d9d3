/*
 * Contains nothing but a private tag string and defines no methods.
 */
package com.example.ningpeng.goldnews.model.net;

public class BackLoginNet {
    private static final String TAG = "BackLoginNet";
}
