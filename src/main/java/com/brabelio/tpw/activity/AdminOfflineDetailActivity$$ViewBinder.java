/*
 * Connects the widgets of the inflated detail layout to the fields of AdminOfflineDetailActivity,
 * and later clears them. bind looks up each view by resource id through the ButterKnife finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same 23
 * fields back to null. Both methods write the target's fields directly, so those fields must stay
 * non-private and in this package.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound T lets one binder serve AdminOfflineDetailActivity or any subclass, since every field
 * write goes through T.
 */
public class AdminOfflineDetailActivity$$ViewBinder<T extends AdminOfflineDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines does a lookup and then a cast, reusing the single view local. If the layout
   * lacks any one of these ids, findRequiredView fails at that step. The whole bind then stops
   * instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the failure message; it has no effect on which view
    // is found.
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.iv_back, "field 'ivBack'");
    // castView converts the found View to the field's type, ImageView here. A view with this id of
    // an incompatible type fails at this cast.
    target.ivBack = finder.castView(view, com.brabelio.tpw.R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.brabelio.tpw.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, com.brabelio.tpw.R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, com.brabelio.tpw.R.id.tv_right, "field 'tvRight'");
    // Despite the iv prefix, iv_schedule, iv_code, iv_wenjuan and iv_ceyan are declared as
    // LinearLayout, and the cast follows the field type, not the name.
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.iv_schedule, "field 'iv_schedule'");
    target.iv_schedule = finder.castView(view, com.brabelio.tpw.R.id.iv_schedule, "field 'iv_schedule'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, com.brabelio.tpw.R.id.iv_code, "field 'iv_code'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.iv_wenjuan, "field 'iv_wenjuan'");
    target.iv_wenjuan = finder.castView(view, com.brabelio.tpw.R.id.iv_wenjuan, "field 'iv_wenjuan'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.iv_ceyan, "field 'iv_ceyan'");
    target.iv_ceyan = finder.castView(view, com.brabelio.tpw.R.id.iv_ceyan, "field 'iv_ceyan'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, com.brabelio.tpw.R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, com.brabelio.tpw.R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, com.brabelio.tpw.R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_xiane, "field 'tv_xiane'");
    target.tv_xiane = finder.castView(view, com.brabelio.tpw.R.id.tv_xiane, "field 'tv_xiane'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, com.brabelio.tpw.R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.rl_introduce, "field 'rl_introduce'");
    target.rl_introduce = finder.castView(view, com.brabelio.tpw.R.id.rl_introduce, "field 'rl_introduce'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.ll_introduce, "field 'll_introduce'");
    target.ll_introduce = finder.castView(view, com.brabelio.tpw.R.id.ll_introduce, "field 'll_introduce'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_introduce_single, "field 'tv_introduce_single'");
    target.tv_introduce_single = finder.castView(view, com.brabelio.tpw.R.id.tv_introduce_single, "field 'tv_introduce_single'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, com.brabelio.tpw.R.id.tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, com.brabelio.tpw.R.id.tv_introduce, "field 'tv_introduce'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.tv_close, "field 'tv_close'");
    target.tv_close = finder.castView(view, com.brabelio.tpw.R.id.tv_close, "field 'tv_close'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.ll_divide, "field 'll_divide'");
    target.ll_divide = finder.castView(view, com.brabelio.tpw.R.id.ll_divide, "field 'll_divide'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.ll_signin, "field 'll_signin'");
    target.ll_signin = finder.castView(view, com.brabelio.tpw.R.id.ll_signin, "field 'll_signin'");
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.ll_baodaolist, "field 'll_baodaolist'");
    target.ll_baodaolist = finder.castView(view, com.brabelio.tpw.R.id.ll_baodaolist, "field 'll_baodaolist'");
    // This is the only binding whose field name differs from its id spelling (llAdminQr for
    // ll_admin_qr); the message string uses the field name.
    view = finder.findRequiredView(source, com.brabelio.tpw.R.id.ll_admin_qr, "field 'llAdminQr'");
    target.llAdminQr = finder.castView(view, com.brabelio.tpw.R.id.ll_admin_qr, "field 'llAdminQr'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops referencing the
   * views. After this, any code touching these fields reads null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.iv_schedule = null;
    target.iv_code = null;
    target.iv_wenjuan = null;
    target.iv_ceyan = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_address = null;
    target.tv_xiane = null;
    target.tv_state = null;
    target.rl_introduce = null;
    target.ll_introduce = null;
    target.tv_introduce_single = null;
    target.tv_open = null;
    target.tv_introduce = null;
    target.tv_close = null;
    target.ll_divide = null;
    target.ll_signin = null;
    target.ll_baodaolist = null;
    target.llAdminQr = null;
  }
}
