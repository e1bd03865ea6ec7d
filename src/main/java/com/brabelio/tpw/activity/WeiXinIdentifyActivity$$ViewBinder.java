/*
 * Connects WeiXinIdentifyActivity's back icon, title and identify button to its layout. It routes
 * clicks on the two clickable views to the activity's onViewClicked, which tells them apart by id.
 * unbind clears the three fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabelio.tpw.R;

public class WeiXinIdentifyActivity$$ViewBinder<T extends com.brabelio.tpw.activity.WeiXinIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so one tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The quoted string names both the field and the click method, so the lookup error shows both
    // uses if the view is missing.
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
