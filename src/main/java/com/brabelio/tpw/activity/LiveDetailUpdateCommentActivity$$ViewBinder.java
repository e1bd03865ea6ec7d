/*
 * Binds five fields of LiveDetailUpdateCommentActivity to views by id and nulls them on unbind.
 * These are the back image, title, left and right header texts and the comment input. Each view
 * must exist in the layout and is cast to its field's type.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class LiveDetailUpdateCommentActivity$$ViewBinder<T extends LiveDetailUpdateCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each required view by id, then casts it; the quoted text names the field that receives
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.edit_content, "field 'editContent'");
  }

  /**
   * Nulls the same five fields that bind() sets, so both lists must stay in step.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.editContent = null;
  }
}
