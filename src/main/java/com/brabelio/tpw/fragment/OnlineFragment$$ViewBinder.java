/*
 * Fills OnlineFragment's two annotated view fields. bind looks up each required view by id in the
 * source and casts it into the target field; ButterKnife throws, naming the quoted field, if a
 * required view is missing. unbind sets both fields back to null.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class OnlineFragment$$ViewBinder<T extends com.brabelio.tpw.fragment.OnlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlistView_online, "field 'xlistViewOnline'");
    target.xlistViewOnline = finder.castView(view, R.id.xlistView_online, "field 'xlistViewOnline'");
    view = finder.findRequiredView(source, R.id.iv_onloading, "field 'iv_onloading'");
    target.iv_onloading = finder.castView(view, R.id.iv_onloading, "field 'iv_onloading'");
  }

  @Override public void unbind(T target) {
    target.xlistViewOnline = null;
    target.iv_onloading = null;
  }
}
