/*
 * Serializable Gson bean for the caller's own duration rank: rank, reRank, allRankMember and an
 * info object with Duration and profile strings.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TimeMyBean implements Serializable{
	@Expose public String rank;
	@Expose
	public TimeOhterBean info;
	@Expose public String reRank;
	/**
	 * Inner class, so an instance holds a reference to its enclosing TimeMyBean, which Java
	 * serialization writes along with it.
	 */
	public class TimeOhterBean implements Serializable{
		@Expose public String Duration;
		@Expose public String ID;
		@Expose public String UserName;
		@Expose public String Icon;
		@Expose public String Signature;
		@Expose public String Address;
		@Override
		public String toString() {
			return "TimeOhterBean [Duration=" + Duration + ", ID=" + ID
					+ ", UserName=" + UserName + ", Icon=" + Icon
					+ ", Signature=" + Signature + ", Address=" + Address + "]";
		}
	}
	@Expose public String allRankMember;
	@Override
	public String toString() {
		return "TimeMyBean [rank=" + rank + ", info=" + info + ", reRank="
				+ reRank + "]";
	}
}
