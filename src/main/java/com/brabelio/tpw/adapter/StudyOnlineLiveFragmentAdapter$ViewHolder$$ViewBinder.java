/*
 * Connects the adapter's row holder to its row layout. bind looks up each of the eight views by
 * resource id within the source, casts it and stores it in the matching holder field. unbind sets
 * those same eight fields back to null. bind has to run on an inflated row before any holder field
 * is read.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class StudyOnlineLiveFragmentAdapter$ViewHolder$$ViewBinder<T extends StudyOnlineLiveFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views, so the holder no longer
   * keeps that view hierarchy reachable.
   */
  @Override public void unbind(T target) {
    target.cb = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ll = null;
    target.ivDelete = null;
    target.iv = null;
    target.tvState = null;
  }
}
