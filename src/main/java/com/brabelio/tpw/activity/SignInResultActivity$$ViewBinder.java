/*
 * Binds the sign-in statistics screen's views to the activity's fields and clears them again. bind
 * finds each required view by id in the source through the ButterKnife Finder, casts it to the
 * field's declared type and assigns it. unbind nulls the same sixteen fields. The activity's tab
 * switching and list filtering read these fields, so bind must run before the activity uses them.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class SignInResultActivity$$ViewBinder<T extends SignInResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing from the layout, and the quoted
    // field name is used in that message. A layout without any one of these ids therefore fails at
    // bind time, not later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.teacher_tv, "field 'teacher_tv'");
    target.teacher_tv = finder.castView(view, R.id.teacher_tv, "field 'teacher_tv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'");
    target.address_tv = finder.castView(view, R.id.address_tv, "field 'address_tv'");
    view = finder.findRequiredView(source, R.id.sum_rb, "field 'sumRb'");
    target.sumRb = finder.castView(view, R.id.sum_rb, "field 'sumRb'");
    view = finder.findRequiredView(source, R.id.sum_rl, "field 'sumRl'");
    target.sumRl = finder.castView(view, R.id.sum_rl, "field 'sumRl'");
    view = finder.findRequiredView(source, R.id.line_sum, "field 'line_sum'");
    // line_sum is declared as a plain View, so no cast is needed. The same holds for line_signin
    // and line_unsignin below.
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
  }

  @Override public void unbind(T target) {
    // Each field assigned in bind is cleared here, so the activity no longer holds its views after
    // unbinding. When a view is added to or removed from bind, change this list to match.
    target.ivBack = null;
    target.tvTitle = null;
    target.time_tv = null;
    target.name_tv = null;
    target.teacher_tv = null;
    target.address_tv = null;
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
  }
}
