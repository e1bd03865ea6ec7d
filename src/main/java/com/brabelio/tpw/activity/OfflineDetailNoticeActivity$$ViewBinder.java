/*
 * Binds OfflineDetailNoticeActivity's back button, title, list and no-data views by id through
 * ButterKnife's Finder, and clears them again on unbind.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class OfflineDetailNoticeActivity$$ViewBinder<T extends OfflineDetailNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted field description when the id
    // is absent from the source, so each of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.xlv_student, "field 'xlvNotice'");
    target.xlvNotice = finder.castView(view, R.id.xlv_student, "field 'xlvNotice'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  /**
   * Nulls every bound field so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.xlvNotice = null;
    target.rlNodata = null;
  }
}
