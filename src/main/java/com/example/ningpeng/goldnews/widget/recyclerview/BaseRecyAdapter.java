/*
 * Base RecyclerView adapter for a single item layout: onCreateViewHolder inflates layoutId into
 * the parent without attaching it, runs ScaleCalculator over the new view, and wraps it in an
 * MYViewholder. Each holder's recyclability comes from the subclass's setRecyclable. Subclasses
 * supply binding and the item count.
 */
package com.example.ningpeng.goldnews.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirotor.scaleview.ScaleCalculator;

public abstract class BaseRecyAdapter extends RecyclerView.Adapter<BaseRecyAdapter.MYViewholder> {

    public Context mContext;
    public int layoutId;

    public BaseRecyAdapter(Context context, int resource) {
        mContext = context;
        layoutId = resource;

    }

    public class MYViewholder extends BaseViewHolder {

        public MYViewholder(View itemView) {
            super(itemView);

        }
    }

    /**
     * layoutRes is the layout resource id to inflate; onCreateViewHolder always passes
     * layoutId.
     */
    public View onBaseCreateViewHolder(ViewGroup parent, final Context context, int layoutRes) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        ScaleCalculator.getInstance().scaleView(view);
        return view;
    }

    @Override
    public MYViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layoutId.
        MYViewholder holder = new MYViewholder(onBaseCreateViewHolder(parent, mContext, layoutId));
        holder.setIsRecyclable(setRecyclable());
        return holder;
    }

    /**
     * Returning false keeps RecyclerView from recycling each holder created here.
     */
    public abstract boolean setRecyclable();

    @Override
    public abstract void onBindViewHolder(MYViewholder holder, int position);

    @Override
    public abstract int getItemCount();
}
