/*
 * Binds AdminActivity2's title bar, course list, no-data layout, overlay and loading image: bind
 * looks up each view by id in the given source and stores it in the matching field, and unbind
 * sets the same eight fields back to null.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminActivity2$$ViewBinder<T extends com.brabelio.tpw.activity.AdminActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so each of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.content_xlv, "field 'xlv_content'");
    target.xlv_content = finder.castView(view, R.id.content_xlv, "field 'xlv_content'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
    target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
    view = finder.findRequiredView(source, R.id.bg_touming, "field 'bg_touming'");
    // bg_touming is a plain View field, so the found view is stored without a cast.
    target.bg_touming = view;
    view = finder.findRequiredView(source, R.id.iv_onloading, "field 'iv_onloading'");
    target.iv_onloading = finder.castView(view, R.id.iv_onloading, "field 'iv_onloading'");
  }

  /**
   * Clears exactly the fields set in bind so the target no longer holds these views.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.xlv_content = null;
    target.rl_nodata = null;
    target.bg_touming = null;
    target.iv_onloading = null;
  }
}
