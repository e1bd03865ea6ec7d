/*
 * Fills each training row with a cover image loaded by Glide with a placeholder, the title, a date
 * range and the address. It also sets a row click that opens OfflineDetailActivity with that
 * training's id and end state. Rows are recycled through the ViewHolder in the view tag, so every
 * field is set again on each bind, and the date text is cleared when dates are missing.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.bean.MineTrainBean;
import com.brabelio.tpw.util.OtherTools;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 我的培训列表，点击进入培训详情
 */
public class MineTrainAdapter extends BaseAdapter {

    private Activity activity;
    private List<MineTrainBean.MineTrain> results;

    /**
     * results must not be null, because getCount reads its size directly.
     */
    public MineTrainAdapter(Activity activity, List<MineTrainBean.MineTrain> results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_mine_train_xlv, null);
            holder.train_bj = (ImageView) convertView.findViewById(R.id.train_bj);
            holder.train_name = (TextView) convertView.findViewById(R.id.train_name);
            holder.train_time = (TextView) convertView.findViewById(R.id.train_time);
            holder.train_address = (TextView) convertView.findViewById(R.id.train_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MineTrainBean.MineTrain mineTrain = results.get(position);
        // The stored picture name is appended to a fixed image base. The placeholder shows while
        // loading, and Glide loads into the same ImageView, replacing whatever a recycled row
        // showed.
        Glide.with(activity).load("https://www.training-portal.example/images/" + mineTrain.getTitlePic()).placeholder(R.mipmap.icon_zhanwei2).into(holder.train_bj);
        holder.train_name.setText(mineTrain.getTitle());
        // Both ends are needed. If either is missing, the text is cleared so a reused row does not
        // keep another training's dates. Otherwise both dates are formatted as yyyy.MM.dd and
        // joined by a dash.
        if (mineTrain.getStartTime() != null && mineTrain.getEndTime() != null) {
            holder.train_time.setText("培训日期：" + OtherTools.dateFormat(mineTrain.getStartTime().getTime(), "yyyy.MM.dd")
                    + "-" + OtherTools.dateFormat(mineTrain.getEndTime().getTime(), "yyyy.MM.dd"));
        } else {
            holder.train_time.setText("");
        }
        holder.train_address.setText(mineTrain.getAddressDetail());
        // A new listener is set on every bind and captures the current mineTrain, replacing the
        // one from the row's previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OfflineDetailActivity.class);
                // offlineId is sent as a String, made by appending an empty string to the number.
                intent.putExtra("offlineId", mineTrain.getOfflineId() + "");
                intent.putExtra("endstate", mineTrain.getEndState());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        private ImageView train_bj;
        private TextView train_name;
        private TextView train_time;
        private TextView train_address;
    }
}
