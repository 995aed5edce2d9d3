/*
 * Investment screen with three tabs: a ViewPager of three InvestingFragment pages, one per status,
 * kept in step with three radio buttons. initData builds the pages, registers the listeners,
 * attaches the adapter and checks the first button. A pressed radio button moves the pager, and a
 * page change checks the matching button. The isPressed check stops that programmatic check from
 * moving the pager again.
 */
package com.example.ningpeng.goldnews.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.adapter.FragmentPagerAdapter;
import com.example.ningpeng.goldnews.base.BaseFragment;
import com.prirotor.scaleview.ScaleTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资页面
 */
public class InsvestFragment extends BaseFragment implements RadioButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.top_bar_title_tv)
    ScaleTextView topBarTitleTv;
    @BindView(R.id.investing_rb)
    RadioButton investingRb;
    @BindView(R.id.outing_rb)
    RadioButton outingRb;
    @BindView(R.id.is_out_rb)
    RadioButton isOutRb;
    @BindView(R.id.invest_rg)
    RadioGroup investRg;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.contener)
    LinearLayout contener;
    private List<Fragment> mFragments;//Fragment 集合
    private FragmentPagerAdapter mPagerAdapter;
    private InvestingFragment mFragmentStart;
    private InvestingFragment mFragmentOn;
    private InvestingFragment mFragmentOver;
    /**
     * Status codes given to the pages. They equal the pages' positions because addFragment adds
     * the pages in this order.
     */
    public static final int INVEST_START=0;
    public static final int INVEST_ON=1;
    public static final int INVEST_OVER=2;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invest;
    }

    @Override
    protected void initView(View view) {
        topBarTitleTv.setText("我的投资");
    }

    @Override
    protected void initData(View view) {
        addFragment();
        allOnClick();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mPagerAdapter=new FragmentPagerAdapter(getChildFragmentManager(),mFragments);
        viewpager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 3 keeps all of them alive, so each page loads once and
        // keeps its list when the user switches away.
        viewpager.setOffscreenPageLimit(3);
        // The button is not pressed here, so onCheckedChanged ignores this call and the pager
        // stays on page 0.
        investingRb.setChecked(true);
    }
    private void allOnClick() {
        investingRb.setOnCheckedChangeListener(this);
        outingRb.setOnCheckedChangeListener(this);
        isOutRb.setOnCheckedChangeListener(this);
        viewpager.addOnPageChangeListener(this);
    }

    private void addFragment() {
        mFragments=new ArrayList<>();
        mFragmentStart=new InvestingFragment();
        mFragmentOn=new InvestingFragment();
        mFragmentOver=new InvestingFragment();
        // Each page gets its status before the pager creates its view, because InvestingFragment
        // reads the status in initData.
        mFragmentStart.setStatue(INVEST_START);
        mFragmentOn.setStatue(INVEST_ON);
        mFragmentOver.setStatue(INVEST_OVER);
        mFragments.add(mFragmentStart);
        mFragments.add(mFragmentOn);
        mFragments.add(mFragmentOver);
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps get through; checks made in code are ignored. Example: swiping to page 1
        // calls setChecked(outingRb), which fires this method with isPressed false, so
        // setCurrentItem does not run again.
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.investing_rb:
                   changePage(0);
                    break;
                case R.id.outing_rb:
                    changePage(1);
                    break;
                case R.id.is_out_rb:
                    changePage(2);
                    break;
            }
        }
    }
    /**
     * Any value outside 0 to 2 does nothing.
     */
    private void changePage(int i) {
        switch (i) {
            case 0:
                viewpager.setCurrentItem(0);
                break;

            case 1:
                viewpager.setCurrentItem(1);

                break;

            case 2:
                viewpager.setCurrentItem(2);

                break;

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                setChecked(investingRb);
                break;

            case 1:
                setChecked(outingRb);
                break;

            case 2:
                setChecked(isOutRb);

                break;
        }
    }

    /**
     * Clearing all three first leaves exactly the given button checked.
     */
    private void setChecked(RadioButton checkedRb) {
        investingRb.setChecked(false);
        outingRb.setChecked(false);
        isOutRb.setChecked(false);
        checkedRb.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
