/*
 * Binds the views of AnswerOrReplayActivity's layout into the activity's annotated fields, and
 * clears them again. bind looks up each id in the source through the ButterKnife Finder, then
 * casts the view to the declared type of its field. unbind sets the same 22 fields back to null.
 * Every lookup uses findRequiredView, so whichever layout the activity inflates must contain all
 * of these ids. A view that is not listed here, such as tv_right1, has to be found by hand in the
 * activity.
 */
package com.brabelio.tpw.activity;

import com.brabelio.tpw.R;

public class AnswerOrReplayActivity$$ViewBinder<T extends com.brabelio.tpw.activity.AnswerOrReplayActivity> implements butterknife.ButterKnife.ViewBinder<T> { public AnswerOrReplayActivity$$ViewBinder() { }

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
    target.llImage = finder.<android.widget.LinearLayout>castView(view, R.id.ll_image, "field 'llImage'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.<android.widget.TextView>castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<android.widget.TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.<android.widget.TextView>castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.<android.widget.ImageView>castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.<android.widget.ImageView>castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.<android.widget.EditText>castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.<android.widget.LinearLayout>castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.<android.widget.ImageView>castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.sb_play, "field 'sbPlay'");
    target.sbPlay = finder.<android.widget.SeekBar>castView(view, R.id.sb_play, "field 'sbPlay'");
    view = finder.findRequiredView(source, R.id.iv_stop, "field 'ivStop'");
    target.ivStop = finder.<android.widget.ImageView>castView(view, R.id.iv_stop, "field 'ivStop'");
    view = finder.findRequiredView(source, R.id.ll_player, "field 'llPlayer'");
    target.llPlayer = finder.<android.widget.LinearLayout>castView(view, R.id.ll_player, "field 'llPlayer'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.<android.widget.EditText>castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.iv_recordstart, "field 'ivRecordstart'");
    target.ivRecordstart = finder.<android.widget.ImageView>castView(view, R.id.iv_recordstart, "field 'ivRecordstart'");
    view = finder.findRequiredView(source, R.id.tv_recordtime, "field 'tvRecordtime'");
    target.tvRecordtime = finder.<android.widget.TextView>castView(view, R.id.tv_recordtime, "field 'tvRecordtime'");
    view = finder.findRequiredView(source, R.id.tv_recordfinish, "field 'tvRecordfinish'");
    target.tvRecordfinish = finder.<android.widget.TextView>castView(view, R.id.tv_recordfinish, "field 'tvRecordfinish'");
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.<android.widget.LinearLayout>castView(view, R.id.ll_record, "field 'llRecord'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.<android.widget.TextView>castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.<android.widget.TextView>castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.<android.widget.TextView>castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.<android.widget.TextView>castView(view, R.id.tv_2, "field 'tv2'");
    // The only binding to a view type from a library rather than android.widget. Its field name,
    // recordingView, is not derived from the id 'recording', so the description string names the
    // field explicitly.
    view = finder.findRequiredView(source, R.id.recording, "field 'recordingView'");
    target.recordingView = finder.<com.haozhang.lib.AnimatedRecordingView>castView(view, R.id.recording, "field 'recordingView'");
  }

  @Override
  public void unbind(T target) {
    target.llImage = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivVoice = null;
    target.etTitle = null;
    target.llTitle = null;
    target.ivPlay = null;
    target.sbPlay = null;
    target.ivStop = null;
    target.llPlayer = null;
    target.etContent = null;
    target.ivRecordstart = null;
    target.tvRecordtime = null;
    target.tvRecordfinish = null;
    target.llRecord = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.recordingView = null;
  }
}
