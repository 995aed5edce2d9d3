/*
 * Runs a recommendation screen with an image banner on top and a ViewPager of product cards below.
 * initView looks up the widgets, and initData sets up the header and click listeners and asks both
 * presenters for data. The presenter callbacks bannerSuccess and getMoneyListFirstSuccess fill the
 * shared lists and build the banner and the card pages. onPageSelected turns the pager position
 * into a product index, saves it in handPosition and restyles the centre card and its two
 * neighbours. The card and button clicks then read handPosition to open that product's details.
 */
package com.example.ningpeng.goldnews.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.ningpeng.goldnews.BaseApplication;
import com.example.ningpeng.goldnews.R;
import com.example.ningpeng.goldnews.activity.invest.ProductDetailsActivity;
import com.example.ningpeng.goldnews.activity.login.LoginActivity;
import com.example.ningpeng.goldnews.activity.mine.ImageActivity;
import com.example.ningpeng.goldnews.activity.mine.NewsActivity;
import com.example.ningpeng.goldnews.adapter.GuideAdapter;
import com.example.ningpeng.goldnews.base.BaseFragment;
import com.example.ningpeng.goldnews.model.entity.BannerList;
import com.example.ningpeng.goldnews.model.entity.MoneyItemEntity;
import com.example.ningpeng.goldnews.presenter.BannerPresenter;
import com.example.ningpeng.goldnews.presenter.HomeMoneyPresenter;
import com.example.ningpeng.goldnews.util.PublishUtils;
import com.example.ningpeng.goldnews.util.StrUtils;
import com.example.ningpeng.goldnews.view.BannerView;
import com.example.ningpeng.goldnews.view.DialogView;
import com.example.ningpeng.goldnews.view.HomeMoneyView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements OnItemClickListener, BannerView,
        HomeMoneyView, View.OnClickListener, DialogView, ViewPager.OnPageChangeListener {
    private BannerPresenter mBannerPresenter;
    private ConvenientBanner convenientBanner;
    /**
     * Image URLs for the banner pages, filled in the same order as data so a banner position
     * indexes both lists.
     */
    private ArrayList<String> localImages = new ArrayList<String>();
    private ArrayList<String> UrlImage = new ArrayList<String>();
    private List<BannerList.ArticleListBean> data = new ArrayList<>();
    private HomeMoneyPresenter mMoneyPresenter;
    private static final String TAG = RecommendFragment.class.getSimpleName();
    private TextView tvMatertext;
    private FrameLayout flOk;
    private ViewPager mViewPager;
    private List<View> mViewList;
    private GuideAdapter mGuideAdapter;
    private TextView tvName;
    private ImageView ivTagHot;
    private ImageView ivTag;
    /**
     * Products behind the pager cards; card i is built from entry i, so indexes here match card
     * tags.
     */
    private List<MoneyItemEntity> entityList;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    private View view;
    /**
     * Index into entityList of the centred card; onPageSelected writes it and setRecommendKlick
     * reads it.
     */
    private int handPosition = -1;
    private ImageView ivNotice;

    /**
     * 布局初始化
     *
     * @param view
     */
    @Override
    protected void initView(final View view) {
        tvMatertext = view.findViewById(R.id.tv_materail_title);
        flOk = view.findViewById(R.id.fl_ok);
        mViewPager = view.findViewById(R.id.vp_recommend);
        convenientBanner = view.findViewById(R.id.convenientBanner);
        tvName = view.findViewById(R.id.tv_name);
        ivTag = view.findViewById(R.id.iv_tag);
        ivTagHot = view.findViewById(R.id.iv_tag_hot);
        ivNotice = view.findViewById(R.id.iv_appbar_right);
        Log.i(TAG, "initView: "+ StrUtils.getFirstLetter('延'));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commend;
    }

    @Override
    protected void initData(View view) {
        ivNotice.setVisibility(View.VISIBLE);
        ivNotice.setImageResource(R.mipmap.recommend_notice);
        ivNotice.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the header keeps the arrow's space while hiding it.
        ivBack.setVisibility(View.INVISIBLE);
        tvMatertext.setText("精品推荐");
        // Lists are created here, before the presenters are asked for data, so the callbacks have
        // somewhere to write.
        mViewList = new ArrayList<>();
        entityList = new ArrayList<>();
        mMoneyPresenter = new HomeMoneyPresenter();
        mMoneyPresenter.setHomeMoneyView(this);
        mMoneyPresenter.getMoneyList(1, 110, "1");
        mBannerPresenter = new BannerPresenter(this);
        mBannerPresenter.getBannerList("1");
        flOk.setOnClickListener(this);
    }

    /**
     * Shows localImages as banner pages, turns them every 4000 ms, uses two mipmaps for the dot
     * indicator and sends taps to onItemClick.
     */
    private void setBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages)
                .startTurning(4000)
                .setPageIndicator(new int[]{R.mipmap.round_black, R.mipmap.round_wilte})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        // Banners with a null or empty link are ignored; the rest open ImageActivity with their
        // title and URL.
        if (data.get(position).getUrl() == null || "".equals(data.get(position).getUrl())) {
            return;
        }
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        intent.putExtra("TITLE", data.get(position).getTitle());
        intent.putExtra("URL", data.get(position).getUrl());
        startActivity(intent);
    }

    @Override
    public void bannerSuccess(List<BannerList.ArticleListBean> data, String masege) {
        if (data != null) {
            Log.i(TAG, "bannerSuccess: " + data);
            // Clearing first makes a repeated callback replace the banner instead of adding to it;
            // a null list leaves the current banner as it is.
            localImages.clear();
            UrlImage.clear();
            this.data.clear();
            this.data.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                localImages.add(data.get(i).getImg());
                UrlImage.add(data.get(i).getUrl());
            }
            setBanner();
        }

    }

    @Override
    public void Fails(Exception e) {
        // Banner errors are logged and the exception message is shown as a short toast.
        Log.i(TAG, "Failsss: " + e.getMessage());
        showShortToast(e.getMessage());
    }

    @Override
    public void getMoneyListFirstSuccess(List<MoneyItemEntity> entityList) {
        if (entityList != null) {
            // Each product gets its own inflated card; the tag holds the loop index, which
            // onPageSelected later checks against the list position.
            this.entityList.clear();
            this.entityList.addAll(entityList);
            for (int i = 0; i < entityList.size(); i++) {
                view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.item_viewpager, null);// 使用LayoutInflater获得实例
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any card opens the product at handPosition, which is the centred
                        // card and not necessarily the tapped one.
                        setRecommendKlick();
                    }
                });
                getIds(view, entityList, i);
                mViewList.add(view);
            }
            mGuideAdapter = new GuideAdapter(mViewList);
            mViewPager.setAdapter(mGuideAdapter);
            mViewPager.setPageMargin(0);
            mViewPager.addOnPageChangeListener(this);
            // Starting at size times 20 makes the modulo in onPageSelected land on product 0; with
            // 3 products the item is 60 and 60 % 3 = 0.
            mViewPager.setCurrentItem(mViewList.size() * 20);
        }
    }

    /**
     * Fills one card from entityList[position] and gives it the unselected grey style, or the
     * selected style when position is 0, because the pager starts on product 0.
     */
    private void getIds(View view, List<MoneyItemEntity> entityList, int position) {
        TextView tvYear = view.findViewById(R.id.tv_year);
        TextView tvMineAmount = view.findViewById(R.id.tv_mine_amount);
        TextView tvMonth = view.findViewById(R.id.tv_month_limit);
        ImageView imageView = view.findViewById(R.id.iv_back);
        TextView tvPer = view.findViewById(R.id.tv_per);
        // The rate is multiplied by 100 before formatting, so a rate of 0.5 reaches parseMoney as
        // "50.0".
        tvYear.setText(PublishUtils.parseMoney(",###,##0.00", String.valueOf(entityList.get(position).getYearRate() * 100)));
        tvMineAmount.setText(PublishUtils.parseMoneySS(String.valueOf(entityList.get(position).getMinAmount())) + "元");
        // timeLimitType 0 labels monthLimit in months; any other value labels the same number in
        // days.
        if (entityList.get(position).getTimeLimitType() == 0) {
            tvMonth.setText(String.valueOf(entityList.get(position).getMonthLimit()) + "个月");
        } else {
            tvMonth.setText(String.valueOf(entityList.get(position).getMonthLimit()) + "天");
        }
        imageView.setImageResource(R.mipmap.back_gray_recommend);
        imageView.setPadding(40, 40, 40, 40);
        tvPer.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_gray));
        tvYear.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_gray));
        if (position == 0) {
            imageView.setPadding(0, 0, 0, 0);
            setImageGif(imageView, getActivity());
            tvYear.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.main_color));
            tvPer.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Posts the Glide load to a Handler on the calling thread's looper, so it runs after the
     * current work instead of inside the current call. The GIF resource is cached with the SOURCE
     * strategy.
     */
    private void setImageGif(final ImageView imageView, FragmentActivity activity) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(BaseApplication.getAppContext()).load(R.drawable.gif)
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        });

    }

    @Override
    public void getMoneyListMoreSuccess(List<MoneyItemEntity> entityList) {
        // Extra pages of products are only logged and are never added to the pager.
        Log.i(TAG, "getMoneyListMoreSuccess: " + entityList.toString());
    }

    @Override
    public void getMoneyListFail(Exception e) {
        showShortToast(e.getMessage());
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "onClick: " + v.getId());
        switch (v.getId()) {
            case R.id.fl_ok:
                setRecommendKlick();
                break;
            // The notice icon needs a cached TOKEN: if it is missing or empty the user goes to
            // login, otherwise NewsActivity opens with TYPE 3.
            case R.id.iv_appbar_right:
                String token = mAcche.getAsString("TOKEN");
                if (token == null || token.equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intents = new Intent(getActivity(), NewsActivity.class);
                    intents.putExtra("TYPE",3);
                    startActivity(intents);
                }
                break;
        }
    }

    private void setRecommendKlick() {
        // Does nothing until products have loaded; after that it passes the id of the product at
        // handPosition as the "productId" extra.
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
        int productId = entityList.get(handPosition).getId();
        Log.i(TAG, "onClickss: " + productId);
        intent.putExtra("productId", productId);
        startActivity(intent);
    }

    @Override
    public void dialogSuccess(View view, int position) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Updates the name header and shows the hot and new tag icons only when the product's tag
     * contains the matching character.
     */
    public void setViewpager(int position) {
        tvName.setText(entityList.get(position).getName());
        if (PublishUtils.containsString(entityList.get(position).getTag(), "热")) {
            ivTagHot.setVisibility(View.VISIBLE);
        } else {
            ivTagHot.setVisibility(View.GONE);
        }
        if (PublishUtils.containsString(entityList.get(position).getTag(), "新")) {
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.i(TAG, "onPageScrolled: " + position);
        View view = null;
        View viewUp = null;
        View viewDown = null;
        // Reduces the pager position to a product index; the negative branch keeps the index in
        // 0..size-1 even if position were below zero.
        int index = position % mViewList.size();
        if (index < 0) {
            index = index + mViewList.size();
        }
        // Neighbours are only chosen when the card at this index carries a matching tag; otherwise
        // all three stay null and the styling calls below do nothing.
        if (mViewList.get(index).getTag().equals(index)) {
            view = mViewList.get(index);
            // Neighbours wrap around the ends. With 3 products, position 60 gives index 0, up =
            // get(3 + 0 - 1) = card 2 and down = card 1, while position 61 gives up 0 and down 2.
            if (index == 0) {
                viewUp = mViewList.get(mViewList.size() + index - 1);
            } else {
                viewUp = mViewList.get(index - 1);
            }
            if (index == mViewList.size() - 1) {
                viewDown = mViewList.get(0);
            } else {
                viewDown = mViewList.get(index + 1);
            }
        }
        handPosition = index;
        // Neighbours are reset to the unselected style so only the centre page stays highlighted.
        // The centre page is styled last: with one product it is its own neighbour.
        setViewStyle(viewUp);
        setViewStyle(viewDown);
        setViewIn(view);
        setViewpager(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Applies the unselected look: grey rate text and a padded static arrow. It matches the
     * non-zero branch in getIds, and a null view is ignored.
     */
    public void setViewStyle(View viewStyle) {
        if (viewStyle != null) {
            TextView tvYear = viewStyle.findViewById(R.id.tv_year);
            ImageView iv = viewStyle.findViewById(R.id.iv_back);
            iv.setPadding(40, 40, 40, 40);
            TextView tvPer = viewStyle.findViewById(R.id.tv_per);
            iv.setImageResource(R.mipmap.back_gray_recommend);
            tvYear.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_gray));
            tvPer.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * Applies the selected look: main-colour rate text and the unpadded GIF. It matches the
     * position-0 branch in getIds, and a null view is ignored.
     */
    public void setViewIn(View viewIn) {
        if (viewIn != null) {
            TextView tvYear = viewIn.findViewById(R.id.tv_year);
            ImageView iv = viewIn.findViewById(R.id.iv_back);
            TextView tvPer = viewIn.findViewById(R.id.tv_per);
            iv.setPadding(0, 0, 0, 0);
            setImageGif(iv, getActivity());
            tvYear.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.main_color));
            tvPer.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Banner page holder that makes one centre-cropped ImageView in createView and reuses it for
     * each URL passed to UpdateUI.
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String s) {
            // Loads with the application context, so the request is not tied to this fragment's
            // lifecycle.
            Glide.with(BaseApplication.getAppContext()).load(s).centerCrop().into(mImageView);
        }
    }
}
