/*
 * Carries one detail result: three status strings, three int counters and two lists of nested
 * option and question records, each set and read through plain accessors with no computation or
 * checks. Its shape is TestAnalysisBean without the history and sheet lists, and its nested types
 * repeat that bean's option and question fields. Both nested types are inner classes that
 * implement Serializable, so serializing one of them also writes out the TestDetailBean that
 * encloses it.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

public class TestDetailBean implements Serializable {

	@SuppressWarnings("unused")
	private String code;
	@SuppressWarnings("unused")
	private String customValue;
	@SuppressWarnings("unused")
	private String msg;
	/**
	 * As far as this class goes, the three counters are unrelated ints. None is derived from the
	 * lists, and each reads 0 until set.
	 */
	@SuppressWarnings("unused")
	private int notSigninCount;
	@SuppressWarnings("unused")
	private List<TestDetailOption> option;
	@SuppressWarnings("unused")
	private List<TestDetailQuestion> question;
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
	 * Keeps the list reference passed in, not a copy. Passing null is accepted, and getOption then
	 * returns null.
	 */
	public void setOption(List<TestDetailOption> option) {
		this.option = option;
	}
	public List<TestDetailOption> getOption() {
		return option;
	}
	public void setQuestion(List<TestDetailQuestion> question) {
		this.question = question;
	}
	public List<TestDetailQuestion> getQuestion() {
		return question;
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
	 * It is not static, so creating one needs an enclosing bean, as in detail.new
	 * TestDetailOption().
	 */
	public class TestDetailOption implements Serializable {
		private String answer;
		private int isTrue;
		private String name;
		private int offlineTestOptionId;
		private String opt;
		private int optionType;
		private int questionId;
		private int sort;
		
		
		public int getOptionType() {
			return optionType;
		}
		public void setOptionType(int optionType) {
			this.optionType = optionType;
		}
		public void setAnswer(String answer) {
			this.answer = answer;
		}
		public String getAnswer() {
			return answer;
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
		public void setOfflineTestOptionId(int offlineTestOptionId) {
			this.offlineTestOptionId = offlineTestOptionId;
		}
		public int getOfflineTestOptionId() {
			return offlineTestOptionId;
		}
		public void setOpt(String opt) {
			this.opt = opt;
		}
		public String getOpt() {
			return opt;
		}
		public void setQuestionId(int questionId) {
			this.questionId = questionId;
		}
		public int getQuestionId() {
			return questionId;
		}
		public void setSort(int sort) {
			this.sort = sort;
		}
		public int getSort() {
			return sort;
		}
		
	}

	/**
	 * Every field is independent. Nothing links offlineTestQuestionId to the questionId of entries
	 * in the option list, so any matching has to be done by the caller.
	 */
	public class TestDetailQuestion implements Serializable {
		private String imgurl;
		private int listId;
		private String name;
		private int offlineTestQuestionId;
		private int trueCount;// 回答正确的人数
		private int type;
		
		
		public String getImgurl() {
			return imgurl;
		}
		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}
		public void setListId(int listId) {
			this.listId = listId;
		}
		public int getListId() {
			return listId;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
		public void setOfflineTestQuestionId(int offlineTestQuestionId) {
			this.offlineTestQuestionId = offlineTestQuestionId;
		}
		public int getOfflineTestQuestionId() {
			return offlineTestQuestionId;
		}
		public void setTrueCount(int trueCount) {
			this.trueCount = trueCount;
		}
		public int getTrueCount() {
			return trueCount;
		}
		public void setType(int type) {
			this.type = type;
		}
		public int getType() {
			return type;
		}
		
	}
	
}
