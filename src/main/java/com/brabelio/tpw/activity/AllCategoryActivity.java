/*
 * Shows a three-level category browser: one collapsible row per top-level category, a strip of up
 * to ten radio buttons for the second level, and a list of third-level entries for the checked
 * button. initView creates an AllCategoryPresenter and asks it for the top level, and
 * initProjectFirstData builds the rows. The second- and third-level requests carry the row View,
 * and initProjectSecondData and initProjectThirdData fill the widgets they find inside that row.
 * The field index records the row last opened, so a tap on another row can collapse it. Tapping a
 * third-level entry opens CourseListActivity with that entry's id.
 */
package com.brabelio.tpw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.AllCategoryProjectFirstBean;
import com.brabelio.tpw.bean.AllCategoryProjectSecondBean;
import com.brabelio.tpw.bean.AllCategoryProjectThirdBean;
import com.brabelio.tpw.presenter.AllCategoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the back image registered in initView; every other
 * listener is an inner class.
 */
public class AllCategoryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds one inflated row per top-level category, added in list order, so child position i
     * matches list index i; the row click handler relies on this through getChildAt(index).
     */
    @Bind(R.id.scroll_ll)
    public LinearLayout scrollLl;
    private AllCategoryPresenter presenter;
    /**
     * The outer scroller; MyAdapter's touch handler asks it to stop intercepting moves when a
     * third-level list is longer than eight entries.
     */
    @Bind(R.id.myScrollView)
    public ScrollView myScrollView;
    /**
     * Runs once the bound views exist: sets the header, wires the back button, then attaches a new
     * presenter to this activity before requesting the top-level categories.
     */
    @Override
    protected void initView() {
        tvTitle.setText("全部");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setOnClickListener(this);
        presenter = new AllCategoryPresenter();
        presenter.attach(this);
        presenter.loadProjectFirstDate();
    }

    /**
     * Rebuilds scrollLl with one row per top-level category and gives each row a click handler
     * that opens or collapses it. Nothing is loaded for a row until it is tapped, and an empty
     * list leaves scrollLl empty.
     */
    public void initProjectFirstData(final List<AllCategoryProjectFirstBean.AllCategoryProjectFirstResult> list_projectFirst) {
        // Clearing first keeps child positions equal to list indexes when this method runs again.
        scrollLl.removeAllViews();
        for (int i = 0; i < list_projectFirst.size(); i++) {
            final View view_root = View.inflate(this, R.layout.item_allcategory_scroll, null);
            RelativeLayout rl_title = (RelativeLayout) view_root.findViewById(R.id.rl_title);
            TextView tv_title = (TextView) view_root.findViewById(R.id.tv_title);
            tv_title.setText(list_projectFirst.get(i).getName());
            final View line_below_titleRl = view_root.findViewById(R.id.line_below_titleRl);
            final ImageView iv_arrow = (ImageView) view_root.findViewById(R.id.iv_arrow);
            final HorizontalScrollView horiscroll_category = (HorizontalScrollView) view_root.findViewById(R.id.horiscroll_category);
            RadioGroup group1 = (RadioGroup) view_root.findViewById(R.id.rg_category);
            final View line_below_rg = view_root.findViewById(R.id.line_below_rg);
            final ListView lv_category = (ListView) view_root.findViewById(R.id.lv_category);
            // Final copy of i for the click handler; it is both this row's list index and its
            // child position in scrollLl.
            final int index2 = i;
            // line_below_titleRl doubles as the open flag: GONE while the row is open, VISIBLE
            // while collapsed. Example with rows 0 to 2 and index -1: tapping row 1 opens it and
            // loads its children; tapping row 1 again collapses it; a third tap reopens it without
            // a new request; tapping row 2 then closes row 1 and loads row 2.
            rl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No row opened yet: open this one, record it in index and request its second
                    // level, passing the parent id as a string.
                    if (index == -1) {
                        line_below_titleRl.setVisibility(View.GONE);
                        iv_arrow.setBackgroundResource(R.mipmap.icon_arrow_up);
                        horiscroll_category.setVisibility(View.VISIBLE);
                        line_below_rg.setVisibility(View.VISIBLE);
                        index = index2;
                        presenter.loadProjectSecondDate(list_projectFirst.get(index2).getOnlineProjectParentId() + "", view_root);
                        // Starts the button strip at its left edge.
                        horiscroll_category.scrollTo(0, 0);
                    } else if (index == index2 && line_below_titleRl.getVisibility() == View.VISIBLE) {
                        line_below_titleRl.setVisibility(View.GONE);
                        iv_arrow.setBackgroundResource(R.mipmap.icon_arrow_up);
                        horiscroll_category.setVisibility(View.VISIBLE);
                        line_below_rg.setVisibility(View.VISIBLE);
                        lv_category.setVisibility(View.VISIBLE);
                    } else if (index == index2 && line_below_titleRl.getVisibility() == View.GONE) {
                        line_below_titleRl.setVisibility(View.VISIBLE);
                        iv_arrow.setBackgroundResource(R.mipmap.icon_arrow_down);
                        horiscroll_category.setVisibility(View.GONE);
                        line_below_rg.setVisibility(View.GONE);
                        lv_category.setVisibility(View.GONE);
                    } else {
                        line_below_titleRl.setVisibility(View.GONE);
                        iv_arrow.setBackgroundResource(R.mipmap.icon_arrow_up);
                        horiscroll_category.setVisibility(View.VISIBLE);
                        line_below_rg.setVisibility(View.VISIBLE);

                        scrollLl.getChildAt(index).findViewById(R.id.line_below_titleRl).setVisibility(View.VISIBLE);
                        scrollLl.getChildAt(index).findViewById(R.id.iv_arrow).setBackgroundResource(R.mipmap.icon_arrow_down);
                        scrollLl.getChildAt(index).findViewById(R.id.horiscroll_category).setVisibility(View.GONE);
                        scrollLl.getChildAt(index).findViewById(R.id.line_below_rg).setVisibility(View.GONE);
                        scrollLl.getChildAt(index).findViewById(R.id.lv_category).setVisibility(View.GONE);
                        // index moves to the new row only after the old one is closed, because the
                        // lookups above read the old value.
                        index = index2;
                        presenter.loadProjectSecondDate(list_projectFirst.get(index2).getOnlineProjectParentId() + "", view_root);
                        horiscroll_category.scrollTo(0, 0);
                    }
                }
            });
            scrollLl.addView(view_root);
        }

    }

    /**
     * Fills a row's radio-button strip from the second-level list and registers a listener that
     * requests the third level for whichever button is checked. view_root is the row whose widgets
     * are looked up and changed. An empty list hides the strip and the row's third-level list
     * instead.
     */
    public void initProjectSecondData(final List<AllCategoryProjectSecondBean.AllCategoryProjectSecondResult> results, final View view_root) {
        final RadioGroup rg_category = (RadioGroup) view_root.findViewById(R.id.rg_category);
        if (results.size() < 1) {
            rg_category.setVisibility(View.GONE);
            ((ListView) view_root.findViewById(R.id.lv_category)).setVisibility(View.GONE);
        } else {
            rg_category.setVisibility(View.VISIBLE);
            // The first entry's third level is requested at once and rb1 is checked, so an opened
            // row shows entries without a further tap.
            presenter.loadProjectThirdDate(results.get(0).getOnlineProjectId() + "", view_root);
            final RadioButton rb1 = (RadioButton) view_root.findViewById(R.id.rb1);
            rb1.setVisibility(View.VISIBLE);
            rb1.setChecked(true);
            // For N entries up to nine, buttons rb1 to rbN are shown and labelled with names 0 to
            // N-1; ten or more show all ten buttons, so with 12 entries the eleventh and twelfth
            // get no button.
            if (results.size() == 1) {
                rb1.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());

            } else if (results.size() == 2) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
            } else if (results.size() == 3) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
            } else if (results.size() == 4) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                RadioButton rb4 = (RadioButton) view_root.findViewById(R.id.rb4);

                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
                rb4.setText(results.get(3).getName());
            } else if (results.size() == 5) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                RadioButton rb4 = (RadioButton) view_root.findViewById(R.id.rb4);
                RadioButton rb5 = (RadioButton) view_root.findViewById(R.id.rb5);

                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
                rb4.setText(results.get(3).getName());
                rb5.setText(results.get(4).getName());
            } else if (results.size() == 6) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                RadioButton rb4 = (RadioButton) view_root.findViewById(R.id.rb4);
                RadioButton rb5 = (RadioButton) view_root.findViewById(R.id.rb5);
                RadioButton rb6 = (RadioButton) view_root.findViewById(R.id.rb6);

                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.VISIBLE);
                rb6.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
                rb4.setText(results.get(3).getName());
                rb5.setText(results.get(4).getName());
                rb6.setText(results.get(5).getName());

            } else if (results.size() == 7) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                RadioButton rb4 = (RadioButton) view_root.findViewById(R.id.rb4);
                RadioButton rb5 = (RadioButton) view_root.findViewById(R.id.rb5);
                RadioButton rb6 = (RadioButton) view_root.findViewById(R.id.rb6);
                RadioButton rb7 = (RadioButton) view_root.findViewById(R.id.rb7);

                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.VISIBLE);
                rb6.setVisibility(View.VISIBLE);
                rb7.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
                rb4.setText(results.get(3).getName());
                rb5.setText(results.get(4).getName());
                rb6.setText(results.get(5).getName());
                rb7.setText(results.get(6).getName());
            } else if (results.size() == 8) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                RadioButton rb4 = (RadioButton) view_root.findViewById(R.id.rb4);
                RadioButton rb5 = (RadioButton) view_root.findViewById(R.id.rb5);
                RadioButton rb6 = (RadioButton) view_root.findViewById(R.id.rb6);
                RadioButton rb7 = (RadioButton) view_root.findViewById(R.id.rb7);
                RadioButton rb8 = (RadioButton) view_root.findViewById(R.id.rb8);

                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.VISIBLE);
                rb6.setVisibility(View.VISIBLE);
                rb7.setVisibility(View.VISIBLE);
                rb8.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
                rb4.setText(results.get(3).getName());
                rb5.setText(results.get(4).getName());
                rb6.setText(results.get(5).getName());
                rb7.setText(results.get(6).getName());
                rb8.setText(results.get(7).getName());
            } else if (results.size() == 9) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                RadioButton rb4 = (RadioButton) view_root.findViewById(R.id.rb4);
                RadioButton rb5 = (RadioButton) view_root.findViewById(R.id.rb5);
                RadioButton rb6 = (RadioButton) view_root.findViewById(R.id.rb6);
                RadioButton rb7 = (RadioButton) view_root.findViewById(R.id.rb7);
                RadioButton rb8 = (RadioButton) view_root.findViewById(R.id.rb8);
                RadioButton rb9 = (RadioButton) view_root.findViewById(R.id.rb9);

                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.VISIBLE);
                rb6.setVisibility(View.VISIBLE);
                rb7.setVisibility(View.VISIBLE);
                rb8.setVisibility(View.VISIBLE);
                rb9.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
                rb4.setText(results.get(3).getName());
                rb5.setText(results.get(4).getName());
                rb6.setText(results.get(5).getName());
                rb7.setText(results.get(6).getName());
                rb8.setText(results.get(7).getName());
                rb9.setText(results.get(8).getName());
            } else if (results.size() >= 10) {
                RadioButton rb2 = (RadioButton) view_root.findViewById(R.id.rb2);
                RadioButton rb3 = (RadioButton) view_root.findViewById(R.id.rb3);
                RadioButton rb4 = (RadioButton) view_root.findViewById(R.id.rb4);
                RadioButton rb5 = (RadioButton) view_root.findViewById(R.id.rb5);
                RadioButton rb6 = (RadioButton) view_root.findViewById(R.id.rb6);
                RadioButton rb7 = (RadioButton) view_root.findViewById(R.id.rb7);
                RadioButton rb8 = (RadioButton) view_root.findViewById(R.id.rb8);
                RadioButton rb9 = (RadioButton) view_root.findViewById(R.id.rb9);
                RadioButton rb10 = (RadioButton) view_root.findViewById(R.id.rb10);

                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.VISIBLE);
                rb6.setVisibility(View.VISIBLE);
                rb7.setVisibility(View.VISIBLE);
                rb8.setVisibility(View.VISIBLE);
                rb9.setVisibility(View.VISIBLE);
                rb10.setVisibility(View.VISIBLE);
                rb1.setText(results.get(0).getName());
                rb2.setText(results.get(1).getName());
                rb3.setText(results.get(2).getName());
                rb4.setText(results.get(3).getName());
                rb5.setText(results.get(4).getName());
                rb6.setText(results.get(5).getName());
                rb7.setText(results.get(6).getName());
                rb8.setText(results.get(7).getName());
                rb9.setText(results.get(8).getName());
                rb10.setText(results.get(9).getName());
            }
            // Maps each button id to a list position, rbN to entry N-1, and requests that entry's
            // third level into the same row. Setting the listener replaces any one set for this
            // group by an earlier call, so it always reads this call's results.
            rg_category.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb1:
                            presenter.loadProjectThirdDate(results.get(0).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb2:
                            presenter.loadProjectThirdDate(results.get(1).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb3:
                            presenter.loadProjectThirdDate(results.get(2).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb4:
                            presenter.loadProjectThirdDate(results.get(3).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb5:
                            presenter.loadProjectThirdDate(results.get(4).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb6:
                            presenter.loadProjectThirdDate(results.get(5).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb7:
                            presenter.loadProjectThirdDate(results.get(6).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb8:
                            presenter.loadProjectThirdDate(results.get(7).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb9:
                            presenter.loadProjectThirdDate(results.get(8).getOnlineProjectId() + "", view_root);
                            break;
                        case R.id.rb10:
                            presenter.loadProjectThirdDate(results.get(9).getOnlineProjectId() + "", view_root);
                            break;
                    }
                }
            });
        }


    }

    /**
     * Shows a row's third-level entries in its ListView, or hides the list when there are none. A
     * new MyAdapter is set on every call, and the height is fixed only after setAdapter, because
     * setListViewHeightBasedOnChildren measures rows taken from the adapter.
     */
    public void initProjectThirdData(final List<AllCategoryProjectThirdBean.AllCategoryProjectThirdResult> results, final View view_root) {
        final ListView lv_category = (ListView) view_root.findViewById(R.id.lv_category);
        if (results.size() < 1) {
            lv_category.setVisibility(View.GONE);
        } else {
            lv_category.setVisibility(View.VISIBLE);
            lv_category.setAdapter(new MyAdapter(results));
            setListViewHeightBasedOnChildren(lv_category);
        }
    }

    /**
     * Binds third-level entries to rows inflated from item_allcategory_lv; it keeps the list it
     * was given rather than a copy, and only getCount and getView carry data.
     */
    public class MyAdapter extends BaseAdapter {
        List<AllCategoryProjectThirdBean.AllCategoryProjectThirdResult> results = new ArrayList<>();

        /**
         * Replaces the field's initial empty list with the caller's list.
         */
        public MyAdapter(List<AllCategoryProjectThirdBean.AllCategoryProjectThirdResult> result) {
            this.results = result;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a row only when no recycled view is passed and caches its views in a ViewHolder
         * tag. The title and both listeners are set on every call, so a recycled row always points
         * at the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AllCategoryActivity.this, R.layout.item_allcategory_lv, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(results.get(position).getName());
            // With more than eight entries the list is capped at eight rows high, so a move on a
            // row asks myScrollView not to intercept and returns true to claim that move. Every
            // other event returns false and passes on, which leaves taps to the click listener.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (getCount() > 8) {
                        Log.e("AllCategoryPresenter", "convertView.setOnTouchListener.event.getAction()=:" + event.getAction());
                        Log.e("AllCategoryPresenter", "convertView.setOnTouchListener=:getCount() > 8");
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            Log.e("AllCategoryPresenter", "convertView.setOnTouchListener=:MotionEvent.ACTION_SCROLL");
                            myScrollView.requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    Log.e("AllCategoryPresenter", "convertView.setOnTouchListener=:getCount() !> 8");
                    return false;
                }
            });
            // Opens CourseListActivity with this entry's sub id, as a string, under the extra key
            // projectId.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllCategoryActivity.this, CourseListActivity.class);
                    intent.putExtra("projectId", results.get(position).getOnlineProjecSubId() + "");
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Per-row view cache, stored as the row's tag by MyAdapter.getView.
     */
    public class ViewHolder {
        public TextView tv_title;
        public RelativeLayout rl_item;
    }


    /**
     * Detaches the presenter after the base teardown; the null check covers a destroy that happens
     * before initView has created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcategory;
    }

    /**
     * Only the back image is registered with this listener, and tapping it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }
    /**
     * Child position in scrollLl of the row last opened, or -1 before any row has been tapped;
     * only the row click handlers read or change it.
     */
    private int index = -1;

    /**
     * Sets the list height from its first rows. Dividers are counted between the measured rows.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // A list without an adapter keeps its current height.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // At most eight rows are measured, so a longer list gets the height of eight rows; the
        // getCount() > 8 test in MyAdapter's touch handler uses the same limit.
        int count=listAdapter.getCount()>=8?8:listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 12 rows of 100 px with a 2 px divider give 8×100 + 2×7 = 814 px. 3 rows give
        // 300 + 4 = 304 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (count - 1));
        // Setting the params back on the list applies the new height.
        listView.setLayoutParams(params);
    }

}
