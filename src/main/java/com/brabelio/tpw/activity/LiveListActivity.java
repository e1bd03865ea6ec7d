/*
 * Shows a paged, pull-to-refresh list of live rooms and sends a tap on a room to a detail screen,
 * a live-room login or an error toast. initView wires the list and asks the presenter for page 1.
 * initLiveListData and initErrorLiveListData take each page's result, and every non-empty page
 * sends a second request whose answer, initLiveStateData, fills the per-room live status.
 * MyAdapter draws rooms from list_liveroom plus one no-more footer after a failed load, reading
 * the shared limitPage, couldloadmore and roome_state_get. mHandler carries the delayed reloads,
 * redraws and login errors.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.LiveListRoomStateBean;
import com.brabelio.tpw.bean.OnlineFragLiveBean;
import com.brabelio.tpw.cclive.activity.LiveRoomActivity;
import com.brabelio.tpw.presenter.LiveListActivityPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播大厅
 */

public class LiveListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv_student)
    XListView xlvLiveList;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private LiveListActivityPresenter presenter;
    /**
     * Page number passed to the presenter; page 1 clears the rooms and states gathered so far, and
     * load more raises it by one.
     */
    private int limitPage = 1;
    private List<OnlineFragLiveBean.OnlineFragLiveResult> list_liveroom = new ArrayList<>();
    private MyAdapter adapter_liveroom = new MyAdapter();
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Live states for the rooms loaded so far, matched to rows by room id; cleared only when
     * states arrive while limitPage is 1.
     */
    private List<LiveListRoomStateBean.Rooms> list_state_liveroome = new ArrayList<>();
    /**
     * False from the moment a state request goes out until a non-empty state list arrives; while
     * false, every room with status "10" is drawn as not started.
     */
    private boolean roome_state_get = false;

    /**
     * Details of the room last tapped while playing, kept here because the login callback receives
     * only SDK objects and must pass these on to the live room.
     */
    private String live_title = "";
    private String live_teachername = "";
    private String live_count = "";
    private String live_time = "";
    private String live_introduce = "";

    /**
     * The adapter and listeners are set up before the presenter is attached and asked for page 1,
     * so the first result has a list to fill.
     */
    @Override
    protected void initView() {
        tvTitle.setText("直播大厅");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        initData();
        presenter = new LiveListActivityPresenter();
        presenter.attach(this);
        presenter.loadLiveListDate(limitPage);
    }

    private void initData() {
        ivBack.setOnClickListener(this);

        xlvLiveList.setAdapter(adapter_liveroom);
        xlvLiveList.setXListViewListener(this);
        xlvLiveList.setPullLoadEnable(true);
        xlvLiveList.setPullRefreshEnable(true);
    }

    /**
     * True while more pages may be loaded; false after a failed load, which makes the adapter add
     * one footer row.
     */
    private boolean couldloadmore = true;

    /**
     * Handles one page of rooms: page 1 replaces the list, and later pages are appended.
     */
    public void initLiveListData(List<OnlineFragLiveBean.OnlineFragLiveResult> results) {
        if (limitPage == 1) {
            list_liveroom.clear();
            adapter_liveroom.notifyDataSetChanged();
        }
        // Any successful response re-enables load more and hides the no-data view, even after an
        // earlier failed page, unless no rooms are left to show.
        couldloadmore = true;
        adapter_liveroom.notifyDataSetChanged();
        rlNodata.setVisibility(View.GONE);
        xlvLiveList.setVisibility(View.VISIBLE);
        xlvLiveList.setPullLoadEnable(true);
        if (results.size() > 0) {
            list_liveroom.addAll(results);
            adapter_liveroom.notifyDataSetChanged();
            // Joins this page's room ids with commas for the state request; ids a, b and c give
            // "a,b,c".
            String roomid = "";
            for (int i = 0; i < results.size(); i++) {
                if (i != 0) {
                    roomid = roomid + "," + results.get(i).getId();
                } else {
                    roomid = roomid + results.get(i).getId();
                }
            }
            // Clearing the flag makes every status "10" row, earlier pages included, show as not
            // started until the new states arrive.
            roome_state_get = false;
            presenter.checkLiveListDate(roomid);
        } else {
            // An empty later page keeps the rooms already shown and only shows the toast; the
            // no-data view appears only when nothing has been loaded.
            if (list_liveroom.isEmpty()) {
                rlNodata.setVisibility(View.VISIBLE);
                xlvLiveList.setVisibility(View.GONE);
            }
            ToastUtil.showToast("无数据");
        }
    }

    /**
     * A failed load turns off load more and, through couldloadmore, adds the footer row; on page 1
     * the no-data view replaces the list, while on later pages the rooms already loaded stay
     * visible.
     */
    public void initErrorLiveListData() {
        couldloadmore = false;
        adapter_liveroom.notifyDataSetChanged();
        xlvLiveList.setPullLoadEnable(false);
        if (limitPage == 1) {
            rlNodata.setVisibility(View.VISIBLE);
            xlvLiveList.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.GONE);
            xlvLiveList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * States that arrive while limitPage is 1 replace the stored ones and later ones are added; an
     * empty answer changes nothing, so roome_state_get stays false.
     */
    public void initLiveStateData(List<LiveListRoomStateBean.Rooms> results) {
        if (limitPage == 1) {
            list_state_liveroome.clear();
        }
        if (results.size() > 0) {
            roome_state_get = true;
            list_state_liveroome.addAll(results);
            // The redraw goes through mHandler, so the adapter is refreshed on the thread that
            // owns the handler.
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity; what -1 carries a login error text from onException, and what 1 redraws the
     * list after states arrive.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -1: {
                    String failLiveReason = (String) msg.obj;
                    Toast.makeText(LiveListActivity.this, failLiveReason, Toast.LENGTH_SHORT).show();
                    break;
                }
                case -2:
                    String failReplayReason = (String) msg.obj;
                    Toast.makeText(LiveListActivity.this, failReplayReason, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    adapter_liveroom.notifyDataSetChanged();
                    break;
            }

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and the delayed refresh and load-more runnables, so none of them
        // reaches the presenter after it is detached.
        mHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * After 1500 ms goes back to page 1 and reloads; initLiveListData then clears the old rooms.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                presenter.loadLiveListDate(limitPage);
            }
        }, 1500);
    }

    /**
     * After 1500 ms asks for the next page; limitPage is raised before the request, so
     * initLiveListData appends instead of clearing.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage++;
                presenter.loadLiveListDate(limitPage);
            }
        }, 1500);
    }

    /**
     * Ends both the load-more and the refresh indicator of the list in one call.
     */
    public void stopLoadMore() {
        xlvLiveList.stopLoadMore();
        xlvLiveList.stopRefresh();
    }

    /**
     * Holds a room row's child views in the row's tag, so a recycled row skips findViewById.
     */
    public class ViewHolder {
        public ImageView iv_top;
        public ImageView iv_live_state;
        public ImageView iv_live_replay;
        public TextView tv_title;
        public TextView tv_count;
        public TextView tv_time;
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The one extra position, present only while couldloadmore is false, is the no-more
            // footer; 10 rooms after a failed load give 11 rows.
            return couldloadmore ? list_liveroom.size() : list_liveroom.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep footers apart from room rows, so ListView hands a room row only
            // a recycled room row whose tag is a ViewHolder.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is only the last position, and only while couldloadmore is false.
            return !couldloadmore && position == getCount() - 1 ? 1 : 0;
        }

        @Override
        public View getView(int posit, View convertView, ViewGroup parent) {
            final int position = posit;
            if (getItemViewType(position) == 0) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(activity, R.layout.item_course_xlv, null);
                    holder.iv_top = (ImageView) convertView.findViewById(R.id.iv_top);
                    holder.iv_live_state = (ImageView) convertView.findViewById(R.id.iv_live_state);
                    holder.iv_live_replay = (ImageView) convertView.findViewById(R.id.iv_live_replay);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                    holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tv_title.setText(list_liveroom.get(position).getName());
                holder.tv_count.setText(list_liveroom.get(position).getJoinCount() + "人观看");
                holder.tv_time.setText(OtherTools.dateFormat(list_liveroom.get(position).getLivetime().getTime(), "MM-dd HH：mm"));
                imageLoader.displayImage("http://media.example/" + list_liveroom.get(position).getTitleimage(), holder.iv_top);
                // is_playing picks what a tap does: 0 opens the detail screen as not started, 1
                // logs in to the live room, 2 opens the detail screen as ended, and 3 shows an
                // error toast.
                final int is_playing;
                if (list_liveroom.get(position).getStatus().equals("20")) {
                    holder.iv_live_state.setVisibility(View.VISIBLE);
                    holder.iv_live_state.setBackgroundResource(R.mipmap.livelist_end_icon);
                    holder.iv_live_replay.setVisibility(View.VISIBLE);
                    is_playing = 2;
                } else if (list_liveroom.get(position).getStatus().equals("10")) {
                    holder.iv_live_state.setVisibility(View.VISIBLE);
                    // live_states stays 0 when no stored state matches the room id; if several
                    // match, the last one wins, and only a state of 1 counts as playing.
                    int live_states = 0;
                    if (roome_state_get) {
                        String roomid = list_liveroom.get(position).getId();
                        for (int i = 0; i < list_state_liveroome.size(); i++) {
                            if (roomid.equals(list_state_liveroome.get(i).getRoomId())) {
                                live_states = list_state_liveroome.get(i).getLiveStatus();
                            }
                        }
                        if (live_states == 1) {
                            is_playing = 1;
                            holder.iv_live_state.setBackgroundResource(R.mipmap.livelist_playing_icon);
                        } else {
                            is_playing = 0;
                            holder.iv_live_state.setBackgroundResource(R.mipmap.livelist_unstart_icon);
                        }
                    } else {
                        // room states not loaded yet: treat as not started
                        is_playing = 0;
                        holder.iv_live_state.setBackgroundResource(R.mipmap.livelist_unstart_icon);
                    }

                    holder.iv_live_replay.setVisibility(View.GONE);
                } else {
                    is_playing = 3;
                    holder.iv_live_state.setVisibility(View.GONE);
                    holder.iv_live_replay.setVisibility(View.GONE);
                }

                // These values are captured for the click listener; the other details are read
                // from list_liveroom by position when the row is tapped.
                final String roomId = list_liveroom.get(position).getId();
                final String liveId = list_liveroom.get(position).getLiveId() + "";
                final String live_image = list_liveroom.get(position).getTitleimage();

                final int is_playing_temp = is_playing;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (is_playing_temp == 0) {
                            Intent intent = new Intent(activity, LiveDetailActivity.class);
                            intent.putExtra("live_state", "unstart");
                            intent.putExtra("live_roomId", roomId);
                            intent.putExtra("live_liveId", liveId);
                            intent.putExtra("live_image", live_image);
                            intent.putExtra("live_title", list_liveroom.get(position).getName());
                            intent.putExtra("live_teachername", list_liveroom.get(position).getTeacher());
                            intent.putExtra("live_count", list_liveroom.get(position).getJoinCount() + "");
                            intent.putExtra("live_time", OtherTools.dateFormat(list_liveroom.get(position).getLivetime().getTime(), "yyyy-MM-dd HH：mm"));
                            intent.putExtra("live_introduce", list_liveroom.get(position).getDesccotent());
                            startActivity(intent);
                        } else if (is_playing_temp == 1) {
                            // A stored user id of 0 counts as not logged in and sends the user to
                            // the login screen instead.
                            if(GMZSharedPreference.getUserId(LiveListActivity.this)!=0) {

                                // These fields must be filled before startLogin, because onLogin
                                // reads them to build the live room's extras.
                                live_title = list_liveroom.get(position).getName();
                                live_teachername = list_liveroom.get(position).getTeacher();
                                live_count = list_liveroom.get(position).getJoinCount() + "";
                                live_time = OtherTools.dateFormat(list_liveroom.get(position).getLivetime().getTime(), "yyyy-MM-dd HH：mm");
                                live_introduce = list_liveroom.get(position).getDesccotent();

                                // The room id and the stored user name go to the SDK together with
                                // dwLiveLoginListener, whose callbacks lead either to
                                // LiveRoomActivity or to the error toast.
                                dwLive.setDWLiveLoginParams(dwLiveLoginListener, true, "YOUR_CC_USER_ID", roomId, GMZSharedPreference.getUserName(LiveListActivity.this));
                                dwLive.startLogin();
                            }else{
                                OtherTools.skipToLogin(LiveListActivity.this);
                            }
                        } else if (is_playing_temp == 2) {
                            Intent intent = new Intent(activity, LiveDetailActivity.class);
                            intent.putExtra("live_state", "end");
                            intent.putExtra("live_roomId", roomId);
                            intent.putExtra("live_liveId", liveId);
                            intent.putExtra("live_image", live_image);
                            intent.putExtra("live_title", list_liveroom.get(position).getName());
                            intent.putExtra("live_teachername", list_liveroom.get(position).getTeacher());
                            intent.putExtra("live_count", list_liveroom.get(position).getJoinCount() + "");
                            intent.putExtra("live_time", OtherTools.dateFormat(list_liveroom.get(position).getLivetime().getTime(), "yyyy-MM-dd HH：mm"));
                            intent.putExtra("live_introduce", list_liveroom.get(position).getDesccotent());
                            startActivity(intent);
                        } else if (is_playing_temp == 3) {
                            ToastUtil.showToast("直播间信息出错");
                        }
                    }
                });


            } else {
                // The footer is inflated fresh each time and ignores convertView.
                convertView = View.inflate(activity, R.layout.item_nomore, null);
            }
            return convertView;
        }
    }

    /**
     * Shared SDK instance used to log in to a room; the result comes back through
     * dwLiveLoginListener.
     */
    private DWLive dwLive = DWLive.getInstance();
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {
        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
            // Opens the live room with the template's chat, pdf and qa values, the room's dvr
            // setting and the tapped room's details saved by the click handler.
            Intent intent = new Intent(LiveListActivity.this, LiveRoomActivity.class);
            Bundle b = new Bundle();
            b.putString("chat", templateInfo.getChatView());
            b.putString("pdf", templateInfo.getPdfView());
            b.putString("qa", templateInfo.getQaView());
            b.putInt("dvr", roomInfo.getDvr());

            b.putString("live_title", live_title);
            b.putString("live_teachername", live_teachername);
            b.putString("live_count", live_count);
            b.putString("live_time", live_time);
            b.putString("live_introduce", live_introduce);

            intent.putExtras(b);
            LiveListActivity.this.startActivity(intent);
        }

        @Override
        public void onException(DWLiveException e) {
            // The error text goes through mHandler as what -1, so the toast is made on the
            // handler's thread.
            Message msg = new Message();
            msg.what = -1;
            msg.obj = e.getMessage();
            mHandler.sendMessage(msg);
        }
    };
}
