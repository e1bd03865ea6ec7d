package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.VrCatalogFragment;
import com.brabelio.tpw.fragment.VrCommentFragment;
import com.brabelio.tpw.fragment.VrIntroduceFragment;

/**
 * Three fixed pages for one onlineId, built lazily. Each fragment is cached so the getters can
 * return it.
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

        switch (position) {
            case 0:
                // Each page is created once per adapter, and later calls return the same instance.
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

        // Any position outside 0–2 returns null, but getCount keeps the pager within that range.
        return fragment;
    }

    /**
     * This is null until getItem has run for that page, e.g. when the FragmentManager restored the
     * fragment without calling getItem.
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
