/*
 * Binds the nine view fields of a HintActivity to views looked up by id in a source, and clears
 * them again. bind() finds each view with findRequiredView, which needs the id to be present, and
 * then casts it to the field's declared type. unbind() nulls the same fields so the activity no
 * longer holds those views.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class HintActivity$$ViewBinder<T extends HintActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: look the view up by its resource id, then cast it to the field's
   * type. The quoted string names the field being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.iv_bt, "field 'ivBt'");
    target.ivBt = finder.castView(view, R.id.iv_bt, "field 'ivBt'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
  }

  /**
   * Clears exactly the fields that bind() sets. A field added to bind() should also be nulled
   * here, or the activity keeps holding its view.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.ll1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ll2 = null;
    target.tv5 = null;
    target.ivBt = null;
    target.ivClose = null;
  }
}
