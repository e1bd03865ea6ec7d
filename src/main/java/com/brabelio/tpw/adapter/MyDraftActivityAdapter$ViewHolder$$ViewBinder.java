/*
 * Connects each widget field of a MyDraftActivityAdapter row holder to its view in the inflated
 * row layout, and releases those references again. bind runs when the holder is built and must
 * come before the adapter touches any field; unbind sets every field back to null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class MyDraftActivityAdapter$ViewHolder$$ViewBinder<T extends MyDraftActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to the field's declared type; findRequiredView fails
   * when the id is absent, so the row layout must contain all seven views, and the description
   * string names the missing field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_jinghua, "field 'ivJinghua'");
    target.ivJinghua = finder.castView(view, R.id.iv_jinghua, "field 'ivJinghua'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.ll_click, "field 'llClick'");
    target.llClick = finder.castView(view, R.id.ll_click, "field 'llClick'");
  }

  /**
   * After this the holder's fields are null, so it must not be used for a row again until bind
   * runs.
   */
  @Override public void unbind(T target) {
    target.cb = null;
    target.tvTitle = null;
    target.ivJinghua = null;
    target.tvTime = null;
    target.ivEditor = null;
    target.ivDelete = null;
    target.llClick = null;
  }
}
