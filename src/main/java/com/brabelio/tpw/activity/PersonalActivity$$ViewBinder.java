/*
 * Attaches each view field of a PersonalActivity to its view in the layout and clears those fields
 * again. bind looks up each id in the source through the given finder, then casts the view to the
 * field's declared type. unbind sets the same twenty fields back to null. bind must run before the
 * activity reads any of these fields, and after unbind they are null again.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * Typed on PersonalActivity or a subclass so it can assign the package-private fields directly.
 */
public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is kept only through the cast into its
    // field.
    View view;
    // findRequiredView fails with an exception that quotes the field name when the id is absent,
    // so binding stops at that field and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id. tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id. tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id. et_name, "field 'etName'");
    // The cast goes to the declared field type, TextView for etName, so a view of an incompatible
    // class makes castView fail with the quoted name.
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rlArea'");
    target.rlArea = finder.castView(view, R.id.rl_area, "field 'rlArea'");
    view = finder.findRequiredView(source, R.id.et_school, "field 'etSchool'");
    target.etSchool = finder.castView(view, R.id.et_school, "field 'etSchool'");
    view = finder.findRequiredView(source, R.id.rl_school, "field 'rlSchool'");
    target.rlSchool = finder.castView(view, R.id.rl_school, "field 'rlSchool'");
    view = finder.findRequiredView(source, R.id.tv_professional, "field 'tvProfessional'");
    target.tvProfessional = finder.castView(view, R.id.tv_professional, "field 'tvProfessional'");
    view = finder.findRequiredView(source, R.id.rl_professional, "field 'rlProfessional'");
    // rlProfessional is declared as a LinearLayout, so the view under rl_professional has to be
    // one.
    target.rlProfessional = finder.castView(view, R.id.rl_professional, "field 'rlProfessional'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id. tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id. et_phone, "field 'etPhone'");
    // etPhone is the only EditText field, so its view must be an EditText or a subclass.
    target.etPhone = finder.castView(view, R.id. et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvName = null;
    target.etName = null;
    target.rlName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.rlArea = null;
    target.etSchool = null;
    target.rlSchool = null;
    target.tvProfessional = null;
    target.rlProfessional = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.rlPhone = null;
  }
}
