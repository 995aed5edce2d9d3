// Stand-in for the gesture-lock library's check listener (com.syd.oden.gesturelock).
package com.syd.oden.gesturelock.view.listener;

/**
 * Told whether a drawn path matched the saved password.
 */
public interface GestureEventListener {

    void onGestureEvent(boolean matched);
}
