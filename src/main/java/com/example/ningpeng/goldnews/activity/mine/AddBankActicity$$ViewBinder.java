/*
 * Wires the add-bank-card screen's views into the AddBankActicity fields after its layout is
 * inflated, and undoes that wiring later. bind looks up each id through the Finder, casts the view
 * into the matching target field, and gives the four clickable views a debouncing listener that
 * forwards to target.onClick. The views that get listeners are also saved on the returned
 * InnerUnbinder. unbind uses them to detach those listeners and null every field. unbind must
 * follow bind and works only once.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class AddBankActicity$$ViewBinder<T extends AddBankActicity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method; it goes into the error
    // raised when the id is not found in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely on an
    // accepted one, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only looked up and cast; nothing is stored on the unbinder
    // for them.
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_id_card, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.ll_select_city, "field 'llSelectCity' and method 'onClick'");
    target.llSelectCity = finder.castView(view, R.id.ll_select_city, "field 'llSelectCity'");
    unbinder.llSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onClick'");
    target.llSelectBank = finder.castView(view, R.id.ll_select_bank, "field 'llSelectBank'");
    unbinder.llSelectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'etBankNum'");
    target.etBankNum = finder.castView(view, R.id.et_bank_num, "field 'etBankNum'");
    view = finder.findRequiredView(source, R.id.et_photo, "field 'etPhoto'");
    target.etPhoto = finder.castView(view, R.id.et_photo, "field 'etPhoto'");
    view = finder.findRequiredView(source, R.id.fl_ok, "field 'flOk' and method 'onClick'");
    target.flOk = finder.castView(view, R.id.fl_ok, "field 'flOk'");
    unbinder.flOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_open_bank_name, "field 'tvOpenBankName'");
    target.tvOpenBankName = finder.castView(view, R.id.tv_open_bank_name, "field 'tvOpenBankName'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.bbtv_btn, "field 'bbtvBtn'");
    target.bbtvBtn = finder.castView(view, R.id.bbtv_btn, "field 'bbtvBtn'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own InnerUnbinder that releases extra
   * views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target and the views that received listeners, because unbinding must clear the
   * listeners on those exact view objects.
   */
  protected static class InnerUnbinder<T extends AddBankActicity> implements Unbinder {
    private T target;

    View ivBackView;

    View llSelectCityView;

    View llSelectBankView;

    View flOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a completed unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops each listener through the saved view, then nulls the matching field, so the activity
     * no longer references any bound view.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      target.tvName = null;
      target.tvIdCard = null;
      llSelectCityView.setOnClickListener(null);
      target.llSelectCity = null;
      llSelectBankView.setOnClickListener(null);
      target.llSelectBank = null;
      target.etBankNum = null;
      target.etPhoto = null;
      flOkView.setOnClickListener(null);
      target.flOk = null;
      target.tvOpenBankName = null;
      target.tvCityName = null;
      target.tvBtn = null;
      target.bbtvBtn = null;
    }
  }
}
