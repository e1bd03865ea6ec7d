/*
 * Binds and clears the five view fields of QuestionSessionAdapter.ViewHolder, reached through
 * ButterKnife.bind in the holder's constructor.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.RatioImageView;

public class QuestionSessionAdapter$ViewHolder$$ViewBinder<T extends QuestionSessionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so a row layout missing one stops binding. The field named view is a
   * plain View and takes the found view without castView, while the others are cast to their
   * declared types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.view = null;
    target.ivTop = null;
    target.tvTitle = null;
    target.tvAsk = null;
    target.tvTime = null;
  }
}
