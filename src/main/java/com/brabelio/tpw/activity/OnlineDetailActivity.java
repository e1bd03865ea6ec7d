/*
 * Shows one online course: a video player at the top, a three-page ViewPager whose pages 0, 1 and
 * 2 match the jieshao, mulu and pinglun radio buttons, a bottom bar that depends on whether the
 * user has joined, and a download panel that lists catalog entries grouped under parent codes.
 * initView reads onlineId from the intent, attaches an OnlineDetailPresenter, asks it for download
 * data and sets up the pager. Tab clicks and page swipes both keep the radio buttons in step with
 * the pager. The public setters take course data into the views. A Handler, which setReceiver
 * hands to a connectivity receiver, releases, plays or pauses the video according to the message
 * code.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.adapter.OnlineDetailPagerAdapter;
import com.brabelio.tpw.bean.OnlineActivityCatelogBean;
import com.brabelio.tpw.fragment.CatalogFragment;
import com.brabelio.tpw.fragment.CommentFragment;
import com.brabelio.tpw.fragment.IntroduceFragment;
import com.brabelio.tpw.presenter.OnlineDetailPresenter;
import com.brabelio.tpw.util.ConnectionChangeReceiver;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.video.JCVideoPlayer;
import com.brabelio.tpw.widget.XListView.XListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineDetailActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener,XListView.IXListViewListener {


    /**
     * Stays empty when the intent carries no onlineId. The notes button parses it with
     * Integer.valueOf, so at that point it must hold digits.
     */
    private String onlineId="";

    private OnlineDetailPresenter presenter;

    private ConnectionChangeReceiver myReceiver;

    @Bind(R.id.image_top_zhanwei)
    ImageView imageTopZhanwei;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @Bind(R.id.video_top)
    JCVideoPlayer videoPlayerTop;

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
    private OnlineDetailPagerAdapter onlineDetailPagerAdapter;
    @Bind(R.id.tv_join_bottom)
    public TextView tvJoinBottom;

    @Bind(R.id.tv_download)
    TextView tvDownload;
    @Bind(R.id.tv_biji)
    TextView tvBiji;
    @Bind(R.id.tv_pinglun)
    TextView tvPinglun;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    @Bind(R.id.iv_close_download)
    ImageView ivCloseDownload;
    @Bind(R.id.xlistView_download)
    XListView xlistViewDownload;
    private MyAdapter adapter_download;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    @Bind(R.id.download_rl)
    RelativeLayout downloadRl;
    @Bind(R.id.tv_download_all)
    TextView tvDownloadAll;
    @Bind(R.id.tv_download_content)
    TextView tvDownloadContent;
    @Bind(R.id.ll_bottom_download)
    LinearLayout llBottomDownload;

    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    /**
     * Maps each group code to the entries whose parentCode equals that code. initDownloadData
     * fills it and getView reads it.
     */
    private Map<String,List<OnlineActivityCatelogBean.OnlineActivityCatelogResult>> map=new HashMap<>();
    /**
     * code_list and code_name_list are parallel: index i in both describes the same group, and the
     * adapter's row count follows code_list.
     */
    private List<String> code_list=new ArrayList<>();;
    private List<String> code_name_list=new ArrayList<>();;
    /**
     * The request code is sent with the comment screen, but onActivityResult checks only the
     * result code 11.
     */
    int requestCode_comment=1;
    int resultCode_comment=11;

    /**
     * Both stay empty until setTopImage runs, and both are passed to the single and bulk download
     * calls.
     */
    private String imageUrl="";
    private String name="";
    /**
     * The user id is saved first so onResume can spot a later login change. onlineId is read
     * before the presenter and the pager adapter are created, because both of them receive it.
     */
    @Override
    protected void initView() {
        userId_old= GMZSharedPreference.getUserId(this);
        title_include=findViewById(R.id.title_include);
        tvTitle.setText("课程详情");
        tvTitle.setTextColor(Color.parseColor("#ffffff"));
        if(getIntent().getExtras()!=null&&getIntent().getExtras().get("onlineId")!=null){
            onlineId=(String)getIntent().getExtras().get("onlineId");
        }

        presenter=new OnlineDetailPresenter();
        presenter.attach(this);
        presenter.loadOnlineDownloadDate(onlineId);
        adapter_download=new MyAdapter();
        xlistViewDownload.setAdapter(adapter_download);
        xlistViewDownload.setXListViewListener(this);
        // Both pull gestures are turned off, so onRefresh and onLoadMore only stop the list's
        // indicators.
        xlistViewDownload.setPullLoadEnable(false);
        xlistViewDownload.setPullRefreshEnable(false);
        onlineDetailPagerAdapter=new OnlineDetailPagerAdapter(getSupportFragmentManager(),onlineId);
        detailViewpager.setAdapter(onlineDetailPagerAdapter);
        detailViewpager.setOnPageChangeListener(this);
        initData();
    }

    /**
     * Registers this activity as the click listener for every control; onClick then picks the
     * action by view id. The player's own back button is hidden, leaving the title bar's back
     * button as the only one.
     */
    private void initData() {
        ivBack.setImageResource(R.mipmap.icon_back_white);
        ivBack.setOnClickListener(this);
        ivTitleBg.setVisibility(View.VISIBLE);
        ivTitleBg.setBackgroundResource(R.mipmap.onlinedetail_title_bg);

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
        videoPlayerTop.ivBack.setVisibility(View.GONE);
    }

    /**
     * Builds the two-level download list. Entries with a non-empty code become groups, and their
     * code and name go into the parallel lists. Then, for each group, every entry whose parentCode
     * equals that code is stored under it. Example: A(code "1"), B(parent "1"), C(parent "1") and
     * D(code "2") give code_list ["1","2"], with "1"→[B,C] and "2"→[]. An entry with both a code
     * and a parentCode counts as a group and as a child. Null or empty input shows the no-data
     * view instead.
     */
    public void initDownloadData(List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results){
        if(results!=null&&results.size()>0){
            rlNodata.setVisibility(View.GONE);
            xlistViewDownload.setVisibility(View.VISIBLE);
            code_list.clear();
            code_name_list.clear();
            for (int i=0;i<results.size();i++){
                if(results.get(i).getCode()!=null&&results.get(i).getCode().length()>0){
                    code_list.add(results.get(i).getCode());
                    code_name_list.add(results.get(i).getName());
                }
            }
            if(code_list.size()>0){
                for (int i=0;i<code_list.size();i++){
                    List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> result_list=new ArrayList<>();
                    for (int j=0;j<results.size();j++){
                        if(results.get(j).getParentCode()!=null&&results.get(j).getParentCode().length()>0){
                            if(results.get(j).getParentCode().equals(code_list.get(i))){
                                result_list.add(results.get(j));
                            }
                        }
                    }
                    map.put(code_list.get(i),result_list);
                }
            }
            // The adapter reads code_list, code_name_list and map directly, so this call makes the
            // rows rebuild from the new contents.
            adapter_download.notifyDataSetChanged();
        }else{
            rlNodata.setVisibility(View.VISIBLE);
            xlistViewDownload.setVisibility(View.GONE);

        }


    }
    /**
     * Joined users get the lower bar llBottom and 49dp of bottom padding; everyone else gets the
     * join button and 74dp. The padding keeps content clear of whichever bar is showing. is_join
     * records the choice so onPageSelected can pad the comment list the same way. The fragments'
     * views must already exist, because their scroll view and list are used directly.
     */
    public void setJoinVisibility(boolean isjoin){
        IntroduceFragment introduceFragment=onlineDetailPagerAdapter.getIntroduceFragment();
        CatalogFragment catalogFragment=onlineDetailPagerAdapter.getCatalogFragment();
        if(isjoin){
            introduceFragment.getScrollview_introduce().setPadding(0,0,0,OtherTools.dip2px(this,49));
            catalogFragment.getListViewCatalog().setPadding(0,0,0,OtherTools.dip2px(this,49));
            is_join=true;
            tvJoinBottom.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            videoPlayerTop.ivStart.setVisibility(View.VISIBLE);
        }else{
            introduceFragment.getScrollview_introduce().setPadding(0,0,0,OtherTools.dip2px(this,74));
            catalogFragment.getListViewCatalog().setPadding(0,0,0,OtherTools.dip2px(this,74));
            is_join=false;
            tvJoinBottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            videoPlayerTop.ivStart.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Returns true while the join button is showing, which is the state setJoinVisibility sets
     * when isjoin is false.
     */
    public boolean getJoinVisibility(){
        boolean isjoin=false;
        if(tvJoinBottom.getVisibility()==View.VISIBLE)
            isjoin=true;
        return isjoin;
    }
    /**
     * Holds a row's title and its child container, stored on the row with setTag so a recycled row
     * skips findViewById.
     */
    public class ViewHolder{
        public LinearLayout ll_content;
        public TextView tv_title;
    }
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            View view=null;
            if(convertView==null){
                holder=new ViewHolder();
                view=View.inflate(OnlineDetailActivity.this,R.layout.item_onlinedetail_download_xlv,null);
                holder.ll_content=(LinearLayout)view.findViewById(R.id.ll_content);
                holder.tv_title=(TextView)view.findViewById(R.id.tv_title);
                view.setTag(holder);
            }else{
                view=convertView;
                holder=(ViewHolder)view.getTag();
            }
            holder.tv_title.setText(code_name_list.get(position));
                holder.ll_content.removeAllViews();
                List<OnlineActivityCatelogBean.OnlineActivityCatelogResult> results=new ArrayList<>();
                results=map.get(code_list.get(position));
                final String codeName=code_name_list.get(position);
                for(int i=0;i<results.size();i++){
                    if(results.get(i).getType()==0){
                        View view_root=View.inflate(OnlineDetailActivity.this,R.layout.item_onlinedetail_download_ll,null);
                        TextView tv_content=(TextView)view_root.findViewById(R.id.tv_content);
                        ImageView icon_download=(ImageView)view_root.findViewById(R.id.icon_download);
                        tv_content.setText(results.get(i).getName());
                        holder.ll_content.addView(view_root);
                        // The listener needs a final copy of the entry, because the loop index
                        // changes before any click happens.
                        final OnlineActivityCatelogBean.OnlineActivityCatelogResult myResult=results.get(i);
                        icon_download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.downloadVideo(myResult,name,imageUrl);
                            }
                        });
                    }
                }
            return view;
        }
    }

    /**
     * Compares the stored user id with the current one. On a change, for example after logging in
     * from this screen, it saves the new id, goes back to the first page and reloads the
     * introduction for the new user. It skips the reload if the fragment has no presenter yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(GMZSharedPreference.getUserId(this)!=userId_old){
            userId_old=GMZSharedPreference.getUserId(this);
            detailViewpager.setCurrentItem(0);
            IntroduceFragment introduceFragment=onlineDetailPagerAdapter.getIntroduceFragment();
            if(introduceFragment.getPresenter()!=null)
                introduceFragment.getPresenter().loadOnlineIntroduceDate(GMZSharedPreference.getUserId(this),onlineId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * The connectivity receiver is flagged to exit and unregistered before super.onDestroy; the
     * presenter is detached afterwards.
     */
    @Override
    protected void onDestroy() {
        if(myReceiver!=null){
            myReceiver.setExit(true);
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlinedetail;
    }

    /**
     * Each tab's radio button and its surrounding layout share a case, so tapping either selects
     * the same page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.jieshao_rb:
            case R.id.jieshao_rl:
                jieshaoRb.setChecked(true);
                muluRb.setChecked(false);
                pinglunRb.setChecked(false);
                detailViewpager.setCurrentItem(0);
                break;
            case R.id.mulu_rb:
            case R.id.mulu_rl:
                jieshaoRb.setChecked(false);
                muluRb.setChecked(true);
                pinglunRb.setChecked(false);
                detailViewpager.setCurrentItem(1);
                break;
            case R.id.pinglun_rb:
            case R.id.pinglun_rl:
                jieshaoRb.setChecked(false);
                muluRb.setChecked(false);
                pinglunRb.setChecked(true);
                detailViewpager.setCurrentItem(2);
                break;
            case R.id.tv_join_bottom:
                // A stored user id of 0 is treated as logged out and sends the user to the login
                // screen instead of applying.
                if(GMZSharedPreference.getUserId(this)!=0){
                    presenter.applyJoinCourse(onlineId,GMZSharedPreference.getUserId(this));
                }else{
                    OtherTools.skipToLogin(this);
                }
                break;
            // Opening and closing the download panel both change the panel and its bottom bar
            // together.
            case R.id.tv_download:
                downloadRl.setVisibility(View.VISIBLE);
                llBottomDownload.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_biji:
                Intent intent_biji=new Intent(this,AnswerOrReplayActivity.class);
                intent_biji.putExtra("which",5);
                intent_biji.putExtra("type",1);
                intent_biji.putExtra("lineId",Integer.valueOf(onlineId));
                startActivity(intent_biji);
                break;
            case R.id.tv_pinglun:
                Intent intent=new Intent(this,OnlineDetailUpdateCommentActivity.class);
                intent.putExtra("onlineId",onlineId);
                // The result comes back through onActivityResult, which switches to the comment
                // page when a comment was posted.
                startActivityForResult(intent,requestCode_comment);
                break;
            case R.id.iv_close_download:
                downloadRl.setVisibility(View.GONE);
                llBottomDownload.setVisibility(View.GONE);
                break;
            case R.id.tv_download_all:
                presenter.downloadAllVideo(name,imageUrl);
                break;
            case R.id.tv_download_content:
                Intent intent_download=new Intent(this,MyDownloadActivity.class);
                startActivity(intent_download);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Mirrors the tab clicks so that swiping also updates the radio buttons. The comment page is
     * padded here rather than in setJoinVisibility, using is_join: 49dp when joined and 74dp
     * otherwise.
     */
    @Override
    public void onPageSelected(int position) {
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
            CommentFragment commentFragment=onlineDetailPagerAdapter.getCommentFragment();
            if(is_join){
                commentFragment.getXlistViewComment().setPadding(0,0,0,OtherTools.dip2px(this,49));
            }else{
                commentFragment.getXlistViewComment().setPadding(0,0,0,OtherTools.dip2px(this,74));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pull actions are disabled in initView, so both callbacks only stop the indicators.
     */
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
     * Only result code 11 is handled, whatever the request code. A non-empty comment extra moves
     * to page 2 and refreshes the comment list; otherwise a toast is shown. data is read without a
     * null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==resultCode_comment){//发布评论
            if(data.getStringExtra("comment")!=null&&data.getStringExtra("comment").length()>0){
                detailViewpager.setCurrentItem(2);
                CommentFragment commentFragment=onlineDetailPagerAdapter.getCommentFragment();
                commentFragment.onRefresh();
            }else{
                ToastUtil.showToast("取消发布评论");
            }
        }
    }

    public JCVideoPlayer getVideoPlayerTop() {
        return videoPlayerTop;
    }

    /**
     * Code 0 releases all videos. Code 1 resumes the top player and sets its start button to the
     * pause image. Code 2 pauses it and opens a dialog that is given this same handler.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    JCVideoPlayer.releaseAllVideos();
                    break;
                case 1:
                    if(videoPlayerTop!=null) {
                        videoPlayerTop.ivStart.setImageResource(R.drawable.click_video_pause_selector);
                        videoPlayerTop.playVideo();
                    }
                    break;
                case 2:
                    if(videoPlayerTop!=null) {
                        videoPlayerTop.pauseVideo();
                    }
                    OtherTools.showDialog(OnlineDetailActivity.this,"网络提示","正在非wifi网络下播放",handler,"继续观看","取消观看");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    public String getOnlineId() {
        return onlineId;
    }

    /**
     * 网络状态改变
     */
    public void setReceiver(){
        // videoPlayerTop and its start button are handed to the receiver, so the views must
        // already be bound before this runs.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver(handler,null,null,videoPlayerTop,videoPlayerTop.ivStart,null,null);
        registerReceiver(myReceiver, filter);
    }
    /**
     * Sets the exit flag before unregistering, then clears the field so onDestroy does not
     * unregister the same receiver again.
     */
    public void removeReceiver() {
        if (myReceiver != null) {
            myReceiver.setExit(true);
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
    }
    /**
     * Set by setVideoSource; stays empty until a video has been loaded.
     */
    private String onlineCatelogId="";
    /**
     * Keeps the URL and the name for later download calls, and loads the thumbnail from a fixed
     * base address with imageUrl appended.
     */
    public void setTopImage(String imageUrl, String name) {
        this.imageUrl=imageUrl;
        this.name=name;
        imageLoader.displayImage("http://server.example/"+imageUrl,videoPlayerTop.ivThumb);
    }

    public String getOnlineCatelogId() {
        return onlineCatelogId;
    }

    /**
     * Records which catalog entry the player now holds, so getOnlineCatelogId reports the video
     * that is loaded.
     */
    public void setVideoSource(String path,String title,String onlineCatelogId) {
        this.onlineCatelogId=onlineCatelogId;
        videoPlayerTop.setUp(path,title,this);
    }

    /**
     * Posts the user, course and catalog ids as form parameters. The user id becomes a string and
     * is "0" when logged out. Tagging the request with this activity lets OkGo cancel it by tag.
     * Success is only logged; an error is logged and shown as a toast.
     */
    public void putHistory(String onlineId,String onlineCatelogId) {
        HashMap<String,String> map=new HashMap<>();
        map.put("userId",""+ GMZSharedPreference.getUserId(this));
        map.put("onlineId",onlineId);
        map.put("onlineCatelogId",onlineCatelogId);
        OkGo.post("http://server.example/history")
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        Log.e("CatalogFragment","putHistory_onSuccess=："+result);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("CatalogFragment","putHistory_onError=："+e.toString());
                        ToastUtil.showToast("请检查网络");
                    }
                });
    }

    /**
     * userId_old is the snapshot that onResume compares against. is_join records the last value
     * passed to setJoinVisibility.
     */
    private int userId_old;
    private boolean is_join=false;
    private View title_include;

    public View getTitle_include() {
        return title_include;
    }

    public TextView getTvJoinBottom() {
        return tvJoinBottom;
    }
}
