/*
 * Drives a looping banner pager: getCount reports Integer.MAX_VALUE, and instantiateItem maps each
 * position onto a small set of prepared views by modulo. Each page shows the title and image of
 * the matching result and, when tapped, opens an online, offline or link screen based on that
 * result's type. The caller supplies views and results as two parallel lists, through the
 * constructor or setData, and they must be the same length.
 */
package com.brabelio.tpw.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.OfflineDetailActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.OnlineHtmlDetailActivity2;
import com.brabelio.tpw.bean.OnlineFragVpBean;
import com.brabelio.tpw.util.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OnlinePagerAdapter extends PagerAdapter {


    private Handler mHandler;
    private List<View> list_images = new ArrayList<View>();
    private Context context;
    private ImageLoader imageLoader = ImageLoaderManager.getInstance();
    /**
     * Parallel to list_images: entry i supplies the title, image and tap target for view i.
     */
    List<OnlineFragVpBean.Result> results ;

    public OnlinePagerAdapter(Context context, List<OnlineFragVpBean.Result> list, List<View> list_images, Handler mHandler) {
        this.context = context;
        this.list_images = list_images;
        this.mHandler = mHandler;
        this.results = list;
    }

    @Override
    public int getCount() {
        // Effectively unbounded so scrolling never runs out of positions; the real number of
        // distinct pages is list_images.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(final View view, Object object) {
        return view == object;
    }

    /**
     * Left empty: the views belong to list_images and are reused, and instantiateItem detaches a
     * view from its old parent before adding it again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // With no views, nothing is added and null is returned.
        if (list_images.size() > 0) {
            // Example: with 3 views, positions 7 and 10 both map to index 1.
            final int index = position % list_images.size();
            view = list_images.get(index);
            ImageView iv = (ImageView) view.findViewById(R.id.vpager_image);
            TextView text = (TextView) view.findViewById(R.id.vpager_text);
            text.setText(results.get(index).getTitle());
            imageLoader.displayImage("http://portal.example/" + results.get(index).getTitleImage(), iv);
            // Set again each time the view is reused, capturing this index. Types 1 and 2 pass the
            // line id as a string, type 3 opens the link URL, and any other type does nothing.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (results.get(index).getType()==1) {
                        Intent intent = new Intent(context, OnlineDetailActivity.class);
                        intent.putExtra("onlineId", "" + results.get(index).getLineId());
                        context.startActivity(intent);
                    } else if (results.get(index).getType()==2) {
                        Intent intent = new Intent(context, OfflineDetailActivity.class);
                        intent.putExtra("offlineId", "" + results.get(index).getLineId());
                        intent.putExtra("endstate", results.get(index).getEndstate());
                        context.startActivity(intent);
                    } else if (results.get(index).getType() == 3) {
                        Intent intent = new Intent(context, OnlineHtmlDetailActivity2.class);
                        intent.putExtra("url", "" + results.get(index).getLinkUrl());
                        context.startActivity(intent);
                    }
                }
            });

            // The same view can be requested for another position while it is still attached, so
            // it is first removed from its current parent, since adding a child that already has a
            // parent throws.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
        }
        return view;// 返回容器中的一部分
    }

    /**
     * Replaces both lists without notifying the pager; the new data appears in pages instantiated
     * afterwards.
     */
    public void setData(List<OnlineFragVpBean.Result> list, List<View> list_images) {
        this.list_images = list_images;
        results = list;
    }
}
