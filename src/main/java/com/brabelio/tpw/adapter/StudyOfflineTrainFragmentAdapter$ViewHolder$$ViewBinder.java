/*
 * Connects a StudyOfflineTrainFragmentAdapter row holder to its layout. bind finds each required
 * view by resource id, casts it to the type of the holder field and stores it there, and unbind
 * clears the same ten fields. ButterKnife.bind(this, view) in the holder's constructor reaches
 * bind through this class, so this field list must match the holder's @Bind fields.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class StudyOfflineTrainFragmentAdapter$ViewHolder$$ViewBinder<T extends StudyOfflineTrainFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is cast and stored before the next
        // lookup replaces it.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure, so a layout lacking any of these ids cannot produce a holder.
        view = (View) finder.findRequiredView(source, R.id.cb, "field 'cb'");
        target.cb = finder.castView(view, R.id.cb, "field 'cb'");
        view = (View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = (View) finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
        view = (View) finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
        view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = (View) finder.findRequiredView(source, R.id.tv_pb, "field 'tvPb'");
        target.tvPb = finder.castView(view, R.id.tv_pb, "field 'tvPb'");
        view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb, "field 'pb'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row views, so the target must
        // not be used for those views after this.
        target.cb = null;
        target.tv1 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.ll = null;
        target.ivDelete = null;
        target.iv = null;
        target.tvPb = null;
        target.pb = null;
        target.tvState = null;
    }
}
