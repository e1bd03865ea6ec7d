/*
 * Binds NoticeFragment's xlv field to the view with id xlv, failing if that view is missing, and
 * clears the field on unbind so the fragment drops its view reference.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
  }
}
