/*
 * Holds the status pair, a customValue state, a result with the page text and an object with the
 * saved form, side by side. customValue is a String even though its states are numbers, so checks
 * compare text such as "1" rather than ints. No part has a setter, so the saved form is read-only
 * in this class.
 */
package com.brabelio.tpw.bean;

/**
 * 报名详情界面：项目介绍(result)、报名状态(customValue 0未报名 1已提交 2审核未通过)与已填的报名信息(object)
 */
public class GetOfflineSignupPageBean {

    private String code;
    private String msg;
    private String customValue;
    private ResultEntity result;
    private ObjectEntity object;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCustomValue() {
        return customValue;
    }

    public ResultEntity getResult() {
        return result;
    }

    public ObjectEntity getObject() {
        return object;
    }

    public static class ResultEntity {
        private String title;
        private String content;//介绍(html)

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ObjectEntity {
        /**
         * offlineId is a String here, while GetOfflineBySchoolBean and others hold it as an int,
         * so it must be converted before the two are compared.
         */
        private String offlineId;
        private String title;//培训内容
        private String offlineTime;
        private String areaName;
        private String schoolName;
        private String name;
        /**
         * An absent value reads 0, which the rule above maps to female, so missing data can't be
         * told from a stored 0.
         */
        private int sex;//0女 1男
        /**
         * A String, not a Date as in LoadUserInfoBean, so any date comparison needs parsing first.
         */
        private String birthday;
        private String idNumber;
        private String tel;
        private String nation;
        /**
         * The four region ids are ints that read 0 when unset. They sit beside areaName and
         * schoolName, but nothing here keeps the names and ids in step.
         */
        private int provinceId;
        private int cityId;
        private int areaId;
        private int schoolId;

        public String getOfflineId() {
            return offlineId;
        }

        public String getTitle() {
            return title;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getTel() {
            return tel;
        }

        public String getNation() {
            return nation;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getAreaId() {
            return areaId;
        }

        public int getSchoolId() {
            return schoolId;
        }
    }
}
