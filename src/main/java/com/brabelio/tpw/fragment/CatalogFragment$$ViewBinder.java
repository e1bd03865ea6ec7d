/*
 * Attaches two views of a catalog screen to a CatalogFragment: bind looks up the catalog list and
 * the no-data layout by id in the source and assigns them to the target's fields.
 */
package com.brabelio.tpw.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class CatalogFragment$$ViewBinder<T extends CatalogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_catalog, "field 'listViewCatalog'");
    target.listViewCatalog = finder.castView(view, R.id.listView_catalog, "field 'listViewCatalog'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'");
    target.rlNodata = finder.castView(view, R.id.rl_nodata, "field 'rlNodata'");
  }

  /**
   * Clears both fields so the target keeps no reference to views that are gone.
   */
  @Override public void unbind(T target) {
    target.listViewCatalog = null;
    target.rlNodata = null;
  }
}
