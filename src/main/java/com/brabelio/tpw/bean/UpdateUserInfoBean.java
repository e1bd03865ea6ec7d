/*
 * Carries an update reply: code, customValue and msg strings, an untyped object field and a
 * ResultEntity holding one user's profile values. Setters store and getters return values
 * unchanged, with no checks, so nulls and zeros pass straight through. Unlike the other beans
 * here, its nested type is a static class. A ResultEntity can therefore be built on its own with
 * new UpdateUserInfoBean.ResultEntity() and holds no reference to an outer bean.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class UpdateUserInfoBean implements Serializable {

	private String code;
	private String customValue;
	private String msg;
	/**
	 * This class declares no nested Object, so here Object is java.lang.Object. Any value fits,
	 * and readers must cast it to whatever type they expect.
	 */
	private Object object;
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

	/**
	 * Keeps the given ResultEntity reference, so changes made to it afterwards through the
	 * caller's reference are visible via getResult.
	 */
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
	 * As a static nested class, serializing one writes only its own fields. It stores names and
	 * ids for area, city and province side by side, and nothing keeps each name in step with its
	 * id.
	 */
	public static class ResultEntity implements Serializable {
		private int age;
		private String alais;
		private String area;
		private int areaId;
		private String city;
		private int cityId;
		private int classId;
		private String education;
		/**
		 * fansCount, followsCount and isFollow are plain ints with no range check; each defaults
		 * to 0.
		 */
		private int fansCount;
		private int followsCount;
		private String headPic;
		private String idNumber;
		private String imei;
		private int isFollow;
		private String name;
		/**
		 * password is kept exactly as set and returned by getPassword; nothing here transforms it.
		 */
		private String password;
		private String profile;
		private String province;
		private int provinceId;
		private String school;
		private int sex;
		private String teachingLevel;
		private String teachingState;
		private String tel;
		private int userId;

		public void setAge(int age) {
			this.age = age;
		}

		public void setAlais(String alais) {
			this.alais = alais;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public void setAreaId(int areaId) {
			this.areaId = areaId;
		}

		public void setCity(String city) {
			this.city = city;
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

		public void setFansCount(int fansCount) {
			this.fansCount = fansCount;
		}

		public void setFollowsCount(int followsCount) {
			this.followsCount = followsCount;
		}

		public void setHeadPic(String headPic) {
			this.headPic = headPic;
		}

		public void setIdNumber(String idNumber) {
			this.idNumber = idNumber;
		}

		public void setImei(String imei) {
			this.imei = imei;
		}

		public void setIsFollow(int isFollow) {
			this.isFollow = isFollow;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setProfile(String profile) {
			this.profile = profile;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public void setProvinceId(int provinceId) {
			this.provinceId = provinceId;
		}

		public void setSchool(String school) {
			this.school = school;
		}

		public void setSex(int sex) {
			this.sex = sex;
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

		/**
		 * The getters follow the setters in the same field order. Each returns the stored value,
		 * so an int never set returns 0 and a String never set returns null.
		 */
		public int getAge() {
			return age;
		}

		public String getAlais() {
			return alais;
		}

		public String getArea() {
			return area;
		}

		public int getAreaId() {
			return areaId;
		}

		public String getCity() {
			return city;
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

		public int getFansCount() {
			return fansCount;
		}

		public int getFollowsCount() {
			return followsCount;
		}

		public String getHeadPic() {
			return headPic;
		}

		public String getIdNumber() {
			return idNumber;
		}

		public String getImei() {
			return imei;
		}

		public int getIsFollow() {
			return isFollow;
		}

		public String getName() {
			return name;
		}

		public String getPassword() {
			return password;
		}

		public String getProfile() {
			return profile;
		}

		public String getProvince() {
			return province;
		}

		public int getProvinceId() {
			return provinceId;
		}

		public String getSchool() {
			return school;
		}

		public int getSex() {
			return sex;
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

	}

}
