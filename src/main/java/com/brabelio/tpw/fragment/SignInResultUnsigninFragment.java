/*
 * Keeps only people whose state is 0, making this the not-signed-in tab of the statistics; the
 * base class does the loading and rendering.
 */
package com.brabelio.tpw.fragment;

import com.brabelio.tpw.bean.SignInResultBean;

/**
 * 签到统计——未签到
 */
public class SignInResultUnsigninFragment extends SignInResultListFragment {

    /**
     * Uses the shared args helper, so onCreateView finds offlineId and courseId.
     */
    public static SignInResultUnsigninFragment newInstance(String offlineId, String courseId) {
        SignInResultUnsigninFragment fragment = new SignInResultUnsigninFragment();
        fragment.setArguments(args(offlineId, courseId));
        return fragment;
    }

    @Override
    protected boolean show(SignInResultBean.SignInResult result) {
        return result.getState() == 0;
    }
}
