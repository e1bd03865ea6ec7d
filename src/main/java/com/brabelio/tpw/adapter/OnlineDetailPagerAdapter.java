package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.CatalogFragment;
import com.brabelio.tpw.fragment.CommentFragment;
import com.brabelio.tpw.fragment.IntroduceFragment;

/**
 * Three tabs for one online course, each created with the same onlineId.
 */
public class OnlineDetailPagerAdapter extends FragmentPagerAdapter {

    private String onlineId = "";


    private IntroduceFragment introduceFragment = null;
    private CatalogFragment catalogFragment = null;
    private CommentFragment commentFragment = null;

    public OnlineDetailPagerAdapter(FragmentManager fm, String onlineId) {
        super(fm);
        this.onlineId = onlineId;
    }

    /**
     * Each fragment is created once and cached for the getters below. FragmentPagerAdapter calls
     * getItem only for a fragment its manager does not already hold, so a getter can return null
     * until its tab has gone through here. Positions outside 0 to 2 return null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (introduceFragment == null) {
                    introduceFragment = IntroduceFragment.newInstance(onlineId);
                }
                fragment = introduceFragment;
                break;
            case 1:
                if (catalogFragment == null) {
                    catalogFragment = CatalogFragment.newInstance(onlineId);
                }
                fragment = catalogFragment;
                break;
            case 2:
                if (commentFragment == null) {
                    commentFragment = CommentFragment.newInstance(onlineId);
                }
                fragment = commentFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the three cases in getItem.
        return 3;
    }

    public CommentFragment getCommentFragment() {
        return commentFragment;
    }

    public CatalogFragment getCatalogFragment() {
        return catalogFragment;
    }

    public IntroduceFragment getIntroduceFragment() {
        return introduceFragment;
    }

}
