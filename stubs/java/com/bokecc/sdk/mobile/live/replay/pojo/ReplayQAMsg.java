/** Stand-in for the CC live SDK (not served by any registry): a recorded question with its answer, ordered by its time in the replay. */
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayQAMsg implements Comparable<ReplayQAMsg> {
    private final int time;
    private final String question, answer;

    public ReplayQAMsg(int time, String question, String answer) {
        this.time = time;
        this.question = question;
        this.answer = answer;
    }

    /** Seconds into the replay. */
    public int getTime() {
        return time;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int compareTo(ReplayQAMsg o) {
        int c = Integer.compare(time, o.time);
        return c != 0 ? c : (question + answer).compareTo(o.question + o.answer);
    }
}
