/*
 * Feeds a list widget with question rows from a list of QlistBean.ResultEntity, optionally
 * followed by one footer row. When couldLoadMore is false, getCount adds one slot and
 * getItemViewType marks that last slot as type 1, which getView inflates from item_nomore. Data
 * rows reuse convertView through a tagged ViewHolder and open QuestionDetailsActivity with the
 * row's qid on click. Callers swap the list or the flag through the notifyDataSetChanged
 * overloads.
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
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.bean.QlistBean;
import com.brabelio.tpw.util.DateFormatUtil;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class QuestionNewAdapter extends BaseAdapter {

    private Activity activity;
    private List<QlistBean.ResultEntity> resultEntityList;
    /**
     * When true there is no footer row. getCount, getItemViewType and getView all read this value,
     * so it changes only through the notifyDataSetChanged overloads.
     */
    private boolean couldLoadMore;

    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Shared by every image in every row. The default icon shows while loading, for an empty
     * address and on failure, and images are scaled EXACTLY to the target view.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default) // resource or drawable
            .showImageForEmptyUri(R.mipmap.icon_default) // resource or drawable
            .showImageOnFail(R.mipmap.icon_default) // resource or drawable
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)//设置缩放类型
            .build();

    public QuestionNewAdapter(Activity activity, boolean couldLoadMore, List<QlistBean.ResultEntity> resultEntityList) {
        this.activity = activity;
        this.couldLoadMore = couldLoadMore;
        this.resultEntityList = resultEntityList;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is only the extra slot when there is no more data. With 3 entries and
        // couldLoadMore false, getCount is 4 and position 3 is the footer.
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
        return couldLoadMore ? resultEntityList.size() : resultEntityList.size() + 1;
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
                convertView = View.inflate(activity, R.layout.item_questionnewadapter, null);
                holder = new ViewHolder(convertView);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Type 0 guarantees that position is below resultEntityList.size(), because the footer
            // slot is the only one past the list.
            final QlistBean.ResultEntity resultEntity = resultEntityList.get(position);

            // 是否精华帖
            if (resultEntity.getTopState() == 0) {
                holder.ivJinghua.setVisibility(View.GONE);
                // 帖子标题
                holder.tvTitle.setText(resultEntity.getTitle());
            } else {
                holder.ivJinghua.setVisibility(View.VISIBLE);
                // The leading spaces are added only when ivJinghua is visible; a topState of 0
                // gets the plain title.
                String text = "            " + resultEntity.getTitle();
                // 帖子标题
                holder.tvTitle.setText(text);
            }

            // A recycled row may still show images from an earlier entry, so all five are hidden
            // before the current entry's images are shown.
            holder.iv1.setVisibility(View.GONE);
            holder.iv2.setVisibility(View.GONE);
            holder.iv3.setVisibility(View.GONE);
            holder.iv4.setVisibility(View.GONE);
            holder.iv5.setVisibility(View.GONE);

            if(resultEntity.getUserAvatar() != null) {
                // getUserAvatar is a comma-separated list, and each part is appended to a fixed
                // host prefix. For "a,b,c" arr has 3 parts, so iv1 to iv3 load and become visible
                // while iv4 and iv5 stay hidden. Parts beyond the fifth are ignored, and a null
                // value leaves all five hidden.
                String[] arr = resultEntity.getUserAvatar().split(",");
                imageLoader.displayImage("http://images.example/"+ arr[0], holder.iv1, options);
                holder.iv1.setVisibility(View.VISIBLE);
                if(arr.length > 1) {
                    imageLoader.displayImage("http://images.example/"+ arr[1], holder.iv2, options);
                    holder.iv2.setVisibility(View.VISIBLE);
                    if(arr.length > 2) {
                        imageLoader.displayImage("http://images.example/"+ arr[2], holder.iv3, options);
                        holder.iv3.setVisibility(View.VISIBLE);
                        if(arr.length > 3) {
                            imageLoader.displayImage("http://images.example/"+ arr[3], holder.iv4, options);
                            holder.iv4.setVisibility(View.VISIBLE);
                            if(arr.length > 4) {
                                imageLoader.displayImage("http://images.example/"+ arr[4], holder.iv5, options);
                                holder.iv5.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // 回复数量
            if(resultEntity.getCount() == 0) {
                // The label depends on getCount: 0 and 1 to 4 each use a fixed text, while 5 or
                // more shows the number, so 7 gives "等7人".
                holder.tvAso.setText("发起提问");
            } else if(resultEntity.getCount() < 5) {
                holder.tvAso.setText("参与讨论");
            } else {
                String text = "等" + resultEntity.getCount() + "人";
                holder.tvAso.setText(text);
            }

            // 发帖时间
            holder.tvTime.setText(DateFormatUtil.format(resultEntity.getCreateTime().getTime()));

            // The listener is replaced on every bind so it captures this position's entity rather
            // than the one the recycled view last showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, QuestionDetailsActivity.class);
                    intent.putExtra("qid", resultEntity.getQid());
                    activity.startActivity(intent);
                }
            });
        } else {
            // The footer is inflated fresh each time, ignoring convertView, and gets no click
            // listener.
            convertView = View.inflate(activity, R.layout.item_nomore, null);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_jinghua) ImageView ivJinghua;
        @Bind(R.id.tv_title) TextView tvTitle;
        @Bind(R.id.iv1) ImageView iv1;
        @Bind(R.id.iv2) ImageView iv2;
        @Bind(R.id.iv3) ImageView iv3;
        @Bind(R.id.iv4) ImageView iv4;
        @Bind(R.id.iv5) ImageView iv5;
        @Bind(R.id.tv_aso) TextView tvAso;
        @Bind(R.id.tv_time) TextView tvTime;
        ViewHolder(View view) { ButterKnife.bind(this, view); }
    }

    /**
     * Replaces both the list and the flag before notifying, so the row count the widget reads next
     * already includes or omits the footer.
     */
    public void notifyDataSetChanged(List<QlistBean.ResultEntity> resultEntityList, boolean couldLoadMore) {
        this.resultEntityList = resultEntityList;
        this.couldLoadMore = couldLoadMore;
        super.notifyDataSetChanged();
    }

    /**
     * Keeps the current list reference and only toggles the footer, so additions made to that same
     * list show up on this refresh.
     */
    public void notifyDataSetChanged(boolean couldLoadMore) {
        this.couldLoadMore = couldLoadMore;
        super.notifyDataSetChanged();
    }
}
