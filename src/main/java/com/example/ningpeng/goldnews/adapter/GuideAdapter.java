package com.example.ningpeng.goldnews.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Circular pager over a list of views: page p shows view p % size, and the page count is so
 * large that the user never reaches an end. Start the pager at a multiple of the size.
 */
public class GuideAdapter extends PagerAdapter {

    private final List<View> mViews;
    /** For each view index, the page it was last added for. */
    private final SparseIntArray mPageOfView = new SparseIntArray();

    public GuideAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % mViews.size();
        View view = mViews.get(index);
        // A view serves many pages; it moves to the page asked for now.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        mPageOfView.put(index, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may have moved to another page since; then it stays.
        if (mPageOfView.get(position % mViews.size(), -1) == position) {
            container.removeView((View) object);
        }
    }
}
