/*
 * Feeds a ListView with the replies to one parent comment, either collapsed to the first reply
 * plus a toggle row, or expanded to every reply plus the toggle. getCount and getItemViewType
 * together decide which positions are reply rows (type 0, bound from subList by position) and
 * which one is the toggle (type 1, always the last position). The toggle flips the shared loadmore
 * flag and calls notifyDataSetChanged, so the list asks again for the count and the rows. Reply
 * rows wire up edit, delete, avatar, reply and report actions. Delete and report send GET requests
 * through OkGo, and a confirmed delete removes the reply from subList and refreshes.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.TheyActivity;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.CommentBean;
import com.brabelio.tpw.util.DateFormatUtil;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 问答详情  下拉列表
 */

public class QuestionDetailsActivityAdapterAdapter extends BaseAdapter {

    /**
     * The caller's list reference is stored as is, so a delete made here also removes the entry
     * from the caller's list.
     */
    private List<CommentBean.ResultEntity.SubListEntity> subList;
    private Activity activity;
    /**
     * False means collapsed. It only matters once subList holds two or more replies.
     */
    private boolean loadmore = false;
    /**
     * Passed to the reply screen so that new replies attach under this parent comment.
     */
    private int parentCommentId;
    /**
     * The current user's id, compared as a string with each reply's uid to decide edit, delete and
     * report visibility. It can be overwritten when a report is sent.
     */
    private int uid;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    public QuestionDetailsActivityAdapterAdapter(Activity activity, List<CommentBean.ResultEntity.SubListEntity> subList, int parentCommentId, int uid) {
        this.activity = activity;
        this.subList = subList;
        this.uid = uid;
        this.parentCommentId = parentCommentId;
    }

    /**
     * Two view types give reply rows and the toggle row separate recycle pools, so a recycled
     * type-0 view always carries a ViewHolder tag.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only the last position can be the toggle, and position 0 never is. With one reply, the count
     * is 1 and position 0 is a reply row. With three replies expanded, the count is 4: positions 0
     * to 2 are replies and position 3 is the toggle.
     */
    @Override
    public int getItemViewType(int position) {

        if (position > 0 && position == getCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Null or empty gives 0 rows, and one reply gives 1 row with no toggle. Two or more replies
     * give 2 rows when collapsed (the first reply plus the toggle) and size + 1 when expanded. For
     * example, five replies give 2 rows collapsed and 6 expanded.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (subList == null || subList.size() == 0) {
            count = 0;
        } else if (subList.size() < 2) {
            count = subList.size();
        } else {
            if (loadmore) {
                count = subList.size() + 1;
            } else {
                count = 2;
            }
        }

        return count;
    }

    /**
     * Rows read subList directly by position, so getItem returns null and getItemId returns 0.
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
        if (getItemViewType(position) == 0) {
            // A recycled row reuses its tagged holder, and inflation happens only when there is no
            // view to reuse.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_questiondetailsactivityadapteradapter1, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Position maps straight onto the subList index, because the toggle always comes after
            // the last reply shown.
            final CommentBean.ResultEntity.SubListEntity subListEntity = subList.get(position);


            // uid is an int and the reply's uid is a string, so the int is turned into a string
            // first. Edit and delete appear only on the user's own replies.
            if (("" + uid).equals(subListEntity.getUid())) {
                holder.tvBianji.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.tvBianji.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
            }
            // Listeners are reset on every bind; otherwise a recycled row would keep handlers
            // bound to the reply it showed before.
            holder.tvBianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the reply screen with which=6, passing this reply's id and current
                    // text.
                    Intent intent1 = new Intent(activity, AnswerOrReplayActivity.class);
                    intent1.putExtra("which", 6);
                    intent1.putExtra("commentId", subListEntity.getCommentId());
                    intent1.putExtra("content", subListEntity.getContent());
                    intent1.putExtra("title", "回复");
                    activity.startActivity(intent1);
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only from the positive button. The negative button just lets
                    // the dialog close.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage("删除后将不可恢复，是否确认删除？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Tagging the request with the activity lets OkGo cancel it by that
                            // tag.
                            OkGo.get("http://qa-server.example/qa/deleteQaComment")
                                    .tag(activity)
                                    .params("commentId", subListEntity.getCommentId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                // Only a parsed result of 1 takes the early return.
                                                // A parse exception or any other result falls
                                                // through to the failure toast.
                                                AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                                 if (addQaBean.getResult()==1) {
                                                     // This removes the reply bound to the row, wherever
                                                     // it now sits. The refresh then recounts rows, which
                                                     // can drop the toggle once one reply is left.
                                                     subList.remove(subListEntity);
                                                    notifyDataSetChanged();
                                                     ToastUtil.showToast("操作成功");
                                                     return;
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            ToastUtil.showToast("操作失败");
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

            //给控件赋值
            imageLoader.displayImage("http://qa-server.example/" + subListEntity.getAvatarUrl(), holder.civTop);
            // holder is assigned in both branches, so it is not effectively final. This final copy
            // is what the avatar listener can capture.
            final ViewHolder finalHolder = holder;
            holder.civTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when the reply has no uid or when it is the user's own
                    // avatar.
                    if (subListEntity.getUid()!=null&&!subListEntity.getUid().equals("")){
                        int parseInt = Integer.valueOf(subListEntity.getUid());
                        if (parseInt!=uid){
                            Intent intent = new Intent(activity, TheyActivity.class);
                            intent.putExtra("followUserId",parseInt);
                            // From API 21 the avatar is passed as a shared-element transition
                            // under the name "image". Older versions start the screen without an
                            // animation.
                            if (Build.VERSION.SDK_INT >= 21) {
                                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, finalHolder.civTop, "image").toBundle());
                            } else {
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
            });
            holder.tvTop.setText(subListEntity.getNickName());
            holder.tvHuname.setText(subListEntity.getParentNickName());
            // The comment time is turned into epoch milliseconds before formatting.
            holder.tvTime.setText(DateFormatUtil.format(subListEntity.getCommentTime().getTime()));
            holder.tvContent.setText(subListEntity.getContent());

            holder.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored user id of 0 counts as logged out, and the user is sent to login.
                    if (GMZSharedPreference.getUserId(activity) == 0) {
                        OtherTools.skipToLogin(activity);
                    } else {
                        Intent intent1 = new Intent(activity, AnswerOrReplayActivity.class);
                        // which=2 posts a new reply. parentUid is this reply's author, but
                        // parentCommentId is the adapter's parent, not this reply's own id.
                        intent1.putExtra("which", 2);
                        intent1.putExtra("qaId", subListEntity.getQaId());
                        intent1.putExtra("parentUid", subListEntity.getUid());
                        intent1.putExtra("parentCommentId", parentCommentId);

                        activity.startActivity(intent1);
                    }
                }
            });
            // The report icon is hidden only on the logged-in user's own replies. When uid is 0,
            // every reply shows it.
            if (uid == 0 || !(uid+"").equals(subListEntity.getUid())) {
                holder.ivJubao.setVisibility(View.VISIBLE);
            } else {
                holder.ivJubao.setVisibility(View.GONE);
            }
            holder.ivJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reuses a two-row selector layout, relabelling the rows as report and cancel
                    // in grey text.
                    final DialogUtil dialogUtil = new DialogUtil(activity);
                    dialogUtil.initDialog(R.layout.item_sexselector, 0);
                    View view = dialogUtil.getView();
                    TextView tv1 = (TextView) view.findViewById(R.id.tv_boy);
                    TextView tv2 = (TextView) view.findViewById(R.id.tv_girl);
                    tv1.setTextColor(Color.parseColor("#999999"));
                    tv2.setTextColor(Color.parseColor("#999999"));
                    tv1.setText("举报");
                    tv2.setText("取消");

                    RelativeLayout rl_boy = ((RelativeLayout) view.findViewById(R.id.rl_boy));
                    rl_boy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GMZSharedPreference.getUserId(activity) == 0) {
                                OtherTools.skipToLogin(activity);
                            } else {
                                // Replaces the adapter's uid with the logged-in id, so rows bound
                                // later check ownership against this value.
                                uid = GMZSharedPreference.getUserId(activity);
                                OkGo.get("http://qa-server.example/online/Accusation")
                                        .tag(activity)
                                        .params("onlineCommentId",subListEntity.getCommentId())//评论id
                                        .params("userId", uid)//用户id
                                        .params("qid", subListEntity.getQaId())//话题id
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
                                // The dialog closes as soon as the request is queued, without
                                // waiting for the response. In the logged-out branch it stays open
                                // while login opens.
                                dialogUtil.dismiss();
                            }
                        }
                    });

                    RelativeLayout rl_girl = ((RelativeLayout) view.findViewById(R.id.rl_girl));
                    rl_girl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialogUtil.dismiss();
                        }
                    });

                    dialogUtil.showAnimationDialog();
                }
            });
        } else {
            // The toggle row is inflated anew on every call and has no holder, so any convertView
            // passed in is not reused here.
            convertView = View.inflate(activity, R.layout.item_questiondetailsactivityadapteradapter2, null);

            ImageView iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
            // The icon and the action follow the current state: expanded shows deletemore and
            // collapses on tap, while collapsed shows addmore and expands.
            if (loadmore) {

                iv_more.setImageResource(R.mipmap.deletemore);
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadmore = false;
                        QuestionDetailsActivityAdapterAdapter.this.notifyDataSetChanged();
                    }
                });
            } else {
                iv_more.setImageResource(R.mipmap.addmore);
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadmore = true;
                        QuestionDetailsActivityAdapterAdapter.this.notifyDataSetChanged();
                    }
                });
            }

        }

        return convertView;
    }


    /**
     * The generated binder fills these fields when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.civ_top)
        CircleImageView civTop;
        @Bind(R.id.tv_top)
        TextView tvTop;
        @Bind(R.id.tv_huifu)
        TextView tvHuifu;
        @Bind(R.id.tv_huname)
        TextView tvHuname;
        @Bind(R.id.tv_bianji)
        TextView tvBianji;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.iv_jubao)
        ImageView ivJubao;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
