/*
 * Supplies three fixed pages: two QuestionNewFragment instances told apart by a "type" argument of
 * 1 and 2, and a QuestionSessionFragment.
 */
package com.brabelio.tpw.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.QuestionNewFragment;
import com.brabelio.tpw.fragment.QuestionSessionFragment;

import java.util.List;

public class QuestionPagerAdapter extends FragmentPagerAdapter {

    private List<String> list_Title;

    public QuestionPagerAdapter(FragmentManager fm, List<String> list_Title) {
        super(fm);
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0 and 1 differ only in the "type" value. Position 2 takes no arguments, and
        // any other position returns null, which the getCount of 3 keeps out of reach.
        switch (position) {
            case 0:
                fragment = new QuestionNewFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                fragment.setArguments(bundle1);
                break;
            case 1:
                fragment = new QuestionNewFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                fragment.setArguments(bundle2);
                break;
            case 2:
                fragment = new QuestionSessionFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps titles when list_Title has fewer than three entries, so two titles make
        // page 2 reuse title 0. An empty list makes % throw ArithmeticException.
        return list_Title.get(position % list_Title.size());
    }
}
