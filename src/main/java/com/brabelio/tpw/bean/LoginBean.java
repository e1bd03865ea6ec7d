/*
 * Holds a login response: the common envelope of code, customValue, msg and an untyped object, and
 * one result record describing the signed-in user. The record bundles identity fields, region ids,
 * school and teaching data, contact fields and several int flags and codes. Every field is set and
 * read through a matching setter and getter that store or return the value unchanged, so no field
 * is derived from another and nothing is checked on the way in. Both the envelope and the nested
 * record implement Serializable, so a whole response, result included, can be written with Java
 * serialization as long as object holds a serializable value or null.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String code;
    private String customValue;
    private String msg;
    /**
     * Declared as Object, so callers must check and cast its runtime type before use.
     */
    private Object object;
    /**
     * A single record, so a missing result is null; check for null before reading through
     * getResult.
     */
    private ResultEntity result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getCustomValue() {
        return customValue;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    public ResultEntity getResult() {
        return result;
    }

    /**
     * Static nested class and Serializable in its own right, so a user record can be created, kept
     * or serialized apart from the response that carried it.
     */
    public static class ResultEntity implements Serializable{

        /**
         * The int fields here read 0 when never set, so an absent age, id, role, sex or flag
         * cannot be told apart from a real 0.
         */
        private int age;
        private String alais;
        /**
         * provinceId, cityId and areaId are independent ints; nothing here checks that an area
         * belongs to its city or a city to its province.
         */
        private int areaId;
        /**
         * birth and entrancetime are raw Strings; no date parsing or format check happens here, so
         * callers parse them and handle null.
         */
        private String birth;
        private int cityId;
        private int classId;
        private String education;
        private String entrancetime;
        private String headPic;
        /**
         * idNumber and idcode are separate fields with separate accessors; setting one leaves the
         * other unchanged.
         */
        private String idNumber;
        private String idcode;
        private String imei;
        private String name;
        private String nation;
        /**
         * nospeak, role, sex, userType and firstLogin are plain ints stored without any range
         * check; whatever the setter receives is returned by the getter.
         */
        private int nospeak;
        private String password;
        private String profile;
        private int provinceId;
        private int role;
        private String school;
        private int sex;
        /**
         * studentrole, studystatus, teachingLevel and teachingState are Strings, not ints, so
         * compare them as text.
         */
        private String studentrole;
        private String studystatus;
        private String teachingLevel;
        private String teachingState;
        private String tel;
        private int userId;
        private int userType;
        private String username;
        private String zipCode;
        private int firstLogin;
        /**
         * Stays null until setUnionid is called.
         */
        private String unionid;

        /**
         * Accessors for unionid, username, zipCode and firstLogin come before the setters for the
         * rest; the order has no effect, and each field still has exactly one getter and one
         * setter.
         */
        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getZipCode() {
            return zipCode;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public int getFirstLogin() {
            return firstLogin;
        }

        public void setFirstLogin(int firstLogin) {
            this.firstLogin = firstLogin;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAlais(String alais) {
            this.alais = alais;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setEntrancetime(String entrancetime) {
            this.entrancetime = entrancetime;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setIdcode(String idcode) {
            this.idcode = idcode;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNospeak(int nospeak) {
            this.nospeak = nospeak;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStudentrole(String studentrole) {
            this.studentrole = studentrole;
        }

        public void setStudystatus(String studystatus) {
            this.studystatus = studystatus;
        }

        public void setTeachingLevel(String teachingLevel) {
            this.teachingLevel = teachingLevel;
        }

        public void setTeachingState(String teachingState) {
            this.teachingState = teachingState;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getAge() {
            return age;
        }

        public String getAlais() {
            return alais;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getBirth() {
            return birth;
        }

        public int getCityId() {
            return cityId;
        }

        public int getClassId() {
            return classId;
        }

        public String getEducation() {
            return education;
        }

        public String getEntrancetime() {
            return entrancetime;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIdcode() {
            return idcode;
        }

        public String getImei() {
            return imei;
        }

        public String getName() {
            return name;
        }

        public String getNation() {
            return nation;
        }

        public int getNospeak() {
            return nospeak;
        }

        public String getPassword() {
            return password;
        }

        public String getProfile() {
            return profile;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public int getRole() {
            return role;
        }

        public String getSchool() {
            return school;
        }

        public int getSex() {
            return sex;
        }

        public String getStudentrole() {
            return studentrole;
        }

        public String getStudystatus() {
            return studystatus;
        }

        public String getTeachingLevel() {
            return teachingLevel;
        }

        public String getTeachingState() {
            return teachingState;
        }

        public String getTel() {
            return tel;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserType() {
            return userType;
        }
    }
}
