package com.example.ningpeng.goldnews.util.SwipeRefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh layout that also asks for more data: when the user pulls its RecyclerView up
 * while the last item is shown, and no refresh or load is running, OnLoadListener.onLoad is
 * called once for that gesture. The listener ends the load with setLoading(false).
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    /** Called when the user pulls the list down. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called when the user pulls up at the end of the list. */
    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    private RecyclerView mRecyclerView;
    private float mDownY;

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

    /**
     * Calls onLoad at most once per gesture: when the finger is lifted after a pull up and the
     * last item of the list is shown.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && mDownY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            if (mRecyclerView == null) {
                mRecyclerView = findRecyclerView(this);
            }
            if (mRecyclerView != null && isLastItemShown(mRecyclerView)) {
                startLoad();
            }
        }
        return handled;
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
