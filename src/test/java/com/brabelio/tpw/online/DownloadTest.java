/*
 * Checks the offline download flow. Tasks are queued from a course detail through
 * DownloadManager's singleton, then the My Downloads screens group finished files by course and
 * open a player. The loading screen resumes a paused task. Task keys join the course id, the
 * course title and further fields with "<flag>". Task state set on the detail screen carries into
 * the download screens because both use the same manager instance.
 */
package com.brabelio.tpw.online;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.LoadingActivity;
import com.brabelio.tpw.activity.LoadingFinishedActivity;
import com.brabelio.tpw.activity.MyDownloadActivity;
import com.brabelio.tpw.activity.OnlineDetailActivity;
import com.brabelio.tpw.activity.PlayerActivity;
import com.brabelio.tpw.global.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My downloads: finished courses and their videos, and a paused download resumed. */
public class DownloadTest extends OnlineTestBase {

    @Test
    public void finishedCourseOpensItsVideos() throws Exception {
        login(1);
        OnlineDetailActivity a = start(OnlineDetailActivity.class, new Intent().putExtra("onlineId", "1"));
        final ListView panel = (ListView) a.findViewById(R.id.xlistView_download);
        // The files are named after the course, which the introduction tab hands over when loaded.
        waitUntil(() -> adapter(panel).getCount() == 2 && withText(a.getWindow().getDecorView(), "信息化教学设计入门") != null);
        // Download-all queues both videos of course 1. The wait needs two tasks, both in FINISH,
        // before My Downloads is opened.
        a.findViewById(R.id.tv_download_all).performClick();
        waitUntil(() -> DownloadManager.getInstance().getAllTask().size() == 2
                && DownloadManager.getInstance().getAllTask().get(0).getState() == DownloadInfo.FINISH
                && DownloadManager.getInstance().getAllTask().get(1).getState() == DownloadInfo.FINISH);

        MyDownloadActivity m = start(MyDownloadActivity.class, new Intent());
        assertTrue(text(m.findViewById(R.id.tv)).startsWith("总容量"));
        ListView lv = (ListView) m.findViewById(R.id.lv);
        // The two finished videos collapse into one course row, whose content line counts them as
        // 2个视频.
        assertEquals(1, lv.getAdapter().getCount());
        View course = lv.getAdapter().getView(0, null, lv);
        assertEquals("信息化教学设计入门", text(course.findViewById(R.id.tv_title)));
        assertEquals("2个视频", text(course.findViewById(R.id.tv_content)));
        course.findViewById(R.id.rl_content).performClick();

        // The Intent launched by the course row is started directly to reach that course's video
        // list.
        LoadingFinishedActivity f = start(LoadingFinishedActivity.class, next(m));
        ListView videos = (ListView) f.findViewById(R.id.lv);
        assertEquals(2, videos.getAdapter().getCount());
        videos.getAdapter().getView(0, null, videos).findViewById(R.id.rl_content).performClick();
        Intent play = next(f);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Starting PlayerActivity with the row's Intent checks that the player starts from the
        // extras a downloaded video supplies.
        start(PlayerActivity.class, play);
    }

    @Test
    public void pausedDownloadResumes() throws Exception {
        // The key has the same "<flag>"-joined form the detail screen builds, here for course 1
        // and a .mp4 file.
        String key = "1<flag>信息化教学设计入门<flag>6<flag>2.2 教学设计案例<flag>.mp4";
        DownloadManager dm = DownloadManager.getInstance();
        // The target folder is set before addTask so the task's file goes to Api.DM_Folder.
        dm.setTargetFolder(Api.DM_Folder);
        dm.addTask(key, key, OkGo.get("http://api.example/files/online-video2.mp4"), null);
        // Pausing right after adding leaves the task paused for the loading screen to show.
        dm.getDownloadInfo(key).getTask().pause();
        final DownloadInfo info = dm.getDownloadInfo(key);

        // The paused task reaches LoadingActivity as the only name in its waitingTaskFileName
        // list.
        LoadingActivity l = start(LoadingActivity.class,
                new Intent().putStringArrayListExtra("waitingTaskFileName", new ArrayList<>(Collections.singletonList(key))));
        ListView lv = (ListView) l.findViewById(R.id.lv);
        assertEquals("已暂停", text(lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_state)));
        // With the listed task paused, the toggle reads 全部开始. Clicking ll_down resumes it, and
        // after it finishes the label reads 全部暂停.
        assertEquals("全部开始", text(l.findViewById(R.id.tv_down)));
        l.findViewById(R.id.ll_down).performClick();
        waitUntil(() -> info.getState() == DownloadInfo.FINISH);
        assertEquals("全部暂停", text(l.findViewById(R.id.tv_down)));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
