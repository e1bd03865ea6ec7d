/*
 * Turns a map of up to four category beans into one list row per category that has courses.
 * setList recomputes sections, the category numbers that have at least one course. getView uses
 * sections to pick the title and builds that category's course rows through getRows, which
 * flattens every bean type into the same four-string shape. setList must be called whenever the
 * map changes, because getCount relies on the sections it computes.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LiveListActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.VrListActivity;
import com.brabelio.tpw.bean.OnlineFragCommendBean;
import com.brabelio.tpw.bean.OnlineFragHotBean;
import com.brabelio.tpw.bean.OnlineFragLiveBean;
import com.brabelio.tpw.bean.OnlineFragVrBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.utovr.PlayerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 在线首页列表：一行一个栏目（直播、推荐、VR、热门，按此顺序，没有数据的栏目不显示）。
 * 栏目标题 "更多"：直播 → LiveListActivity，VR → VrListActivity；
 * 课程行：直播 → LiveListActivity，推荐/热门 → OnlineDetailActivity，VR → VR详情（utovr.PlayerActivity）。
 */
public class OnlineXlvAdapter extends BaseAdapter {

    /**
     * Map keys in display order. Index i here and in TITLES is the category number stored in
     * sections; getView treats 0 (live) and 2 (VR) specially.
     */
    private static final String[] CATEGORIES = {"live", "commend", "vr", "hot"};
    private static final String[] TITLES = {"直播课程", "推荐课程", "VR课程", "热门课程"};

    private Activity activity;
    /**
     * map must not be null. A key that is missing or holds an unexpected type just gives that
     * category no rows.
     */
    private Map<String, Object> map;
    //有数据的栏目，按显示顺序
    private List<Integer> sections = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    public OnlineXlvAdapter(Activity activity, Map<String, Object> map) {
        this.activity = activity;
        setList(map);
    }

    /**
     * Example: if live and hot have results but commend and vr are empty, sections becomes [0, 3]
     * and getCount returns 2.
     */
    public void setList(Map<String, Object> map) {
        this.map = map;
        sections.clear();
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (getRows(i).size() > 0) {
                sections.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 一个栏目的课程行：{名称, 图片, 人数, 课程ID}
     */
    private List<String[]> getRows(int category) {
        List<String[]> rows = new ArrayList<>();
        // The bean's type, not the key, chooses the branch. A null result list or any other type
        // returns an empty list, which hides the category.
        Object bean = map.get(CATEGORIES[category]);
        if (bean instanceof OnlineFragLiveBean && ((OnlineFragLiveBean) bean).getResult() != null) {
            for (OnlineFragLiveBean.OnlineFragLiveResult r : ((OnlineFragLiveBean) bean).getResult()) {
                // Live rows show the join count and carry liveId. The other three kinds show the
                // study count and carry onlineId.
                rows.add(new String[]{r.getName(), r.getTitleimage(), r.getJoinCount() + "人报名", r.getLiveId() + ""});
            }
        } else if (bean instanceof OnlineFragCommendBean && ((OnlineFragCommendBean) bean).getResult() != null) {
            for (OnlineFragCommendBean.OnlineFragCommendResult r : ((OnlineFragCommendBean) bean).getResult()) {
                rows.add(new String[]{r.getTiltle(), r.getTitleImage(), r.getCount() + "人学习", r.getOnlineId() + ""});
            }
        } else if (bean instanceof OnlineFragVrBean && ((OnlineFragVrBean) bean).getResult() != null) {
            for (OnlineFragVrBean.OnlineFragVrResult r : ((OnlineFragVrBean) bean).getResult()) {
                rows.add(new String[]{r.getTiltle(), r.getTitleImage(), r.getCount() + "人学习", r.getOnlineId() + ""});
            }
        } else if (bean instanceof OnlineFragHotBean && ((OnlineFragHotBean) bean).getResult() != null) {
            for (OnlineFragHotBean.OnlineFragHotResult r : ((OnlineFragHotBean) bean).getResult()) {
                rows.add(new String[]{r.getTiltle(), r.getTitleImage(), r.getCount() + "人学习", r.getOnlineId() + ""});
            }
        }
        return rows;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item object or stable id, because clicks are wired inside getView instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_online_xlv, null);
        }
        // position indexes sections, not CATEGORIES, and sections maps it to the category number.
        final int category = sections.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(TITLES[category]);
        TextView tv_more = (TextView) convertView.findViewById(R.id.tv_more);
        // 只有直播和VR栏目有"更多"
        tv_more.setVisibility(category == 0 || category == 2 ? View.VISIBLE : View.GONE);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only for live or VR, since the more link is hidden for the others. Any
                // category other than live opens the VR list.
                activity.startActivity(new Intent(activity, category == 0 ? LiveListActivity.class : VrListActivity.class));
            }
        });
        // 复用的行还留着上一个栏目的课程，先清掉
        LinearLayout ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
        ll_content.removeAllViews();
        // Rows are rebuilt from the current map on every bind, and each course gets its own
        // inflated view and click.
        for (final String[] row : getRows(category)) {
            View view_root = View.inflate(activity, R.layout.item_online_xlv_ll, null);
            ((TextView) view_root.findViewById(R.id.tv_name)).setText(row[0]);
            ((TextView) view_root.findViewById(R.id.tv_count)).setText(row[2]);
            // The image path is the row's picture name appended to a fixed base.
            imageLoader.displayImage("http://images.example/" + row[1], (ImageView) view_root.findViewById(R.id.iv_image));
            view_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (category == 0) {
                        // Live rows open the live list without passing the id in row[3].
                        intent = new Intent(activity, LiveListActivity.class);
                    } else if (category == 2) {
                        // VR rows open the player screen, and recommended and hot rows open the
                        // course detail. Both receive the course id as a String under onlineId.
                        intent = new Intent(activity, PlayerActivity.class);
                        intent.putExtra("onlineId", row[3]);
                    } else {
                        intent = new Intent(activity, OnlineDetailActivity.class);
                        intent.putExtra("onlineId", row[3]);
                    }
                    activity.startActivity(intent);
                }
            });
            ll_content.addView(view_root);
        }
        return convertView;
    }
}
