/*
 * Lists the replay videos of a live course and fetches their download addresses. onCreateView
 * reads the room and live ids from the host LiveDetailActivity and requests the catalog. After a
 * catalog reply, a second request fetches the download urls. Both lists are owned here and
 * returned through getters, so the host works on the same objects: tapping a row calls its
 * changeReplay, and a new url list refreshes its download adapter.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.bean.LiveDetailCatalogBean;
import com.brabelio.tpw.bean.LiveDetailCatalogDownurlBean;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播详情-目录 Fragment：回放视频列表和它们的下载地址。
 * 两个列表从构造起就不为空，详情页的下载列表在本页创建前就会读取它们。
 */
public class LiveCatalogFragment extends BaseFragment {

    private ListView listViewCatalog;
    private LiveDetailActivity liveDetailActivity;
    /**
     * Filled only from a catalog reply whose code is SUCCESS; cleared and refilled in place so the
     * host's reference stays valid.
     */
    private List<LiveDetailCatalogBean.LiveDetailCatalogResult> list_videos = new ArrayList<>();
    /**
     * Filled only from a download reply whose result is "OK"; refilled in place because the host's
     * download adapter reads this same list.
     */
    private List<LiveDetailCatalogDownurlBean.DownloadUrls> list_downloadurls = new ArrayList<>();
    private MyAdapter adapter = new MyAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LiveDetailActivity; its ids, placeholder and adapters are used
        // throughout.
        liveDetailActivity = (LiveDetailActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_livecatalog, null);
        listViewCatalog = (ListView) view.findViewById(R.id.listView_catalog);
        listViewCatalog.setAdapter(adapter);
        // The ids come from the host, not from this fragment's arguments.
        loadCatalogDate(liveDetailActivity.getLive_roomId(), liveDetailActivity.getLive_liveId());
        return view;
    }

    /**
     * 网络_获取回放视频列表，再获取下载地址
     */
    private void loadCatalogDate(final String roomId, final String liveId) {
        // Both ids are appended as-is to the query string.
        OkGo.get("http://api.example/live/getLiveCatalog?roomId=" + roomId + "&liveId=" + liveId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LiveCatalogFragment", "loadCatalogDate_onSuccess=：" + s);
                        LiveDetailCatalogBean bean = new Gson().fromJson(s, LiveDetailCatalogBean.class);
                        // Rows are replaced only when the code is SUCCESS and a result is present;
                        // otherwise the list keeps its rows.
                        if (bean != null && bean.getCode().equals("SUCCESS") && bean.getResult() != null) {
                            list_videos.clear();
                            list_videos.addAll(bean.getResult());
                            adapter.notifyDataSetChanged();
                        } else if (bean != null && bean.getMsg() != null) {
                            ToastUtil.showToast(bean.getMsg());
                        }
                        // The download request follows any successful catalog reply, even one that
                        // did not change the list.
                        loadDownurlDate(roomId, liveId);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LiveCatalogFragment", "loadCatalogDate_onError=：" + e.toString());
                        // A network failure skips the download request, so the url list stays as
                        // before.
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    private void loadDownurlDate(String roomId, String liveId) {
        OkGo.get("http://api.example/live/getDownloadUrl?roomId=" + roomId + "&liveId=" + liveId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LiveCatalogFragment", "loadDownurlDate_onSuccess=：" + s);
                        LiveDetailCatalogDownurlBean bean = new Gson().fromJson(s, LiveDetailCatalogDownurlBean.class);
                        // Success here is result equal to "OK", unlike the catalog's code SUCCESS.
                        if (bean != null && "OK".equals(bean.getResult()) && bean.getDownloadUrls() != null) {
                            list_downloadurls.clear();
                            list_downloadurls.addAll(bean.getDownloadUrls());
                            // The host's download adapter shows list_downloadurls, so it is
                            // notified rather than this fragment's adapter.
                            liveDetailActivity.getAdapter_download().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LiveCatalogFragment", "loadDownurlDate_onError=：" + e.toString());
                    }
                });
    }

    /**
     * 一行一段回放，点击在详情页顶部播放
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * One row per catalog video.
         */
        @Override
        public int getCount() {
            return list_videos.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // simple_list_item_1 has a TextView as its root, which is why convertView is cast
                // to TextView directly.
                convertView = View.inflate(activity, android.R.layout.simple_list_item_1, null);
            }
            final LiveDetailCatalogBean.LiveDetailCatalogResult video = list_videos.get(position);
            ((TextView) convertView).setText(video.getName());
            // The listener is set again on every bind because a recycled row may hold an earlier
            // video.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the host's placeholder before switching the player to this video's id.
                    liveDetailActivity.getZhanweiRl().setVisibility(View.GONE);
                    liveDetailActivity.changeReplay(video.getId());
                }
            });
            return convertView;
        }
    }

    public List<LiveDetailCatalogBean.LiveDetailCatalogResult> getList_videos() {
        return list_videos;
    }

    public List<LiveDetailCatalogDownurlBean.DownloadUrls> getList_downloadurls() {
        return list_downloadurls;
    }

    public ListView getListViewCatalog() {
        return listViewCatalog;
    }

    /**
     * Stores onlineId in the arguments.
     */
    public static LiveCatalogFragment newInstance(String onlineId) {
        LiveCatalogFragment fragment = new LiveCatalogFragment();
        Bundle args = new Bundle();
        args.putString("onlineId", onlineId);
        fragment.setArguments(args);
        return fragment;
    }
}
