/*
 * Shows the activity_deal layout, with the initView and initData hooks left empty, so it sets up
 * no views or data.
 */
package com.example.ningpeng.goldnews.activity.mine;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.base.BaseActivity;

public class DealActivity extends BaseActivity {
    private static final String TAG = "DealActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {


    }

}
