/*
 * Gives every page the same kind of fragment, an AnswerStudentFragment carrying expertId,
 * teacherId and teacherName. The page count and titles are taken from list_title.
 */
package com.brabelio.tpw.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brabelio.tpw.fragment.AnswerStudentFragment;

import java.util.List;

public class QuestionSessionDetailsActivityPagerAdapter2 extends FragmentPagerAdapter {

    private List<String> list_title;
    private int expertId;
    private int teacherId;
    private String teacherName;

    public QuestionSessionDetailsActivityPagerAdapter2(FragmentManager fm, List<String> list_title, int expertId, int teacherId, String teacherName) {
        super(fm);
        this.list_title = list_title;
        this.expertId = expertId;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    @Override
    public Fragment getItem(int position) {
        // Position is not consulted, so with two titles both pages show an AnswerStudentFragment
        // with identical arguments.
        Fragment fragment = new AnswerStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("expertId", expertId);
        bundle.putInt("teacherId", teacherId);
        bundle.putString("teacherName", teacherName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // An empty title list yields zero pages.
        return list_title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_title.get(position % list_title.size());
    }
}
