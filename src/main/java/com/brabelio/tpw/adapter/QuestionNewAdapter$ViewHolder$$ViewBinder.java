/*
 * Fills the nine view fields of QuestionNewAdapter.ViewHolder from a row layout and clears them
 * again. ButterKnife.bind, called in the holder's constructor, reaches bind here, and unbind drops
 * the same nine references.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionNewAdapter$ViewHolder$$ViewBinder<T extends QuestionNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout lacking any of these ids stops binding
   * with an error naming the field. castView then casts the found view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_jinghua, "field 'ivJinghua'");
    target.ivJinghua = finder.castView(view, R.id.iv_jinghua, "field 'ivJinghua'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.iv5, "field 'iv5'");
    target.iv5 = finder.castView(view, R.id.iv5, "field 'iv5'");
    view = finder.findRequiredView(source, R.id.tv_aso, "field 'tvAso'");
    target.tvAso = finder.castView(view, R.id.tv_aso, "field 'tvAso'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  /**
   * Sets every field that bind filled back to null, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivJinghua = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.tvAso = null;
    target.tvTime = null;
  }
}
