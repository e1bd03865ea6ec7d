/*
 * Shows one row per entry with a cover image, title, date range and status icon, and opens
 * QRReportActivity for the tapped entry. getView recycles rows through a ViewHolder kept in the
 * view's tag, then sets every view from result.get(position). An endState of "0" dims the row and
 * picks between two icons by check-in state. Any other value shows the row normally with another
 * pair of icons. The tap listener starts the report screen for a result that returns to the
 * hosting activity with request code 0.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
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
import com.brabelio.tpw.activity.QRReportActivity;
import com.brabelio.tpw.bean.GetUserOfflineBean;
import com.brabelio.tpw.util.OtherTools;

import java.util.List;

public class QrReportListActivityAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetUserOfflineBean.ResultEntity> result;

    public QrReportListActivityAdapter(Activity activity, List<GetUserOfflineBean.ResultEntity> result) {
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
        ViewHolder holder=null;
        if (convertView==null)
        {
            convertView=View.inflate(activity, R.layout.item_qrreportlistactivityadapter,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        final GetUserOfflineBean.ResultEntity resultEntity = result.get(position);

        // Glide loads the cover against the activity and shows icon_zhanwei while loading and on
        // error. Targeting the recycled iv1 replaces any earlier load into that view.
        Glide.with(activity).load("https://www.training.example/images/"+resultEntity.getTitlePic())
                .placeholder(R.mipmap.icon_zhanwei).error(R.mipmap.icon_zhanwei)
                .into(holder.iv1);

        // Both branches set overlay visibility, title color and status icon, because a recycled
        // row would otherwise keep the look of the entry it showed before. endState is compared as
        // a string, so null or any text other than "0" takes the else branch.
        if ("0".equals(resultEntity.getEndState())){
            holder.vMohu.setVisibility(View.VISIBLE);
            holder.tv1.setTextColor(ResourcesCompat.getColor(activity.getResources(),R.color.color999999,null));

            if (resultEntity.getCheckinState()==0){
                holder.iv2.setImageResource(R.mipmap.icon_outdate);
            }else {
                holder.iv2.setImageResource(R.mipmap.icon_end);
            }
        }else{
            holder.vMohu.setVisibility(View.GONE);
            holder.tv1.setTextColor(ResourcesCompat.getColor(activity.getResources(),R.color.color000000,null));
            if (resultEntity.getCheckinState()==0){
                holder.iv2.setImageResource(R.mipmap.icon_weibaodao);
            }else {
                holder.iv2.setImageResource(R.mipmap.icon_yibaodao);
            }
        }

        holder.tv1.setText(resultEntity.getTitle());
        // Both timestamps go through OtherTools.dateFormat with the yyyy.MM.dd pattern and are
        // joined by a hyphen after the label prefix.
        holder.tv2.setText("培训日期："+ OtherTools.dateFormat(resultEntity.getStartTime().getTime(),"yyyy.MM.dd")
                +"-"+ OtherTools.dateFormat(resultEntity.getEndTime().getTime(),"yyyy.MM.dd"));


        // A new listener is set on every bind, so a recycled row opens the entry now at this
        // position. resultEntity is final so the listener can capture it, and its offlineId and
        // endState travel as extras.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QRReportActivity.class);
                intent.putExtra("offlineId",resultEntity.getOfflineId());
                intent.putExtra("endState",resultEntity.getEndState());
                activity.startActivityForResult(intent,0);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv1)
        ImageView iv1;
        @Bind(R.id.iv2)
        ImageView iv2;
        @Bind(R.id.rl_iv)
        RelativeLayout rlIv;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.v_mohu)
        View vMohu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
