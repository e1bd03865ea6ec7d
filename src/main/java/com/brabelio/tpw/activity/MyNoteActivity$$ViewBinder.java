/*
 * Wires the views of MyNoteActivity's layout into its annotated fields and clears them again. bind
 * looks up each id in the source, casts the view to the field's widget type and stores it on the
 * target. unbind nulls the same eight fields so the activity stops holding the views after
 * release.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

@SuppressWarnings({"unchecked", "unused", "SimplifiableIfStatement"})
public class MyNoteActivity$$ViewBinder<T extends MyNoteActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each found view is cast and assigned
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error quoting the given field description when the id is
        // absent, so each of these ids must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.ll_manage, "field 'llManage'");
        target.llManage = (LinearLayout) finder.castView(view, R.id.ll_manage, "field 'llManage'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.lv = null;
        target.tvAll = null;
        target.tvDelete = null;
        target.llManage = null;
    }
}
