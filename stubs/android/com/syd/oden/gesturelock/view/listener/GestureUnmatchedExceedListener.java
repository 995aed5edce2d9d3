// Stand-in for the gesture-lock library's retry-limit listener (com.syd.oden.gesturelock).
package com.syd.oden.gesturelock.view.listener;

/**
 * Told when the allowed number of mismatched paths is reached.
 */
public interface GestureUnmatchedExceedListener {

    void onUnmatchedExceedBoundary();
}
