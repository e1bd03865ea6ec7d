package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.LiveCatalogFragment;
import com.brabelio.tpw.fragment.LiveCommentFragment;
import com.brabelio.tpw.fragment.LiveIntroduceFragment;

/**
 * Pager with three pages for one onlineId: introduction, catalog and comments.
 */
public class LiveDetailPagerAdapter extends FragmentPagerAdapter {
    private String onlineId="";

    public LiveDetailPagerAdapter(FragmentManager fm, String onlineId) {
        super(fm);
        this.onlineId=onlineId;
    }
    /**
     * Each fragment is created on first request and then kept, so the getters below can return it.
     */
    private LiveCommentFragment liveCommentFragment=null;
    private LiveIntroduceFragment liveIntroduceFragment=null;
    private LiveCatalogFragment liveCatalogFragment=null;
    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        // Only positions 0 to 2 are valid. Any other position returns null.
        switch (position) {
            case 0:
                if (liveIntroduceFragment==null){
                    liveIntroduceFragment=LiveIntroduceFragment.newInstance(onlineId);
                }
                fragment=liveIntroduceFragment;
                break;
            case 1:
                if (liveCatalogFragment==null){
                    liveCatalogFragment=LiveCatalogFragment.newInstance(onlineId);
                }
                fragment=liveCatalogFragment;
                break;
            case 2:
                if (liveCommentFragment==null){
                    liveCommentFragment= LiveCommentFragment.newInstance(onlineId);
                }
                fragment=liveCommentFragment;
                break;
        }
        return fragment;
    }

    /**
     * Returns null until the pager has requested position 0. The same holds for the other getters
     * and their positions.
     */
    public LiveIntroduceFragment getLiveIntroduceFragment() {
        return liveIntroduceFragment;
    }

    public LiveCommentFragment getLiveCommentFragment() {
        return liveCommentFragment;
    }

    public LiveCatalogFragment getLiveCatalogFragment() {
        return liveCatalogFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
