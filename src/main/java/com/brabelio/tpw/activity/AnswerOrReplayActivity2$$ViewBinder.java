/*
 * Connects each view field of AnswerOrReplayActivity2 to the widget with the matching id in its
 * layout, and clears those fields again when the screen is torn down. bind looks up each id in the
 * source with findRequiredView, then casts the view to the field's type with castView. unbind sets
 * the same 22 fields to null, so both methods must list the same fields, and any field added to
 * the activity needs a line in each.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.haozhang.lib.AnimatedRecordingView;

/**
 * Typed on the activity so it can assign its package-private view fields directly; it lives in the
 * same package for that reason.
 */
public class AnswerOrReplayActivity2$$ViewBinder<T extends com.brabelio.tpw.activity.AnswerOrReplayActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids makes findRequiredView fail. The
   * quoted field name is there to identify the field in that failure, not to look it up.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for every lookup, because the next line only needs it long enough
    // to cast and store the view.
    View view;
    // The id, the field and the text in the message must agree. A cast to the wrong widget type
    // fails here at bind time rather than later when the field is first used.
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.sb_play, "field 'sbPlay'");
    target.sbPlay = finder.castView(view, R.id.sb_play, "field 'sbPlay'");
    view = finder.findRequiredView(source, R.id.iv_stop, "field 'ivStop'");
    target.ivStop = finder.castView(view, R.id.iv_stop, "field 'ivStop'");
    view = finder.findRequiredView(source, R.id.ll_player, "field 'llPlayer'");
    target.llPlayer = finder.castView(view, R.id.ll_player, "field 'llPlayer'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.iv_recordstart, "field 'ivRecordstart'");
    target.ivRecordstart = finder.castView(view, R.id.iv_recordstart, "field 'ivRecordstart'");
    view = finder.findRequiredView(source, R.id.tv_recordtime, "field 'tvRecordtime'");
    target.tvRecordtime = finder.castView(view, R.id.tv_recordtime, "field 'tvRecordtime'");
    view = finder.findRequiredView(source, R.id.tv_recordfinish, "field 'tvRecordfinish'");
    target.tvRecordfinish = finder.castView(view, R.id.tv_recordfinish, "field 'tvRecordfinish'");
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = finder.castView(view, R.id.ll_record, "field 'llRecord'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    // The id recording maps to recordingView, not to a field of the same name, so the field name
    // and the id do not always line up the way they do above.
    view = finder.findRequiredView(source, R.id.recording, "field 'recordingView'");
    target.recordingView = finder.castView(view, R.id.recording, "field 'recordingView'");
  }

  /**
   * Drops every reference to the views so the activity no longer holds the old view tree. The
   * views stay in the layout; only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    // Order does not matter here, but each field bound above must appear once, or its view stays
    // referenced after unbinding.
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
