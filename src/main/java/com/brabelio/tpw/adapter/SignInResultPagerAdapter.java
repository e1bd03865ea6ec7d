/*
 * Serves three pages, SignInResultSumFragment, SignInResultSigninFragment and
 * SignInResultUnsigninFragment, each created through its newInstance with the same offlineId and
 * courseId. getItem creates a page lazily into its field. instantiateItem then overwrites that
 * field with whatever instance the FragmentManager actually attaches, and the three getters hand
 * callers those instances.
 */
package com.brabelio.tpw.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brabelio.tpw.fragment.SignInResultSigninFragment;
import com.brabelio.tpw.fragment.SignInResultSumFragment;
import com.brabelio.tpw.fragment.SignInResultUnsigninFragment;

/**
 * Three fixed pages. Each fragment is kept in a field so the getters return the instance the pager
 * holds.
 */
public class SignInResultPagerAdapter extends FragmentPagerAdapter {

    /**
     * The empty defaults are replaced by the constructor before any getItem call.
     */
    private String offlineId = "";
    private String courseId = "";

    private SignInResultSumFragment sumFragment = null;
    private SignInResultSigninFragment signinFragment = null;
    private SignInResultUnsigninFragment unSigninFragment = null;

    public SignInResultPagerAdapter(FragmentManager fm, String offlineId, String courseId) {
        super(fm);
        this.offlineId = offlineId;
        this.courseId = courseId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Because of the null check, a field already set by instantiateItem is returned as
                // is rather than replaced by a new instance.
                if(sumFragment == null) {
                    sumFragment = SignInResultSumFragment.newInstance(offlineId, courseId);
                }
                fragment = sumFragment;
                break;
            case 1:
                if(signinFragment == null) {
                    signinFragment = SignInResultSigninFragment.newInstance(offlineId, courseId);
                }
                fragment = signinFragment;
                break;
            case 2:
                if(unSigninFragment == null) {
                    unSigninFragment = SignInResultUnsigninFragment.newInstance(offlineId, courseId);
                }
                fragment = unSigninFragment;
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter's instantiateItem calls getItem only when the FragmentManager has
        // no fragment for that position. After the host is recreated it returns the restored
        // fragment instead, so recording the result here keeps each field pointing at the instance
        // actually on screen.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                sumFragment = (SignInResultSumFragment) item;
                break;
            case 1:
                signinFragment = (SignInResultSigninFragment) item;
                break;
            case 2:
                unSigninFragment = (SignInResultUnsigninFragment) item;
                break;
        }
        return item;
    }

    /**
     * Returns null until the pager has instantiated page 0. The same holds for the
     * other two getters.
     */
    public SignInResultSumFragment getSumFragment() {
        return sumFragment;
    }

    public SignInResultSigninFragment getSigninFragment() {
        return signinFragment;
    }

    public SignInResultUnsigninFragment getUnSigninFragment() {
        return unSigninFragment;
    }

    @Override
    public int getCount() {
        // The fixed count keeps positions within 0 to 2, the only cases that getItem and
        // instantiateItem handle.
        return 3;
    }
}
