/*
 * Carries a sign-in summary: code, customValue and msg strings, three int counters and a list of
 * per-user AdminSignInResultResult rows. The bean only stores what its setters receive and returns
 * it unchanged. Nothing is computed, so the counters and the list are filled independently by
 * whoever builds the object.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class AdminSignInResultBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * notSigninCount, signinCount and total are separate ints; nothing here keeps total equal to
     * the other two summed, so values such as 3 and 5 can sit beside a total of 10.
     */
    private int notSigninCount;
    private int signinCount;
    private int total;

    private List<AdminSignInResultResult> result;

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

    /**
     * Keeps the caller's list reference, so the list is shared rather than copied.
     */
    public void setResult(List<AdminSignInResultResult> result) {
        this.result = result;
    }

    public List<AdminSignInResultResult> getResult() {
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
     * Declared as an inner, non-static class, so in Java every instance belongs to an enclosing
     * AdminSignInResultBean and cannot be created with new outside one.
     */
    public class AdminSignInResultResult {
        private String address;
        private String catelogName;
        private String headPic;
        private int offlineCatelogId;
        /**
         * signinState is a plain int stored without any range check and reads 0 until set.
         */
        private int signinState;
        private String tel;
        private int userId;
        private String userName;

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setCatelogName(String catelogName) {
            this.catelogName = catelogName;
        }

        public String getCatelogName() {
            return catelogName;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setOfflineCatelogId(int offlineCatelogId) {
            this.offlineCatelogId = offlineCatelogId;
        }

        public int getOfflineCatelogId() {
            return offlineCatelogId;
        }

        public void setSigninState(int signinState) {
            this.signinState = signinState;
        }

        public int getSigninState() {
            return signinState;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTel() {
            return tel;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
