/*
 * Lists expert question sessions from GetQaExpertListBean.ResultEntity entries, each showing a
 * cover image, title, asker count and start-to-end time, and opens QuestionSessionDetailsActivity
 * with the entry's expertId on click. It appends an item_nomore footer only while couldLoadMore is
 * false. The constructor starts with the flag true, so no footer shows until a
 * notifyDataSetChanged overload turns it off.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.QuestionSessionDetailsActivity;
import com.brabelio.tpw.bean.GetQaExpertListBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.widget.RatioImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QuestionSessionAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetQaExpertListBean.ResultEntity> result;
    private boolean couldLoadMore;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    public QuestionSessionAdapter(Activity activity, List<GetQaExpertListBean.ResultEntity> result) {
        this.activity = activity;
        this.couldLoadMore = true;
        this.result = result;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra slot past the list is type 1. With 4 entries and couldLoadMore false,
        // getCount is 5 and position 4 is the footer.
        if(!couldLoadMore && position == getCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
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
        ViewHolder holder;
        if(getItemViewType(position) == 0) {
            if(convertView == null) {
                convertView = View.inflate(activity, R.layout.item_questionsessionadapter, null);
                holder = new ViewHolder(convertView);
                // The ratio is set once per inflated view; recycled views keep it because the same
                // holder comes back through the tag.
                holder.ivTop.setRatio(1.79f);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Position 0 hides the view field and every other row shows it. Both branches are
            // needed because a recycled view may come from either kind of row.
            if(position == 0) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
            final GetQaExpertListBean.ResultEntity resultEntity = result.get(position);
            imageLoader.displayImage("http://images.example/" + resultEntity.getTitleImg(), holder.ivTop);
            holder.tvTitle.setText(resultEntity.getTitle());
            holder.tvAsk.setText(resultEntity.getCount() + "人提问");
            try {
                // Keeps the first ten characters of the start and end strings and joins them. If
                // either string is null or shorter than ten characters, substring throws and the
                // catch shows both strings whole, with a null printed as "null".
                holder.tvTime.setText(resultEntity.getStartTime().substring(0, 10) + "至" + resultEntity.getEndTime().substring(0, 10));
            } catch (Exception e) {
                holder.tvTime.setText(resultEntity.getStartTime() + "至" + resultEntity.getEndTime());
            }
            // Re-set on every bind so the click carries this row's expertId, not that of the entry
            // the recycled view showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, QuestionSessionDetailsActivity.class);
                    intent.putExtra("expertId", resultEntity.getExpertId());
                    activity.startActivity(intent);
                }
            });
        } else {
            convertView = View.inflate(activity, R.layout.item_nomore, null);
        }
        return convertView;
    }

    public void notifyDataSetChanged(boolean couldLoadMore) {
        this.couldLoadMore = couldLoadMore;
        super.notifyDataSetChanged();
    }

    /**
     * Swaps in a new list and sets the flag in one step, so the count the widget reads next
     * matches both.
     */
    public void notifyDataSetChanged(List<GetQaExpertListBean.ResultEntity> result, boolean couldLoadMore) {
        this.result = result;
        this.couldLoadMore = couldLoadMore;
        super.notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.view) View view;
        @Bind(R.id.iv_top) RatioImageView ivTop;
        @Bind(R.id.tv_title) TextView tvTitle;
        @Bind(R.id.tv_ask) TextView tvAsk;
        @Bind(R.id.tv_time) TextView tvTime;
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }
}
