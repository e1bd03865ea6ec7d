/*
 * Fills each view field of the reply-row holder with the view carrying the matching id in an
 * inflated layout, and clears those fields again on unbind. ButterKnife.bind(this, view) in the
 * holder's constructor runs bind here.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;

public class QuestionDetailsActivityAdapterAdapter$ViewHolder$$ViewBinder<T extends QuestionDetailsActivityAdapterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up under source and throws if it is
   * absent, and castView casts the result to the field's declared type. The quoted text only names
   * the field in the error message. So a layout that lacks any of these ids fails when the holder
   * is created, not later when a field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_top, "field 'civTop'");
    target.civTop = finder.castView(view, R.id.civ_top, "field 'civTop'");
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.tv_huifu, "field 'tvHuifu'");
    target.tvHuifu = finder.castView(view, R.id.tv_huifu, "field 'tvHuifu'");
    view = finder.findRequiredView(source, R.id.tv_huname, "field 'tvHuname'");
    target.tvHuname = finder.castView(view, R.id.tv_huname, "field 'tvHuname'");
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
    target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.iv_jubao, "field 'ivJubao'");
    target.ivJubao = finder.castView(view, R.id.iv_jubao, "field 'ivJubao'");
  }

  /**
   * Sets every field bound above back to null, so the holder stops holding on to the row's views.
   */
  @Override public void unbind(T target) {
    target.civTop = null;
    target.tvTop = null;
    target.tvHuifu = null;
    target.tvHuname = null;
    target.tvBianji = null;
    target.tvDelete = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvComment = null;
    target.ivComment = null;
    target.ivJubao = null;
  }
}
