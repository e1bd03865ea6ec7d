/*
 * Builds the pages of a pager whose count and titles come from list_title. Page 0 is an
 * AnswerStudentFragment given expertId, teacherId and teacherName, and every later page is a
 * StudentAskFragment given only expertId. The ids and name are fixed at construction and copied
 * into a new Bundle each time getItem runs.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.AnswerStudentFragment;
import com.brabelio.tpw.fragment.StudentAskFragment;

import java.util.List;

public class QuestionSessionDetailsActivityPagerAdapter extends FragmentPagerAdapter {

    private Activity activity;
    private List<String> list_title;
    private int expertId;
    private int teacherId;
    private String teacherName;

    public QuestionSessionDetailsActivityPagerAdapter(FragmentManager fm, Activity activity, List<String> list_title, int expertId, int teacherId, String teacherName) {
        super(fm);
        this.activity = activity;
        this.list_title = list_title;
        this.expertId = expertId;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle;
        // Only position 0 is special; with three titles, pages 1 and 2 would both be
        // StudentAskFragment with the same expertId.
        if(position == 0) {
            fragment = new AnswerStudentFragment();
            bundle = new Bundle();
            bundle.putInt("expertId", expertId);
            bundle.putInt("teacherId", teacherId);
            bundle.putString("teacherName", teacherName);
            fragment.setArguments(bundle);
        } else {
            fragment = new StudentAskFragment();
            bundle = new Bundle();
            bundle.putInt("expertId", expertId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return list_title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Because the count equals the list size, the modulo never wraps, so each position maps
        // straight to its own title.
        return list_title.get(position % list_title.size());
    }
}
