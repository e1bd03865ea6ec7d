/*
 * Shows a list of question entries and can append a single "no more" footer row. While
 * couldLoadMore is true the count equals the list size; once notifyDataSetChanged(false) sets it
 * false, the count grows by one and the last position gets view type 1, which getView inflates
 * from a separate layout. Normal rows are recycled through a ButterKnife-bound ViewHolder and open
 * the question detail screen with the entry's qid when tapped.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.bean.GetAnswerBean;
import com.brabelio.tpw.util.DateFormatUtil;
import com.brabelio.tpw.util.OtherTools;

import java.util.List;

public class MyAskFragmentAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Selects the list mode; only the value 2 fills and shows the HTML content line.
     */
    private int which;
    private List<GetAnswerBean.ResultEntity> result;
    private boolean couldLoadMore;   //false 代表没有更多数据

    public MyAskFragmentAdapter(int which, Activity activity, List<GetAnswerBean.ResultEntity> result) {
        this.which = which;
        this.activity = activity;
        couldLoadMore=true;
        this.result = result;
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries and no more data the count is 4, so position 3 is the footer.
        if (!couldLoadMore && position == getCount() -1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep footer views out of the pool of recycled item views, so a footer is never
        // handed back as a normal row.
        return 2;
    }

    @Override
    public int getCount() {
        return couldLoadMore ? result.size() : result.size()  + 1;
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed; row data is read from the list directly in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The footer is inflated fresh each time rather than reusing convertView.
        if (getItemViewType(position) == 1) {
            convertView = View.inflate(activity, R.layout.item_nomore, null);
            return convertView;
        }

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_myaskfragmentadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetAnswerBean.ResultEntity resultEntity = result.get(position);
        holder.tv1.setText(resultEntity.getTitle());
        if (which == 2) {
            holder.tv2.setText(OtherTools.getHtmlText(resultEntity.getContent(), activity, holder.tv2, null));
            holder.tv2.setVisibility(View.VISIBLE);
        }
        // Entries with content show their answer count, others show the plain count.
        if (resultEntity.getContent() != null) {
            holder.tv4.setText(resultEntity.getAnswerCount() + "");
        }else {
            holder.tv4.setText(resultEntity.getCount() + "");
        }
        // The creation time must be non-null, or this call throws.
        holder.tv5.setText(DateFormatUtil.format(resultEntity.getCreateTime().getTime()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, QuestionDetailsActivity.class);
                intent.putExtra("qid", resultEntity.getQaId());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    public void notifyDataSetChanged(boolean couldLoadMore) {
        this.couldLoadMore = couldLoadMore;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, so later changes must be made to the new list.
     */
    public void notifyDataSetChanged(List<GetAnswerBean.ResultEntity> result) {
        this.result = result;
        notifyDataSetChanged();
    }


    public class ViewHolder {

        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv3)
        TextView tv3;
        @Bind(R.id.tv4)
        TextView tv4;
        @Bind(R.id.tv5)
        TextView tv5;
        @Bind(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
