/*
 * Copies MineTrainActivity's view references from its layout into target, casting each to the
 * field's type, and sends back-icon taps to target.onClick. unbind nulls the same four fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

public class MineTrainActivity$$ViewBinder<T extends com.brabelio.tpw.activity.MineTrainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores taps until the main thread re-enables it, so rapid repeat
    // taps call onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = (XListView) finder.castView(view, R.id.xlv, "field 'xlv'");
    view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  /**
   * Clears only the fields set in bind; the listener on the view is left in place.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.xlv = null;
    target.rlNodata = null;
  }
}
