/*
 * Connects the related-courses screen's views to OfflineDetailCourseActivity's fields by id,
 * casting each view to the field's type; unbind clears all four.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class OfflineDetailCourseActivity$$ViewBinder<T extends OfflineDetailCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The list field xlvCourse is bound to the view with id xlv_student; renaming either side
    // means updating this pair.
    view = finder.findRequiredView(source, R.id.xlv_student, "field 'xlvCourse'");
    target.xlvCourse = finder.castView(view, R.id.xlv_student, "field 'xlvCourse'");
    // Lookup fails if rl_nodata is absent, so the layout must provide both the list and the
    // empty-state view.
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.xlvCourse = null;
    target.rlNodata = null;
  }
}
