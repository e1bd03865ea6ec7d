/*
 * Feeds an AdapterView one row per answer entry: an avatar loaded asynchronously, the user name,
 * and question and answer texts that each start with a colored two-character prefix. getCount and
 * getView both read the list held in result, so the list given at construction or through
 * notifyDataSetChanged(List) decides what is shown. Rows are reused through a ViewHolder kept in
 * each row view's tag. Every getView call rewrites all four views, so nothing from an entry shown
 * earlier survives in a recycled row.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.bean.GetQaExperAnswerListBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.brabelio.tpw.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ProfessorAnswerFragmentAdapter extends BaseAdapter {

    private Activity activity;
    private List<GetQaExperAnswerListBean.ResultEntity> result;

    public ProfessorAnswerFragmentAdapter(Activity activity, List<GetQaExperAnswerListBean.ResultEntity> result) {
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

    /**
     * Shared by every row. The default icon covers loading, an empty URI and a failed load, images
     * are cached on disk, and they are decoded to the target view's size.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.icon_default)
            .showImageForEmptyUri(R.mipmap.icon_default)
            .showImageOnFail(R.mipmap.icon_default)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    private ImageLoader imageLoader = ImageLoaderManager.getInstance();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is created once per inflated row and stored as the row's tag. A recycled
        // convertView hands the holder back, so the views are not looked up again.
        ViewHolder holder=null;
        if (convertView==null)
        {
            convertView=View.inflate(activity, R.layout.item_professoranswerfragmentadapter,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else
        {
            holder= (ViewHolder) convertView.getTag();
        }

        final GetQaExperAnswerListBean.ResultEntity resultEntity = result.get(position);

        imageLoader.displayImage("http://training.example/"+resultEntity.getHeadPic(),holder.civ,options);
        holder.tvName.setText(resultEntity.getUsername());

        // setSpan from 0 to 2 colors only the two-character prefix. For content "abc" the text is
        // five characters long, and indexes 2 to 4 keep the default color.
        SpannableString ss = new SpannableString("问："+resultEntity.getQuestionContent());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5286ed"));
        ss.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvAsk.setText(ss);

        // Same layout for the answer: the two-character prefix gets the same color and the rest is
        // left unstyled.
        SpannableString ss2 = new SpannableString("答："+resultEntity.getAnswerContent());
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#5286ed"));
        ss2.setSpan(colorSpan2, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvAnswer.setText(ss2);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.civ)
        CircleImageView civ;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_ask)
        TextView tvAsk;
        @Bind(R.id.tv_answer)
        TextView tvAnswer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only replaces the list reference; getCount and getView read the new list on their next call.
     */
    public void notifyDataSetChanged(List<GetQaExperAnswerListBean.ResultEntity> result) {
        this.result=result;

    }
}
