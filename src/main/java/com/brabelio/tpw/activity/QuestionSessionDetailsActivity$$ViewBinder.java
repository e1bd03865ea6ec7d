/*
 * Connects the view fields of QuestionSessionDetailsActivity to the views in its layout, and
 * releases them again. bind runs once for each target. For every field it looks up the id in
 * source through the finder, casts the view to the field's type and stores it. unbind clears the
 * same fields. Each field is assigned in bind and cleared in unbind, so a field added to one
 * method needs a matching line in the other.
 */
package com.brabelio.tpw.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;

/**
 * T is generic, so the same binder serves the activity and any subclass of it. The binder writes
 * the fields directly, so the activity's bound fields must be visible from this package, which is
 * why they are not private.
 */
public class QuestionSessionDetailsActivity$$ViewBinder<T extends QuestionSessionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup. Each find must stay directly before its own
    // cast, because the next find overwrites it. No binding depends on another, so the find and
    // cast pairs can be reordered as units.
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_ask2, "field 'tvAsk2'");
    target.tvAsk2 = finder.castView(view, R.id.tv_ask2, "field 'tvAsk2'");
    view = finder.findRequiredView(source, R.id.iv_icon2, "field 'ivIcon2'");
    target.ivIcon2 = finder.castView(view, R.id.iv_icon2, "field 'ivIcon2'");
    view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
    target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
    view = finder.findRequiredView(source, R.id.rl_iv, "field 'rlIv'");
    target.rlIv = finder.castView(view, R.id.rl_iv, "field 'rlIv'");
    view = finder.findRequiredView(source, R.id.tv_name2, "field 'tvName2'");
    target.tvName2 = finder.castView(view, R.id.tv_name2, "field 'tvName2'");
    view = finder.findRequiredView(source, R.id.iv_vv, "field 'ivVv'");
    target.ivVv = finder.castView(view, R.id.iv_vv, "field 'ivVv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'");
    target.tvContent2 = finder.castView(view, R.id.tv_content2, "field 'tvContent2'");
    view = finder.findRequiredView(source, R.id.ll_scroll2, "field 'llScroll2'");
    target.llScroll2 = finder.castView(view, R.id.ll_scroll2, "field 'llScroll2'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView takes its target type from the field, so iv_icon must be a CircleImageView, not
    // just any ImageView.
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
    target.ivAttention = finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_scroll, "field 'llScroll'");
    target.llScroll = finder.castView(view, R.id.ll_scroll, "field 'llScroll'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    // tab_title must be a TabLayout and vp a ViewPager, because the activity later links the two
    // with setupWithViewPager.
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_ask, "field 'ivAsk'");
    target.ivAsk = finder.castView(view, R.id.iv_ask, "field 'ivAsk'");
    view = finder.findRequiredView(source, R.id.tv_askper, "field 'tvAskper'");
    target.tvAskper = finder.castView(view, R.id.tv_askper, "field 'tvAskper'");
    view = finder.findRequiredView(source, R.id.rl_ask, "field 'rlAsk'");
    target.rlAsk = finder.castView(view, R.id.rl_ask, "field 'rlAsk'");
  }

  @Override
  public void unbind(T target) {
    target.ivTitleBg = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvAsk2 = null;
    target.ivIcon2 = null;
    target.ivV = null;
    target.rlIv = null;
    target.tvName2 = null;
    target.ivVv = null;
    target.tvTime = null;
    target.tvContent2 = null;
    target.llScroll2 = null;
    target.tvAsk = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivAttention = null;
    target.tvContent = null;
    target.llScroll = null;
    target.llHead = null;
    target.tabTitle = null;
    target.vp = null;
    target.ivAsk = null;
    target.tvAskper = null;
    target.rlAsk = null;
  }
}
