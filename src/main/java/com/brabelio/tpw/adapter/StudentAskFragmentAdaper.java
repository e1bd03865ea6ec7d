/*
 * Backs a list of trainee questions in which each row shows a circle-cropped avatar, a user name
 * and the question text from one GetQaExperQuestionListBean.ResultEntity. getView inflates a row
 * layout only when no recycled row is offered. It keeps the row's three views in a ViewHolder
 * stored as the row's tag, so reused rows skip the findViewById lookups. The list is held by
 * reference and can be swapped through notifyDataSetChanged(List), which then asks the attached
 * list view to redraw.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetQaExperQuestionListBean;
import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 专场里学员的提问：头像、昵称和问题
 */
public class StudentAskFragmentAdaper extends BaseAdapter {

    private Activity activity;
    /**
     * May be null, and getCount treats null as an empty list.
     */
    private List<GetQaExperQuestionListBean.ResultEntity> result;

    public StudentAskFragmentAdaper(Activity activity, List<GetQaExperQuestionListBean.ResultEntity> result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView is not asked for any position and never reads from
        // a null list.
        return result == null ? 0 : result.size();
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
        // Only a freshly inflated row gets a holder attached. The cast on getTag in the else
        // branch relies on every recycled row having passed through this branch first.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_studentaskfragmentadaper, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetQaExperQuestionListBean.ResultEntity resultEntity = result.get(position);
        // The head picture path is appended to a fixed base address and the image is cropped to a
        // circle. The default icon shows while loading and stays if the load fails.
        Glide.with(activity)
                .load("https://www.service.example/images/" + resultEntity.getHeadPic())
                .bitmapTransform(new CropCircleTransformation(activity))
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .into(holder.civTop);
        holder.tvTop.setText(resultEntity.getUsername());
        holder.tvContent.setText(resultEntity.getContent());
        return convertView;
    }

    /**
     * Overloads BaseAdapter's no-argument method: it replaces the list reference (null gives zero
     * rows) and then triggers the redraw.
     */
    public void notifyDataSetChanged(List<GetQaExperQuestionListBean.ResultEntity> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView civTop;
        TextView tvTop;
        TextView tvContent;

        ViewHolder(View view) {
            civTop = (ImageView) view.findViewById(R.id.civ_top);
            tvTop = (TextView) view.findViewById(R.id.tv_top);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
