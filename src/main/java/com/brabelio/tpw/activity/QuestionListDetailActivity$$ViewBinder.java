/*
 * Connects the question-detail screen's view fields to its inflated layout and releases them
 * again. bind runs eighteen lookup-and-cast pairs over the title bar, the question header, the
 * content, time and counter views, and the comment list. Each pair finds a view by id in the
 * source and casts it to the type of the matching target field. unbind nulls the same eighteen
 * fields so the activity stops holding views after it is unbound. Every id must exist in the
 * layout, because each lookup is a required one.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.NoScrollListView;

/**
 * T is restricted to QuestionListDetailActivity or a subclass, whose fields are package-visible so
 * this class can assign them.
 */
public class QuestionListDetailActivity$$ViewBinder<T extends QuestionListDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup names its field in the quoted description. That name appears in the
        // exception thrown when the id is missing from the layout, and in the one thrown when the
        // view cannot be cast to the field type.
        View view;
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
        // The target field civTop is declared as ImageView, so castView casts to ImageView here.
        // The layout view must be an ImageView or a subclass of it.
        view = finder.findRequiredView(source, R.id.civ_top, "field 'civTop'");
        target.civTop = finder.castView(view, R.id.civ_top, "field 'civTop'");
        view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
        target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
        view = finder.findRequiredView(source, R.id.iv_jubao, "field 'ivJubao'");
        target.ivJubao = finder.castView(view, R.id.iv_jubao, "field 'ivJubao'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
        target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
        view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
        target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
        view = finder.findRequiredView(source, R.id.iv_praise, "field 'ivPraise'");
        target.ivPraise = finder.castView(view, R.id.iv_praise, "field 'ivPraise'");
        // The comment list is cast to NoScrollListView to match the field that bindData later
        // gives an adapter.
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
        target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, in the same order; adding a field to bind needs
        // a matching null here.
        target.ivTitleBg = null;
        target.ivBack = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.civTop = null;
        target.tvTop = null;
        target.tvDelete = null;
        target.tvBianji = null;
        target.ivJubao = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvComment = null;
        target.ivComment = null;
        target.tvPraise = null;
        target.ivPraise = null;
        target.lvComment = null;
    }
}
