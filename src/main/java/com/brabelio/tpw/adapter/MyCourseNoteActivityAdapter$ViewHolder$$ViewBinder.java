/*
 * ButterKnife binder for a course-note row's ViewHolder: bind looks up nine child views by id and
 * assigns them to the holder's fields, and unbind sets every one back to null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class MyCourseNoteActivityAdapter$ViewHolder$$ViewBinder<T extends MyCourseNoteActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if the inflated note layout lacks that id;
   * castView then casts the view to the field's type, so a layout view of the wrong type fails
   * here rather than later when the adapter uses it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title0, "field 'tvTitle0'");
    target.tvTitle0 = finder.castView(view, R.id.tv_title0, "field 'tvTitle0'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    // The field named time is bound to R.id.time, the text that the adapter hides together with
    // the play icon when a note has no time.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor'");
    target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
  }

  /**
   * Clearing the fields drops the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.tvTitle0 = null;
    target.tvTitle = null;
    target.ivPlay = null;
    target.time = null;
    target.tvContent = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvDelete = null;
    target.tvEditor = null;
  }
}
