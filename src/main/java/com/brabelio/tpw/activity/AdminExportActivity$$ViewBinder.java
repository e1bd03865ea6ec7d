/*
 * Looks up each view the export screen declares, by resource id, and stores it in the matching
 * field of the target activity, casting it to that field's type. unbind clears the same thirteen
 * fields. bind must run after the layout is in place: every lookup uses ButterKnife's
 * findRequiredView, which fails when an id is absent, and the quoted field name is only used in
 * that failure's message.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminExportActivity$$ViewBinder<T extends com.brabelio.tpw.activity.AdminExportActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found first and then cast, so a missing
    // id and a wrong view type are reported as separate failures.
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
    // This lookup has no castView step because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.line_below_title_include, "field 'lineBelowTitleInclude'");
    target.lineBelowTitleInclude = view;
    // The tag flow layout found here is given its class tags later by the activity's bindData.
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.tv_daochu, "field 'tvDaochu'");
    target.tvDaochu = finder.castView(view, R.id.tv_daochu, "field 'tvDaochu'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.ll_time1, "field 'llTime1'");
    target.llTime1 = finder.castView(view, R.id.ll_time1, "field 'llTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.ll_time2, "field 'llTime2'");
    target.llTime2 = finder.castView(view, R.id.ll_time2, "field 'llTime2'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views once it is unbound, so bind
    // has to run again before the fields are used.
    target.ivTitleBg = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.lineBelowTitleInclude = null;
    target.idFlowlayout = null;
    target.tvDaochu = null;
    target.tvTime1 = null;
    target.llTime1 = null;
    target.tvTime2 = null;
    target.llTime2 = null;
  }
}
