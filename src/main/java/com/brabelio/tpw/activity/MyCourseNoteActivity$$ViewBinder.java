/*
 * Binds the title-bar views and the pull-to-refresh list of a MyCourseNoteActivity. bind finds
 * each view by id, casts it to its field's type and assigns it. unbind sets each of the same
 * fields back to null, so the two methods must stay in step when a field is added or removed.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class MyCourseNoteActivity$$ViewBinder<T extends com.brabelio.tpw.activity.MyCourseNoteActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target,
                     Object source) {

        View view;

        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");

        target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");

        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");

        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");

        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");

        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");

        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");

        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");

        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");

        // castView casts to the declared type of xlv, so the view with id xlv must be an XListView
        // or binding fails.
        view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");

        target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    }

    @Override
    public void unbind(T target) {
        // These are the seven fields assigned in bind, cleared in the same order.
        target.ivTitleBg = null;

        target.ivBack = null;

        target.tvLeft = null;

        target.tvTitle = null;

        target.ivRight = null;

        target.tvRight = null;

        target.xlv = null;
    }
}
