/*
 * Shows a paged, pull-to-refresh list of the students for the id passed as the offlineId extra,
 * and lets the user follow or unfollow each one. initView starts the page-1 load through the
 * presenter. Refresh and load-more change limitPage after a 1.5 s delay and then request that
 * page. Replies come back with their page number through initStudentData or initErrorLiveListData,
 * which ignore any page other than limitPage. list_student is shared by these methods and by
 * MyAdapter, which draws each row from it and sends follow requests that update the row's bean in
 * place.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.DelFollowBean;
import com.brabelio.tpw.bean.OfflineDetailStudentBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.presenter.OfflineDetailStudentPresenter;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OfflineDetailStudentActivity extends BaseActivity  implements View.OnClickListener,XListView.IXListViewListener {

    /**
     * Assigned by OfflineDetailStudentActivity$$ViewBinder from the layout, and set back to null
     * by its unbind.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.xlv_student)
    XListView xlvStudent;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private int uid;
    private MyAdapter adapter_student;
    /**
     * 1-based page of the latest request: onRefresh resets it to 1, onLoadMore raises it, and
     * rollbackPage lowers it after a later page fails.
     */
    private int limitPage=1;
    private OfflineDetailStudentPresenter presenter;
    /**
     * Holds the rows of every page loaded so far; it is cleared only when a page-1 reply is
     * accepted.
     */
    List<OfflineDetailStudentBean.OfflineDetailStudentResult>  list_student=new ArrayList<>();
    /**
     * Footer shown after a later page fails; it is inflated once in initData and removed by the
     * next accepted reply.
     */
    private View noMore;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Loading, empty-URI and failed images all fall back to the default icon, and images are
     * cached in memory and on disk.
     */
    private DisplayImageOptions options_imageloader = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default).showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default).cacheInMemory(true)
            .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).build();

    /**
     * Stays empty when the intent has no offlineId extra, and is passed to the presenter as it is.
     */
    private String offlineId="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student;
    }

    @Override
    protected void initView() {
        // Cached for follow requests; each load call reads the user id from preferences again.
        uid = GMZSharedPreference.getUserId(activity);
        tvTitle.setText("同学");
        tvTitle.setTextColor(Color.parseColor("#000000"));

        if(getIntent().getExtras()!=null &&
                getIntent().getExtras().get("offlineId")!=null){

            // The extra must be a String, or this cast throws.
            offlineId=(String)(getIntent().getExtras().get("offlineId"));
        }

        presenter = new OfflineDetailStudentPresenter();
        presenter.attach(this);
        // The first load always asks for page 1, because limitPage is only changed inside the
        // refresh and load-more runnables.
        presenter.loadStudentDate(offlineId, GMZSharedPreference.getUserId(this),limitPage);
        initData();

    }
    private void initData() {

        noMore = View.inflate(activity,R.layout.item_nomore,null);
        ivBack.setOnClickListener(this);
        adapter_student=new MyAdapter();
        xlvStudent.setAdapter(adapter_student);
        xlvStudent.setXListViewListener(this);
        // Load-more starts enabled and is turned off only when a later page fails.
        xlvStudent.setPullLoadEnable(true);
        xlvStudent.setPullRefreshEnable(true);
    }

    public void initStudentData(List<OfflineDetailStudentBean.OfflineDetailStudentResult> results, int page){
        // A reply for a page that is no longer the current one is dropped.
        if (page != limitPage) return;
        // Each accepted reply first resets the end-of-list state, so a footer left by an earlier
        // failure goes away and load-more works again.
        xlvStudent.removeFooterView(noMore);
        xlvStudent.setPullLoadEnable(true);
        // A page-1 reply, from the first load or from a refresh, replaces the list; later pages
        // append to it.
        if (limitPage == 1) {
            list_student.clear();
        }
        if (results.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            xlvStudent.setVisibility(View.VISIBLE);
            list_student.addAll(results);
            adapter_student.notifyDataSetChanged();
        } else {

            // An empty page 1 shows the no-data view, while an empty later page keeps the rows
            // already shown and leaves load-more enabled.
            if (limitPage == 1) {
                rlNodata.setVisibility(View.VISIBLE);
                xlvStudent.setVisibility(View.GONE);
            } else {
                rlNodata.setVisibility(View.GONE);
                xlvStudent.setVisibility(View.VISIBLE);
            }
        }

    }

    public void initErrorLiveListData(int page) {
        if (page != limitPage) return;

        // A failed page 1 hides the list behind the no-data view. If page 3 fails instead, the
        // rows of pages 1 and 2 stay visible, the footer is added, and load-more stays off until a
        // reply is accepted.
        if (limitPage == 1) {
            rlNodata.setVisibility(View.VISIBLE);
            xlvStudent.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.GONE);
            xlvStudent.setVisibility(View.VISIBLE);
            xlvStudent.addFooterView(noMore);
            xlvStudent.setPullLoadEnable(false);
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh or load-more runnable, so none of them calls the presenter
        // after it is detached below.
        mHandler.removeCallbacksAndMessages(null);
        if(presenter!=null) {
            presenter.dettach();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // limitPage is set only inside the runnable, so during the 1500 ms wait it keeps the old
        // page and replies for that page are still accepted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                presenter.loadStudentDate(offlineId, GMZSharedPreference.getUserId(OfflineDetailStudentActivity.this), limitPage);
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With pages 1 and 2 loaded, this asks for page 3; if that fails, rollbackPage(3)
                // brings limitPage back to 2, so the next pull asks for 3 again.
                limitPage++;
                presenter.loadStudentDate(offlineId, GMZSharedPreference.getUserId(OfflineDetailStudentActivity.this), limitPage);
            }
        }, 1500);
    }
    public Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Steps the page back after a failed request, so the next load-more asks for it again. A
     * page that a refresh has reset since is left alone.
     */
    public void rollbackPage(int page) {
        // Page 1 is never rolled back, so limitPage stays at least 1. If a refresh set it to 1
        // before page 3's failure arrived, 3 does not match and nothing changes.
        if (page > 1 && page == limitPage) {
            limitPage--;
        }
    }

    public void stopLoadMore(){
        // Ends both the load-more and the refresh indicators, whichever of the two is running.
        xlvStudent.stopLoadMore();
        xlvStudent.stopRefresh();
    }


    public class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // The row count reads list_student directly, so every change to the list must be
            // followed by notifyDataSetChanged.
            return list_student.size();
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
            ViewHolder holder ;
            // Recycled rows reuse the holder kept in their tag. The listeners below are set again
            // on every call, so they use this call's position.
            if(convertView==null){
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_fansactivityadapter,null);
                holder.iv_cir =(CircleImageView)convertView.findViewById(R.id.iv_cir);
                holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
                holder.tv_school=(TextView)convertView.findViewById(R.id.tv_school);
                holder.iv_attention=(ImageView)convertView.findViewById(R.id.iv_attention);
                holder.ll_name=(LinearLayout)convertView.findViewById(R.id.ll_name);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            holder.tv_name.setText(list_student.get(position).getName());
            holder.tv_school.setText(list_student.get(position).getSchool());
            imageLoader.displayImage("http://server.example/"+list_student.get(position).getHeadPic(), holder.iv_cir, options_imageloader);
            // A followState of 0 shows the follow icon; any other value shows the followed icon.
            if(list_student.get(position).getFollowState()==0) {
                holder.iv_attention.setImageResource(R.mipmap.attention);
            }else{

                holder.iv_attention.setImageResource(R.mipmap.attentioned2);
            }

            final ViewHolder attentionHolder=holder;

            // Toggles follow state; the button stays disabled until the request finishes
            attentionHolder.iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every callback path below turns the button back on, including a reply that
                    // fails to parse.
                    attentionHolder.iv_attention.setClickable(false);

                    if(list_student.get(position).getFollowState()==0) {

                        // The bean is taken at tap time, so the reply updates the student that was
                        // tapped even if list_student changes before it arrives.
                        final OfflineDetailStudentBean.OfflineDetailStudentResult student = list_student.get(position);
                        OkGo.get("http://server.example/user/addFollow")
                                .tag(this)
                                .params("uid", uid)
                                .params("followUserId", list_student.get(position).getUserId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        try {
                                            DelFollowBean delFollowBean = new Gson().fromJson(s, DelFollowBean.class);
                                            // A code other than SUCCESS leaves the state
                                            // unchanged; a malformed reply or a null code throws
                                            // and is caught below.
                                            if (delFollowBean.getCode().equals("SUCCESS")) {

                                                // The returned userFollowId is stored because the
                                                // unfollow request names the follow by that id, not
                                                // by the user id.
                                                student.setUserFollowId(delFollowBean.getResult().getUserFollowId());

                                                student.setFollowState(1);

                                                // Redraws the rows so this one shows the followed
                                                // icon, then posts an event on the default EventBus.
                                                adapter_student.notifyDataSetChanged();
                                                EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());

                                            }
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }

                                        attentionHolder.iv_attention.setClickable(true);

                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        attentionHolder.iv_attention.setClickable(true);
                                        ToastUtil.showToast("关注失败");
                                    }
                                });


                    }else{
                        final OfflineDetailStudentBean.OfflineDetailStudentResult student = list_student.get(position);

                        // Unfollow sends type 2 and the userFollowId stored on the bean.
                        OkGo.get("http://server.example/user/delFollow")
                                .tag(this)
                                .params("type",2)
                                .params("userFollowId", student.getUserFollowId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                        try {
                                            DelFollowBean delFollowBean = new Gson().fromJson(s, DelFollowBean.class);
                                            if (delFollowBean.getCode().equals("SUCCESS")) {

                                                // The old userFollowId stays on the bean until the
                                                // next successful follow replaces it.
                                                student.setFollowState(0);
                                                adapter_student.notifyDataSetChanged();
                                                EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());

                                            }
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }

                                        attentionHolder.iv_attention.setClickable(true);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        attentionHolder.iv_attention.setClickable(true);
                                        ToastUtil.showToast("取消关注失败");
                                    }
                                });

                    }
                }
            });

            View.OnClickListener clickListener= new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Tapping the avatar or the name opens TheyActivity with this student's
                        // user id as followUserId.
                        Intent intent = new Intent(activity,TheyActivity.class);
                        intent.putExtra("followUserId",list_student.get(position).getUserId());
                        activity.startActivity(intent);

                }
            };

            holder.iv_cir.setOnClickListener(clickListener);
            holder.ll_name.setOnClickListener(clickListener);
            return convertView;
        }
    }
    /**
     * Keeps a row's child views, so getView looks them up only once for each inflated row.
     */
    public class ViewHolder{
        public  CircleImageView iv_cir ;
        public TextView tv_name;
        public TextView tv_school;
        public ImageView iv_attention;
        public LinearLayout ll_name;
    }
}
