/*
 * Shows a user's joined offline courses in a list, with one row per entry plus a trailing footer
 * row, and keeps a selection of course ids for deletion. getView fills each row from result,
 * restores the row's checkbox from the shared id set, and wires the delete, select and open-detail
 * actions. setManage, selectAll and deleteAll change that set and the isAll flag. Both delete
 * paths send ids to the deleteJoinCourse endpoint and post events on EventBus for other screens. A
 * new list is installed through the notifyDataSetChanged overload.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.bean.DeleteJoinCourseBean;
import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class StudyOfflineTrainFragmentAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * When true, rows show their checkboxes; every change made through setManage empties the
     * selection.
     */
    private boolean ismanage;
    /**
     * Ids of the courses ticked for deletion. The set is shared by every row's checkbox listener,
     * selectAll and deleteAll, and getSet hands it out as is.
     */
    private Set<Integer> set;
    private int uid;
    /**
     * Flipped by selectAll, set true when checking rows one by one reaches every entry, and reset
     * whenever the selection is discarded.
     */
    private boolean isAll;

    /**
     * Course entries in display order. It may be null, in which case the list is empty and no
     * footer shows.
     */
    List<GetLearnTargetBean.ResultEntity.JoinOfflineListEntity> result;

    public StudyOfflineTrainFragmentAdapter(Activity activity, List<GetLearnTargetBean.ResultEntity.JoinOfflineListEntity> result) {
        this.activity = activity;
        ismanage = false;
        set = new HashSet<>();
        isAll = false;
        this.result = result;
        uid = GMZSharedPreference.getUserId(activity);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only the last position is the footer type 1. For example, 3 entries give a count of 4, with
     * positions 0 to 2 as courses and 3 as the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getCount() {
        // The extra one is the footer row, so a non-null empty list still shows the footer alone.
        return result == null ? 0 : result.size() + 1;
    }

    /**
     * Rows are not looked up by item or id; getView reads result by position instead.
     */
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
        // Each call inflates a fresh view, so the holder, listeners and checkbox state are set up
        // from scratch every time.
        View view = null;
        if (getItemViewType(position) == 0) {
            view = View.inflate(activity, R.layout.item_studyofflinetrainfragmentadapter, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);

            // Here position is always below result.size(), because only the last position takes
            // the footer branch.
            final GetLearnTargetBean.ResultEntity.JoinOfflineListEntity entity = result.get(position);
            // The image name is appended to a fixed base URL, and the placeholder shows while it
            // loads.
            Glide.with(activity).load("https://www.training.example/images/" +  entity.getTitleImage()).placeholder(R.mipmap.icon_zhanwei).into(holder.iv);
            holder.tv1.setText(entity.getTitle());
            holder.tv4.setText("地点：" + entity.getAddress());
            // Both dates are formatted with the same month-day pattern and joined by a hyphen.
            holder.tv3.setText("时间：" + OtherTools.dateFormat(entity.getStartTime().getTime(), "MM.dd") + "-" + OtherTools.dateFormat(entity.getEndTime().getTime(), "MM.dd"));
            holder.tvPb.setText("培训进度 " + entity.getProceeding() + "%");
            // The same progress value feeds both the percentage text and the bar.
            holder.pb.setProgress(entity.getProceeding());
            // Only the three known state strings are written; any other value leaves tvState
            // untouched by this code.
            if(entity.getFinishStates().equals("已结束")){
                holder.tvState.setText("已结束");
            }else if(entity.getFinishStates().equals("进行中")){
                holder.tvState.setText("进行中");
            }else if(entity.getFinishStates().equals("未开始")){
                holder.tvState.setText("未开始");
            }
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
                            // This single-row delete sends one course id with type 1. A SUCCESS
                            // code redraws and posts StudyFragmentRefreshEvent without removing
                            // the entry from result here, and any other code shows the server's
                            // message.
                            OkGo.get("https://training.example/user/deleteJoinCourse").tag(this)
                                    .params("uid", GMZSharedPreference.getUserId(activity))
                                    .params("courseIds", entity.getId())
                                    .params("type", 1)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // A reply that cannot be parsed, or that has no code,
                                            // ends in the catch and is only printed.
                                            try{
                                                DeleteJoinCourseBean bean = new Gson().fromJson(s, DeleteJoinCourseBean.class);
                                                if(bean.getCode().equals("SUCCESS")){
                                                    StudyOfflineTrainFragmentAdapter.this.notifyDataSetChanged();
                                                    EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());

                                                }else {
                                                    ToastUtil.showToast(bean.getMsg());
                                                }
                                            }catch (Exception e){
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
            // Ticking adds the id and sets isAll once every entry is ticked, for example 3 entries
            // with a set of size 3. Unticking removes the id and always clears isAll.
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        set.add(entity.getId());
                        if (result.size() == set.size()) {
                            isAll = true;
                        }
                    } else {
                        set.remove(entity.getId());
                        isAll = false;
                    }
                }
            });
            // The listener is attached before this, so setChecked(true) may call it; re-adding an
            // id already in the set leaves the set unchanged.
            if (set.contains(entity.getId())) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }

            if (ismanage) {
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.cb.setVisibility(View.GONE);
            }
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, OfflineDetailActivity.class);
                    intent.putExtra("offlineId", "" + entity.getId());
                    int mystate = 2; // 1 进行中  2 已结束  3 未开始
                    // A state matching none of the strings keeps the default 2, and both extras
                    // are sent as strings.
                    if(entity.getFinishStates().equals("已结束")){
                        mystate = 2;
                    }else if(entity.getFinishStates().equals("进行中")){
                        mystate = 1;
                    }else if(entity.getFinishStates().equals("未开始")){
                        mystate = 3;
                    }
                    intent.putExtra("endstate", ""+mystate);

                    activity.startActivity(intent);
                }
            });
        } else {
            view = View.inflate(activity, R.layout.item_studyofflinetrainfragmentadapter2, null);
        }
        return view;
    }


    /**
     * Any switch of mode, on or off, drops the selection and redraws so the checkboxes appear or
     * hide.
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
     * Toggles rather than sets. A second call, or a call after every row was ticked by hand,
     * clears the whole selection, and the new state is posted as StudyFragmentSelectState.
     */
    public void selectAll() {
        isAll = !isAll;
        if (isAll) {
            for (GetLearnTargetBean.ResultEntity.JoinOfflineListEntity resultEntity : result) {
                set.add(resultEntity.getId());
            }
            EventBus.getDefault().post(new Event.StudyFragmentSelectState(true));
        } else {
            set.clear();
            EventBus.getDefault().post(new Event.StudyFragmentSelectState(false));
        }
        notifyDataSetChanged();
    }

    public void deleteAll() {

        if(set.size() > 0){
            // Each id is prefixed with a comma and the first comma is cut off, so ids 4 and 9 give
            // ",4,9" and then "4,9". The order follows the HashSet's iteration.
            String courseIds = "";
            for (int i : set) {
                courseIds = courseIds + "," + i;
            }
            courseIds = courseIds.substring(1);
            // The copy is needed because set is cleared at the end of this method, before the
            // reply arrives, while the callback still needs the ids.
            final Set<Integer> ids = new HashSet<>(set);
            OkGo.get("https://training.example/user/deleteJoinCourse").tag(this)
                    .params("uid", GMZSharedPreference.getUserId(activity))
                    .params("courseIds", courseIds)
                    .params("type", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try{
                                // Rows leave the local list once the server replies. For each id,
                                // only the first matching row is removed.
                                for (int i : ids) {
                                    for (int j = 0; j < result.size(); j++) {
                                        if (result.get(j).getId() == i) {
                                            result.remove(j);
                                            break;
                                        }
                                    }
                                }
                                    // The reply body is not read on this path; any successful
                                    // response leads to the removal, the redraw and the refresh
                                    // event.
                                    StudyOfflineTrainFragmentAdapter.this.notifyDataSetChanged();
                                EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A network or HTTP failure only shows a toast. result and the already
                            // cleared set stay as they are.
                            super.onError(call, response, e);
                            ToastUtil.showToast("操作失败");
                        }
                    });
        }

        // With an empty set nothing is sent and nothing is removed.
        set.clear();
        isAll = false;
    }

    /**
     * Replaces the list reference without copying it and keeps the current selection and mode.
     */
    public void notifyDataSetChanged(List<GetLearnTargetBean.ResultEntity.JoinOfflineListEntity> list) {
        this.result = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, so callers see the selection and can change it.
     */
    public Set<Integer> getSet() {
        return set;
    }

    /**
     * Filled by ButterKnife.bind through the matching ViewBinder; each course row gets its own
     * holder, stored as the view's tag.
     */
    static class ViewHolder {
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
        @Bind(R.id.tv_pb)
        TextView tvPb;
        @Bind(R.id.pb)
        ProgressBar pb;
        @Bind(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
