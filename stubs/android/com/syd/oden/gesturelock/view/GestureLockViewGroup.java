// Stand-in for the gesture-lock library's lock view (com.syd.oden.gesturelock): a 3x3 grid of
// points drawn with Paint; a touch path (ACTION_DOWN, MOVE, UP) that passes within a third of a
// cell of a point's centre joins that point, and the path becomes the string of its point numbers
// 1-9 (row by row from the top left). The password is kept in memory only.
package com.syd.oden.gesturelock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.syd.oden.gesturelock.view.listener.GestureEventListener;
import com.syd.oden.gesturelock.view.listener.GesturePasswordSettingListener;
import com.syd.oden.gesturelock.view.listener.GestureUnmatchedExceedListener;

/**
 * Gesture password view. With no saved password a finished path goes through the setting flow
 * (first path, then the same again); with one, it is checked against it.
 */
public class GestureLockViewGroup extends FrameLayout {

    private static final int COLOR_NORMAL = Color.rgb(0xCC, 0xCC, 0xCC);
    private static final int COLOR_SELECTED = Color.rgb(0xF5, 0xA6, 0x23);
    private static final int COLOR_ERROR = Color.rgb(0xE6, 0x43, 0x40);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Centres of points 1-9: x at [2i], y at [2i + 1]. */
    private final float[] mCenters = new float[18];
    private float mCell;
    private final StringBuilder mPath = new StringBuilder();
    private float mTouchX;
    private float mTouchY;
    private boolean mDrawing;
    private boolean mError;

    private String mPassword = "";
    private String mFirstInput = "";
    private int mUnmatched;
    private int mUnmatchedLimit;
    private GestureEventListener mEventListener;
    private GesturePasswordSettingListener mSettingListener;
    private GestureUnmatchedExceedListener mExceedListener;

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Saves password (digits 1-9) and checks later paths against it. */
    public void savePassword(String password) {
        mPassword = password == null ? "" : password;
        mFirstInput = "";
        mUnmatched = 0;
    }

    /** Forgets the password, so the next paths set a new one. */
    public void removePassword() {
        savePassword("");
    }

    /**
     * Returns the saved password; while a new one is being set, the accepted first path; else "".
     */
    public String getPassword() {
        return mPassword.isEmpty() ? mFirstInput : mPassword;
    }

    /** Clears the drawn path. */
    public void resetView() {
        mPath.setLength(0);
        mDrawing = false;
        mError = false;
        invalidate();
    }

    public void setGestureEventListener(GestureEventListener listener) {
        mEventListener = listener;
    }

    public void setGesturePasswordSettingListener(GesturePasswordSettingListener listener) {
        mSettingListener = listener;
    }

    /** After times mismatched paths in a row, listener is told (and the count starts again). */
    public void setGestureUnmatchedExceedListener(int times, GestureUnmatchedExceedListener listener) {
        mUnmatchedLimit = times;
        mExceedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h);
        mCell = side / 3;
        for (int i = 0; i < 9; i++) {
            mCenters[2 * i] = (w - side) / 2 + mCell * (i % 3 + 0.5f);
            mCenters[2 * i + 1] = (h - side) / 2 + mCell * (i / 3 + 0.5f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetView();
                mDrawing = true;
                hit();
                break;
            case MotionEvent.ACTION_MOVE:
                hit();
                break;
            case MotionEvent.ACTION_UP:
                hit();
                mDrawing = false;
                finishPath();
                break;
            case MotionEvent.ACTION_CANCEL:
                resetView();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /** Adds the point under the finger to the path if it is not in it yet. */
    private void hit() {
        for (int i = 0; i < 9; i++) {
            char number = (char) ('1' + i);
            if (mPath.indexOf(String.valueOf(number)) < 0
                    && Math.hypot(mTouchX - mCenters[2 * i], mTouchY - mCenters[2 * i + 1]) < mCell / 3) {
                mPath.append(number);
            }
        }
    }

    /** Runs the setting flow or the check for the finished path. */
    private void finishPath() {
        String drawn = mPath.toString();
        if (drawn.isEmpty()) {
            return;
        }
        if (!mPassword.isEmpty()) {
            boolean matched = drawn.equals(mPassword);
            mError = !matched;
            mUnmatched = matched ? 0 : mUnmatched + 1;
            boolean exceeded = mUnmatchedLimit > 0 && mUnmatched >= mUnmatchedLimit;
            if (exceeded) {
                mUnmatched = 0;
            }
            if (mEventListener != null) {
                mEventListener.onGestureEvent(matched);
            }
            if (exceeded && mExceedListener != null) {
                mExceedListener.onUnmatchedExceedBoundary();
            }
        } else if (mFirstInput.isEmpty()) {
            mFirstInput = drawn;
            boolean goOn = mSettingListener == null || mSettingListener.onFirstInputComplete(drawn.length());
            if (!goOn) {
                mFirstInput = "";
                mError = true;
            }
        } else if (drawn.equals(mFirstInput)) {
            savePassword(drawn);
            if (mSettingListener != null) {
                mSettingListener.onSuccess();
            }
        } else {
            mFirstInput = "";
            mError = true;
            if (mSettingListener != null) {
                mSettingListener.onFail();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int active = mError ? COLOR_ERROR : COLOR_SELECTED;
        mPaint.setStrokeWidth(mCell / 30 + 1);
        mPaint.setColor(active);
        for (int i = 0; i < mPath.length(); i++) {
            int p = mPath.charAt(i) - '1';
            float x = mCenters[2 * p];
            float y = mCenters[2 * p + 1];
            if (i + 1 < mPath.length()) {
                int q = mPath.charAt(i + 1) - '1';
                canvas.drawLine(x, y, mCenters[2 * q], mCenters[2 * q + 1], mPaint);
            } else if (mDrawing) {
                canvas.drawLine(x, y, mTouchX, mTouchY, mPaint);
            }
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mPath.indexOf(String.valueOf((char) ('1' + i))) >= 0;
            float x = mCenters[2 * i];
            float y = mCenters[2 * i + 1];
            mPaint.setColor(selected ? active : COLOR_NORMAL);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, mCell / 3, mPaint);
            if (selected) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, mCell / 9, mPaint);
            }
        }
    }
}
