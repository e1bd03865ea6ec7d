/*
 * Binds the six views of one AdminToDivideActivityAdapter list row to the fields of its
 * ViewHolder, and clears them again. ButterKnife.bind on the holder reaches bind, which fills each
 * field from the row view, and unbind sets them all back to null.
 */
package com.brabelio.tpw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdminToDivideActivityAdapter$ViewHolder$$ViewBinder<T extends AdminToDivideActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row
    // layout, and castView turns the found view into the field's declared type.
    view = finder.findRequiredView(source, R.id.civ, "field 'civ'");
    target.civ = finder.castView(view, R.id.civ, "field 'civ'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    target.civ = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.iv = null;
    target.ll = null;
  }
}
