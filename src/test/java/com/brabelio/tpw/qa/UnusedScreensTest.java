/*
 * Starts several screens and fragments with the least input each one needs, and checks a layout
 * view or the first loaded row, so that a broken layout or a failing first load makes the test
 * fail. AnswerActivity gets string extras and ProfessorAnswerFragment an expertId argument, while
 * AskActivity and QuestionListDetailActivity get empty intents.
 */
package com.brabelio.tpw.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerActivity;
import com.brabelio.tpw.activity.AskActivity;
import com.brabelio.tpw.activity.QuestionListDetailActivity;
import com.brabelio.tpw.fragment.ProfessorAnswerFragment;
import com.brabelio.tpw.fragment.QuestionHotFragment;

import org.junit.Test;

/** The screens nothing opens start with their layouts. */
public class UnusedScreensTest extends QaTestBase {

    @Test
    public void theyStart() throws Exception {
        login(1, 1);
        // offlineId and paperId are passed as strings, and the title is read straight after start.
        AnswerActivity answer = start(AnswerActivity.class, new Intent().putExtra("offlineId", "3").putExtra("paperId", "1"));
        assertEquals("在线测验", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
        // AskActivity is only started, so the check is that it is created without an exception.
        start(AskActivity.class, new Intent());
        QuestionListDetailActivity detail = start(QuestionListDetailActivity.class, new Intent());
        assertTrue(detail.findViewById(R.id.lv_comment) != null);
        QuestionHotFragment hot = host(new QuestionHotFragment(), new Bundle());
        waitUntil(() -> hot.getView().findViewById(R.id.xlv) != null);
        ListView xlv = hot.getView().findViewById(R.id.xlv);
        assertTrue(adapter(xlv).getCount() > 0);
        assertTrue(!text(row(xlv, 0), R.id.tv_title).trim().isEmpty());

        Bundle args = new Bundle();
        args.putInt("expertId", 1);
        // expertId 1 chooses whose answers load. The adapter is polled because it is set only
        // after the load, and row 0's ask text must begin with 问：.
        ProfessorAnswerFragment f = host(new ProfessorAnswerFragment(), args);
        ListView lv = f.getView().findViewById(R.id.lv);
        waitUntil(() -> adapter(lv) != null && adapter(lv).getCount() > 0);
        assertTrue(text(row(lv, 0), R.id.tv_ask).startsWith("问："));
    }
}
