/*
 * Item decoration that reserves room after each row through getItemOffsets and paints a filled
 * rectangle into that room in onDraw, beneath the rows. Any orientation value other than VERTICAL
 * is handled as horizontal.
 */
package com.example.ningpeng.goldnews.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid divider after every row of a LinearLayoutManager list: below each row for VERTICAL,
 * right of it for HORIZONTAL.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerSize;
    private final Paint mPaint = new Paint();

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param dividerSize thickness in px
     * @param dividerColorRes colour resource of the divider
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerSize,
            int dividerColorRes) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaint.setColor(ContextCompat.getColor(context, dividerColorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Space is added only below a row, so the last row also gets a divider and nothing
            // sits above the first.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts past the row's bottom margin, where the offset space begins, and spans
                // the list's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerSize, mPaint);
            } else {
                // Mirrors the vertical case: starts past the row's right margin and spans the
                // padded height.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
