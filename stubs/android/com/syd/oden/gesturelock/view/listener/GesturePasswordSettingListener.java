// Stand-in for the gesture-lock library's password-setting listener (com.syd.oden.gesturelock).
package com.syd.oden.gesturelock.view.listener;

/**
 * Steps of setting a password: a first path, then the same path again.
 */
public interface GesturePasswordSettingListener {

    /** The first path joined len points; return true to ask for the second path. */
    boolean onFirstInputComplete(int len);

    /** The second path equalled the first, which is now the saved password. */
    void onSuccess();

    /** The second path differed; setting starts again with a first path. */
    void onFail();
}
