/*
 * Fills VrCatalogFragment's two view fields from the inflated layout and clears them again on
 * unbind. bind looks up each id with findRequiredView, which throws if the id is absent and names
 * the quoted field in the error. It then casts the view to that field's type.
 */
package com.brabelio.tpw.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class VrCatalogFragment$$ViewBinder<T extends com.brabelio.tpw.fragment.VrCatalogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_catalog, "field 'listViewCatalog'");
    target.listViewCatalog = finder.<ListView>castView(view, R.id.listView_catalog, "field 'listViewCatalog'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.<RelativeLayout>castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  @Override
  public void unbind(T target) {
    target.listViewCatalog = null;
    target.rlNodata = null;
  }
}
