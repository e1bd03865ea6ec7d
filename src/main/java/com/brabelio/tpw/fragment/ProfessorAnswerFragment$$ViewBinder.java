/*
 * Connects a ProfessorAnswerFragment to its layout: bind looks up the required view with id lv and
 * casts it into the target's lv field, and unbind sets that field back to null.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class ProfessorAnswerFragment$$ViewBinder<T extends com.brabelio.tpw.fragment.ProfessorAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
  }
}
