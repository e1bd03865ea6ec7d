/*
 * Looks up all twenty-two views of the registration result screen in the source and stores each,
 * cast to its declared type, in the matching field of the target activity; unbind sets exactly
 * those twenty-two fields back to null. Adding or removing a bound view means changing both
 * methods together, or a field is left unset or keeps a stale view reference.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class RegistResultActivity$$ViewBinder<T extends RegistResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; findRequiredView throws when an id is missing, and the
    // quoted description names the field in that error, so every id here must exist in the layout
    // the target inflates.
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
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    // castView turns the found view into the field's declared type, here LinearLayout; a view of
    // an unrelated type under this id makes the bind throw instead of leaving a wrongly typed
    // field.
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.rl_school, "field 'rlSchool'");
    target.rlSchool = finder.castView(view, R.id.rl_school, "field 'rlSchool'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.rl_subject, "field 'rlSubject'");
    target.rlSubject = finder.castView(view, R.id.rl_subject, "field 'rlSubject'");
    // etName, etNumber, etPhone and etNation are declared as TextView in the activity, so any
    // TextView or subclass under these ids, such as an EditText, casts without error.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate'");
    target.rlDate = finder.castView(view, R.id.rl_date, "field 'rlDate'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    // bt must be a Button, because the activity styles it and gives it a click listener.
    view = finder.findRequiredView(source, R.id.bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.et_nation, "field 'etNation'");
    target.etNation = finder.castView(view, R.id.et_nation, "field 'etNation'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, though the order has no effect;
    // after this the activity must not touch any of them.
    target.ivTitleBg = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvSchool = null;
    target.rlSchool = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.etName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvDate = null;
    target.rlDate = null;
    target.etNumber = null;
    target.etPhone = null;
    target.tv1 = null;
    target.bt = null;
    target.etNation = null;
  }
}
