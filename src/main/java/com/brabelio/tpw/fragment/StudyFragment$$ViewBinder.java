/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and later
 * detaches them. bind runs when onCreateView calls ButterKnife.bind(this, view). It looks up each
 * of the fourteen ids in the source view and casts it to the field's declared type. unbind sets
 * the same fourteen fields back to null when onDestroyView calls ButterKnife.unbind.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * The type parameter lets this binder serve StudyFragment or a subclass, because it only writes
 * fields that StudyFragment declares.
 */
public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ll_manage, "field 'llManage'");
    target.llManage = finder.castView(view, R.id.ll_manage, "field 'llManage'");
    view = finder.findRequiredView(source, R.id.fl_empty, "field 'flEmpty'");
    target.flEmpty = finder.castView(view, R.id.fl_empty, "field 'flEmpty'");
    view = finder.findRequiredView(source, R.id.vp1, "field 'vp1'");
    target.vp1 = finder.castView(view, R.id.vp1, "field 'vp1'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
  }

  /**
   * Clears exactly the fields that bind sets. After this, any fragment code that reads them sees
   * null, which is why a callback arriving later must check first, as refreshData does with
   * tabTitle.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.iv = null;
    target.tv = null;
    target.tabTitle = null;
    target.vp = null;
    target.tvAll = null;
    target.tvDelete = null;
    target.llManage = null;
    target.flEmpty = null;
    target.vp1 = null;
    target.ivLeft = null;
  }
}
