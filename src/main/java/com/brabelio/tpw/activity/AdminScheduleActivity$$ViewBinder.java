/*
 * Looks up each of AdminScheduleActivity's five bound views in source by resource id, casts it to
 * the field's declared type and assigns it to target; unbind sets the same five fields back to
 * null.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminScheduleActivity$$ViewBinder<T extends AdminScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup goes through findRequiredView, so a layout without one of these ids stops
    // binding with an error naming the quoted field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_schedule, "field 'lvSchedule'");
    target.lvSchedule = finder.castView(view, R.id.lv_schedule, "field 'lvSchedule'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'");
    target.content_ll = finder.castView(view, R.id.content_ll, "field 'content_ll'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
    target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lvSchedule = null;
    target.content_ll = null;
    target.rl_nodata = null;
  }
}
