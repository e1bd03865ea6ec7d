/*
 * Binds OfflineDetailScheduleActivity's back button, title, day list, horizontal class strip, its
 * tab container and no-data layout by id through ButterKnife's Finder, and nulls them on unbind.
 * Each lookup uses findRequiredView, which fails with the quoted field description when a view is
 * missing, so the schedule layout must hold all six ids.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class OfflineDetailScheduleActivity$$ViewBinder<T extends OfflineDetailScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_schedule, "field 'lvSchedule'");
    target.lvSchedule = finder.castView(view, R.id.lv_schedule, "field 'lvSchedule'");
    view = finder.findRequiredView(source, R.id.horiscroll, "field 'horiscroll'");
    target.horiscroll = finder.castView(view, R.id.horiscroll, "field 'horiscroll'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'");
    target.content_ll = finder.castView(view, R.id.content_ll, "field 'content_ll'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
    target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
  }

  /**
   * Clears all six references so the activity no longer holds its views after unbind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvSchedule = null;
    target.horiscroll = null;
    target.content_ll = null;
    target.rl_nodata = null;
  }
}
