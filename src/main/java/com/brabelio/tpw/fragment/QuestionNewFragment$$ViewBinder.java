/*
 * Connects a QuestionNewFragment to its layout: bind looks up the required view with id xlv and
 * casts it into the target's xlv field, and unbind sets that field back to null.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionNewFragment$$ViewBinder<T extends com.brabelio.tpw.fragment.QuestionNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
  }

  @Override
  public void unbind(T target) {
    target.xlv = null;
  }
}
