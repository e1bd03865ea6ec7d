/*
 * Fills the six view fields of QrReportListActivityAdapter.ViewHolder from one inflated row and
 * clears them again. Each lookup goes through findRequiredView, which fails and names the quoted
 * field if the id is missing. Five results are cast to their field types. vMohu is declared as a
 * plain View, so it is assigned without a cast. unbind sets all six fields back to null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QrReportListActivityAdapter$ViewHolder$$ViewBinder<T extends QrReportListActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.rl_iv, "field 'rlIv'");
    target.rlIv = finder.castView(view, R.id.rl_iv, "field 'rlIv'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.v_mohu, "field 'vMohu'");
    target.vMohu = view;
  }

  @Override public void unbind(T target) {
    target.iv1 = null;
    target.iv2 = null;
    target.rlIv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.vMohu = null;
  }
}
