/*
 * Carries only a submit reply's status strings and three int counters, each stored and returned
 * unchanged through its setter and getter. Unset Strings read as null and unset counters as 0. It
 * has no nested types or lists, and no field is derived from another.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;

public class TestSubmitBean implements Serializable {

	@SuppressWarnings("unused")
	private String code;
	@SuppressWarnings("unused")
	private String customValue;
	@SuppressWarnings("unused")
	private String msg;
	/**
	 * The counters are never checked against each other or against total.
	 */
	@SuppressWarnings("unused")
	private int notSigninCount;
	@SuppressWarnings("unused")
	private int signinCount;
	@SuppressWarnings("unused")
	private int total;
	
	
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


	
}
