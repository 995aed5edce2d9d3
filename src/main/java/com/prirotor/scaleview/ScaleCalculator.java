// Stands in for the scaleview library's calculator, written from its callers (adapters, ScaleViewPager,
// ScaleToggleButton).
package com.prirotor.scaleview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Scales sizes laid out for a design screen 360 dp wide (a 720 px screen at xhdpi) to the width
 * of the actual screen, so layouts keep their proportions. Layouts give sizes in dp/sp for that
 * design width; on a 320 dp screen everything becomes 320/360 as large.
 */
public final class ScaleCalculator {

    /** Width of the design screen in dp. */
    private static final float DESIGN_WIDTH_DP = 360f;

    private static ScaleCalculator sInstance;

    private final float mScale;
    /** Views done already: nested Scale layouts reach the same view more than once. */
    private final Set<View> mScaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private ScaleCalculator(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The app is portrait-only; the shorter side is its width.
        int widthPx = Math.min(metrics.widthPixels, metrics.heightPixels);
        mScale = widthPx / metrics.density / DESIGN_WIDTH_DP;
    }

    /**
     * Reads the screen size; call once from Application.onCreate.
     */
    public static void init(Context context) {
        sInstance = new ScaleCalculator(context.getApplicationContext());
    }

    public static ScaleCalculator getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("ScaleCalculator.init was not called");
        }
        return sInstance;
    }

    /**
     * Scales the view's fixed width/height, margins, padding and (for a plain TextView) text
     * size, then its children. MATCH_PARENT and WRAP_CONTENT stay as they are; each view is
     * scaled only once.
     */
    public void scaleView(View view) {
        if (!mScaled.add(view)) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scale(params.width);
            }
            if (params.height > 0) {
                params.height = scale(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                // Start/end are read before left/right change, so none is scaled twice.
                int start = margins.getMarginStart();
                int end = margins.getMarginEnd();
                margins.setMargins(scale(margins.leftMargin), scale(margins.topMargin),
                        scale(margins.rightMargin), scale(margins.bottomMargin));
                if (margins.isMarginRelative()) {
                    margins.setMarginStart(scale(start));
                    margins.setMarginEnd(scale(end));
                }
            }
        }
        view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()),
                scale(view.getPaddingRight()), scale(view.getPaddingBottom()));
        // The Scale text widgets scale their own text size.
        if (view instanceof TextView && !(view instanceof ScaleTextView)
                && !(view instanceof ScaleEditText) && !(view instanceof ScaleToggleButton)) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(textView.getTextSize()));
        }
        if (view instanceof ViewGroup) {
            scaleViewGroup((ViewGroup) view);
        }
    }

    /**
     * Scales every child of the group (and their children) through scaleView; the group itself
     * is left to its parent.
     */
    public void scaleViewGroup(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            scaleView(group.getChildAt(i));
        }
    }

    /**
     * A text size in any unit, scaled in that unit.
     */
    public float scaleTextSize(float size) {
        return size * mScale;
    }

    /** A pixel size scaled; a non-zero size never becomes 0. */
    private int scale(int px) {
        int scaled = Math.round(px * mScale);
        if (scaled == 0 && px != 0) {
            return px > 0 ? 1 : -1;
        }
        return scaled;
    }
}
