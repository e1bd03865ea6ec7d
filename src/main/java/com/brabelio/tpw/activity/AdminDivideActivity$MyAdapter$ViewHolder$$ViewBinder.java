/*
 * Fills the row holder's single text field from the row layout's tv view and clears it on unbind.
 * ViewHolder's constructor triggers this through ButterKnife.bind.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminDivideActivity$MyAdapter$ViewHolder$$ViewBinder<T extends AdminDivideActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");

    }

    @Override
    public void unbind(T target) {

        target.tv = null;

    }
}
