/*
 * Shows the answers to one question inside a row of the outer question list. The entry's answer
 * content and answer ids each arrive as one string joined by |||, and they are split into parallel
 * arrays where each index becomes one row. Every row shows the teacher's round avatar and name
 * with one answer text. When the logged-in user is the teacher and the text is non-empty, two
 * actions appear. One opens AnswerOrReplayActivity for that answer id; the other confirms, sends a
 * delete request and posts a refresh event on success.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.GetQaExperAnswerListBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AnswerStudentFragmentAdapterAdapter extends BaseAdapter {
    private Activity activity;
    private GetQaExperAnswerListBean.ResultEntity resultEntity;
    /**
     * Answer texts split from the content string. It stays null when the content is null, which
     * getCount guards by returning 0.
     */
    private String[] arr;
    private String teacherName;
    private int teacherId;
    /**
     * Parallel to arr: getView reads arrId[position] at the same position as arr[position], so the
     * id string must split into at least as many parts as the content string.
     */
    private String[] arrId;

    public AnswerStudentFragmentAdapterAdapter(Activity activity, GetQaExperAnswerListBean.ResultEntity resultEntity, int teacherId, String teacherName) {
        this.activity = activity;
        this.resultEntity = resultEntity;
        if (resultEntity.getAnswerContent() != null) {
            // Each pipe is escaped, so the split is on the literal three-character separator:
            // "first|||second" gives ["first","second"]. Java's split drops trailing empty parts,
            // so "first|||" gives one element.
            arr = resultEntity.getAnswerContent().split("\\|\\|\\|");
        }
        this.teacherName = teacherName;
        this.teacherId = teacherId;
        //回复内容对应id
        arrId = resultEntity.getAnswerIds().split("\\|\\|\\|");
    }

    @Override
    public int getCount() {
        // An empty content string would still split into one empty element. Without the explicit
        // check the list would show a single blank row, so null and empty both give 0.
        return resultEntity.getAnswerContent() == null || "".equals(resultEntity.getAnswerContent()) ? 0 : arr.length;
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
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_answerstudentfragmentadapteradapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row shows the same teacher picture, because all answers belong to the one entry.
        Glide.with(activity)
                .load("https://www.service.example/images/" + resultEntity.getTeacherPic())
                .bitmapTransform(new CropCircleTransformation(activity))
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .into(holder.civTop);

        // The name comes from the constructor argument, not from the entry.
        holder.tvTop.setText(teacherName);
        holder.tvContent.setText(arr[position]);

        //显示文字内容和自己回复的评论按钮
        if (teacherId == GMZSharedPreference.getUserId(activity) && !"".equals(arr[position])) {
            holder.tvPraise.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                    // Passes the answer's id from the parallel array under the expertQuestionId
                    // key, with which set to 11.
                    intent.putExtra("which", 11);
                    intent.putExtra("expertQuestionId", arrId[position]);
                    activity.startActivity(intent);
                }
            });

            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is deleted until the positive button is pressed; the negative
                    // button's empty listener only lets the dialog close.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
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
                            OkGo.get("http://service.example/qa/deleteQaExpertAnswer")
                                    .tag(activity)
                                    .params("expertAnswerId", arrId[position])
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // Success is judged by the parsed result field
                                            // equalling 1, not by the HTTP outcome alone; any
                                            // other value shows the failure toast.
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            if (addQaBean.getResult() == 1) {
                                                // The row is not removed locally. A refresh event
                                                // goes to the default EventBus so a subscriber
                                                // holding the data can reload it.
                                                EventBus.getDefault().post(new Event.QuestionSessionDetailActivityRefreshData2());
                                                ToastUtil.showToast("发布成功");
                                            } else {
                                                ToastUtil.showToast("发布失败");
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtil.showToast("发布失败");
                                        }
                                    });
                        }
                    });
                    //创建、并显示对话框
                    builder.show();
                }
            });
        } else {
            // Hidden explicitly because a recycled row may still show the buttons from another
            // answer.
            holder.tvPraise.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holder for one answer row, bound once when the row is inflated and reused through the view
     * tag.
     */
    static class ViewHolder {
        @Bind(R.id.civ_top)
        ImageView civTop;
        @Bind(R.id.iv_v)
        ImageView ivV;
        @Bind(R.id.rl_iv)
        RelativeLayout rlIv;
        @Bind(R.id.tv_top)
        TextView tvTop;
        @Bind(R.id.iv_vv)
        ImageView ivVv;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_bianji)
        TextView tvBianji;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_praise)
        TextView tvPraise;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
