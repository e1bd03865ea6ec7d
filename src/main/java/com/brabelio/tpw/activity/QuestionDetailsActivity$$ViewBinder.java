/*
 * Binds eight view fields of QuestionDetailsActivity from the layout and clears them again: bind
 * looks up each id in source and casts the result to the field's type, while unbind sets every
 * field it filled back to null. The quoted field names are passed along with each id so that
 * ButterKnife's error message for a missing or wrongly typed view names the field involved.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionDetailsActivity$$ViewBinder<T extends QuestionDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each id is looked up and cast before its field
        // is assigned, so the first missing view stops binding with the fields after it left
        // unset.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = (View) finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = (View) finder.findRequiredView(source, R.id.civ_top, "field 'civTop'");
        target.civTop = finder.castView(view, R.id.civ_top, "field 'civTop'");
        view = (View) finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
        view = (View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = (View) finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
        target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eight fields that bind assigned, so the activity keeps no view references
        // after unbinding.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvTitle1 = null;
        target.tvRight = null;
        target.civTop = null;
        target.tvTop = null;
        target.llTop = null;
        target.xlv = null;
    }
}
