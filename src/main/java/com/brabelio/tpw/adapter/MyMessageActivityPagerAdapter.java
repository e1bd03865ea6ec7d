/*
 * Position 0 is a NoticeFragment and every later position is a ReplayFragment, while the count and
 * tab titles come from list_Title. The titles must therefore be given in notice, reply order, and
 * a list longer than two would repeat the reply page.
 */
package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.NoticeFragment;
import com.brabelio.tpw.fragment.ReplayFragment;

import java.util.List;

/**
 * Messages: the notices, then the replies.
 */
public class MyMessageActivityPagerAdapter extends FragmentPagerAdapter {

    private List<String> list_Title;

    public MyMessageActivityPagerAdapter(FragmentManager fm, List<String> list_Title) {
        super(fm);
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NoticeFragment();
        }
        return new ReplayFragment();
    }

    @Override
    public int getCount() {
        return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }
}
