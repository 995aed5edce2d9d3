// Stands in for the scaleview library's ScaleTextView, after the pattern of ScaleToggleButton.
package com.prirotor.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size (from XML or setTextSize) is scaled by ScaleCalculator.
 */
public class ScaleTextView extends TextView {

    public ScaleTextView(Context context) {
        super(context);
        scaleOwnTextSize();
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleOwnTextSize();
    }

    private void scaleOwnTextSize() {
        if (isInEditMode()) {
            return;
        }
        // Goes through setTextSize below, which scales it once.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Only the value is scaled; the caller's unit is kept.
        super.setTextSize(unit, isInEditMode() ? size
                : ScaleCalculator.getInstance().scaleTextSize(size));
    }
}
