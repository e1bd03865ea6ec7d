/*
 * Supplies a list with exactly two rows, each a fresh inflation of the question-detail item layout
 * showing whatever that layout contains by itself. The ViewHolder binds its fourteen fields to the
 * row, but getView writes nothing into them and keeps no reference to the holder.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;

public class QuestionListDetailActivityAdapter extends BaseAdapter {

    private Activity activity;

    public QuestionListDetailActivityAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        // The count is fixed; no data source is consulted.
        return 2;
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
        // convertView is ignored and a new row is inflated on every call, so nothing carries over
        // between rows.
        convertView = View.inflate(activity, R.layout.item_questionlistdetailactivityadapter, null);
        new ViewHolder(convertView);
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife in the constructor from the row passed in.
     */
    static class ViewHolder {
        @Bind(R.id.civ_top)
        ImageView civTop;
        @Bind(R.id.iv_v)
        ImageView ivV;
        @Bind(R.id.rl_iv)
        RelativeLayout rlIv;
        @Bind(R.id.tv_top)
        TextView tvTop;
        @Bind(R.id.iv_vv)
        ImageView ivVv;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_bianji)
        TextView tvBianji;
        @Bind(R.id.iv_jubao)
        ImageView ivJubao;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.iv_praise)
        ImageView ivPraise;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
