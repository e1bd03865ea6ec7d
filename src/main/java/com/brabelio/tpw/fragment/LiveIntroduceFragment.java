/*
 * Fills the introduction tab of a live session with its title, teacher, sign-up count, time and an
 * HTML description. All of these are read from the host LiveDetailActivity rather than loaded over
 * the network here.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.URLImageParser;

/**
 * 直播详情-介绍 Fragment，内容取自所在的 LiveDetailActivity
 */
public class LiveIntroduceFragment extends BaseFragment {

    private ScrollView scrollview_liveintroduce;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_liveintroduce, null);
        scrollview_liveintroduce = (ScrollView) view.findViewById(R.id.scrollview_liveintroduce);
        // The cast requires the host to be LiveDetailActivity; every text below comes from its
        // getters.
        LiveDetailActivity liveDetailActivity = (LiveDetailActivity) getActivity();
        ((TextView) view.findViewById(R.id.tv_title)).setText(liveDetailActivity.getLive_title());
        ((TextView) view.findViewById(R.id.tv_teacher_name)).setText(liveDetailActivity.getLive_teachername());
        ((TextView) view.findViewById(R.id.tv_count)).setText(liveDetailActivity.getLive_count() + "人报名");
        ((TextView) view.findViewById(R.id.tv_time)).setText("直播时间：" + liveDetailActivity.getLive_time());
        TextView tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
        // The description is prefixed with a label and parsed as HTML. URLImageParser supplies the
        // drawables for image tags and draws them into tv_introduce.
        tv_introduce.setText(Html.fromHtml("简介：" + liveDetailActivity.getLive_introduce(), new URLImageParser(tv_introduce, activity, 58), null));
        // 底部按钮占位：报名/回放按钮 74dp，底栏 49dp
        scrollview_liveintroduce.setPadding(0, 0, 0, OtherTools.dip2px(activity, liveDetailActivity.getJoinVisibility() ? 74 : 49));
        return view;
    }

    /**
     * Returns the scroll view, which stays null until onCreateView has run.
     */
    public ScrollView getScrollview_liveintroduce() {
        return scrollview_liveintroduce;
    }

    /**
     * Stores the id under onlineId in the arguments.
     */
    public static LiveIntroduceFragment newInstance(String onlineId) {
        LiveIntroduceFragment fragment = new LiveIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("onlineId", onlineId);
        fragment.setArguments(args);
        return fragment;
    }
}
