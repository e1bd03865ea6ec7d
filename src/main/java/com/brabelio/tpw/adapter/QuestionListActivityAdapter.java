/*
 * Fills a list with question rows from a list of result entities, each row showing the poster's
 * round avatar, name, content and creation date. Tapping a row opens QuestionDetailsActivity for
 * that question, passing its qid and the teacherId given at construction. The report icon opens a
 * DialogUtil sheet with report, delete and cancel entries. Report sends a GET request with the
 * current user id. Delete is offered only when the role read at construction is 2; it asks for
 * confirmation, sends a delete request and, on success, posts a refresh event through EventBus.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.QlistBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class QuestionListActivityAdapter extends BaseAdapter {


    private Activity activity;
    /**
     * Stored as passed in, so the row count follows whatever the owner keeps in this same list.
     */
    private List<QlistBean.ResultEntity> resultEntityList;
    /**
     * Read once from shared preferences at construction; only the value 2 keeps the delete entry
     * on the sheet.
     */
    private int userRole;
    /**
     * Starts as the id read at construction and is re-read from preferences just before each
     * report request.
     */
    private int uid;
    /**
     * Passed unchanged to QuestionDetailsActivity on every row tap.
     */
    private int teacherId;

    /**
     * Role and user id are read from preferences here, so a later login change is seen only where
     * preferences are read again.
     */
    public QuestionListActivityAdapter(Activity activity, List<QlistBean.ResultEntity> resultEntityList, int teacherId) {
        this.activity = activity;
        this.resultEntityList = resultEntityList;
        this.userRole = GMZSharedPreference.getUserRole(activity);
        this.uid = GMZSharedPreference.getUserId(activity);
        this.teacherId = teacherId;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows; a null list throws here.
        return resultEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so row data is read straight from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_questionlistactivityadapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the listeners below capture this position's entity; a recycled row gets new
        // listeners on its next bind.
        final QlistBean.ResultEntity resultEntity = resultEntityList.get(position);
        // The avatar URL is a fixed base plus the entity's avatar name; the default icon shows
        // while loading and also on failure, and the circle crop makes the image round.
        Glide.with(activity)
                .load("https://www.qa-site.example/images/" + resultEntity.getUserAvatar())
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .bitmapTransform(new CropCircleTransformation(activity))
                .into(viewHolder.civTop);
        viewHolder.tvTop.setText(resultEntity.getUsername());
        viewHolder.tvContent.setText(resultEntity.getContent());
        // The getTime value of createTime is formatted with a year-month-day pattern, so only the
        // date is shown.
        viewHolder.tvTime.setText(OtherTools.dateFormat(resultEntity.getCreateTime().getTime(), "yyyy-MM-dd"));

        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // entity's handler.
        viewHolder.ivJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built for every tap from the sex-selector layout, whose two rows
                // plus a third row become report, delete and cancel.
                final DialogUtil dialogUtil = new DialogUtil(activity);
                dialogUtil.initDialog(R.layout.item_sexselector, 0);
                View view = dialogUtil.getView();
                final TextView tv1 = (TextView) view.findViewById(R.id.tv_boy);
                TextView tv2 = (TextView) view.findViewById(R.id.tv_girl);
                View v3 = view.findViewById(R.id.v3);
                // The third row and its divider are made visible so that they can serve as cancel.
                v3.setVisibility(View.VISIBLE);
                RelativeLayout rl3 = (RelativeLayout) view.findViewById(R.id.rl_3);
                rl3.setVisibility(View.VISIBLE);
                TextView tv3 = (TextView) view.findViewById(R.id.tv_3);
                tv1.setTextColor(Color.parseColor("#999999"));
                tv2.setTextColor(Color.parseColor("#999999"));
                tv3.setTextColor(Color.parseColor("#999999"));
                tv1.setText("举报");
                tv2.setText("删除");
                tv3.setText("取消");

                RelativeLayout rl_boy = (RelativeLayout) view.findViewById(R.id.rl_boy);
                rl_boy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A stored id of 0 sends the user to login and leaves the sheet open
                        // without sending anything.
                        if (GMZSharedPreference.getUserId(activity) == 0) {
                            OtherTools.skipToLogin(activity);
                        } else {
                            // Re-read so the report carries the current id instead of the one
                            // stored at construction.
                            uid = GMZSharedPreference.getUserId(activity);
                            // The report carries a fixed onlineCommentId of 0, the user id and
                            // this question's qid, and is tagged with the activity.
                            OkGo.get("http://qa-site.example/online/Accusation")
                                    .tag(activity)
                                    .params("onlineCommentId", 0)
                                    .params("userId", uid)
                                    .params("qid", resultEntity.getQid()).execute(new StringCallback() {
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
                            // The sheet closes as soon as the request is queued; the outcome shows
                            // only as a toast.
                            dialogUtil.dismiss();
                        }
                    }
                });
                RelativeLayout rl_girl = (RelativeLayout) view.findViewById(R.id.rl_girl);

                // Any role other than 2 loses the delete row; role 2 gets a confirmation dialog
                // before anything is sent.
                if (userRole != 2) {
                    rl_girl.setVisibility(View.GONE);
                } else if (userRole == 2) {
                    rl_girl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("提示");
                            builder.setMessage("删除后将不可恢复，是否确认删除？");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            // Only the positive button sends the delete request; the negative one
                            // just closes the dialog.
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OkGo.get("http://qa-site.example/qa/deleteQa")
                                            .tag(activity)
                                            .params("qid", resultEntity.getQid()).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            // A result of 1 counts as success; on success the
                                            // refresh event is posted, so the row goes away only
                                            // if the list's owner reloads.
                                            if (addQaBean.getResult() == 1) {
                                                EventBus.getDefault().post(new Event.QuestionListActivityRefreshEvent());
                                                ToastUtil.showToast("操作成功");
                                            } else {
                                                ToastUtil.showToast("操作失败");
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
                            // The sheet is closed right after the confirmation dialog opens, so
                            // only the dialog stays on screen.
                            dialogUtil.dismiss();
                        }
                    });

                }

                rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.dismiss();
                    }
                });

                // All listeners are attached before the sheet is shown.
                dialogUtil.showAnimationDialog();

            }
        });

        // A tap anywhere on the row opens the details screen for this row's question.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QuestionDetailsActivity.class);
                intent.putExtra("qid", resultEntity.getQid());
                intent.putExtra("teacherId", teacherId);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.civ_top)
        ImageView civTop;
        @Bind(R.id.tv_top)
        TextView tvTop;
        @Bind(R.id.iv_jubao)
        ImageView ivJubao;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
