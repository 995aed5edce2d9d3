/*
 * Shows the cities of a constant table and reports the tapped one. Splits turns the table into a
 * map from city name to code and an ordered list of the names. The list feeds the adapter, and a
 * tap takes the name at the row's position, looks up its code and posts both on EventBus before
 * closing. Back closes the screen without posting anything.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ningpeng.goldnews.Constant;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;
import com.example.ningpeng.goldnews.model.entity.EventBusBean;
import com.example.ningpeng.goldnews.util.Splits;
import com.example.ningpeng.goldnews.widget.recyclerview.BaseRecyAdapter;
import com.example.ningpeng.goldnews.widget.recyclerview.OnRecyclerItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Lists the cities of Constant.CITY_CODES_AND_NAMES as Splits orders them. The picked city goes back to
 * AddBankActicity as EventBusBean.ADDBACK_ACTIVITY: str is its code, str2 its name.
 */
public class SelectCityActivity extends BaseActivity {
    /**
     * City name to code; its key set is what Splits.getStrS orders for display.
     */
    private LinkedHashMap<String, String> mCityCodes;
    /**
     * Display order of the names; a row's position indexes it both when binding and on a tap.
     */
    private List<String> mCities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initView() {
        this.<TextView>getView(R.id.tv_materail_title).setText("选择城市");
        getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Splits splits = new Splits(Constant.CITY_CODES_AND_NAMES);
        mCityCodes = splits.getMap();
        mCities = splits.getStrS(new ArrayList<>(mCityCodes.keySet()));
        RecyclerView recyclerView = getView(R.id.rcl_city);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set here rather than in initView because binding needs mCities, which is
        // filled just above.
        recyclerView.setAdapter(new BaseRecyAdapter(this, R.layout.item_city) {
            @Override
            public void onBindViewHolder(MYViewholder holder, int position) {
                holder.setText(R.id.tv_city_name, mCities.get(position));
            }

            @Override
            public int getItemCount() {
                return mCities.size();
            }

            @Override
            public boolean setRecyclable() {
                return true;
            }
        });
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The list never changes, so the layout position is the same index
                // onBindViewHolder used for this row.
                String city = mCities.get(vh.getLayoutPosition());
                EventBusBean bean = new EventBusBean(EventBusBean.ADDBACK_ACTIVITY);
                bean.setStr(mCityCodes.get(city));
                bean.setStr2(city);
                EventBus.getDefault().post(bean);
                finish();
            }

            // Long presses do nothing.
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
    }
}
