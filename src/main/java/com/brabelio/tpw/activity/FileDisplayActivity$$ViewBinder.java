/*
 * Connects FileDisplayActivity's three @Bind fields to layout views when ButterKnife.bind runs.
 * findRequiredView fails with the field name if an id is missing, and castView casts each view to
 * the field's type. unbind sets every field to null again.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class FileDisplayActivity$$ViewBinder<T extends FileDisplayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");

    }

    @Override
    public void unbind(T target) {

        target.ivBack = null;
        target.tvTitle = null;
        target.tv_content = null;

    }
}
