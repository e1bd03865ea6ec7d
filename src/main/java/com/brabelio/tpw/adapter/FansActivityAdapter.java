/*
 * Fills a list with one row per user in a fans or following list, and lets each row switch the
 * follow relation on the server. getView recycles row views through a ViewHolder, shows name,
 * school and avatar, and picks the follow icon from the entry's isFollow flag. Tapping the icon
 * disables it and sends an add-follow or delete-follow GET request through OkGo. On a SUCCESS
 * reply the callback updates the entry's flag, swaps the icon, refreshes the list and posts an
 * event on the default EventBus. Tapping the avatar opens TheyActivity for that user, and the
 * constructor's which value decides which id of an entry is used.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.TheyActivity;
import com.brabelio.tpw.bean.DelFollowBean;
import com.brabelio.tpw.bean.GetFansBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FansActivityAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference, so the follow callbacks' writes to isFollow and userFollowId land in the
     * caller's list entries.
     */
    private List<GetFansBean.ResultEntity> result;
    /**
     * A value of 1 makes the entry's userId the target and deletes with type 1; any other value
     * uses followUserId and deletes with type 2 by userFollowId.
     */
    private int which;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    public FansActivityAdapter(Activity activity, List<GetFansBean.ResultEntity> result, int which) {
        this.activity = activity;
        this.result = result;
        this.which = which;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored in the tag. Otherwise the tag already holds the holder made when that
        // view was first inflated, which saves the view lookups.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_fansactivityadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetFansBean.ResultEntity resultEntity = result.get(position);

        holder.tvName.setText(resultEntity.getName());
        holder.tvSchool.setText(resultEntity.getSchool());
        // An isFollow of 0 means the current user does not follow this person and shows the plain
        // icon; any other value shows the followed icon. Both branches set the image, so a
        // recycled row never keeps the previous entry's icon.
        if (resultEntity.getIsFollow()==0){
            holder.ivAttention.setImageResource(R.mipmap.attention);
        }
        else{
            holder.ivAttention.setImageResource(R.mipmap.attentioned2);
        }
        // Id of the logged-in user, read from preferences on each getView and sent as uid by the
        // add-follow and type 1 delete requests.
        final int uid= GMZSharedPreference.getUserId(activity);
        // which == 1: list of fans; otherwise list of followed users
        final int followUserId;
        // Example: in fans mode (which 1), an entry with userId 42 makes 42 the target of follow,
        // unfollow and the avatar click. In the other mode the entry's followUserId is used
        // instead.
        if (which==1){
            followUserId=resultEntity.getUserId();
        }else{
            followUserId=resultEntity.getFollowUserId();
        }
        // holder is assigned more than once above, so it is not effectively final. This final copy
        // lets the click listener and its callbacks reach the row's icon.
        final ViewHolder capturedHolder = holder;
        holder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The icon stays disabled until a callback runs, so repeated taps cannot send
                    // a second request for this row in the meantime. Each success and error path
                    // below makes it clickable again.
                    capturedHolder.ivAttention.setClickable(false);
                    // The branch reads the entry's flag at tap time rather than when the row was
                    // drawn, so it sees updates made by earlier callbacks.
                    if (resultEntity.getIsFollow()==0){
                        OkGo.<String>get("http://api.example/user/addFollow")
                                .tag(this)
                                .params("uid",uid)
                                .params("followUserId",followUserId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            // A reply that fails to parse or has no code throws
                                            // here or on equals. The catch only logs it, leaving
                                            // the flag and icon unchanged.
                                            DelFollowBean bean = new Gson().fromJson(s, DelFollowBean.class);
                                            if (bean.getCode().equals("SUCCESS")){
                                                // Setting the flag to 1 makes the next tap take the
                                                // unfollow path.
                                                result.get(position).setIsFollow(1);
                                                resultEntity.setIsFollow(1);
                                                capturedHolder.ivAttention.setImageResource(R.mipmap.attentioned2);
                                                // The returned relation id is kept on the entry
                                                // because the type 2 delete sends it as
                                                // userFollowId.
                                                resultEntity.setUserFollowId(bean.getResult().getUserFollowId());
                                                // Redraws the visible rows from the updated entries,
                                                // and the posted event lets subscribers on the
                                                // default bus react to the change.
                                                notifyDataSetChanged();
                                                EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // This also runs after a non-SUCCESS code or a caught
                                        // exception, so the icon becomes usable again after any
                                        // reply.
                                        capturedHolder.ivAttention.setClickable(true);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        // On a network or HTTP failure the flag and icon stay as
                                        // they were; the icon is re-enabled and a toast reports
                                        // that following failed.
                                        super.onError(call, response, e);
                                        capturedHolder.ivAttention.setClickable(true);
                                        ToastUtil.showToast("关注失败");
                                    }
                                });
                        }
                    else{
                        // Fans mode deletes with type 1, naming the current user and the fan; the
                        // other mode deletes with type 2 by the relation id alone.
                        if (which==1){
                            OkGo.<String>get("http://api.example/user/delFollow")
                                    .tag(this)
                                    .params("type", 1)
                                    .params("uid",uid)
                                    .params("fansId",followUserId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                DelFollowBean bean = new Gson().fromJson(s, DelFollowBean.class);
                                                if (bean.getCode().equals("SUCCESS")){
                                                    // Setting the flag back to 0 makes the next tap take
                                                    // the follow path again, and the icon reverts to the
                                                    // plain image.
                                                    result.get(position).setIsFollow(0);
                                                    resultEntity.setIsFollow(0);
                                                    capturedHolder.ivAttention.setImageResource(R.mipmap.attention);
                                                    notifyDataSetChanged();
                                                    EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            capturedHolder.ivAttention.setClickable(true);
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            capturedHolder.ivAttention.setClickable(true);
                                            ToastUtil.showToast("取消关注失败");
                                        }
                                    });
                        }
                        else{
                            OkGo.<String>get("http://api.example/user/delFollow")
                                    .tag(this)
                                    .params("type", 2)
                                    .params("userFollowId",resultEntity.getUserFollowId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                DelFollowBean bean = new Gson().fromJson(s, DelFollowBean.class);
                                                if (bean.getCode().equals("SUCCESS")){
                                                    result.get(position).setIsFollow(0);
                                                    resultEntity.setIsFollow(0);
                                                    capturedHolder.ivAttention.setImageResource(R.mipmap.attention);
                                                    notifyDataSetChanged();
                                                    EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            capturedHolder.ivAttention.setClickable(true);
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            capturedHolder.ivAttention.setClickable(true);
                                            ToastUtil.showToast("取消关注失败");
                                        }
                                    });
                        }
                    }


            }
        });
        // The avatar URL is the fixed host prefix joined with the entry's headPic path, and
        // ImageLoader loads it into the circular view.
        imageLoader.displayImage("http://api.example/" + result.get(position).getHeadPic(), holder.ivCir);
        // Opens the profile screen for the same id the follow button uses, passed as the
        // followUserId extra.
        holder.ivCir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, TheyActivity.class);
                intent.putExtra("followUserId",followUserId);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.iv_cir)
        CircleImageView ivCir;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_school)
        TextView tvSchool;
        @Bind(R.id.iv_attention)
        ImageView ivAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
