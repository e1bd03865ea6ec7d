/*
 * Wires the registration screen's view fields to their layout widgets and clears them again. bind
 * runs once per target: it looks up each of the seventeen ids in the source view hierarchy and
 * casts the result to the field's declared type. unbind sets the same seventeen fields back to
 * null, so the target no longer holds widget references. Both methods cover the same field set, so
 * a field added to one needs the matching line in the other.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class RegistActivity2$$ViewBinder<T extends com.brabelio.tpw.activity.RegistActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If an id is absent, findRequiredView fails with an error carrying the
   * quoted field description, so a layout missing any of these widgets stops binding at the first
   * gap instead of leaving a null field. Passing the id again to castView lets a type mismatch be
   * reported against the same widget.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_verification, "field 'etVerification'");
    target.etVerification = finder.castView(view, R.id.et_verification, "field 'etVerification'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'iv_phone_delete'");
    target.iv_phone_delete = finder.castView(view, R.id.iv_phone_delete, "field 'iv_phone_delete'");
  }

  /**
   * Releases every bound widget. After this the target's view fields are null, so code that
   * touches them later needs its own null check or must run before unbind.
   */
  @Override
  public void unbind(T target) {
    target.ivTitleBg = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.etPhone = null;
    target.etVerification = null;
    target.tv2 = null;
    target.etPassword = null;
    target.cb = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.etCode = null;
    target.ivCode = null;
    target.iv_phone_delete = null;
  }
}
