/*
 * Binds the fourteen view fields of AdminUserInfoActivity to views of its layout in bind, and
 * clears them in unbind. For each field, findRequiredView looks up the resource id and fails
 * instead of yielding null when the layout lacks it. castView then checks the view against the
 * field's declared type; e.g. circle_avatar must be a CircleImageView and ll_saoma a LinearLayout.
 * The quoted text only names the field in error messages. The lookups run in field order, and the
 * first missing or mistyped view raises an error at that point.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * Generic over AdminUserInfoActivity and its subclasses so it can write that activity's
 * package-private fields; for this reason it must stay in the same package.
 */
public class AdminUserInfoActivity$$ViewBinder<T extends AdminUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    //noinspection unchecked
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    //noinspection unchecked
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Assignment targets must match the activity's field names exactly, underscores included, so
    // renaming a field there needs the same change in both bind and unbind.
    view = finder.findRequiredView(source, R.id.circle_avatar, "field 'circle_avatar'");
    //noinspection unchecked
    target.circle_avatar = finder.castView(view, R.id.circle_avatar, "field 'circle_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    //noinspection unchecked
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    //noinspection unchecked
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tv_class'");
    //noinspection unchecked
    target.tv_class = finder.castView(view, R.id.tv_class, "field 'tv_class'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    //noinspection unchecked
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_minzu, "field 'tv_minzu'");
    //noinspection unchecked
    target.tv_minzu = finder.castView(view, R.id.tv_minzu, "field 'tv_minzu'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    //noinspection unchecked
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    //noinspection unchecked
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    //noinspection unchecked
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_zhiwu, "field 'tv_zhiwu'");
    //noinspection unchecked
    target.tv_zhiwu = finder.castView(view, R.id.tv_zhiwu, "field 'tv_zhiwu'");
    view = finder.findRequiredView(source, R.id.ll_saoma, "field 'll_saoma'");
    //noinspection unchecked
    target.ll_saoma = finder.castView(view, R.id.ll_saoma, "field 'll_saoma'");
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tv_success'");
    //noinspection unchecked
    target.tv_success = finder.castView(view, R.id.tv_success, "field 'tv_success'");
  }

  /**
   * Nulls every field set in bind so the activity stops referencing its views; the views
   * themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.circle_avatar = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_class = null;
    target.tv_sex = null;
    target.tv_minzu = null;
    target.tv_date = null;
    target.tv_address = null;
    target.tv_school = null;
    target.tv_zhiwu = null;
    target.ll_saoma = null;
    target.tv_success = null;
  }
}
