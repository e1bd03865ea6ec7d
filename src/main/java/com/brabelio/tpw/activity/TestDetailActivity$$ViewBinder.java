/*
 * Connects the test detail screen's annotated fields to its layout. bind looks up each of the five
 * views by resource id as a required view, casts it to the field's type and assigns it on the
 * target. unbind sets the same five fields back to null.
 */
package com.brabelio.tpw.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class TestDetailActivity$$ViewBinder<T extends com.brabelio.tpw.activity.TestDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the target field, so the error raised when the id is absent from the
    // layout says which field could not be bound.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = finder.castView(view, R.id.rl_bg, "field 'rl_bg'");
    view = finder.findRequiredView(source, R.id.iv_sure_bg, "field 'iv_sure_bg'");
    target.iv_sure_bg = finder.castView(view, R.id.iv_sure_bg, "field 'iv_sure_bg'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.viewpager = null;
    target.rl_bg = null;
    target.iv_sure_bg = null;
  }
}
