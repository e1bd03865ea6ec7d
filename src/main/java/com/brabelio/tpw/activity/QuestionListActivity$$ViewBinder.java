/*
 * Connects the question-list screen's view fields to its inflated layout and releases them again.
 * bind runs twelve lookup-and-cast pairs. Each pair finds a view by its id in the source, casts it
 * to the type of the matching field on the target, and assigns it. unbind sets the same twelve
 * fields to null so the activity no longer holds the views.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.XListView.XListView;

/**
 * The bound T must be QuestionListActivity or a subclass, so the code can assign the activity's
 * package-visible fields directly.
 */
public class QuestionListActivity$$ViewBinder<T extends QuestionListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field through the quoted description, when an id is
        // absent from the layout. A renamed or removed view therefore fails at bind time instead
        // of leaving a null field. castView infers its result type from the field being assigned.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
        target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
        view = finder.findRequiredView(source, R.id.civ_top, "field 'civTop'");
        target.civTop = finder.castView(view, R.id.civ_top, "field 'civTop'");
        view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.rl_1, "field 'rl1'");
        target.rl1 = finder.castView(view, R.id.rl_1, "field 'rl1'");
        view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
        target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
        view = finder.findRequiredView(source, R.id.iv_ask, "field 'ivAsk'");
        target.ivAsk = finder.castView(view, R.id.iv_ask, "field 'ivAsk'");
        view = finder.findRequiredView(source, R.id.rl_2, "field 'rl2'");
        target.rl2 = finder.castView(view, R.id.rl_2, "field 'rl2'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, in the same order; a field added to bind needs
        // a matching line here.
        target.tvTitle = null;
        target.ivBack = null;
        target.tvTitle1 = null;
        target.tvRight = null;
        target.xlv = null;
        target.civTop = null;
        target.tvTop = null;
        target.llTop = null;
        target.rl1 = null;
        target.tvAsk = null;
        target.ivAsk = null;
        target.rl2 = null;
    }
}
