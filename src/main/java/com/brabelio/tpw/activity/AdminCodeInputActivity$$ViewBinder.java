/*
 * Binds the code-input screen's four view fields (back icon, title, code entry widget and confirm
 * button) to their layout ids, and nulls them on unbind.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CheckCodeEditText;

public class AdminCodeInputActivity$$ViewBinder<T extends AdminCodeInputActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each findRequiredView call fails with the quoted field description if the layout lacks
        // the id. A layout change that drops one of these views therefore surfaces at bind time
        // rather than later.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.checkcode_view, "field 'checkcode_view'");
        target.checkcode_view = finder.castView(view, R.id.checkcode_view, "field 'checkcode_view'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
        target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");

    }

    @Override
    public void unbind(T target) {

        target.ivBack = null;
        target.tvTitle = null;
        target.checkcode_view = null;
        target.tv_sure = null;

    }
}
