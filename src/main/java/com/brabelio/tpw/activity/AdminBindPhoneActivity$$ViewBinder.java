/*
 * Binds the four view fields of AdminBindPhoneActivity to views found by id in the source.
 * findRequiredView fails, naming the field, when a view is missing, and castView converts each
 * view to its field's type. unbind sets the same four fields back to null.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminBindPhoneActivity$$ViewBinder<T extends AdminBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_next = null;
    target.et_phone = null;
  }
}
