/*
 * Looks up by id the seven views that the feelings detail screen shows, casts each to the type of
 * its target field and assigns it; unbind sets the same seven fields back to null. Every lookup is
 * required, so a missing id stops binding with an error that names the quoted field.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;

public class OfflineDetailFeelingsDetailActivity$$ViewBinder<T extends OfflineDetailFeelingsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_feelingstitle, "field 'tvFeelingstitle'");
    target.tvFeelingstitle = finder.castView(view, R.id.tv_feelingstitle, "field 'tvFeelingstitle'");
    view = finder.findRequiredView(source, R.id.feelings_avatar, "field 'feelingsAvatar'");
    // castView casts to the field's declared type, so the feelings_avatar view must be a
    // CircleImageView, or the cast fails with a message naming the field.
    target.feelingsAvatar = finder.castView(view, R.id.feelings_avatar, "field 'feelingsAvatar'");
    view = finder.findRequiredView(source, R.id.tv_feelingsname, "field 'tvFeelingsname'");
    target.tvFeelingsname = finder.castView(view, R.id.tv_feelingsname, "field 'tvFeelingsname'");
    view = finder.findRequiredView(source, R.id.tv_feelingstime, "field 'tvFeelingstime'");
    target.tvFeelingstime = finder.castView(view, R.id.tv_feelingstime, "field 'tvFeelingstime'");
    view = finder.findRequiredView(source, R.id.tv_feelingscontent, "field 'tvFeelingscontent'");
    target.tvFeelingscontent = finder.castView(view, R.id.tv_feelingscontent, "field 'tvFeelingscontent'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvFeelingstitle = null;
    target.feelingsAvatar = null;
    target.tvFeelingsname = null;
    target.tvFeelingstime = null;
    target.tvFeelingscontent = null;
  }
}
