/*
 * Looks up each view that LoadingFinishedActivity marks with @Bind and writes it into the matching
 * package-access field, and nulls those fields again on unbind. The eleven ids are the same as for
 * the in-progress screen, because both activities inflate the same layout. Binding has to finish
 * before the activity reads any of these fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class LoadingFinishedActivity$$ViewBinder<T extends com.brabelio.tpw.activity.LoadingFinishedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the view is found by id in source and cast to the field's type. A missing id
   * makes the lookup fail with the quoted field name in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ll_manage, "field 'llManage'");
    target.llManage = finder.castView(view, R.id.ll_manage, "field 'llManage'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown'");
    target.llDown = finder.castView(view, R.id.ll_down, "field 'llDown'");
  }

  /**
   * Clears every field bind assigned, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.lv = null;
    target.pb = null;
    target.tv = null;
    target.tvAll = null;
    target.tvDelete = null;
    target.llManage = null;
    target.llDown = null;
  }
}
