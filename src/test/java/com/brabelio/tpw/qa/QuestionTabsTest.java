/*
 * Checks the question section hosted as fragments through QaTestBase's host helper. The first test
 * checks the titles and order of the three tabs and where the two header icons lead, which changes
 * with the state set by login(...). The second test pages the newest-questions list until it grows
 * by a single row, opens a question's details, and then sees a question posted from the editor
 * appear at the top. Each test calls login before hosting, and the first test calls it again
 * mid-way on the same fragment.
 */
package com.brabelio.tpw.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.brabelio.tpw.R;
import com.brabelio.tpw.activity.AnswerOrReplayActivity;
import com.brabelio.tpw.activity.QuestionDetailsActivity;
import com.brabelio.tpw.activity.SelectCharacterActivity;
import com.brabelio.tpw.fragment.QuestionFragment;
import com.brabelio.tpw.fragment.QuestionNewFragment;

import org.junit.Test;

public class QuestionTabsTest extends QaTestBase {

    @Test
    public void theTabsAndTheButtonsThatNeedALogin() {
        // After login(0, 1) both header icons open SelectCharacterActivity. The second half clicks
        // them again on the same fragment after login(1, 1) and gets other targets, so the click
        // handlers read the login state at click time rather than when the view was built.
        login(0, 1);
        QuestionFragment f = host(new QuestionFragment(), new Bundle());
        TabLayout tabs = f.getView().findViewById(R.id.tab_QuestionFragment_title);
        assertEquals(3, tabs.getTabCount());
        assertEquals("最新", tabs.getTabAt(0).getText());
        assertEquals("最热", tabs.getTabAt(1).getText());
        assertEquals("专场", tabs.getTabAt(2).getText());

        f.getView().findViewById(R.id.iv_right).performClick();
        assertEquals(SelectCharacterActivity.class.getName(), next(f.getActivity()).getComponent().getClassName());
        f.getView().findViewById(R.id.iv_left).performClick();
        assertEquals(SelectCharacterActivity.class.getName(), next(f.getActivity()).getComponent().getClassName());

        login(1, 1);
        f.getView().findViewById(R.id.iv_right).performClick();
        Intent ask = next(f.getActivity());
        assertEquals(AnswerOrReplayActivity.class.getName(), ask.getComponent().getClassName());
        // The editor is opened with which = 4, the same value the second test uses to start the
        // editor and post a question.
        assertEquals(4, ask.getIntExtra("which", 0));
        f.getView().findViewById(R.id.iv_left).performClick();
        assertEquals("com.brabelio.tpw.activity.MyMessageActivity", next(f.getActivity()).getComponent().getClassName());
    }

    @Test
    public void newestQuestionsPageUntilNoMoreAndOpenTheDetail() throws Exception {
        login(1, 1);
        Bundle args = new Bundle();
        args.putInt("type", 1);
        QuestionNewFragment f = host(new QuestionNewFragment(), args);
        waitUntil(() -> f.getView().findViewById(R.id.xlv) != null);
        ListView xlv = f.getView().findViewById(R.id.xlv);
        int n = adapter(xlv).getCount();
        assertTrue(n >= 3);

        ((com.brabelio.tpw.widget.XListView.XListView) xlv).setPullLoadEnable(true);
        // Pull loading is switched on by hand before onLoadMore is called directly, and later()
        // lets the queued load run. The list must then grow by exactly one row, at index n, with
        // view type 1, which the test treats as the no-more-data row rather than another question.
        f.onLoadMore();
        later();
        waitUntil(() -> adapter(xlv).getCount() == n + 1);
        assertEquals(1, adapter(xlv).getItemViewType(n));

        // The details intent from a row click must carry a positive qid.
        row(xlv, 1).performClick();
        Intent open = next(f.getActivity());
        assertEquals(QuestionDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getIntExtra("qid", 0) > 0);

        // a question posted from the editor shows on top
        AnswerOrReplayActivity e = start(AnswerOrReplayActivity.class, new Intent().putExtra("which", 4));
        ((android.widget.EditText) e.findViewById(R.id.et_title)).setText("期末复习怎么安排？");
        // Submitting from the editor reaches the list held by the hosted fragment, so the test
        // polls until row 0 carries the new title; trim allows padding around the title text.
        e.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> "期末复习怎么安排？".equals(text(row(xlv, 0), R.id.tv_title).trim()));
    }
}
