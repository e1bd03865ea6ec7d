/*
 * Wires the seven view fields of AdminBindCodeActivity to their layout views by id, and clears
 * them again on unbind. bind looks up each id in the source with findRequiredView, which fails
 * with the quoted field description when a view is missing. castView then converts the view to the
 * field's declared type, so a layout view of the wrong kind also fails here.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminBindCodeActivity$$ViewBinder<T extends AdminBindCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_finished, "field 'tv_finished'");
    target.tv_finished = finder.castView(view, R.id.tv_finished, "field 'tv_finished'");
    view = finder.findRequiredView(source, R.id.tv_smscode, "field 'tv_smscode'");
    target.tv_smscode = finder.castView(view, R.id.tv_smscode, "field 'tv_smscode'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'et_verification'");
    target.et_verification = finder.castView(view, R.id.et_verification, "field 'et_verification'");
    view = finder.findRequiredView(source, R.id.et_verification2, "field 'et_verification2'");
    target.et_verification2 = finder.castView(view, R.id.et_verification2, "field 'et_verification2'");
    view = finder.findRequiredView(source, R.id.iv_smscode2, "field 'iv_smscode2'");
    target.iv_smscode2 = finder.castView(view, R.id.iv_smscode2, "field 'iv_smscode2'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_finished = null;
    target.tv_smscode = null;
    target.et_verification = null;
    target.et_verification2 = null;
    target.iv_smscode2 = null;
  }
}
