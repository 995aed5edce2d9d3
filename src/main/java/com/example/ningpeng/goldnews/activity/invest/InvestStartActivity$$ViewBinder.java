/*
 * Binds each view of the investment start screen's layout to the matching field of an
 * InvestStartActivity and wires six of those views to the activity's click handlers. bind() looks
 * up every view by id, casts it to the field's type and stores it, then attaches a debounced click
 * listener where a handler is declared. The views carrying listeners are also kept in an
 * InnerUnbinder, so that unbind() can clear the listeners and null every bound field. bind() must
 * run before the fields are used, and the returned unbinder can be unbound only once.
 */
package com.example.ningpeng.goldnews.activity.invest;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

/**
 * Binder for InvestStartActivity; T lets a subclass of the activity reuse the same bindings.
 */
public class InvestStartActivity$$ViewBinder<T extends InvestStartActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with the
   * quoted field description in the message, and castView fails the same way if the view's class
   * does not fit the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_left_iv, "field 'topBarLeftIv' and method 'onClick'");
    target.topBarLeftIv = finder.castView(view, R.id.top_bar_left_iv, "field 'topBarLeftIv'");
    // Kept in the unbinder because the activity field alone is nulled on unbind; the unbinder
    // needs the view itself to remove the listener.
    unbinder.topBarLeftIvView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click from
    // any debounced view is still pending on the main thread, so double taps reach onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    target.topBarTitleTv = finder.castView(view, R.id.top_bar_title_tv, "field 'topBarTitleTv'");
    view = finder.findRequiredView(source, R.id.item_home_money_title_tv, "field 'itemHomeMoneyTitleTv'");
    target.itemHomeMoneyTitleTv = finder.castView(view, R.id.item_home_money_title_tv, "field 'itemHomeMoneyTitleTv'");
    view = finder.findRequiredView(source, R.id.item_home_money_tag_iv, "field 'itemHomeMoneyTagIv'");
    target.itemHomeMoneyTagIv = finder.castView(view, R.id.item_home_money_tag_iv, "field 'itemHomeMoneyTagIv'");
    view = finder.findRequiredView(source, R.id.item_home_money_income_tv, "field 'itemHomeMoneyIncomeTv'");
    target.itemHomeMoneyIncomeTv = finder.castView(view, R.id.item_home_money_income_tv, "field 'itemHomeMoneyIncomeTv'");
    view = finder.findRequiredView(source, R.id.scaleTextView, "field 'scaleTextView'");
    target.scaleTextView = finder.castView(view, R.id.scaleTextView, "field 'scaleTextView'");
    view = finder.findRequiredView(source, R.id.item_home_money_time_tv, "field 'itemHomeMoneyTimeTv'");
    target.itemHomeMoneyTimeTv = finder.castView(view, R.id.item_home_money_time_tv, "field 'itemHomeMoneyTimeTv'");
    view = finder.findRequiredView(source, R.id.item_home_money_min_tv, "field 'itemHomeMoneyMinTv'");
    target.itemHomeMoneyMinTv = finder.castView(view, R.id.item_home_money_min_tv, "field 'itemHomeMoneyMinTv'");
    view = finder.findRequiredView(source, R.id.invest_start_bank_logo_iv, "field 'investStartBankLogoIv'");
    target.investStartBankLogoIv = finder.castView(view, R.id.invest_start_bank_logo_iv, "field 'investStartBankLogoIv'");
    view = finder.findRequiredView(source, R.id.invest_start_which_bank_tv, "field 'investStartWhichBankTv'");
    target.investStartWhichBankTv = finder.castView(view, R.id.invest_start_which_bank_tv, "field 'investStartWhichBankTv'");
    view = finder.findRequiredView(source, R.id.invest_start_which_bank_tip_tv, "field 'investStartWhichBankTipTv'");
    target.investStartWhichBankTipTv = finder.castView(view, R.id.invest_start_which_bank_tip_tv, "field 'investStartWhichBankTipTv'");
    // The bank-card row opens the card chooser popup through the same onClick(View) switch.
    view = finder.findRequiredView(source, R.id.invest_start_choose_bank_card_ll, "field 'investStartChooseBankCardLl' and method 'onClick'");
    target.investStartChooseBankCardLl = finder.castView(view, R.id.invest_start_choose_bank_card_ll, "field 'investStartChooseBankCardLl'");
    unbinder.investStartChooseBankCardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_start_money_input_et, "field 'investStartMoneyInputEt'");
    target.investStartMoneyInputEt = finder.castView(view, R.id.invest_start_money_input_et, "field 'investStartMoneyInputEt'");
    // Both the check box and its label below are click targets; the label only forwards to the
    // box.
    view = finder.findRequiredView(source, R.id.invest_start_check_box, "field 'investStartCheckBox' and method 'onClick'");
    target.investStartCheckBox = finder.castView(view, R.id.invest_start_check_box, "field 'investStartCheckBox'");
    unbinder.investStartCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_start_agreement_tv, "field 'investStartAgreementTv' and method 'onClick'");
    target.investStartAgreementTv = finder.castView(view, R.id.invest_start_agreement_tv, "field 'investStartAgreementTv'");
    unbinder.investStartAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_start_need_pay_tv, "field 'investStartNeedPayTv'");
    target.investStartNeedPayTv = finder.castView(view, R.id.invest_start_need_pay_tv, "field 'investStartNeedPayTv'");
    // The confirm-to-pay view starts the pay flow in onClick(View).
    view = finder.findRequiredView(source, R.id.invest_start_ok_to_pay_tv, "field 'investStartOkToPayTv' and method 'onClick'");
    target.investStartOkToPayTv = finder.castView(view, R.id.invest_start_ok_to_pay_tv, "field 'investStartOkToPayTv'");
    unbinder.investStartOkToPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    target.topBarRightIv = finder.castView(view, R.id.top_bar_right_iv, "field 'topBarRightIv'");
    view = finder.findRequiredView(source, R.id.invest_start_check_box_tv, "field 'investStartCheckBoxTv' and method 'onClick'");
    target.investStartCheckBoxTv = finder.castView(view, R.id.invest_start_check_box_tv, "field 'investStartCheckBoxTv'");
    unbinder.investStartCheckBoxTvView = view;
    // Unlike the other five listeners this one calls the no-argument onClick(), which toggles the
    // agreement check box.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tagre, "field 'ivTagre'");
    target.ivTagre = finder.castView(view, R.id.iv_tagre, "field 'ivTagre'");
    view = finder.findRequiredView(source, R.id.iv_tagxin, "field 'ivTagxin'");
    target.ivTagxin = finder.castView(view, R.id.iv_tagxin, "field 'ivTagxin'");
    view = finder.findRequiredView(source, R.id.tv_bank_overNum, "field 'tvBankOverNum'");
    target.tvBankOverNum = finder.castView(view, R.id.tv_bank_overNum, "field 'tvBankOverNum'");
    view = finder.findRequiredView(source, R.id.tv_timelimittype, "field 'tvTimelimittype'");
    target.tvTimelimittype = finder.castView(view, R.id.tv_timelimittype, "field 'tvTimelimittype'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six clickable views until unbind; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends InvestStartActivity> implements Unbinder {
    private T target;

    View topBarLeftIvView;

    View investStartChooseBankCardLlView;

    View investStartCheckBoxView;

    View investStartAgreementTvView;

    View investStartOkToPayTvView;

    View investStartCheckBoxTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only guard cannot be skipped; a second call throws IllegalStateException
     * because target was set to null by the first.
     */
    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Removes each stored click listener before nulling the field, so no listener keeps the
     * activity reachable after unbinding.
     */
    protected void unbind(T target) {
      topBarLeftIvView.setOnClickListener(null);
      target.topBarLeftIv = null;
      target.topBarTitleTv = null;
      target.itemHomeMoneyTitleTv = null;
      target.itemHomeMoneyTagIv = null;
      target.itemHomeMoneyIncomeTv = null;
      target.scaleTextView = null;
      target.itemHomeMoneyTimeTv = null;
      target.itemHomeMoneyMinTv = null;
      target.investStartBankLogoIv = null;
      target.investStartWhichBankTv = null;
      target.investStartWhichBankTipTv = null;
      investStartChooseBankCardLlView.setOnClickListener(null);
      target.investStartChooseBankCardLl = null;
      target.investStartMoneyInputEt = null;
      investStartCheckBoxView.setOnClickListener(null);
      target.investStartCheckBox = null;
      investStartAgreementTvView.setOnClickListener(null);
      target.investStartAgreementTv = null;
      target.investStartNeedPayTv = null;
      investStartOkToPayTvView.setOnClickListener(null);
      target.investStartOkToPayTv = null;
      target.topBarRightIv = null;
      investStartCheckBoxTvView.setOnClickListener(null);
      target.investStartCheckBoxTv = null;
      target.ivTagre = null;
      target.ivTagxin = null;
      target.tvBankOverNum = null;
      target.tvTimelimittype = null;
    }
  }
}
