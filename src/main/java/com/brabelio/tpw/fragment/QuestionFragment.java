/*
 * Hosts the question section: a fixed-mode tab strip tied to a ViewPager with three titled pages,
 * plus two header buttons. onCreateView binds the views, and onViewCreated fills the pager and
 * attaches the click listener. onClick routes each button: a user whose stored id is 0 is sent to
 * login, and anyone else opens the target screen. onResume and onPause report page start and end
 * to the analytics agent under the same page name.
 */
package com.brabelio.tpw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.MyMessageActivity;
import com.brabelio.tpw.adapter.QuestionPagerAdapter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tab_QuestionFragment_title)
    TabLayout tabQuestionFragmentTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.vp)
    ViewPager vp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_question, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabQuestionFragmentTitle.setTabMode(TabLayout.MODE_FIXED);
        // These titles go to QuestionPagerAdapter; setupWithViewPager below labels the tabs from
        // the pager's adapter.
        List<String> list_Title = new ArrayList<>(Arrays.asList("最新", "最热", "专场"));
        // getChildFragmentManager ties the pager's pages to this fragment rather than to the
        // activity.
        vp.setAdapter(new QuestionPagerAdapter(getChildFragmentManager(), list_Title));
        tabQuestionFragmentTitle.setupWithViewPager(vp);

        ivRight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                //我要提问
                if (GMZSharedPreference.getUserId(activity) == 0) {
                    OtherTools.skipToLogin(activity);
                } else {
                    Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                    // Sets the "which" extra to 4 for AnswerOrReplayActivity to read.
                    intent.putExtra("which", 4);
                    startActivity(intent);
                }
                break;
            case R.id.iv_left:
                //消息
                if (GMZSharedPreference.getUserId(activity) == 0) {
                    OtherTools.skipToLogin(activity);
                } else {
                    Intent intent1 = new Intent(activity, MyMessageActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same name string, so the start and end reports for
        // this page pair up.
        MobclickAgent.onPageStart("QuestionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QuestionFragment");
    }
}
