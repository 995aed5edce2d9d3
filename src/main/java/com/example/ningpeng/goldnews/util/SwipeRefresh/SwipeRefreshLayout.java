package com.example.ningpeng.goldnews.util.SwipeRefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pull-to-refresh layout that also asks for more data: when its RecyclerView is scrolled up to
 * show the last item, and no refresh or load is running, OnLoadListener.onLoad is called. The
 * listener ends the load with setLoading(false).
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    /** Called when the user pulls the list down. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called when the user scrolls to the end of the list. */
    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    private RecyclerView mRecyclerView;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null
                : new android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        listener.onRefresh();
                    }
                });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Marks a load as running or finished; no further onLoad is called while it runs.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRecyclerView == null) {
            mRecyclerView = findRecyclerView(this);
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && isLastItemShown(recyclerView)) {
                            startLoad();
                        }
                    }
                });
            }
        }
    }

    private void startLoad() {
        if (mOnLoadListener != null && !mLoading && !isRefreshing()) {
            mLoading = true;
            mOnLoadListener.onLoad();
        }
    }

    private static boolean isLastItemShown(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = recyclerView.getChildCount();
        if (adapter == null || count == 0) {
            return false;
        }
        View last = recyclerView.getChildAt(count - 1);
        return recyclerView.getChildAdapterPosition(last) == adapter.getItemCount() - 1;
    }

    /** The first RecyclerView in the tree under the group, or null. */
    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
