/*
 * Shows the chapters of one online activity as a list, each row holding the chapter's child items,
 * and drives the video of the hosting PlayerActivity from them. onCreateView binds the views,
 * installs the adapter and has the presenter load the catalog for onlineId. initData splits a flat
 * result list into chapter codes, chapter names and a code-to-children map that the adapter reads
 * by position. The first child of the first chapter goes to the player at once; tapping a video
 * child plays it and posts a watch record through putHistory.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.global.Api;
import com.brabelio.tpw.presenter.VrCatalogFragmentPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.utovr.PlayerActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * VR目录Fragment
 */
public class VrCatalogFragment extends BaseFragment {

    @Bind(R.id.listView_catalog)
    ListView listViewCatalog;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Set once in onCreate by casting the host activity, so the fragment must live inside
     * PlayerActivity or that cast throws ClassCastException.
     */
    private PlayerActivity vrPlayerActivity;
    private MyAdapter adapter;
    private VrCatalogFragmentPresenter presenter;
    /**
     * Stays empty when the fragment is made without arguments; newInstance always supplies it. It
     * is used both for the catalog load and for each history record.
     */
    private String onlineId = "";
    /**
     * Maps a chapter code to the items whose parentCode equals it; filled in initData and read by
     * getView.
     */
    private Map<String, List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map = new HashMap<>();
    /**
     * code_list and code_name_list are parallel: index i of each describes list row i, so both are
     * filled together and must keep the same length.
     */
    private List<String> code_list = new ArrayList<>();
    private List<String> code_name_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vrPlayerActivity = (PlayerActivity) getActivity();

        if (getArguments() != null) {
            // Bundle.getString gives null when the key is missing, which would replace the empty
            // default.
            onlineId = getArguments().getString("onlineId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_vrcatalog, null);
        // Binding must come before setAdapter, because listViewCatalog stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);

        adapter = new MyAdapter();
        listViewCatalog.setAdapter(adapter);
        presenter = new VrCatalogFragmentPresenter();
        presenter.attach(this);
        presenter.loadVrCatalogDate(onlineId);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Chapters are entries with a non-empty code, and children carry their chapter's code as
     * parentCode. Example: A(code c1, name Ch1), B(parentCode c1) and C(parentCode c1) give
     * code_list [c1], code_name_list [Ch1] and map {c1: [B, C]}. The list then shows one row with
     * B and C, and B goes to the player. A null or empty list only swaps in the no-data view and
     * leaves the previous rows as they were.
     */
    public void initData(List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results) {
        if (results != null && results.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            listViewCatalog.setVisibility(View.VISIBLE);

            code_list.clear();
            code_name_list.clear();
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getCode() != null && results.get(i).getCode().length() > 0) {
                    code_list.add(results.get(i).getCode());
                    code_name_list.add(results.get(i).getName());
                }
            }

            if (code_list.size() > 0) {
                // Each chapter scans the whole result list, so children keep their order from
                // results.
                for (int i = 0; i < code_list.size(); i++) {
                    List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> result_list = new ArrayList<>();
                    for (int j = 0; j < results.size(); j++) {
                        if (results.get(j).getParentCode() != null && results.get(j).getParentCode().length() > 0) {
                            if (results.get(j).getParentCode().equals(code_list.get(i))) {
                                result_list.add(results.get(j));
                            }
                        }
                    }
                    // Every code in code_list gets an entry, possibly an empty list, so the
                    // lookups by these codes below and in getView find a list.
                    map.put(code_list.get(i), result_list);
                }
            }
            adapter.notifyDataSetChanged();

            //设置视频播放器的第一个视频
            if (code_list.size() > 0) {
                List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results_first = new ArrayList<>();
                results_first = map.get(code_list.get(0));
                if (results_first.size() > 0) {
                    // The address is HOST plus the item's relative videoSrc; this automatic first
                    // load passes true, whereas a tap passes false.
                    vrPlayerActivity.setVideoSource(Api.HOST + results_first.get(0).getVideoSrc(), results_first.get(0).getName(), true, results_first.get(0).getOnlineCatelogId() + "");
                } else {
                    vrPlayerActivity.setVideoSource("", "", true, "");
                }
            }
        } else {
            rlNodata.setVisibility(View.VISIBLE);
            listViewCatalog.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is only created in onCreateView, so it is null if the view was never made.
            presenter.dettach();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The id travels in the arguments Bundle so onCreate can read it back, including after the
     * system recreates the fragment.
     */
    public static VrCatalogFragment newInstance(String onlineId) {
        VrCatalogFragment fragment = new VrCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("onlineId", onlineId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One row per chapter. getItem returns null and getItemId returns 0 for every position, so row
     * data comes only from the fragment's lists.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return code_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // The holder is made once per inflated row and found again through the tag when the
            // ListView hands back a recycled convertView.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_catalogfrag_xlv, null);
                holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(code_name_list.get(position));

            // A recycled row still holds the previous chapter's children, so they are removed
            // before the current ones are added.
            holder.ll_content.removeAllViews();
            List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results = new ArrayList<>();
            results = map.get(code_list.get(position));
            for (int i = 0; i < results.size(); i++) {
                View view_root = View.inflate(activity, R.layout.item_catalogfrag_ll, null);
                final TextView tv_content = (TextView) view_root.findViewById(R.id.tv_content);
                tv_content.setText(results.get(i).getName());
                ImageView icon_iv = (ImageView) view_root.findViewById(R.id.icon_iv);
                // Type 0 shows the play icon, 1 the test icon and 2 the 3D icon; any other value
                // hides the icon.
                if (results.get(i).getType() == 0) {
                    //视频
                    icon_iv.setVisibility(View.VISIBLE);
                    icon_iv.setBackgroundResource(R.mipmap.onlinedetail_icon_play);
                } else if (results.get(i).getType() == 1) {
                    //测试
                    icon_iv.setVisibility(View.VISIBLE);
                    icon_iv.setBackgroundResource(R.mipmap.onlinedetail_icon_test);
                } else if (results.get(i).getType() == 2) {
                    //3D
                    icon_iv.setVisibility(View.VISIBLE);
                    icon_iv.setBackgroundResource(R.mipmap.onlinedetail_icon_3d);
                } else {
                    //空
                    icon_iv.setVisibility(View.GONE);
                }
                holder.ll_content.addView(view_root);

                // Copied into finals so that each click listener keeps its own item's values.
                final String name = results.get(i).getName();
                final String url = Api.HOST + results.get(i).getVideoSrc();
                final String onlineCatelogId = results.get(i).getOnlineCatelogId() + "";
                final int type = results.get(i).getType();//播放视频类型(0:视频,1:测试)

                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only video items react to a tap; test and 3D items show an icon but do
                        // nothing here.
                        if (type == 0) {//播放视频
                            vrPlayerActivity.setVideoSource(url, name, false, onlineCatelogId);
                            putHistory(onlineId, onlineCatelogId);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    public class ViewHolder {
        public TextView tv_title;
        public LinearLayout ll_content;
    }

    /**
     * 添加观看记录
     */
    public void putHistory(String onlineId, String onlineCatelogId) {
        // Sends userId, onlineId and onlineCatelogId as form params in a POST to HOST + history.
        // userId comes from stored preferences and is made a string by concatenation.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + GMZSharedPreference.getUserId(activity));
        params.put("onlineId", onlineId);
        params.put("onlineCatelogId", onlineCatelogId);
        // Tagging with the activity lets OkGo cancel this request by that tag.
        OkGo.post(Api.HOST + "history")
                .tag(activity)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("VrCatalogFragment", "putHistory_onSuccess=：" + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("VrCatalogFragment", "putHistory_onError=：" + e.toString());
                        // Besides logging, a failure shows a toast asking the user to check the
                        // network.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * Returns null until onCreateView has bound the views.
     */
    public ListView getListViewCatalog() {
        return listViewCatalog;
    }
}
