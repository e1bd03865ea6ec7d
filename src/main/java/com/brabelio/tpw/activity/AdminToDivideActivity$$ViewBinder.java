/*
 * Connects AdminToDivideActivity's nine view fields to the views of its inflated layout in bind,
 * and clears all nine again in unbind. Each field is looked up by its resource id with
 * findRequiredView, which fails instead of returning null when the layout lacks that id. castView
 * then casts the view to the field's declared type. The quoted field name only labels the error
 * message. bind has to run after the layout is in place.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * T is bounded by AdminToDivideActivity so the binder can assign that activity's package-private
 * fields directly, which is why it lives in the same package.
 */
public class AdminToDivideActivity$$ViewBinder<T extends AdminToDivideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    //noinspection unchecked
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    //noinspection unchecked
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    //noinspection unchecked
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    //noinspection unchecked
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    //noinspection unchecked
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    //noinspection unchecked
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    //noinspection unchecked
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    //noinspection unchecked
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    //noinspection unchecked
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the target keeps no
   * view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.iv = null;
    target.llTitle = null;
    target.lv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.rlSelect = null;
  }
}
