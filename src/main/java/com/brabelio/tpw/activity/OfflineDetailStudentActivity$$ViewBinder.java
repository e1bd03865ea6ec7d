/*
 * Binds the four view fields of the student list screen from its layout, then clears them again.
 * bind finds each id through the finder, which requires the view to be present, and casts it to
 * the field's type. unbind nulls the same four fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class OfflineDetailStudentActivity$$ViewBinder<T extends OfflineDetailStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field, which the finder uses in its error when the
    // id is missing.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.xlv_student, "field 'xlvStudent'");
    target.xlvStudent = (XListView) finder.castView(view, R.id.xlv_student, "field 'xlvStudent'");
    view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are dropped; the views stay in the layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.xlvStudent = null;
    target.rlNodata = null;
  }
}
