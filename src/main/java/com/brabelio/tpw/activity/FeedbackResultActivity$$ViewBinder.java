/*
 * Binds the activity's eight view fields to the views found by id in the given source, and clears
 * them again. bind looks up each id with findRequiredView, which carries the field description for
 * its error text, and then castView turns the view into the field's declared type. unbind sets the
 * same eight fields back to null, so the activity stops holding the views. bind must run before
 * the activity reads these fields, and the ids here must match the @Bind annotations in the
 * activity.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class FeedbackResultActivity$$ViewBinder<T extends FeedbackResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of calls finds and casts one view before
    // the next id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.feedback_name_tv, "field 'feedback_name_tv'");
    target.feedback_name_tv = finder.castView(view, R.id.feedback_name_tv, "field 'feedback_name_tv'");
    view = finder.findRequiredView(source, R.id.feedback_count_tv, "field 'feedback_count_tv'");
    target.feedback_count_tv = finder.castView(view, R.id.feedback_count_tv, "field 'feedback_count_tv'");
    view = finder.findRequiredView(source, R.id.feedback_time_tv, "field 'feedback_time_tv'");
    target.feedback_time_tv = finder.castView(view, R.id.feedback_time_tv, "field 'feedback_time_tv'");
    view = finder.findRequiredView(source, R.id.feedback_yangben_tv, "field 'feedback_yangben_tv'");
    target.feedback_yangben_tv = finder.castView(view, R.id.feedback_yangben_tv, "field 'feedback_yangben_tv'");
    view = finder.findRequiredView(source, R.id.xlistView_feedbackresult, "field 'xlistView_feedbackresult'");
    target.xlistView_feedbackresult = finder.castView(view, R.id.xlistView_feedbackresult, "field 'xlistView_feedbackresult'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.feedback_name_tv = null;
    target.feedback_count_tv = null;
    target.feedback_time_tv = null;
    target.feedback_yangben_tv = null;
    target.xlistView_feedbackresult = null;
    target.rlNodata = null;
  }
}
