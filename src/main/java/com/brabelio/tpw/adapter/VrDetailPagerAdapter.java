/*
 * Builds a three-page pager in which each page is a different fragment type created through its
 * newInstance with the same onlineId. getItem creates a fragment only while its field is still
 * null. instantiateItem then overwrites that field with whatever the base class returns, so the
 * getters hand back the fragment actually attached.
 */
package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brabelio.tpw.fragment.VrCatalogFragment;
import com.brabelio.tpw.fragment.VrCommentFragment;
import com.brabelio.tpw.fragment.VrIntroduceFragment;

/**
 * Three fixed pages for one onlineId, built lazily. Each fragment the pager holds is cached so the
 * getters can return it.
 */
public class VrDetailPagerAdapter extends FragmentPagerAdapter {
    private String onlineId = "";

    private VrIntroduceFragment vrIntroduceFragment = null;
    private VrCatalogFragment vrCatalogFragment = null;
    private VrCommentFragment vrCommentFragment = null;

    public VrDetailPagerAdapter(FragmentManager fm, String onlineId) {
        super(fm);
        this.onlineId = onlineId;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Positions outside 0 to 2 return null; getCount of 3 keeps the pager inside that range.
        switch (position) {
            case 0:
                if (vrIntroduceFragment == null) {
                    vrIntroduceFragment = VrIntroduceFragment.newInstance(onlineId);
                }
                fragment = vrIntroduceFragment;
                break;
            case 1:
                if (vrCatalogFragment == null) {
                    vrCatalogFragment = VrCatalogFragment.newInstance(onlineId);
                }
                fragment = vrCatalogFragment;
                break;
            case 2:
                if (vrCommentFragment == null) {
                    vrCommentFragment = VrCommentFragment.newInstance(onlineId);
                }
                fragment = vrCommentFragment;
                break;
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class can return a fragment the FragmentManager already holds, such as one
        // restored after recreation, without calling getItem. Storing the result here keeps the
        // fields pointing at the attached fragment.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                vrIntroduceFragment = (VrIntroduceFragment) item;
                break;
            case 1:
                vrCatalogFragment = (VrCatalogFragment) item;
                break;
            case 2:
                vrCommentFragment = (VrCommentFragment) item;
                break;
        }
        return item;
    }

    /**
     * This is null until the pager has instantiated that page.
     */
    public VrCommentFragment getVrCommentFragment() {
        return vrCommentFragment;
    }

    public VrCatalogFragment getVrCatalogFragment() {
        return vrCatalogFragment;
    }

    public VrIntroduceFragment getVrIntroduceFragment() {
        return vrIntroduceFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
