/*
 * Supplies the activity_ask layout to the base activity and performs no view setup.
 */
package com.brabelio.tpw.activity;

import com.brabelio.tpw.R;

/**
 * Describe:我要提问
 */
public class AskActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }
}
