/*
 * Fills the activity's annotated view fields from a layout and later clears them. bind looks up
 * each view id in the source through the ButterKnife finder, casts the view to the field's
 * declared type and stores it directly in the target's field. unbind sets those same fields back
 * to null. Both methods cover the same 25 fields, so a new bound field in the activity needs a
 * find-and-cast pair in bind and a null assignment in unbind.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it. Because it writes
 * the fields directly, they must stay non-private and in this package.
 */
public class TrainingNoticeActivity$$ViewBinder<T extends  TrainingNoticeActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls finds the view by id, then casts it to the field's type. The quoted text is
   * the label ButterKnife puts in the error it raises when a view is missing or has the wrong
   * type. A layout missing any of these ids stops binding at that point, and the fields bound
   * before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and its value matters only between a find and the cast
    // that follows it.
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
    view = finder.findRequiredView(source, R.id.iv_arrow1, "field 'ivArrow1'");

    target.ivArrow1 = finder.castView(view, R.id.iv_arrow1, "field 'ivArrow1'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");

    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");

    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.et_school, "field 'etSchool'");

    target.etSchool = finder.castView(view, R.id.et_school, "field 'etSchool'");
    view = finder.findRequiredView(source, R.id.rl_school, "field 'rlSchool'");

    target.rlSchool = finder.castView(view, R.id.rl_school, "field 'rlSchool'");
    view = finder.findRequiredView(source, R.id.iv_arrow5, "field 'ivArrow5'");

    target.ivArrow5 = finder.castView(view, R.id.iv_arrow5, "field 'ivArrow5'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");

    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.rl_subject, "field 'rlSubject'");

    target.rlSubject = finder.castView(view, R.id.rl_subject, "field 'rlSubject'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");

    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.iv_arrow2, "field 'ivArrow2'");

    target.ivArrow2 = finder.castView(view, R.id.iv_arrow2, "field 'ivArrow2'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");

    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");

    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.iv_arrow3, "field 'ivArrow3'");

    target.ivArrow3 = finder.castView(view, R.id.iv_arrow3, "field 'ivArrow3'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");

    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate'");

    target.rlDate = finder.castView(view, R.id.rl_date, "field 'rlDate'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");

    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");

    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.bt, "field 'bt'");

    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.et_nation, "field 'etNation'");

    target.etNation = finder.castView(view, R.id.et_nation, "field 'etNation'");
  }

  /**
   * Nulls every field in the same order they were bound, which drops the activity's references to
   * its views. Activity code that still runs after this call reads null, for example a network
   * callback touching rlAddress or tvSubject.
   */
  @Override public void unbind(T target) {

    target.ivTitleBg = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivArrow1 = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.etSchool = null;
    target.rlSchool = null;
    target.ivArrow5 = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.etName = null;
    target.ivArrow2 = null;
    target.tvSex = null;
    target.rlSex = null;
    target.ivArrow3 = null;
    target.tvDate = null;
    target.rlDate = null;
    target.etNumber = null;
    target.etPhone = null;
    target.bt = null;
    target.etNation = null;
  }
}
