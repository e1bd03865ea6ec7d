/*
 * Copies the views of a bound OfflineFragment layout into the fragment's fields and clears them
 * again. ButterKnife.bind(this, view) in OfflineFragment.onCreateView hands control to bind here,
 * and unbind undoes the same fields. Each @Bind field in the fragment therefore needs a matching
 * lookup in bind and a matching reset in unbind.
 */
package com.brabelio.tpw.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

/**
 * The type bound T lets the same binder fill OfflineFragment or any subclass of it; the fields are
 * package-private, which is why this class sits in the fragment's package.
 */
public class OfflineFragment$$ViewBinder<T extends OfflineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.paixu_rb, "field 'paixuRb'");
        target.paixuRb = finder.castView(view, R.id.paixu_rb, "field 'paixuRb'");
        view = finder.findRequiredView(source, R.id.paixu_rl, "field 'paixuRl'");
        target.paixuRl = finder.castView(view, R.id.paixu_rl, "field 'paixuRl'");
        view = finder.findRequiredView(source, R.id.fenlei_rb, "field 'fenleiRb'");
        target.fenleiRb = finder.castView(view, R.id.fenlei_rb, "field 'fenleiRb'");
        view = finder.findRequiredView(source, R.id.fenlei_rl, "field 'fenleiRl'");
        target.fenleiRl = finder.castView(view, R.id.fenlei_rl, "field 'fenleiRl'");
        view = finder.findRequiredView(source, R.id.shaixuan_rb, "field 'shaixuanRb'");
        target.shaixuanRb = finder.castView(view, R.id.shaixuan_rb, "field 'shaixuanRb'");
        view = finder.findRequiredView(source, R.id.shaixuan_rl, "field 'shaixuanRl'");
        target.shaixuanRl = finder.castView(view, R.id.shaixuan_rl, "field 'shaixuanRl'");
        view = finder.findRequiredView(source, R.id.xlistView_offline, "field 'xlistViewOffline'");
        target.xlistViewOffline = finder.castView(view, R.id.xlistView_offline, "field 'xlistViewOffline'");
        view = finder.findRequiredView(source, R.id.scroll_paixu, "field 'scrollPaixu'");
        target.scrollPaixu = finder.castView(view, R.id.scroll_paixu, "field 'scrollPaixu'");
        view = finder.findRequiredView(source, R.id.ll_paixu, "field 'llPaixu'");
        target.llPaixu = finder.castView(view, R.id.ll_paixu, "field 'llPaixu'");
        view = finder.findRequiredView(source, R.id.lv_fenlei_left, "field 'lvFenleiLeft'");
        target.lvFenleiLeft = finder.castView(view, R.id.lv_fenlei_left, "field 'lvFenleiLeft'");
        view = finder.findRequiredView(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'");
        target.lvFenleiRight = finder.castView(view, R.id.lv_fenlei_right, "field 'lvFenleiRight'");
        view = finder.findRequiredView(source, R.id.lv_shaixuan, "field 'lvShaixuan'");
        target.lvShaixuan = finder.castView(view, R.id.lv_shaixuan, "field 'lvShaixuan'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
        target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
        // This field keeps its underscore name here, so the description string must match it
        // exactly.
        view = finder.findRequiredView(source, R.id.rl_fenlei_nodata, "field 'rl_fenlei_nodata'");
        target.rl_fenlei_nodata = finder.castView(view, R.id.rl_fenlei_nodata, "field 'rl_fenlei_nodata'");
    }

    @Override
    public void unbind(T target) {
        target.paixuRb = null;
        target.paixuRl = null;
        target.fenleiRb = null;
        target.fenleiRl = null;
        target.shaixuanRb = null;
        target.shaixuanRl = null;
        target.xlistViewOffline = null;
        target.scrollPaixu = null;
        target.llPaixu = null;
        target.lvFenleiLeft = null;
        target.lvFenleiRight = null;
        target.lvShaixuan = null;
        target.rlNodata = null;
        target.rl_fenlei_nodata = null;
    }
}
