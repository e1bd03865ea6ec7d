/*
 * Looks up the required views with ids lv and rl_empty in the source, casts each to its field's
 * type and stores them in lv and rlEmpty; unbind nulls both fields so the fragment no longer holds
 * the views.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class StudyOfflineTrainFragment$$ViewBinder<T extends StudyOfflineTrainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.rlEmpty = null;
  }
}
