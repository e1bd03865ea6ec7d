/*
 * Binds and unbinds five QRCodeActivity views by id. bind looks up each view through the finder
 * and casts it into the matching field, and unbind clears the same five fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails, naming the field, when the id is missing from the bound layout,
        // so every listed id must exist there.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.fl_my_container, "field 'flMyContainer'");
        target.flMyContainer = finder.castView(view, R.id.fl_my_container, "field 'flMyContainer'");
        view = finder.findRequiredView(source, R.id.tv_shouxie, "field 'tv_shouxie'");
        target.tv_shouxie = finder.castView(view, R.id.tv_shouxie, "field 'tv_shouxie'");

    }

    @Override
    public void unbind(T target) {

        // Clearing the fields releases the view references held by the target.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.flMyContainer = null;
        target.tv_shouxie = null;

    }
}
