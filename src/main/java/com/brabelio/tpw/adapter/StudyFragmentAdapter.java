/*
 * Backs a three-page pager with fragments built fresh on each getItem call from one
 * GetLearnTargetBean.ResultEntity. StudyOfflineTrainFragment receives joinOfflineList,
 * StudyOnlineSubjectFragment receives joinOnlineList and StudyOnlineLiveFragment receives
 * getLiveJoinList, each as a Serializable argument. As a FragmentStatePagerAdapter it may destroy
 * pages that are off screen while saving their state, and it calls getItem again when they return.
 */
package com.brabelio.tpw.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.fragment.StudyOfflineTrainFragment;
import com.brabelio.tpw.fragment.StudyOnlineLiveFragment;
import com.brabelio.tpw.fragment.StudyOnlineSubjectFragment;

import java.io.Serializable;

public class StudyFragmentAdapter extends FragmentStatePagerAdapter {

    private GetLearnTargetBean.ResultEntity result;

    public StudyFragmentAdapter(FragmentManager fm, GetLearnTargetBean.ResultEntity result) {
        super(fm);
        this.result = result;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        if(position == 0) {
            fragment = new StudyOfflineTrainFragment();
            // The cast needs the list's runtime type to implement Serializable; otherwise it
            // throws ClassCastException.
            bundle.putSerializable("joinOfflineList", (Serializable) result.getJoinOfflineList());
            fragment.setArguments(bundle);
        } else if(position == 1) {
            fragment = new StudyOnlineSubjectFragment();
            bundle.putSerializable("joinOnlineList", (Serializable) result.getJoinOnlineList());
            fragment.setArguments(bundle);
        } else {
            // Position 2, and any position past it, gets the live fragment.
            fragment = new StudyOnlineLiveFragment();
            bundle.putSerializable("getLiveJoinList", (Serializable) result.getLiveJoinList());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
