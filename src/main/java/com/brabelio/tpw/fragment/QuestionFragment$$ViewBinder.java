/*
 * Connects a QuestionFragment to its layout: bind finds each of the four required views by id and
 * casts it into the matching field, and unbind sets all four fields back to null.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionFragment$$ViewBinder<T extends com.brabelio.tpw.fragment.QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup reports which binding was
    // missing.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tab_QuestionFragment_title, "field 'tabQuestionFragmentTitle'");
    target.tabQuestionFragmentTitle = finder.castView(view, R.id.tab_QuestionFragment_title, "field 'tabQuestionFragmentTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tabQuestionFragmentTitle = null;
    target.ivRight = null;
    target.vp = null;
  }
}
