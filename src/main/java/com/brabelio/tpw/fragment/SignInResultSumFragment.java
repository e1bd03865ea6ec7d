/*
 * Keeps every person, making this the total tab of the sign-in statistics; the base class does the
 * loading and rendering.
 */
package com.brabelio.tpw.fragment;

import com.brabelio.tpw.bean.SignInResultBean;

/**
 * 签到统计——总人数
 */
public class SignInResultSumFragment extends SignInResultListFragment {

    /**
     * Uses the shared args helper, so onCreateView finds offlineId and courseId.
     */
    public static SignInResultSumFragment newInstance(String offlineId, String courseId) {
        SignInResultSumFragment fragment = new SignInResultSumFragment();
        fragment.setArguments(args(offlineId, courseId));
        return fragment;
    }

    @Override
    protected boolean show(SignInResultBean.SignInResult result) {
        return true;
    }
}
