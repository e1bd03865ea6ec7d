/*
 * Shows a course's comments, asking the presenter for one page at a time. page is the last page
 * shown and loadingPage is the one requested. The presenter calls initData with each page's rows,
 * and stopLoadMore when a request ends. loading allows at most one request at a time. A refresh
 * asked for during a load-more is kept in refreshPending and run once that request ends.
 */
package com.brabelio.tpw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OnlineActivityCommentBean;
import com.brabelio.tpw.presenter.CommentFragmentPresenter;
import com.brabelio.tpw.widget.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 Fragment：课程评论分页列表（每页10条），下拉刷新、上拉加载更多。
 */
public class CommentFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView xlistViewComment;
    private String onlineId = "";
    private CommentFragmentPresenter presenter;
    private List<OnlineActivityCommentBean.OnlineActivityCommentResult> list = new ArrayList<>();
    /**
     * The adapter reads list directly, so initData only has to change list and notify it.
     */
    private MyAdapter adapter = new MyAdapter();
    //已显示到的页数，和正在请求的页数
    private int page = 1;
    private int loadingPage = 1;
    //是否有请求未完成，以及未完成期间是否又要求了刷新
    private boolean loading = false;
    private boolean refreshPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, onlineId stays "".
        if (getArguments() != null) {
            onlineId = getArguments().getString("onlineId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.fragment_comment, null);
        xlistViewComment = (XListView) view.findViewById(R.id.xlistView_comment);
        xlistViewComment.setAdapter(adapter);
        xlistViewComment.setXListViewListener(this);
        xlistViewComment.setPullRefreshEnable(true);
        xlistViewComment.setPullLoadEnable(true);
        presenter = new CommentFragmentPresenter();
        // The presenter is attached before the first load because it reports back to this
        // fragment.
        presenter.attach(this);
        // The first load goes through onRefresh, so it sets the same loading state as a user
        // refresh.
        onRefresh();
        return view;
    }

    /**
     * 第1页替换列表，之后的页追加在后面
     */
    public void initData(List<OnlineActivityCommentBean.OnlineActivityCommentResult> results) {
        // The rows belong to loadingPage, which becomes the shown page. For example, with page 2
        // shown, load-more asks for 3 and its rows are appended with page set to 3, while page 1
        // clears the list first.
        page = loadingPage;
        if (page == 1) {
            list.clear();
        }
        list.addAll(results);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends both indicators and clears loading; a refresh queued during a load-more starts only
     * now, after that page's rows were handled.
     */
    public void stopLoadMore() {
        xlistViewComment.stopLoadMore();
        xlistViewComment.stopRefresh();
        loading = false;
        if (refreshPending) {
            refreshPending = false;
            onRefresh();
        }
    }

    /**
     * 从第一页重新加载（发布评论后由详情页调用）
     */
    @Override
    public void onRefresh() {
        // A refresh during a later-page load is queued. Otherwise loadingPage would become 1
        // while, say, page 3 is in flight, and page 3's rows would clear the list as if they were
        // page 1. A refresh during a page-1 load just asks for page 1 again.
        if (loading && loadingPage != 1) {
            refreshPending = true;
            return;
        }
        loading = true;
        loadingPage = 1;
        presenter.loadOnlineCommentDate(onlineId, loadingPage);
    }

    @Override
    public void onLoadMore() {
        // Only one request at a time; the footer is stopped so it does not spin for an ignored
        // pull.
        if (loading) {
            xlistViewComment.stopLoadMore();
            return;
        }
        loading = true;
        // Asks for the page after the last one shown: with page 2 shown, page 3 is requested.
        loadingPage = page + 1;
        presenter.loadOnlineCommentDate(onlineId, loadingPage);
    }

    /**
     * Rows show name, time and content by position; getItem and getItemId are not used by getView.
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
                convertView = View.inflate(activity, R.layout.item_onlinecomment, null);
            }
            OnlineActivityCommentBean.OnlineActivityCommentResult result = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(result.getName());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(result.getCreateTime());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(result.getContent());
            return convertView;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching when the fragment ends lets the presenter stop calling back into it.
            presenter.dettach();
        }
    }

    public XListView getXlistViewComment() {
        return xlistViewComment;
    }

    /**
     * onlineId travels in the arguments, where onCreate reads it.
     */
    public static CommentFragment newInstance(String onlineId) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("onlineId", onlineId);
        fragment.setArguments(args);
        return fragment;
    }
}
