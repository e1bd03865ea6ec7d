/*
 * Supplies three fragments for a live-detail pager, each built for the same onlineId: introduce at
 * position 0, catalog at 1 and comments at 2. getItem creates a fragment only while its field is
 * still null. instantiateItem records whichever fragment the pager actually uses, including one
 * the FragmentManager already held, so the getters return the instance on screen.
 */
package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brabelio.tpw.fragment.LiveCatalogFragment;
import com.brabelio.tpw.fragment.LiveCommentFragment;
import com.brabelio.tpw.fragment.LiveIntroduceFragment;

public class LiveDetailPagerAdapter extends FragmentPagerAdapter {
    /**
     * Passed unchanged to each fragment's newInstance.
     */
    private String onlineId="";

    public LiveDetailPagerAdapter(FragmentManager fm, String onlineId) {
        super(fm);
        this.onlineId=onlineId;
    }
    /**
     * Each fragment is created on first request; the one the pager holds is kept by instantiateItem,
     * so the getters below can return it.
     */
    private LiveCommentFragment liveCommentFragment=null;
    private LiveIntroduceFragment liveIntroduceFragment=null;
    private LiveCatalogFragment liveCatalogFragment=null;
    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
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
        // Positions outside 0 to 2 return null; a getCount of 3 keeps the pager within that range.
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either reuses a fragment already attached under this position's tag or calls
        // getItem. The cast matches the type that getItem builds for each position.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                liveIntroduceFragment = (LiveIntroduceFragment) item;
                break;
            case 1:
                liveCatalogFragment = (LiveCatalogFragment) item;
                break;
            case 2:
                liveCommentFragment = (LiveCommentFragment) item;
                break;
        }
        return item;
    }

    /**
     * Returns null until the pager has instantiated position 0. The same holds for the other
     * getters and their positions.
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
