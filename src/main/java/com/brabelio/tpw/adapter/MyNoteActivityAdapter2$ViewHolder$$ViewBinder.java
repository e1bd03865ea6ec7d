/*
 * Binds the five widget fields of MyNoteActivityAdapter2.ViewHolder to views found by id in a row,
 * and nulls them again on unbind. Each lookup uses findRequiredView, so a missing id fails with a
 * message naming the field instead of leaving it null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class MyNoteActivityAdapter2$ViewHolder$$ViewBinder<T extends MyNoteActivityAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found as a plain View, then cast to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the holder keeps no view references.
        target.iv = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvCount = null;
        target.rlContent = null;
    }
}
