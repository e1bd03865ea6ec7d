/*
 * Binds the five views of the comment posting screen onto the activity's fields and nulls them on
 * unbind. findRequiredView fails at bind time with the quoted field name when an id is missing
 * from the layout.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class OnlineDetailUpdateCommentActivity$$ViewBinder<T extends com.brabelio.tpw.activity.OnlineDetailUpdateCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    // The left and right text views become the screen's cancel and post buttons; the activity sets
    // their text, colour and listeners.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.<TextView>castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.<EditText>castView(view, R.id.edit_content, "field 'editContent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its view references after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.editContent = null;
  }
}
