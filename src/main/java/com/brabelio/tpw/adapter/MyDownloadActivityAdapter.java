/*
 * Feeds a list of the app's downloads from the DownloadManager singleton. An optional first row
 * sums up tasks still in progress, and each later row groups finished files that share an icon id
 * and a title. refreshData splits the manager's tasks by state and lists the files in
 * Api.DM_Folder; getFinishedFiles then turns those files into the grouped map and its ordered key
 * list mapKey. getCount, getItemViewType and getView all read these structures by position. A
 * shared selection set, driven by the row checkboxes and by selectAll, tells deleteAll which tasks
 * to remove, while setManage shows or hides the checkboxes.
 */
package com.brabelio.tpw.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LoadingActivity;
import com.brabelio.tpw.activity.LoadingFinishedActivity;
import com.brabelio.tpw.global.Api;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的下载页面适配器
 */

public class MyDownloadActivityAdapter extends BaseAdapter {
    /**
     * When true, getView shows each row's checkbox; deleteAll resets it to false.
     */
    private boolean ismanage;
    private Activity activity;
    private DownloadManager downloadManager;
    private List<DownloadInfo> allTask;
    private List<String> waitTaskFileName;
    private List<String> listFiles;
    /**
     * Groups finished file names by their first two <flag>-separated fields. mapKey keeps those
     * group keys in the order they were found, which gives rows stable positions.
     */
    private Map<String, Set<String>> map;
    private List<String> mapKey;
    /**
     * Selected rows. Holds group keys from mapKey, plus the literal string "waitingTaskFileName"
     * when the summary row is checked.
     */
    private Set<String> set;
    /**
     * Toggled by selectAll. It is set when checking a row makes the selection count equal
     * getCount, and cleared when any row is unchecked.
     */
    private boolean isAll;

    /**
     * Builds all lists at once, so getCount is valid before the list view first asks for it.
     */
    public MyDownloadActivityAdapter(Activity activity) {
        this.activity = activity;
        this.ismanage = false;
        this.set = new HashSet<>();
        this.isAll = false;
        downloadManager = DownloadManager.getInstance();
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        allTask = downloadManager.getAllTask();
        waitTaskFileName = new ArrayList<>();
        waitingTaskFileName = new ArrayList<>();
        // Tasks in state 1 (labelled waiting in getView) go to waitingTaskFileName. Every other
        // state except 4 goes to waitTaskFileName, and state 4 tasks are left for getFinishedFiles
        // to pick up from the folder.
        for (DownloadInfo task : allTask) {
            if (task.getState() != 4) {
                if (task.getState() == 1) {
                    waitingTaskFileName.add(task.getTaskKey());
                } else {
                    waitTaskFileName.add(task.getTaskKey());
                }
            }
        }
        listFiles = getVideoFileName(Api.DM_Folder);
        // The map and its key list are recreated on each refresh, so groups built from earlier
        // data are replaced.
        mapKey = new ArrayList<>();
        map = new HashMap<>();
        // Also appends matching folder files to waitingTaskFileName, so the summary row counts
        // both kinds of unfinished tasks whose files are in the folder.
        getFinishedFiles(listFiles, waitTaskFileName);
    }

    private List<String> waitingTaskFileName;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can use the summary layout, and only when unfinished tasks exist;
        // otherwise every row is a group row.
        return (position == 0 && waitingTaskFileName.size() > 0) ? 0 : 1;
    }

    @Override
    public int getCount() {
        // Adds one extra row for the summary when it exists. With 2 unfinished tasks and 3 groups
        // this returns 4; with no unfinished tasks it returns 3.
        return waitingTaskFileName.size() > 0 ? mapKey.size() + 1 : mapKey.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; getView reads its data directly by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 0) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_mydownloadactivityadapter, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The summary row describes only the last unfinished task, while its title shows how
            // many there are.
            final String fileName = waitingTaskFileName.get(waitingTaskFileName.size() - 1);
            // Task keys are <flag>-separated fields. For a key such as a<flag>b<flag>c<flag>d, the
            // row content shows the fourth field, d.
            final String[] arr = fileName.split("<flag>");
            holder.tvTitle.setText("正在缓存" + "(" + waitingTaskFileName.size() + ")");
            holder.tvContent.setText(arr[3]);
            //实时更新进度
            final ViewHolder holderRef = holder;
            // Only a task in state 2 gets a live listener. Each getView call for this row replaces
            // that task's listener with one bound to the current holder.
            if (downloadManager.getDownloadInfo(fileName).getState() == 2) {
                downloadManager.getDownloadInfo(fileName).setListener(new DownloadListener() {
                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        // getProgress is a fraction, so 0.37 fills the bar to 37. Integer division
                        // then shows, for example, 1536 bytes per second as 1kb/s, and 15728640 of
                        // 52428800 bytes as 15M/50M.
                        holderRef.pb.setProgress((int) (downloadInfo.getProgress() * 100));
                        holderRef.tv_v.setText(downloadInfo.getNetworkSpeed() / 1024 + "kb/s");
                        holderRef.tvState.setText(downloadInfo.getDownloadLength() / 1024 / 1024 + "M/" + downloadInfo.getTotalLength() / 1024 / 1024 + "M");
                    }

                    @Override
                    public void onFinish(DownloadInfo downloadInfo) {
                        holderRef.tvState.setText("已完成");
                        // Reclassifies the tasks after completion so the finished file can move
                        // into a group row.
                        refreshData();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {

                    }
                });
            } else {
                int state = downloadManager.getDownloadInfo(fileName).getState();
                // State 1 is labelled waiting, state 4 finished, and any other state paused.
                String stateMsg = state == 1 ? "等待缓存" : state == 4 ? "已完成" : "已暂停";
                if (stateMsg.equals("已完成")) {
                    // A finished task no longer belongs in this row, so the data is rebuilt
                    // instead of the views being updated.
                    refreshData();
                    notifyDataSetChanged();
                } else {
                    holder.tvState.setText(stateMsg);
                    // Progress is worked out from byte counts here because no listener reports it:
                    // 5 MB of 20 MB gives 25.
                    holder.pb.setProgress((int) (((double) downloadManager.getDownloadInfo(fileName).getDownloadLength() / (double) downloadManager.getDownloadInfo(fileName).getTotalLength()) * 100));
                }
            }
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoadingActivity.class);
                    // Passes the full unfinished task list so the next screen can show every
                    // in-progress task.
                    intent.putStringArrayListExtra("waitingTaskFileName", (ArrayList<String>) waitingTaskFileName);
                    activity.startActivity(intent);
                }
            });

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage("删除后将不可恢复，是否确认删除?");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes every unfinished task with the manager's removal flag set.
                            // It then drops the summary row's selection and empties the list, so
                            // getCount loses that row.
                            for (String task : waitingTaskFileName) {
                                downloadManager.removeTask(task, true);
                            }
                            set.remove("waitingTaskFileName");
                            waitingTaskFileName.clear();
                            notifyDataSetChanged();
                        }
                    });
                    builder.show();
                }
            });

            // The listener is replaced before setChecked below, so restoring a recycled checkbox's
            // state updates the selection under this row's key rather than under a previous row's
            // key.
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        set.add("waitingTaskFileName");
                        // Comparing the selection size with getCount marks everything as selected
                        // once each visible row has been checked.
                        if (getCount() == set.size()) {
                            isAll = true;
                        }
                    } else {
                        set.remove("waitingTaskFileName");
                        isAll = false;
                    }
                }
            });
            if (set.contains("waitingTaskFileName")) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }
            if (ismanage) {
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.cb.setVisibility(View.GONE);
            }
        } else {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_mydownloadactivityadapter1, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Shifts past the summary row: when unfinished tasks are present, position 1 reads
            // mapKey index 0.
            int myPosition = waitingTaskFileName.size() > 0 ? position - 1 : position;
            //item的数据源---------小图标id 片名
            final String key = mapKey.get(myPosition);
            // Group keys are the icon id followed by the title, so arr_key[0] names the icon file
            // and arr_key[1] is the title shown.
            final String[] arr_key = key.split("<flag>");
            //显示小图标
            File file = new File(Api.DM_Folder_img + File.separator + arr_key[0] + "img");
            if (file.exists()) {
                holder.iv.setImageURI(Uri.fromFile(file));
            }
            holder.tvTitle.setText(arr_key[1]);
            // The count is the number of distinct file names in this group.
            holder.tvContent.setText(map.get(key).size() + "个视频");
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LoadingFinishedActivity.class);
                    ArrayList<String> finishedList = new ArrayList<>();
                    // The group's set is copied into an ArrayList because putStringArrayListExtra
                    // takes that type; its order follows the HashSet's iteration order.
                    finishedList.addAll(map.get(key));
                    intent.putStringArrayListExtra("finishedList", finishedList);
                    activity.startActivity(intent);
                }
            });
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage("删除后将不可恢复，是否确认删除?");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes each file in the group through the manager, then drops the
                            // key from the selection and from mapKey so the row disappears on
                            // redraw.
                            for (String task : map.get(key)) {
                                downloadManager.removeTask(task, true);
                            }
                            set.remove(key);
                            mapKey.remove(key);
                            notifyDataSetChanged();
                        }
                    });
                    builder.show();
                }
            });
            holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        set.add(key);
                        if (getCount() == set.size()) {
                            isAll = true;
                        }
                    } else {
                        set.remove(key);
                        isAll = false;
                    }
                }
            });
            if (set.contains(key)) {
                holder.cb.setChecked(true);
            } else {
                holder.cb.setChecked(false);
            }
            if (ismanage) {
                holder.cb.setVisibility(View.VISIBLE);
            } else {
                holder.cb.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * 设置管理状态
     */
    public void setManage(boolean ismanage) {
        this.ismanage = ismanage;
        notifyDataSetChanged();
    }

    /**
     * 获取管理状态
     */
    public boolean getManage() {
        return ismanage;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Toggles rather than sets, so a second call clears the whole selection.
        isAll = !isAll;
        if (isAll) {
            // The summary row's marker is added only if that row exists, which keeps the selection
            // size comparable with getCount.
            if (waitingTaskFileName.size() > 0) {
                set.add("waitingTaskFileName");
            }
            if (mapKey.size() > 0) {
                set.addAll(mapKey);
            }
        } else {
            set.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 删除全部
     */
    public void deleteAll() {
        // The summary row is handled first because its marker string is not a key of map.
        if (set.contains("waitingTaskFileName")) {
            for (String task : waitingTaskFileName) {
                downloadManager.removeTask(task, true);
            }
            set.remove("waitingTaskFileName");
            waitingTaskFileName.clear();
        }
        // Each remaining selected key is a group key, so its file set is looked up in map and the
        // task for every file is removed.
        for (String key : set) {
            for (String task : map.get(key)) {
                downloadManager.removeTask(task, true);
            }
            mapKey.remove(key);
        }
        // Clears the selection and leaves manage mode, so the redrawn list hides the checkboxes.
        set.clear();
        isAll = false;
        ismanage = false;
        notifyDataSetChanged();
    }

    //读取指定路径下的视频文件
    public static List<String> getVideoFileName(String fileAbsolutePath) {
        List<String> files = new ArrayList<>();
        File file = new File(fileAbsolutePath);
        File[] subFile = file.listFiles();
        // listFiles returns null when the path is not a readable directory, and that case yields
        // an empty list.
        if (subFile != null) {
            for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
                // 判断是否为文件夹
                if (!subFile[iFileLength].isDirectory()) {
                    String filename = subFile[iFileLength].getName();
                    files.add(filename);
                }
            }
        }
        return files;
    }

    /**
     * 去重后的已完成的视频------------map key: 小图标id+片名 value:缓存视频集合  mapkey:保存map的key的list集合
     *
     * @param listFiles        文件夹里的视频文件
     * @param waitTaskFileName 未完成且不在等待中的任务
     */
    private void getFinishedFiles(List<String> listFiles, List<String> waitTaskFileName) {
        for (String fileName : listFiles) {
            // A folder file that is an unfinished, non-waiting task goes to the summary list
            // instead of to a group.
            if (waitTaskFileName.contains(fileName)) {
                waitingTaskFileName.add(fileName);
                continue;
            }
            //区分缓存中的和缓存完成的视频
            if (downloadManager.getDownloadInfo(fileName) != null) {
                String[] arr = fileName.split("<flag>");
                //arr[0]小图标id  arr[1]片名
                if (map.containsKey(arr[0] + "<flag>" + arr[1])) {
                    Set<String> set = map.get(arr[0] + "<flag>" + arr[1]);
                    set.add(fileName);
                } else {
                    Set<String> set = new HashSet<>();
                    set.add(fileName);
                    map.put(arr[0] + "<flag>" + arr[1], set);
                    mapKey.add(arr[0] + "<flag>" + arr[1]);
                }
            }
        }
    }

    /**
     * Holds one row's views; both row layouts are bound through this same holder type.
     */
    static class ViewHolder {
        @Bind(R.id.iv)
        ImageView iv;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.pb)
        ProgressBar pb;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.rl_content)
        RelativeLayout rlContent;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.cb)
        CheckBox cb;
        @Bind(R.id.tv_v)
        TextView tv_v;

        /**
         * Binding happens at construction, so a holder is ready as soon as getView creates it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
