/*
 * Stores the seven views of the test ranking screen into the fields of a TestResultActivity, and
 * clears them again later. bind looks up each view by its id in the given source, casts it to the
 * field's declared type and assigns it. unbind sets the same fields back to null. The fields can
 * therefore be used only between a bind call and the matching unbind.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class TestResultActivity$$ViewBinder<T extends TestResultActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails
     * here instead of leaving a null field. The quoted string names the field in that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.title_tvTest, "field 'title_tvTest'");
        target.title_tvTest = finder.castView(view, R.id.title_tvTest, "field 'title_tvTest'");
        view = finder.findRequiredView(source, R.id.score_tvTest, "field 'score_tvTest'");
        target.score_tvTest = finder.castView(view, R.id.score_tvTest, "field 'score_tvTest'");
        view = finder.findRequiredView(source, R.id.count_tvTest, "field 'count_tvTest'");
        target.count_tvTest = finder.castView(view, R.id.count_tvTest, "field 'count_tvTest'");
        view = finder.findRequiredView(source, R.id.xlistView_testresult, "field 'xlistView_testresult'");
        target.xlistView_testresult = finder.castView(view, R.id.xlistView_testresult, "field 'xlistView_testresult'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    }

    /**
     * Drops all seven view references, so the activity no longer holds them after unbinding.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.title_tvTest = null;
        target.score_tvTest = null;
        target.count_tvTest = null;
        target.xlistView_testresult = null;
        target.rlNodata = null;
    }
}
