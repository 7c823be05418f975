/*
 * Gson response whose errDesc holds the caller's MyRankInfo, with its MyRank, plus rankList
 * entries carrying user ID, name, icon, MaxSpeed and address.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RankingBean {
	
	@Expose public String ret;
	
	@Expose
	public errDesc errDesc;
	public class errDesc{
		@Expose 
		public MyRankInfo myRankInfo;
		@Expose 
		public List<Rank> rankList;
		public class MyRankInfo{
			@Expose 
			public String UserID;
			@Expose 
			public String UserName;
			@Expose 
			public String MyRank;
			@Expose 
			public String Icon;
			@Expose 
			public String MaxSpeed;
			@Expose 
			public String Address;
		}
		/**
		 * Same fields as MyRankInfo minus MyRank, so no rank value is stored per entry.
		 */
		public class Rank{
			@Expose 
			public String UserID;
			@Expose 
			public String UserName;
			@Expose 
			public String Icon;
			@Expose 
			public String MaxSpeed;
			@Expose 
			public String Address;
		}
	}
}
