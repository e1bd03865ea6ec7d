/*
 * Turns JPush broadcasts into app navigation. It first parses the JSON extra into a Bundle of task
 * fields and sets istaskType. Registration-id and custom-message actions do nothing. For a
 * received notification, it rebroadcasts the Bundle under the "toHintReceiver" action, but only
 * when it is a task push and MainActivity tops the most recent task. For an opened notification,
 * isAppRunning finds a task rooted in the app's package; that result and istaskType decide whether
 * to start MainActivity with the Bundle, bring the found task to the front, or start WelcomeUI.
 */
package com.brabelio.tpw.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.brabelio.tpw.activity.MainActivity;
import com.brabelio.tpw.activity.WelcomeUI;
import com.brabelio.tpw.bean.JpushBundleBean;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

public class MyCustomJPushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // The Bundle stays empty and istaskType stays false unless the extra is present and
        // parses, so every later branch then treats the push as a non-task push.
        Bundle bundle = new Bundle();
        boolean istaskType = false;
        Bundle extras = intent.getExtras();
        String exteadInfo=extras.getString(JPushInterface.EXTRA_EXTRA);
        if (exteadInfo != null && exteadInfo.length() > 0) {
            Gson gson=new Gson();
            try {
                JpushBundleBean jpushBundleBean=gson.fromJson(exteadInfo,JpushBundleBean.class);
                bundle.putString("taskAddress", jpushBundleBean.getTaskAddress());
                bundle.putString("offlineId", jpushBundleBean.getOfflineId());
                bundle.putString("taskTime", jpushBundleBean.getTaskTime());
                bundle.putString("taskType", jpushBundleBean.getTaskType());
                bundle.putString("taskTitle", jpushBundleBean.getTaskTitle());
                bundle.putString("push_type", jpushBundleBean.getPush_type());
                bundle.putString("endTime", jpushBundleBean.getEndTime());
                // Bundle.getString returns the default when the key is missing or holds null. A
                // payload {"taskType":"1"} gives true, while a payload with no taskType gives "n"
                // and so false; a literal "n" also counts as false.
                istaskType = !(bundle.getString("taskType", "n").equals("n"));
            } catch (Exception e) {
                // Malformed JSON is only logged: fields stored before the failure stay in the
                // Bundle, but istaskType keeps false because its line is never reached.
                e.printStackTrace();
            }
        }
        // registration id broadcast: nothing to do
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        }
        // custom message broadcast: nothing to do
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        }
        // fetch push notification message
        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //is foreground running
            if (istaskType && isForeground(context, "com.brabelio.tpw.activity.MainActivity")) {
                // The intent is matched by action string only; whichever receiver listens for
                // "toHintReceiver" finds the task fields under the "hint" extra.
                Intent toHintIntent = new Intent();
                toHintIntent.setAction("toHintReceiver");
                toHintIntent.putExtra("hint", bundle);
                context.sendBroadcast(toHintIntent);
            }
        }
        // notification opened by the user
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's Context is not an Activity,
            // so startActivity would fail without it.
            Intent mIntent=new Intent(context,MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Zero means none of the first 100 tasks has a root activity from this package; a
            // found task id is reused below for moveTaskToFront.
            int appTaskId = isAppRunning(context,"com.brabelio.tpw");
            if(appTaskId != 0)
            {
                if (istaskType) {
                    // Does not consider the state of the Activity
                    mIntent.putExtra("hint", bundle);
                    context.startActivity(mIntent);
                } else {
                    ActivityManager activityManager = (ActivityManager)
                            context.getSystemService(Context.ACTIVITY_SERVICE);
                    // MOVE_TASK_WITH_HOME places the home screen beneath the task, so backing out
                    // of it returns to the launcher.
                    activityManager.moveTaskToFront(appTaskId,
                            ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
            else
            {
                // app 未运行
                if (istaskType) {
                    mIntent.putExtra("hint", bundle);
                    context.startActivity(mIntent);
                } else {
                    // With no running task and no task type, the launch screen is started instead
                    // of MainActivity.
                    Intent welcomeIntent = new Intent(context, WelcomeUI.class);
                    welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(welcomeIntent);
                }
            }

        }
    }
    //判断程序是否在前台运行
    private boolean isForeground(Context context, String className) {
// 拿到ActivityManager，getSystemService
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
// 返回正在运行的task列表
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
//getRunningTasks方法中传入的参数表示允许返回的最大数量，即list的Size不能超过此值。
        if (list != null && list.size() > 0) {
// 获得正在运行的task的栈的栈顶的activity
            ComponentName cpn = list.get(0).topActivity;
            // Only the single most recent task is inspected, because getRunningTasks was asked for
            // 1, and it is compared by fully qualified class name.
            if (cpn.getClassName().equals(className)) {
// 最近使用的栈的栈顶activity就是要查找的activity
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id of the first listed task whose root activity belongs to packageName, or 0
     * when none matches.
     */
    private int isAppRunning(Context context,String packageName) {
        ActivityManager localActivityManager = (ActivityManager) context
                 .getSystemService("activity");
        // 查找根activity属于该包的task，返回其id，未找到返回0
        int appTaskId=0;
        List localRunningAppProcessInfos = localActivityManager
                 .getRunningTasks(100);

        if (localRunningAppProcessInfos.size() > 0) {
            Iterator localIterator = localRunningAppProcessInfos.iterator();
            while (localIterator.hasNext()) {
                ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo) localIterator
                         .next();
                // The match uses baseActivity (the task's root), so a task counts even when
                // another package's activity sits on top.
                if (info.baseActivity
                         .getPackageName().equals(packageName)) {
                    appTaskId = info.id;
                    break;
                }
            }

        }
        return appTaskId;
     }
}
