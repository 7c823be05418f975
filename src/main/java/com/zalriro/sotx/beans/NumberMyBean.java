/*
 * Serializable Gson bean for the caller's own rank entry: rank, reRank, allRankMember and an info
 * object with a batting count and profile strings.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NumberMyBean implements Serializable{
	@Expose public String rank;
	@Expose
	public NumberOhterBean info;
	@Expose public String reRank;
	public class NumberOhterBean implements Serializable{
		@Expose public String BattingTimes;
		@Expose public String ID;
		@Expose public String UserName;
		@Expose public String Icon;
		@Expose public String Signature;
		@Expose public String Address;
		@Override
		public String toString() {
			return "NumberOhterBean [BattingTimes=" + BattingTimes + ", ID="
					+ ID + ", UserName=" + UserName + ", Icon=" + Icon
					+ ", Signature=" + Signature + ", Address=" + Address + "]";
		}
	}
	@Expose public String allRankMember;
	/**
	 * Prints rank, info and reRank but not allRankMember; a null info prints as "info=null",
	 * otherwise NumberOhterBean's own toString text is inlined.
	 */
	@Override
	public String toString() {
		return "NumberMyBean [rank=" + rank + ", info=" + info + ", reRank="
				+ reRank + "]";
	}
}
