/*
 * Copies MainActivity's view references out of its layout. bind looks up each required id under
 * source, casts the view to the field's declared type and assigns it to target. unbind sets those
 * six fields back to null. Each lookup carries a field description, which the lookup reports if
 * the id is absent or the view has another type.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends com.brabelio.tpw.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (NoScrollViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    view = (View) finder.findRequiredView(source, R.id.tab_home, "field 'tabHome'");
    target.tabHome = (RadioButton) finder.castView(view, R.id.tab_home, "field 'tabHome'");
    view = (View) finder.findRequiredView(source, R.id.tab_category, "field 'tabCategory'");
    target.tabCategory = (RadioButton) finder.castView(view, R.id.tab_category, "field 'tabCategory'");
    view = (View) finder.findRequiredView(source, R.id.tab_hot, "field 'tabHot'");
    target.tabHot = (RadioButton) finder.castView(view, R.id.tab_hot, "field 'tabHot'");
    view = (View) finder.findRequiredView(source, R.id.tab_setting, "field 'tabSetting'");
    target.tabSetting = (RadioButton) finder.castView(view, R.id.tab_setting, "field 'tabSetting'");
    view = (View) finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = (RadioGroup) finder.castView(view, R.id.rg_tab, "field 'rgTab'");
  }

  /**
   * Clears the same six fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.vp = null;
    target.tabHome = null;
    target.tabCategory = null;
    target.tabHot = null;
    target.tabSetting = null;
    target.rgTab = null;
  }
}
