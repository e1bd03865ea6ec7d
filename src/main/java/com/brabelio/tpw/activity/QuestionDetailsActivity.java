/*
 * Shows one question's comments in a paged pull-to-refresh list, with a header strip that follows
 * scrolling. initView reads the question id from the intent and loads page 1; pull gestures post
 * delayed handler messages that set limitPage and call getData, whose callback either rebuilds the
 * adapter for page 1 or appends later pages to the shared list. EventBus events from other screens
 * can redraw the list, reload page 1, or fetch fresh replies for a single comment. The tv_right
 * button opens the answer screen, or the login screen when uid is 0.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.QuestionDetailsActivityAdapter;
import com.brabelio.tpw.bean.CommentBean;
import com.brabelio.tpw.bean.LoadQaSubCommentBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionDetailsActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.civ_top)
    CircleImageView civTop;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.xlv)
    XListView xlv;

    /**
     * Set to -1 when the intent carries no "qid"; onClick checks for -1 before opening the answer
     * screen.
     */
    private int qaId;
    private int teacherId;
    /**
     * Page size sent with every request; initView fixes it at 6.
     */
    private int limitNum;
    /**
     * One-based number of the page last requested; the callbacks also compare it with their
     * captured page to spot stale replies.
     */
    private int limitPage;
    /**
     * Holds page 1's result list, with later pages appended to it in place; each page-1 load
     * replaces it, and the scroll header indexes into it.
     */
    private List<CommentBean.ResultEntity> list;
    private QuestionDetailsActivityAdapter questionDetailsActivityAdapter;
    /**
     * Replaced by every successful page load, so the scroll header reads its title from the newest
     * response, whichever page that was.
     */
    private CommentBean commentBean;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default)
            .showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
    /**
     * 0 means no user is logged in; onStart reads it again, so returning from the login screen
     * picks up the new id.
     */
    private int uid;
    /**
     * Last first-visible position handled by the scroll listener, so the header is updated only
     * when that position changes and not on every scroll callback.
     */
    private int firstVisibleItem1 = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questiondetails;
    }

    /**
     * Message 1 resets to page 1 and message 2 moves to the next page; both arrive 500 ms after
     * the gesture that posted them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://下拉刷新
                    limitPage = 1;
                    getData();
                    break;
                case 2://上拉加载更多
                    limitPage++;
                    getData();
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        // Registered before the first load so events can arrive at any time after this; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        uid = GMZSharedPreference.getUserId(activity);
        Intent intent = getIntent();
        qaId = intent.getIntExtra("qid", -1);
        teacherId = intent.getIntExtra("teacherId", -1);
        limitNum = 6;
        limitPage = 1;
        // The first load starts before the list listener is attached, so page 1 is fetched without
        // any pull gesture.
        getData();
        xlv.setXListViewListener(this);
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
    }

    private void getData() {
        // Captures the page this request is for. Example: load-more asks for page 2, then a
        // refresh resets limitPage to 1 before page 2 replies; the page-2 reply sees 2 != 1 and is
        // ignored.
        final int page = limitPage;
        OkGo.get("http://tpw.example/qa/getQaComment")
                .tag(this)
                .params("qaId", qaId)
                .params("uid", GMZSharedPreference.getUserId(activity))
                .params("limitPage", limitPage)
                .params("limitNum", limitNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply for a page that is no longer the current one is dropped.
                        if (page != limitPage) return;
                        try {
                            commentBean = new Gson().fromJson(s, CommentBean.class);
                            List<CommentBean.ResultEntity> resultList = commentBean.getResult();
                            // A page-1 load builds a new adapter and a new scroll listener each
                            // time, replacing the previous ones rather than updating them.
                            if (limitPage == 1) {
                                list = resultList;
                                questionDetailsActivityAdapter = new QuestionDetailsActivityAdapter(QuestionDetailsActivity.this, commentBean, list, uid, teacherId);
                                xlv.setAdapter(questionDetailsActivityAdapter);

                                xlv.setOnScrollListener(new AbsListView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                                    }

                                    @Override
                                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                        if (firstVisibleItem1 != firstVisibleItem) {
                                            firstVisibleItem1 = firstVisibleItem;
                                            // The header appears only once the first visible
                                            // position passes 1, and the comment shown is offset
                                            // by two rows: firstVisibleItem 3 shows list.get(1).
                                            if (firstVisibleItem > 1) {
                                                // The alternate title is used only when the question
                                                // has a non-empty title; otherwise tv_title stays
                                                // visible while the header strip shows.
                                                if (commentBean.getContent().getTitle() != null && !"".equals(commentBean.getContent().getTitle())) {
                                                    tvTitle.setVisibility(View.GONE);
                                                    tvTitle1.setText(commentBean.getContent().getTitle());
                                                    tvTitle1.setVisibility(View.VISIBLE);
                                                }
                                                imageLoader.displayImage("http://tpw.example/" + list.get(firstVisibleItem - 2).getAvatarUrl(), civTop, options);
                                                tvTop.setText(list.get(firstVisibleItem - 2).getNickName());
                                                llTop.setVisibility(View.VISIBLE);
                                            } else {
                                                llTop.setVisibility(View.GONE);
                                                tvTitle1.setVisibility(View.GONE);
                                                tvTitle.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                            } else {
                                // An empty later page turns off load-more and returns early,
                                // skipping the re-enable below; limitPage stays on the empty page,
                                // and a refresh turns load-more back on.
                                if (resultList == null || resultList.size() == 0) {
                                    questionDetailsActivityAdapter.notifyDataSetChanged(false);
                                    xlv.stopRefresh();
                                    xlv.stopLoadMore();
                                    xlv.setPullRefreshEnable(true);
                                    xlv.setPullLoadEnable(false);
                                    return;
                                }
                                list.addAll(resultList);
                                questionDetailsActivityAdapter.notifyDataSetChanged(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed parse rolls back to the previous page so the next load-more
                            // asks for the same page again; page 1 never drops below 1.
                            if (limitPage > 1) {
                                limitPage--;
                            }
                        }
                        // onRefresh and onLoadMore each disable the other gesture, so both are
                        // switched back on once a reply is handled.
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (page != limitPage) return;
                        // Same rollback as a parse failure, so a failed load-more can be retried
                        // for the same page; a stale reply returns first and leaves limitPage
                        // alone.
                        if (limitPage > 1) {
                            limitPage--;
                        }
                        xlv.stopRefresh();
                        xlv.stopLoadMore();
                        xlv.setPullRefreshEnable(true);
                        xlv.setPullLoadEnable(true);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // A uid of 0 sends the user to log in instead of opening the answer screen.
                if (uid == 0) {
                    OtherTools.skipToLogin(activity);
                } else {
                    if (qaId != -1) {
                        Intent intent = new Intent(this, AnswerOrReplayActivity.class);
                        // Sent as which=1 together with the question id to AnswerOrReplayActivity.
                        intent.putExtra("which", 1);
                        intent.putExtra("qaId", qaId);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays disabled until the refresh reply is handled, so the two requests cannot
        // overlap.
        xlv.setPullLoadEnable(false);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void onLoadMore() {
        xlv.setPullRefreshEnable(false);
        // Refresh is disabled until the load-more reply is handled.
        handler.sendEmptyMessageDelayed(2, 500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        uid = GMZSharedPreference.getUserId(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh or load-more so getData is not called after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(final Event.QuestionDetailsActivityRefreshEvent event) {
        // which 3 only redraws the current data, which 1 reloads page 1 through the handler, and
        // any other value refetches the replies of event.commentId.
        if (event.which == 3) {
            questionDetailsActivityAdapter.notifyDataSetChanged();
        } else if (event.which == 1) {//重新加载第一页
            xlv.setPullLoadEnable(false);
            handler.sendEmptyMessage(1);
        } else {//重新加载该评论的回复
            OkGo.get("http://tpw.example/qa/loadQaSubComment")
                    .tag(this)
                    .params("uid", uid)
                    .params("commentId", event.commentId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                LoadQaSubCommentBean loadQaSubCommentBean = new Gson().fromJson(s, LoadQaSubCommentBean.class);
                                // Only a "SUCCESS" code updates the list; the first comment with a
                                // matching id gets the new replies, and if none matches the list
                                // is left unchanged but still redrawn.
                                if (loadQaSubCommentBean.getCode().equals("SUCCESS")) {
                                    for (CommentBean.ResultEntity r : list) {
                                        if (r.getCommentId() == event.commentId) {
                                            r.setSubList(loadQaSubCommentBean.getResult());
                                            break;
                                        }
                                    }
                                    questionDetailsActivityAdapter.notifyDataSetChanged(list);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // Unlike page loads, this request is not checked for staleness, and a
                            // failure only shows a toast.
                            ToastUtil.showToast("刷新失败");
                        }
                    });
        }
    }
}
