/*
 * Binds the row views of the outer answer-list adapter's ViewHolder. bind looks up each of
 * thirteen ids in the inflated row and assigns the cast view to the matching holder field, and
 * unbind clears those same fields. The holder's constructor reaches bind through ButterKnife.bind,
 * so every field is set before getView touches it.
 */
package com.brabelio.tpw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AnswerStudentFragmentAdaper$ViewHolder$$ViewBinder<T extends AnswerStudentFragmentAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required. If the row layout lacks one, findRequiredView fails with the quoted
    // field name in its message, so removing or renaming an id breaks row creation instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.civ_top, "field 'civTop'");
    // castView casts to the field's declared type, so an id whose view is a different widget class
    // fails here.
    target.civTop = finder.castView(view, R.id.civ_top, "field 'civTop'");
    view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
    target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
    view = finder.findRequiredView(source, R.id.rl_iv, "field 'rlIv'");
    target.rlIv = finder.castView(view, R.id.rl_iv, "field 'rlIv'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.iv_vv, "field 'ivVv'");
    target.ivVv = finder.castView(view, R.id.iv_vv, "field 'ivVv'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
    target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
    view = finder.findRequiredView(source, R.id.iv_jubao, "field 'ivJubao'");
    target.ivJubao = finder.castView(view, R.id.iv_jubao, "field 'ivJubao'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_huida, "field 'ivHuida'");
    target.ivHuida = finder.castView(view, R.id.iv_huida, "field 'ivHuida'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_huida, "field 'rlHuida'");
    target.rlHuida = finder.castView(view, R.id.rl_huida, "field 'rlHuida'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the holder stops referencing the
    // row's views; the holder must be bound again before reuse.
    target.civTop = null;
    target.ivV = null;
    target.rlIv = null;
    target.tvTop = null;
    target.ivVv = null;
    target.tvDelete = null;
    target.tvBianji = null;
    target.ivJubao = null;
    target.tvContent = null;
    target.tvName = null;
    target.ivHuida = null;
    target.lv = null;
    target.rlHuida = null;
  }
}
