/*
 * Binds the nine views of a downloading-list row into a LoadingActivityAdapter.ViewHolder and
 * clears them again. bind looks up each id in source through the finder, which requires the view
 * to be present, then casts it to the field's type. The quoted field name is passed along for the
 * finder's error text when a view is missing or has the wrong type. unbind sets every bound field
 * back to null so the holder drops its views. ViewHolder's constructor reaches bind through
 * ButterKnife.bind(this, view).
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

public class LoadingActivityAdapter$ViewHolder$$ViewBinder<T extends LoadingActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cb, "field 'cb'");
        target.cb = (CheckBox) finder.castView(view, R.id.cb, "field 'cb'");
        view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
        view = (View) finder.findRequiredView(source, R.id.iv_start, "field 'ivStart'");
        target.ivStart = (ImageView) finder.castView(view, R.id.iv_start, "field 'ivStart'");
        view = (View) finder.findRequiredView(source, R.id.rl_iv, "field 'rlIv'");
        target.rlIv = (RelativeLayout) finder.castView(view, R.id.rl_iv, "field 'rlIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = (ProgressBar) finder.castView(view, R.id.pb, "field 'pb'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = (View) finder.findRequiredView(source, R.id.tv_v, "field 'tvV'");
        target.tvV = (TextView) finder.castView(view, R.id.tv_v, "field 'tvV'");
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    }

    /**
     * Nulls the same nine fields that bind sets, in the same order; a field added to bind needs a
     * matching line here.
     */
    @Override
    public void unbind(T target) {
        target.cb = null;
        target.iv = null;
        target.ivStart = null;
        target.rlIv = null;
        target.tvTitle = null;
        target.pb = null;
        target.tvState = null;
        target.tvV = null;
        target.ivDelete = null;
    }
}
