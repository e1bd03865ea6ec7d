/*
 * Drives the list of finished downloads. Each row shows one DownloadManager entry's title, its
 * total size in megabytes and a thumbnail taken from the saved video, and tapping the row opens
 * PlayerActivity with the key. Rows are recycled through convertView, and every listener is
 * rebound to the current key on each draw. The caller's finishedList, the selection set and isAll
 * are shared by the row delete dialog, the checkboxes, selectAll and deleteAll. Every change ends
 * in notifyDataSetChanged so the rows redraw from the list.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.PlayerActivity;
import com.brabelio.tpw.global.Api;
import com.lzy.okserver.download.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LoadingFinishedActivityAdapter extends BaseAdapter {
    private Activity activity;
    private boolean ismanage;
    private boolean isAll;
    private DownloadManager downloadManager;
    /**
     * The caller's own list object, so deletions here remove entries from it directly.
     */
    private ArrayList<String> finishedList;
    /**
     * Keys checked for batch deletion.
     */
    private Set<String> set;

    public LoadingFinishedActivityAdapter(Activity activity, ArrayList<String> finishedList) {
        this.activity = activity;
        ismanage = false;
        set = new HashSet<>();
        isAll = false;
        this.finishedList = finishedList;
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    public int getCount() {
        return finishedList.size();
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
     * Reuses convertView and its tagged holder when one is given, so the listeners and the checked
     * state are reset below for the current key.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        ViewHolder holder;
        if (convertView == null) {
            v = View.inflate(activity, R.layout.item_mydownloadactivityadapter1, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        final String fileName = finishedList.get(position);
        // The key must split on "<flag>" into at least four parts; part 3 is the title.
        final String[] arr = fileName.split("<flag>");
        holder.tvTitle.setText(arr[3]);
        // Total length in whole megabytes by integer division, e.g. 157,286,400 bytes shows 150M.
        holder.tvContent.setText(downloadManager.getDownloadInfo(fileName).getTotalLength() / 1024 / 1024 + "M");
        // The video file is named by the key. A file the retriever can't read leaves the row
        // without a thumbnail instead of failing.
        try {
            holder.iv.setImageBitmap(getVideoThumbnail(Api.DM_Folder + File.separator + fileName));
        } catch (Exception e) {
            holder.iv.setImageBitmap(null);
        }
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("删除后将不可恢复，是否确认删除?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm removes the manager task for the key, drops the key from the
                        // selection and the list, and redraws.
                        downloadManager.removeTask(fileName, true);
                        set.remove(fileName);
                        finishedList.remove(fileName);
                        notifyDataSetChanged();
                    }
                });
                builder.show();
            }
        });
        // The listener is replaced before setChecked runs, so a recycled box reports to this row's
        // key; if it were set afterwards, the old listener would add or remove the previous row's
        // key.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    set.add(fileName);
                    // isAll turns true once the checks reach the list size.
                    if (finishedList.size() == set.size()) {
                        isAll = true;
                    }
                } else {
                    set.remove(fileName);
                    isAll = false;
                }
            }
        });
        if (set.contains(fileName)) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        if (ismanage) {
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
        }
        // The key is passed unchanged as the fileName extra.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("fileName", fileName);
                activity.startActivity(intent);
            }
        });

        return v;
    }

    /**
     * Redraws so that checkbox visibility follows the new mode.
     */
    public void setManage(boolean b) {
        ismanage = b;
        notifyDataSetChanged();
    }

    public boolean getManage() {
        return ismanage;
    }

    /**
     * Flips isAll and makes the selection match it: all listed keys when true, none when false.
     */
    public void selectAll() {
        isAll = !isAll;
        if (isAll) {
            set.addAll(finishedList);
        } else {
            set.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Each selected key must still be in finishedList, because indexOf returns -1 for a missing
     * key and remove(-1) throws. Afterwards the selection is emptied and management mode ends.
     */
    public void deleteAll() {
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String fileName = iterator.next();
            downloadManager.removeTask(fileName, true);
            finishedList.remove(finishedList.indexOf(fileName));
        }
        set.clear();
        isAll = false;
        ismanage = false;
        notifyDataSetChanged();
    }


    /**
     * Opens the file with MediaMetadataRetriever and returns the frame it picks, which may be
     * null. setDataSource throws on a path it can't open, and getView catches that. The retriever
     * is released in finally on both paths, and an IOException from release is printed, not
     * rethrown.
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filePath);
            Bitmap frameAtTime = media.getFrameAtTime();
            return frameAtTime;
        } finally {
            try {
                media.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds one row's views from item_mydownloadactivityadapter1, filled by ButterKnife.bind and
     * stored as the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
