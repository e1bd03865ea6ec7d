/*
 * Holds the same sign-in summary fields as AdminSignInResultBean, but its list holds
 * AdminSignInResultCourseDateResult rows. Each row has three time strings: catelogTime, startTime
 * and endTime. Values pass through setters and getters unchanged; counters default to 0 and
 * references to null.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class AdminSignInResultCourseDateBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * The three counters are set independently; total is not derived from signinCount and
     * notSigninCount.
     */
    private int notSigninCount;
    private int signinCount;
    private int total;

    private List<AdminSignInResultCourseDateResult> result;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setNotSigninCount(int notSigninCount) {
        this.notSigninCount = notSigninCount;
    }

    public int getNotSigninCount() {
        return notSigninCount;
    }

    public void setResult(List<AdminSignInResultCourseDateResult> result) {
        this.result = result;
    }

    public List<AdminSignInResultCourseDateResult> getResult() {
        return result;
    }

    public void setSigninCount(int signinCount) {
        this.signinCount = signinCount;
    }

    public int getSigninCount() {
        return signinCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Inner class that implements Serializable; as a non-static member it still needs an enclosing
     * bean instance to be created in Java. Times are held as Strings, so ordering or comparing
     * startTime with endTime needs parsing by the caller.
     */
    public class AdminSignInResultCourseDateResult implements Serializable{
        private String catelogTime;
        private String endTime;
        private String startTime;

        public void setCatelogTime(String catelogTime) {
            this.catelogTime = catelogTime;
        }

        public String getCatelogTime() {
            return catelogTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
