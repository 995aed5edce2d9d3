// Stands in for the scaleview library's ScaleEditText, after the pattern of ScaleToggleButton.
package com.prirotor.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * A EditText whose text size (from XML or setTextSize) is scaled by ScaleCalculator.
 */
public class ScaleEditText extends EditText {

    public ScaleEditText(Context context) {
        super(context);
        scaleOwnTextSize();
    }

    public ScaleEditText(Context context, AttributeSet attrs) {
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
