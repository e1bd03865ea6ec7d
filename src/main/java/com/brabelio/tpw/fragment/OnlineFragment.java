/*
 * Builds a home list screen. onCreateView inflates an XListView, adds a header holding an image
 * carousel, a single-banner view and four category tiles, and starts six loads through
 * OnlineFragmentPresenter. The public initVpData, initVpData2, initVpData3, initHomeProjectDate
 * and addXlvData methods take loaded results and fill the header and list. stopRefresh counts
 * finished requests and hides the spinner once six have arrived. The carousel auto-advances
 * through InternalHandler and InternalRunnable posting to each other, while onPageScrolled slides
 * an indicator dot by the measured basicWidth; pull-to-refresh repeats the six loads and onDestroy
 * detaches the presenter and cancels pending handler work.
 */
package com.brabelio.tpw.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AllCategoryActivity;
import com.brabelio.tpw.activity.CourseListActivity;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity2;
import com.brabelio.tpw.adapter.OnlinePagerAdapter;
import com.brabelio.tpw.adapter.OnlineXlvAdapter;
import com.brabelio.tpw.bean.OnlineFragProjectBean;
import com.brabelio.tpw.bean.OnlineFragVpBean;
import com.brabelio.tpw.presenter.OnlineFragmentPresenter;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.util.OtherTools;
import com.brabelio.tpw.widget.MyViewPager;
import com.brabelio.tpw.widget.XListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineFragment extends BaseFragment implements XListView.IXListViewListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    public Context context;
    @Bind(R.id.xlistView_online)
    public XListView xlistViewOnline;
    @Bind(R.id.iv_onloading)
    public ImageView iv_onloading;
    //头部布局View
    public MyViewPager vpOnline;
    public LinearLayout ll_point_group;
    //展示VP数据的list
    public List<View> list_images = new ArrayList<View>();
    /**
     * Indicator dot that onPageScrolled slides across the row of grey dots in ll_point_group.
     */
    public View view_blue_point;
    //列表中间布局View
    private View line_below_vp;
    private LinearLayout ll_horizontal;
    /**
     * Header views found in onCreateView; the four tiles zuqiu, lanqiu, paiqiu and all map in that
     * order to list_project indices 0 to 3.
     */
    public RelativeLayout rl_one_vp, rl_zuqiu, rl_lanqiu, rl_paiqiu, rl_all, rl_point_group;
    public ImageView vpager_image, zuqiu_image, lanqiu_image, paiqiu_image, all_image;
    public TextView vpager_text, zuqiu_tv, lanqiu_tv, paiqiu_tv, all_tv;

    private OnlineXlvAdapter adapter;
    /**
     * Loaded list sections keyed by category; it is given to the adapter at construction and
     * passed again on each addXlvData call.
     */
    private Map<String, Object> results_map;
    //网络请求返回结果list，用来标记各个页面数据是否加载完成
    private List<String> network_list = new ArrayList<String>();

    //轮播点移动距离基本单位(像素值)
    public int basicWidth;

    private OnlineFragmentPresenter onlinePresenter;
    private ImageLoader imageLoader;
    /**
     * Project list from the last initHomeProjectDate call; onClick reads tile i's project id from
     * index i here.
     */
    private List<OnlineFragProjectBean.OnlineFragProjectResult> list_project;
    // 上一次滑动的偏移值
    private int lastValue;

    public OnlineFragment() {
        results_map = new HashMap<String, Object>();
        imageLoader = ImageLoaderManager.getInstance();
        list_project = new ArrayList<OnlineFragProjectBean.OnlineFragProjectResult>();
        // Holds the previous positionOffsetPixels that onPageScrolled acted on, starting at -1
        // before any scroll.
        lastValue = -1;
        // Created here, so onRefresh and initVpData can post to handler before any data has
        // arrived.
        handler = new InternalHandler();
    }

    /**
     * Runs both the carousel loop and the delayed refresh reload; all its pending work is cleared
     * in onDestroy and before each carousel restart in initVpData.
     */
    InternalHandler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before xlistViewOnline and iv_onloading are used below, since
        // it is what fills those two fields.
        View view = View.inflate(activity, R.layout.fragment_online, null);
        ButterKnife.bind(this, view);
        context = activity;

        //添加轮播控件
        View header_xlv = View.inflate(activity, R.layout.item_online_header, null);
        // The header is a separate layout, so its views are looked up on header_xlv rather than on
        // the fragment view.
        vpOnline = (MyViewPager) header_xlv.findViewById(R.id.vp_online);

        // Page scroll callbacks come back to this fragment, where onPageScrolled moves the
        // indicator dot.
        vpOnline.setOnPageChangeListener(this);
        rl_point_group = (RelativeLayout) header_xlv.findViewById(R.id.rl_point_group);
        ll_point_group = (LinearLayout) header_xlv.findViewById(R.id.ll_point_group);
        view_blue_point = header_xlv.findViewById(R.id.view_blue_point);

        rl_one_vp = (RelativeLayout) header_xlv.findViewById(R.id.rl_one_vp);
        vpager_image = (ImageView) header_xlv.findViewById(R.id.vpager_image);
        vpager_text = (TextView) header_xlv.findViewById(R.id.vpager_text);

        line_below_vp = header_xlv.findViewById(R.id.line_below_vp);
        ll_horizontal = (LinearLayout) header_xlv.findViewById(R.id.ll_horizontal);

        rl_zuqiu = (RelativeLayout) header_xlv.findViewById(R.id.rl_zuqiu);
        rl_lanqiu = (RelativeLayout) header_xlv.findViewById(R.id.rl_lanqiu);
        rl_paiqiu = (RelativeLayout) header_xlv.findViewById(R.id.rl_paiqiu);
        rl_all = (RelativeLayout) header_xlv.findViewById(R.id.rl_all);

        zuqiu_image = (ImageView) header_xlv.findViewById(R.id.zuqiu_image);
        lanqiu_image = (ImageView) header_xlv.findViewById(R.id.lanqiu_image);
        paiqiu_image = (ImageView) header_xlv.findViewById(R.id.paiqiu_image);
        all_image = (ImageView) header_xlv.findViewById(R.id.all_image);

        zuqiu_tv = (TextView) header_xlv.findViewById(R.id.zuqiu_tv);
        lanqiu_tv = (TextView) header_xlv.findViewById(R.id.lanqiu_tv);
        paiqiu_tv = (TextView) header_xlv.findViewById(R.id.paiqiu_tv);
        all_tv = (TextView) header_xlv.findViewById(R.id.all_tv);

        rl_zuqiu.setOnClickListener(this);
        rl_lanqiu.setOnClickListener(this);
        rl_paiqiu.setOnClickListener(this);
        rl_all.setOnClickListener(this);

        // The header is added before setAdapter below, because older ListView versions reject
        // addHeaderView once an adapter is set.
        xlistViewOnline.addHeaderView(header_xlv);

        xlistViewOnline.setXListViewListener(this);
        // Pull-to-load-more is off, so only pull-to-refresh reaches onRefresh.
        xlistViewOnline.setPullLoadEnable(false);
        xlistViewOnline.setPullRefreshEnable(true);
        adapter = new OnlineXlvAdapter(activity, results_map);
        xlistViewOnline.setAdapter(adapter);

        //设置ImageView加载数据等待动画
        iv_onloading.setVisibility(View.VISIBLE);
        // The spinner keeps running until stopRefresh has counted six finished requests.
        OtherTools.startLoadingAnimation(iv_onloading);

        //加载各项数据
        onlinePresenter = new OnlineFragmentPresenter();
        // attach comes before the loads so the presenter already holds this fragment when any of
        // them starts.
        onlinePresenter.attach(this);
        // Six loads start here; stopRefresh's count of 6 depends on this number, and onRefresh
        // repeats the same list, so adding or removing a load means changing all three places.
        onlinePresenter.loadVpDate();
        onlinePresenter.loadHomeProjectDate();
        onlinePresenter.loadLiveDate();
        onlinePresenter.loadCommendDate();
        onlinePresenter.loadVrDate();
        onlinePresenter.loadHotDate();

        return view;
    }

    //vp有多张图时初始化
    public void initVpData(final List<OnlineFragVpBean.Result> list) {
        vpOnline.setVisibility(View.VISIBLE);
        rl_point_group.setVisibility(View.VISIBLE);
        rl_one_vp.setVisibility(View.GONE);
        // Old dots and page views are cleared so a repeated call, as after a refresh, rebuilds
        // them instead of appending.
        ll_point_group.removeAllViews();
        list_images.clear();
        for (int i = 0; i < list.size(); i++) {
            //准备轮播图像
            View view_root = View.inflate(activity, R.layout.item_online_vp, null);
            list_images.add(view_root);

            //准备轮播点
            View view_point = new View(activity);
            view_point.setBackgroundResource(R.drawable.shape_black_circle);
            //dp转成px
            float scale = activity.getResources().getDisplayMetrics().density;
            // Converts 7 dp to pixels with rounding: at density 2.0, 7 * 2 + 0.5 = 14.5, truncated
            // to 14 px per dot side.
            int px_default = (int) (7.0f * scale + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px_default, px_default);
            // The 30 is in pixels; with 14 px dots the second dot's left edge sits at 14 + 30 = 44
            // px.
            if (i != 0) {
                //当前点不是第一个点的时候设置leftMargin
                params.leftMargin = 30;
            }
            view_point.setLayoutParams(params);
            ll_point_group.addView(view_point);
        }

        // Dot positions are known only after layout, so the spacing is read in a global layout
        // listener that runs once.
        view_blue_point.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so later layouts do not remeasure. With fewer
                // than two dots, basicWidth keeps its prior value (0 before the first
                // measurement); with dots at left 0 and 44 it becomes 44.
                view_blue_point.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                //防止图片多加载一层和adapter一样做空指针和角标越界异常处理
                if (ll_point_group == null || ll_point_group.getChildAt(1) == null) {
                    // ll集合里就一个点，即viewAdapter只添加了一个view；或者ViewPager的adapter还没有初始化成功
                } else {
                    // 两个相邻轮播点左边界之差即为每页移动的距离
                    basicWidth = ll_point_group.getChildAt(1).getLeft()
                            - ll_point_group.getChildAt(0).getLeft();
                }
            }
        });

        vpOnline.setAdapter(new OnlinePagerAdapter(activity, list, list_images, handler));
        if (handler == null) {
            handler = new InternalHandler();
            //发送定时消息，开启轮播图
            handler.postDelayed(new InternalRunnable(), 4000);
        } else {
            // Clearing pending callbacks keeps a repeated call from running two carousel loops at
            // once, and it also drops a reload that onRefresh has posted but not yet run. The
            // first advance comes after 4000 ms, then InternalHandler repeats every 3000 ms.
            handler.removeCallbacksAndMessages(null);
            //发送定时消息，开启轮播图
            handler.postDelayed(new InternalRunnable(), 4000);
        }
    }

    //vp只有一张图的时候
    public void initVpData2(final List<OnlineFragVpBean.Result> list) {
        // Requires a non-empty list; only the first entry is shown, as a static banner in place of
        // the pager and dots.
        vpOnline.setVisibility(View.GONE);
        rl_point_group.setVisibility(View.GONE);
        rl_one_vp.setVisibility(View.VISIBLE);
        vpager_text.setText(list.get(0).getTitle());
        // The entry's image path is appended to a fixed base address before loading.
        imageLoader.displayImage("http://images.example/" + list.get(0).getTitleImage(), vpager_image);

        //添加点击事件，点击后跳转到详情页面
        vpager_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the online detail and type 2 the offline detail with its end state,
                // both with the id turned into a string; type 3 opens a web page by link URL, and
                // any other type does nothing.
                if (list.get(0).getType() == 1) {
                    Intent intent = new Intent(context, OnlineDetailActivity.class);
                    intent.putExtra("onlineId","" + list.get(0).getLineId());
                    context.startActivity(intent);
                } else if (list.get(0).getType() == 2) {
                    Intent intent = new Intent(context, OfflineDetailActivity.class);
                    intent.putExtra("offlineId","" + list.get(0).getLineId());
                    intent.putExtra("endstate",list.get(0).getEndstate());
                    context.startActivity(intent);
                } else if (list.get(0).getType() == 3) {
                    Intent intent = new Intent(context, OnlineHtmlDetailActivity2.class);
                    intent.putExtra("url",""+list.get(0).getLinkUrl());
                    context.startActivity(intent);
                }
            }
        });
    }

    //vp没有数据的时候
    public void initVpData3() {
        // Hides the pager, the dots and the single banner together.
        vpOnline.setVisibility(View.GONE);
        rl_point_group.setVisibility(View.GONE);
        rl_one_vp.setVisibility(View.GONE);
    }

    public void initHomeProjectDate(List<OnlineFragProjectBean.OnlineFragProjectResult> list) {
        // list_project is replaced rather than merged, so onClick's indices match the tiles set
        // here.
        list_project.clear();
        list_project.addAll(list);
        line_below_vp.setVisibility(View.VISIBLE);
        ll_horizontal.setVisibility(View.VISIBLE);

        // Tiles fill in order, so n items set the first min(n, 4) tiles. Entries past the fourth
        // stay in list_project but are not shown, tiles beyond n keep their earlier text and
        // image, and an empty list only shows the divider and row.
        if (list.size() == 1) {
            zuqiu_tv.setText(list.get(0).getProjectName());
            imageLoader.displayImage("http://images.example/" + list.get(0).getProjectImg(), zuqiu_image);
        } else if (list.size() == 2) {
            zuqiu_tv.setText(list.get(0).getProjectName());
            lanqiu_tv.setText(list.get(1).getProjectName());
            imageLoader.displayImage("http://images.example/" + list.get(0).getProjectImg(), zuqiu_image);
            imageLoader.displayImage("http://images.example/" + list.get(1).getProjectImg(), lanqiu_image);
        } else if (list.size() == 3) {
            zuqiu_tv.setText(list.get(0).getProjectName());
            lanqiu_tv.setText(list.get(1).getProjectName());
            paiqiu_tv.setText(list.get(2).getProjectName());
            imageLoader.displayImage("http://images.example/" + list.get(0).getProjectImg(), zuqiu_image);
            imageLoader.displayImage("http://images.example/" + list.get(1).getProjectImg(), lanqiu_image);
            imageLoader.displayImage("http://images.example/" + list.get(2).getProjectImg(), paiqiu_image);
        } else if (list.size() >= 4) {
            zuqiu_tv.setText(list.get(0).getProjectName());
            lanqiu_tv.setText(list.get(1).getProjectName());
            paiqiu_tv.setText(list.get(2).getProjectName());
            all_tv.setText(list.get(3).getProjectName());
            imageLoader.displayImage("http://images.example/" + list.get(0).getProjectImg(), zuqiu_image);
            imageLoader.displayImage("http://images.example/" + list.get(1).getProjectImg(), lanqiu_image);
            imageLoader.displayImage("http://images.example/" + list.get(2).getProjectImg(), paiqiu_image);
            imageLoader.displayImage("http://images.example/" + list.get(3).getProjectImg(), all_image);
        }
    }

    public void addXlvData(String category, Object object) {
        // A repeated category replaces its earlier value, and the whole map goes to the adapter on
        // each call.
        results_map.put(category, object);
        adapter.setList(results_map);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    //页面销毁时调用
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if onCreateView never ran.
        if (onlinePresenter != null) {
            //释放资源
            onlinePresenter.dettach();
        }
        // Removing every callback stops the carousel loop and any pending refresh reload so
        // neither runs after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    //刷新调用
    @Override
    public void onRefresh() {
        // Reloads after a 1500 ms delay on handler: the spinner returns and the six loads repeat,
        // ending again through stopRefresh.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新启动动画
                iv_onloading.setVisibility(View.VISIBLE);
                OtherTools.startLoadingAnimation(iv_onloading);
                //重新加载数据
                onlinePresenter.loadVpDate();
                onlinePresenter.loadHomeProjectDate();
                onlinePresenter.loadLiveDate();
                onlinePresenter.loadCommendDate();
                onlinePresenter.loadVrDate();
                onlinePresenter.loadHotDate();
            }
        }, 1500);
    }

    //加载更多调用
    @Override
    public void onLoadMore() {
        // Pull-load is disabled in onCreateView, so this only resets both list indicators if it is
        // reached.
        xlistViewOnline.stopLoadMore();
        xlistViewOnline.stopRefresh();
    }

    //网络请求返回结果后调用的方法
    public void stopRefresh(String string) {
        // Each finished request adds one entry, and duplicate strings count separately. At six
        // entries, matching the six loads, the spinner and list indicators stop and the counter is
        // cleared for the next round.
        network_list.add(string);
        if (network_list.size() == 6) {
            Log.e("OnlineFragment", "stopRefresh_network_list.size() == 5");
            iv_onloading.clearAnimation();
            iv_onloading.setVisibility(View.GONE);
            network_list.clear();
            //停止刷新和加载更多动画
            xlistViewOnline.stopLoadMore();
            xlistViewOnline.stopRefresh();
        } else {
            Log.e("OnlineFragment", "stopRefresh_network_list.size() != 5==：:" + network_list.size());
        }
    }

    //vp轮播图可以用到的方法
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // 滑动滑动到原点会出现bug
        if (list_images.size() > 0) {
            // position can exceed the image count, so it is taken modulo the size. On the last
            // image, an offset larger than the last one handled leaves the dot where it is, so it
            // does not slide past the last dot.
            if ((position % list_images.size() == list_images.size() - 1)
                    && lastValue < positionOffsetPixels) {
            } else {
                // With 3 images and basicWidth 44, position 4 at offset 0.5 gives 44 * (4 % 3 +
                // 0.5) = 66 px.
                int leftMargin = (int) (basicWidth * (position
                        % list_images.size() + positionOffset));

                // The cast needs view_blue_point's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view_blue_point.getLayoutParams();

                lp.leftMargin = leftMargin;
                view_blue_point.setLayoutParams(lp);
                // lastValue changes only when the dot actually moves.
                lastValue = positionOffsetPixels;
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each message 0 advances the pager one item and schedules InternalRunnable again after 3000
     * ms, so the two classes form a loop that lasts until handler's callbacks are removed; other
     * message codes do nothing.
     */
    class InternalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int currentItem = vpOnline.getCurrentItem();
                    currentItem++;
                    vpOnline.setCurrentItem(currentItem);
                    //发送延迟消息
                    handler.postDelayed(new InternalRunnable(), 3000);
                    break;
            }
        }
    }

    /**
     * Sends message 0 instead of changing the page itself, so every advance goes through
     * handleMessage.
     */
    class InternalRunnable implements Runnable {
        @Override
        public void run() {
            //发送消息
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tile opens the all-category screen when its label reads 全部. Otherwise it opens the
        // course list for the matching list_project index, with the project id as a string, but
        // only if that index exists, so taps before the data loads do nothing.
        switch (v.getId()) {
            case R.id.rl_zuqiu:
                if (zuqiu_tv.getText().equals("全部")) {
                    Intent intent_zuqiu = new Intent(activity, AllCategoryActivity.class);
                    activity.startActivity(intent_zuqiu);
                } else if (list_project.size() > 0) {
                    Intent intent_zuqiu = new Intent(activity, CourseListActivity.class);
                    intent_zuqiu.putExtra("projectId",""+list_project.get(0).getProjectId());
                    activity.startActivity(intent_zuqiu);
                }
                break;
            case R.id.rl_lanqiu:
                if (lanqiu_tv.getText().equals("全部")) {
                    Intent intent_lanqiu = new Intent(activity, AllCategoryActivity.class);
                    activity.startActivity(intent_lanqiu);
                } else if (list_project.size() > 1) {
                    Intent intent_lanqiu = new Intent(activity, CourseListActivity.class);
                    intent_lanqiu.putExtra("projectId",""+list_project.get(1).getProjectId());
                    activity.startActivity(intent_lanqiu);
                }
                break;
            case R.id.rl_paiqiu:
                if (paiqiu_tv.getText().equals("全部")) {
                    Intent intent_paiqiu = new Intent(activity, AllCategoryActivity.class);
                    activity.startActivity(intent_paiqiu);
                } else if (list_project.size() > 2) {
                    Intent intent_paiqiu = new Intent(activity, CourseListActivity.class);
                    intent_paiqiu.putExtra("projectId",""+list_project.get(2).getProjectId());
                    activity.startActivity(intent_paiqiu);
                }
                break;
            case R.id.rl_all:
                if (all_tv.getText().equals("全部")) {
                    Intent intent_all = new Intent(activity, AllCategoryActivity.class);
                    activity.startActivity(intent_all);
                } else if (list_project.size() > 3) {
                    Intent intent_all = new Intent(activity, CourseListActivity.class);
                    intent_all.putExtra("projectId",""+list_project.get(3).getProjectId());
                    activity.startActivity(intent_all);
                }
                break;
            default:
                break;
        }
    }

}
