/*
 * Wires the password-change screen's six view fields to their layout views and clears them again,
 * following the ButterKnife view binder contract. bind runs once the layout exists, looking each
 * id up in source and casting it into the matching field of target, and unbind reverses that so
 * the activity no longer references its views.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminChangePasswordActivity$$ViewBinder<T extends AdminChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One view variable is reused for every lookup. The description string passed to both
        // calls is what ButterKnife puts in its error when an id is missing or the view has the
        // wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
        view = finder.findRequiredView(source, R.id.explain_tv1, "field 'explain_tv1'");
        target.explain_tv1 = finder.castView(view, R.id.explain_tv1, "field 'explain_tv1'");

        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_password_again, "field 'et_password_again'");
        target.et_password_again = finder.castView(view, R.id.et_password_again, "field 'et_password_again'");

    }

    @Override
    public void unbind(T target) {

        target.ivBack = null;
        target.tvTitle = null;
        target.tv_next = null;
        target.explain_tv1 = null;
        target.et_password = null;
        target.et_password_again = null;

    }
}
