/*
 * Shows three tabbed pages in a view pager, with a back image that closes the screen. initView
 * wires the click listener and then builds the pager adapter from a fixed list of titles. The tab
 * strip takes its tabs from that pager.
 */
package com.brabelio.tpw.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.MyAnswerPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class MyAnswerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tab_title)
    TabLayout tabTitle;
    @Bind(R.id.vp)
    ViewPager vp;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(this);
        bindData();
    }

    private void bindData() {
        // The adapter gets these three titles in this order, so the tab order follows the list.
        List<String> title = Arrays.asList("提问","回答","关注");
        MyAnswerPagerAdapter adapter = new MyAnswerPagerAdapter(getSupportFragmentManager(),title);

        vp.setAdapter(adapter);
        // This runs after setAdapter, so the tab layout fills its tabs from the adapter that is
        // already attached.
        tabTitle.setupWithViewPager(vp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myanswer;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back image is the only view registered with this listener, so every other id
            // falls through to default.
            case R.id.iv_back:
                finish();
                break;
            default:break;
        }
    }

}
