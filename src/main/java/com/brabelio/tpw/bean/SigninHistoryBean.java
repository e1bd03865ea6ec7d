/*
 * Holds a response-style envelope, a nested Object and a list of SigninHistoryResult records. The
 * nested Object summarises one check-in with address, name, state and time strings. All values are
 * stored and returned through setter and getter pairs, and none is derived from another. The
 * nested class named Object takes the place of java.lang.Object for every use of that name inside
 * this class.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class SigninHistoryBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Because of the nested class below, this field holds a SigninHistoryBean.Object with its five
     * string fields, not an arbitrary value.
     */
    private Object object;
    /**
     * Null until setResult is called. getResult returns this same list, so edits through it reach
     * the bean.
     */
    private List<SigninHistoryResult> result;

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

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setResult(List<SigninHistoryResult> result) {
        this.result = result;
    }

    public List<SigninHistoryResult> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing SigninHistoryBean. All five of its
     * fields are strings and read as null until set.
     */
    public class Object {

        private String addressDetail;
        private String checkinName;
        /**
         * checkinState is a String, while each history entry holds its own int singState. The two
         * are not compared or converted anywhere in this class.
         */
        private String checkinState;
        private String createTime;
        /**
         * A startTimeDate field also exists on each SigninHistoryResult. The two copies are set
         * separately, and nothing keeps them equal.
         */
        private String startTimeDate;

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setCheckinName(String checkinName) {
            this.checkinName = checkinName;
        }

        public String getCheckinName() {
            return checkinName;
        }

        public void setCheckinState(String checkinState) {
            this.checkinState = checkinState;
        }

        public String getCheckinState() {
            return checkinState;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setStartTimeDate(String startTimeDate) {
            this.startTimeDate = startTimeDate;
        }

        public String getStartTimeDate() {
            return startTimeDate;
        }
    }

    /**
     * One history entry. Its time fields signinTime, startTime and startTimeDate are raw strings
     * with no format enforced.
     */
    public class SigninHistoryResult {

        private String address;
        private String catelogName;
        private String headPic;
        private String school;
        private String signinTime;
        /**
         * The only int field in this entry, so it reads as 0 when never set, while every other
         * field reads as null.
         */
        private int singState;
        private String startTime;
        private String startTimeDate;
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

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSchool() {
            return school;
        }

        public void setSigninTime(String signinTime) {
            this.signinTime = signinTime;
        }

        public String getSigninTime() {
            return signinTime;
        }

        public void setSingState(int singState) {
            this.singState = singState;
        }

        public int getSingState() {
            return singState;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTimeDate(String startTimeDate) {
            this.startTimeDate = startTimeDate;
        }

        public String getStartTimeDate() {
            return startTimeDate;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
