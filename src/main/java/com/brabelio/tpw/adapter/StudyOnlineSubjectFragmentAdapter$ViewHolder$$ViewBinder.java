/*
 * Binds the online-subject row holder's eight view fields to a row layout and clears them again.
 * bind looks up each id with findRequiredView, which fails when the id is absent, then casts the
 * view to the field's declared type. unbind sets those same eight fields to null, so the holder no
 * longer refers to the views.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class StudyOnlineSubjectFragmentAdapter$ViewHolder$$ViewBinder<T extends StudyOnlineSubjectFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is only used in the error message when a view is
   * missing or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_pb, "field 'tvPb'");
    target.tvPb = finder.castView(view, R.id.tv_pb, "field 'tvPb'");
  }

  @Override public void unbind(T target) {
    target.cb = null;
    target.tv1 = null;
    target.pb = null;
    target.tv4 = null;
    target.ll = null;
    target.ivDelete = null;
    target.iv = null;
    target.tvPb = null;
  }
}
