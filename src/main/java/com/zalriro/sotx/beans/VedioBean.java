/*
 * Gson model whose errDesc list carries video entries with a name, URL, play count, creation time,
 * thumbnail and keyword, all as strings.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VedioBean {
	@Expose
	public List<VedioData> errDesc;

	public class VedioData {
		@Expose
		public String ID;
		@Expose
		public String keyword;
		@Expose
		public String Name;
		@Expose
		public String Url;
		@Expose
		public String PlayTimes;
		@Expose
		public String CreateTime;
		@Expose
		public String Thumbnail;
		@Expose
		public String Vid;
	}
}
