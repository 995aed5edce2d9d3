/*
 * Shows a transaction flow list: each row inflates item_transcation, scales it through
 * ScaleCalculator, and binds the dates, product name and amount. It also binds a status label
 * whose text and color depend on the scene and status codes. Each row has a month header that is
 * hidden when the previous entry has the same year and month. As a result, the list's order
 * decides where headers appear. Holders are created as not recyclable.
 */
package com.example.ningpeng.goldnews.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.model.entity.TransactionFlow;
import com.example.ningpeng.goldnews.util.DateUtils;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.prirotor.scaleview.ScaleCalculator;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.TranscaViewHolder>{

    private static final String TAG = "MyAdapter";
    private List<TransactionFlow.BeanList> data;
    private Context mContext;

    public MyAdapter(List<TransactionFlow.BeanList> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @Override
    public TranscaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_transcation, parent, false);
        // The inflated row is scaled before the holder looks up its views.
        ScaleCalculator.getInstance().scaleView(view);
        TranscaViewHolder viewholder = new TranscaViewHolder(view);
        viewholder.setIsRecyclable(false);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(TranscaViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: "+data.size());
        TransactionFlow.BeanList datas=null;
        if(data!=null){
            datas = data.get(position);
        }
        // The same createAt value is formatted twice: once for the header time with setThTime and
        // once for the row time with setFifTime.
        holder.mTvTopTime.setText(DateUtils.setThTime(datas.getCreateAt()));
        holder.mTvName.setText(datas.getProductName());
        holder.mTvTime.setText(DateUtils.setFifTime(datas.getCreateAt()));
        // Scene 0 is a payment: status 0 is shown as failed in red, 1 as succeeded in green, and 2
        // as in progress in the on_liushui color. A scene other than 0 or 1 sets neither the
        // amount nor the status, and a status other than 0 to 2 leaves the status view unchanged.
        if(datas.getScene()==0){
            holder.mTvMoney.setText(PublishUtils.parseMoneySS(""+datas.getAmount()));
            if(datas.getStatus()==0){
                holder.mTvStatus.setText("付款失败");
                holder.mTvStatus.setTextColor( mContext.getResources().getColor(R.color.red));
            }
            if(datas.getStatus()==1){
                holder.mTvStatus.setText("付款成功");
                holder.mTvStatus.setTextColor( mContext.getResources().getColor(R.color.green_trancarion));
            }
            if(datas.getStatus()==2){
                holder.mTvStatus.setText("正在付款");
                holder.mTvStatus.setTextColor( mContext.getResources().getColor(R.color.on_liushui));
            }

        }
        // Scene 1 uses the same status-to-color mapping with the return-of-funds labels.
        if(datas.getScene()==1){
            holder.mTvMoney.setText(PublishUtils.parseMoneySS(""+datas.getAmount()));
            if(datas.getStatus()==0){
                holder.mTvStatus.setText("回款失败");
                holder.mTvStatus.setTextColor( mContext.getResources().getColor(R.color.red));
            }
            if(datas.getStatus()==1){
                holder.mTvStatus.setText("回款成功");
                holder.mTvStatus.setTextColor( mContext.getResources().getColor(R.color.green_trancarion));
            }
            if(datas.getStatus()==2){
                holder.mTvStatus.setText("正在回款");
                holder.mTvStatus.setTextColor( mContext.getResources().getColor(R.color.on_liushui));
            }
        }

        // The header is made visible on every bind before the comparison below, so each row's
        // visibility depends only on its own comparison.
        holder.llVisibly.setVisibility(View.VISIBLE);
        // The first row always keeps its header. For example, with entries from March, March and
        // April of one year, headers show at positions 0 and 2 and are hidden at position 1.
        if(position>=1){
            String year = DateUtils.setYYYYTime(data.get(position).getCreateAt());
            String previousYear = DateUtils.setYYYYTime(data.get(position-1).getCreateAt());
            String month = DateUtils.setMMTime(data.get(position).getCreateAt());
            String previousMonth = DateUtils.setMMTime(data.get(position-1).getCreateAt());

            Log.i(TAG, "onBindViewHolder: "+year+"    "+previousYear);

            // 与上一条同年同月时隐藏月份标题
            if(year.equals(previousYear)&&month.equals(previousMonth)){
                holder.llVisibly.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
       return data.size();
    }

    /**
     * Looks up the row's views once when the holder is created; llVisibly is the month header
     * container whose visibility onBindViewHolder switches.
     */
    public  class TranscaViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTopTime;
        TextView mTvMoney;
        TextView mTvName;
        TextView mTvStatus;
        TextView mTvTime;
        LinearLayout llVisibly;
        public TranscaViewHolder(View itemView) {
            super(itemView);
            mTvTopTime = itemView.findViewById(R.id.tv_top_time);
            mTvMoney = itemView.findViewById(R.id.tv_money);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvTime = itemView.findViewById(R.id.tv_time);
            llVisibly = itemView.findViewById(R.id.ll_visibily);
        }
    }
}
