/*
 * Shows a guide screen as a ViewPager holding one inflated page. That page's OK button writes the
 * GUIDE key into the shared cache mAcche, opens HomeActivity with the HOMEACTIVITY extra set to 2,
 * and closes this activity. The activity-level onClick performs the same transition with the same
 * extra and cache write. Both indicator circles are hidden in initData. Even so, onPageSelected
 * still resets both to the transparent image and then highlights the one matching the selected
 * position.
 */
package com.example.ningpeng.goldnews.activity.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.adapter.RealyGuideAdapter;
import com.example.ningpeng.goldnews.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = GuideActivity.class.getSimpleName();
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.iv_cricle_one)
    ImageView ivCricleOne;
    @BindView(R.id.iv_cricle_two)
    ImageView ivCricleTwo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        setGuideView();
        ivCricleOne.setVisibility(View.GONE);
        ivCricleTwo.setVisibility(View.GONE);
    }
    private void setGuideView() {
        View GuideTwo = LayoutInflater.from(this).inflate(R.layout.view_guide_two, null);
        Button btnOk = GuideTwo.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GUIDE is written before leaving. HomeActivity's environment switch also puts
                // this key back after it clears the cache.
                mAcche.put("GUIDE","GUIDE");
                // Extra value 2 makes HomeActivity.setComeInFragment pick the recommend tab.
                startActivity(new Intent(GuideActivity.this, HomeActivity.class).putExtra("HOMEACTIVITY", 2));
                finish();
            }
        });
        List<View> viewList = new ArrayList<View>();
        viewList.add(GuideTwo);
        RealyGuideAdapter adapter = new RealyGuideAdapter(viewList);
        vpGuide.setAdapter(adapter);
        // The list holds a single page, so index 0 is the only item the adapter is built from.
        vpGuide.setCurrentItem(0);
        vpGuide.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
        intent.putExtra("HOMEACTIVITY",2);
        startActivity(intent);
        mAcche.put("GUIDE","GUIDE");
        finish();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCricles();
        if (position == 0) {
            ivCricleOne.setImageResource(R.mipmap.circle_ydy);
        }
        if (position == 1) {
            ivCricleTwo.setImageResource(R.mipmap.circle_ydy);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Both indicators go back to the transparent image first, so after onPageSelected at most one
     * of them shows the highlighted image.
     */
    private void setCricles() {
        ivCricleOne.setImageResource(R.mipmap.circle_lucency);
        ivCricleTwo.setImageResource(R.mipmap.circle_lucency);
    }
}
