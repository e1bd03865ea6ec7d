/*
 * Feeds a list of question entries into a ListView, one row per entry showing the asker's round
 * avatar, name and question text. Each row also gets a nested AnswerStudentFragmentAdapterAdapter
 * inside a non-scrolling list that renders that entry's answers. Rows are recycled through a
 * ViewHolder stored as the view tag. The report icon on each row opens a two-option dialog; its
 * first option sends a report for the entry's answer id, or opens login if no user id is stored.
 * The answer button appears only for role 2 when the user id captured at construction equals
 * teacherId, and it opens AnswerOrReplayActivity.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.brabelio.tpw.bean.GetQaExperAnswerListBean;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.NoScrollListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class AnswerStudentFragmentAdaper extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it directly, so the owner must notify the
     * adapter after changing it.
     */
    private List<GetQaExperAnswerListBean.ResultEntity> result;
    private Activity activity;
    /**
     * Sent as the expertId extra when answering; teacherId and teacherName are passed on to each
     * row's nested adapter.
     */
    private int expertId;
    private int teacherId;
    /**
     * Read once in the constructor, so logging in or out later does not change which rows show the
     * answer button. The report action re-reads the id at click time instead.
     */
    private int uid;
    private String teacherName;

    public AnswerStudentFragmentAdaper(Activity activity, List<GetQaExperAnswerListBean.ResultEntity> result, int expertId, int teacherId, String teacherName) {
        uid = GMZSharedPreference.getUserId(activity);
        this.activity = activity;
        this.result = result;
        this.expertId = expertId;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    @Override
    public int getCount() {
        // A null list throws here; an empty list yields zero rows.
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must index the backing list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        // A row is inflated and bound only when no recycled view is offered; otherwise the tagged
        // holder is reused. Every per-row setting below must therefore be applied on both paths.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_answerstudentfragmentadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetQaExperAnswerListBean.ResultEntity resultEntity = result.get(position);

        // The entry's head picture name is appended to a fixed image path. The circle-crop
        // transformation renders it round, and the default icon shows while loading and on
        // failure.
        Glide.with(activity)
                .load("https://www.service.example/images/" + resultEntity.getHeadPic())
                .bitmapTransform(new CropCircleTransformation(activity))
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .into(holder.civTop);

        holder.tvTop.setText(resultEntity.getUsername());
        holder.tvContent.setText(resultEntity.getQuestionContent());
        // A fresh inner adapter is built on every bind, including recycled rows, so the nested
        // list always shows this entry's answers and not those of a row shown earlier.
        AnswerStudentFragmentAdapterAdapter adapter = new AnswerStudentFragmentAdapterAdapter(activity, resultEntity, teacherId, teacherName);
        holder.lv.setAdapter(adapter);

        // The listener is replaced on each bind and captures this position's entry, so a recycled
        // row never reports a stale answer.
        holder.ivJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil dialogUtil = new DialogUtil(activity);
                // Reuses a two-row selector layout. Its first row is relabelled as report and its
                // second as cancel, both in grey.
                dialogUtil.initDialog(R.layout.item_sexselector, 0);
                View dialogView = dialogUtil.getView();
                TextView tv1 = (TextView) dialogView.findViewById(R.id.tv_boy);
                TextView tv2 = (TextView) dialogView.findViewById(R.id.tv_girl);
                tv1.setTextColor(Color.parseColor("#999999"));
                tv2.setTextColor(Color.parseColor("#999999"));
                tv1.setText("举报");
                tv2.setText("取消");
                RelativeLayout rl_boy = (RelativeLayout) dialogView.findViewById(R.id.rl_boy);
                rl_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A stored user id of 0 means nobody is logged in. The login screen opens
                        // and the dialog stays up; otherwise the report is sent.
                        if (GMZSharedPreference.getUserId(activity) == 0) {
                            OtherTools.skipToLogin(activity);
                        } else {
                            // Sends a GET with onlineCommentId fixed at 0, the current user id,
                            // and the entry's answer id as qid, tagged with the activity. The
                            // outcome is shown only as a toast.
                            OkGo.get("http://service.example/online/Accusation")
                                    .tag(activity)
                                    .params("onlineCommentId", 0)
                                    .params("userId", GMZSharedPreference.getUserId(activity))
                                    .params("qid", resultEntity.getAnswerId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            ToastUtil.showToast("已举报");
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtil.showToast("举报失败");
                                        }
                                    });
                            // Dismissed as soon as the request is queued, not when it completes,
                            // so the result toast can appear after the dialog is gone.
                            dialogUtil.dismiss();
                        }
                    }
                });
                RelativeLayout rl_girl = (RelativeLayout) dialogView.findViewById(R.id.rl_girl);
                rl_girl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogUtil.dismiss();
                    }
                });
                dialogUtil.showAnimationDialog();
            }
        });


        //是否显示回答按钮
        if (GMZSharedPreference.getUserRole(activity) == 2 && uid == teacherId) {
            // Shown only when the stored role is 2 and the cached uid equals teacherId. For
            // example, a role-2 user with uid 7 and teacherId 7 sees the button; role 1 or uid 8
            // does not.
            holder.rlHuida.setVisibility(View.VISIBLE);
            holder.ivHuida.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses which set to 10, plus the expert id and this entry's question id; the
                    // nested adapter's reply action sends 11 instead.
                    Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                    intent.putExtra("which", 10);
                    intent.putExtra("expertId", expertId);
                    intent.putExtra("expertQuestionId", resultEntity.getQuestionId());
                    activity.startActivity(intent);
                }
            });
        } else {
            // Must be hidden explicitly, because a recycled row may still show the button from an
            // earlier entry.
            holder.rlHuida.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's subviews. The constructor binds all annotated fields at once, so a missing
     * id fails when the row is first inflated.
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
        @Bind(R.id.iv_jubao)
        ImageView ivJubao;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_huida)
        ImageView ivHuida;
        @Bind(R.id.lv)
        NoScrollListView lv;
        @Bind(R.id.rl_huida)
        RelativeLayout rlHuida;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
