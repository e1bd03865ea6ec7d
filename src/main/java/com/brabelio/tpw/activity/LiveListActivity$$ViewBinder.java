/*
 * Binds and releases LiveListActivity's four view fields for ButterKnife: bind looks up each id in
 * the source view, requiring it to exist, and casts it into the matching field, while unbind sets
 * the same four fields back to null.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The list field xlvLiveList is bound to the id xlv_student, so the layout must contain a
        // view with that id.
        view = finder.findRequiredView(source, R.id.xlv_student, "field 'xlvLiveList'");
        target.xlvLiveList = finder.castView(view, R.id.xlv_student, "field 'xlvLiveList'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once ButterKnife unbinds
        // it.
        target.ivBack = null;
        target.tvTitle = null;
        target.xlvLiveList = null;
        target.rlNodata = null;
    }
}
