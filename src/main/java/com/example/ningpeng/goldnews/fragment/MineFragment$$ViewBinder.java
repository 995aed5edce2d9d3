package com.example.ningpeng.goldnews.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleLinearLayout;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_v, "field 'tvV'");
    target.tvV = finder.castView(view, R.id.tv_v, "field 'tvV'");
    view = finder.findRequiredView(source, R.id.tv_all_harvest, "field 'tvAllHarvest'");
    target.tvAllHarvest = finder.castView(view, R.id.tv_all_harvest, "field 'tvAllHarvest'");
    view = finder.findRequiredView(source, R.id.iv_setup, "field 'ivSetup' and method 'onClick'");
    target.ivSetup = finder.castView(view, R.id.iv_setup, "field 'ivSetup'");
    unbinder.ivSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_continurse_harvest, "field 'tvContinurseHarvest'");
    target.tvContinurseHarvest = finder.castView(view, R.id.tv_continurse_harvest, "field 'tvContinurseHarvest'");
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onClick'");
    target.llBankCard = finder.castView(view, R.id.ll_bank_card, "field 'llBankCard'");
    unbinder.llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank_info, "field 'llBankInfo' and method 'onClick'");
    target.llBankInfo = finder.castView(view, R.id.ll_bank_info, "field 'llBankInfo'");
    unbinder.llBankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_acount_setup, "field 'llAcountSetup' and method 'onClick'");
    target.llAcountSetup = finder.castView(view, R.id.ll_acount_setup, "field 'llAcountSetup'");
    unbinder.llAcountSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_photo_manager, "field 'tvPhotoManager' and method 'onClick'");
    target.tvPhotoManager = finder.castView(view, R.id.tv_photo_manager, "field 'tvPhotoManager'");
    unbinder.tvPhotoManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_acount_news, "field 'llAcountNews' and method 'onClick'");
    target.llAcountNews = finder.castView(view, R.id.ll_acount_news, "field 'llAcountNews'");
    unbinder.llAcountNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
    target.ivRedPoint = finder.castView(view, R.id.iv_red_point, "field 'ivRedPoint'");
    view = finder.findRequiredView(source, R.id.iv_to_back, "field 'ivToBack'");
    target.ivToBack = finder.castView(view, R.id.iv_to_back, "field 'ivToBack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View ivSetupView;

    View llBankCardView;

    View llBankInfoView;

    View llAcountSetupView;

    View tvPhotoManagerView;

    View llAcountNewsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivHead = null;
      target.tvV = null;
      target.tvAllHarvest = null;
      ivSetupView.setOnClickListener(null);
      target.ivSetup = null;
      target.tvName = null;
      target.tvContinurseHarvest = null;
      llBankCardView.setOnClickListener(null);
      target.llBankCard = null;
      llBankInfoView.setOnClickListener(null);
      target.llBankInfo = null;
      llAcountSetupView.setOnClickListener(null);
      target.llAcountSetup = null;
      tvPhotoManagerView.setOnClickListener(null);
      target.tvPhotoManager = null;
      llAcountNewsView.setOnClickListener(null);
      target.llAcountNews = null;
      target.ivRedPoint = null;
      target.ivToBack = null;
    }
  }
}
