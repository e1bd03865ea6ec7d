/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. bind
 * looks up each id through the Butter Knife finder and casts the result to the field's declared
 * type. unbind sets the same twenty-four fields back to null, so the activity stops holding
 * references to its views. Both methods cover the same fields, and bind can only succeed once the
 * layout that holds these ids exists on the source.
 */
package com.brabelio.tpw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class OnlineDetailActivity$$ViewBinder<T extends com.brabelio.tpw.activity.OnlineDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids stops binding with an error
   * that includes the description string. castView is generic, so the field's declared type
   * decides the class each view is cast to, and a view of the wrong class also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is independent of the others, so the order of the pairs does not matter; the
    // description names the field rather than the id, so errors point at the Java field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_bg, "field 'ivTitleBg'");
    target.ivTitleBg = finder.castView(view, R.id.iv_title_bg, "field 'ivTitleBg'");
    view = finder.findRequiredView(source, R.id.video_top, "field 'videoPlayerTop'");
    target.videoPlayerTop = finder.castView(view, R.id.video_top, "field 'videoPlayerTop'");
    view = finder.findRequiredView(source, R.id.jieshao_rb, "field 'jieshaoRb'");
    target.jieshaoRb = finder.castView(view, R.id.jieshao_rb, "field 'jieshaoRb'");
    view = finder.findRequiredView(source, R.id.jieshao_rl, "field 'jieshaoRl'");
    target.jieshaoRl = finder.castView(view, R.id.jieshao_rl, "field 'jieshaoRl'");
    view = finder.findRequiredView(source, R.id.mulu_rb, "field 'muluRb'");
    target.muluRb = finder.castView(view, R.id.mulu_rb, "field 'muluRb'");
    view = finder.findRequiredView(source, R.id.mulu_rl, "field 'muluRl'");
    target.muluRl = finder.castView(view, R.id.mulu_rl, "field 'muluRl'");
    view = finder.findRequiredView(source, R.id.pinglun_rb, "field 'pinglunRb'");
    target.pinglunRb = finder.castView(view, R.id.pinglun_rb, "field 'pinglunRb'");
    // The view with id pinglun_rl is stored in the field pinglunLl, and the description repeats
    // that field name.
    view = finder.findRequiredView(source, R.id.pinglun_rl, "field 'pinglunLl'");
    target.pinglunLl = finder.castView(view, R.id.pinglun_rl, "field 'pinglunLl'");
    view = finder.findRequiredView(source, R.id.detail_viewpager, "field 'detailViewpager'");
    target.detailViewpager = finder.castView(view, R.id.detail_viewpager, "field 'detailViewpager'");
    view = finder.findRequiredView(source, R.id.tv_join_bottom, "field 'tvJoinBottom'");
    target.tvJoinBottom = finder.castView(view, R.id.tv_join_bottom, "field 'tvJoinBottom'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'");
    target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    view = finder.findRequiredView(source, R.id.tv_biji, "field 'tvBiji'");
    target.tvBiji = finder.castView(view, R.id.tv_biji, "field 'tvBiji'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun'");
    target.tvPinglun = finder.castView(view, R.id.tv_pinglun, "field 'tvPinglun'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.iv_close_download, "field 'ivCloseDownload'");
    target.ivCloseDownload = finder.castView(view, R.id.iv_close_download, "field 'ivCloseDownload'");
    view = finder.findRequiredView(source, R.id.xlistView_download, "field 'xlistViewDownload'");
    target.xlistViewDownload = finder.castView(view, R.id.xlistView_download, "field 'xlistViewDownload'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
    view = finder.findRequiredView(source, R.id.download_rl, "field 'downloadRl'");
    target.downloadRl = finder.castView(view, R.id.download_rl, "field 'downloadRl'");
    view = finder.findRequiredView(source, R.id.tv_download_all, "field 'tvDownloadAll'");
    target.tvDownloadAll = finder.castView(view, R.id.tv_download_all, "field 'tvDownloadAll'");
    view = finder.findRequiredView(source, R.id.tv_download_content, "field 'tvDownloadContent'");
    target.tvDownloadContent = finder.castView(view, R.id.tv_download_content, "field 'tvDownloadContent'");
    view = finder.findRequiredView(source, R.id.ll_bottom_download, "field 'llBottomDownload'");
    target.llBottomDownload = finder.castView(view, R.id.ll_bottom_download, "field 'llBottomDownload'");
    // This field is declared first in the activity but bound last; since the lookups are
    // independent, the order has no effect on the result.
    view = finder.findRequiredView(source, R.id.image_top_zhanwei, "field 'imageTopZhanwei'");
    target.imageTopZhanwei = finder.castView(view, R.id.image_top_zhanwei, "field 'imageTopZhanwei'");
  }

  /**
   * Only the activity's references are dropped; the views themselves are left as they are. Any
   * field added to bind must also be nulled here, or the activity keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivTitleBg = null;
    target.videoPlayerTop = null;
    target.jieshaoRb = null;
    target.jieshaoRl = null;
    target.muluRb = null;
    target.muluRl = null;
    target.pinglunRb = null;
    target.pinglunLl = null;
    target.detailViewpager = null;
    target.tvJoinBottom = null;
    target.tvDownload = null;
    target.tvBiji = null;
    target.tvPinglun = null;
    target.llBottom = null;
    target.ivCloseDownload = null;
    target.xlistViewDownload = null;
    target.rlNodata = null;
    target.downloadRl = null;
    target.tvDownloadAll = null;
    target.tvDownloadContent = null;
    target.llBottomDownload = null;
    target.imageTopZhanwei = null;
  }
}
