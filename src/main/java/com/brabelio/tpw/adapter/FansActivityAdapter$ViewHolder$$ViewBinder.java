/*
 * Binds the four views of a fans list row into a FansActivityAdapter.ViewHolder and clears them
 * again. bind looks up each view by id in the source, fails with the quoted field name if the view
 * is absent, and casts it to the field's type. unbind sets every field back to null so the holder
 * stops referencing the views.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.widget.CircleImageView;

public class FansActivityAdapter$ViewHolder$$ViewBinder<T extends FansActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cir, "field 'ivCir'");
        target.ivCir = finder.castView(view, R.id.iv_cir, "field 'ivCir'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
        target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
        view = finder.findRequiredView(source, R.id.iv_attention, "field 'ivAttention'");
        target.ivAttention = finder.castView(view, R.id.iv_attention, "field 'ivAttention'");
    }

    @Override
    public void unbind(T target) {
        target.ivCir = null;
        target.tvName = null;
        target.tvSchool = null;
        target.ivAttention = null;
    }
}
