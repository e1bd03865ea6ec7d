/*
 * Builds a fresh MyAskFragment for each page and passes the position as its which argument. The
 * page count and tab titles both come from the same title list, so the list order must match what
 * each which value means to the fragment.
 */
package com.brabelio.tpw.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.MyAskFragment;

import java.util.List;

/**
 * My Q&A: one MyAskFragment per title, "which" being the position: 0 asked, 1 answered,
 * 2 followed.
 */
public class MyAnswerPagerAdapter extends FragmentPagerAdapter {

    private List<String> title;

    public MyAnswerPagerAdapter(FragmentManager fm, List<String> title) {
        super(fm);
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = new MyAskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("which", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getCount() {
        return title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
