/*
 * A ListView with pull-to-refresh and pull-to-load-more. Dragging down from the top grows a
 * header, and dragging up at the last row adds bottom margin under the footer content. Releasing
 * past a threshold calls the IXListViewListener. onTouchEvent turns each move into a damped delta,
 * and updateHeaderHeight and updateFooterHeight resize the views and relabel them. On release,
 * resetHeaderHeight or resetFooterHeight starts a Scroller animation that computeScroll plays out
 * frame by frame, with mScrollBack telling it which of the two to drive. The caller ends each
 * cycle with stopRefresh or stopLoadMore, because mPullRefreshing and mPullLoading block a new
 * request until then.
 */
package com.brabelio.tpw.widget.XListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的ListView
 * <p>
 * It adds exactly one header view of its own (the refresh header), always at position 0, so a
 * caller's own headers and rows start at position 1. The load-more footer is added once, on the
 * first setAdapter, and stays hidden until setPullLoadEnable(true). Both are built in code.
 * Pull-to-refresh starts on, pull-load starts off, and nothing is called while no listener is set.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Values of mScrollBack: computeScroll applies the animated value to the header height for
     * this one and to the footer margin for the other.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    /**
     * Milliseconds each spring-back animation runs.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Compared against the footer content's bottom margin in raw pixels, unlike the header
     * threshold, which is in dp.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;//上拉超过50px松手即加载更多
    /**
     * A finger move is divided by this before it changes the header or footer, so a 90px drag
     * moves the header by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;//拉动的阻尼

    /**
     * The header and footer share these states; setHeaderState and setFooterState map each to a
     * hint text and to the progress bar's visibility.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /**
     * Raw Y of the previous touch event, with -1 meaning no gesture is in progress; release resets
     * it so the next gesture seeds it again.
     */
    private float mLastY = -1;
    /**
     * Animates one number only, with x fixed at 0; the number is used as the header height or the
     * footer margin.
     */
    private Scroller mScroller;
    private int mScrollBack;
    /**
     * The caller's scroll listener; this view is its own listener and passes every call on.
     */
    private OnScrollListener mScrollListener;
    /**
     * While this is null, the refresh and load states still change, but no one is notified.
     */
    private IXListViewListener mListViewListener;

    //头部
    private LinearLayout mHeaderView;
    /**
     * The layout height of this container is the header's visible height, and
     * getHeaderVisibleHeight and setHeaderVisibleHeight read and write it.
     */
    private LinearLayout mHeaderContainer;
    private LinearLayout mHeaderContent;
    private TextView mHeaderHintView;
    private TextView mHeaderTimeView;
    private ProgressBar mHeaderProgressBar;
    /**
     * The full height of the header content (60dp) and the height the header must exceed for a
     * release to start a refresh.
     */
    private int mHeaderViewHeight;
    /**
     * Starts at NORMAL to match the initial hint text, since setHeaderState does nothing when
     * asked for the state it already has.
     */
    private int mHeaderState = STATE_NORMAL;
    private boolean mEnablePullRefresh = true;
    /**
     * True from a triggering release until stopRefresh or disabling; it prevents a second
     * onRefresh and keeps the header parked at full height.
     */
    private boolean mPullRefreshing = false;

    //底部
    private LinearLayout mFooterView;
    /**
     * The bottom margin of this view is the distance pulled up, grown in updateFooterHeight and
     * animated back to 0.
     */
    private LinearLayout mFooterContent;
    private TextView mFooterHintView;
    private ProgressBar mFooterProgressBar;
    private boolean mEnablePullLoad = false;
    /**
     * True from startLoadMore until stopLoadMore or setPullLoadEnable; while it is set, pulls and
     * taps start no second load.
     */
    private boolean mPullLoading = false;
    /**
     * Ensures addFooterView runs on the first setAdapter only.
     */
    private boolean mIsFooterReady = false;

    /**
     * totalItemCount from the last onScroll, which counts header and footer rows, so a last
     * visible position of mTotalItemCount - 1 means the footer row is on screen.
     */
    private int mTotalItemCount;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    /**
     * Adds the refresh header here, so it sits at position 0 before any header a caller adds; the
     * footer is only built here and joins the list in setAdapter.
     */
    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Goes to super because the overridden setOnScrollListener only stores the caller's
        // listener; this view must keep receiving onScroll to track mTotalItemCount.
        super.setOnScrollListener(this);

        // Must be set before initHeader, because the header content takes its height from it.
        mHeaderViewHeight = dp(60);
        initHeader(context);
        addHeaderView(mHeaderView);
        initFooter(context);
        // Hides the footer content because pull-load starts disabled.
        updateFooterVisibility();
    }

    /**
     * The header is a container whose height is the pulled distance (0 at rest); its content sits
     * at the container's bottom so it slides into view as the user pulls.
     */
    private void initHeader(Context context) {
        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);

        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        // A height of 0 keeps the header collapsed at rest.
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        // The content keeps its full height inside a shorter container; with bottom gravity, its
        // lower part shows first.
        mHeaderContainer.addView(mHeaderContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderViewHeight));

        mHeaderProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp_progress = new LinearLayout.LayoutParams(dp(20), dp(20));
        lp_progress.rightMargin = dp(10);
        mHeaderContent.addView(mHeaderProgressBar, lp_progress);

        LinearLayout ll_text = new LinearLayout(context);
        ll_text.setOrientation(LinearLayout.VERTICAL);
        ll_text.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderHintView = new TextView(context);
        mHeaderHintView.setText("下拉刷新");
        mHeaderHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderHintView.setTextColor(Color.parseColor("#666666"));
        ll_text.addView(mHeaderHintView);
        mHeaderTimeView = new TextView(context);
        mHeaderTimeView.setText("上次更新时间：刚刚");
        mHeaderTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderTimeView.setTextColor(Color.parseColor("#999999"));
        ll_text.addView(mHeaderTimeView);
        mHeaderContent.addView(ll_text);
    }

    /**
     * The footer content sits inside an outer wrapper, so its bottom margin can grow during an
     * upward pull; tapping it also loads more.
     */
    private void initFooter(Context context) {
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);

        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setPadding(0, dp(12), 0, dp(12));
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mFooterProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterProgressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp_progress = new LinearLayout.LayoutParams(dp(20), dp(20));
        lp_progress.rightMargin = dp(10);
        mFooterContent.addView(mFooterProgressBar, lp_progress);

        mFooterHintView = new TextView(context);
        mFooterHintView.setText("查看更多");
        mFooterHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterHintView.setTextColor(Color.parseColor("#666666"));
        mFooterContent.addView(mFooterHintView);

        // 点击“查看更多”加载下一页
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    /**
     * The footer goes in before the first adapter, and only once however often the adapter is
     * replaced.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    /**
     * 设置是否可以下拉刷新. Turning it off also ends a refresh that is showing.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Disabling in the middle of a refresh clears the flag and collapses the header at once,
        // without animation, and no onRefresh follows.
        if (!enable) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            setHeaderVisibleHeight(0);
        }
        // Only the content is hidden; onTouchEvent checks mEnablePullRefresh, so the container no
        // longer grows while this is off.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置是否可以上拉加载更多. The footer is shown only while this is on.
     */
    public void setPullLoadEnable(boolean enable) {
        // Every call, even with the current value, drops a running load's flag and resets the
        // label, so a new load can start before stopLoadMore.
        mEnablePullLoad = enable;
        mPullLoading = false;
        setFooterState(STATE_NORMAL);
        updateFooterVisibility();
    }

    /**
     * 停止刷新, 收起头部 and stamps the update time.
     */
    public void stopRefresh() {
        // The time is stamped only when a refresh was running; a call with nothing running only
        // collapses the header.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        }
        // The flag is cleared first, so resetHeaderHeight animates the header down to 0 rather
        // than parking it at full height.
        setHeaderState(STATE_NORMAL);
        resetHeaderHeight();
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        mPullLoading = false;
        setFooterState(STATE_NORMAL);
        // Animates any leftover pull margin back to 0.
        resetFooterHeight();
    }

    /**
     * 设置上次刷新的时间
     */
    public void setRefreshTime(String time) {
        mHeaderTimeView.setText("上次更新时间：" + time);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener instead of registering it, so the view stays its own
        // listener; passing null stops the forwarding.
        mScrollListener = l;
    }

    private void updateFooterVisibility() {
        // GONE removes the footer content from the layout while pull-load is off, leaving an empty
        // footer row.
        mFooterContent.setVisibility(mEnablePullLoad ? View.VISIBLE : View.GONE);
    }

    private void startLoadMore() {
        // Pulls and taps both land here, so this guard allows at most one load until stopLoadMore
        // or setPullLoadEnable.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        // With no listener set, the footer stays in the loading state until stopLoadMore.
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderState(int state) {
        // Header moves call this on every event, so identical states return early.
        if (state == mHeaderState) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                mHeaderHintView.setText("下拉刷新");
                mHeaderProgressBar.setVisibility(View.GONE);
                break;
            case STATE_READY:
                mHeaderHintView.setText("松开刷新数据");
                mHeaderProgressBar.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                mHeaderHintView.setText("正在加载...");
                mHeaderProgressBar.setVisibility(View.VISIBLE);
                break;
        }
        mHeaderState = state;
    }

    /**
     * Has no same-state check; each footer move rewrites the label and the progress bar.
     */
    private void setFooterState(int state) {
        switch (state) {
            case STATE_NORMAL:
                mFooterHintView.setText("查看更多");
                mFooterProgressBar.setVisibility(View.GONE);
                break;
            case STATE_READY:
                mFooterHintView.setText("松开载入更多");
                mFooterProgressBar.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                mFooterHintView.setText("正在加载...");
                mFooterProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads the height from the layout params rather than the measured height, so it returns the
     * value last set, even before layout.
     */
    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        // Clamps at 0, so pushing up on an open header closes it fully and never goes negative.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        // Clamps at 0 for the same reason as the header height.
        if (margin < 0) {
            margin = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = margin;
        mFooterContent.setLayoutParams(lp);
    }

    /**
     * The label follows the new height unless a refresh is running. With mHeaderViewHeight 105
     * (60dp at density 1.75), a height of 108 shows READY and 100 shows NORMAL.
     */
    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            if (getHeaderVisibleHeight() > mHeaderViewHeight) {
                setHeaderState(STATE_READY);
            } else {
                setHeaderState(STATE_NORMAL);
            }
        }
        // Keeps the list pinned to its first row while the header grows, so the header does not
        // scroll out of view.
        setSelection(0);
    }

    /**
     * Springs the header back: to its full height while refreshing, otherwise to nothing.
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        // During a refresh, a header at or below full height is left where it is; only an
        // over-pull is snapped back.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // Example: refreshing at 160 with a full height of 105 animates by -55 to 105; not
        // refreshing at 160 animates by -160 to 0.
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLL_BACK_HEADER;
        // The scroller's y serves as the height value; computeScroll copies getCurrY into the
        // header each frame.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The label is chosen on the sum before it is clamped. A margin of 40 plus a delta of 15
        // gives 55, which is above 50, so the label shows READY.
        int height = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            if (height > PULL_LOAD_MORE_DELTA) {
                setFooterState(STATE_READY);
            } else {
                setFooterState(STATE_NORMAL);
            }
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // Only starts an animation when there is margin to remove, so no frames run for a footer
        // already at rest.
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds mLastY when a gesture reaches this method without an ACTION_DOWN first, so the
        // first delta is not measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch wins when both apply. It also takes upward moves while the
                // header is open, so pushing up shrinks it. The footer branch runs only when the
                // footer row is the last visible row.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 第一项可见且在下拉：拉出头部
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && mTotalItemCount > 0 && getLastVisiblePosition() == mTotalItemCount - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // 最后一项可见且在上拉：拉高底部
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // 松手
                mLastY = -1;
                // Every action other than down and move ends the gesture, cancel included.
                // Example: 200px of finger travel gives a header of about 111px, which is past
                // 105, so onRefresh is called.
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                // Past the threshold, startLoadMore replaces the READY label with loading; the
                // margin is then animated to 0 either way.
                if (mTotalItemCount > 0 && getLastVisiblePosition() == mTotalItemCount - 1) {
                    if (mEnablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Every event also reaches the ListView, so normal scrolling and row clicks go on
        // alongside the pulls.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // On each frame while the scroller runs, applies its current value to the target chosen by
        // mScrollBack; postInvalidate asks for the next frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The count is recorded before forwarding, so it is set even when no caller listener is
        // present.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 60dp at density 3 is 180.5, which truncates to 180.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        /**
         * Called once for each release past the header threshold; the caller ends the cycle with
         * stopRefresh.
         */
        public void onRefresh();

        /**
         * Called from a release or a tap on the footer; the caller ends the cycle with
         * stopLoadMore.
         */
        public void onLoadMore();
    }
}
