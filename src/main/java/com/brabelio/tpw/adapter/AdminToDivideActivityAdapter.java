/*
 * Shows a list of users waiting to be placed in a class and lets an admin move each one into one
 * of a set of offered classes. getView fills a row from one ResultEntity: the avatar and the ll
 * area open a user info screen, and the iv icon opens a dialog listing the offered class names.
 * Picking a name stores its index in selectItem, and confirming sends one of two GET requests, an
 * add when classId is empty and an update otherwise. On a SUCCESS reply the entity is posted on
 * EventBus, removed from the list and the list is redrawn, and every reply or error closes the
 * dialog.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AdminStudentInfoActivity;
import com.brabelio.tpw.bean.AddClassesBean;
import com.brabelio.tpw.bean.GetDivideClassesUserBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.DialogUtil;
import com.brabelio.tpw.util.MyImageViewToast;
import com.brabelio.tpw.util.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AdminToDivideActivityAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Rows shown by the adapter, and getCount reads its size. A successful request removes the
     * row's entity from this same list object, so a list passed in is changed in place.
     */
    private List<GetDivideClassesUserBean.ResultEntity> result;
    /**
     * An empty string means the users have no class yet: rows show icon_deivide1 and confirming
     * calls addClasses. Any other value shows icon_deivide2 and calls updateClasses. It must not
     * be null, because equals is called on it.
     */
    private String classId;
    /**
     * Names shown in the dialog, read by position. They pair by index with couldDivideClassId and
     * must be at least as long, because the dialog's row count comes from the id list.
     */
    private ArrayList<String> couldDivideClassName;
    private ArrayList<Integer> couldDivideClassId;
    /**
     * Index into couldDivideClassId and couldDivideClassName for the class picked in the dialog.
     * -1 means nothing picked, and submitting is refused while it is -1. It is reset to -1 each
     * time a row's dialog opens, so a pick never carries over to another dialog.
     */
    private int selectItem = -1;
    /**
     * Sent only with the addClasses request; updateClasses identifies the placement by the
     * entity's offline class user id instead.
     */
    private int offlineId;

    /**
     * Stores the references as given, with nothing copied, so later changes to the caller's lists
     * show up in this adapter.
     */
    public AdminToDivideActivityAdapter(List<GetDivideClassesUserBean.ResultEntity> result, Activity activity, int offlineId, String classId, ArrayList<String> couldDivideClassName, ArrayList<Integer> couldDivideClassId) {
        this.result = result;
        this.activity = activity;
        this.offlineId = offlineId;
        this.classId = classId;
        this.couldDivideClassName = couldDivideClassName;
        this.couldDivideClassId = couldDivideClassId;
    }

    @Override
    public int getCount() {
        return result.size();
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
        ViewHolder vh;
        // Rows are recycled. A new row is inflated and its holder stored as the tag only when no
        // old view is offered; otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_admintodivideactivityadapter, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Every field and listener below is set again on each call, so a recycled row never keeps
        // the text or click targets of the user it showed before. resultEntity is final so that
        // the listeners capture this position's user.
        final GetDivideClassesUserBean.ResultEntity resultEntity = result.get(position);
        // The head picture path is appended to a fixed base. icon_default shows while loading and
        // also when the load fails, for example when getHeadPic names no image.
        Glide.with(activity)
                .load("https://www.server.example/images/" + resultEntity.getHeadPic())
                .asBitmap()
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .into(vh.civ);
        // The avatar and the ll area both open the same info screen, passing getUserId under the
        // uid extra.
        vh.civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AdminStudentInfoActivity.class);
                intent.putExtra("uid", resultEntity.getUserId());
                activity.startActivity(intent);
            }
        });
        vh.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AdminStudentInfoActivity.class);
                intent.putExtra("uid", resultEntity.getUserId());
                activity.startActivity(intent);
            }
        });
        vh.tv1.setText(resultEntity.getUserName());
        String sex;
        // Only a sex value of 1 gets the first label; 0, 2 or any other value gets the second.
        if (resultEntity.getSex() == 1) {
            sex = "男";
        } else {
            sex = "女";
        }
        vh.tv2.setText(sex);
        vh.tv3.setText(resultEntity.getSchool());
        if (classId.equals("")) {
            vh.iv.setImageResource(R.mipmap.icon_deivide1);
        } else {
            vh.iv.setImageResource(R.mipmap.icon_deivide2);
        }
        vh.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh DialogUtil whose listeners capture this row's
                // resultEntity. In its layout, tv1 only dismisses and tv2 confirms.
                final DialogUtil dialogUtil = new DialogUtil(activity);
                selectItem = -1;
                dialogUtil.initDialog(R.layout.dialog_admintodivideactivityadapter, 0);
                View view = dialogUtil.getView();
                ListView lv = (ListView) view.findViewById(R.id.lv);
                TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                TextView tv2 = (TextView) view.findViewById(R.id.tv2);
                // Adapter for the class choices. It inflates a fresh view on every call without
                // recycling, and each row's background comes from selectItem, so redrawing is what
                // moves the highlight.
                lv.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return couldDivideClassId.size();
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
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        View view = View.inflate(activity, R.layout.item_dialogadmintodivideactivityadapter, null);
                        final TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setText(couldDivideClassName.get(position));
                        if (selectItem == position) {
                            tv.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorf6f6f6, null));
                        } else {
                            tv.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorffffff, null));
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After the pick is stored, the tapped row is colored at once.
                                // notifyDataSetChanged here is the inner adapter's own, and it
                                // redraws the dialog rows so the row picked before turns white
                                // again; for example, picking 2 after 0 leaves only row 2 gray.
                                selectItem = position;
                                tv.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.colorf6f6f6, null));
                                notifyDataSetChanged();
                            }
                        });
                        return view;
                    }
                });
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.dismiss();
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming with no pick only shows a toast and keeps the dialog open.
                        if (selectItem == -1) {
                            ToastUtil.showToast("请选择班级");
                        } else {
                            // The same emptiness test that chose the icon also chooses the
                            // request. The add request sends offlineId, the user id and the chosen
                            // class id; the update request sends getOfflineClassUserId and the
                            // chosen class id.
                            if (classId.equals("")) {
                                OkGo.get("http://server.example/offline/addClasses")
                                        .tag(activity)
                                        .params("offlineId", offlineId)
                                        .params("userId", resultEntity.getUserId())
                                        .params("classId", couldDivideClassId.get(selectItem))
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    // The local result shadows the adapter's list field,
                                                    // which is why the removal names
                                                    // AdminToDivideActivityAdapter.this.result. A body
                                                    // that cannot be parsed, or a reply with no code,
                                                    // throws and lands in the catch.
                                                    AddClassesBean result = new Gson().fromJson(s, AddClassesBean.class);
                                                    if (result.getCode().equals("SUCCESS")) {
                                                        // The event is posted before the entity is removed.
                                                        // notifyDataSetChanged here resolves to the outer
                                                        // adapter, so the user's row leaves the main list.
                                                        EventBus.getDefault().post(new Event.AdminToDivideActivityChangeDataEvent(resultEntity));
                                                        AdminToDivideActivityAdapter.this.result.remove(resultEntity);
                                                        notifyDataSetChanged();
                                                        MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_success, Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    } else {
                                                        MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                } finally {
                                                    // The dialog closes whether the reply was SUCCESS,
                                                    // another code or unparsable.
                                                    dialogUtil.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                ToastUtil.showToast("分班失败");
                                                dialogUtil.dismiss();
                                            }
                                        });
                            } else {
                                // Handled the same way as the add branch; only the endpoint and
                                // the parameters differ.
                                OkGo.get("http://server.example/offline/updateClasses")
                                        .tag(activity)
                                        .params("classUserId", resultEntity.getOfflineClassUserId())
                                        .params("classId", couldDivideClassId.get(selectItem))
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                try {
                                                    AddClassesBean result = new Gson().fromJson(s, AddClassesBean.class);
                                                    if (result.getCode().equals("SUCCESS")) {
                                                        EventBus.getDefault().post(new Event.AdminToDivideActivityChangeDataEvent(resultEntity));
                                                        AdminToDivideActivityAdapter.this.result.remove(resultEntity);
                                                        notifyDataSetChanged();
                                                        MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_success, Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    } else {
                                                        MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    MyImageViewToast toast = MyImageViewToast.makeText(activity, R.mipmap.toast_error, Toast.LENGTH_SHORT);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.show();
                                                } finally {
                                                    dialogUtil.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                ToastUtil.showToast("分班失败");
                                                dialogUtil.dismiss();
                                            }
                                        });
                            }
                        }
                    }
                });
                // The dialog is shown only after all its listeners are in place.
                dialogUtil.showAnimationDialog();
            }
        });
        return convertView;
    }

    /**
     * Replaces the list reference rather than copying the list, then redraws. Removals after later
     * successful requests act on this new list.
     */
    public void notifyDataSetChanged(List<GetDivideClassesUserBean.ResultEntity> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The ViewBinder fills its fields through ButterKnife.bind, and getView
     * caches the holder in the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.civ)
        CircleImageView civ;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv3)
        TextView tv3;
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
