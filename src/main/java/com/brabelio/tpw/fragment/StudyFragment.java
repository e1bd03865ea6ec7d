/*
 * Home screen fragment that shows an auto-scrolling banner of offline projects above three tabbed
 * pages of learning targets, each tab showing finished/joined counts, plus a manage mode for
 * selecting and deleting items. Views are bound in onCreateView; onViewCreated then sets up the
 * title bar and starts two HTTP requests: slideShow fills the banner pager vp1, and getData fills
 * the tab pager vp through bindData. The child pages are driven only through EventBus posts chosen
 * by vp's current index (0 offline training, 1 online course, 2 live), and they report their
 * selection back through StudyFragmentSelectState. A Handler advances the banner every 2000 ms,
 * while touch and drag callbacks pause and resume it.
 */
package com.brabelio.tpw.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.CheckinQRCodeActivity;
import com.brabelio.tpw.activity.MainActivity;
import com.brabelio.tpw.activity.MyMessageActivity;
import com.brabelio.tpw.activity.RegistInformationActivity;
import com.brabelio.tpw.adapter.StudyFragmentAdapter;
import com.brabelio.tpw.bean.GetLearnTargetBean;
import com.brabelio.tpw.bean.GetOfflineProjectBean;
import com.brabelio.tpw.event.Event;
import com.brabelio.tpw.util.GMZSharedPreference;
import com.brabelio.tpw.util.ToastUtil;
import com.brabelio.tpw.widget.NoScrollViewPager;
import com.brabelio.tpw.widget.RatioImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页
public class StudyFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab_title)
    TabLayout tabTitle;
    @Bind(R.id.vp)
    NoScrollViewPager vp;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.ll_manage)
    LinearLayout llManage;

    /**
     * Created anew by each bindData call; refreshData reads its page count to know how many tabs
     * to update, and it stays null until the first bindData runs.
     */
    private StudyFragmentAdapter studyFragmentAdapter;
    /**
     * Set back to false whenever the user leaves a tab, so the manage bar never stays open across
     * pages.
     */
    private boolean isManager; //是否是管理模式
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv)
    RatioImageView iv;
    @Bind(R.id.tv)
    TextView tv;

    /**
     * Latest learning-target result. Every getLearnTarget response overwrites it, and the adapter,
     * the tab counters and the StudyFragmentFragment event all read it.
     */
    private GetLearnTargetBean.ResultEntity result;
    @Bind(R.id.fl_empty)
    FrameLayout flEmpty;
    private int uid;
    /**
     * Both values are sent as query parameters; limitPage 1 with limitNum Integer.MAX_VALUE asks
     * for the whole list in a single page.
     */
    private int limitPage;
    private int limitNum;
    private Boolean isChooseAll = false; //是否全选
    /**
     * Tab labels, indexed by tab position 0 to 2 in bindData.
     */
    private String[] titles;
    @Bind(R.id.vp1)
    ViewPager vp1;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    /**
     * Becomes true once the banner has been filled with a non-empty list, which stops slideShow
     * from fetching again.
     */
    private boolean ifNoSlide = false;
    /**
     * True while the user drags the banner. It tells the touch-cancel branch not to restart
     * auto-scroll, because the idle scroll state that ends the drag restarts it instead.
     */
    private boolean isMyTouch = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent; activity comes from BaseFragment. Binding must happen here,
        // before onViewCreated touches any bound field.
        final View view = View.inflate(activity, R.layout.fragment_study, null);
        ButterKnife.bind(this, view);
        System.out.println("studyfragmentonCreateView");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty overlay stays visible until bindData finishes and hides it, so a failed or
        // null response leaves it showing.
        flEmpty.setVisibility(View.VISIBLE);
        isManager = false;
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("首页");
        tvLeft.setText("管理");
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.sao1);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        iv.setRatio((float) 4);
        titles = new String[]{"线下培训", "在线课程", "在线直播"};
        // uid is read once here. onResume reuses this value, while refreshData reads it again so
        // that a changed user is picked up.
        uid = GMZSharedPreference.getUserId(activity);
        limitPage = 1;
        limitNum = Integer.MAX_VALUE;

        System.out.println("studyfragmentonViewCreated");
        // The two requests run independently; neither waits for the other or uses its result.
        slideShow();
        getData();
    }

    private void slideShow() {
        // The banner is fetched only while ifNoSlide is false. It becomes true once a non-empty
        // list has been shown, so later calls skip the request until refreshData or onDestroyView
        // clears it.
        if (!ifNoSlide) {
            vp1.setVisibility(View.GONE);
            // Hidden until a non-empty list arrives, so an empty or failed response leaves no
            // blank banner space.
            OkGo.get("http://app.example/offline/getOfflineProject")
                    .tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                  System.out.println("onSuccess");

                        // Parse errors, and a null body that makes getResult throw, fall into the
                        // catch below and leave the banner hidden.
                        final GetOfflineProjectBean offlineProjectBean = new Gson().fromJson(s, GetOfflineProjectBean.class);
                        final List<GetOfflineProjectBean.ResultEntity> result = offlineProjectBean.getResult();

                        if (result != null && result.size() > 0) {
                            ifNoSlide = true;
                            vp1.setVisibility(View.VISIBLE);
                            DisplayMetrics ds = getResources().getDisplayMetrics();
                            // The banner height is half the screen width, giving a 2:1 box; for
                            // example, a width of 1080 px gives a height of 540 px.
                            int height = ds.widthPixels / 2;
                            ViewGroup.LayoutParams layoutParams = vp1.getLayoutParams();
                            layoutParams.height = height;
                            vp1.setLayoutParams(layoutParams);

                            vp1.setAdapter(new PagerAdapter() {
                                @Override
                                public int getCount() {
                                    // With two or more items the page count is Integer.MAX_VALUE,
                                    // so the user can keep swiping in either direction. With one
                                    // item the count is 1 and nothing loops.
                                    return result.size() > 1 ? Integer.MAX_VALUE : result.size();
                                }

                                @Override
                                public boolean isViewFromObject(View view, Object object) {
                                    return view == object;
                                }

                                @Override
                                public Object instantiateItem(ViewGroup container, final int position) {
                                    ImageView imageView = new ImageView(activity);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // Maps the virtual page back to a real item. For example, with
                                    // 3 items, page 1073741825 becomes index 2.
                                    final int myPosition = position % result.size();
                                    System.out.println("http://app.example/" + result.get(myPosition).getTitleImage());
                                    Glide.with(activity).load("https://www.app.example/images/" + result.get(myPosition).getTitleImage()).placeholder(R.mipmap.icon_zhanwei).into(imageView);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(activity, RegistInformationActivity.class);
                                            // Type 1 adds no extras besides projectId. Type 3
                                            // passes the web URL with type "3". Any other type
                                            // passes the URL with its own number as text.
                                            if (result.get(myPosition).getType() == 1) {


                                            } else if (result.get(myPosition).getType() == 3) {
                                        System.out.println(result.get(myPosition).getType());

                                                intent.putExtra("webUrl", result.get(myPosition).getWebUrl());
                                                intent.putExtra("type", "3");

                                            } else {
                                        System.out.println(result.get(myPosition).getType());

                                                intent.putExtra("webUrl", result.get(myPosition).getWebUrl());
                                                intent.putExtra("type", result.get(myPosition).getType() + "");
                                            }
                                            // projectId is added for every type, after the
                                            // branch-specific extras.
                                            intent.putExtra("projectId", result.get(myPosition).getOfflineProjectId());
                                            startActivity(intent);

                                        }
                                    });
                                    // The touch handler is only attached when the adapter loops,
                                    // because a single page never auto-scrolls.
                                    if (getCount() > 1) {
                                        imageView.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                                switch (motionEvent.getAction()) {
                                                    // Finger down drops the pending advance, so the
                                                    // banner does not move under the finger.
                                                    case MotionEvent.ACTION_DOWN:
                                                        handler.removeCallbacksAndMessages(null);
                                                        System.out.println("down");
                                                        break;
                                                    // A tap or release restarts the 2000 ms countdown
                                                    // from zero rather than keeping the old schedule.
                                                    case MotionEvent.ACTION_UP:
                                                        handler.removeCallbacksAndMessages(null);
                                                        handler.sendEmptyMessageDelayed(0, 2000);
                                                        System.out.println("up");
                                                        break;
                                                    // Cancel arrives when the pager takes over the
                                                    // gesture for a drag. If that drag is tracked by
                                                    // isMyTouch, the idle state restarts the timer
                                                    // instead, so only one restart is queued.
                                                    case MotionEvent.ACTION_CANCEL:
                                                        handler.removeCallbacksAndMessages(null);
                                                        if (!isMyTouch) {
                                                            handler.sendEmptyMessageDelayed(0, 2000);
                                                        }
                                                        System.out.println("cancel");

                                                        break;
                                                }
                                                // Returning false leaves the event to the click
                                                // listener and the pager, so taps and swipes still
                                                // work.
                                                return false;
                                            }
                                        });
                                    }

                                    container.addView(imageView);
                                    return imageView;
                                }

                                @Override
                                public void destroyItem(ViewGroup container, int position, Object object) {
                                    // Each page is a plain ImageView created for its position, so
                                    // it is removed here rather than reused.
                                    container.removeView((View) object);
                                }
                            });
                            if (result.size() > 1) {

                                vp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {

                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        //滑动完毕
                                        if (state == 0) {
                                            if (isMyTouch) {
                                                handler.sendEmptyMessageDelayed(0, 2000);
                                                System.out.println("idle");
                                                isMyTouch = false;
                                            }
                                        } else if (state == 1) {
                                            handler.removeCallbacksAndMessages(null);
                                            System.out.println("dragging");
                                            isMyTouch = true;
                                        }
                                    }
                                });
                                // Starts in the middle of the Integer.MAX_VALUE range (2147483647
                                // / 2 = 1073741823), which leaves room to swipe both ways. With 3
                                // items this index maps to item 0; with 2 items it maps to item 1.
                                vp1.setCurrentItem(1073741823);
                                // Clears messages left by an earlier banner before starting a
                                // single 2000 ms chain.
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessageDelayed(0, 2000);


                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);

                    System.out.println("onError");


                }
            });

        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 0 moves the banner
     * one page forward and queues the next one, forming a chain that runs until
     * removeCallbacksAndMessages(null) is called by a touch, a drag or onDestroyView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    vp1.setCurrentItem(vp1.getCurrentItem() + 1);
                    handler.sendEmptyMessageDelayed(0, 2000);
                    break;

            }
        }
    };

    /**
     * Fetches the learning targets for the current uid and builds the tab pager from them. A null
     * result or a parse failure leaves the empty overlay visible.
     */
    private void getData() {
        System.out.println("studyfragmentgetData");
        flEmpty.setVisibility(View.VISIBLE);
        OkGo.get("http://app.example/user/getLearnTarget")
                .tag("studyfragment")
                .params("uid", uid)
                .params("limitPage", limitPage)
                .params("limitNum", limitNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {


                            final GetLearnTargetBean getLearnTargetBean = new Gson().fromJson(s, GetLearnTargetBean.class);
                            result = getLearnTargetBean.getResult();
                            if (result != null) {


                                bindData();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    private void bindData() {
        studyFragmentAdapter = new StudyFragmentAdapter(getChildFragmentManager(), result);
        // With three pages, a limit of 3 keeps every page alive while switching tabs.
        vp.setOffscreenPageLimit(3);//防止销毁
        vp.setAdapter(studyFragmentAdapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below can fetch each
        // tab by index.
        tabTitle.setupWithViewPager(vp);
        for (int i = 0; i < studyFragmentAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabTitle.getTabAt(i);
            // Each tab gets the tab_item layout: tv1 shows the title, tv2 the counts, and view the
            // underline.
            tab.setCustomView(R.layout.tab_item);
            TextView tv1 = (TextView) tab.getCustomView().findViewById(R.id.tv1);
            TextView tv2 = (TextView) tab.getCustomView().findViewById(R.id.tv2);

            View view = tab.getCustomView().findViewById(R.id.view);
            // Only the first tab starts highlighted, which matches vp.setCurrentItem(0) below.
            if (i == 0) {
                tv1.setSelected(true);
                tv2.setSelected(true);
                view.setVisibility(View.VISIBLE);

            }
            tv1.setText(titles[i]);

            // Tab 0 takes the offline counts, tab 1 the online course counts, and any later index
            // the live counts.
            int joinCount = 0;
            int finishCount = 0;
            if (i == 0) {
                joinCount = result.getJoinOffineCount();
                finishCount = result.getFinishCount();
            } else if (i == 1) {

                joinCount = result.getJoinOnlineCount();
                finishCount = result.getFinishOnlineCount();
            } else {

                joinCount = result.getJoinLiveListCount();
                finishCount = result.getFinishLiveCount();
            }
            // Shows finished over joined; for example, 2 finished of 5 joined displays "(2/5)".
            tv2.setText("(" + finishCount + "/" + joinCount + ")");


        }
        // This listener does the highlighting and page switching itself, using the same three
        // custom-view parts set up above.
        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {


                    tab.getCustomView().findViewById(R.id.tv1).setSelected(true);
                    tab.getCustomView().findViewById(R.id.tv2).setSelected(true);
                    tab.getCustomView().findViewById(R.id.view).setVisibility(View.VISIBLE);
                    // Keeps vp in step with the selected tab. Exceptions from a missing custom
                    // view are swallowed, so the page then may not switch.
                    vp.setCurrentItem(tab.getPosition());
                } catch (Exception e) {
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tv1).setSelected(false);
                tab.getCustomView().findViewById(R.id.tv2).setSelected(false);
                tab.getCustomView().findViewById(R.id.view).setVisibility(View.INVISIBLE);
                // Leaving a tab turns manage mode off on that tab's page and resets the bottom bar
                // and the manage controls. A newly selected page therefore always starts outside
                // manage mode.
                switch (tab.getPosition()) {
                    case 0:
                        EventBus.getDefault().post(new Event.StudyOfflineTrainFragmentSetManagerEvent(false));

                        break;
                    case 1:
                        EventBus.getDefault().post(new Event.StudyOnlineSubjectFragmentSetManagerEvent(false));

                        break;
                    case 2:
                        EventBus.getDefault().post(new Event.StudyOnlineLiveFragmentSetManagerEvent(false));

                        break;
                }


                isManager = false;
                ((MainActivity) activity).getRgTab().setVisibility(View.VISIBLE);
                llManage.setVisibility(View.GONE);
                tvLeft.setText("管理");

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Moves to the first page and wires the manage and message buttons only after the tabs
        // exist, since their handlers read vp's current page.
        vp.setCurrentItem(0);
        tvAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        // Hidden only after the tabs are fully set up.
        flEmpty.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // Flips the label between select all and select none, then tells only the page
                // currently shown to toggle its selection.
                isChooseAll = !isChooseAll;
                if (isChooseAll) {
                    tvAll.setText("全不选");
                } else {
                    tvAll.setText("全选");
                }
                switch (vp.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new Event.StudyOfflineTrainFragmentSelectAllEvent());
                        break;
                    case 1:
                        EventBus.getDefault().post(new Event.StudyOnlineSubjectFragmentSelectAllEvent());

                        break;
                    case 2:
                        EventBus.getDefault().post(new Event.StudyOnlineLiveFragmentSelectAllEvent());

                        break;
                }
                break;
            case R.id.tv_left:
                // Selection is reset to none first. Entering manage mode hides the main bottom tab
                // bar and shows the select/delete bar; leaving reverses this.
                tvAll.setText("全选");
                isChooseAll = false;
                isManager = !isManager;
                if (!isManager) {

                    ((MainActivity) activity).getRgTab().setVisibility(View.VISIBLE);
                    llManage.setVisibility(View.GONE);
                    tvLeft.setText("管理");

                } else {
                    llManage.setVisibility(View.VISIBLE);
                    ((MainActivity) activity).getRgTab().setVisibility(View.GONE);
                    tvLeft.setText("取消");
                    tvAll.setText("全选");

                }
                // The page index decides which child receives the event: 0 offline training, 1
                // online course, 2 live. Any other index posts nothing.
                switch (vp.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new Event.StudyOfflineTrainFragmentSetManagerEvent(isManager));
                        break;
                    case 1:
                        EventBus.getDefault().post(new Event.StudyOnlineSubjectFragmentSetManagerEvent(isManager));
                        break;
                    case 2:
                        EventBus.getDefault().post(new Event.StudyOnlineLiveFragmentSetManagerEvent(isManager));
                        break;
                }
                break;
            case R.id.iv_right:
                // Scanning needs the camera, so this either opens the scanner or asks for the
                // permission.
                getPermission();
                break;
            case R.id.iv_left:
                Intent intent = new Intent(activity, MyMessageActivity.class);

                startActivity(intent);
                break;
            case R.id.tv_delete:
                // Delete applies only to the page currently shown; that child decides what is
                // selected.
                switch (vp.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new Event.StudyOfflineTrainFragmentDeleteAllEvent());
                        break;
                    case 1:
                        EventBus.getDefault().post(new Event.StudyOnlineSubjectFragmentDeleteAllEvent());
                        break;
                    case 2:
                        EventBus.getDefault().post(new Event.StudyOnlineLiveFragmentDeleteAllEvent());
                        break;
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, which is longer than the views live, so
        // subscribers may run while the bound fields are null.
        EventBus.getDefault().register(this);
        System.out.println("studyfragmentonCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.out.println("studyfragmentonDestroy");
    }

    /**
     * Reloads the user id and learning targets, clears the selection and lets the banner be
     * fetched again, but does not call slideShow itself. On success it only rewrites the tab
     * counts and hands the new result to the child pages through StudyFragmentFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event.StudyFragmentRefreshEvent event) { //接收到事件刷新数据

        try {


            tvAll.setText("全选");
            isChooseAll = false;
            System.out.println("studyfragmentrefreshData");
            flEmpty.setVisibility(View.VISIBLE);
            System.out.println("studyfragmentrefreshData");
            ifNoSlide = false;
            System.out.println("studyfragmentrefreshData000");
            uid = GMZSharedPreference.getUserId(activity);
            OkGo.get("http://app.example/user/getLearnTarget")
                    .tag("studyfragment")
                    .params("uid", uid)
                    .params("limitPage", limitPage)
                    .params("limitNum", limitNum)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // tabTitle is null after onDestroyView unbinds the views, so a
                            // response arriving then is dropped.
                            if (tabTitle == null) {
                                return;
                            }
                            try {


                                final GetLearnTargetBean getLearnTargetBean = new Gson().fromJson(s, GetLearnTargetBean.class);
                                result = getLearnTargetBean.getResult();
                                if (result != null) {

                                    // If bindData has not run yet, studyFragmentAdapter is null
                                    // and this throws. The catch below then builds the tabs with
                                    // bindData from the result already stored.
                                    for (int i = 0; i < studyFragmentAdapter.getCount(); i++) {
                                        TabLayout.Tab tab = tabTitle.getTabAt(i);
                                        TextView tv2 = (TextView) tab.getCustomView().findViewById(R.id.tv2);
                                        int joinCount = 0;
                                        int finishCount = 0;
                                        if (i == 0) {
                                            joinCount = result.getJoinOffineCount();
                                            finishCount = result.getFinishCount();
                                        } else if (i == 1) {
                                            joinCount = result.getJoinOnlineCount();
                                            finishCount = result.getFinishOnlineCount();
                                        } else {
                                            joinCount = result.getJoinLiveListCount();
                                            finishCount = result.getFinishLiveCount();
                                        }
                                        tv2.setText("(" + finishCount + "/" + joinCount + ")");
                                    }
                                    EventBus.getDefault().post(new Event.StudyFragmentFragment(result));
                                    flEmpty.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                System.out.println("studyfragmenterror");


                                bindData();
                            }
                        }


                    });

        } catch (Exception e) {
            // Catches failures from touching tvAll or flEmpty when the event arrives while the
            // views are unbound.
            e.printStackTrace();

        }
    }

    //接收到全选状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTvAllState(Event.StudyFragmentSelectState event) {
        // Keeps the toggle in step with the child page, so the next tv_all click flips from the
        // state that the page reported.
        isChooseAll = event.isSelectedAll;
        if (event.isSelectedAll) {
            tvAll.setText("全不选");
        } else {
            tvAll.setText("全选");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking; onPause ends it with the matching name.
        MobclickAgent.onPageStart("StudyFragment"); //统计页面
        System.out.println("studyfragmentonResume");
        // Each resume fetches again and calls bindData with a fresh adapter, which reloads the tab
        // pages and counts.
        OkGo.get("http://app.example/user/getLearnTarget")
                .tag("studyfragment")
                .params("uid", uid)
                .params("limitPage", limitPage)
                .params("limitNum", limitNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {


                            final GetLearnTargetBean getLearnTargetBean = new Gson().fromJson(s, GetLearnTargetBean.class);
                            result = getLearnTargetBean.getResult();
                            if (result != null) {

                                bindData();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StudyFragment");
        System.out.println("studyfragmentonPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the auto-scroll chain before the views go away, and clears ifNoSlide so the banner
        // is fetched again when the view is recreated.
        handler.removeCallbacksAndMessages(null);
        ifNoSlide = false;
        System.out.println("studyfragmentonDestroyView");
        // Nulls every bound field; any code reached after this must not touch them.
        ButterKnife.unbind(this);
    }

    /**
     * Opens the QR check-in scanner if the camera is already granted. Otherwise, on API 23 and
     * above, it asks with request code 1, which must match the check in
     * onRequestPermissionsResult; below 23 it only shows a toast.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
    /*如果返回值为PackageManager.PERMISSION_GRANTED则表示你已获得了这个权限，
    *如果是PackageManager.PERMISSION_DENIED则表示你没有这个权限。

   第二个参数是需要申请的权限。*/

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //大于等于23情况下
                this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);

            } else {
                //小于23
                ToastUtil.showToast("相机权限未授予，扫描二维码功能无法使用");
            }

        } else {
            Intent intent_code = new Intent(activity, CheckinQRCodeActivity.class);
            startActivity(intent_code);
        }
    }

    /**
     * @param requestCode  requestCode即我们请求权限时传入的请求码，用于区别是哪一次申请的权限。
     * @param permissions  我们申请的权限的数组
     * @param grantResults 申请的结果的数组，里面包含了每个权限的申请结果。
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request started in getPermission uses code 1; other codes are ignored
        // here.
        if (requestCode == 1) {
            // 请求被取消时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent_code = new Intent(activity, CheckinQRCodeActivity.class);
                startActivity(intent_code);


            } else {
                ToastUtil.showToast("相机权限未授予，扫描二维码功能无法使用");
            }
        }
    }
}
