/*
 * Binds InvestDetailsActivity's annotated fields to views by id and routes clicks on the back
 * arrow and the contract row to the activity's single onClick(View), which tells them apart by id.
 * The returned Unbinder keeps the two clickable views so it can detach their listeners, then nulls
 * each bound field. bind must run after the layout exists, because every lookup is required.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class InvestDetailsActivity$$ViewBinder<T extends InvestDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message names both the field and the click method, so a missing view reports everything
    // that depended on it.
    view = finder.findRequiredView(source, R.id.top_bar_left_iv, "field 'topBarLeftIv' and method 'onClick'");
    target.topBarLeftIv = finder.castView(view, R.id.top_bar_left_iv, "field 'topBarLeftIv'");
    // Stored because unbind must reach this view after target.topBarLeftIv is cleared.
    unbinder.topBarLeftIvView = view;
    // Passes the tapped view through so onClick can switch on its id; the debouncing base class
    // filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    target.topBarTitleTv = finder.castView(view, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_real_income_tv, "field 'investDetailRealIncomeTv'");
    target.investDetailRealIncomeTv = finder.castView(view, R.id.invest_detail_real_income_tv, "field 'investDetailRealIncomeTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_year_rate_tv, "field 'investDetailYearRateTv'");
    target.investDetailYearRateTv = finder.castView(view, R.id.invest_detail_year_rate_tv, "field 'investDetailYearRateTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_capital_tv, "field 'investDetailCapitalTv'");
    target.investDetailCapitalTv = finder.castView(view, R.id.invest_detail_capital_tv, "field 'investDetailCapitalTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_income_start_tv, "field 'investDetailIncomeStartTv'");
    target.investDetailIncomeStartTv = finder.castView(view, R.id.invest_detail_income_start_tv, "field 'investDetailIncomeStartTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_income_stop_tv, "field 'investDetailIncomeStopTv'");
    target.investDetailIncomeStopTv = finder.castView(view, R.id.invest_detail_income_stop_tv, "field 'investDetailIncomeStopTv'");
    // Second clickable view, following the same pattern as the back arrow: required lookup, stored
    // reference and the shared onClick handler.
    view = finder.findRequiredView(source, R.id.invest_detail_read_contract_ll, "field 'investDetailReadContractLl' and method 'onClick'");
    target.investDetailReadContractLl = finder.castView(view, R.id.invest_detail_read_contract_ll, "field 'investDetailReadContractLl'");
    unbinder.investDetailReadContractLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups bind display-only fields and register no listeners, so the unbinder
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.invest_detail_pay_off_way_tv, "field 'investDetailPayOffWayTv'");
    target.investDetailPayOffWayTv = finder.castView(view, R.id.invest_detail_pay_off_way_tv, "field 'investDetailPayOffWayTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_which_bank_tv, "field 'investDetailWhichBankTv'");
    target.investDetailWhichBankTv = finder.castView(view, R.id.invest_detail_which_bank_tv, "field 'investDetailWhichBankTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_bank_card_last_num_tv, "field 'investDetailBankCardLastNumTv'");
    target.investDetailBankCardLastNumTv = finder.castView(view, R.id.invest_detail_bank_card_last_num_tv, "field 'investDetailBankCardLastNumTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_min_tv, "field 'investDetailMinTv'");
    target.investDetailMinTv = finder.castView(view, R.id.invest_detail_min_tv, "field 'investDetailMinTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_status_tv, "field 'investDetailStatusTv'");
    target.investDetailStatusTv = finder.castView(view, R.id.invest_detail_status_tv, "field 'investDetailStatusTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_not_manage_tv, "field 'investDetailNotManageTv'");
    target.investDetailNotManageTv = finder.castView(view, R.id.invest_detail_not_manage_tv, "field 'investDetailNotManageTv'");
    view = finder.findRequiredView(source, R.id.invest_detail_is_manage_tv, "field 'investDetailIsManageTv'");
    target.investDetailIsManageTv = finder.castView(view, R.id.invest_detail_is_manage_tv, "field 'investDetailIsManageTv'");
    // The unbinder is the only handle for releasing these bindings, so the caller must keep it to
    // call unbind later.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply an InnerUnbinder subclass whose unbind(T)
   * also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind, so the unbinder does not keep it reachable
   * afterwards.
   */
  protected static class InnerUnbinder<T extends InvestDetailsActivity> implements Unbinder {
    private T target;

    View topBarLeftIvView;

    View investDetailReadContractLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call; target is nulled only after unbind(target) returns, so an
      // exception there leaves the bindings marked as still active.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the stored views rather than the target fields, because
      // those fields are nulled in this same pass.
      topBarLeftIvView.setOnClickListener(null);
      target.topBarLeftIv = null;
      target.topBarTitleTv = null;
      target.investDetailRealIncomeTv = null;
      target.investDetailYearRateTv = null;
      target.investDetailCapitalTv = null;
      target.investDetailIncomeStartTv = null;
      target.investDetailIncomeStopTv = null;
      investDetailReadContractLlView.setOnClickListener(null);
      target.investDetailReadContractLl = null;
      target.investDetailPayOffWayTv = null;
      target.investDetailWhichBankTv = null;
      target.investDetailBankCardLastNumTv = null;
      target.investDetailMinTv = null;
      target.investDetailStatusTv = null;
      target.investDetailNotManageTv = null;
      target.investDetailIsManageTv = null;
    }
  }
}
