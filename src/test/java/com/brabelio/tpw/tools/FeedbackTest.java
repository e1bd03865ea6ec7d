/*
 * Checks the questionnaire list of a training and the statistics of one paper against the test
 * server. The first test clicks a locked row, which must only toast, and an open row, whose survey
 * must load in FillQuestionActivity's WebView. The second opens the report as user 2 and reads the
 * pie chart data of the first question row.
 */
package com.brabelio.tpw.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.FeedbackResultActivity;
import com.brabelio.tpw.activity.FillQuestionActivity;
import com.brabelio.tpw.activity.OfflineDetailFeedBackActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;

/** The questionnaires (locked, open, done) and their statistics. */
public class FeedbackTest extends ToolsTest {

    @Test
    public void lockedQuestionnaireToastsAndOpenOneShowsTheSurvey() throws Exception {
        login(1, 1);
        // The training id goes as the String "1".
        OfflineDetailFeedBackActivity a = start(OfflineDetailFeedBackActivity.class, new Intent().putExtra("offlineId", "1"));
        ListView lv = (ListView) a.findViewById(R.id.xlv_student);
        // Three questionnaires load asynchronously; row 1 is the locked one.
        waitUntil(() -> rows(lv) == 3);
        android.view.View locked = row(lv, 1);
        assertEquals("2099-01-01日可打开", ((android.widget.TextView) locked.findViewById(R.id.tv_time)).getText().toString());
        // A locked row shows a toast with no screen opened.
        locked.performClick();
        assertEquals("问卷暂未解锁，请稍后", toast());

        row(lv, 0).performClick();
        Intent i = next(a);
        assertEquals(FillQuestionActivity.class.getName(), i.getComponent().getClassName());
        FillQuestionActivity f = start(FillQuestionActivity.class, i);
        // The survey address loaded in the WebView comes from the open questionnaire row.
        assertEquals("https://survey.example/jq/34285703.aspx", shadowOf((WebView) f.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void reportDrawsOnePieChartPerQuestion() throws Exception {
        login(2, 2);
        // The ids go as Strings along with the title shown on the report.
        FeedbackResultActivity a = start(FeedbackResultActivity.class, new Intent().putExtra("offlineId", "1")
                .putExtra("paperId", "1").putExtra("feedback_title", "培训满意度调查"));
        ListView lv = (ListView) a.findViewById(R.id.xlistView_feedbackresult);
        // One row per question; the header counts two questions and two valid samples.
        waitUntil(() -> rows(lv) == 2);
        assertEquals("题目数量：2道题", text(a, R.id.feedback_count_tv));
        assertEquals("有效样本：2", text(a, R.id.feedback_yangben_tv));
        PieData data = ((PieChart) row(lv, 0).findViewById(R.id.mPieChart)).getData();
        // The first question's chart has four options; the first has value 1 and the fourth 0.
        assertEquals(4, data.getXVals().size());
        assertEquals(1f, data.getDataSet().getYVals().get(0).getVal(), 0f);
        assertEquals(0f, data.getDataSet().getYVals().get(3).getVal(), 0f);
    }
}
