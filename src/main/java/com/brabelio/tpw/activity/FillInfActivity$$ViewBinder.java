/*
 * Binds the FillInfActivity's layout views to its fields: for each resource id it finds the view
 * in the given source, casts it to the field's type and assigns it to the target. bind has to run
 * before the activity touches these fields, and unbind clears the same thirteen fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class FillInfActivity$$ViewBinder<T extends com.brabelio.tpw.activity.FillInfActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports a failure that names "field 'ivTitleBg'" when the source holds no
    // view with this id, so a layout lacking any of these ids stops binding at that line.
    final View view1 = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    // castView returns the view as the field's declared type, here ImageView, inferred from the
    // assignment target.
    target.ivTitleBg = finder.castView(view1, R.id.iv_title_bg, "field 'ivTitleBg'");
    final View view2 = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view2, R.id.iv_back, "field 'ivBack'");
    final View view3 = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view3, R.id.tv_left, "field 'tvLeft'");
    final View view4 = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view4, R.id.tv_title, "field 'tvTitle'");
    final View view5 = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view5, R.id.iv_right, "field 'ivRight'");
    final View view6 = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view6, R.id.tv_right, "field 'tvRight'");
    final View view7 = finder.findRequiredView(source, R.id.civ, "field 'civ'");
    target.civ = finder.castView(view7, R.id.civ, "field 'civ'");
    final View view8 = finder.findRequiredView(source, R.id.tv_iv, "field 'tvIv'");
    target.tvIv = finder.castView(view8, R.id.tv_iv, "field 'tvIv'");
    final View view9 = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view9, R.id.et_name, "field 'etName'");
    final View view10 = finder.findRequiredView(source, R.id.iv_male, "field 'ivMale'");
    target.ivMale = finder.castView(view10, R.id.iv_male, "field 'ivMale'");
    final View view11 = finder.findRequiredView(source, R.id.iv_lady, "field 'ivLady'");
    target.ivLady = finder.castView(view11, R.id.iv_lady, "field 'ivLady'");
    // The activity attaches its checked-change listener to rg in initView, which depends on this
    // assignment having happened first.
    final View view12 = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view12, R.id.rg, "field 'rg'");
    final View view13 = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view13, R.id.tv1, "field 'tv1'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field back to null drops the activity's references to its views; any
    // access to them after unbind sees null.
    target.ivTitleBg = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.civ = null;
    target.tvIv = null;
    target.etName = null;
    target.ivMale = null;
    target.ivLady = null;
    target.rg = null;
    target.tv1 = null;
  }
}
