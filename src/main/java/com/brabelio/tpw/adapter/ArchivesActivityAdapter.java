/*
 * Binds each finished study record to a three-line row and recycles rows through a ViewHolder kept
 * in the view's tag. The adapter keeps the caller's list object itself, so the caller changes that
 * list and then calls notifyDataSetChanged to redraw.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetUserRecordBean;

import java.util.List;

/**
 * 学籍档案：已完成的学习记录
 */
public class ArchivesActivityAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetUserRecordBean.ObjectEntity> list;

    /**
     * list must not be null, because getCount calls size on it directly.
     */
    public ArchivesActivityAdapter(Activity activity, List<GetUserRecordBean.ObjectEntity> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views. A recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_archives_xlv, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetUserRecordBean.ObjectEntity entity = list.get(position);
        holder.tv_title.setText(entity.getTitle());
        holder.tv_type.setText(entity.getCourseType());
        // A null finish time shows as the text null after the prefix, because of Java string
        // concatenation.
        holder.tv_time.setText("完成时间：" + entity.getFinishTime());
        return convertView;
    }

    /**
     * Keeps the three looked-up TextViews so recycled rows skip findViewById.
     */
    public class ViewHolder {
        private TextView tv_title;
        private TextView tv_type;
        private TextView tv_time;
    }
}
