/*
 * Binds recommended money products into a list through BaseRecyAdapter, showing each product's
 * minimum amount with the "元起购" suffix and its term with the "天期限" suffix. For example, a
 * minAmount of 100 and a monthLimit of 30 give "100元起购" and "30天期限". Rows are reported as not
 * recyclable.
 */
package com.example.ningpeng.goldnews.adapter;

import android.content.Context;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.model.entity.MoneyItemEntity;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;

import java.util.List;

public class RecommendAdapter extends BaseRecyAdapter  {
    private static final String TAG = RecommendAdapter.class.getSimpleName();
    private List<MoneyItemEntity> entityList;
    public RecommendAdapter(Context context, int layoutId, List<MoneyItemEntity> entityList) {
        super(context, layoutId);
        this.entityList = entityList;
    }

    @Override
    public boolean setRecyclable() {
        return false;
    }

    @Override
    public void onBindViewHolder(MYViewholder holder, int position) {
        MoneyItemEntity entity=entityList.get(position);
        holder.setText(R.id.tv_mine_amount,String.valueOf(entity.getMinAmount())+"元起购");
        holder.setText(R.id.tv_month_limit,String.valueOf(entity.getMonthLimit())+"天期限");
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }
}
