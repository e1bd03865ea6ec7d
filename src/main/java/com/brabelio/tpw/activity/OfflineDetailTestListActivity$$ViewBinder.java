/*
 * Binds the four views of the offline test list screen onto the activity's fields, and clears them
 * again on unbind. Each lookup goes through findRequiredView, so an id missing from the layout
 * fails at bind time with the quoted field name in the message.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class OfflineDetailTestListActivity$$ViewBinder<T extends com.brabelio.tpw.activity.OfflineDetailTestListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    // The list field is bound to the view id xlv_student, which the activity's layout
    // activity_student provides.
    view = finder.findRequiredView(source, R.id.xlv_student, "field 'xlvTestList'");
    target.xlvTestList = finder.<XListView>castView(view, R.id.xlv_student, "field 'xlvTestList'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.<RelativeLayout>castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once unbinding runs.
    target.ivBack = null;
    target.tvTitle = null;
    target.xlvTestList = null;
    target.rlNodata = null;
  }
}
