/*
 * Connects the four @Bind fields of AdminExportHistoryActivity to layout views when
 * ButterKnife.bind runs, and clears them on unbind. For each id, findRequiredView fails with an
 * error naming the field if the view is missing, and castView casts the view to the field's type.
 * unbind nulls each field so the activity stops referring to the views.
 */
package com.brabelio.tpw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class AdminExportHistoryActivity$$ViewBinder<T extends AdminExportHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rl_nodata'");
        target.rl_nodata = finder.castView(view, R.id.rl_nodata, "field 'rl_nodata'");

    }

    @Override
    public void unbind(T target) {

        target.ivBack = null;
        target.tvTitle = null;
        target.lv = null;
        target.rl_nodata = null;

    }
}
