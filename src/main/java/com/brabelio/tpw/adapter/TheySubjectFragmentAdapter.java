/*
 * Lists another user's courses, with an optional last row saying there is no more data. When
 * couldLoadMore is false, the count grows by one and the last position uses the no-more layout;
 * otherwise every position is a course row. Course rows reuse convertView with its holder and show
 * an image from a base URL plus the course image path, the title and the learner count. A tap
 * opens the online or the offline detail screen, chosen by course type.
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
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.bean.LoadUserCourseBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TheySubjectFragmentAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    @Override
    public int getItemViewType(int position) {
        // Example: with ten courses and couldLoadMore false, getCount is 11 and position 10 is the
        // footer. With couldLoadMore true there is no footer and type 1 never occurs.
        if (!couldLoadMore && position == getCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private Activity activity;
    private List<LoadUserCourseBean.ResultEntity> result;
    private boolean couldLoadMore;

    public TheySubjectFragmentAdapter(Activity activity, List<LoadUserCourseBean.ResultEntity> result) {
        this.activity = activity;
        this.result = result;
        // No footer is shown until notifyDataSetChanged(false) marks the list as complete.
        couldLoadMore = true;
    }

    @Override
    public int getCount() {
        return couldLoadMore ? result.size() : result.size() + 1;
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
        if (getItemViewType(position) == 1) {
            convertView = View.inflate(activity, R.layout.item_nomore, null);
        } else {
            // With two view types, the ListView only hands back a convertView of type 0 here, so
            // an existing view already carries a ViewHolder tag for the cast below.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_theysubjectfragment, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            final ViewHolder holder = (ViewHolder) convertView.getTag();

            final LoadUserCourseBean.ResultEntity resultEntity = result.get(position);

            // The image path is appended to a fixed base URL, and the learner count is shown
            // followed by a fixed label.
            imageLoader.displayImage("http://learnhub.example/" + resultEntity.getImg(), holder.iv);
            holder.tv1.setText(resultEntity.getTitle());
            holder.tv2.setText(resultEntity.getCount() + "人正在学习");

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resultEntity.getCourseType() == 1) {//线上
                        Intent intent = new Intent(activity, OnlineDetailActivity.class);
                        intent.putExtra("onlineId", "" + resultEntity.getId());
                        activity.startActivity(intent);
                    } else {//线下
                        Intent intent = new Intent(activity, OfflineDetailActivity.class);
                        intent.putExtra("offlineId", "" + resultEntity.getId());
                        // Map the course end state to the state the detail screen expects
                        int mystate;
                        // Example: endState 1 sends 3, endState 2 sends 1, and any other value
                        // sends 2. The result goes to the detail screen as a string extra under
                        // endstate.
                        if (resultEntity.getEndState() == 1) {
                            mystate = 3;
                        } else {
                            if (resultEntity.getEndState() == 2) {
                                mystate = 1;
                            } else {
                                mystate = 2;
                            }
                        }
                        intent.putExtra("endstate", "" + mystate);
                        activity.startActivity(intent);
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * Passing false adds the footer row and passing true removes it.
     */
    public void notifyDataSetChanged(boolean couldLoadMore) {
        this.couldLoadMore = couldLoadMore;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<LoadUserCourseBean.ResultEntity> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
