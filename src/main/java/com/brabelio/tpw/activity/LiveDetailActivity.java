/*
 * Shows the detail screen for one live session; its state ("unstart" or "end") and its texts
 * arrive as intent extras. The state, together with the sign-up status passed to
 * initLiveJoinState, initLiveApplyJoin and initLiveCancelJoin, switches the bottom area between a
 * single join/replay button and a row of actions. A three-page ViewPager (introduction, catalog,
 * comments) is kept in step with three radio buttons. The catalog fragment supplies the video and
 * download lists used for replay and downloads. For ended sessions, the cover or bottom button
 * logs into the DWLiveReplay SDK and opens LiveReplayActivity. An in-page path (changeReplay,
 * initReplayView, initPlayer) plays a replay through an IjkMediaPlayer on a SurfaceView, with a
 * one-second timer driving the progress display.
 */
package com.brabelio.tpw.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.LiveDetailPagerAdapter;
import com.brabelio.tpw.bean.LiveDetailDownloadBean;
import com.brabelio.tpw.bean.LiveDetailJoinStateBean;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.cclive.activity.LiveReplayActivity;
import com.brabelio.tpw.fragment.LiveCatalogFragment;
import com.brabelio.tpw.fragment.LiveCommentFragment;
import com.brabelio.tpw.fragment.LiveIntroduceFragment;
import com.brabelio.tpw.presenter.LiveDetailPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.util.URLImageParser;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveDetailActivity extends BaseActivity implements SurfaceHolder.Callback,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, XListView.IXListViewListener{

    /**
     * These fields are assigned by LiveDetailActivity$$ViewBinder and are null until its bind has
     * run.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.zhanwei_rl)
    RelativeLayout zhanweiRl;
    @Bind(R.id.image_top)
    ImageView imageTop;
    @Bind(R.id.zhanwei_iv_play)
    ImageView zhanweiIvPlay;
    @Bind(R.id.jieshao_rb)
    RadioButton jieshaoRb;
    @Bind(R.id.jieshao_rl)
    RelativeLayout jieshaoRl;
    @Bind(R.id.mulu_rb)
    RadioButton muluRb;
    @Bind(R.id.mulu_rl)
    RelativeLayout muluRl;
    @Bind(R.id.pinglun_rb)
    RadioButton pinglunRb;
    @Bind(R.id.pinglun_rl)
    RelativeLayout pinglunLl;
    @Bind(R.id.detail_viewpager)
    ViewPager detailViewpager;
    /**
     * The visibility of this view also serves as state: getJoinVisibility and onPageSelected read
     * it to choose 74dp or 49dp of bottom padding for the page content.
     */
    @Bind(R.id.tv_join_bottom)
    public TextView tvJoinBottom;
    @Bind(R.id.tv_download)
    TextView tvDownload;
    @Bind(R.id.tv_biji)
    TextView tvBiji;
    @Bind(R.id.line_pinglun)
    View linePinglun;
    @Bind(R.id.tv_pinglun)
    TextView tvPinglun;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.iv_close_download)
    ImageView ivCloseDownload;
    @Bind(R.id.xlistView_download)
    XListView xlistViewDownload;
    @Bind(R.id.download_rl)
    RelativeLayout downloadRl;
    @Bind(R.id.tv_download_all)
    TextView tvDownloadAll;
    @Bind(R.id.tv_download_content)
    TextView tvDownloadContent;
    @Bind(R.id.ll_bottom_download)
    LinearLayout llBottomDownload;
    @Bind(R.id.rl)
    RelativeLayout rlTab;
    @Bind(R.id.line_view)
    View lineView;

    private LiveDetailPresenter presenter;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    private String onlineId = "";
    private LiveDetailPagerAdapter liveDetailPagerAdapter;
    private Map<String,List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map
            = new HashMap<String,List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>>();
    private List<String> code_list = new ArrayList<String>();
    private List<String> code_name_list = new ArrayList<String>();

    /**
     * Passed to startActivityForResult for the comment screen. onActivityResult only compares the
     * result code against resultCode_comment (11) and ignores the request code.
     */
    int requestCode_comment = 1;
    int resultCode_comment = 11;
    /**
     * Every live_* value defaults to "", so the equals calls on live_state never meet null when an
     * extra is missing. A state other than "unstart" or "end" matches no branch and leaves the
     * layout's defaults in place.
     */
    private String live_state = "";
    private String live_roomId = "";
    private String live_liveId = "";
    private String live_title = "";
    private String live_image = "";
    private String live_teachername = "";
    private String live_count = "";
    private String live_time = "";
    private String live_introduce = "";
    /**
     * Assigned only in initData's "unstart" branch. The padding calls in initLiveJoinState,
     * initLiveApplyJoin and initLiveCancelJoin use it only on that path, or after a sign-up action
     * that the "unstart" layout offers.
     */
    private ScrollView scrollview_introduce_unstart;

    /**
     * Supplies the display size that getScreenSizeParams fits the video into.
     */
    private WindowManager wm;//获取宽高
    private SurfaceHolder holder;
    private IjkMediaPlayer player;
    private TextView currentTime;
    private TextView totalTime;
    private LinearLayout playControler;
    private SurfaceView sv;
    private Button playBtn;
    private SeekBar playSeekBar;
    private Button btnFullScreen;
    /**
     * Progress is kept in units of 1/10000 of the duration, so the seek bar position does not
     * depend on the video's length.
     */
    private final int seekBarMax = 10000;

    private ProgressBar pbReplayLoading;
    private RelativeLayout bl;
    /**
     * Set true in onPrepared and false in surfaceDestroyed. It gates resume/pause in onResume and
     * onPause and the controller toggle on bl, so none of them touch the player before it is
     * ready.
     */
    private boolean isPrepared = false;
    private TreeSet<ReplayChatMsg> replayChatMsgs;
    private TreeSet<ReplayQAMsg> qaMsgs;

    /**
     * Callbacks from the replay SDK store the chat and Q&A sets in fields and post messages 1, 2
     * and 3 to handler. handler only acts on 0, so these messages fall into its default branch.
     */
    private DWLiveReplayListener replayListener = new DWLiveReplayListener() {

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> qaMsgs) {
            LiveDetailActivity.this.qaMsgs = qaMsgs;
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onException(DWLiveException exception) {
            // SDK errors during in-page replay are only logged; they are not shown to the user.
            Log.e("Demo", "" + exception.getMessage());
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {
            LiveDetailActivity.this.replayChatMsgs = replayChatMsgs;
            handler.sendEmptyMessage(2);
        }

        @Override
        public void onInitFinished() {
            handler.sendEmptyMessage(3);
        }
    };

    /**
     * Timer and task that tick the progress display; initReplayView creates the timer, and
     * startTimer and stopTimer manage the task.
     */
    private Timer timer;
    private TimerTask timerTask;
    // 直播回放工具管理类
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    /**
     * Login listener used by changeReplay. A successful login only logs, because playback
     * continues in this activity through initPlayer. A failure is sent to mHandler as message -2
     * with the error text.
     */
    private DWLiveReplayLoginListener dwLiveReplayLoginListener = new DWLiveReplayLoginListener() {
        @Override
        public void onLogin(TemplateInfo templateInfo) {
            Log.e("LiveDetailActivity", "DWLiveReplayLoginListener_onLogin");
        }

        @Override
        public void onException(DWLiveException e) {
            // The toast is not shown here: the message hands the text to mHandler, which shows it
            // on the thread that created the handler.
            Message msg = new Message();
            msg.what = -2;
            msg.obj = e.getMessage();
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Login listener for the replay buttons. On success it copies the template's chat, pdf and Q&A
     * view settings and the title into extras and opens LiveReplayActivity. Failures go through
     * mHandler like the other listener.
     */
    private DWLiveReplayLoginListener dwLiveReplayLoginListener2 = new DWLiveReplayLoginListener() {
        @Override
        public void onLogin(TemplateInfo templateInfo) {
            Intent intent = new Intent(LiveDetailActivity.this, LiveReplayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("chat", templateInfo.getChatView());
            bundle.putString("pdf", templateInfo.getPdfView());
            bundle.putString("qa", templateInfo.getQaView());
            bundle.putString("live_title", live_title);
            intent.putExtras(bundle);
            startActivity(intent);
            Log.e("LiveDetailActivity", "DWLiveReplayLoginListener_onLogin");
        }

        @Override
        public void onException(DWLiveException e) {
            Message msg = new Message();
            msg.what = -2;
            msg.obj = e.getMessage();
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Only message -2 is handled; msg.obj must be the String error text set by the login
     * listeners.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    String failReplayReason = (String) msg.obj;
                    Toast.makeText(LiveDetailActivity.this, failReplayReason,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Message 0 comes from the timer task once a second. The null and isPlayable checks cover
     * ticks that arrive before the player exists or after it stops. While the player is paused the
     * display is left frozen.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    if (null != player && player.isPlayable()) {
                        if (player.isPlaying()) {
                            long current = player.getCurrentPosition();
                            currentTime.setText(parseTime(current));
                            // For example, 45,000 ms into a 180,000 ms video gives 10000.0 × 45000
                            // / 180000 = 2500, a quarter of seekBarMax. The double literal keeps
                            // the product from overflowing.
                            int progress = (int) (10000.0 * current / player.getDuration());
                            playSeekBar.setProgress(progress);
                        }
                    }
                    break;
                default:
                    break;
            }
        };
    };

    private MyAdapter adapter_download;

    int count_click = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_livedetail;
    }

    @Override
    protected void initView() {
        wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        com.bokecc.sdk.mobile.live.util.HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.DETAIL;
        // Snapshot of the logged-in user id; onResume compares against it to detect a login or
        // account change made while the screen was in the background.
        userId_old = GMZSharedPreference.getUserId(this);
        tvTitle.setText("直播详情");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_state") != null){
            live_state = (String) getIntent().getExtras().get("live_state");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_roomId") != null){
            live_roomId = (String) getIntent().getExtras().get("live_roomId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_liveId") != null){
            live_liveId = (String) getIntent().getExtras().get("live_liveId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_image") != null){
            live_image = (String) getIntent().getExtras().get("live_image");
            // The cover is loaded only when an image name was passed; the name is appended to a
            // fixed base address.
            imageLoader.displayImage("http://media.example/"+live_image, imageTop);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_title") != null){
            live_title = (String) getIntent().getExtras().get("live_title");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_teachername") != null){
            live_teachername = (String) getIntent().getExtras().get("live_teachername");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_count") != null){
            live_count = (String) getIntent().getExtras().get("live_count");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_time") != null){
            live_time = (String) getIntent().getExtras().get("live_time");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().get("live_introduce") != null){
            live_introduce = (String) getIntent().getExtras().get("live_introduce");
        }

        // Sets the initial bottom label and shows the play overlay only for ended sessions; the
        // join-state reply may relabel the bottom later.
        if (live_state.equals("unstart")){
            tvJoinBottom.setText("预约报名");
            zhanweiIvPlay.setVisibility(View.GONE);
        }else if (live_state.equals("end")){
            tvJoinBottom.setText("查看回放");
            zhanweiIvPlay.setVisibility(View.VISIBLE);
        }

        presenter = new LiveDetailPresenter();
        // The presenter is attached before its first request so it has a view to report back to.
        presenter.attach(this);
        presenter.getJoinStateLive(GMZSharedPreference.getUserId(LiveDetailActivity.this),live_liveId);

        // The pager adapter must exist before MyAdapter is constructed, because MyAdapter's field
        // initializer calls liveDetailPagerAdapter.getItem(1). Reordering these blocks would
        // dereference null.
        liveDetailPagerAdapter = new LiveDetailPagerAdapter(getSupportFragmentManager(),"");
        detailViewpager.setAdapter(liveDetailPagerAdapter);
        detailViewpager.setOnPageChangeListener(this);

        adapter_download = new MyAdapter();
        xlistViewDownload.setAdapter(adapter_download);
        xlistViewDownload.setXListViewListener(this);
        // Pull-to-refresh and load-more are both disabled; the listener methods only stop the
        // indicators.
        xlistViewDownload.setPullLoadEnable(false);
        xlistViewDownload.setPullRefreshEnable(false);
        initData();
    }

    /**
     * 初始化页面
     */
    public void initReplayView() {
        /**
         * 实例化Timer、ProgressBar（视频加载进度）
         * 找到canvasId为“sv”代表的surfaceView，获取holder，并添加相应的监听器类
         */
        if (timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and
            // replaced rather than reused.
            timer.cancel();
        }
        timer = new Timer();
        pbReplayLoading = (ProgressBar) findViewById(R.id.pb_replay_loading);

        bl = (RelativeLayout) findViewById(R.id.bl);
        bl.setOnClickListener(this);

        sv = (SurfaceView) findViewById(R.id.replay_sv);
        sv.setFocusable(true);
        sv.requestFocus();
        sv.setFocusableInTouchMode(true);

        holder = sv.getHolder();
        // Once the surface exists, surfaceCreated starts the SDK on it; with this callback
        // missing, no frames would reach the SurfaceView.
        holder.addCallback(this);
        /**
         * 初始化“当前进度时间”、“总时间”、“播放/暂停”、“全屏”、“进度条控件”
         */
        currentTime = (TextView) findViewById(R.id.current_time);
        totalTime = (TextView) findViewById(R.id.total_time);
        btnFullScreen = (Button) findViewById(R.id.btn_replay_fullscreen);
        btnFullScreen.setOnClickListener(this);
        playControler = (LinearLayout) findViewById(R.id.play_control);
        playBtn = (Button) findViewById(R.id.play_btn);
        playBtn.setOnClickListener(this);

        playSeekBar = (SeekBar) findViewById(R.id.play_seekBar);
        playSeekBar.setMax(seekBarMax);
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the bar back to milliseconds. For example, a duration of 180,000 and
                // progress 2500 of max 10000 seek to 45,000. getDuration returns a long, so the
                // multiplication cannot overflow int.
                int currentPosition = seekBar.getProgress();
                if (player.isPlayable()) {
                    player.seekTo(player.getDuration()* currentPosition / seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

    }

    /**
     * 设置player 的监听，调用外部工具类设置数据，开始连接回放
     */
    public void initPlayer() {
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        this.dwLiveReplay = DWLiveReplay.getInstance();
        // 设置参数，这里需要将SDK原有的播放器player作为入参传入
        dwLiveReplay.setReplayParams(replayListener, player, null);
        // 开始连接回放
        dwLiveReplay.start(holder.getSurface());
    }

    /**
     * Wires every click listener to onClick and styles the title bar. For "unstart", it fills the
     * inline introduction panel from the extras; for "end", it hides the panel.
     */
    private void initData() {
        ivBack.setImageResource(R.mipmap.icon_back_white);
        ivBack.setOnClickListener(this);
        ivTitleBg.setVisibility(View.VISIBLE);
        ivTitleBg.setBackgroundResource(R.mipmap.onlinedetail_title_bg);

        imageTop.setOnClickListener(this);
        jieshaoRb.setOnClickListener(this);
        jieshaoRl.setOnClickListener(this);
        muluRb.setOnClickListener(this);
        muluRl.setOnClickListener(this);
        pinglunRb.setOnClickListener(this);
        pinglunLl.setOnClickListener(this);

        tvJoinBottom.setOnClickListener(this);

        tvPinglun.setOnClickListener(this);
        tvBiji.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        ivCloseDownload.setOnClickListener(this);
        tvDownloadAll.setOnClickListener(this);
        tvDownloadContent.setOnClickListener(this);

        View rootView_unstart = findViewById(R.id.layout_unstart);
        if (live_state.equals("unstart")){//未开始
            rootView_unstart.setVisibility(View.VISIBLE);
            scrollview_introduce_unstart = (ScrollView) rootView_unstart.findViewById(R.id.scrollview_liveintroduce);
            TextView tv_title = (TextView) rootView_unstart.findViewById(R.id.tv_title);
            TextView tv_teacher_name = (TextView) rootView_unstart.findViewById(R.id.tv_teacher_name);
            TextView tv_count = (TextView) rootView_unstart.findViewById(R.id.tv_count);
            TextView tv_time = (TextView) rootView_unstart.findViewById(R.id.tv_time);
            TextView tv_introduce = (TextView) rootView_unstart.findViewById(R.id.tv_introduce);
            tv_title.setText(live_title);
            tv_teacher_name.setText(live_teachername);
            tv_count.setText(live_count+"人报名");
            tv_time.setText("直播时间："+live_time);
            // The introduction is parsed as HTML; URLImageParser fetches any inline images into
            // tv_introduce.
            tv_introduce.setText(Html.fromHtml("简介："+live_introduce, new URLImageParser(tv_introduce,activity,58), null));
        }else if (live_state.equals("end")){//已结束
            rootView_unstart.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first result entry is examined. A delate state of 0 means signed up and 1 means not
     * signed up; any other value changes nothing. A null or empty result is treated like not
     * signed up. When signed up, unstarted sessions get the action row (padding 49dp), and ended
     * sessions always show the replay button.
     */
    public void initLiveJoinState(LiveDetailJoinStateBean bean){
        if (bean.getResult() != null && bean.getResult().size() > 0){
            if (bean.getResult().get(0).getDelateState() == 0){//已报名
                if (live_state.equals("unstart")){
                    // 49dp leaves room for the action row and 74dp for the taller join button, so
                    // the introduction's last lines are not hidden behind the bottom bar.
                    scrollview_introduce_unstart.setPadding(0,0,0, OtherTools.dip2px(this,49));
                    tvJoinBottom.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvDownload.setText("已报名");
                    tvDownload.setTextColor(Color.parseColor("#8b99a8"));
                    tvBiji.setText("取消报名");
                    linePinglun.setVisibility(View.GONE);
                    tvPinglun.setVisibility(View.GONE);
                }else if (live_state.equals("end")){
                    tvJoinBottom.setText("查看回放");
                    tvJoinBottom.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                    tvDownload.setText("下载");
                    tvDownload.setTextColor(Color.parseColor("#5286ed"));
                    tvBiji.setText("笔记");
                    linePinglun.setVisibility(View.VISIBLE);
                    tvPinglun.setVisibility(View.VISIBLE);
                }
            }else if (bean.getResult().get(0).getDelateState() == 1){//未报名
                if (live_state.equals("unstart")){
                    scrollview_introduce_unstart.setPadding(0,0,0, OtherTools.dip2px(this,74));
                    tvJoinBottom.setText("预约报名");
                    tvJoinBottom.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }else if (live_state.equals("end")){
                    tvJoinBottom.setText("查看回放");
                    tvJoinBottom.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
            }
        }else{//未报名
            if (live_state.equals("unstart")){
                scrollview_introduce_unstart.setPadding(0,0,0, OtherTools.dip2px(this,74));
                tvJoinBottom.setText("预约报名");
                tvJoinBottom.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
            }else if (live_state.equals("end")){
                tvJoinBottom.setText("查看回放");
                tvJoinBottom.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the same signed-up layout as initLiveJoinState's state-0 "unstart" branch and
     * confirms with a toast; the two must stay in step.
     */
    public void initLiveApplyJoin(){
        scrollview_introduce_unstart.setPadding(0,0,0, OtherTools.dip2px(this,49));
        ToastUtil.showToast("预约报名成功");
        tvJoinBottom.setVisibility(View.GONE);
        llBottom.setVisibility(View.VISIBLE);
        tvDownload.setText("已报名");
        tvDownload.setTextColor(Color.parseColor("#8b99a8"));
        tvBiji.setText("取消报名");
        linePinglun.setVisibility(View.GONE);
        tvPinglun.setVisibility(View.GONE);
    }

    /**
     * Reverts to the not-signed-up layout; it mirrors initLiveJoinState's "unstart" branches for
     * state 1 and empty results.
     */
    public void initLiveCancelJoin(){
        scrollview_introduce_unstart.setPadding(0,0,0, OtherTools.dip2px(this,74));
        ToastUtil.showToast("取消预约报名成功");
        tvJoinBottom.setText("预约报名");
        tvJoinBottom.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
    }

    public boolean getJoinVisibility(){
        if (tvJoinBottom.getVisibility() == View.VISIBLE){
            return true;
        }else{
            return false;
        }
    }

    private int userId_old;
    @Override
    protected void onResume() {
        super.onResume();
        // The join state is fetched again only for unstarted sessions, and only when the stored
        // user id differs from the snapshot, such as after returning from the login screen.
        if (live_state.equals("unstart") && GMZSharedPreference.getUserId(LiveDetailActivity.this) != userId_old){
            userId_old = GMZSharedPreference.getUserId(LiveDetailActivity.this);
            presenter.getJoinStateLive(GMZSharedPreference.getUserId(LiveDetailActivity.this),live_liveId);
        }
        // Resumes playback only once prepared; before onPrepared, start would act on an unprepared
        // player.
        if (isPrepared && null != player) {
            player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPrepared && null != player) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (null != player) {
            player.pause();
            player.stop();
            player.release();
        }
        dwLiveReplay.onDestroy();
        this.holder = null;
        this.sv = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // In landscape the back icon first returns to portrait instead of closing, the
                // same as the hardware back key in onKeyDown.
                if (isPortrait()) {
                    finish();
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.bl:
                if (isPrepared) {
                    // Tapping the video area toggles the controls, but only after onPrepared;
                    // before that the controls stay as initPlayer left them.
                    if (playControler.getVisibility() == View.VISIBLE) {
                        playControler.setVisibility(View.INVISIBLE);
                    } else {
                        playControler.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.play_btn:
                if (this.player.isPlaying()) {
                    this.player.pause();
                    playBtn.setText("开始");
                } else {
                    this.player.start();
                    playBtn.setText("暂停");
                }
                break;
            case R.id.btn_replay_fullscreen:
                if (isPortrait()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.image_top:
                // An unstarted session has nothing to play, so this branch does nothing.
                if (live_state.equals("unstart")){//未开始

                }else if (live_state.equals("end")){//已结束
                    LiveCatalogFragment liveCatalogFragment = liveDetailPagerAdapter.getLiveCatalogFragment();
                    // Replay needs at least one catalog video. Its first video id is used for
                    // login, and success opens LiveReplayActivity through
                    // dwLiveReplayLoginListener2. With no videos, the placeholder cover stays
                    // visible and a toast reports the failure.
                    if (liveCatalogFragment.getList_videos().size() > 0){
                        setBottomViewOnEnd();
                        tvJoinBottom.setVisibility(View.GONE);
                        dwLiveReplay.setLoginParams(dwLiveReplayLoginListener2, true, "YOUR_CC_USER_ID",live_roomId, liveCatalogFragment.getList_videos().get(0).getId(), GMZSharedPreference.getUserName(this));
                        dwLiveReplay.startLogin();
                    }else{
                        zhanweiRl.setVisibility(View.VISIBLE);
                        ToastUtil.showToast("视频无法播放");
                    }
                }
                break;
            case R.id.jieshao_rl:
            case R.id.jieshao_rb:
                jieshaoRb.setChecked(true);
                muluRb.setChecked(false);
                pinglunRb.setChecked(false);
                detailViewpager.setCurrentItem(0);
                break;
            case R.id.mulu_rl:
            case R.id.mulu_rb:
                jieshaoRb.setChecked(false);
                muluRb.setChecked(true);
                pinglunRb.setChecked(false);
                detailViewpager.setCurrentItem(1);
                break;
            case R.id.pinglun_rl:
            case R.id.pinglun_rb:
                jieshaoRb.setChecked(false);
                muluRb.setChecked(false);
                pinglunRb.setChecked(true);
                detailViewpager.setCurrentItem(2);
                break;
            // A user id of 0 means nobody is logged in, so unstarted sessions go to login instead
            // of calling applyJoinLive. For ended sessions this repeats the cover's replay path
            // without re-showing the placeholder.
            case R.id.tv_join_bottom:
                if (live_state.equals("unstart")){//未开始
                    if (GMZSharedPreference.getUserId(this) != 0){
                        presenter.applyJoinLive(GMZSharedPreference.getUserId(this),live_liveId);
                    }else{
                        OtherTools.skipToLogin(this);
                    }
                }else if (live_state.equals("end")){//已结束
                    LiveCatalogFragment liveCatalogFragment = liveDetailPagerAdapter.getLiveCatalogFragment();
                    if (liveCatalogFragment.getList_videos().size() > 0){
                        setBottomViewOnEnd();
                        tvJoinBottom.setVisibility(View.GONE);
                        dwLiveReplay.setLoginParams(dwLiveReplayLoginListener2, true, "YOUR_CC_USER_ID",live_roomId, liveCatalogFragment.getList_videos().get(0).getId(), GMZSharedPreference.getUserName(this));
                        dwLiveReplay.startLogin();
                    }else{
                        ToastUtil.showToast("视频无法播放");
                    }
                }
                break;
            case R.id.tv_download:
                if (live_state.equals("unstart")){//未开始
                }else if (live_state.equals("end")){//已结束
                    // The download panel opens only for ended sessions and logged-in users.
                    if (GMZSharedPreference.getUserId(this) != 0){
                        downloadRl.setVisibility(View.VISIBLE);
                        llBottomDownload.setVisibility(View.VISIBLE);
                    }else{
                        OtherTools.skipToLogin(this);
                    }
                }
                break;
            case R.id.tv_biji:
                if (live_state.equals("unstart")){//未开始
                    // For unstarted sessions this button carries the cancel label set by
                    // initLiveJoinState, so it cancels the sign-up without a login check.
                    presenter.cancelJoinLive(GMZSharedPreference.getUserId(this),live_liveId);
                }else if (live_state.equals("end")){//已结束
                    if (GMZSharedPreference.getUserId(this) != 0){
                        Intent intent_biji = new Intent(this, AnswerOrReplayActivity.class);
                        intent_biji.putExtra("which", 5);
                        intent_biji.putExtra("type", 3);
                        // Integer.valueOf requires live_liveId to be numeric; an empty or
                        // non-numeric id throws NumberFormatException.
                        intent_biji.putExtra("lineId", Integer.valueOf(live_liveId));
                        startActivity(intent_biji);
                    }else{
                        OtherTools.skipToLogin(this);
                    }
                }
                break;
            case R.id.tv_pinglun:
                if (GMZSharedPreference.getUserId(this) != 0){
                    Intent intent = new Intent(this,LiveDetailUpdateCommentActivity.class);
                    intent.putExtra("liveId",live_liveId);
                    // The comment screen's reply comes back to onActivityResult.
                    startActivityForResult(intent,requestCode_comment);
                }else{
                    OtherTools.skipToLogin(this);
                }
                break;
            case R.id.iv_close_download:
                downloadRl.setVisibility(View.GONE);
                llBottomDownload.setVisibility(View.GONE);
                break;
            case R.id.tv_download_all:
                LiveCatalogFragment liveCatalogFragment2 = liveDetailPagerAdapter.getLiveCatalogFragment();
                List<LiveDetailDownloadBean> list_download = new ArrayList<LiveDetailDownloadBean>();
                // One download bean is built per catalog download URL, named title plus a 1-based
                // index. For example, title "Live" with three URLs gives Live1, Live2, Live3. With
                // no URLs, nothing is sent to the presenter.
                if (liveCatalogFragment2.getList_downloadurls().size() > 0){//可下载
                    for (int i=0;i<liveCatalogFragment2.getList_downloadurls().size();i++){
                        LiveDetailDownloadBean liveDetailDownloadBean = new LiveDetailDownloadBean();
                        liveDetailDownloadBean.setRoomId(live_roomId);
                        liveDetailDownloadBean.setTitle(live_title);
                        liveDetailDownloadBean.setLiveId(liveCatalogFragment2.getList_downloadurls().get(i).getLiveId());
                        liveDetailDownloadBean.setName(live_title+(i+1));
                        liveDetailDownloadBean.setImageUrl(live_image);
                        liveDetailDownloadBean.setDownloadurl(liveCatalogFragment2.getList_downloadurls().get(i).getDownloadUrl());
                        list_download.add(liveDetailDownloadBean);
                    }
                    presenter.downloadAllVideo(list_download);
                }
                break;
            case R.id.tv_download_content:
                Intent intent_download = new Intent(this,MyDownloadActivity.class);
                startActivity(intent_download);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LiveIntroduceFragment liveIntroduceFragment = liveDetailPagerAdapter.getLiveIntroduceFragment();
        LiveCatalogFragment liveCatalogFragment = liveDetailPagerAdapter.getLiveCatalogFragment();
        LiveCommentFragment liveCommentFragment = liveDetailPagerAdapter.getLiveCommentFragment();
        if (position == 0){
            jieshaoRb.setChecked(true);
            muluRb.setChecked(false);
            pinglunRb.setChecked(false);
            if (tvJoinBottom.getVisibility() == View.VISIBLE){
                liveIntroduceFragment.getScrollview_liveintroduce().setPadding(0,0,0, OtherTools.dip2px(this,74));
            }else{
                liveIntroduceFragment.getScrollview_liveintroduce().setPadding(0,0,0, OtherTools.dip2px(this,49));
            }
        }else if (position == 1){
            jieshaoRb.setChecked(false);
            muluRb.setChecked(true);
            pinglunRb.setChecked(false);
            if (tvJoinBottom.getVisibility() == View.VISIBLE){
                liveCatalogFragment.getListViewCatalog().setPadding(0,0,0, OtherTools.dip2px(this,74));
            }else{
                liveCatalogFragment.getListViewCatalog().setPadding(0,0,0, OtherTools.dip2px(this,49));
            }
        }else if (position == 2){
            jieshaoRb.setChecked(false);
            muluRb.setChecked(false);
            pinglunRb.setChecked(true);
            if (tvJoinBottom.getVisibility() == View.VISIBLE){
                liveCommentFragment.getXlistViewComment().setPadding(0,0,0, OtherTools.dip2px(this,74));
            }else{
                liveCommentFragment.getXlistViewComment().setPadding(0,0,0, OtherTools.dip2px(this,49));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        xlistViewDownload.stopLoadMore();
        xlistViewDownload.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        xlistViewDownload.stopLoadMore();
        xlistViewDownload.stopRefresh();
    }

    /**
     * Lists one row per download URL of the catalog fragment (pager item 1). The fragment
     * reference is taken once, when the adapter is constructed in initView. getItem and getItemId
     * return placeholders because rows read the fragment's list by position.
     */
    public class MyAdapter extends BaseAdapter {

        LiveCatalogFragment liveCatalogFragment = (LiveCatalogFragment) liveDetailPagerAdapter.getItem(1);
        @Override
        public int getCount() {
            // The size is returned whenever it is positive; an empty list gives 0 rows.
            return liveCatalogFragment.getList_downloadurls().size() > 0 ? liveCatalogFragment.getList_downloadurls().size() : 0;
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
            ViewHolder holder;
            // Rows are inflated once and reused through the ViewHolder tag, avoiding a
            // findViewById for each bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(LiveDetailActivity.this, R.layout.item_livedetail_download_ll, null);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.icon_download_rl = (RelativeLayout) convertView.findViewById(R.id.icon_download_rl);
                holder.icon_download = (ImageView) convertView.findViewById(R.id.icon_download);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (liveCatalogFragment.getList_downloadurls().size() > 0){//可下载
                // Row names use the same title plus 1-based index as the download-all branch in
                // onClick, so single and bulk downloads name a video the same way.
                holder.tv_content.setText(getLive_title()+(position+1));
                // A new listener is attached on each bind so it captures this row's final
                // position, not the one from the recycled view.
                holder.icon_download_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.downloadVideo(live_roomId,live_title,liveCatalogFragment.getList_downloadurls().get(position).getLiveId(),getLive_title()+(position+1),live_image,liveCatalogFragment.getList_downloadurls().get(position).getDownloadUrl());
                    }
                });
            }

            return convertView;
        }
    }
    public class ViewHolder {
        public TextView tv_content;
        public RelativeLayout icon_download_rl;
        public ImageView icon_download;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setScreenOnWhilePlaying(true);
        this.holder = holder;
        dwLiveReplay.start(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.e("LiveDetailActivity", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("LiveDetailActivity", "surfaceDestroyed");
        // Clearing isPrepared keeps onResume and onPause away from the player until onPrepared
        // fires again on a new surface.
        this.isPrepared = false;
        stopTimer();
        dwLiveReplay.stop();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Log.e("LiveDetailActivity", "onBufferingUpdate");
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        Log.e("LiveDetailActivity", "onCompletion");
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Log.e("LiveDetailActivity", "player onError");
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.e("LiveDetailActivity", "onPrepared");
        // 得到视频总长度
        isPrepared = true;
        pbReplayLoading.setVisibility(View.GONE);
        player.start();
        playControler.setVisibility(View.VISIBLE);
        totalTime.setText(parseTime(player.getDuration()));
        startTimer();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        Log.e("demo", "LiveDetailActivity"+"width"+width+"height"+height);
        setSurfaceViewLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == resultCode_comment){
            if (data.getStringExtra("comment") != null && data.getStringExtra("comment").length() > 0){
                detailViewpager.setCurrentItem(2);
                LiveCommentFragment liveCommentFragment = liveDetailPagerAdapter.getLiveCommentFragment();
                liveCommentFragment.onRefresh();
            }else{
                ToastUtil.showToast("取消发布评论");
            }
        }
    }

    public String getLive_state() {
        return live_state;
    }

    public String getLive_roomId() {
        return live_roomId;
    }

    public String getLive_liveId() {
        return live_liveId;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getLive_image() {
        return live_image;
    }

    public String getLive_teachername() {
        return live_teachername;
    }

    public String getLive_count() {
        return live_count;
    }

    public String getLive_time() {
        return live_time;
    }

    public String getLive_introduce() {
        return live_introduce;
    }

    /**
     * Formats milliseconds as minutes:seconds, dropping the sub-second part; minutes are not
     * wrapped into hours. For example, 3,725,000 ms is 3725 s, or 62 min and 5 s, which gives
     * "62:05".
     */
    private String parseTime(long timeLong) {
        StringBuilder sb = new StringBuilder();
        long timeSec = timeLong / 1000;
        long minuteSec = 60;
        long convertTime = 0;

        // 分钟
        convertTime = timeSec / minuteSec;
        processTime(sb, convertTime);
        sb.append(":");
        timeSec = timeSec % minuteSec;

        // 秒
        convertTime = timeSec;
        processTime(sb, convertTime);

        return sb.toString();
    }

    /**
     * Two-digit padding: 0 becomes "00" and 7 becomes "07", while 10 and above are appended
     * unchanged.
     */
    private void processTime(StringBuilder sb, long convertTime) {
        if (convertTime == 0) {
            sb.append("00");
        } else if (convertTime < 10 && convertTime > 0) {
            sb.append("0" + convertTime);
        } else {
            sb.append(convertTime);
        }
    }

    /**
     * 更新播放进度
     */
    private void startTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Only the task is cancelled; the Timer stays usable, so a later startTimer can schedule on it
     * again.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * When true, setSurfaceViewLayout ignores the computed size and lets the video container fill
     * its parent.
     */
    private boolean is_landscape = false;
    private void setSurfaceViewLayout() {
        RelativeLayout.LayoutParams params = getScreenSizeParams();
        if(is_landscape){
            params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        bl.setLayoutParams(params);
    }

    /**
     * Fits the video into a target area, keeping its aspect ratio: full width by one third of the
     * height in portrait, or the whole display in landscape. Until the stream reports its size,
     * 600×400 is assumed. For example, a 1080×1920 portrait screen gives a 1080×640 area. A
     * 1280×720 video exceeds it, so the larger ratio, about 1.185, divides both sides, giving
     * roughly 1080×608.
     */
    private RelativeLayout.LayoutParams getScreenSizeParams() {
        int width;
        int height;
        if (isPortrait()) {
            width = wm.getDefaultDisplay().getWidth();
            height = wm.getDefaultDisplay().getHeight() / 3;
        } else {
            width = wm.getDefaultDisplay().getWidth();
            height = wm.getDefaultDisplay().getHeight();
        }

        int vWidth = player.getVideoWidth();
        if (vWidth == 0) {
            vWidth = 600;
        }

        int vHeight = player.getVideoHeight();
        if (vHeight == 0) {
            vHeight = 400;
        }
        // An oversized video is shrunk by the larger ratio; otherwise it is enlarged by the
        // smaller one. Either way, both sides end up inside the target area.
        if (vWidth > width || vHeight > height) {
            float wRatio = (float) vWidth / (float) width;
            float hRatio = (float) vHeight / (float) height;

            float ratio = Math.max(wRatio, hRatio);

            width = (int) Math.ceil((float) vWidth / ratio);
            height = (int) Math.ceil((float) vHeight / ratio);
        } else {
            float wRatio = (float) width / (float) vWidth;
            float hRatio = (float) height / (float) vHeight;

            float ratio = Math.min(wRatio, hRatio);

            width = (int) Math.ceil((float) vWidth * ratio);
            height = (int) Math.ceil((float) vHeight * ratio);

        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,
                height);
        return params;
    }

    /**
     * Any orientation other than landscape, including an undefined one, is treated as portrait.
     */
    private boolean isPortrait() {
        int panduan = getApplicationContext().getResources().getConfiguration().orientation;
        if(panduan == Configuration.ORIENTATION_LANDSCAPE){
            return false;
        }
        return true;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public RelativeLayout getZhanweiRl() {
        return zhanweiRl;
    }

    public TextView getTvJoinBottom() {
        return tvJoinBottom;
    }

    public void startReplay(String videoId) {

    }

    /**
     * Tears down the current player and SDK session, then logs in again for videoId using the
     * listener that keeps playback in this screen. The spinner is null-checked because it is only
     * found by initReplayView, which may not have run yet. initReplayView then resets the holder,
     * timer and controls before initPlayer builds the new player.
     */
    public void changeReplay(String videoId) {
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        dwLiveReplay.onDestroy();
        this.holder = null;
        this.sv = null;
        if (pbReplayLoading != null) {
            pbReplayLoading.setVisibility(View.VISIBLE);
        }
        dwLiveReplay.setLoginParams(dwLiveReplayLoginListener, true, "YOUR_CC_USER_ID",live_roomId, videoId, GMZSharedPreference.getUserName(this));
        dwLiveReplay.startLogin();
        initReplayView();
        initPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击返回键
            if (isPortrait()) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Switches the action row to its ended-session labels and shows the comment entry. Both replay
     * buttons in onClick call it before hiding the single join button.
     */
    public void setBottomViewOnEnd(){
        llBottom.setVisibility(View.VISIBLE);
        tvDownload.setText("下载");
        tvDownload.setTextColor(Color.parseColor("#5286ed"));
        tvBiji.setText("笔记");
        linePinglun.setVisibility(View.VISIBLE);
        tvPinglun.setVisibility(View.VISIBLE);
    }

    public MyAdapter getAdapter_download() {
        return adapter_download;
    }
}
