/*
 * Binds the fifteen views of the ScheduleDetailActivity layout to the matching fields of the
 * target, and clears them again. bind looks up each id in source through the finder and casts it
 * to the field's declared type before assigning it. unbind sets every one of those fields back to
 * null. The two divider lines are assigned as plain View without a cast, because their fields are
 * declared as View.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * T may be ScheduleDetailActivity or a subclass, so the same binder serves any activity that
 * inherits these fields.
 */
public class ScheduleDetailActivity$$ViewBinder<T extends ScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Holds each looked-up view only until it is assigned to its field, and is then reused for the
    // next id.
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // and castView uses the same text when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.schedule_signIn, "field 'schedule_signIn'");
    target.schedule_signIn = finder.castView(view, R.id.schedule_signIn, "field 'schedule_signIn'");
    view = finder.findRequiredView(source, R.id.schedule_tvTeacher_title, "field 'schedule_tvTeacher_title'");
    target.schedule_tvTeacher_title = finder.castView(view, R.id.schedule_tvTeacher_title, "field 'schedule_tvTeacher_title'");
    view = finder.findRequiredView(source, R.id.schedule_tvTeacher_ll, "field 'schedule_tvTeacher_ll'");
    target.schedule_tvTeacher_ll = finder.castView(view, R.id.schedule_tvTeacher_ll, "field 'schedule_tvTeacher_ll'");
    view = finder.findRequiredView(source, R.id.line_below_schedule_tvTeacher_ll, "field 'line_below_schedule_tvTeacher_ll'");
    // No cast is needed because the field's type is View, which is all this divider is used as.
    target.line_below_schedule_tvTeacher_ll = view;
    view = finder.findRequiredView(source, R.id.schedule_tvSource, "field 'schedule_tvSource'");
    target.schedule_tvSource = finder.castView(view, R.id.schedule_tvSource, "field 'schedule_tvSource'");
    view = finder.findRequiredView(source, R.id.schedule_tvSource_ll, "field 'schedule_tvSource_ll'");
    target.schedule_tvSource_ll = finder.castView(view, R.id.schedule_tvSource_ll, "field 'schedule_tvSource_ll'");
    view = finder.findRequiredView(source, R.id.line_below_schedule_tvSource_ll, "field 'line_below_schedule_tvSource_ll'");
    target.line_below_schedule_tvSource_ll = view;
    view = finder.findRequiredView(source, R.id.schedule_tvTitle, "field 'schedule_tvTitle'");
    target.schedule_tvTitle = finder.castView(view, R.id.schedule_tvTitle, "field 'schedule_tvTitle'");
    view = finder.findRequiredView(source, R.id.schedule_tvTime, "field 'schedule_tvTime'");
    target.schedule_tvTime = finder.castView(view, R.id.schedule_tvTime, "field 'schedule_tvTime'");
    view = finder.findRequiredView(source, R.id.below_schedule_tvTime, "field 'below_schedule_tvTime'");
    target.below_schedule_tvTime = finder.castView(view, R.id.below_schedule_tvTime, "field 'below_schedule_tvTime'");
    view = finder.findRequiredView(source, R.id.schedule_tvAddress, "field 'schedule_tvAddress'");
    target.schedule_tvAddress = finder.castView(view, R.id.schedule_tvAddress, "field 'schedule_tvAddress'");
    view = finder.findRequiredView(source, R.id.schedule_tvContent, "field 'schedule_tvContent'");
    target.schedule_tvContent = finder.castView(view, R.id.schedule_tvContent, "field 'schedule_tvContent'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the target stops referring to the old view tree
    // once unbinding is done.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.schedule_signIn = null;
    target.schedule_tvTeacher_title = null;
    target.schedule_tvTeacher_ll = null;
    target.line_below_schedule_tvTeacher_ll = null;
    target.schedule_tvSource = null;
    target.schedule_tvSource_ll = null;
    target.line_below_schedule_tvSource_ll = null;
    target.schedule_tvTitle = null;
    target.schedule_tvTime = null;
    target.below_schedule_tvTime = null;
    target.schedule_tvAddress = null;
    target.schedule_tvContent = null;
  }
}
