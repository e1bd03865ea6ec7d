/*
 * Connects the activity's annotated view fields to the inflated layout. `bind` runs the same two
 * steps for each field. First it looks up the view by its resource id in `source` through the
 * finder. Then it casts the view to the field's declared type and stores it on the target.
 * `unbind` clears the same fields, so the activity drops its view references once it is unbound.
 * The string passed with each id names the field, for use in the finder's error text. Any view
 * added to the layout and annotated in the activity needs a matching pair of lines in both
 * methods.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

// Generated code from Butter Knife. Do not modify!
public class AdminSignInResultActivity$$ViewBinder<T extends com.brabelio.tpw.activity.AdminSignInResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every bound field of `target` from `source` with the same pattern. `findRequiredView`
   * fetches the view for the id and fails with the given field description when the layout lacks
   * it. `castView` then converts it to the field's type. The order of the lines does not matter,
   * because each field is assigned on its own.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the Java field, here `ivBack`, not the id `iv_back`. That makes
    // a missing-view error point at the field that could not be filled.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.editText_search, "field 'editText_search'");
    target.editText_search = finder.castView(view, R.id.editText_search, "field 'editText_search'");
    view = finder.findRequiredView(source, R.id.iv_search_delete, "field 'iv_search_delete'");
    target.iv_search_delete = finder.castView(view, R.id.iv_search_delete, "field 'iv_search_delete'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.rl_search_result, "field 'rl_search_result'");
    target.rl_search_result = finder.castView(view, R.id.rl_search_result, "field 'rl_search_result'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lv_search_result'");
    target.lv_search_result = finder.castView(view, R.id.lv_search_result, "field 'lv_search_result'");
    view = finder.findRequiredView(source, R.id.rl_search_nodata, "field 'rl_search_nodata'");
    target.rl_search_nodata = finder.castView(view, R.id.rl_search_nodata, "field 'rl_search_nodata'");
    view = finder.findRequiredView(source, R.id.rl_below_search, "field 'rl_below_search'");
    target.rl_below_search = finder.castView(view, R.id.rl_below_search, "field 'rl_below_search'");
    view = finder.findRequiredView(source, R.id.rl_below_ll_title, "field 'rl_below_ll_title'");
    target.rl_below_ll_title = finder.castView(view, R.id.rl_below_ll_title, "field 'rl_below_ll_title'");
    view = finder.findRequiredView(source, R.id.lv_course_time, "field 'lv_course_time'");
    target.lv_course_time = finder.castView(view, R.id.lv_course_time, "field 'lv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.ll_class_content, "field 'll_class_content'");
    target.ll_class_content = finder.castView(view, R.id.ll_class_content, "field 'll_class_content'");
    view = finder.findRequiredView(source, R.id.sum_rb, "field 'sumRb'");
    target.sumRb = finder.castView(view, R.id.sum_rb, "field 'sumRb'");
    view = finder.findRequiredView(source, R.id.sum_rl, "field 'sumRl'");
    target.sumRl = finder.castView(view, R.id.sum_rl, "field 'sumRl'");
    view = finder.findRequiredView(source, R.id.line_sum, "field 'line_sum'");
    // `line_sum`, `line_signin` and `line_unsignin` are declared as plain `View`, so they are
    // assigned without a cast. The activity reads their visibility to tell which tab is active.
    target.line_sum = view;
    view = finder.findRequiredView(source, R.id.signin_rb, "field 'signinRb'");
    target.signinRb = finder.castView(view, R.id.signin_rb, "field 'signinRb'");
    view = finder.findRequiredView(source, R.id.signin_rl, "field 'signinRl'");
    target.signinRl = finder.castView(view, R.id.signin_rl, "field 'signinRl'");
    view = finder.findRequiredView(source, R.id.line_signin, "field 'line_signin'");
    target.line_signin = view;
    view = finder.findRequiredView(source, R.id.unsignin_rb, "field 'unsigninRb'");
    target.unsigninRb = finder.castView(view, R.id.unsignin_rb, "field 'unsigninRb'");
    view = finder.findRequiredView(source, R.id.unsignin_rl, "field 'unsigninRl'");
    target.unsigninRl = finder.castView(view, R.id.unsignin_rl, "field 'unsigninRl'");
    view = finder.findRequiredView(source, R.id.line_unsignin, "field 'line_unsignin'");
    target.line_unsignin = view;
    view = finder.findRequiredView(source, R.id.xlistView_signinresult, "field 'xlistView_signinresult'");
    target.xlistView_signinresult = finder.castView(view, R.id.xlistView_signinresult, "field 'xlistView_signinresult'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.iv_onloading, "field 'iv_onloading'");
    target.iv_onloading = finder.castView(view, R.id.iv_onloading, "field 'iv_onloading'");
    view = finder.findRequiredView(source, R.id.tv_daochu, "field 'tv_daochu'");
    target.tv_daochu = finder.castView(view, R.id.tv_daochu, "field 'tv_daochu'");
  }

  /**
   * Sets each field that `bind` assigned back to null. The list has to mirror `bind` field for
   * field, or a view reference would outlive the unbind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tv_time = null;
    target.iv_search = null;
    target.tv_search = null;
    target.editText_search = null;
    target.iv_search_delete = null;
    target.ll_search = null;
    target.rl_search_result = null;
    target.lv_search_result = null;
    target.rl_search_nodata = null;
    target.rl_below_search = null;
    target.rl_below_ll_title = null;
    target.lv_course_time = null;
    target.tv_cancel = null;
    target.ll_class_content = null;
    target.sumRb = null;
    target.sumRl = null;
    target.line_sum = null;
    target.signinRb = null;
    target.signinRl = null;
    target.line_signin = null;
    target.unsigninRb = null;
    target.unsigninRl = null;
    target.line_unsignin = null;
    target.xlistView_signinresult = null;
    target.rlNodata = null;
    target.iv_onloading = null;
    target.tv_daochu = null;
  }
}
