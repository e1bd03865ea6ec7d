/*
 * Backs a list of joined live courses: one row per entry, plus a trailing footer row, and it
 * handles what tapping, selecting and deleting a row do. Each row's state label and tap action
 * come from the entry's status code. For status "10" they also depend on room states pushed in
 * through initLiveStateData. In manage mode, the selection is a set of live ids shared by the row
 * checkboxes, selectAll, deleteAll and getSet. Tapping a live row starts a login on the DWLive
 * instance; its listener opens the live room using row details stashed in fields, and it reports
 * errors through mHandler, which also redraws the list.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LiveDetailActivity;
import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.bean.LiveListRoomStateBean;
import com.brabelio.tpw.cclive.activity.LiveRoomActivity;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class StudyOnlineLiveFragmentAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * When true, rows show their checkboxes; setManage changes it and always empties the
     * selection.
     */
    private boolean ismanage;
    /**
     * Holds the live ids of the checked rows; getSet hands out this same set, not a copy.
     */
    private Set<Integer> set;
    /**
     * Records whether every entry is selected; selectAll flips it, and the checkbox listener sets
     * or clears it.
     */
    private boolean isAll;

    /**
     * These hold the details of the last row tapped while live. They live in fields because the
     * login listener reads them only when onLogin fires later, and they start empty so the bundle
     * never receives null.
     */
    private String live_title="";
    private String live_teachername="";
    private String live_count="";
    private String live_time="";
    private String live_introduce="";

    /**
     * Holds the room states received so far; initLiveStateData appends to it and never clears it.
     */
    private List<LiveListRoomStateBean.Rooms> list_state_liveroome=new ArrayList<>();

    /**
     * Stays false until a non-empty state list arrives. Until then, status "10" rows get no label
     * text from this code but still count as not started (is_playing 0).
     */
    private boolean roome_state_get=false;

    public StudyOnlineLiveFragmentAdapter(Activity activity, List<GetLearnTargetBean.ResultEntity.LiveJoinListEntity> result) {
        this.activity = activity;
        this.ismanage = false;
        this.set = new HashSet<>();
        this.isAll = false;
        this.result = result;
        uid = GMZSharedPreference.getUserId(activity);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 1); every other position is a course row (type 0).
        return position == getCount() - 1 ? 1 : 0;
    }

    private List<GetLearnTargetBean.ResultEntity.LiveJoinListEntity> result;

    private int uid;

    @Override
    public int getCount() {
        // Adds one extra slot for the footer: 3 entries give a count of 4, with position 3 as the
        // footer. An empty list still yields a single footer row, while a null list yields no rows
        // at all.
        return result == null ? 0 : result.size() + 1;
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
        View view;
        // A fresh view is inflated on every call and convertView is never reused, so no state from
        // an earlier row carries over.
        if (getItemViewType(position) == 0) {
            view = View.inflate(activity, R.layout.item_studyonlinelivefragmentadapter, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);

            // Type 0 positions run from 0 to size-1, so this index is always within the list.
            final GetLearnTargetBean.ResultEntity.LiveJoinListEntity entity = result.get(position);
            Glide.with(activity).load("https://www.sportsteach.example/images/" + entity.getTitleimage()).placeholder(R.mipmap.icon_zhanwei).into(holder.iv);
            holder.tv1.setText(entity.getName());

            int is_playing = 0;//0未开始，1直播中，2回放，3信息出错
            holder.tvState.setVisibility(View.VISIBLE);
            // Status "20" always means replay, and "10" needs the room state list. Any other
            // status hides the label and makes a tap show an error.
            if (entity.getStatus().equals("20")) {
                holder.tvState.setText("回放");
                is_playing = 2;
            } else if (entity.getStatus().equals("10")) {
                if(roome_state_get){
                    String roomid=entity.getId();
                    int live_states=0;
                    // There is no break, so when the list holds a room id more than once, the last
                    // matching entry decides. Since initLiveStateData appends, the most recently
                    // added state wins. A room with no entry keeps status 0 and shows as not
                    // started.
                    for(int i=0;i<list_state_liveroome.size();i++){
                        if(list_state_liveroome.get(i)==null)
                            continue;
                        if(roomid.equals(list_state_liveroome.get(i).getRoomId())){
                            live_states=list_state_liveroome.get(i).getLiveStatus();
                        }
                    }
                    // Only live status 1 counts as live; any other value, such as 0 or 2, is
                    // treated as not started.
                    if(live_states==1){
                        is_playing=1;
                        holder.tvState.setText("直播中");
                    }else{
                        is_playing=0;
                        holder.tvState.setText("未开始");
                    }
                }

            } else {
                is_playing =3;
                holder.tvState.setVisibility(View.GONE);
            }
            holder.tv3.setText("讲师：" + entity.getTeacher());
            holder.tv4.setText("时间：" + OtherTools.dateFormat(entity.getLivetime().getTime(), "MM-dd HH:mm"));

            // Confirming the dialog sends a delete for just this row's live id with type 3, the
            // same request deleteAll sends for a batch.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage("删除任务后，将取消该次任务的成绩。是否确认删除呢?");

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OkGo.get("https://sportsteach.example/user/deleteJoinCourse")
                                    .tag(this)
                                    .params("uid", GMZSharedPreference.getUserId(activity))
                                    .params("courseIds", entity.getLiveId())
                                    .params("type", 3)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                // This callback leaves result unchanged; it only
                                                // redraws and posts StudyFragmentRefreshEvent.
                                                notifyDataSetChanged();
                                                EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtil.showToast("操作失败");
                                        }
                                    });
                        }
                    });

                    builder.show();
                }
            });

            // The listener is attached before setChecked below, so restoring the checkbox fires
            // it. A selected row re-adds its id, which is a no-op in the set, and an unselected
            // row clears isAll.
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        set.add(entity.getLiveId());
                        // The sizes match only when every entry's id is selected, provided ids are
                        // distinct. For example, with 3 entries, checking the third one sets
                        // isAll.
                        if (result.size() == set.size()) {
                            isAll = true;
                        }
                    } else {
                        set.remove(entity.getLiveId());
                        isAll = false;
                    }
                }
            });
            if (set.contains(entity.getLiveId())) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }

            if (ismanage) {
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.cb.setVisibility(View.GONE);
            }

            // The row's values are copied into finals so that the click listener, which is created
            // per row, keeps the state computed for this row.
            final int is_playing_temp=is_playing;
            final String roomId=entity.getId();
            final String liveId=""+entity.getLiveId();
            final String live_image=entity.getTitleimage();
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cases 0 and 2 open the detail screen and differ only in live_state; 1 logs
                    // into the live room; 3 shows an error.
                    if(is_playing_temp==0){
                        Intent intent = new Intent(activity, LiveDetailActivity.class);
                        intent.putExtra("live_state","unstart");
                        intent.putExtra("live_roomId",roomId);
                        intent.putExtra("live_liveId",liveId);
                        intent.putExtra("live_image",live_image);
                        intent.putExtra("live_title", entity.getName());
                        intent.putExtra("live_teachername", entity.getTeacher());
                        intent.putExtra("live_count", ""+entity.getJoinCount());
                        intent.putExtra("live_time", OtherTools.dateFormat(entity.getLivetime().getTime(), "yyyy-MM-dd HH：mm"));
                        intent.putExtra("live_introduce", entity.getDesccotent());
                        activity.startActivity(intent);
                    }else if(is_playing_temp==1){
                        // These values are stashed in fields because onLogin, which builds the
                        // room bundle, runs later and has no access to this entity.
                        live_title=entity.getName();
                        live_teachername=entity.getTeacher();
                        live_count=""+entity.getJoinCount();
                        live_time=OtherTools.dateFormat(entity.getLivetime().getTime(), "yyyy-MM-dd HH：mm");
                        live_introduce=entity.getDesccotent();

                        //nickname应该传入用户名
                        dwLive.setDWLiveLoginParams(dwLiveLoginListener, true, "YOUR_CC_USER_ID", roomId, GMZSharedPreference.getUserName(activity));
                        // The login params must be set before startLogin; the outcome arrives at
                        // dwLiveLoginListener, either in onLogin or in onException.
                        dwLive.startLogin();
                    }else if(is_playing_temp==2){
                        Intent intent = new Intent(activity, LiveDetailActivity.class);
                        intent.putExtra("live_state","end");
                        intent.putExtra("live_roomId",roomId);
                        intent.putExtra("live_liveId",liveId);
                        intent.putExtra("live_image",live_image);
                        intent.putExtra("live_title", entity.getName());
                        intent.putExtra("live_teachername", entity.getTeacher());
                        intent.putExtra("live_count", ""+entity.getJoinCount());
                        intent.putExtra("live_time", OtherTools.dateFormat(entity.getLivetime().getTime(), "yyyy-MM-dd HH：mm"));
                        intent.putExtra("live_introduce", entity.getDesccotent());
                        activity.startActivity(intent);
                    }else if(is_playing_temp==3){
                        ToastUtil.showToast("直播间信息出错");
                    }
                }
            });
        } else {
            // The footer row uses its own layout and gets no holder and no listeners.
            view = View.inflate(activity, R.layout.item_studyofflinetrainfragmentadapter2, null);
        }
        return view;
    }

    static
    class ViewHolder {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv3)
        TextView tv3;
        @Bind(R.id.tv4)
        TextView tv4;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Switching mode in either direction drops the selection and redraws, so the checkboxes appear
     * or hide.
     */
    public void setManage(boolean ismanage) {
        this.ismanage = ismanage;
        set.clear();
        isAll = false;
        notifyDataSetChanged();
    }

    public boolean getManage() {
        return ismanage;
    }

    /**
     * Each call toggles the selection. The first call adds every entry's id and posts true; the
     * next clears the set and posts false. The redraw then checks or unchecks each visible box to
     * match.
     */
    public void selectAll() {
        isAll = !isAll;
        if (isAll) {
            for (GetLearnTargetBean.ResultEntity.LiveJoinListEntity resultEntity : result) {
                set.add(resultEntity.getLiveId());
            }
            EventBus.getDefault().post(new Event.StudyFragmentSelectState(true));
        } else {
            set.clear();
            EventBus.getDefault().post(new Event.StudyFragmentSelectState(false));
        }
        notifyDataSetChanged();
    }

    public void deleteAll() {
        // With an empty selection no request is sent, but the selection state below is still
        // reset.
        if (set.size() > 0) {
            String courseIds = "";
            for (int i : set) {
                // Ids are joined with a leading comma in the set's iteration order, and the
                // substring then drops that comma. For example, ids 5 and 9 give ",5,9" and then
                // "5,9".
                courseIds += "," + i;
            }
            courseIds = courseIds.substring(1);
            // The copy is needed because the set is cleared at the end of this method, before the
            // response can arrive.
            final Set<Integer> ids = new HashSet<>(set);
            OkGo.get("https://sportsteach.example/user/deleteJoinCourse")
                    .tag(this)
                    .params("uid", GMZSharedPreference.getUserId(activity))
                    .params("courseIds", courseIds)
                    .params("type", 3)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // Entries leave the local list once the server accepts the request.
                                // For each selected id, only the first matching entry is removed.
                                for (int i : ids) {
                                    for (int j = 0; j < result.size(); j++) {
                                        if (result.get(j).getLiveId() == i) {
                                            result.remove(j);
                                            break;
                                        }
                                    }
                                }
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtil.showToast("操作失败");
                        }
                    });
        }
        // This runs right after the request is dispatched, not in the callback, so the selection
        // is emptied even if the delete later fails.
        set.clear();
        isAll = false;
    }

    /**
     * Replaces the list reference, so the adapter now shares that list object with the caller, and
     * redraws; the selection set is kept.
     */
    public void notifyDataSetChanged(List<GetLearnTargetBean.ResultEntity.LiveJoinListEntity> list) {
        result = list;
        notifyDataSetChanged();
    }

    /**
     * Each live tap overwrites this instance's login params with this adapter's listener before
     * starting the login.
     */
    private DWLive dwLive = DWLive.getInstance();
    private DWLiveLoginListener dwLiveLoginListener = new DWLiveLoginListener() {

        @Override
        public void onException(DWLiveException e) {
            // Errors are passed to mHandler with what -1, so the toast is shown on the handler's
            // thread rather than on the callback's.
            Message message=new Message();
            message.what=-1;
            message.obj=e.getMessage();
            mHandler.sendMessage(message);
        }

        @Override
        public void onLogin(TemplateInfo templateInfo, Viewer viewer,
                            RoomInfo roomInfo, PublishInfo publishInfo) {
            // 登录成功后跳转到直播间Activity
            Intent intent = new Intent(activity, LiveRoomActivity.class);
            // The chat, pdf and qa values come from the room template and dvr from the room info;
            // the remaining values were stashed when the row was tapped.
            Bundle bundle = new Bundle();
            bundle.putString("chat", templateInfo.getChatView());
            bundle.putString("pdf", templateInfo.getPdfView());
            bundle.putString("qa", templateInfo.getQaView());
            bundle.putInt("dvr", roomInfo.getDvr());
            bundle.putString("live_title", live_title);
            bundle.putString("live_teachername", live_teachername);
            bundle.putString("live_count", live_count);
            bundle.putString("live_time", live_time);
            bundle.putString("live_introduce", live_introduce);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    };
    /**
     * Bound to the looper of the thread that creates the adapter. Codes -1 and -2 toast the string
     * in obj, 1 redraws the list, and any other code is ignored.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case -1:
                    String something=(String) msg.obj;
                    Toast.makeText(activity,something,Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    notifyDataSetChanged();
                    break;
                case -2:
                    String failReplayReason=(String)msg.obj;
                    Toast.makeText(activity,failReplayReason,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * An empty list is ignored and leaves roome_state_get unchanged. A non-empty list turns on the
     * status lookup, is appended to the stored states and triggers a redraw through mHandler.
     */
    public void initLiveStateData(List<LiveListRoomStateBean.Rooms> results){
        if(results.size()>0){
            roome_state_get=true;
            list_state_liveroome.addAll(results);
           this.mHandler.sendEmptyMessage(1);
        }
    }
    /**
     * Returns the selection set itself, so changes made by the caller affect which rows render as
     * checked and what deleteAll sends.
     */
    public Set<Integer> getSet() {
        return set;
    }
}
