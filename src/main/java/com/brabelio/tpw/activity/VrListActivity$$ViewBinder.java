/*
 * Fills the annotated view fields of a VrListActivity from the inflated layout, and clears them
 * again when the binding is released. bind looks up each view by its resource id, casts it to its
 * field's type, and stores it on the target. unbind sets the same sixteen fields back to null.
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
 * The type parameter accepts VrListActivity or a subclass, so one binder serves both. The
 * activity's fields must stay non-private for these direct assignments to compile.
 */
public class VrListActivity$$ViewBinder<T extends VrListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single local View is reused for every lookup. Each value is stored on the target
        // before the next lookup overwrites the local, so the order of the pairs does not matter.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.paixu_rb, "field 'paixuRb'");
        target.paixuRb = (RadioButton) finder.castView(view, R.id.paixu_rb, "field 'paixuRb'");
        view = (View) finder.findRequiredView(source, R.id.paixu_rl, "field 'paixuRl'");
        target.paixuRl = (RelativeLayout) finder.castView(view, R.id.paixu_rl, "field 'paixuRl'");
        view = (View) finder.findRequiredView(source, R.id.fenlei_rb, "field 'fenleiRb'");
        target.fenleiRb = (RadioButton) finder.castView(view, R.id.fenlei_rb, "field 'fenleiRb'");
        view = (View) finder.findRequiredView(source, R.id.fenlei_rl, "field 'fenleiRl'");
        target.fenleiRl = (RelativeLayout) finder.castView(view, R.id.fenlei_rl, "field 'fenleiRl'");
        view = (View) finder.findRequiredView(source, R.id.shaixuan_rb, "field 'shaixuanRb'");
        target.shaixuanRb = (RadioButton) finder.castView(view, R.id.shaixuan_rb, "field 'shaixuanRb'");
        view = (View) finder.findRequiredView(source, R.id.shaixuan_rl, "field 'shaixuanRl'");
        target.shaixuanRl = (RelativeLayout) finder.castView(view, R.id.shaixuan_rl, "field 'shaixuanRl'");
        view = (View) finder.findRequiredView(source, R.id.xlistView_vrlist, "field 'xlvVrList'");
        target.xlvVrList = (XListView) finder.castView(view, R.id.xlistView_vrlist, "field 'xlvVrList'");
        view = (View) finder.findRequiredView(source, R.id.scroll_paixu, "field 'scrollPaixu'");
        target.scrollPaixu = (ScrollView) finder.castView(view, R.id.scroll_paixu, "field 'scrollPaixu'");
        view = (View) finder.findRequiredView(source, R.id.ll_paixu, "field 'llPaixu'");
        target.llPaixu = (LinearLayout) finder.castView(view, R.id.ll_paixu, "field 'llPaixu'");
        view = (View) finder.findRequiredView(source, R.id.lv_fenlei_left, "field 'lvFenleiLeft'");
        target.lvFenleiLeft = (ListView) finder.castView(view, R.id.lv_fenlei_left, "field 'lvFenleiLeft'");
        view = (View) finder.findRequiredView(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'");
        target.lvFenleiRight = (ListView) finder.castView(view, R.id.lv_fenlei_right, "field 'lvFenleiRight'");
        view = (View) finder.findRequiredView(source, R.id.lv_shaixuan, "field 'lvShaixuan'");
        target.lvShaixuan = (ListView) finder.castView(view, R.id.lv_shaixuan, "field 'lvShaixuan'");
        view = (View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = (RelativeLayout) finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
        view = (View) finder.findRequiredView(source, R.id.rl_fenlei_nodata, "field 'rl_fenlei_nodata'");
        target.rl_fenlei_nodata = (RelativeLayout) finder.castView(view, R.id.rl_fenlei_nodata, "field 'rl_fenlei_nodata'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.paixuRb = null;
        target.paixuRl = null;
        target.fenleiRb = null;
        target.fenleiRl = null;
        target.shaixuanRb = null;
        target.shaixuanRl = null;
        target.xlvVrList = null;
        target.scrollPaixu = null;
        target.llPaixu = null;
        target.lvFenleiLeft = null;
        target.lvFenleiRight = null;
        target.lvShaixuan = null;
        target.rlNodata = null;
        target.rl_fenlei_nodata = null;
    }
}
