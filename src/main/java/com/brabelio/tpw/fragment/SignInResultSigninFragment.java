/*
 * Keeps only people whose state is not 0, making this the signed-in tab of the statistics; the
 * base class does the loading and rendering.
 */
package com.brabelio.tpw.fragment;

import com.brabelio.tpw.bean.SignInResultBean;

/**
 * 签到统计——已签到
 */
public class SignInResultSigninFragment extends SignInResultListFragment {

    /**
     * Uses the shared args helper, so onCreateView finds offlineId and courseId.
     */
    public static SignInResultSigninFragment newInstance(String offlineId, String courseId) {
        SignInResultSigninFragment fragment = new SignInResultSigninFragment();
        fragment.setArguments(args(offlineId, courseId));
        return fragment;
    }

    @Override
    protected boolean show(SignInResultBean.SignInResult result) {
        return result.getState() != 0;
    }
}
