// Stands in for the scaleview library's ScaleRelativeLayout, after the pattern of ScaleViewPager.
package com.prirotor.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose inflated children are scaled by ScaleCalculator.
 */
public class ScaleRelativeLayout extends RelativeLayout {

    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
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
