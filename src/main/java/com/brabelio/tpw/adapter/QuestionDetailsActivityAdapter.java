/*
 * Feeds a ListView for one question page. Row 0 is the question header, the following rows are the
 * answers held in list, and when couldLoadMore is false a final "no more" row is added.
 * getItemViewType chooses among four layouts, and getView inflates or recycles the row, reads it
 * through the matching ButterKnife holder and attaches click handlers. Those handlers send OkGo
 * GET requests to report, delete, toggle anonymity, follow the question or praise an answer; their
 * callbacks update the shared fields or the beans and call notifyDataSetChanged, so getView
 * redraws from the new state. The host changes the row set through the two notifyDataSetChanged
 * overloads.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.TheyActivity;
import com.brabelio.tpw.bean.AddQaBean;
import com.brabelio.tpw.bean.CommentBean;
import com.brabelio.tpw.bean.PraiseCommentBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.DateFormatUtil;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.NoScrollListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * ListView recycles rows per view type, so any visibility or listener that a branch of getView
 * does not set keeps the value from that row's previous use.
 */
public class QuestionDetailsActivityAdapter extends BaseAdapter {

    /**
     * Context for inflating rows, building dialogs and starting activities, and the tag of most
     * requests; it is finished after a successful question delete.
     */
    private Activity activity;
    /**
     * Source of the question shown in the header rows through getContent(). The anonymity toggle
     * writes its new state back into this object.
     */
    private CommentBean commentBean;
    /**
     * Answers shown at positions 1 to size. It may be null, in which case only the header (and the
     * footer) are counted. Answer deletion removes entries from this same list object, so the
     * caller's list shrinks as well.
     */
    private List<CommentBean.ResultEntity> list;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Options for answer avatars: the default icon is shown while loading, for an empty path and
     * on failure, with disk caching and EXACTLY scaling.
     */
    private DisplayImageOptions options;
    /**
     * Stays true until the host passes false through notifyDataSetChanged(boolean). While it is
     * false, one extra footer row is counted at the end.
     */
    private boolean couldLoadMore;
    /**
     * Viewer's user id, used for the owner and teacher checks. The report, follow and follow-state
     * paths overwrite it with the id stored in GMZSharedPreference, so later redraws compare
     * against that stored id instead of the constructor argument.
     */
    private int uid;
    /**
     * Question id copied once from commentBean. The follow, praise, reply and type 0 header report
     * requests send this copy.
     */
    private int qaId;
    /**
     * A value of -1 selects the type 0 header layout, and any other value selects type 3. When it
     * equals uid, the report menus also offer deletion.
     */
    private int teacherId;
    /**
     * Tells whether the viewer's follow state for the question has been fetched. While it is
     * false, each bind of a non-asker type 0 header sends getQaFollowState again.
     */
    private boolean isHavePrised;
    /**
     * Follow state from the last fetch or the last successful toggle. It picks which of the two
     * attention icons is shown and which option the next toggle sends.
     */
    private boolean isPrised;

    /**
     * commentBean must be non-null and have content, because the question id is read from it at
     * once. Both follow flags start false, so the first non-asker header bind fetches the follow
     * state, and couldLoadMore starts true, so there is no footer yet.
     */
    public QuestionDetailsActivityAdapter(Activity activity, CommentBean commentBean, List<CommentBean.ResultEntity> list, int uid, int teacherId) {
        this.activity = activity;
        this.commentBean = commentBean;
        this.list = list;
        couldLoadMore = true;
        this.uid = uid;
        this.qaId = commentBean.getContent().getQid();
        this.teacherId = teacherId;
        isHavePrised = false;
        isPrised = false;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_default)
                .showImageForEmptyUri(R.mipmap.icon_default)
                .showImageOnFail(R.mipmap.icon_default)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    /**
     * Must cover every value getItemViewType returns (0 to 3). ListView then keeps a separate
     * recycle pool per layout and passes getView only a convertView of the same type, which makes
     * the tag casts in getView match.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    // 0: question header, 3: question header for a teacher page, 1: answer, 2: "no more" footer
    @Override
    public int getItemViewType(int position) {
        // Example with three answers and couldLoadMore false: getCount is 5, position 0 is the
        // header (3 when teacherId is not -1, otherwise 0), positions 1 to 3 are type 1 and
        // position 4 is type 2. With couldLoadMore true the count is 4, and position 3 stays an
        // answer.
        return position == 0 ? (teacherId != -1 ? 3 : 0) : (!couldLoadMore && (position == (getCount() - 1)) ? 2 : 1);
    }

    @Override
    public int getCount() {
        // One row for the header plus one per answer; a null list still yields the header alone.
        int count = list == null ? 1 : (list.size() + 1);
        // The footer is counted only once loading is marked finished. For example, two answers
        // give 3 rows, or 4 with the footer.
        if (!couldLoadMore) {
            count++;
        }
        return count;
    }

    /**
     * Rows carry no item object: getItemAtPosition on the list yields null, and getView reads
     * commentBean and list directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so row ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Dispatches on getItemViewType, reuses convertView through its holder tag, then fills the row
     * and rebinds its listeners on every call. The handlers capture this position's data (holder,
     * entity, option codes) at bind time, so they must be set afresh each time.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 3) {
            ViewHolder holder;
            // With no recycled type 3 row available, the layout is inflated and bound once, and
            // its holder is stored as the tag so later calls skip the lookups.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_questiondetailactivity4, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The question's avatar path is appended to the image base address. Glide crops the
            // image to a circle and falls back to the default icon while loading and on error.
            Glide.with(activity).load("https://www.portal.example/images/" + commentBean.getContent().getUserAvatar())
                    .placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default)
                    .bitmapTransform(new CropCircleTransformation(activity)).into(holder.civTop);
            holder.tvTop.setText(commentBean.getContent().getUsername());
            holder.tvContent.setText(commentBean.getContent().getContent());
            // The label puts the Chinese word for answers before the answer count; a count of 4
            // shows 回答4.
            holder.tvName.setText("回答" + commentBean.getContent().getCount());
            // Any exception while formatting the create time, such as one from a null date, is
            // swallowed. The label then keeps whatever text it already had, including text from a
            // recycled row.
            try {
                holder.tvAnswer.setText(OtherTools.dateFormat(commentBean.getContent().getCreateTime().getTime(), "yyyy-MM-dd"));
            }
            catch (Exception e) {

            }
            // Three viewer cases. A uid equal to teacherId gets a report/delete/cancel menu. A
            // viewer who is not the asker gets report/cancel. The asker gets the editor panel
            // instead of the report icon.
            if (teacherId == uid) {
                holder.rlAttention.setVisibility(View.GONE);
                holder.rlEditor.setVisibility(View.GONE);
                holder.ivJubao.setVisibility(View.VISIBLE);
                holder.ivJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on each tap. It reuses item_sexselector's rows:
                        // rl_boy and rl_girl, plus rl_3 made visible, are relabelled report,
                        // delete and cancel in gray.
                        DialogUtil dialogUtil = new DialogUtil(activity);
                        dialogUtil.initDialog(R.layout.item_sexselector, 0);
                        View dialogView = dialogUtil.getView();
                        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv_boy);
                        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv_girl);
                        RelativeLayout rl_3 = (RelativeLayout) dialogView.findViewById(R.id.rl_3);
                        rl_3.setVisibility(View.VISIBLE);
                        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv_3);
                        tv1.setTextColor(Color.parseColor("#999999"));
                        tv2.setTextColor(Color.parseColor("#999999"));
                        tv3.setTextColor(Color.parseColor("#999999"));
                        tv1.setText("举报");
                        tv2.setText("删除");
                        tv3.setText("取消");
                        RelativeLayout rl_boy = (RelativeLayout) dialogView.findViewById(R.id.rl_boy);
                        rl_boy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A stored id of 0 sends the viewer to login and leaves the dialog
                                // open. Otherwise uid is refreshed from storage and a
                                // question-level report is sent, with onlineCommentId 0 and the
                                // question id.
                                if (GMZSharedPreference.getUserId(activity) == 0) {
                                    OtherTools.skipToLogin(activity);
                                } else {
                                    uid = GMZSharedPreference.getUserId(activity);
                                    OkGo.get("http://portal.example/online/Accusation").tag(activity).params("onlineCommentId", 0).params("userId", uid).params("qid", commentBean.getContent().getQid()).execute(new StringCallback() {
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
                                    // The dialog closes as soon as the request is queued; the
                                    // toast reports the outcome later.
                                    dialogUtil.dismiss();
                                }
                            }
                        });
                        RelativeLayout rl_girl = (RelativeLayout) dialogView.findViewById(R.id.rl_girl);
                        rl_girl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This request is tagged with the click listener rather than the
                                // activity, unlike most requests here. The question is deleted
                                // without a confirmation dialog.
                                OkGo.get("http://portal.example/qa/deleteQa").tag(this).params("qid", commentBean.getContent().getQid()).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            // Only result 1 counts as deleted: the question list
                                            // is told to refresh, a success toast shows and the
                                            // page closes. Any other result, or a body Gson cannot
                                            // parse, shows the failure toast and keeps the page.
                                            if (addQaBean.getResult() == 1) {
                                                EventBus.getDefault().post(new Event.QuestionListActivityRefreshEvent());
                                                ToastUtil.showToast("删除成功");
                                                activity.finish();
                                            } else {
                                                ToastUtil.showToast("删除失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast("删除失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("删除失败");
                                    }
                                });
                                dialogUtil.dismiss();
                            }
                        });
                        rl_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismiss();
                            }
                        });
                        dialogUtil.showAnimationDialog();
                    }
                });
            }
            else if (commentBean.getContent().getUid() != uid) {
                holder.rlEditor.setVisibility(View.GONE);
                holder.rlAttention.setVisibility(View.GONE);
                holder.ivJubao.setVisibility(View.VISIBLE);
                holder.ivJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DialogUtil dialogUtil = new DialogUtil(activity);
                        dialogUtil.initDialog(R.layout.item_sexselector, 0);
                        View dialogView = dialogUtil.getView();
                        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv_boy);
                        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv_girl);
                        tv1.setTextColor(Color.parseColor("#999999"));
                        tv2.setTextColor(Color.parseColor("#999999"));
                        tv1.setText("举报");
                        // This two-row menu offers only report and cancel, so rl_3 is not touched.
                        tv2.setText("取消");
                        RelativeLayout rl_boy = (RelativeLayout) dialogView.findViewById(R.id.rl_boy);
                        rl_boy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (GMZSharedPreference.getUserId(activity) == 0) {
                                    OtherTools.skipToLogin(activity);
                                } else {
                                    uid = GMZSharedPreference.getUserId(activity);
                                    OkGo.get("http://portal.example/online/Accusation").tag(activity).params("onlineCommentId", 0).params("userId", uid).params("qid", commentBean.getContent().getQid()).execute(new StringCallback() {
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
                                    dialogUtil.dismiss();
                                }
                            }
                        });
                        RelativeLayout rl_girl = (RelativeLayout) dialogView.findViewById(R.id.rl_girl);
                        rl_girl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismiss();
                            }
                        });
                        dialogUtil.showAnimationDialog();
                    }
                });
            }
            else {
                // The asker sees the editor panel. Here tvPraise opens AnswerOrReplayActivity with
                // which 9 and the question id.
                holder.rlEditor.setVisibility(View.VISIBLE);
                holder.rlAttention.setVisibility(View.GONE);
                holder.ivJubao.setVisibility(View.GONE);
                holder.tvPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                        intent.putExtra("which", 9);
                        intent.putExtra("qid", commentBean.getContent().getQid());
                        activity.startActivity(intent);
                    }
                });
                // Once the question has answers, tvComment toggles anonymity; with no answers it
                // deletes the question instead.
                if (commentBean.getContent().getCount() > 0) {
                    final int option, anyState2;
                    // option is the code the request sends, and anyState2 is the state stored on
                    // success. anyState 0 sends option 1 and becomes 1; any other anyState sends
                    // option 2 and becomes 0.
                    if (commentBean.getContent().getAnyState() == 0) {
                        holder.tvComment.setText("匿名");
                        option = 1;
                        anyState2 = 1;
                    }
                    else {
                        holder.tvComment.setText("取消匿名");
                        option = 2;
                        anyState2 = 0;
                    }
                    holder.tvComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button is disabled until the request ends, so a second tap
                            // cannot send a duplicate toggle; both callbacks enable it again.
                            holder.tvComment.setClickable(false);
                            OkGo.get("http://portal.example/qa/anonymous").tag(activity).params("qid", commentBean.getContent().getQid()).params("option", option).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Any successful HTTP response applies the new state without
                                    // reading the body s, and the redraw relabels the button from
                                    // that state.
                                    commentBean.getContent().setAnyState(anyState2);
                                    notifyDataSetChanged();
                                    holder.tvComment.setClickable(true);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    holder.tvComment.setClickable(true);
                                }
                            });

                        }
                    });
                }
                else {
                    // With no answers, tvComment deletes the question after a confirmation dialog
                    // whose message says the deletion cannot be undone.
                    holder.tvComment.setText("删除");
                    holder.tvComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("提示");
                            builder.setMessage("删除后将不可恢复，是否确认删除？");
                            // Cancel does nothing beyond closing the dialog.
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OkGo.get("http://portal.example/qa/deleteQa").tag(activity).params("qid", commentBean.getContent().getQid()).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            // Result 1 refreshes the question list and closes the
                                            // page; any other result keeps the page and shows a
                                            // failure toast.
                                            if (addQaBean.getResult() == 1) {
                                                EventBus.getDefault().post(new Event.QuestionListActivityRefreshEvent());
                                                ToastUtil.showToast("操作成功");
                                                activity.finish();
                                            }
                                            else {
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
                        }
                    });
                }
            }

        }
        else if (getItemViewType(position) == 0) {
            final ViewHolder1 holder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_questiondetailsactivity1, null);
                holder = new ViewHolder1(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder1) convertView.getTag();
            }
            // A viewer counts as the asker only with a non-zero uid equal to the question's uid.
            // The asker's row hides the follow panel and shows the delete/anonymity panel.
            if (uid != 0 && (commentBean.getContent().getUid() == uid)) {
                holder.rlAttention.setVisibility(View.GONE);
                holder.rlDelete.setVisibility(View.VISIBLE);
                // With answers present, editing is hidden and tvDelete becomes the anonymity
                // toggle, using the same option/anyState2 mapping as the type 3 header.
                if (commentBean.getContent().getCount() > 0) {
                    holder.tvEditor.setVisibility(View.GONE);
                    final int option, anyState2;
                    if (commentBean.getContent().getAnyState() == 0) {
                        holder.tvDelete.setText("匿名");
                        option = 1;
                        anyState2 = 1;
                    }
                    else {
                        holder.tvDelete.setText("取消匿名");
                        option = 2;
                        anyState2 = 0;
                    }
                    holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.tvDelete.setClickable(false);
                            OkGo.get("http://portal.example/qa/anonymous").tag(activity).params("qid", commentBean.getContent().getQid()).params("option", option).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    commentBean.getContent().setAnyState(anyState2);
                                    notifyDataSetChanged();
                                    holder.tvDelete.setClickable(true);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    holder.tvDelete.setClickable(true);
                                }
                            });

                        }
                    });
                }
                else {
                    // Without answers, the asker may edit the question (which 9, isHaveTitle 1) or
                    // delete it.
                    holder.tvEditor.setVisibility(View.VISIBLE);
                    holder.tvDelete.setText("删除");
                    holder.tvEditor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                            intent.putExtra("which", 9);
                            intent.putExtra("isHaveTitle", 1);
                            intent.putExtra("qid", commentBean.getContent().getQid());
                            activity.startActivity(intent);
                        }
                    });
                    holder.tvDelete.setOnClickListener(new View.OnClickListener() {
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
                            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OkGo.get("http://portal.example/qa/deleteQa").tag(activity).params("qid", commentBean.getContent().getQid()).execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            if (addQaBean.getResult() == 1) {
                                                // This delete posts RefreshQuestionEvent, while the
                                                // type 3 header's deletes post
                                                // QuestionListActivityRefreshEvent.
                                                EventBus.getDefault().post(new Event.RefreshQuestionEvent());
                                                ToastUtil.showToast("操作成功");
                                                activity.finish();
                                            }
                                            else {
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
                        }
                    });
                }

            }
            else {
                // Non-askers see the follow panel: ivAttentionid shows while following, and
                // ivAttention shows otherwise.
                holder.rlAttention.setVisibility(View.VISIBLE);
                holder.rlDelete.setVisibility(View.GONE);
                if (isPrised) {
                    holder.ivAttention.setVisibility(View.GONE);
                    holder.ivAttentionid.setVisibility(View.VISIBLE);
                }
                else {
                    holder.ivAttention.setVisibility(View.VISIBLE);
                    holder.ivAttentionid.setVisibility(View.GONE);
                }
                // Toggle listeners are attached only after the follow state has been fetched. Both
                // icons share one listener, so either icon toggles.
                if (isHavePrised) {
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (GMZSharedPreference.getUserId(activity) == 0) {
                                OtherTools.skipToLogin(activity);
                            } else {
                                uid = GMZSharedPreference.getUserId(activity);
                                int option;
                                // option 2 unfollows when following, and 1 follows otherwise.
                                if (isPrised) {
                                    option = 2;
                                } else {
                                    option = 1;
                                }
                                // Tagged with the listener rather than the activity.
                                OkGo.get("http://portal.example/qa/followQa").tag(this).params("qaId", qaId).params("userId", uid).params("option", option).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // The local flag flips on any successful HTTP response
                                        // without the body being read; the redraw swaps the icons.
                                        isPrised = !isPrised;
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                            }
                        }
                    };
                    holder.ivAttention.setOnClickListener(clickListener);
                    holder.ivAttentionid.setOnClickListener(clickListener);
                }
                else {
                    // The fetch sends the stored user id, which is 0 when the viewer is not logged
                    // in.
                    uid = GMZSharedPreference.getUserId(activity);
                    OkGo.get("http://portal.example/qa/getQaFollowState").tag(activity).params("qaId", commentBean.getContent().getQid()).params("userId", uid).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                AddQaBean bean = new Gson().fromJson(s, AddQaBean.class);
                                // Only code SUCCESS sets the state (result 0 means not following,
                                // anything else following) and marks it fetched; the redraw then
                                // attaches the toggle listeners. Any other code, a parse error or
                                // a null code is caught or ignored, which leaves isHavePrised
                                // false, so the next bind of row 0 fetches again.
                                if (bean.getCode().equals("SUCCESS")) {
                                    if (bean.getResult() == 0) {
                                        isPrised = false;
                                    } else {
                                        isPrised = true;
                                    }
                                    isHavePrised = true;
                                    notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
            holder.tv1.setText(commentBean.getContent().getTitle());
            String s = commentBean.getContent().getContent();
            holder.tv2.setText(OtherTools.getHtmlText(s, activity, holder.tv2, null, true, false));
            // The "show all" bar appears only for content over 69 characters while tv2 is still
            // capped at 3 lines: 70 characters with maxLines 3 shows it, and 69 hides it. The
            // length is taken from the raw string s, not from the rendered text.
            if (s.length() > 69 && holder.tv2.getMaxLines() == 3) {
                holder.llAll.setVisibility(View.VISIBLE);
            }
            else {
                holder.llAll.setVisibility(View.GONE);
            }
            holder.tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.llAll.setVisibility(View.GONE);
                    // Lifting the line cap also keeps the bar hidden on later redraws of this row,
                    // because the check above then sees a maxLines other than 3.
                    holder.tv2.setMaxLines(Integer.MAX_VALUE);
                }
            });
            // anyState 1 replaces the asker's name with the anonymous label.
            if (commentBean.getContent().getAnyState() == 1) {
                holder.tvName.setText("匿名");
            }
            else {
                holder.tvName.setText(commentBean.getContent().getUsername());
            }
            holder.tvAnswer.setText("回答" + commentBean.getContent().getCount());
            // A null create time leaves tvTime unchanged.
            if (commentBean.getContent().getCreateTime() != null) {
                holder.tvTime.setText(DateFormatUtil.format(commentBean.getContent().getCreateTime().getTime()));
            }
            // Any viewer can report the question from this header. The report sends the qaId field
            // as qid and needs a logged-in viewer, as in the type 3 menus.
            holder.tvJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil dialogUtil = new DialogUtil(activity);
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
                        public void onClick(View v) {
                            if (GMZSharedPreference.getUserId(activity) == 0) {
                                OtherTools.skipToLogin(activity);
                            } else {
                                uid = GMZSharedPreference.getUserId(activity);
                                OkGo.get("http://portal.example/online/Accusation").tag(activity).params("onlineCommentId", 0).params("userId", uid).params("qid", qaId).execute(new StringCallback() {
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
                                dialogUtil.dismiss();
                            }
                        }
                    });
                    RelativeLayout rl_girl = (RelativeLayout) dialogView.findViewById(R.id.rl_girl);
                    rl_girl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.dismiss();
                        }
                    });
                    dialogUtil.showAnimationDialog();

                }

            });
        }
        else if (getItemViewType(position) == 1) {
            final ViewHolder2 holder1;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_questiondetailsactivity2, null);
                holder1 = new ViewHolder2(convertView);
                convertView.setTag(holder1);
            }
            else {
                holder1 = (ViewHolder2) convertView.getTag();
            }
            final CommentBean.ResultEntity resultEntity = list.get(position - 1);
            // The two badges follow the viewer's stored role (role 2 shows them), not the answer
            // author's, so they look the same on every answer row.
            if (GMZSharedPreference.getUserRole(activity) == 2) {
                holder1.ivV.setVisibility(View.VISIBLE);
                holder1.ivVV.setVisibility(View.VISIBLE);
            }
            else {
                holder1.ivV.setVisibility(View.GONE);
                holder1.ivVV.setVisibility(View.GONE);
            }
            // Answer uids are strings, so uid is turned into text for the comparison: uid 15
            // matches "15". Only the answer's author gets the edit and delete buttons.
            if (("" + uid).equals(resultEntity.getUid())) {
                holder1.tvBianji.setVisibility(View.VISIBLE);
                holder1.tvDelete.setVisibility(View.VISIBLE);
            }
            else {
                holder1.tvBianji.setVisibility(View.GONE);
                holder1.tvDelete.setVisibility(View.GONE);
            }
            // Edit opens AnswerOrReplayActivity with which 6, the answer's comment id and its
            // current content.
            holder1.tvBianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                    intent.putExtra("which", 6);
                    intent.putExtra("commentId", resultEntity.getCommentId());
                    intent.putExtra("content", resultEntity.getContent());
                    intent.putExtra("title", "回答");
                    intent.putExtra("haveImg", 1);
                    activity.startActivity(intent);
                }
            });
            holder1.tvDelete.setOnClickListener(new View.OnClickListener() {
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
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            OkGo.get("http://portal.example/qa/deleteQaComment").tag(activity).params("commentId", resultEntity.getCommentId()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                        if (addQaBean.getResult() == 1) {
                                            // remove(Object) drops the first element equal to the
                                            // captured entity rather than the element at a
                                            // position. getCount then falls by one, and the redraw
                                            // shifts the later answers up.
                                            list.remove(resultEntity);
                                            notifyDataSetChanged();
                                            ToastUtil.showToast("操作成功");
                                        } else {
                                            ToastUtil.showToast("操作失败");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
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

                }
            });

            holder1.tvTop.setText(resultEntity.getNickName());
            // Answer avatars go through the universal image loader with the default-icon options,
            // unlike the Glide circle crop of the type 3 header.
            imageLoader.displayImage("http://portal.example/" + resultEntity.getAvatarUrl(), holder1.civTop, options);
            holder1.civTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty uid that differs from the viewer's opens TheyActivity. On
                    // API 21 and above, the avatar is passed as a shared element named image.
                    if (resultEntity.getUid() != null && !resultEntity.getUid().equals("")) {
                        int userId = Integer.valueOf(resultEntity.getUid());
                        if (userId != uid) {
                            Intent intent = new Intent(activity, TheyActivity.class);
                            intent.putExtra("followUserId", userId);
                            if (Build.VERSION.SDK_INT >= 21) {
                                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, holder1.civTop, "image").toBundle());
                            }
                            else {
                                activity.startActivity(intent);
                            }
                        }
                    }

                }
            });
            holder1.tvTime.setText(DateFormatUtil.format(resultEntity.getCommentTime().getTime()));
            // Praise state and comment id are captured at bind time. After a successful toggle the
            // entity is updated, and the redraw captures the new state for the next tap.
            final int ispraised = resultEntity.getPraiseState();
            final int commentId = resultEntity.getCommentId();
            if (ispraised == 0) {
                holder1.ivPraise.setImageResource(R.mipmap.praise);
            }
            else {
                holder1.ivPraise.setImageResource(R.mipmap.praised);
            }
            holder1.ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GMZSharedPreference.getUserId(activity) == 0) {
                        OtherTools.skipToLogin(activity);
                    } else {
                        holder1.ivPraise.setClickable(false);
                        int option;
                        // option 1 praises and 0 withdraws the praise, unlike the 1/2 codes used
                        // for follow and anonymity.
                        if (ispraised == 0) {
                            option = 1;
                        } else {
                            option = 0;
                        }
                        OkGo.get("http://portal.example/qa/praiseComment").tag(activity).params("qaId", qaId).params("commentId", commentId).params("uid", GMZSharedPreference.getUserId(activity)).params("option", option).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    PraiseCommentBean praiseCommentBean = new Gson().fromJson(s, PraiseCommentBean.class);
                                    // The count and state are taken from the server response
                                    // rather than computed locally, so the row shows what the
                                    // server returned.
                                    resultEntity.setPraiseCount(praiseCommentBean.getResult().getPraiseCount());
                                    resultEntity.setPraiseState(praiseCommentBean.getResult().getPraiseState());
                                    notifyDataSetChanged();
                                    ToastUtil.showToast("操作成功");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The icon is enabled again after success even when parsing
                                // failed, and in onError too, so either outcome unlocks it.
                                holder1.ivPraise.setClickable(true);

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtil.showToast("操作失败");
                                holder1.ivPraise.setClickable(true);
                            }
                        });
                    }
                }
            });
            holder1.tvPraise.setText("" + resultEntity.getPraiseCount());
            // Replying needs a logged-in viewer. It opens AnswerOrReplayActivity with which 2, the
            // question id, and the answer's author and id as the parent.
            holder1.ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GMZSharedPreference.getUserId(activity) == 0) {
                        OtherTools.skipToLogin(activity);
                    }
                    else {
                        Intent intent = new Intent(activity, AnswerOrReplayActivity.class);
                        intent.putExtra("which", 2);
                        intent.putExtra("qaId", qaId);
                        intent.putExtra("parentUid", resultEntity.getUid());
                        intent.putExtra("parentCommentId", commentId);
                        activity.startActivity(intent);
                    }
                }
            });
            holder1.tvComment.setText("" + resultEntity.getCommentCount());
            holder1.tvContent.setText(OtherTools.getHtmlText(resultEntity.getContent(), activity, holder1.tvContent, null));
            // Replies go into the nested list through a new adapter built on each bind, and an
            // empty sub-list hides the list. getSubList() must return a list, because size() is
            // called on it.
            if (resultEntity.getSubList().size() > 0) {
                holder1.lvComment.setVisibility(View.VISIBLE);
                QuestionDetailsActivityAdapterAdapter questionDetailsActivityAdapterAdapter = new QuestionDetailsActivityAdapterAdapter(activity, resultEntity.getSubList(), resultEntity.getCommentId(), uid);
                holder1.lvComment.setAdapter(questionDetailsActivityAdapterAdapter);
            }
            else {
                holder1.lvComment.setVisibility(View.GONE);
            }
            // Report menu rules. A uid equal to teacherId gets report/delete/cancel on every
            // answer; this is checked before ownership, so it applies to the viewer's own answers
            // too. The viewer's own answer otherwise has no report icon. Anyone else gets
            // report/cancel.
            if (teacherId == uid) {
                holder1.ivJubao.setVisibility(View.VISIBLE);
                holder1.ivJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil dialogUtil = new DialogUtil(activity);
                        dialogUtil.initDialog(R.layout.item_sexselector, 0);
                        View dialogView = dialogUtil.getView();
                        TextView tv1 = (TextView) dialogView.findViewById(R.id.tv_boy);
                        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv_girl);
                        RelativeLayout rl_3 = (RelativeLayout) dialogView.findViewById(R.id.rl_3);
                        rl_3.setVisibility(View.VISIBLE);
                        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv_3);
                        tv1.setTextColor(Color.parseColor("#999999"));
                        tv2.setTextColor(Color.parseColor("#999999"));
                        tv3.setTextColor(Color.parseColor("#999999"));
                        tv1.setText("举报");
                        tv2.setText("删除");
                        tv3.setText("取消");
                        RelativeLayout rl_boy = (RelativeLayout) dialogView.findViewById(R.id.rl_boy);
                        rl_boy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (GMZSharedPreference.getUserId(activity) == 0) {
                                    OtherTools.skipToLogin(activity);
                                } else {
                                    uid = GMZSharedPreference.getUserId(activity);
                                    // Answer-level report: it sends the answer's comment id as
                                    // onlineCommentId and the answer's own qaId as qid.
                                    OkGo.get("http://portal.example/online/Accusation").tag(activity).params("onlineCommentId", resultEntity.getCommentId()).params("userId", uid).params("qid", resultEntity.getQaId()).execute(new StringCallback() {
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
                                    dialogUtil.dismiss();
                                }
                            }
                        });
                        RelativeLayout rl_girl = (RelativeLayout) dialogView.findViewById(R.id.rl_girl);
                        rl_girl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The teacher's delete removes the answer without a confirmation
                                // dialog, unlike the author's delete above. On result 1 it removes
                                // the same entity from list.
                                OkGo.get("http://portal.example/qa/deleteQaComment").tag(activity).params("commentId", resultEntity.getCommentId()).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            AddQaBean addQaBean = new Gson().fromJson(s, AddQaBean.class);
                                            if (addQaBean.getResult() == 1) {
                                                list.remove(resultEntity);
                                                notifyDataSetChanged();
                                                ToastUtil.showToast("操作成功");
                                            } else {
                                                ToastUtil.showToast("操作失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast("操作失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        ToastUtil.showToast("操作失败");
                                    }
                                });
                                dialogUtil.dismiss();
                            }
                        });
                        rl_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismiss();
                            }
                        });
                        dialogUtil.showAnimationDialog();
                    }

                });
            }
            else if (uid != 0 && ("" + uid).equals(list.get(position - 1).getUid())) {
                holder1.ivJubao.setVisibility(View.GONE);
            }
            else {
                holder1.ivJubao.setVisibility(View.VISIBLE);
                holder1.ivJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final DialogUtil dialogUtil = new DialogUtil(activity);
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
                            public void onClick(View v) {
                                if (GMZSharedPreference.getUserId(activity) == 0) {
                                    OtherTools.skipToLogin(activity);
                                } else {
                                    uid = GMZSharedPreference.getUserId(activity);
                                    OkGo.get("http://portal.example/online/Accusation").tag(activity).params("onlineCommentId", resultEntity.getCommentId()).params("userId", uid).params("qid", resultEntity.getQaId()).execute(new StringCallback() {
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
                                    dialogUtil.dismiss();
                                }
                            }
                        });
                        RelativeLayout rl_girl = (RelativeLayout) dialogView.findViewById(R.id.rl_girl);
                        rl_girl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogUtil.dismiss();
                            }
                        });
                        dialogUtil.showAnimationDialog();
                    }
                });
            }
        }
        else {
            // The footer is inflated fresh on every call, and any convertView passed in is not
            // used.
            convertView = View.inflate(activity, R.layout.item_nomore, null);
        }
        return convertView;
    }

    /**
     * The host passes false once no more answers remain, which adds the footer row; passing true
     * removes it again.
     */
    public void notifyDataSetChanged(boolean couldLoadMore) {
        this.couldLoadMore = couldLoadMore;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the answer list reference; the question data, uid and follow flags are kept.
     */
    public void notifyDataSetChanged(List<CommentBean.ResultEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holder for the type 0 header. ButterKnife fills its fields from the row in the constructor,
     * and getView stores the holder as the row's tag for reuse.
     */
    static class ViewHolder1 {
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv_all)
        TextView tvAll;
        @Bind(R.id.ll_all)
        LinearLayout llAll;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.view1)
        View view1;
        @Bind(R.id.tv_answer)
        TextView tvAnswer;
        @Bind(R.id.view2)
        View view2;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_attention)
        ImageView ivAttention;
        @Bind(R.id.iv_attentionid)
        ImageView ivAttentionid;
        @Bind(R.id.view_divider)
        View viewDivider;
        @Bind(R.id.tv_jubao)
        TextView tvJubao;
        @Bind(R.id.rl_attention)
        RelativeLayout rlAttention;
        @Bind(R.id.rl_delete)
        RelativeLayout rlDelete;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_editor)
        TextView tvEditor;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for answer rows; lvComment hosts the nested reply list, which gets a new adapter on
     * each bind.
     */
    static class ViewHolder2 {
        @Bind(R.id.civ_top)
        CircleImageView civTop;
        @Bind(R.id.tv_top)
        TextView tvTop;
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
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.iv_praise)
        ImageView ivPraise;
        @Bind(R.id.lv_comment)
        NoScrollListView lvComment;
        @Bind(R.id.view_divider)
        View viewDivider;
        @Bind(R.id.iv_jubao)
        ImageView ivJubao;
        @Bind(R.id.iv_v)
        ImageView ivV;
        @Bind(R.id.iv_vv)
        ImageView ivVV;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the type 3 header. civTop is a plain ImageView here, and its round shape comes
     * from the circle crop applied in getView.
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
        @Bind(R.id.view1)
        View view1;
        @Bind(R.id.tv_answer)
        TextView tvAnswer;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.rl_editor)
        RelativeLayout rlEditor;
        @Bind(R.id.iv_attention)
        ImageView ivAttention;
        @Bind(R.id.iv_attentionid)
        ImageView ivAttentionid;
        @Bind(R.id.rl_attention)
        RelativeLayout rlAttention;
        @Bind(R.id.view_divider)
        View viewDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
