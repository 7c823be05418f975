/*
 * Gson response whose errDesc holds two lists, news items in newsList and banner entries in
 * bannerInfo, with every item value kept as a string.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NewsBeanNew {
	@Expose
 public String ret;
	@Expose
	public NewsBeanNewData errDesc;
	/**
	 * Non-static inner class; the list element types nest inside it, so each needs an enclosing
	 * instance when built in code.
	 */
	public class NewsBeanNewData{
		@Expose
		public List<newsListData> newsList;
		@Expose 
		public List<bannerInfoData> bannerInfo;
		public class newsListData{
			@Expose 
			public String ID;
			@Expose 
			public String UserID;
			@Expose 
			public String Title;
			@Expose 
			public String Describe;
			@Expose 
			public String Type;
			@Expose 
			public String NewsIcon;
			@Expose 
			public String Url;
			@Expose 
			public String Content;
			@Expose 
			public String PublishTime;
			@Expose
			public String Times;
			@Expose 
			public String State;
			@Expose 
			public String Count;
			@Expose 
			public String CreateTime;
		}
		/**
		 * Shares most fields with newsListData but names its image field Icon, not NewsIcon.
		 */
		public class bannerInfoData{
			@Expose 
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String Title;
			@Expose
			public String Url;
			@Expose
			public String Content;
			@Expose
			public String Type;
			@Expose
			public String Describe;
			@Expose
			public String CreateTime;
		}
	}
}
