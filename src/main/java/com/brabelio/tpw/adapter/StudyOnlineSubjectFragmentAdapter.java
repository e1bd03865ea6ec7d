/*
 * Adapts the user's joined online courses to a list with one row per course plus a trailing footer
 * row, and keeps a selection of course ids for bulk deletion. getView builds each course row:
 * progress parsed from a percent string, a per-row delete dialog, a selection checkbox, and a tap
 * that opens the course detail. Selected ids live in set, and isAll tracks whether every course is
 * selected; setManage, selectAll and deleteAll change both. Both delete paths ask the server first
 * and, on success, call notifyDataSetChanged and post a StudyFragmentRefreshEvent on EventBus.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Html;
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
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class StudyOnlineSubjectFragmentAdapter extends BaseAdapter {
    private int uid;

    @Override
    public int getViewTypeCount() {
        // Type 0 is a course row and type 1 the footer; getItemViewType returns only these two
        // values.
        return 2;
    }

    // The last row is a footer view
    @Override
    public int getItemViewType(int position) {
        // Example: with three courses getCount is 4, so position 3 is the footer. With an empty
        // list the only row, position 0, is the footer.
        if (position == getCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    private Activity activity;
    /**
     * When true, the row checkboxes are shown; setManage changes it and resets the selection.
     */
    private boolean ismanage;
    private List<GetLearnTargetBean.ResultEntity.JoinOnlineListEntity> result;
    /**
     * A HashSet of selected course ids, so each id counts once and its iteration order is not the
     * list order.
     */
    private Set<Integer> set;
    /**
     * Set by the checkbox listener when every course is checked, toggled by selectAll, and reset
     * by unchecking, setManage and deleteAll.
     */
    private boolean isAll;

    @Override
    public int getCount() {
        // A null list gives zero rows and no footer; any non-null list, even an empty one, gets
        // one extra footer row.
        return result == null ? 0 : (result.size() + 1);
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
        // A new row view is inflated on each call, whatever convertView holds, and its holder is
        // stored as the tag.
        if (getItemViewType(position) == 0) {
            convertView = View.inflate(activity, R.layout.item_studyonlinesubjectfragmentadapter, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);


            // position is below result.size() here because the footer takes the last position.
            final GetLearnTargetBean.ResultEntity.JoinOnlineListEntity entity = result.get(position);

            Glide.with(activity).load("https://www.learnhub.example/images/" + entity.getTitleImage()).placeholder(R.mipmap.icon_zhanwei).into(holder.iv);

            int progress = 0;
            // An empty percent string counts as 0. Otherwise the % sign is removed and the rest is
            // parsed, so "45%" gives 45; text that is still not an integer makes Integer.valueOf
            // throw NumberFormatException.
            if (!entity.getFinishPercent().equals("")) {
                progress = Integer.valueOf(entity.getFinishPercent().replace("%", ""));
            }
            holder.pb.setProgress(progress);
            holder.tvPb.setText("学习进度 " + progress + "%");

            holder.tv1.setText(entity.getTitle());
            // Html.fromHtml turns the markup into styled text, and concatenating it with an empty
            // string makes a plain String, so the tags are gone and no styling reaches the
            // TextView.
            holder.tv4.setText("" + Html.fromHtml(entity.getNextPartName()));

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage("删除任务后，将取消该次任务的成绩。是否确认删除呢?");
                    // The negative button has an empty handler, so pressing it only closes the
                    // dialog.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends this one course id with type 2. On success it calls
                            // notifyDataSetChanged and posts the refresh event, leaving result as
                            // it is.
                            OkGo.get("http://learnhub.example/user/deleteJoinCourse").tag(this)
                                    .params("uid", GMZSharedPreference.getUserId(activity))
                                    .params("courseIds", entity.getId())
                                    .params("type", 2)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                notifyDataSetChanged();
                                                EventBus.getDefault().post(new Event.StudyFragmentRefreshEvent());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // On failure only a toast is shown; nothing local was
                                            // changed before the request, so nothing needs
                                            // undoing.
                                            ToastUtil.showToast("操作失败");
                                        }
                                    });
                        }
                    });
                    builder.show();
                }
            });

            // Keeps set in step with the checkbox. Example: with three courses and two ids already
            // in set, checking the third makes set.size() 3, so isAll becomes true; unchecking any
            // row clears isAll.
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

            // The listener is attached before this, so restoring a checked state runs it again.
            // Adding an id already in set changes nothing, but it can set isAll when every course
            // is selected.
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
                    Intent intent = new Intent(activity, OnlineDetailActivity.class);
                    // The course id goes to the detail screen as a string extra under onlineId.
                    intent.putExtra("onlineId", "" + entity.getId());
                    activity.startActivity(intent);
                }
            });

        } else {
            // The footer row uses a fixed layout with no data and no listeners.
            convertView = View.inflate(activity, R.layout.item_studyofflinetrainfragmentadapter2, null);
        }
        return convertView;
    }

    public StudyOnlineSubjectFragmentAdapter(Activity activity, List<GetLearnTargetBean.ResultEntity.JoinOnlineListEntity> result) {
        this.activity = activity;
        ismanage = false;
        set = new HashSet<>();
        isAll = false;
        this.result = result;

        uid = GMZSharedPreference.getUserId(activity);
    }

    /**
     * Switching mode in either direction drops the selection and redraws, so the checkboxes show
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
     * Toggles between all and none using isAll, not the contents of set. Example: if every row was
     * checked by hand, isAll is already true, so this call clears the set. Each branch posts a
     * StudyFragmentSelectState carrying the new state.
     */
    public void selectAll() {
        isAll = !isAll;

        if (isAll) {
            for (GetLearnTargetBean.ResultEntity.JoinOnlineListEntity resultEntity : result) {
                set.add(resultEntity.getId());
            }
            EventBus.getDefault().post(new Event.StudyFragmentSelectState(true));
        } else {
            set.clear();
            EventBus.getDefault().post(new Event.StudyFragmentSelectState(false));
        }

        notifyDataSetChanged();
    }

    /**
     * Sends every selected id in one request. Example: ids 3 and 7 build ",3,7", and substring(1)
     * drops the leading comma to give "3,7", in HashSet iteration order. The ids are copied
     * because set is cleared at the end of this method, which can happen before the callback runs.
     */
    public void deleteAll() {
        if (set.size() > 0) {
            String courseIds = "";
            for (int i : set) {
                courseIds = courseIds + "," + i;
            }
            courseIds = courseIds.substring(1);
            final Set<Integer> ids = new HashSet<>(set);

            OkGo.get("http://learnhub.example/user/deleteJoinCourse").tag(this)
                    .params("uid", GMZSharedPreference.getUserId(activity))
                    .params("courseIds", courseIds)
                    .params("type", 2)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // Local removal runs here, after the server confirms. It changes the
                                // caller's list in place, and the change shows at the
                                // notifyDataSetChanged below.
                                for (int i : ids) {
                                    // Removes at most one entry per id, the first match; ids not
                                    // in the list are skipped.
                                    for (int j = 0; j < result.size(); j++) {
                                        if (result.get(j).getId() == i) {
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

        // The selection and isAll are cleared whether or not a request was sent, and before its
        // outcome is known.
        set.clear();
        isAll = false;
    }

    public void notifyDataSetChanged(List<GetLearnTargetBean.ResultEntity.JoinOnlineListEntity> result) {
        // Replaces the list reference but keeps the selected ids as they are.
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own set, not a copy, so changes a caller makes alter the selection.
     */
    public Set<Integer> getSet() {
        return set;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the generated ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.pb)
        ProgressBar pb;
        @Bind(R.id.tv4)
        TextView tv4;
        @Bind(R.id.ll)
        LinearLayout ll;

        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        @Bind(R.id.tv_pb)
        TextView tvPb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
