/*
 * Carries one per-student result: status strings, int counters, a List<Integer> of option figures
 * and two lists of nested question and result records, each behind a plain setter and getter.
 * Nothing is computed or checked, so the list lengths and the counters are only as consistent as
 * whatever filled them. The two nested classes have identical fields and are inner Serializable
 * classes, so each instance holds and serializes its enclosing bean.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class TestResultStudentBean implements Serializable {

	@SuppressWarnings("unused")
	private String code;
	@SuppressWarnings("unused")
	private String customValue;
	@SuppressWarnings("unused")
	private String msg;
	@SuppressWarnings("unused")
	private int notSigninCount;
	// 选项统计
	@SuppressWarnings("unused")
	private List<Integer> option;
	// 选项分析
	@SuppressWarnings("unused")
	private List<TestResultStudentQuestion> question;
	// 答题情况
	@SuppressWarnings("unused")
	private List<TestResultStudentResult> result;
	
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
	/**
	 * Entries are boxed Integers, so the list can hold null elements. Unboxing a null element into
	 * an int throws NullPointerException.
	 */
	public void setOption(List<Integer> option) {
		this.option = option;
	}
	public List<Integer> getOption() {
		return option;
	}
	public void setQuestion(List<TestResultStudentQuestion> question) {
		this.question = question;
	}
	public List<TestResultStudentQuestion> getQuestion() {
		return question;
	}
	public List<TestResultStudentResult> getResult() {
		return result;
	}
	public void setResult(List<TestResultStudentResult> result) {
		this.result = result;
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
	 * Has the same id, isTrue and name fields as TestResultStudentResult. The two are still
	 * separate types, so a list of one cannot be assigned to a field of the other.
	 */
	public class TestResultStudentQuestion implements Serializable {
		private int id;
		private int isTrue;
		private String name;

		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}
		public void setIsTrue(int isTrue) {
			this.isTrue = isTrue;
		}
		public int getIsTrue() {
			return isTrue;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
	}


	public class TestResultStudentResult implements Serializable {
		private int id;
		private int isTrue;
		private String name;

		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}
		public void setIsTrue(int isTrue) {
			this.isTrue = isTrue;
		}
		public int getIsTrue() {
			return isTrue;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
	}
	
}
