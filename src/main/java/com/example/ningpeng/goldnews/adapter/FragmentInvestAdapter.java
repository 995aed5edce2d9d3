/*
 * Binds investment product rows into a list by taking the entity at each position and filling in
 * its name, status text, yearly rate, amount and interest period. The icon comes from the status
 * value given to the constructor, and the new and hot tag icons come from the product's tag text.
 * Each row has two clickable areas, and each carries that row's id as its view tag. The adapter is
 * the single click listener for both areas, so onClick reads the tag back and opens
 * InvestDetailsActivity with it. Rows are kept out of recycling.
 */
package com.example.ningpeng.goldnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.InvestDetailsActivity;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.InvestItemEntity;
import com.example.ningpeng.goldnews.util.MixUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;

import java.util.List;

public class FragmentInvestAdapter extends BaseRecyAdapter implements View.OnClickListener{
    private static final String TAG = FragmentInvestAdapter.class.getSimpleName();
    private List<InvestItemEntity> mInvestingList;
    private int statue=-1;// 决定列表图标：0 用 invest_money_icon，1、2 用 rmb_icon
    /**
     * Id of the row bound last; onClick reads the tapped row's id from the tag of its area.
     */
    private  int id;
    /**
     * The list is held as given, so getItemCount and onBindViewHolder read its current contents;
     * statue only selects the row icon.
     */
    public FragmentInvestAdapter(int statue, Context context, int layoutId, List<InvestItemEntity> mInvestingList) {
        super(context, layoutId);
        this.mInvestingList=mInvestingList;
        this.statue=statue;

    }
    /**
     * Returns false for this adapter, and onBindViewHolder also marks each holder as not
     * recyclable.
     */
    @Override
    public boolean setRecyclable() {
        return false;
    }

    @Override
    public void onBindViewHolder(MYViewholder holder, int position) {
        InvestItemEntity entity=mInvestingList.get(position);
        // A status other than 0, 1 or 2 sets no image, so the icon stays as the layout defines it.
        switch (statue){
            case 1:
                holder.setImageResource(R.id.iv_invest_money_icon,R.mipmap.rmb_icon);
                break;
            case 2:
                holder.setImageResource(R.id.iv_invest_money_icon,R.mipmap.rmb_icon);
                break;
            case 0:
                holder.setImageResource(R.id.iv_invest_money_icon,R.mipmap.invest_money_icon);
                break;
        }

        holder.setIsRecyclable(false);
        holder.setText(R.id.item_home_invest_product_name_tv, entity.getProductName());
        holder.setText(R.id.item_home_invest_status_tv, Constant.getInvestStatus(entity.getStatus()));
        // The rate is multiplied by 100 before formatting, so a yearRate of 0.5 is passed to
        // parseMoneySS as "50.0".
        holder.setText(R.id.item_home_invest_income_tv, PublishUtils.parseMoneySS(String.valueOf(entity.getYearRate()*100)));
        holder.setText(R.id.item_home_invest_min_tv, PublishUtils.parseMoneySS(""+entity.getAmount()));
        holder.setText(R.id.item_home_invest_date_tip_tv, MixUtils.getInvestTime(entity.getInterestBeginAt(),entity.getInterestEndAt()));
        id=entity.getId();
        Log.i(TAG, "---id===" + id);
        // The id goes into each area's tag because the id field only holds the last bound row; the
        // tag keeps the id of the row that is actually tapped.
        holder.itemView.findViewById(R.id.item_home_invest_detail_ll).setTag(id);
        holder.itemView.findViewById(R.id.item_home_invest_read_contract_ll).setTag(id);
        holder.setOnClickListener(R.id.item_home_invest_detail_ll,this);
        holder.setOnClickListener(R.id.item_home_invest_read_contract_ll,this);
        // Both tag icons are hidden first and then shown only when the tag text contains the
        // matching character, so a row can show neither, one or both.
        holder.setVisible(R.id.iv_tagxin,false);
        holder.setVisible(R.id.iv_tagre,false);
        if (PublishUtils.containsString(entity.getProductTag(), "新")) {
            holder.setVisible(R.id.iv_tagxin,true);
        } 
        if (PublishUtils.containsString(entity.getProductTag(), "热")) {
            holder.setVisible(R.id.iv_tagre,true);
        }  
    }
    
    @Override
    public int getItemCount() {
        return mInvestingList.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_home_invest_detail_ll:
                Intent toDetailIntent=new Intent(mContext, InvestDetailsActivity.class);
                // The cast unboxes the Integer tag stored in onBindViewHolder.
                toDetailIntent.putExtra(BaseActivity.INVEST_ID,(int) v.getTag());
                mContext.startActivity(toDetailIntent);
                break;
            // The contract area opens the same details screen with the same extra as the detail
            // area.
            case R.id.item_home_invest_read_contract_ll:
                Intent toDetailIntent1=new Intent(mContext, InvestDetailsActivity.class);
                toDetailIntent1.putExtra(BaseActivity.INVEST_ID,(int) v.getTag());
                mContext.startActivity(toDetailIntent1);
                break;
        }
    }
}
