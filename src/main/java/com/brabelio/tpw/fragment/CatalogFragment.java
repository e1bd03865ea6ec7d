/*
 * Shows an online course's catalog as a two-level list and drives the hosting
 * OnlineDetailActivity's player from it. onCreate reads onlineId from the arguments set by
 * newInstance; onCreateView binds the views, attaches a presenter and asks it to load the catalog
 * for that id. initData takes a flat list of entries, treats those with a code as section headers
 * and groups the rest under them by parentCode, then refreshes MyAdapter and loads the first entry
 * of the first section into the player. Clicking an entry either plays it, opens a test or opens a
 * web page, depending on its type.
 */
package com.brabelio.tpw.fragment;

import android.content.Intent;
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
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity;
import com.brabelio.tpw.activity.TestDetailActivity;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.presenter.CatalogFragmentPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 目录 Fragment
 */
public class CatalogFragment extends BaseFragment {
    @Bind(R.id.listView_catalog)
    ListView listViewCatalog;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * The host activity, used to drive the player; the fragment only works inside an
     * OnlineDetailActivity.
     */
    private OnlineDetailActivity onlineDetailActivity;
    private MyAdapter adapter;
    private String onlineId = "";
    private CatalogFragmentPresenter presenter;
    /**
     * Maps each header code to the entries whose parentCode equals it; MyAdapter reads it through
     * code_list.
     */
    private Map<String, List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map = new HashMap<>();
    /**
     * code_list and code_name_list are parallel: index i holds the code and the name of the i-th
     * header row.
     */
    private List<String> code_list = new ArrayList<>();
    private List<String> code_name_list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        onlineDetailActivity = (OnlineDetailActivity) getActivity();
        if (getArguments() != null) {
            // With no arguments onlineId stays empty; if the key is missing, Bundle.getString
            // gives null.
            onlineId = getArguments().getString("onlineId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_catalog, null);
        // Binding must precede the next lines, which use listViewCatalog.
        ButterKnife.bind(this, view);

        adapter = new MyAdapter();
        listViewCatalog.setAdapter(adapter);
        presenter = new CatalogFragmentPresenter();
        // The presenter is attached before the load request is made.
        presenter.attach(this);
        presenter.loadOnlineCatalogDate(onlineId);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * For input A(code "1", name "Ch1"), B(parentCode "1"), C(parentCode "1") and D(code "2"),
     * code_list becomes ["1","2"], the names become ["Ch1", D's name], and map gets "1" -> [B,C]
     * and "2" -> []. An entry with both a code and a parentCode is a header and also a child.
     */
    public void initData(List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results) {
        if(results!=null && results.size()>0) {
            rlNodata.setVisibility(View.GONE);
            listViewCatalog.setVisibility(View.VISIBLE);

            // The two lists are cleared so that a second call replaces the headers instead of
            // adding to them.
            code_list.clear();
            code_name_list.clear();
            for (int i = 0; i < results.size(); i++) {
                // Only entries with a non-empty code become headers; a code that appears twice
                // gives two rows with the same children.
                if (results.get(i).getCode() != null && results.get(i).getCode().length() > 0) {
                    code_list.add(results.get(i).getCode());
                    code_name_list.add(results.get(i).getName());
                }
            }

            // The list is scanned once per header, so the work grows with headers times entries;
            // the original order of children is kept.
            if (code_list.size() > 0) {
                for (int i = 0; i < code_list.size(); i++) {
                    List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> result_list = new ArrayList<>();
                    for (int j = 0; j < results.size(); j++) {
                        if (results.get(j).getParentCode() != null && results.get(j).getParentCode().length() > 0) {
                            if (results.get(j).getParentCode().equals(code_list.get(i))) {
                                result_list.add(results.get(j));
                            }
                        }
                    }
                    map.put(code_list.get(i), result_list);
                }
            }

            adapter.notifyDataSetChanged();

            // Autoloads the first child of the first section; in the example above this is B.
            if (code_list.size() > 0) {
                List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results_first = new ArrayList<>();
                results_first = map.get(code_list.get(0));
                if (results_first.size() > 0) {
                    // Only a child that is not type 2 and has a non-empty videoSrc is passed to
                    // the player, with the host prefix added before the source. In every other
                    // case the player gets empty strings.
                    if (results_first.get(0).getType() != 2) {
                        if (results_first.get(0).getVideoSrc() != null && results_first.get(0).getVideoSrc().length() > 0) {
                            String onlineCatelogId = "" + results_first.get(0).getOnlineCatelogId();
                            onlineDetailActivity.setVideoSource("http://media-host.example/" + results_first.get(0).getVideoSrc(),
                                    results_first.get(0).getName(), onlineCatelogId);
                        } else {
                            onlineDetailActivity.setVideoSource("", "", "");
                        }
                    } else {
                        onlineDetailActivity.setVideoSource("", "", "");
                    }
                } else {
                    onlineDetailActivity.setVideoSource("", "", "");
                }
            }
        }else{
            // Null or empty input shows the no-data layout and hides the list.
            rlNodata.setVisibility(View.VISIBLE);
            listViewCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * One row per header; its children are inflated as rows inside it, so the number of rows
     * equals code_list.size().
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_catalogfrag_xlv, null);
                holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position indexes code_name_list and code_list, which stay parallel.
            holder.tv_title.setText(code_name_list.get(position));

            // A recycled convertView still holds the previous row's children, so they are removed
            // before the new ones are added.
            holder.ll_content.removeAllViews();

            List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results = new ArrayList<>();
            results = map.get(code_list.get(position));
            for (int i = 0; i < results.size(); i++) {
                View view_root = View.inflate(activity, R.layout.item_catalogfrag_ll, null);
                final TextView tv_content = (TextView) view_root.findViewById(R.id.tv_content);
                tv_content.setText(results.get(i).getName());
                ImageView icon_iv = (ImageView) view_root.findViewById(R.id.icon_iv);
                // Type 0 gets the play icon, 1 the test icon and 2 the 3D icon; any other type
                // hides the icon.
                if (results.get(i).getType() == 0) {
                    icon_iv.setVisibility(View.VISIBLE);
                    icon_iv.setBackgroundResource(R.mipmap.onlinedetail_icon_play);
                } else if (results.get(i).getType() == 1) {
                    icon_iv.setVisibility(View.VISIBLE);
                    icon_iv.setBackgroundResource(R.mipmap.onlinedetail_icon_test);
                } else if (results.get(i).getType() == 2) {
                    icon_iv.setVisibility(View.VISIBLE);
                    icon_iv.setBackgroundResource(R.mipmap.onlinedetail_icon_3d);
                } else {
                    icon_iv.setVisibility(View.GONE);
                }

                holder.ll_content.addView(view_root);

                // Values are copied into finals for each child so each click listener keeps its
                // own entry.
                final String name = results.get(i).getName();
                final String url = "http://media-host.example/" + results.get(i).getVideoSrc();
                final String onlineCatelogId = "" + results.get(i).getOnlineCatelogId();
                final int type = results.get(i).getType();
                final String paperId = "" + results.get(i).getPaperId();
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 re-registers the host's receiver, switches the source to this
                        // entry, calls initVideo on the top player and then records history for
                        // this course and entry.
                        if (type == 0) {
                            onlineDetailActivity.removeReceiver();
                            onlineDetailActivity.setReceiver();
                            onlineDetailActivity.setVideoSource(url, name, onlineCatelogId);
                            onlineDetailActivity.getVideoPlayerTop().initVideo();

                            putHistory(onlineId, onlineCatelogId);
                        } else if (type == 1) {
                            // A user id of 0 sends the user to login instead of opening the test.
                            if (GMZSharedPreference.getUserId(activity) != 0) {
                                Intent intent = new Intent(activity, TestDetailActivity.class);
                                // The test screen gets the host's online id under the key
                                // "offlineId", together with this entry's paperId.
                                intent.putExtra("offlineId", onlineDetailActivity.getOnlineId());
                                intent.putExtra("paperId", paperId);
                                activity.startActivity(intent);
                            } else {
                                OtherTools.skipToLogin(activity);
                            }
                        } else if (type == 2) {
                            // Type 2 opens the prefixed source in OnlineHtmlDetailActivity.
                            Intent intent = new Intent(activity, OnlineHtmlDetailActivity.class);
                            intent.putExtra("url", url);
                            activity.startActivity(intent);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching happens in onDestroy, not onDestroyView; presenter is null if no view was ever
        // created.
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores onlineId in the arguments, where onCreate reads it.
     */
    public static CatalogFragment newInstance(String onlineId) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putString("onlineId", onlineId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Posts userId, onlineId and onlineCatelogId as form parameters; the local map hides the field
     * of the same name. The request is tagged with the activity.
     */
    public void putHistory(String onlineId, String onlineCatelogId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + GMZSharedPreference.getUserId(activity));
        map.put("onlineId", onlineId);
        map.put("onlineCatelogId", onlineCatelogId);
        OkGo.post("http://media-host.example/history").tag(activity)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success the response body is only logged.
                        Log.e("CatalogFragment", "putHistory_onSuccess=：" + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("CatalogFragment", "putHistory_onError=：" + e.toString());
                        // Failures are logged and shown as a network toast; no retry is made.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * Gives callers outside the fragment access to the bound list.
     */
    public ListView getListViewCatalog() {
        return listViewCatalog;
    }
}
