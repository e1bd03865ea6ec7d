/*
 * Copies the six views of a SignInHistoryActivity layout into the activity's fields by id, failing
 * with the named field if one is missing. unbind nulls the same six fields so the activity drops
 * its view references, and both methods must list the same fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class SignInHistoryActivity$$ViewBinder<T extends com.brabelio.tpw.activity.SignInHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is found under its own id and then cast to that field's declared type,
    // CircleImageView in the case of circle_avatar.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.circle_avatar, "field 'circle_avatar'");
    target.circle_avatar = finder.castView(view, R.id.circle_avatar, "field 'circle_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.ll_signinlist, "field 'll_signinlist'");
    target.ll_signinlist = finder.castView(view, R.id.ll_signinlist, "field 'll_signinlist'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.circle_avatar = null;
    target.tv_name = null;
    target.tv_school = null;
    target.ll_signinlist = null;
  }
}
