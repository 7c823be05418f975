/*
 * Gson model of a response holding a ret string and a list of news posts, each with its author,
 * text, file list, like counts and nested responses.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TrendingInfoBean {
	@Expose
	public String ret;

	@Expose
	public List<NewsData> errDesc;

	/**
	 * Non-static inner class, so each instance belongs to an enclosing TrendingInfoBean; all
	 * fields, counts included, are kept as strings.
	 */
	public class NewsData {
		@Expose
		public String ID;
		@Expose
		public String UserID;
		@Expose
		public String CreateTime;
		@Expose
		public String Subject;
		@Expose
		public String Content;
		@Expose
		public List<String> File;
		@Expose
		public String Position;
		@Expose
		public String UserName;
		@Expose
		public String Icon;
		@Expose
		public String responseTotal;
		@Expose
		public String responseLike;
		@Expose
		public List<ResponseData> responseList;
		@Expose
		public String isLike;

		@Override
		public String toString() {
			return "NewsData [ID=" + ID + ", UserID=" + UserID + ", CreateTime=" + CreateTime + ", Subject=" + Subject
					+ ", Content=" + Content + ", File=" + File + ", Position=" + Position + ", UserName=" + UserName
					+ ", Icon=" + Icon + ", responseTotal=" + responseTotal + ", responseLike=" + responseLike
					+ ", responseList=" + responseList + ", isLike=" + isLike + "]";
		}

	}

}
