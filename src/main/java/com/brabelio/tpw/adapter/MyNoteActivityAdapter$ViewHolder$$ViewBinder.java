/*
 * Binds the ten widget fields of MyNoteActivityAdapter.ViewHolder to views found by id in a note
 * row, and clears them again on unbind. Each lookup goes through findRequiredView, so a missing id
 * fails with a message naming the field instead of leaving it null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class MyNoteActivityAdapter$ViewHolder$$ViewBinder<T extends MyNoteActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup: each id is first found as a plain View,
        // then cast to the field's declared type, so a wrong widget type in the layout is reported
        // against that field.
        View view;
        view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
        target.cb = finder.castView(view, R.id.cb, "field 'cb'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
        target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        // Snake-case layout ids map to camel-case fields here, so renaming either the id or the
        // field means changing both the id and the description string.
        view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor'");
        target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.ll_click, "field 'llClick'");
        target.llClick = finder.castView(view, R.id.ll_click, "field 'llClick'");
    }

    @Override
    public void unbind(T target) {
        // Sets every field bound above back to null, so the holder keeps no references to the
        // inflated row after unbind.
        target.cb = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.ll = null;
        target.ivEditor = null;
        target.ivDelete = null;
        target.llClick = null;
    }
}
