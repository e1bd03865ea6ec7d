/*
 * Shows an administrator's offline courses as a paged list with pull-to-refresh and load-more,
 * plus a left sliding menu with the saved profile, logout and an identity switch. initView
 * registers an exit receiver, builds the menu and list, then requests page 1; each
 * loadAdminCourseDate reply reaches initAdminCourseDate only if its page still equals limitPage.
 * limitPage and list_course are the shared state: onRefresh resets the page to 1, onLoadMore
 * advances it, a failed later page rolls it back, and MyAdapter reads list_course directly.
 * stopLoadMore ends every spinner after each reply or error.
 */
package com.brabelio.tpw.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.OfflineFragBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.CircleImageView;
import com.brabelio.tpw.widget.XListView.XListView;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AdminActivity2 extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.content_xlv)
    XListView xlv_content;
    @Bind(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.bg_touming)
    View bg_touming;
    @Bind(R.id.iv_onloading)
    ImageView iv_onloading;
    private CircleImageView circle_avatar;
    private TextView tv_name;
    private TextView tv_phone;
    /**
     * Avatar options: the default avatar shows while loading, for an empty path and on failure,
     * and images are cached in memory and on disk.
     */
    private DisplayImageOptions builder2;
    private MyAdapter adapter_content;
    /**
     * Footer shown under the list once a later page comes back empty.
     */
    private View noMore;
    /**
     * ImageLoader
     **/
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * 刷新页面的页码
     **/
    private int limitPage = 1;
    //课程数据
    private List<OfflineFragBean.OfflineFragResult> list_course = new ArrayList<>();
    /**
     * Created on the main thread with the activity, so the delayed refresh and load-more runnables
     * posted to it run there; it handles no messages of its own.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin2;
    }
    private SlidingMenu slidingMenu;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();

    @Override
    protected void initView() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.exit");
        // Any "action.exit" broadcast of this app (of any app before Android 13) finishes this
        // activity. The receiver is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(exitReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver,filter);
        }

        tvTitle.setText("示例平台管理员");

        ivBack.setOnClickListener(this);
        // The back button becomes the menu button: its click toggles the sliding menu in onClick.
        ivBack.setImageResource(R.mipmap.admin_menu_icon);

        //初始化No more的view
        noMore = View.inflate(activity, R.layout.item_nomore, null);

        //imageloader的option
        builder2 = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.admin_default_avatar)
                .showImageForEmptyUri(R.mipmap.admin_default_avatar)
                .showImageOnFail(R.mipmap.admin_default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // builder2 must be built before this call, since initData passes it to displayImage for
        // the avatar.
        initData();

        // The loading image spins until stopLoadMore hides it when the first reply or error
        // arrives.
        iv_onloading.setVisibility(View.VISIBLE);
        OtherTools.startLoadingAnimation(iv_onloading);
        loadAdminCourseDate(GMZSharedPreference.getUserId(this),limitPage);
    }

    private void initData() {
        slidingMenu = new SlidingMenu(this);
        // The menu opens from the left with a swipe anywhere on the content; a behind scroll scale
        // of 0 keeps the menu still while the content slides over it, and fading is off.
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeEnabled(false);
        slidingMenu.setBehindScrollScale(0.0f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.activity_admin2_left);

        // iv_out lives in the menu layout, so it can only be found after setMenu above.
        ImageView iv_out = (ImageView) slidingMenu.findViewById(R.id.iv_out);
        iv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout goes ahead only if clearing the user id succeeds; the OkGo common token
                // header is emptied only if clearing the stored token also succeeds, so later
                // requests send an empty token.
                if (GMZSharedPreference.setUserId(0, activity)) {
                    if (GMZSharedPreference.setTooken("", activity)) {
                        HttpHeaders headers = new HttpHeaders("token", "");
                        OkGo.getInstance().addCommonHeaders(headers);
                    }
                    // Lets subscribers refresh their user info now that the stored id is 0.
                    EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).start();
                    // 友盟统计 - 登出
                    MobclickAgent.onProfileSignOff();
                    ToastUtil.showToast("已退出登录");
                    // Returns to role selection and closes this screen, so back does not return
                    // here.
                    Intent intent = new Intent(activity, SelectCharacterActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // bg_touming covers the content only while the menu is open.
        slidingMenu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
            @Override
            public void onClose() {
                bg_touming.setVisibility(View.GONE);
            }
        });
        slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {
                bg_touming.setVisibility(View.VISIBLE);
            }
        });
        // MyAdapter reads list_course directly, so every change to that list must be followed by
        // notifyDataSetChanged.
        adapter_content = new MyAdapter();
        xlv_content.setAdapter(adapter_content);
        xlv_content.setXListViewListener(this);
        //设置上拉加载和下拉刷新的可用性
        xlv_content.setPullLoadEnable(true);
        // Both gestures start enabled; initAdminCourseDate turns load-more off only when a later
        // page is empty.
        xlv_content.setPullRefreshEnable(true);

        CircleImageView circle_avatar = (CircleImageView) findViewById(R.id.circle_avatar);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);

        // The stored avatar path is appended to the portal host; on an empty or failing path
        // builder2 shows the default avatar.
        imageLoader.displayImage("http://portal.example/" + GMZSharedPreference.getUrl(this), circle_avatar, builder2);
        tv_name.setText(GMZSharedPreference.getUserName(this));
        tv_phone.setText(GMZSharedPreference.getUserTel(this));

        ImageView iv_change_identity = (ImageView) findViewById(R.id.iv_change_identity);
        // Handled in onClick, which logs out like iv_out and also resets the last role.
        iv_change_identity.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    public void initAdminCourseDate(List<OfflineFragBean.OfflineFragResult> list) {
        // Each result first undoes an earlier end-of-list state by removing the footer and
        // re-enabling load-more.
        xlv_content.removeFooterView(noMore);
        xlv_content.setPullLoadEnable(true);
        // Page 1 replaces the list; later pages append to it.
        if (limitPage == 1) {
            list_course.clear();
        }
        if (list.size() > 0) {
            rl_nodata.setVisibility(View.GONE);
            xlv_content.setVisibility(View.VISIBLE);
            list_course.addAll(list);
            adapter_content.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data layout instead of the list.
            if (limitPage == 1) {
                rl_nodata.setVisibility(View.VISIBLE);
                xlv_content.setVisibility(View.GONE);
            } else {
                // An empty later page keeps the list, adds the footer and stops load-more; for
                // example an empty page 3 leaves pages 1 and 2 shown, and the next refresh removes
                // the footer again.
                rl_nodata.setVisibility(View.GONE);
                xlv_content.setVisibility(View.VISIBLE);
                xlv_content.addFooterView(noMore);
                xlv_content.setPullLoadEnable(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                slidingMenu.toggle();
                break;
            case R.id.iv_change_identity:
                if (GMZSharedPreference.setUserId(0, activity)) {
                    if (GMZSharedPreference.setTooken("", activity)) {
                        HttpHeaders headers = new HttpHeaders("token", "");
                        OkGo.getInstance().addCommonHeaders(headers);
                    }
                    EventBus.getDefault().post(new Event.MineFragmentGetUserInfoEvent());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).start();
                    // 友盟统计 - 登出
                    MobclickAgent.onProfileSignOff();
                    ToastUtil.showToast("已退出登录");
                    // Unlike the menu logout, this also sets the last role to 0 before returning
                    // to role selection.
                    GMZSharedPreference.setLastRole(0, activity);
                    Intent intent = new Intent(activity, SelectCharacterActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // After 1.5 s the page resets to 1 and page 1 is requested; the reset happens inside the
        // runnable, so limitPage keeps its old value until then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                limitPage = 1;
                loadAdminCourseDate(GMZSharedPreference.getUserId(AdminActivity2.this),limitPage);
            }
        }, 1500);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request is sent. It is moved back only when the
                // request fails.
                limitPage++;
                loadAdminCourseDate(GMZSharedPreference.getUserId(AdminActivity2.this),limitPage);
            }
        }, 1500);
    }

    /**
     * 停止刷新
     */
    public void stopLoadMore() {
        // Ends both the refresh header and the load-more footer, whichever started the request,
        // and hides the initial loading image.
        xlv_content.stopLoadMore();
        xlv_content.stopRefresh();
        iv_onloading.clearAnimation();
        iv_onloading.setVisibility(View.GONE);
    }

    /**
     * 获取管理员课程
     */
    public void loadAdminCourseDate(int teacherId, int limitPage) {
        // The parameter shadows the field; requestPage keeps the page this request asked for so
        // its callbacks can tell whether it is still current. For example, if a refresh sets
        // limitPage to 1 while page 3 is loading, the page 3 reply is dropped.
        final int requestPage = limitPage;
        // Requests ten courses per page for the given teacher id and page number, counted from 1.
        OkGo.get("http://portal.example/offline/getOfflineListNew?teacherId="+teacherId+"&limitPage="+limitPage+"&limitNum=10")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("AdminActivity2", "loadAdminCourseDate_onSuccess=："+s);
                        OfflineFragBean response_offline = new Gson().fromJson(s, OfflineFragBean.class);
                        if (response_offline != null) {
                            if (response_offline.getCode().equals("SUCCESS")) {
                                if (response_offline.getResult() != null) {
                                    List<OfflineFragBean.OfflineFragResult> list_newCourse = response_offline.getResult();
                                    if (requestPage == AdminActivity2.this.limitPage) {
                                        initAdminCourseDate(list_newCourse);
                                    }
                                }
                            } else {
                                // A reply whose code is not SUCCESS shows its message, if any, and
                                // leaves the list unchanged.
                                if (!response_offline.getCode().equals("SUCCESS")) {
                                    if (response_offline.getMsg() != null) {
                                        ToastUtil.showToast(response_offline.getMsg());
                                    }
                                }
                            }
                        }
                        // Runs after any reply that gets this far, stale or not, so the spinners
                        // stop.
                        stopLoadMore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("AdminActivity2", "loadAdminCourseDate_onError=："+e.toString());
                        ToastUtil.showToast("请检查网络");
                        // Only a later page that is still current is rolled back, so the next
                        // load-more asks for it again; for example a failed page 2 sets limitPage
                        // back to 1, and page 1 itself is never decremented.
                        if (requestPage > 1 && requestPage == AdminActivity2.this.limitPage) {
                            AdminActivity2.this.limitPage--;
                        }
                        stopLoadMore();
                    }
                });
    }

    /**
     * Caches one row's views in the row's tag so recycled rows skip the findViewById calls.
     */
    public class ViewHolder {
        public ImageView iv_top;
        public TextView tv_title;
        public TextView tv_address;
    }

    /**
     * 适配器
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_course.size();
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
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.item_admin_lv, null);
                holder.iv_top = (ImageView) convertView.findViewById(R.id.iv_top);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //课程标题
            holder.tv_title.setText(list_course.get(position).getTitle());

            holder.tv_address.setText("地点："+list_course.get(position).getAddress());

            //课程封面图
            imageLoader.displayImage("https://www.portal.example/images/" + list_course.get(position).getTitlePic(),
                    holder.iv_top);
            //item单击
            convertView.setOnClickListener(new View.OnClickListener() {
                // The listener is set on every getView, so a recycled row opens the course now at
                // its position, passing its id as a string and its end state.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AdminOfflineDetailActivity.class);
                    intent.putExtra("offlineId", list_course.get(position).getOfflineId() + "");
                    intent.putExtra("endstate",list_course.get(position).getEndState());
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show it.
     */
    private long firstTime = 0;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册广播
        unregisterReceiver(exitReceiver);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the screen; for example presses at t and t+1500 finish
        // it, while presses at t and t+2500 only show the toast twice.
        long secondTime = System.currentTimeMillis();
        //如果两次按键时间间隔大于2秒，则不退出
        if(secondTime - firstTime > 2000){
            ToastUtil.showToast(getResources().getString(R.string.exit));
            firstTime = secondTime;
        } else {
            finish();
        }
    }
    /**
     *  接收退出的广播实现退出
     */
    class  ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any received broadcast finishes the activity without reading the intent.
            AdminActivity2.this.finish();

        }
    }
}
