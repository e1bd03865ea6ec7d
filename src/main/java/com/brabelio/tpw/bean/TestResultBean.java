/*
 * Carries one result list of per-person records, a nested Object summary of three counts, and the
 * usual code, customValue and msg strings. Inside this class the name Object means the nested
 * TestResultBean.Object, not java.lang.Object, so the object field, setObject and getObject all
 * take and return that summary type. Every field is stored and returned unchanged with no checks,
 * so the summary counts are not tied to the size of the result list.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class TestResultBean implements Serializable {

	@SuppressWarnings("unused")
	private String code;
	@SuppressWarnings("unused")
	private String customValue;
	@SuppressWarnings("unused")
	private String msg;
	/**
	 * Typed as the nested Object class declared below, because that declaration shadows
	 * java.lang.Object everywhere in TestResultBean. Code in this class that needs the root type
	 * must write java.lang.Object.
	 */
	@SuppressWarnings("unused")
	private Object object;
	@SuppressWarnings("unused")
	private List<TestResult> result;
	
	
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
	/**
	 * Accepts only a TestResultBean.Object or null; passing an argument whose static type is
	 * java.lang.Object does not compile.
	 */
	public void setObject(Object object) {
		this.object = object;
	}
	public Object getObject() {
		return object;
	}
	/**
	 * Stores the given list without copying, so edits made through either reference are shared.
	 */
	public void setResult(List<TestResult> result) {
		this.result = result;
	}
	public List<TestResult> getResult() {
		return result;
	}



	/**
	 * As an inner class, each record holds a reference to its enclosing TestResultBean, and
	 * serializing a record writes that bean too. Fields are independent and unchecked. score and
	 * birth are Strings, so any number or date format is left to callers.
	 */
	public class TestResult implements Serializable {
		private int age;
		private String alais;
		private int areaId;
		private String birth;
		private int cityId;
		private int classId;
		private String education;
		private String entrancetime;
		private String headPic;
		private String idNumber;
		private String idcode;
		private String imei;
		private String name;
		private String nation;
		/**
		 * nospeak, role, sex and userType are plain ints with no range check; each reads 0 if
		 * never set.
		 */
		private int nospeak;
		/**
		 * password is stored and returned in whatever form it was given; nothing here transforms
		 * or clears it.
		 */
		private String password;
		private String profile;
		private int provinceId;
		private int role;
		private String school;
		private String score;
		private int sex;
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
		public void setScore(String score) {
			this.score = score;
		}
		public String getScore() {
			return score;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public int getSex() {
			return sex;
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
	 * Naming this class Object hides java.lang.Object throughout TestResultBean, including inside
	 * its other nested classes. No relation among no, ok and sum is enforced. For example, no 3,
	 * ok 5 and sum 10 are stored as given.
	 */
	public class Object implements Serializable {
		private int no;// 未做人数
		private int ok;// 已做人数
		private int sum;// 应做人数
		
		
		public void setNo(int no) {
			this.no = no;
		}
		public int getNo() {
			return no;
		}
		public void setOk(int ok) {
			this.ok = ok;
		}
		public int getOk() {
			return ok;
		}
		public void setSum(int sum) {
			this.sum = sum;
		}
		public int getSum() {
			return sum;
		}
		
	}
	
}
