// Stands in for the scaleview library's ScaleFrameLayout, after the pattern of ScaleViewPager.
package com.prirotor.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose inflated children are scaled by ScaleCalculator.
 */
public class ScaleFrameLayout extends FrameLayout {

    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        // Children have their layout params now; this layout's own are scaled by its parent.
        ScaleCalculator.getInstance().scaleViewGroup(this);
    }
}
