/*
 * Lists course notes; each row shows the course title, note title, plain-text content, creation
 * date and clock time, and a time with a play icon only when the note has one. Edit and row taps
 * both start an activity with the same extras (which 5, title, content, type, lineId, noteId), the
 * first AnswerOrReplayActivity and the second AnswerOrReplayActivity2. Delete asks for
 * confirmation, sends the noteId to the server, and on a SUCCESS code removes the note from the
 * shared list and refreshes. Rows are recycled through a ButterKnife-bound ViewHolder kept in the
 * view's tag.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.AnswerOrReplayActivity2;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.GetLineNoteBean;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCourseNoteActivityAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetLineNoteBean.ResultEntity> result;
    /**
     * The user id is read from shared preferences once, when the adapter is built.
     */
    private int uid;

    public MyCourseNoteActivityAdapter(Activity activity, List<GetLineNoteBean.ResultEntity> result) {
        this.activity = activity;
        this.result = result;
        uid = GMZSharedPreference.getUserId(activity);
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId give no data; rows read the list directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Without a recycled row the layout is inflated and ButterKnife binds its views once;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_mycoursenoteactivityadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetLineNoteBean.ResultEntity resultEntity = result.get(position);
        holder.tvTitle0.setText(resultEntity.getCourseTitle());
        // A null or empty time hides both the play icon and the time; the else branch makes them
        // visible again, which a recycled row from an untimed note needs.
        if (resultEntity.getTime() == null || resultEntity.getTime().equals("")) {
            holder.ivPlay.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
        }else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(resultEntity.getTime());
        }
        holder.tvTitle.setText(resultEntity.getTitle());
        // The content is rendered from HTML, then turned back into a plain String and trimmed of
        // leading and trailing whitespace before display.
        holder.tvContent.setText(OtherTools.getHtmlText(resultEntity.getContent(), activity, holder.tvContent, null, false, false).toString().trim());
        // The same creation timestamp feeds both lines: the date pattern goes to tvTime1 and the
        // clock pattern to tvTime2, so a note made at 09:30 shows its day and "09:30". createTime
        // must be non-null.
        holder.tvTime1.setText(OtherTools.dateFormat(resultEntity.getCreateTime().getTime(), "yyyy-MM-dd"));
        holder.tvTime2.setText(OtherTools.dateFormat(resultEntity.getCreateTime().getTime(), "HH:mm"));

        // Edit opens AnswerOrReplayActivity with which = 5 and the note's own type (1 online,
        // 2 offline, 3 live).
        holder.tvEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                intent.putExtra("which", 5);
                intent.putExtra("title", resultEntity.getTitle());
                intent.putExtra("content", resultEntity.getContent());
                intent.putExtra("type", resultEntity.getType());
                intent.putExtra("lineId", resultEntity.getLineId());
                intent.putExtra("noteId", resultEntity.getNoteId());
                activity.startActivity(intent);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting is confirmed first, since the message warns that the note cannot be
                // restored.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("删除后将不可恢复，是否确认删除?");
                // Cancel has an empty handler, so the dialog closes without sending a request.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The request is tagged with this click listener instance and sends only
                        // the noteId as a parameter.
                        OkGo.get("http://training-portal.example/user/delNote").tag(this)
                                .params("noteId", resultEntity.getNoteId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        // A reply that is not valid JSON, is empty or lacks a code
                                        // throws inside this block and is only printed, so the
                                        // user sees no toast.
                                        try {
                                            Gson gson = new Gson();
                                            AddQaBean addQaBean = gson.fromJson(s, AddQaBean.class);
                                            if (addQaBean.getCode().equals("SUCCESS")) {
                                                // Removes the note this row was bound to. The
                                                // list is changed in place, so the caller's list
                                                // loses the item too.
                                                result.remove(resultEntity);
                                                // Refreshing makes the list drop the removed row.
                                                notifyDataSetChanged();
                                                ToastUtil.showToast("操作成功");
                                            }else {
                                                ToastUtil.showToast("操作失败");
                                            }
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

        // Tapping the row itself sends the same six extras as the edit button, but to
        // AnswerOrReplayActivity2.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            //跳转到笔记详情
            public void onClick(View v) {
                Intent intent = new Intent(activity, AnswerOrReplayActivity2.class);
                intent.putExtra("which", 5);
                intent.putExtra("title", resultEntity.getTitle());
                intent.putExtra("content", resultEntity.getContent());
                intent.putExtra("type", resultEntity.getType());
                intent.putExtra("lineId", resultEntity.getLineId());
                intent.putExtra("noteId", resultEntity.getNoteId());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Static, so each holder keeps no reference to the adapter; ButterKnife fills its fields
     * through the generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_title0)
        TextView tvTitle0;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_play)
        ImageView ivPlay;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time1)
        TextView tvTime1;
        @Bind(R.id.tv_time2)
        TextView tvTime2;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_editor)
        TextView tvEditor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
