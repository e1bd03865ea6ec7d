/*
 * Shows a VR course detail page with a small portrait video header, a three-page pager for
 * introduction, catalog and comments, and bottom bars for joining, commenting, notes and
 * downloads. A presenter attached in initView loads data and calls back into public methods such
 * as initDownloadData, setJoinVisibility, setTopImage and setVideoSource. Those methods fill
 * shared fields (Path, is_join, name, imageUrl, the download lists) that click handlers and
 * orientation changes later read. changeOrientation switches between a full-screen landscape
 * layout that hides all detail views and a portrait layout whose bottom bars follow is_join and
 * is_download. The player control interface methods forward each call to the media player whenever
 * one exists.
 */
package com.brabelio.tpw.utovr;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.MyDownloadActivity;
import com.brabelio.tpw.activity.OnlineDetailUpdateCommentActivity;
import com.brabelio.tpw.adapter.VrDetailPagerAdapter;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.fragment.VrCatalogFragment;
import com.brabelio.tpw.fragment.VrCommentFragment;
import com.brabelio.tpw.fragment.VrIntroduceFragment;
import com.brabelio.tpw.presenter.VrDetailPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own click, page-change, player-callback and player-control listener. Every control
 * method checks mMediaplayer for null and returns 0 or false when there is no player, so the
 * controller can query it before a player exists.
 */
public class PlayerActivity extends FragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener,UVPlayerCallBack, VideoController.PlayerControl{
 
	/**
	 * Created only by initPlayer and set back to null by releasePlayer; the null checks throughout
	 * depend on this.
	 */
	private UVMediaPlayer mMediaplayer = null;	
	private VideoController mCtrl = null;
	
	/**
	 * Empty until setVideoSource is called with firstset true; the header-image click refuses to
	 * launch while it is empty, and createEnv picks the stream type from its text.
	 */
	private String Path = "";
	private ImageView imgBuffer;
	/**
	 * Set when the buffering image is shown and cleared when it is hidden, so the ready state and
	 * load completion hide it only once per buffering episode.
	 */
	private boolean bufferResume = true;
    private boolean needBufferAnim = true;
    private RelativeLayout rlParent = null;
    private RelativeLayout rlPlayView;
    private RelativeLayout rlToolbar;
    /**
     * Holds either ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or
     * Configuration.ORIENTATION_PORTRAIT (1); back() compares only against the portrait value, so
     * any landscape value takes the rotate branch.
     */
    protected int CurOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Zero means the portrait header height has not been computed yet; getSmallPlayHeight fills it
     * once and then reuses it.
     */
    private int SmallPlayH = 0;
    /**
     * Records that dual screen was turned off when entering portrait, so the next landscape switch
     * turns it back on; it is cleared after each landscape switch.
     */
    private boolean colseDualScreen = false;
    private String onlineId = "";
    
    /**
     * Maps each parent code to its child catalog entries; code_list and code_name_list are
     * index-aligned, so position i of the download list uses code_list[i], code_name_list[i] and
     * map.get(code_list[i]).
     */
    private Map<String,List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map = new HashMap<>();
    private List<String> code_list = new ArrayList<>();//父id集合
    private List<String> code_name_list = new ArrayList<>();//父id标题集合
    private RelativeLayout top_title;
    private RelativeLayout jieshaoRl;
    private RadioButton jieshaoRb;
    private RelativeLayout muluRl;
    private RadioButton muluRb;
    private RelativeLayout pinglunRl;
    private RadioButton pinglunRb;
    public TextView tvJoinBottom;
    private TextView tvPinglun;
    private TextView tvBiji;
    private TextView tvDownload;
    private ImageView ivCloseDownload;
    private TextView tvDownloadAll;
    private TextView tvDownloadContent;
    private RelativeLayout rlNodata;
    private ListView listViewDownload;
    private MyAdapter adapter_download;
    private ViewPager detailViewpager;//vr详情分页
    private VrDetailPagerAdapter vrDetailPagerAdapter;//vr详情分页适配器
    private LinearLayout llBottomDownload;//底部（下载）
    private LinearLayout llBottom;//底部（问答，评论，笔记）
    
    private VrDetailPresenter presenter;
    private RelativeLayout downloadRl;
    
    private ImageLoader imageLoader;
    private RelativeLayout zhanwei_rl;
    /**
     * In portrait layout, is_join selects the join button or the comment/note bar, and is_download
     * keeps the download panel open across rotations.
     */
    private boolean is_join = false;
    private boolean is_download = false;
    /**
     * The user id seen at creation or at the last resume; onResume compares against it to notice a
     * login or logout that happened in another screen.
     */
    private int userId_old;
    private RelativeLayout rl_radiogroup;
    private View line_below_radiogroup;
    
    /**
     * The request code is sent with the comment screen; only the result code value 11 is acted on
     * in onActivityResult.
     */
    int requestCode_comment=1;
    int resultCode_comment=11;
    private ImageView zhanwei_iv_bg;
    private String imageUrl = "";
    private String name = "";
    /**
     * Runs before onCreate, so the image loader is ready before setTopImage can be called. A new
     * ImageLoaderManager is constructed before its shared instance is read.
     */
    public PlayerActivity(){
    	new ImageLoaderManager();
    	imageLoader = ImageLoaderManager.getInstance();
    }
    @Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_activity);
		// Captured before any view setup so onResume can detect a later change of user.
		userId_old = GMZSharedPreference.getUserId(PlayerActivity.this);
		 // onlineId stays empty when the extra is missing. It must be read before initView,
		 // because the pager adapter and the download request both take it.
		 if(getIntent().getExtras()!=null&&getIntent().getExtras().get("onlineId")!=null){
		    onlineId=(String)getIntent().getExtras().get("onlineId");
	        }
		initView();
		
		
    }
	//初始化播放器
    private void initPlayer()
    {
    	// Reuses an existing player, so repeated calls only reattach the toolbar and reset to the
    	// portrait layout.
    	if(mMediaplayer==null){
    		mMediaplayer = new UVMediaPlayer(this,rlPlayView);
    	}
    	mMediaplayer.setToolbar(rlToolbar, top_title,null);
    	changeOrientation(false);
    }
    
    
	@Override
    public void onResume(){
		super.onResume();
		// A changed user id (for example after the login screen opened from the join button) sends
		// the pager back to the introduction page and reloads its data for the new user. The
		// fragment's presenter may still be null if the fragment has not set it up.
		if(GMZSharedPreference.getUserId(PlayerActivity.this)!=userId_old){
			userId_old = GMZSharedPreference.getUserId(PlayerActivity.this);
			detailViewpager.setCurrentItem(0);
			//是否加入当前课程
			VrIntroduceFragment vrIntroduceFragment = vrDetailPagerAdapter.getVrIntroduceFragment();
			
			if(vrIntroduceFragment.getPresenter()!=null){
				vrIntroduceFragment.getPresenter().loadVrIntroduceDate(GMZSharedPreference.getUserId(PlayerActivity.this) ,onlineId);
			}
		}
        // Forwarded after the user check so the player resumes whether or not the page data
        // reloads.
        if(mMediaplayer!=null)
        	mMediaplayer.onResume(this);
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    	if(mMediaplayer!=null)
    		mMediaplayer.onPause();
    }
	
    @Override
	public void onDestroy() {
		super.onDestroy();
    	// Detaches the presenter created in initView so its callbacks stop reaching this activity.
    	if(presenter!=null){
			presenter.dettach();
		}
	}
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
       // Handled on key up and consumed, so the default back handling never runs; back() either
       // finishes in portrait or rotates back to portrait from landscape.
       if(keyCode == KeyEvent.KEYCODE_BACK){
    	   back();
    	   return true;
       }
       return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig){
    	super.onConfigurationChanged(newConfig);
    	// Any orientation other than landscape, including undefined, takes the portrait branch.
    	changeOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
    
    @SuppressWarnings("deprecation")
    private void changeOrientation(boolean isLandscape){
    	// rlParent is null until initView runs, which makes the whole method a no-op before the
    	// views exist.
    	if(rlParent!=null){
    		if(isLandscape){
    			CurOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                // Landscape: the window goes full screen with the screen kept on, the player
                // container fills the parent, and every detail view and bottom bar is hidden
                // regardless of join or download state.
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                rlParent.setLayoutParams(lp);
                // Re-enables dual screen only if the last portrait switch turned it off. mCtrl is
                // used without a null check because initView always creates it before this branch
                // can be reached.
                if(colseDualScreen&&mMediaplayer!=null){
                	mCtrl.setDualScreenEnabled(true);
                }
                colseDualScreen = false;
                mCtrl.changeOrientation(true, 0);
                rl_radiogroup.setVisibility(View.GONE);
                line_below_radiogroup.setVisibility(View.GONE);
                detailViewpager.setVisibility(View.GONE);
                
                tvJoinBottom.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                downloadRl.setVisibility(View.GONE);
                llBottomDownload.setVisibility(View.GONE);
    		}else
    		{
    			CurOrientation = Configuration.ORIENTATION_PORTRAIT;
                // Portrait: the full-screen flag is removed and the container height is computed
                // before the layout params are built, because the params read SmallPlayH.
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getSmallPlayHeight();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,SmallPlayH);
                rlParent.setLayoutParams(lp);
                // Dual screen is turned off in portrait, and colseDualScreen remembers this so
                // landscape can restore it.
                if(mMediaplayer!=null&&mMediaplayer.isDualScreenEnabled()){
                	mCtrl.setDualScreenEnabled(false);
                	colseDualScreen = true;
                }
                mCtrl.changeOrientation(false, 0);
                rl_radiogroup.setVisibility(View.VISIBLE);
                line_below_radiogroup.setVisibility(View.VISIBLE);
                detailViewpager.setVisibility(View.VISIBLE);
                
                // Portrait bar rules: not joined shows only the join button; joined shows the
                // comment/note bar, plus the download panel only while is_download is true.
                if(is_join){
	                tvJoinBottom.setVisibility(View.GONE);
	                llBottom.setVisibility(View.VISIBLE);
	                if(is_download){
	                	downloadRl.setVisibility(View.VISIBLE);
	                	llBottomDownload.setVisibility(View.VISIBLE);
	                }else{
	                	downloadRl.setVisibility(View.GONE);
	                	llBottomDownload.setVisibility(View.GONE);
	                }
                }else{
                	tvJoinBottom.setVisibility(View.VISIBLE);
	                llBottom.setVisibility(View.GONE);
	                downloadRl.setVisibility(View.GONE);
                	llBottomDownload.setVisibility(View.GONE);
                }
                
    		}
    	}
    }
    @SuppressWarnings("deprecation")
	private void initView()
    {
    	// Views are looked up first, then the controller, pager and presenter. The presenter is
    	// attached last so that its callbacks find every view already assigned.
    	rlParent = (RelativeLayout)findViewById(R.id.activity_rlParent);
    	imgBuffer = (ImageView)findViewById(R.id.activity_imgBuffer);
    	top_title = (RelativeLayout)findViewById(R.id.title_include);
		TextView top_name = (TextView) top_title.findViewById(R.id.tv_title);
		ImageView top_back_iv = (ImageView)top_title.findViewById(R.id.iv_back);
		ImageView top_title_bg = (ImageView)top_title.findViewById(R.id.iv_title_bg);
		top_name.setText("VR详情");
		top_name.setTextColor(Color.parseColor("#ffffff"));
		top_back_iv.setImageResource(R.mipmap.icon_back_white);
		top_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		top_title_bg.setVisibility(View.VISIBLE);
		top_title_bg.setBackgroundResource(R.mipmap.onlinedetail_title_bg);
    	
    	rlPlayView = (RelativeLayout)findViewById(R.id.activity_rlPlayView);
    	rlToolbar =  (RelativeLayout)findViewById(R.id.activity_rlToolbar);
    	
    	// The controller receives this activity as its PlayerControl, so its buttons end up in the
    	// play, pause, seek and toggle methods below.
    	mCtrl = new VideoController(rlToolbar,PlayerActivity.this, true);
    	jieshaoRl = (RelativeLayout)findViewById(R.id.jieshao_rl);
    	jieshaoRb = (RadioButton)findViewById(R.id.jieshao_rb);
    	muluRl = (RelativeLayout)findViewById(R.id.mulu_rl);
    	muluRb = (RadioButton)findViewById(R.id.mulu_rb);
    	pinglunRl = (RelativeLayout)findViewById(R.id.pinglun_rl);
    	pinglunRb = (RadioButton)findViewById(R.id.pinglun_rb);
    	
    	// The container and its radio button share one onClick case, so tapping either one selects
    	// the same page.
    	jieshaoRb.setOnClickListener(this);
    	jieshaoRl.setOnClickListener(this);
    	muluRb.setOnClickListener(this);
    	muluRl.setOnClickListener(this);
    	pinglunRb.setOnClickListener(this);
    	pinglunRl.setOnClickListener(this);
    	
    	tvJoinBottom = (TextView)findViewById(R.id.tv_join_bottom);
    	tvPinglun = (TextView)findViewById(R.id.tv_pinglun);
    	tvBiji = (TextView)findViewById(R.id.tv_biji);
    	tvDownload = (TextView)findViewById(R.id.tv_download);
    	tvJoinBottom.setOnClickListener(this);
    	tvPinglun.setOnClickListener(this);
    	tvBiji.setOnClickListener(this);
    	tvDownload.setOnClickListener(this);
    	
    	ivCloseDownload = (ImageView)findViewById(R.id.iv_close_download);
    	tvDownloadAll = (TextView)findViewById(R.id.tv_download_all);
    	tvDownloadContent = (TextView)findViewById(R.id.tv_download_content);
    	ivCloseDownload.setOnClickListener(this);
    	tvDownloadAll.setOnClickListener(this);
    	tvDownloadContent.setOnClickListener(this);
    	
    	rlNodata = (RelativeLayout)findViewById(R.id.rl_nodata);
    	listViewDownload = (ListView)findViewById(R.id.listView_download);
    	// The adapter reads code_list, which starts empty, so the list shows no rows until
    	// initDownloadData runs.
    	adapter_download = new MyAdapter();
    	listViewDownload.setAdapter(adapter_download);
    	
    	detailViewpager = (ViewPager)findViewById(R.id.detail_viewpager);
    	 // Uses the onlineId read in onCreate; the fragments it returns are later fetched through
    	 // its getters.
    	 vrDetailPagerAdapter = new VrDetailPagerAdapter(getSupportFragmentManager(),onlineId);
    	detailViewpager.setAdapter(vrDetailPagerAdapter);
    	detailViewpager.setOnPageChangeListener(this);
    	
    	llBottomDownload = (LinearLayout)findViewById(R.id.ll_bottom_download);
    	llBottom = (LinearLayout)findViewById(R.id.ll_bottom);
    	downloadRl = (RelativeLayout)findViewById(R.id.download_rl);
    	
    	zhanwei_rl = (RelativeLayout)findViewById(R.id.zhanwei_rl);
    	
    	zhanwei_iv_bg = (ImageView)findViewById(R.id.zhanwei_iv_bg);
    	zhanwei_iv_bg.setOnClickListener(this);
    	rl_radiogroup = (RelativeLayout)findViewById(R.id.rl_radiogroup);
    	line_below_radiogroup = findViewById(R.id.line_below_radiogroup);
    	
    	
    	// The download catalog request is started here, and its result is delivered back through
    	// initDownloadData.
    	presenter = new VrDetailPresenter();
		presenter.attach(this);
		/*加载下载目录数据*/
		presenter.loadVrDownloadDate(onlineId);
    }
    
    
    /**
     * Clearing the field after release turns every control method into a no-op, and it lets
     * initPlayer build a new player.
     */
    public void releasePlayer(){
    	if(mMediaplayer!=null){
			mMediaplayer.release();
			mMediaplayer = null;
		}
    }
    
    /**
     * Stored together with Path by setVideoSource and sent with the play-history record when the
     * header image is tapped.
     */
    String onlineCatelogId = "";
    private UVEventListener mListener = new UVEventListener(){
		@Override
		public void onStateChanged(int playbackState) {
			Log.i("utovr","+++++++ playbackState:"+playbackState);
			// State 3 shows the buffering image only while buffering animation is wanted and the
			// player is playing. State 4 refreshes the controller info and hides the image if it
			// was shown. State 5 restarts playback, so the video loops.
			switch (playbackState) {
				case 3://缓冲中
					if(needBufferAnim&&mMediaplayer!=null&&mMediaplayer.isPlaying()){
						bufferResume = true;
						Utils.setBufferVisibility(imgBuffer,true);
					}
					break;
				case 4://准备就绪
					mCtrl.setInfo();
					if(bufferResume){
						bufferResume = false;
						Utils.setBufferVisibility(imgBuffer,false);
					}
					break;
				case 5://播放结束
					mMediaplayer.replay();//添加重播
					break;
					
				default:
					break;
			}
		}

		@Override
		public void onError(Exception error,int ErrType) {
			// Errors are only reported as a short toast built from the error type; playback is not
			// stopped or released here.
			Toast.makeText(PlayerActivity.this, Utils.getErrMsg(ErrType), Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onVideoSizeChanged(int width, int height) {
		}
	};
	private UVInfoListener mInfoListener = new UVInfoListener(){
		@Override
		public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
		}

		@Override
		public void onLoadStarted() {
		}

		@Override
		public void onLoadCompleted() {
			// Load completion also hides the buffering image, in case the ready state has not
			// arrived yet, and then refreshes the controller's buffer bar.
			if(bufferResume){
				bufferResume = false;
				Utils.setBufferVisibility(imgBuffer,false);
			}
			if(mCtrl!=null)
				mCtrl.updateBufferProgress();
		}
	};
	
	/**
	 * Called back by the player once its environment exists. It sets both listeners before setting
	 * the source so that early events are caught. A path containing "m3u8", such as
	 * ".../index.m3u8", is set as M3U8; any other path, such as ".../a.mp4", is set as MP4.
	 * Exceptions are only logged.
	 */
	@Override
	public void createEnv() {
		try{
			mMediaplayer.initPlayer();
			mMediaplayer.setListener(mListener);
			mMediaplayer.setInfoListener(mInfoListener);
			if(Path.contains("m3u8")){
				mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_M3U8, Path);
			}else{
				mMediaplayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, Path);
			}
		}catch(Exception e){
			Log.e("utovr", e.getMessage(),e);
		}
	}

	@Override
	public void updateProgress(long position) {
		if(mCtrl!=null)
			mCtrl.updateCurrentPosition();
	}

	@Override
	public long getDuration() {
		return mMediaplayer!=null?mMediaplayer.getDuration():0;
	}

	@Override
	public long getBufferedPosition() {
		return mMediaplayer!=null?mMediaplayer.getBufferedPosition():0;
	}

	@Override
	public long getCurrentPosition() {
		return mMediaplayer!=null?mMediaplayer.getCurrentPosition():0;
	}

	@Override
	public void setGyroEnabled(boolean val) {
		if(mMediaplayer!=null)
			mMediaplayer.setGyroEnabled(val);
	}

	@Override
	public boolean isGyroEnabled() {
		return mMediaplayer!=null?mMediaplayer.isGyroEnabled():false;
	}

	@Override
	public boolean isDualScreenEnabled() {
		return mMediaplayer!=null?mMediaplayer.isDualScreenEnabled():false;
	}

	@Override
	public void toolbarTouch(boolean start) {
		if(mMediaplayer!=null)
			mMediaplayer.cancelHideToolbar();
	}

	@Override
	public void pause() {
		// Guarded by isPlaying so that pause and play are each only sent when they change the
		// state.
		if(mMediaplayer!=null&&mMediaplayer.isPlaying())
			mMediaplayer.pause();
	}

	@Override
	public void seekTo(long positionMs) {
		if(mMediaplayer!=null)
			mMediaplayer.seekTo(positionMs);
	}

	@Override
	public void play() {
		if(mMediaplayer!=null&&!mMediaplayer.isPlaying())
			mMediaplayer.play();
	}

	@Override
	public void setDualScreenEnabled(boolean val) {
		if(mMediaplayer!=null)
			mMediaplayer.setDualScreenEnabled(val);		
	}

	@Override
	public void toFullScreen() {
		// Only requests landscape; the resulting configuration change runs changeOrientation(true)
		// to rebuild the layout.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	//界面转换
	private void back(){
		// Portrait finishes the activity; in landscape, back only requests portrait, and the next
		// configuration change restores the detail layout.
		if(CurOrientation==Configuration.ORIENTATION_PORTRAIT){
			finish();
		}else{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	//vr详情界面的宽高
	private void getSmallPlayHeight(){
		// Swaps the sides so the result does not depend on the current rotation, then sets the
		// height to width²/height. For example, 1080×1920 gives 1080*1080/1920 = 607 after integer
		// division.
		if(SmallPlayH==0){
			int ScreenW = this.getWindowManager().getDefaultDisplay().getWidth();
			int ScreenH = this.getWindowManager().getDefaultDisplay().getHeight();
			if(ScreenW>ScreenH){
				int temp = ScreenW;
				ScreenW = ScreenH;
				ScreenH = temp;
			}
			SmallPlayH = ScreenW*ScreenW/ScreenH;
		}
	}

	
	//目录下载数据
	public void initDownloadData(List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results2) {
			// An empty or null list shows the no-data view and leaves the earlier lists untouched.
			// Otherwise it makes two passes: entries with a non-empty code become groups, then
			// each group collects the entries whose parentCode equals that code. For example,
			// A(code "1"), B(parent "1") and C(parent "1") give code_list ["1"] and map {"1": [B,
			// C]}.
			if(results2!=null&&results2.size()>0){
				rlNodata.setVisibility(View.GONE);
				listViewDownload.setVisibility(View.VISIBLE);
				
				// The lists are cleared so a repeated load does not duplicate rows; map entries
				// for the same code are simply overwritten by put.
				code_list.clear();
				code_name_list.clear();
				for(int i=0;i<results2.size();i++){
					if(results2.get(i).getCode()!=null&&results2.get(i).getCode().length()>0){
						code_list.add(results2.get(i).getCode());
						code_name_list.add(results2.get(i).getName());
					}
				}
				if(code_list.size()>0){
					for(int i=0;i<code_list.size();i++){
						List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> result_list = new ArrayList<>();
						for(int j=0;j<results2.size();j++){
							if(results2.get(j).getParentCode()!=null&&results2.get(j).getParentCode().length()>0&&results2.get(j).getParentCode().equals(code_list.get(i))){
								result_list.add(results2.get(j));
							}
						}
						map.put(code_list.get(i), result_list);
					}
				}
				// Only the data-present branch refreshes the adapter, because the empty branch
				// hides the list instead.
				adapter_download.notifyDataSetChanged();
				
			}else{
				rlNodata.setVisibility(View.VISIBLE);
				listViewDownload.setVisibility(View.GONE);
			}
		
	}
 
	/**
	 * One row per group code; getItem and getItemId return placeholders because rows are bound
	 * directly from the activity's lists.
	 */
	public class MyAdapter extends BaseAdapter{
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Holder pattern: a recycled row keeps its looked-up views in its tag, so findViewById
			// runs only when a row is inflated.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = View.inflate(PlayerActivity.this, R.layout.item_onlinedetail_download_xlv, null);
				holder.ll_content = (LinearLayout)convertView.findViewById(R.id.ll_content);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_title.setText(code_name_list.get(position));
			
			// Recycled rows still hold the previous group's children, so they are removed before
			// this group's children are added.
			holder.ll_content.removeAllViews();
			List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results = new ArrayList<>();
			// Every code in code_list has a map entry because initDownloadData puts one for each
			// code, even if the list is empty.
			results = map.get(code_list.get(position));
			for (int i=0;i<results.size();i++) {
				// Only entries of type 0 get a child row with a download icon; entries of any
				// other type are skipped.
				if (results.get(i).getType()==0) {
					//视频列表
					View view_root = View.inflate(PlayerActivity.this, R.layout.item_onlinedetail_download_ll, null);
					TextView tv_content = (TextView) view_root.findViewById(R.id.tv_content);
					ImageView icon_download = (ImageView) view_root.findViewById(R.id.icon_download);
					tv_content.setText(results.get(i).getName());
					holder.ll_content.addView(view_root);
					
					// A final copy is captured so each icon's listener downloads its own entry
					// rather than the loop's last one.
					final OnlineActivityCatelogBean.OnlineActivityCatelogResult myResult = results.get(i);
					icon_download.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {//下载按钮管理
							// Passes the course name and image url saved by setTopImage; both stay
							// empty strings if that has not been called yet.
							PlayerActivity.this.presenter.downloadVideo(myResult,name,imageUrl);
						}
					});
				}
			}
			return convertView;
		}
	}
	
	public class ViewHolder{
		public LinearLayout ll_content;
		public TextView tv_title;
	}
	
	@Override
	public void onClick(View v) {
		// The three page cases set the radio buttons by hand and move the pager; onPageSelected
		// then repeats the same checks.
		switch (v.getId()) {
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
		case R.id.tv_join_bottom://加入课程
			// User id 0 means not logged in and opens the login screen; onResume notices the new
			// id when the user returns.
			if(GMZSharedPreference.getUserId(PlayerActivity.this)!=0){
				presenter.applyJoinCourse(onlineId,GMZSharedPreference.getUserId(PlayerActivity.this));
			}else{
				OtherTools.skipToLogin(PlayerActivity.this);
			}
			
			break;
		case R.id.tv_download://下载
			// The flag is kept so a later portrait re-layout in changeOrientation keeps the
			// download panel open.
			is_download = true;
			downloadRl.setVisibility(View.VISIBLE);
			llBottomDownload.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_biji:
			//笔记
			Intent intent_biji = new Intent(PlayerActivity.this, AnswerOrReplayActivity.class);
			intent_biji.putExtra("which", 5);
			intent_biji.putExtra("type", 1);
			// onlineId must be numeric here: Integer.valueOf throws NumberFormatException for
			// anything else, including the empty default.
			intent_biji.putExtra("lineId", Integer.valueOf(onlineId));
			startActivity(intent_biji);
			break;
		case R.id.tv_pinglun:
			Intent intent = new Intent(PlayerActivity.this, OnlineDetailUpdateCommentActivity.class);
			intent.putExtra("onlineId", onlineId);
			// The comment screen's result is handled in onActivityResult, which refreshes the
			// comment page.
			startActivityForResult(intent,requestCode_comment);
			break;
		case R.id.iv_close_download:
			is_download = false;
			downloadRl.setVisibility(View.GONE);
			llBottomDownload.setVisibility(View.GONE);
			break;
		case R.id.tv_download_all://下载全部
			presenter.downloadAllVideo(name,imageUrl);
			break;
		case R.id.tv_download_content://下载管理
			Intent intent_download = new Intent(PlayerActivity.this, MyDownloadActivity.class);
			startActivity(intent_download);
			break;
		case R.id.zhanwei_iv_bg:
			// The player is launched in a separate activity with Path, and a play-history record
			// is posted at the same time; an empty Path only shows a toast.
			if(Path!=null&&Path.length()>0){
			Intent intent_utovr = new Intent(PlayerActivity.this, PlayerFragmentAcivity.class);
			intent_utovr.putExtra("path", Path);
			startActivity(intent_utovr);
			putHistory(onlineId,onlineCatelogId);
			}else{
				ToastUtil.showToast("视频无法播放");
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Keeps the radio buttons in step with swipes. On the comment page the list gets 49dp of
		// bottom padding when joined and 74dp when not, the same values setJoinVisibility gives
		// the other two pages.
		if(position==0){
			jieshaoRb.setChecked(true);
			muluRb.setChecked(false);
			pinglunRb.setChecked(false);
		}else if(position==1){
			jieshaoRb.setChecked(false);
			muluRb.setChecked(true);
			pinglunRb.setChecked(false);
		}else if(position==2){
			jieshaoRb.setChecked(false);
			muluRb.setChecked(false);
			pinglunRb.setChecked(true);
			VrCommentFragment vrCommentFragment = vrDetailPagerAdapter.getVrCommentFragment();
			if(is_join){
				vrCommentFragment.getXlistViewComment().setPadding(0, 0, 0, OtherTools.dip2px(PlayerActivity.this, 49));
			}else{
				vrCommentFragment.getXlistViewComment().setPadding(0, 0, 0, OtherTools.dip2px(PlayerActivity.this, 74));
			}
			
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	//是否加入当前课程
	public void setJoinVisibility(boolean isjoin) {
		// The fragments are fetched from the adapter and are assumed to exist with their views
		// created. The flag set here is later read by changeOrientation and onPageSelected.
		VrIntroduceFragment vrIntroduceFragment = vrDetailPagerAdapter.getVrIntroduceFragment();
		VrCatalogFragment vrCatalogFragment = vrDetailPagerAdapter.getVrCatalogFragment();
		
		if(isjoin){
			vrIntroduceFragment.getScrollview_introduce().setPadding(0, 0, 0, OtherTools.dip2px(PlayerActivity.this, 49));
			vrCatalogFragment.getListViewCatalog().setPadding(0, 0, 0, OtherTools.dip2px(PlayerActivity.this, 49));
			is_join = true;
			tvJoinBottom.setVisibility(View.GONE);
			llBottom.setVisibility(View.VISIBLE);
		}else{
			vrIntroduceFragment.getScrollview_introduce().setPadding(0, 0, 0, OtherTools.dip2px(PlayerActivity.this, 74));
			vrCatalogFragment.getListViewCatalog().setPadding(0, 0, 0, OtherTools.dip2px(PlayerActivity.this, 74));
			is_join = false;
			tvJoinBottom.setVisibility(View.VISIBLE);
			llBottom.setVisibility(View.GONE);
		}
	}
	//上图片
	public void setTopImage(String url,String name) {
		// Saves the url and name for later download requests, then loads the header image from a
		// fixed host prefix joined with the given path.
		imageUrl = url;
		this.name = name;
		imageLoader.displayImage("http://api.example/"+url, zhanwei_iv_bg);
		
	}
	//跳转
	public void setVideoSource(String url,String title,boolean firstset,String onlineCatelogId) {
		// With firstset true the source is only stored, for the header-image click to use later;
		// otherwise the url is opened right away in the player activity without updating Path.
		if(firstset){
			Path = url;
			this.onlineCatelogId = onlineCatelogId;
		}else{
			Intent intent_utovr = new Intent(PlayerActivity.this, PlayerFragmentAcivity.class);
			intent_utovr.putExtra("path", url);
			startActivity(intent_utovr);
		}
	}
	
	//评论之后刷新页面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 11 is handled. A non-empty "comment" extra switches to the comment page
		// and refreshes it; a missing or empty one shows the cancel toast.
		if(resultCode== resultCode_comment){
			if(data.getStringExtra("comment")!=null&&data.getStringExtra("comment").length()>0){
				detailViewpager.setCurrentItem(2);
				VrCommentFragment commentFragment=(VrCommentFragment) vrDetailPagerAdapter.getVrCommentFragment();
				commentFragment.onRefresh();
			}else{
				ToastUtil.showToast("取消发布评论");
			}
		}
	}
	
	public RelativeLayout getZhanwei_rl() {
		return zhanwei_rl;
	}
	//上传播放记录
	public void putHistory(String onlineId, String onlineCatelogId) {
		// Posts the user id (sent as "0" when logged out), the course id and the catalog id.
		// Success is only logged; a failure is logged and shown as a network toast.
		HashMap<String, String>map=new HashMap<String, String>();
		map.put("userId", GMZSharedPreference.getUserId(PlayerActivity.this)+"");
		map.put("onlineId", onlineId);
		map.put("onlineCatelogId", onlineCatelogId);
		OkGo.post("http://api.example/history")
        .tag(this)
        .params(map)  
        .execute(new StringCallback(){

			@Override
			public void onSuccess(String s, Call call, Response response) {
				Log.e("CatalogFragment","putHistory_onSuccess=："+s);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				Log.e("CatalogFragment","putHistory_onError=："+e.toString());
				ToastUtil.showToast("请检查网络");
			}
		});
	}
	public TextView getTvJoinBottom() {
		return tvJoinBottom;
	}
}
