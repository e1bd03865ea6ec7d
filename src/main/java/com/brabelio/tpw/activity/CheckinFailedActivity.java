/*
 * Reuses the whole result screen of CheckinSuccessActivity and overrides only its icon and message
 * to report a failed check-in.
 */
package com.brabelio.tpw.activity;

import com.brabelio.tpw.R;

/**
 * 扫码报到失败（不在报到地点）
 */
public class CheckinFailedActivity extends CheckinSuccessActivity {

    @Override
    protected int getIcon() {
        return R.mipmap.icon_signin_fail;
    }

    @Override
    protected String getText() {
        return "报到失败，请到培训地点报到";
    }
}
