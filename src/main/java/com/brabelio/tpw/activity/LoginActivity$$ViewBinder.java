/*
 * Connects LoginActivity's annotated view fields to the views of its inflated layout, and later
 * lets go of them. bind looks up each view by resource id and casts it to the field's declared
 * type. unbind clears the same fields. So bind must run before the activity touches these fields,
 * and after unbind the activity holds none of them.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * Generic over T, so the same binder fills these fields for LoginActivity or any subclass of it.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from the source, findRequiredView throws, and the
   * quoted field description names the field in the error. A view dropped from the layout
   * therefore fails the whole bind instead of leaving one field null. castView checks that the
   * found view fits the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.ll_agree, "field 'll_agree'");
    target.ll_agree = finder.castView(view, R.id.ll_agree, "field 'll_agree'");
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'iv_phone_delete'");
    target.iv_phone_delete = finder.castView(view, R.id.iv_phone_delete, "field 'iv_phone_delete'");
    view = finder.findRequiredView(source, R.id.iv_pw_delete, "field 'iv_pw_delete'");
    target.iv_pw_delete = finder.castView(view, R.id.iv_pw_delete, "field 'iv_pw_delete'");
  }

  /**
   * Sets to null each of the fourteen fields that bind assigns, so no view references remain after
   * unbinding. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.ll_agree = null;
    target.iv_phone_delete = null;
    target.iv_pw_delete = null;
  }
}
