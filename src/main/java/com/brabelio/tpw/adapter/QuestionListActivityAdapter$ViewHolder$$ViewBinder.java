/*
 * Ties each view field of QuestionListActivityAdapter.ViewHolder to its view in a row layout and
 * clears them again, acting as ButterKnife's ViewBinder for that holder; bind has to run before
 * the holder's fields are read.
 */
package com.brabelio.tpw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionListActivityAdapter$ViewHolder$$ViewBinder<T extends QuestionListActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found by id in source, then cast to its declared type; the quoted text names
    // the field in the error raised when the id is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.civ_top, "field 'civTop'");
    target.civTop = finder.castView(view, R.id.civ_top, "field 'civTop'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.iv_jubao, "field 'ivJubao'");
    target.ivJubao = finder.castView(view, R.id.iv_jubao, "field 'ivJubao'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the holder drop its row's views.
    target.civTop = null;
    target.tvTop = null;
    target.ivJubao = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
