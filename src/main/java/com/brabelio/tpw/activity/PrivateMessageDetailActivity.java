/*
 * Gives the base activity the private message detail layout; initView does no setup.
 */
package com.brabelio.tpw.activity;

import com.brabelio.tpw.R;

public class PrivateMessageDetailActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privatemessagedetail;
    }
}
