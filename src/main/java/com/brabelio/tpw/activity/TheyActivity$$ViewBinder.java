/*
 * Connects each view field of TheyActivity to its view in the inflated layout, and releases them
 * again. bind looks up every view by its resource id in source, casts it to the field's declared
 * type and assigns it to the target. unbind sets the same nineteen fields back to null. bind must
 * run before the activity touches any of these fields, because nothing else in the code assigns
 * them.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * The type bound T lets one binder serve TheyActivity and any subclass, since it reaches the
 * fields through target.
 */
public class TheyActivity$$ViewBinder<T extends com.brabelio.tpw.activity.TheyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup because every view is assigned to its field straight
    // away.
    View view;
    // findRequiredView fails if the id is missing from source, and castView fails if the view has
    // the wrong type. The quoted string names the field in either error, so a layout change that
    // drops or retypes a view shows up at bind time.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_cir, "field 'ivCir'");
    target.ivCir = finder.castView(view, R.id.iv_cir, "field 'ivCir'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'");
    target.rlIcon = finder.castView(view, R.id.rl_icon, "field 'rlIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // The field is declared as a plain View, so no cast is needed and the view is assigned as
    // found.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.tv_fansnum, "field 'tvFansnum'");
    target.tvFansnum = finder.castView(view, R.id.tv_fansnum, "field 'tvFansnum'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.tv_attentionnum, "field 'tvAttentionnum'");
    target.tvAttentionnum = finder.castView(view, R.id.tv_attentionnum, "field 'tvAttentionnum'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
    target.ivAttention = finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
    view = finder.findRequiredView(source, R.id.ll_fan, "field 'llFan'");
    target.llFan = finder.castView(view, R.id.ll_fan, "field 'llFan'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
    target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
    view = finder.findRequiredView(source, R.id.iv_vv, "field 'ivVv'");
    target.ivVv = finder.castView(view, R.id.iv_vv, "field 'ivVv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the activity drop its views once unbinding happens; any field read
    // after this is null.
    target.ivBack = null;
    target.tvRight = null;
    target.ivCir = null;
    target.rlIcon = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvSchool = null;
    target.llAddress = null;
    target.view = null;
    target.tvFans = null;
    target.tvFansnum = null;
    target.tvAttention = null;
    target.tvAttentionnum = null;
    target.ivAttention = null;
    target.llFan = null;
    target.tabTitle = null;
    target.vp = null;
    target.ivV = null;
    target.ivVv = null;
  }
}
