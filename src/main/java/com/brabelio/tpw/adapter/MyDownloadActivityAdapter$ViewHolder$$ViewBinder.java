/*
 * Connects the adapter's row holder to the views of one inflated row layout. bind looks up nine
 * views by resource id and stores each, cast to the field's type, in the matching holder field;
 * unbind clears the same fields. ButterKnife.bind calls bind from the holder's constructor, so
 * every field is set before the adapter reads it.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class MyDownloadActivityAdapter$ViewHolder$$ViewBinder<T extends MyDownloadActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of these ids makes ButterKnife fail
   * with the quoted field description instead of leaving a null field. Both row layouts the
   * adapter inflates use this holder, so both must contain all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_v, "field 'tv_v'");
    target.tv_v = finder.castView(view, R.id.tv_v, "field 'tv_v'");
  }

  /**
   * Clears exactly the fields that bind set, which drops the holder's references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.cb = null;
    target.iv = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.pb = null;
    target.tvState = null;
    target.rlContent = null;
    target.ivDelete = null;
    target.tv_v = null;
  }
}
