/*
 * A PopupWindow base that sets up content, size, back-key dismissal and touch behaviour in build,
 * then places itself relative to an anchor view. The show helpers turn the anchor's screen
 * position into absolute coordinates. Subclasses look up child views through getView, which needs
 * mRootView to be set first by build or setContentView(int).
 */
package com.example.ningpeng.goldnews.util.upLoadUtil.popup;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.example.ningpeng.goldnews.R;

public class BasePopupWindow extends PopupWindow {
    /**
     * Size sentinels for build: these map to WRAP_CONTENT and MATCH_PARENT, and any other value is
     * used as a pixel size.
     */
    public static final int LAYOUT_PARAMS_WRAP = -10;
    public static final int LAYOUT_PARAMS_MATCH = -20;

    protected Context mContext;
    protected View mRootView;

    /**
     * Inflates with mContext and stores the root so that getView can find children.
     */
    protected void setContentView(int layoutResID) {
        mRootView = LayoutInflater.from(mContext).inflate(layoutResID, null);
        setContentView(mRootView);
    }

    public BasePopupWindow(Context context) {
        mContext = context;
    }

    /**
     * An animStyleId of 0 keeps the default animation. mContext supplies the resources for the
     * background color.
     */
    public void build(View rootView, int animStyleId,
            int width, int height) {
        if (animStyleId != 0) {
            setAnimationStyle(animStyleId);
        }
        // A null rootView skips the key listener, content and size, but touch, focus and
        // background are still set below.
        if (rootView != null) {
            mRootView = rootView;

            // 设置全局监听Key事件
            mRootView.setFocusableInTouchMode(true);
            mRootView.setFocusable(true);
            // The root must be focusable in touch mode to receive key events; the back key
            // dismisses the popup and is consumed.
            mRootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });

            setContentView(rootView);

            if (width == LAYOUT_PARAMS_WRAP) {
                setWidth(LayoutParams.WRAP_CONTENT);
            } else if (width == LAYOUT_PARAMS_MATCH) {
                setWidth(LayoutParams.MATCH_PARENT);
            } else {
                setWidth(width);
            }
            if (height == LAYOUT_PARAMS_WRAP) {
                setHeight(LayoutParams.WRAP_CONTENT);
            } else if (height == LAYOUT_PARAMS_MATCH) {
                setHeight(LayoutParams.MATCH_PARENT);
            } else {
                setHeight(height);
            }
        }
        setTouchable(true); // 设置触摸
        setFocusable(true); // 获取焦点
        setOutsideTouchable(true);

        // A background made from the transparent_background color resource, read through mContext.
        setBackgroundDrawable(new PaintDrawable(mContext.getResources().getColor(R.color.transparent_background)));
    }

    public void showBelow(View anchor) {
        if (mRootView != null && anchor != null) {
            showAsDropDown(anchor);
        }
    }

    /**
     * Aligns the popup's right edge with the anchor's right edge, just below it; an anchor at
     * (100,200) sized 80x40 with contentWidth 120 gives (60,240).
     */
    public void showBelowRight(View anchor, int contentWidth) {
        if (mRootView != null && anchor != null) {
            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0] + anchor.getWidth() - contentWidth,
                    location[1] + anchor.getHeight());
        }
    }

    /**
     * Places the popup so that it ends at the anchor's top edge, which needs the caller to pass
     * the popup's height.
     */
    public void showAbove(View anchor, int contentHeight) {
        if (mRootView != null && anchor != null) {
            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0],
                    location[1] - contentHeight);
        }
    }

    public void showLeft(View anchor, int contentWidth) {
        if (mRootView != null && anchor != null) {
            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0] - contentWidth,
                    location[1]);
        }
    }

    public void showRight(View anchor) {
        if (mRootView != null && anchor != null) {
            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0] + anchor.getWidth(),
                    location[1]);
        }
    }

    /**
     * The return type is inferred from the caller's variable, so a mismatched view type fails only
     * at the assignment.
     */
    protected final <E extends View> E getView(int id) {
        return mRootView.findViewById(id);
    }
}
