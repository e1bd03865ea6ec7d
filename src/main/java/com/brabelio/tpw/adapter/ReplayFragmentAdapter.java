/*
 * Lists replies to the user with name, avatar, text and time, using the same footer scheme as the
 * notice list. While couldLoadMore is false, getCount adds one row, which getItemViewType marks as
 * type 1. The notifyDataSetChanged overloads set either that flag or the list, then redraw.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.bean.GetMsgListBean;
import com.brabelio.tpw.util.DateFormatUtil;

import java.util.List;

/**
 * Replies to the user: who replied, what and when; a reply opens its question. After the last page a "no more" row ends the list.
 */
public class ReplayFragmentAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetMsgListBean.ResultEntity> result;
    /**
     * Starts true, so no footer appears until notifyDataSetChanged(false) is called.
     */
    private boolean couldLoadMore = true;

    public ReplayFragmentAdapter(Activity activity, List<GetMsgListBean.ResultEntity> result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 replies with couldLoadMore false give a getCount of 6, and position 5 gets
        // the footer view.
        return !couldLoadMore && position == getCount() - 1 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so with loading finished only the footer row is shown.
        int size = result == null ? 0 : result.size();
        return couldLoadMore ? size : size + 1;
    }

    @Override
    public Object getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer is inflated fresh and returned before any reply data is read.
        if (getItemViewType(position) == 1) {
            return View.inflate(activity, R.layout.item_nomore, null);
        }
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_replayfragment, null);
        }
        final GetMsgListBean.ResultEntity resultEntity = result.get(position);
        // A missing createTime gives an empty time, and the row shows it that way.
        final String time = resultEntity.getCreateTime() == null ? "" : DateFormatUtil.format(resultEntity.getCreateTime().getTime());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(resultEntity.getUserName());
        // The avatar is the stored picture name on a fixed image base, with a default placeholder
        // while it loads.
        Glide.with(activity).load("https://www.portal.example/images/" + resultEntity.getHeadPic())
                .placeholder(R.mipmap.icon_default).into((ImageView) convertView.findViewById(R.id.iv_head));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(resultEntity.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(time);
        // Each bind replaces the recycled row's listener with one bound to this reply.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QuestionDetailsActivity.class);
                // Opens the question details with the reply's qaId under the key qid.
                intent.putExtra("qid", resultEntity.getQaId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Changes only the flag. false adds the footer row after the replies.
     */
    public void notifyDataSetChanged(boolean couldLoadMore) {
        this.couldLoadMore = couldLoadMore;
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the list object and keeps the footer flag unchanged.
     */
    public void notifyDataSetChanged(List<GetMsgListBean.ResultEntity> result) {
        this.result = result;
        super.notifyDataSetChanged();
    }
}
