/*
 * Gives a ViewPager one page per view of the list: getCount is the list size, instantiateItem adds
 * the view at that position to the container and returns the view itself as the page key, which
 * isViewFromObject compares by identity, and destroyItem removes it again.
 */
package com.example.ningpeng.goldnews.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages a fixed list of views, one page per view in list order.
 */
public class RealyGuideAdapter extends PagerAdapter {

    private final List<View> mViews;

    public RealyGuideAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
