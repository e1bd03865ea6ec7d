/*
 * Binds the back button, title and identify button of CheckinQRWeiXinIdentityActivity and routes
 * clicks on the two buttons to its onViewClicked. Each view is looked up as required and cast to
 * its field type. The clickable views also get a debouncing listener, which ignores rapid repeat
 * taps. unbind nulls all three fields but leaves the listeners on the views.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabelio.tpw.R;

public class CheckinQRWeiXinIdentityActivity$$ViewBinder<T extends CheckinQRWeiXinIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener passes the tapped view through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.identify_btn, "field 'identifyBtn' and method 'onViewClicked'");
    target.identifyBtn = finder.castView(view, R.id.identify_btn, "field 'identifyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.identifyBtn = null;
  }
}
