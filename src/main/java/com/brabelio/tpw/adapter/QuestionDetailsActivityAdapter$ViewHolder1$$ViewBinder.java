/*
 * Binds and releases the seventeen view fields of ViewHolder1, the holder the adapter uses for its
 * view type 0 question header row. bind resolves each id under source with a required lookup, then
 * casts the view to the field's type. unbind resets the same fields to null. Any id added to or
 * removed from ViewHolder1 or from its row layout has to be mirrored here, because each lookup is
 * required.
 */
package com.brabelio.tpw.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionDetailsActivityAdapter$ViewHolder1$$ViewBinder<T extends QuestionDetailsActivityAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id, or a view of the wrong class, stops binding at that lookup with an error
     * naming the quoted field, so the fields after it are never set. The order of the lookups only
     * decides which problem is reported first.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        // tv_all and ll_all are the "show all" control and its container, which the adapter shows
        // only for long question text.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // view1, view2 and viewDivider are plain View fields, so they take the found view directly
        // without castView.
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
        target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
        target.ivAttention = finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
        view = finder.findRequiredView(source, R.id.iv_attentionid, "field 'ivAttentionid'");
        target.ivAttentionid = finder.castView(view, R.id.iv_attentionid, "field 'ivAttentionid'");
        view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.viewDivider = view;
        view = finder.findRequiredView(source, R.id.tv_jubao, "field 'tvJubao'");
        target.tvJubao = finder.castView(view, R.id.tv_jubao, "field 'tvJubao'");
        view = finder.findRequiredView(source, R.id.rl_attention, "field 'rlAttention'");
        target.rlAttention = finder.castView(view, R.id.rl_attention, "field 'rlAttention'");
        view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete'");
        target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
        view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor'");
        target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
    }

    /**
     * Nulls every field bound above, dropping the holder's references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tv1 = null;
        target.tv2 = null;
        target.tvAll = null;
        target.llAll = null;
        target.tvName = null;
        target.view1 = null;
        target.tvAnswer = null;
        target.view2 = null;
        target.tvTime = null;
        target.ivAttention = null;
        target.ivAttentionid = null;
        target.viewDivider = null;
        target.tvJubao = null;
        target.rlAttention = null;
        target.rlDelete = null;
        target.tvDelete = null;
        target.tvEditor = null;
    }
}
