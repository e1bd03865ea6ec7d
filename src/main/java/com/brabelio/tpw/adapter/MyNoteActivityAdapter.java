/*
 * Lists a user's notes in a ListView, with a manage mode that shows a checkbox on each row for
 * picking notes to delete. Rows are recycled through ViewHolder; getView fills each row from the
 * backing list and wires handlers that open an edit screen, open a detail screen, or confirm and
 * delete a single note over HTTP. Checked note ids live in set, which the checkbox listeners,
 * selectAll and deleteAll all share, while isAll tracks whether every note is checked. Callers
 * switch modes with setManage and then call selectAll or deleteAll; each change ends in
 * notifyDataSetChanged so the visible rows redraw from this state.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.AnswerOrReplayActivity2;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.GetNotesBean;
import com.brabelio.tpw.util.DateFormatUtil;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class MyNoteActivityAdapter extends BaseAdapter {


    private Activity activity;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * True while in manage mode; getView shows each row's checkbox only then.
     */
    private boolean ismanage;
    /**
     * Ids of the checked notes. Being a HashSet, checking the same note twice keeps one entry, and
     * it outlives row recycling, which is why getView restores each checkbox from it.
     */
    private Set<Integer> set;
    /**
     * Whether every note is checked: selectAll toggles it, a check sets it once set reaches the
     * list size, and any uncheck clears it.
     */
    private boolean isAll;
    /**
     * Backing list, held by reference; deletions remove entries from this same list.
     */
    private List<GetNotesBean.ResultEntity> resultEntities;

    public MyNoteActivityAdapter(Activity activity, List<GetNotesBean.ResultEntity> resultEntities) {
        this.activity = activity;
        ismanage = false;
        set = new HashSet<>();
        isAll = false;
        this.resultEntities = resultEntities;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty ListView rather than failing.
        return resultEntities == null ? 0 : resultEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed by position; getView reads resultEntities directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and bind only when no recycled row is offered; otherwise reuse the holder stored
        // in the row's tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_mynoteactivityadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final because every listener below captures it; each bind replaces those listeners, so a
        // recycled row always acts on the note it currently shows.
        final GetNotesBean.ResultEntity resultEntity = resultEntities.get(position);
        holder.tv1.setText(resultEntity.getTitle());
        holder.tv2.setText(OtherTools.getHtmlText(resultEntity.getContent(), activity, holder.tv2, null, false, false));
        // getCreateTime must not be null here, since its millisecond value is read for
        // DateFormatUtil.
        holder.tv5.setText(DateFormatUtil.format(resultEntity.getCreateTime().getTime()));
        // Because setChecked runs after this listener is attached, restoring a row can call it
        // when the state flips; the add or remove is then a no-op on set, but restoring an
        // unchecked row also resets isAll to false.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    set.add(resultEntity.getNoteId());
                    // Example: with 4 notes, checking the fourth distinct id brings set.size() to
                    // 4 and marks everything checked.
                    if (resultEntities.size() == set.size()) {
                        isAll = true;
                    }
                } else {
                    set.remove(resultEntity.getNoteId());
                    isAll = false;
                }
            }
        });
        if (set.contains(resultEntity.getNoteId())) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        // GONE rather than INVISIBLE, so outside manage mode the checkbox takes no space in the
        // row.
        if (ismanage) {
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
        }
        holder.ivEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the same extras as the row click below, but opens AnswerOrReplayActivity
                // instead.
                Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                intent.putExtra("which", 5);
                intent.putExtra("title", resultEntity.getTitle());
                intent.putExtra("content", resultEntity.getContent());
                // The note's own type is passed through (1 online, 2 offline, 3 live).
                intent.putExtra("type", resultEntity.getType());
                intent.putExtra("lineId",resultEntity.getLineId());
                intent.putExtra("noteId",resultEntity.getNoteId());
                activity.startActivity(intent);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the positive button; the negative handler is empty, so
                // cancelling just dismisses the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("删除后将不可恢复，是否确认删除?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // tag(this) here refers to the dialog's click listener, not to the
                        // adapter.
                        OkGo.get("http://portal.example/user/delNote")
                                .tag(this)
                                .params("noteId", resultEntity.getNoteId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddQaBean bean = new Gson().fromJson(s, AddQaBean.class);
                                            // Only a SUCCESS code changes local state: the id
                                            // leaves set so the selection stays in step, the
                                            // entity is removed from the list, and the list
                                            // redraws. A reply that fails to parse, or a null
                                            // code, throws inside the try and is only printed,
                                            // with no toast.
                                            if (bean.getCode().equals("SUCCESS")) {
                                                set.remove(resultEntity.getNoteId());
                                                resultEntities.remove(resultEntity);
                                                notifyDataSetChanged();
                                                ToastUtil.showToast("操作成功");
                                            } else {
                                                ToastUtil.showToast("操作失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        // Network or HTTP failures show the failure toast and
                                        // leave the list untouched.
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                    }
                });
                builder.show();
            }
        });
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body opens the detail screen with the same extras as the edit
                // button.
                Intent intent = new Intent(activity, AnswerOrReplayActivity2.class);
                intent.putExtra("which", 5);
                intent.putExtra("title", resultEntity.getTitle());
                intent.putExtra("content", resultEntity.getContent());
                intent.putExtra("type", resultEntity.getType());
                intent.putExtra("lineId",resultEntity.getLineId());
                intent.putExtra("noteId",resultEntity.getNoteId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's widgets; the constructor fills them through the generated ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv3)
        TextView tv3;
        @Bind(R.id.tv4)
        TextView tv4;
        @Bind(R.id.tv5)
        TextView tv5;
        @Bind(R.id.ll)
        LinearLayout ll;
        @Bind(R.id.iv_editor)
        ImageView ivEditor;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.ll_click)
        LinearLayout llClick;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Switches manage mode and redraws, so every visible row shows or hides its checkbox; the ids
     * in set are kept.
     */
    public void setManage(boolean ismanage) {
        this.ismanage = ismanage;
        notifyDataSetChanged();
    }

    public boolean getManage() {
        return this.ismanage;
    }

    /**
     * Flips isAll and then either adds every note id or empties set. Example: with 3 notes and
     * isAll false, the first call fills set with the 3 ids, and a second call empties it.
     */
    public void selectAll() {
        isAll = !isAll;
        if (isAll) {
            for (GetNotesBean.ResultEntity resultEntity : resultEntities) {
                set.add(resultEntity.getNoteId());
            }
        } else {
            set.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sends one delNote request per selected id and removes the matching entry locally once its
     * reply arrives, then leaves manage mode.
     */
    public void deleteAll() {
        // Each callback captures its own id i. The loop only starts the requests; the local
        // removal happens later in onSuccess, which does not parse the reply body.
        for (final Integer i : set) {
            OkGo.get("http://portal.example/user/delNote")
                    .tag(this)
                    .params("noteId", i.intValue())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Linear search for the first entry with this id; break stops after
                            // one removal, so the index shift caused by remove does not matter.
                            for (int j = 0; j < resultEntities.size(); j++) {
                                if (resultEntities.get(j).getNoteId() == i) {
                                    resultEntities.remove(j);
                                    break;
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
        }
        // Selection and manage state reset right away, before any reply arrives, so the rows
        // redraw without checkboxes while the deletions are still running.
        set.clear();
        isAll = false;

        ismanage = false;
        notifyDataSetChanged();
    }
}
