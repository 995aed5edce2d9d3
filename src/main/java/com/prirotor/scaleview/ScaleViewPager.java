/*
 * ViewPager that hands itself to ScaleCalculator.scaleViewGroup once its XML inflation finishes.
 */
package com.prirotor.scaleview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScaleViewPager extends ViewPager {

	public ScaleViewPager(Context context) {
		super(context);

		if (isInEditMode()) {
			return;
		}
	}

	public ScaleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode()) {
			return;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after super so that children declared in XML are attached before scaling starts.
		ScaleCalculator.getInstance().scaleViewGroup(this);
	}

}
