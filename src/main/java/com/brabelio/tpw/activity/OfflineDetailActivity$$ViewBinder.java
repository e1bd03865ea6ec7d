/*
 * Copies each view the detail activity needs out of a layout into its fields, and clears them
 * again. bind looks up every id through Butter Knife's Finder, which fails with the quoted field
 * description when a view is missing, and casts the result to the field's declared type. unbind
 * nulls the same fields, so the target stops holding on to the views. Both methods cover the same
 * set of fields, so a field added to one must also be added to the other. bind must run before the
 * activity touches any of these fields.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class OfflineDetailActivity$$ViewBinder<T extends com.brabelio.tpw.activity.OfflineDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view by id and then casts it. Every lookup here is
   * required, so a layout that lacks one of these ids stops binding at that id with an exception
   * instead of leaving a null field. Fields are filled in the order written, so a failure part way
   * through leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");
    view = finder.findRequiredView(source, R.id.tv_join_bottom, "field 'tvJoinBottom'");
    target.tvJoinBottom = finder.castView(view, R.id.tv_join_bottom, "field 'tvJoinBottom'");
    view = finder.findRequiredView(source, R.id.iv_state_end, "field 'ivStateEnd'");
    target.ivStateEnd = finder.castView(view, R.id.iv_state_end, "field 'ivStateEnd'");
    view = finder.findRequiredView(source, R.id.iv_state_end2, "field 'ivStateEnd2'");
    target.ivStateEnd2 = finder.castView(view, R.id.iv_state_end2, "field 'ivStateEnd2'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.rl_top_tools, "field 'rlTopTools'");
    target.rlTopTools = finder.castView(view, R.id.rl_top_tools, "field 'rlTopTools'");
    view = finder.findRequiredView(source, R.id.rl_tools, "field 'rlTools'");
    target.rlTools = finder.castView(view, R.id.rl_tools, "field 'rlTools'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view = finder.findRequiredView(source, R.id.gridview_tools, "field 'gridviewTools'");
    target.gridviewTools = finder.castView(view, R.id.gridview_tools, "field 'gridviewTools'");
    // Fields declared as a plain View, such as this divider, take the found view as is with no
    // cast, because no narrower type is needed.
    view = finder.findRequiredView(source, R.id.line_bottom_dismiss, "field 'lineBottomDismiss'");
    target.lineBottomDismiss = view;
    view = finder.findRequiredView(source, R.id.image_top, "field 'imageTop'");
    target.imageTop = finder.castView(view, R.id.image_top, "field 'imageTop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // The description uses the field name tvAddres as declared, while the id is tv_address. The
    // string only feeds the error message, so it has to follow the field name, not the id.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddres'");
    target.tvAddres = finder.castView(view, R.id.tv_address, "field 'tvAddres'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_count_person, "field 'tvCountPerson'");
    target.tvCountPerson = finder.castView(view, R.id.tv_count_person, "field 'tvCountPerson'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.ll_bottom_endstate, "field 'llBottomEndstate'");
    target.llBottomEndstate = finder.castView(view, R.id.ll_bottom_endstate, "field 'llBottomEndstate'");
    view = finder.findRequiredView(source, R.id.tv_xinde, "field 'tvXinde'");
    target.tvXinde = finder.castView(view, R.id.tv_xinde, "field 'tvXinde'");
    view = finder.findRequiredView(source, R.id.line_endstate, "field 'lineEndstate'");
    target.lineEndstate = view;
    view = finder.findRequiredView(source, R.id.tv_tougao, "field 'tvTougao'");
    target.tvTougao = view;
    // The found view is cast to ScrollView here, so the layout element with this id must be a
    // ScrollView or a subclass, or castView fails.
    view = finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.myScrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.rl_current_class, "field 'rl_current_class'");
    target.rl_current_class = finder.castView(view, R.id.rl_current_class, "field 'rl_current_class'");
    view = finder.findRequiredView(source, R.id.tv_current_class, "field 'tv_current_class'");
    target.tv_current_class = finder.castView(view, R.id.tv_current_class, "field 'tv_current_class'");
  }

  /**
   * Sets every field bound above back to null, in the same order, so views from a torn-down layout
   * are not kept alive through the target. After this, any read of these fields on the target
   * returns null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivTitleBg = null;
    target.tvJoinBottom = null;
    target.ivStateEnd = null;
    target.ivStateEnd2 = null;
    target.tvDetail = null;
    target.rlTopTools = null;
    target.rlTools = null;
    target.ivLocation = null;
    target.gridviewTools = null;
    target.lineBottomDismiss = null;
    target.imageTop = null;
    target.tvName = null;
    target.tvTime = null;
    target.rlAddress = null;
    target.tvAddres = null;
    target.tvSource = null;
    target.tvMoney = null;
    target.tvCountPerson = null;
    target.tvIntroduce = null;
    target.llBottomEndstate = null;
    target.tvXinde = null;
    target.lineEndstate = null;
    target.tvTougao = null;
    target.myScrollView = null;
    target.rl_current_class = null;
    target.tv_current_class = null;
  }
}
