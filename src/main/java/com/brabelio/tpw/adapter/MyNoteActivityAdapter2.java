/*
 * Lists note groups, one row per course, showing its image, title, content text and note count,
 * and opens that course's notes when the row is tapped. getView reuses rows through ViewHolder and
 * loads the image with Glide. The click handler turns the row's catalog label into a numeric type
 * for the next screen.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.MyCourseNoteActivity;
import com.brabelio.tpw.bean.GetNotesListBean;

import java.util.List;

public class MyNoteActivityAdapter2 extends BaseAdapter {


    private Activity activity;
    /**
     * Backing list, held by reference; getCount calls size on it, so it must not be null.
     */
    private List<GetNotesListBean.ResultEntity> result;

    public MyNoteActivityAdapter2(Activity activity, List<GetNotesListBean.ResultEntity> result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public int getCount() {
        return result.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_mynoteactivityadapter2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The file name from getTitleImage is appended to a fixed image path, and Glide shows the
        // same placeholder while loading and on failure.
        final GetNotesListBean.ResultEntity resultEntity = result.get(position);
        Glide.with(activity)
                .load("https://www.portal.example/images/" + resultEntity.getTitleImage())
                .placeholder(R.mipmap.icon_zhanwei)
                .error(R.mipmap.icon_zhanwei)
                .into(holder.iv);
        holder.tvTitle.setText(resultEntity.getCourseTitle());
        holder.tvContent.setText(resultEntity.getContent());
        // Shows the count followed by a fixed label, so a count of 3 gives "3条笔记".
        holder.tvCount.setText(resultEntity.getCount() + "条笔记");
        // The listener goes on the whole row and is replaced on each bind, so a recycled row opens
        // the course it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyCourseNoteActivity.class);
                intent.putExtra("courseId", resultEntity.getCourseId());
                intent.putExtra("lineId", resultEntity.getLineId());
                // Maps the catalog label to 1, 2 or 3 by exact string match; any other label,
                // including null, leaves type at 0.
                int type = 0;
                if ("线上".equals(resultEntity.getCatelog())) {
                    type = 1;
                } else if ("线下".equals(resultEntity.getCatelog())) {
                    type = 2;
                } else if ("直播".equals(resultEntity.getCatelog())) {
                    type = 3;
                }
                intent.putExtra("type",type);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
