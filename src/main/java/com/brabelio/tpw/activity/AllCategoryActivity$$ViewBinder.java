/*
 * Looks up the four views of AllCategoryActivity that carry @Bind and stores them in its fields,
 * then clears those fields again on unbind. bind must run after the activity's layout exists,
 * since every lookup is a required one, and the text passed with each id names the target field in
 * the error ButterKnife raises when that view is absent.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AllCategoryActivity$$ViewBinder<T extends AllCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.scroll_ll, "field 'scrollLl'");
    target.scrollLl = finder.castView(view, R.id.scroll_ll, "field 'scrollLl'");
    view = finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.myScrollView, "field 'myScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.scrollLl = null;
    target.myScrollView = null;
  }
}
