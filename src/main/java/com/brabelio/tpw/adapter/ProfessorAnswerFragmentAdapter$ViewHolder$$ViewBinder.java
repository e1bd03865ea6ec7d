/*
 * Wires the four views of one answer row into a ProfessorAnswerFragmentAdapter.ViewHolder and
 * clears them again. bind looks up each view by id in source, casts it to the field's type and
 * assigns it. findRequiredView fails with the quoted field description when an id is absent.
 * unbind nulls the same four fields so the holder drops its view references.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;

public class ProfessorAnswerFragmentAdapter$ViewHolder$$ViewBinder<T extends ProfessorAnswerFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ, "field 'civ'");
    target.civ = finder.castView(view, R.id.civ, "field 'civ'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
  }

  @Override public void unbind(T target) {
    target.civ = null;
    target.tvName = null;
    target.tvAsk = null;
    target.tvAnswer = null;
  }
}
