package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.MineFragment;
import com.brabelio.tpw.fragment.OnlineFragment;
import com.brabelio.tpw.fragment.QuestionFragment;
import com.brabelio.tpw.fragment.StudyFragment;

/**
 * The four tab pages of MainActivity: home, online courses, Q&A and mine, in the order of the
 * tab_home, tab_category, tab_hot and tab_setting buttons.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StudyFragment();
            case 1:
                return new OnlineFragment();
            case 2:
                return new QuestionFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
