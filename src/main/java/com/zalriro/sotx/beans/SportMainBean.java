package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

/**
 * One day's totals as the data pages read them: date is the sort key, data holds the figures.
 */
public class SportMainBean {
	@Expose
	public String date;
	@Expose
	public data data = new data();

	public static class data {
		@Expose
		public String SportDate;
		@Expose
		public String CarolineTotal;
		@Expose
		public String MaxSpeed;
		@Expose
		public String TotalTimes;
		@Expose
		public String Session;
		@Expose
		public String SportDuration;
		@Expose
		public SportTypeAmount SportTypeAmount = new SportTypeAmount();

		public static class SportTypeAmount {
			@Expose
			public String CutTimes;
			@Expose
			public String DriveTimes;
			@Expose
			public String EmptyTimes;
			@Expose
			public String HighFarTimes;
			@Expose
			public String ParryTimes;
			@Expose
			public String PickTimes;
			@Expose
			public String SmashTimes;
		}
	}
}
