/*
 * Binds the view with id xlv from the given source into the fragment's xlv field, failing if the
 * view is missing, and clears that field again on unbind.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionSessionFragment$$ViewBinder<T extends QuestionSessionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
  }

  @Override
  public void unbind(T target) {
    target.xlv = null;
  }
}
