/*
 * Gson response for a ranking list: errDesc holds the caller's own entry in my and the ranked
 * users in RankList.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ListRankBean {
	@Expose public String ret;
	@Expose public errDesc errDesc;
	/**
	 * Nested types are non-static inner classes, so creating one in code needs an enclosing
	 * instance, such as outer.new errDesc().
	 */
	public class errDesc{
		@Expose public MyRankInfo my;
		@Expose public List<Rank> RankList;
		public class MyRankInfo{
			@Expose public TimeOhterBean info;
			@Expose public String rank;
			@Expose public String reRank;
			@Expose public String allRankMember;
		}
		public class Rank{
			@Expose public String ID;//用户id
			@Expose public String UserName;//用户名
			@Expose public String Icon;//头像
			@Expose public String Signature;//签名
			@Expose public String Address;//所在地
			@Expose public String Duration;
			/**
			 * Named battingTimes here but BattingTimes in TimeOhterBean; Gson matches JSON keys to
			 * these exact names, so the two types read different keys.
			 */
			@Expose public String battingTimes;//击球次数
		}
	}
	public class TimeOhterBean implements Serializable{
		@Expose public String ID;//用户id
		@Expose public String UserName;//用户名
		@Expose public String Icon;//头像
		@Expose public String Signature;//签名
		@Expose public String Address;//所在地
		@Expose public String Duration;
		@Expose public String BattingTimes;
	}
}
