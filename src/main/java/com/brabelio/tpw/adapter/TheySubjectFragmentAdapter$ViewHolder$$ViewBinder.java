/*
 * Binds the TheySubjectFragmentAdapter row holder's three view fields. bind looks up each required
 * id and casts it to the field type, failing when an id is absent, and unbind sets the same fields
 * back to null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class TheySubjectFragmentAdapter$ViewHolder$$ViewBinder<T extends TheySubjectFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
