/*
 * ToggleButton whose text sizes pass through ScaleCalculator.scaleTextSize before reaching the
 * base class.
 */
package com.prirotor.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ToggleButton;

public class ScaleToggleButton extends ToggleButton {
	
	public ScaleToggleButton(Context context) {
		super(context);
		if (isInEditMode()) {
			return;
		}
	}
	
	public ScaleToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			return;
		}
	}
	
	public ScaleToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			return;
		}
	}
	
	/**
	 * Treats the one-argument size as pixels, then goes through the two-argument overload so the
	 * scaling is applied exactly once.
	 */
	@Override
	public void setTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, ScaleCalculator.getInstance().scaleTextSize(size));
	}
}
