/*
 * Binds the views of CourseListActivity's layout into its fields. bind looks up eleven views by
 * resource id in the source and casts each one into the matching field of the target. unbind sets
 * the same eleven fields back to null. The footer's reset and confirm text views are not among
 * them; the activity finds those itself.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.XListView.XListView;

/**
 * T is bounded by CourseListActivity, so every field written here must stay non-private and keep
 * the type it is cast to.
 */
public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A missing id or a view of the wrong type ends the bind with an error,
   * and the quoted string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.xlistView_courselist, "field 'xlvCourselist'");
    // The list must be the custom XListView, not a plain ListView, because the activity calls its
    // refresh and load-more methods.
    target.xlvCourselist = (XListView) finder.castView(view, R.id.xlistView_courselist, "field 'xlvCourselist'");
    view = finder.findRequiredView(source, R.id.paixu_rb, "field 'paixuRb'");
    target.paixuRb = (RadioButton) finder.castView(view, R.id.paixu_rb, "field 'paixuRb'");
    view = finder.findRequiredView(source, R.id.paixu_rl, "field 'paixuRl'");
    target.paixuRl = (RelativeLayout) finder.castView(view, R.id.paixu_rl, "field 'paixuRl'");
    view = finder.findRequiredView(source, R.id.shaixuan_rb, "field 'shaixuanRb'");
    target.shaixuanRb = (RadioButton) finder.castView(view, R.id.shaixuan_rb, "field 'shaixuanRb'");
    view = finder.findRequiredView(source, R.id.shaixuan_rl, "field 'shaixuanRl'");
    target.shaixuanRl = (RelativeLayout) finder.castView(view, R.id.shaixuan_rl, "field 'shaixuanRl'");
    view = finder.findRequiredView(source, R.id.scroll_paixu, "field 'scrollPaixu'");
    target.scrollPaixu = (ScrollView) finder.castView(view, R.id.scroll_paixu, "field 'scrollPaixu'");
    view = finder.findRequiredView(source, R.id.ll_paixu, "field 'llPaixu'");
    target.llPaixu = (LinearLayout) finder.castView(view, R.id.ll_paixu, "field 'llPaixu'");
    view = finder.findRequiredView(source, R.id.lv_shaixuan, "field 'lvShaixuan'");
    target.lvShaixuan = (ListView) finder.castView(view, R.id.lv_shaixuan, "field 'lvShaixuan'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  /**
   * Clears every view reference so the activity no longer holds views after unbinding; it must
   * cover the same fields that bind fills.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.xlvCourselist = null;
    target.paixuRb = null;
    target.paixuRl = null;
    target.shaixuanRb = null;
    target.shaixuanRl = null;
    target.scrollPaixu = null;
    target.llPaixu = null;
    target.lvShaixuan = null;
    target.rlNodata = null;
  }
}
