/*
 * Fills the view fields of an AdminReportResultActivity from its layout and clears them again,
 * following the ButterKnife ViewBinder contract. bind resolves each resource id against the
 * source, casts the found view to the type of the matching field and stores it. unbind sets those
 * same fourteen fields back to null. Both methods must stay in step with the @Bind annotations on
 * the activity.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminReportResultActivity$$ViewBinder<T extends AdminReportResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.circle_avatar, "field 'circle_avatar'");
    target.circle_avatar = finder.castView(view, R.id.circle_avatar, "field 'circle_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tv_class'");
    target.tv_class = finder.castView(view, R.id.tv_class, "field 'tv_class'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_minzu, "field 'tv_minzu'");
    target.tv_minzu = finder.castView(view, R.id.tv_minzu, "field 'tv_minzu'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_zhiwu, "field 'tv_zhiwu'");
    target.tv_zhiwu = finder.castView(view, R.id.tv_zhiwu, "field 'tv_zhiwu'");
    view = finder.findRequiredView(source, R.id.tv_saoma, "field 'tv_saoma'");
    target.tv_saoma = finder.castView(view, R.id.tv_saoma, "field 'tv_saoma'");
    view = finder.findRequiredView(source, R.id.tv_fenban, "field 'tv_fenban'");
    target.tv_fenban = finder.castView(view, R.id.tv_fenban, "field 'tv_fenban'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.circle_avatar = null;
    target.tv_name = null;
    target.tv_class = null;
    target.tv_phone = null;
    target.tv_sex = null;
    target.tv_minzu = null;
    target.tv_date = null;
    target.tv_address = null;
    target.tv_school = null;
    target.tv_zhiwu = null;
    target.tv_saoma = null;
    target.tv_fenban = null;
  }
}
