/*
 * Supplies the three pages of a course detail pager, each an IntroduceFragment, CatalogFragment or
 * CommentFragment created for the same onlineId. getItem creates each fragment at most once, and
 * instantiateItem records whichever instance the pager really shows, including one the
 * FragmentManager brings back, so the public getters return the live fragment. A getter returns
 * null until its page has been instantiated.
 */
package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brabelio.tpw.fragment.CatalogFragment;
import com.brabelio.tpw.fragment.CommentFragment;
import com.brabelio.tpw.fragment.IntroduceFragment;

public class OnlineDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Id handed to every fragment's newInstance; set once in the constructor.
     */
    private String onlineId = "";


    private IntroduceFragment introduceFragment = null;
    private CatalogFragment catalogFragment = null;
    private CommentFragment commentFragment = null;

    public OnlineDetailPagerAdapter(FragmentManager fm, String onlineId) {
        super(fm);
        this.onlineId = onlineId;
    }

    /**
     * Each fragment is created once. FragmentPagerAdapter calls getItem only for a fragment its
     * manager does not already hold, so the getters below are fed from instantiateItem instead.
     * Positions outside 0 to 2 return null.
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
    public Object instantiateItem(ViewGroup container, int position) {
        // super either reuses a fragment the FragmentManager already holds or calls getItem;
        // storing its result keeps each field on that live instance. The casts rely on positions 0
        // to 2 holding the types that getItem returns.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                introduceFragment = (IntroduceFragment) item;
                break;
            case 1:
                catalogFragment = (CatalogFragment) item;
                break;
            case 2:
                commentFragment = (CommentFragment) item;
                break;
        }
        return item;
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the cases in getItem and instantiateItem.
        return 3;
    }

    /**
     * Returns null until page 2 has been instantiated, so callers must check.
     */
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
