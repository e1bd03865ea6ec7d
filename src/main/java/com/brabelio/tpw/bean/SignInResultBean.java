/*
 * Holds a response-style envelope, a nested Object with three int counters and a list of
 * SignInResult records. Each record is a flat profile of one user, with identity, location, school
 * and state fields. Data moves only through setter and getter pairs, and no field is derived from
 * another or validated. Because a nested class named Object is declared here, the name Object
 * inside this class means that class rather than java.lang.Object.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class SignInResultBean implements Serializable{

    private String code;
    private String customValue;
    private String msg;
    /**
     * The nested class Object shadows java.lang.Object throughout this class body. This field and
     * its accessors therefore take only instances of that nested class, which hold the no, ok and
     * sum counters, not arbitrary values.
     */
    private Object object;
    /**
     * Null until setResult is called, and getResult returns this same list rather than a copy.
     */
    private List<SignInResult> result;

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

    public void setResult(List<SignInResult> result) {
        this.result = result;
    }

    public List<SignInResult> getResult() {
        return result;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing SignInResultBean instance. It
     * holds one user's fields and has no behaviour beyond its accessors.
     */
    public class SignInResult {

        /**
         * Every int field in this class reads as 0 when unset, including age, areaId, cityId,
         * classId, nospeak, provinceId, role, sex, state, userId and userType. String fields read
         * as null when unset.
         */
        private int age;
        private String alais;
        private int areaId;
        /**
         * Dates and times such as birth and entrancetime are kept as raw strings, so no format is
         * enforced and no parsing happens here.
         */
        private String birth;
        private int cityId;
        private int classId;
        private String education;
        private String entrancetime;
        private String headPic;
        /**
         * Stored as a String, which keeps any leading zeros or letters exactly as given.
         */
        private String idNumber;
        private String idcode;
        private String imei;
        private String name;
        private String nation;
        private int nospeak;
        /**
         * Held in the same plain String form as the other fields and returned unchanged by
         * getPassword.
         */
        private String password;
        private String profile;
        private int provinceId;
        private int role;
        private String school;
        private int sex;
        private int state;
        private String studentrole;
        private String studystatus;
        private String teachingLevel;
        private String teachingState;
        private String tel;
        private int userId;
        private int userType;

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        public void setAlais(String alais) {
            this.alais = alais;
        }

        public String getAlais() {
            return alais;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getBirth() {
            return birth;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getClassId() {
            return classId;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEducation() {
            return education;
        }

        public void setEntrancetime(String entrancetime) {
            this.entrancetime = entrancetime;
        }

        public String getEntrancetime() {
            return entrancetime;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdcode(String idcode) {
            this.idcode = idcode;
        }

        public String getIdcode() {
            return idcode;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImei() {
            return imei;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNation() {
            return nation;
        }

        public void setNospeak(int nospeak) {
            this.nospeak = nospeak;
        }

        public int getNospeak() {
            return nospeak;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getProfile() {
            return profile;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getRole() {
            return role;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSchool() {
            return school;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setStudentrole(String studentrole) {
            this.studentrole = studentrole;
        }

        public String getStudentrole() {
            return studentrole;
        }

        public void setStudystatus(String studystatus) {
            this.studystatus = studystatus;
        }

        public String getStudystatus() {
            return studystatus;
        }

        public void setTeachingLevel(String teachingLevel) {
            this.teachingLevel = teachingLevel;
        }

        public String getTeachingLevel() {
            return teachingLevel;
        }

        public void setTeachingState(String teachingState) {
            this.teachingState = teachingState;
        }

        public String getTeachingState() {
            return teachingState;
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

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getUserType() {
            return userType;
        }
    }

    /**
     * Shadows java.lang.Object for the whole SignInResultBean body. Outside this class, a bare
     * Object still means java.lang.Object, so other code must name this class through
     * SignInResultBean.
     */
    public class Object {

        private int no;
        private int ok;
        /**
         * sum is set on its own and is not computed from no and ok. For example, setNo(2) and
         * setOk(3) leave sum at 0 until setSum(5) is called.
         */
        private int sum;

        public void setNo(int no) {
            this.no = no;
        }

        public void setOk(int ok) {
            this.ok = ok;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public int getNo() {
            return no;
        }

        public int getOk() {
            return ok;
        }

        public int getSum() {
            return sum;
        }
    }
}
