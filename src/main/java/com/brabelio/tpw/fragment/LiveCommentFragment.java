/*
 * Shows the comments of one live session in a pull-to-refresh list, ten per page. The live id is
 * read from the host LiveDetailActivity when the view is made. After that, loadCommentDate fetches
 * whatever page is held in page: onRefresh resets page to 1 and onLoadMore advances it, and both
 * then call the same loader. A first page replaces the list and a later page is appended; a failed
 * or empty later page moves page back so the next load-more asks again. The success and error
 * paths both end by stopping the refresh and load-more indicators.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.bean.LiveDetailCommentfragBean;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播详情-评论 Fragment，分页加载，每页10条
 */
public class LiveCommentFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView xlistViewComment;
    private String liveId = "";
    private int page = 1;
    /**
     * Comments shown so far, in page order. The adapter reads this list directly, so each change
     * is followed by notifyDataSetChanged.
     */
    private List<LiveDetailCommentfragBean.LiveDetailCommentfragResult> list = new ArrayList<>();
    private MyAdapter adapter = new MyAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_livecomment, null);
        // The cast requires the host to be LiveDetailActivity. The id is read once here and used
        // by every later request.
        liveId = ((LiveDetailActivity) getActivity()).getLive_liveId();
        xlistViewComment = (XListView) view.findViewById(R.id.xlistView_comment);
        xlistViewComment.setAdapter(adapter);
        xlistViewComment.setXListViewListener(this);
        xlistViewComment.setPullRefreshEnable(true);
        xlistViewComment.setPullLoadEnable(true);
        loadCommentDate();
        return view;
    }

    /**
     * 网络_获取评论列表
     */
    private void loadCommentDate() {
        // Captures the page this request asks for. The callback can then tell a first page from a
        // later one even if a refresh or load-more changes page before the response arrives.
        final int limitPage = page;
        OkGo.get("http://api.example/live/getLiveCommentList?liveId=" + liveId + "&limitPage=" + limitPage + "&limitNum=10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LiveCommentFragment", "loadCommentDate_onSuccess=：" + s);
                        LiveDetailCommentfragBean bean = new Gson().fromJson(s, LiveDetailCommentfragBean.class);
                        if (bean != null && bean.getCode().equals("SUCCESS") && bean.getResult() != null) {
                            // A first page replaces the list; later pages are appended to it.
                            if (limitPage == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getResult());
                            adapter.notifyDataSetChanged();
                            // An empty later page ends the list, and page drops back by one.
                            // Example: page 3 returns nothing, so page goes back to 2, and the
                            // next load-more asks for 3 again.
                            if (bean.getResult().size() == 0 && limitPage > 1) {
                                page--;
                                ToastUtil.showToast("无更多评论");
                            }
                        } else {
                            // A non-success code or a missing result is treated like a network
                            // failure for paging.
                            rollbackPage(limitPage);
                            if (bean != null && bean.getMsg() != null) {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                        stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("LiveCommentFragment", "loadCommentDate_onError=：" + e.toString());
                        ToastUtil.showToast("请检查网络");
                        rollbackPage(limitPage);
                        stopLoadMore();
                    }
                });
    }

    /**
     * Undoes the increment that onLoadMore made before a failed request. It acts only when the
     * request was a later page and page still equals it, so a refresh that has meanwhile reset
     * page to 1 is left alone. Example: page 2 is shown, load-more sets 3, the request fails, and
     * page returns to 2.
     */
    private void rollbackPage(int limitPage) {
        if (limitPage > 1 && page == limitPage) {
            page--;
        }
    }

    /**
     * Ends both indicators, because the same loader serves pull-to-refresh and load-more. The null
     * check covers a call made before the list view exists.
     */
    private void stopLoadMore() {
        if (xlistViewComment != null) {
            xlistViewComment.stopLoadMore();
            xlistViewComment.stopRefresh();
        }
    }

    /**
     * 从第一页重新加载（发布评论后由详情页调用）
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadCommentDate();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadCommentDate();
    }

    /**
     * Binds list entries to item_livecomment rows, reusing convertView when the list hands one
     * back.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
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
                convertView = View.inflate(activity, R.layout.item_livecomment, null);
            }
            LiveDetailCommentfragBean.LiveDetailCommentfragResult result = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(result.getName());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(result.getCreateTime());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(result.getContent());
            return convertView;
        }
    }

    public XListView getXlistViewComment() {
        return xlistViewComment;
    }

    /**
     * Builds the fragment with the given id stored under onlineId in its arguments.
     */
    public static LiveCommentFragment newInstance(String onlineId) {
        LiveCommentFragment fragment = new LiveCommentFragment();
        Bundle args = new Bundle();
        args.putString("onlineId", onlineId);
        fragment.setArguments(args);
        return fragment;
    }
}
