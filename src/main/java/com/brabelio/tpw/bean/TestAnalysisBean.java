/*
 * Holds one analysis result as plain data: three status strings, three int counters and four lists
 * of nested record types, each reached only through its own setter and getter pair. No method
 * computes anything. Values are stored as given and read back unchanged, so whatever fills the
 * bean decides every value, and no field is checked against another. The nested types are inner
 * classes, not static ones, so each of their instances is tied to an instance of this bean. Unset
 * int fields read as 0, and unset String and List fields read as null.
 */
package com.brabelio.tpw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class is Serializable but declares no serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field therefore makes earlier serialized forms
 * unreadable.
 */
public class TestAnalysisBean implements Serializable{

	/**
	 * code, customValue and msg are kept as Strings exactly as set; nothing here parses or
	 * validates them.
	 */
	@SuppressWarnings("unused")
	private String code;
	@SuppressWarnings("unused")
	private String customValue;
	@SuppressWarnings("unused")
	private List<TestAnalysisHistory> history;
	@SuppressWarnings("unused")
	private String msg;
	/**
	 * notSigninCount, signinCount and total are independent ints. Nothing makes the first two add
	 * up to total, and each reads 0 until set.
	 */
	@SuppressWarnings("unused")
	private int notSigninCount;
	@SuppressWarnings("unused")
	private List<TestAnalysisOption> option;
	@SuppressWarnings("unused")
	private List<TestAnalysisQuestion> question;
	@SuppressWarnings("unused")
	private List<TestAnalysisSheet> sheet;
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
	/**
	 * Stores the caller's list reference, not a copy, so later changes the caller makes to that
	 * list show through getHistory. The other list setters behave the same way.
	 */
	public void setHistory(List<TestAnalysisHistory> history) {
		this.history = history;
	}
	/**
	 * Returns the stored reference, or null if setHistory was never called, so callers must check
	 * for null before iterating.
	 */
	public List<TestAnalysisHistory> getHistory() {
		return history;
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
	public void setOption(List<TestAnalysisOption> option) {
		this.option = option;
	}
	public List<TestAnalysisOption> getOption() {
		return option;
	}
	public void setQuestion(List<TestAnalysisQuestion> question) {
		this.question = question;
	}
	public List<TestAnalysisQuestion> getQuestion() {
		return question;
	}
	public void setSheet(List<TestAnalysisSheet> sheet) {
		this.sheet = sheet;
	}
	public List<TestAnalysisSheet> getSheet() {
		return sheet;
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
	 * As an inner class, each TestAnalysisHistory keeps a hidden reference to the TestAnalysisBean
	 * it was created from, and code outside the bean must write bean.new TestAnalysisHistory() to
	 * make one. Its ids are ints except optionId, which is a String.
	 */
	public class TestAnalysisHistory {
		private int offlineId;
		private int offlineTestResultId;
		private String optionId;
		private int paperId;
		private int questionId;
		private String remark;
		private int userId;
		
		
		public void setOfflineId(int offlineId) {
			this.offlineId = offlineId;
		}
		public int getOfflineId() {
			return offlineId;
		}
		public void setOfflineTestResultId(int offlineTestResultId) {
			this.offlineTestResultId = offlineTestResultId;
		}
		public int getOfflineTestResultId() {
			return offlineTestResultId;
		}
		public void setOptionId(String optionId) {
			this.optionId = optionId;
		}
		public String getOptionId() {
			return optionId;
		}
		public void setPaperId(int paperId) {
			this.paperId = paperId;
		}
		public int getPaperId() {
			return paperId;
		}
		public void setQuestionId(int questionId) {
			this.questionId = questionId;
		}
		public int getQuestionId() {
			return questionId;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		public String getRemark() {
			return remark;
		}
		public void setUserId(int userId) {
			this.userId = userId;
		}
		public int getUserId() {
			return userId;
		}
		
	}

	/**
	 * Has the same eight fields, with the same types, as TestDetailBean.TestDetailOption, so
	 * values can be copied field by field between them. Unlike that class, this one does not
	 * implement Serializable.
	 */
	public class TestAnalysisOption {
		private String answer;
		/**
		 * isTrue is a plain int with no range check, so any value set here is returned as is.
		 */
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
	 * Matches TestDetailBean.TestDetailQuestion field for field. trueCount is stored as given and
	 * is never derived here from the history or option lists.
	 */
	public class TestAnalysisQuestion {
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

	/**
	 * Has the same shape as TestResultStudentBean's two nested types: an int id, an int isTrue and
	 * a String name, none of them validated.
	 */
	public class TestAnalysisSheet {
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
