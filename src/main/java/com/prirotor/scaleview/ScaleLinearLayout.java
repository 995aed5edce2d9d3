// Stands in for the scaleview library's ScaleLinearLayout, after the pattern of ScaleViewPager.
package com.prirotor.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose inflated children are scaled by ScaleCalculator.
 */
public class ScaleLinearLayout extends LinearLayout {

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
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
