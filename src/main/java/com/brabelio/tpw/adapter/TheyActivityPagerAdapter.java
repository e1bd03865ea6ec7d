/*
 * Supplies the pages of a user's profile pager, one page for each title in list. Positions 0 and 1
 * both build a MyAskFragment and differ only in a which argument of 3 or 4. Every later position
 * builds a TheySubjectFragment, and each page receives followUserId in its arguments.
 */
package com.brabelio.tpw.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.MyAskFragment;
import com.brabelio.tpw.fragment.TheySubjectFragment;

import java.util.List;

public class TheyActivityPagerAdapter extends FragmentPagerAdapter {

    private List<String> list;
    private int followUserId;

    public TheyActivityPagerAdapter(FragmentManager fm, List<String> list, int followUserId) {
        super(fm);
        this.list = list;
        this.followUserId = followUserId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        if (position == 0) {
            f = new MyAskFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("which", 3);
            bundle.putInt("followUserId", followUserId);
            f.setArguments(bundle);

        } else if (position == 1) {
            f = new MyAskFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("which", 4);
            bundle.putInt("followUserId", followUserId);
            f.setArguments(bundle);

        } else {
            f = new TheySubjectFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("followUserId", followUserId);
            f.setArguments(bundle);
        }
        return f;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For positions inside the page count, the modulo leaves the index unchanged, so with
        // three titles page 2 gets list.get(2).
        return list.get(position % list.size());
    }
}
