/*
 * Binds and releases the fifteen view fields of ViewHolder2, the holder behind each answer row
 * (view type 1) of the adapter. bind finds every id under source as a required view and casts it
 * to the field's type. unbind sets the same fields back to null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionDetailsActivityAdapter$ViewHolder2$$ViewBinder<T extends QuestionDetailsActivityAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding stops with an error at the first id that is missing from the answer row, or whose
     * view does not fit the field's class. lv_comment has to resolve to the nested list type the
     * holder declares, because the adapter gives that list its own adapter for replies.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_top, "field 'civTop'");
        target.civTop = finder.castView(view, R.id.civ_top, "field 'civTop'");
        view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
        target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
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
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
        target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
        // viewDivider is a plain View field, so it is stored without castView.
        view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.viewDivider = view;
        view = finder.findRequiredView(source, R.id.iv_jubao, "field 'ivJubao'");
        target.ivJubao = finder.castView(view, R.id.iv_jubao, "field 'ivJubao'");
        view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
        target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
        // The iv_vv id is stored in ivVV here, matching ViewHolder2's spelling, while ViewHolder's
        // binder stores the same id in ivVv. The field name written here must match the holder
        // this binder targets.
        view = finder.findRequiredView(source, R.id.iv_vv, "field 'ivVV'");
        target.ivVV = finder.castView(view, R.id.iv_vv, "field 'ivVV'");
    }

    /**
     * Clears every field set in bind, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.civTop = null;
        target.tvTop = null;
        target.tvDelete = null;
        target.tvBianji = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvComment = null;
        target.ivComment = null;
        target.tvPraise = null;
        target.ivPraise = null;
        target.lvComment = null;
        target.viewDivider = null;
        target.ivJubao = null;
        target.ivV = null;
        target.ivVV = null;
    }
}
