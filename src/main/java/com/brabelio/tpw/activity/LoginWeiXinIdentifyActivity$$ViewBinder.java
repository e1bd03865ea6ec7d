/*
 * Binds the four view fields of the identity screen and sends taps on the right-hand text and the
 * verify button to onViewClicked. Each required view is looked up by id and cast to its field
 * type, and the two clickable views get a DebouncingOnClickListener that forwards to the same
 * method. unbind sets the fields to null but leaves the listeners attached to the views.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabelio.tpw.R;

public class LoginWeiXinIdentifyActivity$$ViewBinder<T extends LoginWeiXinIdentifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The description names both the field and the method, so the error for a missing view
        // covers both bindings.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.identify_btn, "field 'identifyBtn' and method 'onViewClicked'");
        target.identifyBtn = finder.castView(view, R.id.identify_btn, "field 'identifyBtn'");
        // The same handler serves both views; onViewClicked tells them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvRight = null;
        target.identifyBtn = null;
        target.tvTitle = null;
    }
}
