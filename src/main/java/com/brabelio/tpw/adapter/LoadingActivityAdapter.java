/*
 * Drives the list of unfinished downloads: each row shows one DownloadManager entry with its
 * thumbnail, title, progress, a start/pause toggle, a delete button and a checkbox for batch
 * deletion. The entry is keyed by a string whose "<flag>"-separated parts give the thumbnail name
 * and the title. The key list belongs to the caller and shrinks here on delete and on finish, and
 * notifyDataSetChanged then redraws the rows from it. After each row action the header pair
 * iv_down/tv_down and isStartAll are recomputed from getPauseList, so the header offers pause-all
 * only while every entry is in state 1 or 2. Management mode, the selection set and isAll are
 * shared by setManage, selectAll, deleteAll and the row checkboxes.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.global.Api;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LoadingActivityAdapter extends BaseAdapter {
    private Activity activity;
    private boolean ismanage;          //是否是管理状态
    /**
     * Keys checked for batch deletion; being a HashSet, adding a key that is already selected
     * changes nothing.
     */
    private Set<String> set;
    /**
     * True when every row is checked; selectAll flips it and picks its action from the new value.
     */
    private boolean isAll;
    /**
     * True while the header offers pause-all (down_stop icon, 全部暂停 text); clickStart pauses every
     * entry when it is true and starts entries when it is false.
     */
    private boolean isStartAll;
    /**
     * The caller's own list object, so removals made here change it for the caller too.
     */
    private ArrayList<String> waitingTaskFileName;
    private ImageView iv_down;//全部下载=停止
    private TextView tv_down;//全部下载=停止
    private DownloadManager downloadManager;
    /**
     * Keys whose state was neither 1 nor 2 when getPauseList last ran; only its size is read.
     */
    private List<String> pauseList;

    /**
     * llDown must contain iv_down and tv_down. The header starts as pause-all only when
     * getPauseList finds nothing outside states 1 and 2; for example, a single entry in state 3
     * makes it start-all.
     */
    public LoadingActivityAdapter(Activity activity, ArrayList<String> waitingTaskFileName, LinearLayout llDown) {
        this.activity = activity;
        ismanage = false;
        set = new HashSet<>();
        isAll = false;
        isStartAll = true;
        this.waitingTaskFileName = waitingTaskFileName;
        downloadManager = DownloadManager.getInstance();
        iv_down = (ImageView) llDown.findViewById(R.id.iv_down);
        tv_down = (TextView) llDown.findViewById(R.id.tv_down);
        // getPauseList reads waitingTaskFileName and downloadManager, so both must be assigned
        // before this call.
        pauseList = getPauseList();
        if (pauseList.size() == 0) {
            isStartAll = true;
            iv_down.setImageResource(R.mipmap.down_stop);
            tv_down.setText("全部暂停");
        } else {
            isStartAll = false;
            iv_down.setImageResource(R.mipmap.down_start);
            tv_down.setText("全部开始");

        }
    }

    /**
     * Rows follow the shared key list, so removing a key and then calling notifyDataSetChanged
     * drops its row.
     */
    @Override
    public int getCount() {
        return waitingTaskFileName.size();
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
     * Inflates a new row on every call, so each row gets its own holder and listeners, and
     * convertView is not read.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = View.inflate(activity, R.layout.item_loadingactivityadapter, null);
        final ViewHolder holder = new ViewHolder(v);
        v.setTag(holder);

        final String fileName = waitingTaskFileName.get(position);
        // The key must split on "<flag>" into at least four parts. Part 0 plus "img" names the
        // thumbnail file in Api.DM_Folder_img, and part 3 is the title. A missing thumbnail file
        // leaves the layout's default image.
        final String[] arr = fileName.split("<flag>");
        File file = new File(Api.DM_Folder_img + File.separator + arr[0] + "img");
        if (file.exists()) {
            holder.iv.setImageURI(Uri.fromFile(file));
        }
        holder.tvTitle.setText(arr[3]);
        // The manager must hold an entry for every listed key; each branch below reads it again.
        int state = downloadManager.getDownloadInfo(fileName).getState();

        // State 2 is the only state given a live listener. setListener replaces the previous one,
        // so progress goes to the row view drawn last for this key.
        if (state == 2) {
            holder.ivStart.setImageResource(R.mipmap.down_stop);
            downloadManager.getDownloadInfo(fileName).setListener(new DownloadListener() {
                @Override
                public void onProgress(DownloadInfo downloadInfo) {
                    // Progress is scaled to a percent, e.g. 0.375 gives 37 after the int cast.
                    // Speed and sizes use integer division by 1024, so 204800 bytes/s shows
                    // 200kb/s and 5,242,880 of 10,485,760 bytes shows 5M/10M.
                    holder.pb.setProgress((int) (downloadInfo.getProgress() * 100));
                    holder.tvV.setText(downloadInfo.getNetworkSpeed() / 1024 + "kb/s");
                    holder.tvState.setText((downloadInfo.getDownloadLength() / 1024) / 1024 + "M" + "/" + (downloadInfo.getTotalLength()) / 1024 / 1024 + "M");
                }

                @Override
                public void onFinish(DownloadInfo downloadInfo) {
                    // The key is removed from this list only; the manager entry is not removed
                    // here.
                    holder.tvState.setText("已完成");
                    waitingTaskFileName.remove(fileName);
                    notifyDataSetChanged();
                }

                @Override
                public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                }
            });
        } else if (state == 4) {
            // State 4 shows full progress and the completed label, and gets no listener.
            holder.pb.setProgress(100);
            holder.tvState.setText("已完成");
        } else {
            // Other states drop any listener, so an earlier row stops getting progress for this
            // key.
            downloadManager.getDownloadInfo(fileName).setListener(null);

            String s;
            if (state == 1) {
                s = "等待缓存";
                holder.ivStart.setImageResource(R.mipmap.down_stop);
            } else {
                // Drawing a row outside states 1, 2 and 4 clears isStartAll, so the next
                // clickStart starts entries; the header icon and text are not changed here.
                isStartAll = false;
                s = "已暂停";
                holder.ivStart.setImageResource(R.mipmap.down_start);
            }
            holder.tvState.setText(s);
            // The fraction is computed from the stored lengths in double; 3,145,728 of 12,582,912
            // bytes gives 25. A zero total with zero bytes gives NaN, which the int cast turns
            // into 0.
            holder.pb.setProgress((int) ((downloadManager.getDownloadInfo(fileName).getDownloadLength() / (double) downloadManager.getDownloadInfo(fileName).getTotalLength()) * 100));
        }

        // Tapping the thumbnail toggles this entry: state 1 or 2 pauses it, and any other state
        // gets a new task.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadManager.getDownloadInfo(fileName).getState() == 2 || downloadManager.getDownloadInfo(fileName).getState() == 1) {
                    downloadManager.getDownloadInfo(fileName).getTask().pause();
                    // State 3 is set at once so the redraw below draws this row as paused and
                    // getPauseList counts it.
                    downloadManager.getDownloadInfo(fileName).setState(3);
                    // One paused entry is enough for the header to offer start-all.
                    isStartAll = false;
                    iv_down.setImageResource(R.mipmap.down_start);
                    tv_down.setText("全部开始");
                    notifyDataSetChanged();
                } else {
                    // A new DownloadTask is built on the entry's DownloadInfo and stored in it.
                    // The header is then recomputed, since this may have been the last entry
                    // outside states 1 and 2.
                    DownloadTask downloadTask = new DownloadTask(downloadManager.getDownloadInfo(fileName), false, null);
                    downloadManager.getDownloadInfo(fileName).setTask(downloadTask);
                    pauseList = getPauseList();
                    if (pauseList.size() == 0) {
                        isStartAll = true;
                        iv_down.setImageResource(R.mipmap.down_stop);
                        tv_down.setText("全部暂停");
                    } else {
                        isStartAll = false;
                        iv_down.setImageResource(R.mipmap.down_start);
                        tv_down.setText("全部开始");
                    }

                    notifyDataSetChanged();
                }

            }
        });
        // Only the dialog's confirm button deletes; cancel does nothing.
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
                        // After the manager task is removed, the key also leaves the selection and
                        // the list, and the header is recomputed over the remaining keys.
                        downloadManager.removeTask(fileName, true);
                        set.remove(fileName);
                        waitingTaskFileName.remove(fileName);
                        pauseList = getPauseList();
                        if (pauseList.size() == 0) {
                            isStartAll = true;
                            iv_down.setImageResource(R.mipmap.down_stop);
                            tv_down.setText("全部暂停");
                        } else {
                            isStartAll = false;
                            iv_down.setImageResource(R.mipmap.down_start);
                            tv_down.setText("全部开始");
                        }
                        notifyDataSetChanged();
                    }
                });
                builder.show();
            }
        });
        // The listener is attached before setChecked below, so that call runs it too. On a freshly
        // inflated unchecked box only setChecked(true) fires, and it re-adds a key the set already
        // holds.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    set.add(fileName);
                    // isAll turns true once the checks reach the list size, e.g. 3 of 3.
                    if (waitingTaskFileName.size() == set.size()) {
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

        // Checkboxes show only in management mode; the selection set is kept while they are
        // hidden.
        if (ismanage) {
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Redraws so that every row's checkbox visibility follows the new mode.
     */
    public void setManage(boolean b) {
        ismanage = b;
        notifyDataSetChanged();
    }

    public boolean getManage() {
        return ismanage;
    }

    /**
     * Flips isAll and makes the selection match it: true adds every listed key, false empties the
     * set. If the user has checked all rows by hand, isAll is already true and this call clears
     * them.
     */
    public void selectAll() {
        isAll = !isAll;
        if (isAll) {
            set.addAll(waitingTaskFileName);
        } else {
            set.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every selected key from the manager and the list, empties the selection, leaves
     * management mode and recomputes the header before a single redraw. An empty selection only
     * resets the flags and the header.
     */
    public void deleteAll() {
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String fileName = iterator.next();
            downloadManager.removeTask(fileName, true);
            waitingTaskFileName.remove(fileName);
        }
        set.clear();
        isAll = false;
        ismanage = false;
        pauseList = getPauseList();
        if (pauseList.size() == 0) {
            isStartAll = true;
            iv_down.setImageResource(R.mipmap.down_stop);
            tv_down.setText("全部暂停");
        } else {
            isStartAll = false;
            iv_down.setImageResource(R.mipmap.down_start);
            tv_down.setText("全部开始");
        }
        notifyDataSetChanged();
    }

    /**
     * Collects keys in any state other than 1 or 2, which includes state 4; an empty result means
     * every entry is in state 1 or 2.
     */
    private List<String> getPauseList() {
        List<String> pauseList = new ArrayList<>();
        for (String fileName2 : waitingTaskFileName) {
            int state = downloadManager.getDownloadInfo(fileName2).getState();
            if (state != 2 && state != 1) {
                pauseList.add(fileName2);
            }
        }
        return pauseList;
    }

    /**
     * Holds one row's views from item_loadingactivityadapter, filled by ButterKnife.bind through
     * the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.iv_start)
        ImageView ivStart;
        @Bind(R.id.rl_iv)
        RelativeLayout rlIv;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.pb)
        ProgressBar pb;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_v)
        TextView tvV;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The header button toggles all rows together. Pausing sets state 3 on each so redraws and
     * getPauseList() see it at once. Starting attaches a fresh DownloadTask to each entry's
     * DownloadInfo that is not already waiting or running.
     */
    public void clickStart() {
        if (isStartAll) {
            for (String fileName2 : waitingTaskFileName) {
                downloadManager.getDownloadInfo(fileName2).getTask().pause();
                downloadManager.getDownloadInfo(fileName2).setState(3);
            }
            isStartAll = false;
            iv_down.setImageResource(R.mipmap.down_start);
            tv_down.setText("全部开始");
        } else {
            for (String fileName2 : waitingTaskFileName) {
                int state = downloadManager.getDownloadInfo(fileName2).getState();
                if (state == 2 || state == 1) {
                    continue;
                }
                DownloadTask downloadTask = new DownloadTask(downloadManager.getDownloadInfo(fileName2), false, null);
                downloadManager.getDownloadInfo(fileName2).setTask(downloadTask);
            }
            isStartAll = true;
            iv_down.setImageResource(R.mipmap.down_stop);
            tv_down.setText("全部暂停");
        }
        // One redraw after the loop shows every row's new state.
        notifyDataSetChanged();

    }
}
