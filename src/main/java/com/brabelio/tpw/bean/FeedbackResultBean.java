/*
 * Holds survey statistics, one entry per question, with its type, the number of valid answers and
 * two parallel strings. optionName and report, each split on "|||", line up by index, so option
 * i's count is the i-th part of report. For example, "A|||B" with "3|||5" means A was chosen 3
 * times and B 5 times.
 */
package com.brabelio.tpw.bean;

import java.util.List;

/**
 * 问卷统计：每道题的选项名与各选项人数，均以 "|||" 分隔
 */
public class FeedbackResultBean {

    private String code;
    private String msg;
    private List<FeedbackResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<FeedbackResult> getResult() {
        return result;
    }

    public static class FeedbackResult {
        private int upCount;//有效样本
        private String qname;//问题
        private int type;//1单选 2多选 3选择
        private String optionName;//选项名
        private String report;//各选项人数

        public int getUpCount() {
            return upCount;
        }

        public String getQname() {
            return qname;
        }

        public int getType() {
            return type;
        }

        public String getOptionName() {
            return optionName;
        }

        public String getReport() {
            return report;
        }
    }
}
