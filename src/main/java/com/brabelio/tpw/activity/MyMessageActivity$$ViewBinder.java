/*
 * Binds MyMessageActivity's back icon, tab strip and pager from its layout into the annotated
 * fields, and nulls them in unbind. Each lookup fails with an error naming the field if its id is
 * missing, and castView requires the view to be of the field's type.
 */
package com.brabelio.tpw.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brabelio.tpw.R;

@SuppressWarnings({"unchecked", "unused", "SimplifiableIfStatement"})
public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
        target.tabTitle = (TabLayout) finder.castView(view, R.id.tab_title, "field 'tabTitle'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tabTitle = null;
        target.vp = null;
    }
}
