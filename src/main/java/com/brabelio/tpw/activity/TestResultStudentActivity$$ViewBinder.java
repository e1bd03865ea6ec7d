/*
 * Stores the nine views of the answer result screen into the fields of a
 * TestResultStudentActivity, and clears them again later. bind finds each view by its id in the
 * source and assigns it to the matching field. unbind sets all nine fields back to null. The
 * fields can therefore be used only between the two calls.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.GridViewInScrollView;

public class TestResultStudentActivity$$ViewBinder<T extends com.brabelio.tpw.activity.TestResultStudentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails for any id the layout lacks, and its message carries the quoted field
     * name, so a missing view shows up at bind time instead of as a null field later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_answer_again, "field 'tv_answer_again'");
        target.tv_answer_again = finder.castView(view, R.id.tv_answer_again, "field 'tv_answer_again'");
        view = finder.findRequiredView(source, R.id.view_zhanwei, "field 'view_zhanwei'");
        // This field is declared as a plain View, so the found view is stored without the cast
        // that the other fields go through.
        target.view_zhanwei = view;
        view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
        target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
        view = finder.findRequiredView(source, R.id.tv_question_sum, "field 'tv_question_sum'");
        target.tv_question_sum = finder.castView(view, R.id.tv_question_sum, "field 'tv_question_sum'");
        view = finder.findRequiredView(source, R.id.tv_answer_count, "field 'tv_answer_count'");
        target.tv_answer_count = finder.castView(view, R.id.tv_answer_count, "field 'tv_answer_count'");
        view = finder.findRequiredView(source, R.id.tv_right_answer, "field 'tv_right_answer'");
        target.tv_right_answer = finder.castView(view, R.id.tv_right_answer, "field 'tv_right_answer'");
        view = finder.findRequiredView(source, R.id.gridview_answersheet, "field 'gridview_answersheet'");
        target.gridview_answersheet = finder.castView(view, R.id.gridview_answersheet, "field 'gridview_answersheet'");
    }

    /**
     * Releases every bound view, including the spacer view_zhanwei, so the activity holds none of
     * them after unbinding.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tv_answer_again = null;
        target.view_zhanwei = null;
        target.tv_check = null;
        target.tv_question_sum = null;
        target.tv_answer_count = null;
        target.tv_right_answer = null;
        target.gridview_answersheet = null;
    }
}
