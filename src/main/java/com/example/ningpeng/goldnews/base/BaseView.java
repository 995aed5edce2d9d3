/*
 * Lets a view be told that an operation failed with an exception.
 */
package com.example.ningpeng.goldnews.base;

public interface BaseView {
    void Fails(Exception e);
}
