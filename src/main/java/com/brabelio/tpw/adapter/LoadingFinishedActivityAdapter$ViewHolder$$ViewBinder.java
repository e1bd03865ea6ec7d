/*
 * Binds the six views of a finished-download row into a LoadingFinishedActivityAdapter.ViewHolder
 * and clears them again. bind requires each id to be found in source and cast to its field's type,
 * passing the quoted field name for the finder's error text. unbind nulls all six fields so the
 * holder drops its views. The ViewHolder constructor runs bind through ButterKnife.bind(this,
 * view).
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class LoadingFinishedActivityAdapter$ViewHolder$$ViewBinder<T extends LoadingFinishedActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.cb, "field 'cb'");
        target.cb = (CheckBox) finder.castView(view, R.id.cb, "field 'cb'");
        view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = (RelativeLayout) finder.castView(view, R.id.rl_content, "field 'rlContent'");
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    }

    /**
     * Clears the six fields that bind sets; both lists must stay in step when a view is added.
     */
    @Override
    public void unbind(T target) {
        target.cb = null;
        target.iv = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.rlContent = null;
        target.ivDelete = null;
    }
}
