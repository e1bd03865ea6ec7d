/*
 * Shows the introduction of one VR course, fetched by a presenter for the stored user id and the
 * course id from the arguments. The presenter calls initData with the result. initData fills the
 * text views, then passes the cover image, title and join flag to the host activity.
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
import com.brabelio.tpw.bean.OnlineActivityIntroduceBean;
import com.brabelio.tpw.presenter.VrIntroduceFragmentPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.utovr.PlayerActivity;

/**
 * VR课程介绍 Fragment：课程名、学习人数、时长、讲师和简介；加载后把封面和加入状态交给 VR 详情页（utovr.PlayerActivity）。
 */
public class VrIntroduceFragment extends BaseFragment {

    private ScrollView scrollview_introduce;
    private TextView tv_title, tv_count, tv_time, tv_teacher, tv_content;
    /**
     * Empty when there are no arguments; newInstance sets it.
     */
    private String onlineId = "";
    private VrIntroduceFragmentPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            onlineId = getArguments().getString("onlineId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_introduce, null);
        scrollview_introduce = (ScrollView) view.findViewById(R.id.scrollview_introduce);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_teacher = (TextView) view.findViewById(R.id.tv_teacher);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        presenter = new VrIntroduceFragmentPresenter();
        presenter.attach(this);
        // Requested as soon as the views are found, so initData has them to fill when the result
        // arrives.
        presenter.loadVrIntroduceDate(GMZSharedPreference.getUserId(activity), onlineId);
        return view;
    }

    /**
     * 显示课程介绍；详情页据此显示封面（下载也用它的名称和图片）和底部的加入/评论栏。
     */
    public void initData(OnlineActivityIntroduceBean.OnlineActivityIntroduceResult result) {
        tv_title.setText(result.getTiltle());
        // A count of 12 shows as "12人学习".
        tv_count.setText(result.getCount() + "人学习");
        tv_time.setText("时长:" + result.getDuration());
        tv_teacher.setText("讲师:" + result.getTeacher());
        // Without a summary the content view keeps its layout text; with one, the summary is
        // rendered as HTML.
        if (result.getSummary() != null) {
            tv_content.setText(Html.fromHtml(result.getSummary()));
        }
        // The cast ties this fragment to PlayerActivity; any other host throws ClassCastException
        // here.
        PlayerActivity vrPlayerActivity = (PlayerActivity) activity;
        vrPlayerActivity.setTopImage(result.getTitleImage(), result.getTiltle());
        // Only an isJoin of exactly 1 passes true.
        vrPlayerActivity.setJoinVisibility(result.getIsJoin() == 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran, since the presenter is made there.
        if (presenter != null) {
            presenter.dettach();
        }
    }

    public ScrollView getScrollview_introduce() {
        return scrollview_introduce;
    }

    public VrIntroduceFragmentPresenter getPresenter() {
        return presenter;
    }

    /**
     * Puts onlineId in the arguments that onCreate reads.
     */
    public static VrIntroduceFragment newInstance(String onlineId) {
        VrIntroduceFragment fragment = new VrIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("onlineId", onlineId);
        fragment.setArguments(args);
        return fragment;
    }
}
