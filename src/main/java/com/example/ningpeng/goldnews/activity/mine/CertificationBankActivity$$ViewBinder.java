/*
 * Wires CertificationBankActivity to its layout through ButterKnife. bind looks up each view by
 * id, casts it into the matching activity field, and attaches click forwarding to the four views
 * the activity handles in onClick. It returns an InnerUnbinder that keeps those four clickable
 * views, so unbind can later detach their listeners and null every bound field. bind must run
 * after the layout is set, and unbind may run at most once.
 */
package com.example.ningpeng.goldnews.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.ningpeng.goldnews.R;
import com.prirotor.scaleview.ScaleTextView;

public class CertificationBankActivity$$ViewBinder<T extends CertificationBankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description in its message if the id is absent from
    // the layout, so every listed view must exist.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept on the unbinder because unbind nulls target.ivBack but still needs a
    // reference to clear this listener.
    unbinder.ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and button views get no listener, so the unbinder keeps no reference to them.
    view = finder.findRequiredView(source, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    target.tvMaterailTitle = finder.castView(view, R.id.tv_materail_title, "field 'tvMaterailTitle'");
    view = finder.findRequiredView(source, R.id.iv_bank_front, "field 'ivBankFront' and method 'onClick'");
    target.ivBankFront = finder.castView(view, R.id.iv_bank_front, "field 'ivBankFront'");
    unbinder.ivBankFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_verso, "field 'ivBankVerso' and method 'onClick'");
    target.ivBankVerso = finder.castView(view, R.id.iv_bank_verso, "field 'ivBankVerso'");
    unbinder.ivBankVersoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_ok, "field 'flOk' and method 'onClick'");
    target.flOk = finder.castView(view, R.id.fl_ok, "field 'flOk'");
    unbinder.flOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_btn, "field 'ivBtn'");
    target.ivBtn = finder.castView(view, R.id.iv_btn, "field 'ivBtn'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CertificationBankActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View ivBankFrontView;

    View ivBankVersoView;

    View flOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind()  {
      // A second unbind call fails here because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing the listeners drops the anonymous listeners' references to the activity, and the
      // fields are nulled in the same pass.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvMaterailTitle = null;
      ivBankFrontView.setOnClickListener(null);
      target.ivBankFront = null;
      ivBankVersoView.setOnClickListener(null);
      target.ivBankVerso = null;
      flOkView.setOnClickListener(null);
      target.flOk = null;
      target.ivBtn = null;
      target.tvBtn = null;
    }
  }
}
