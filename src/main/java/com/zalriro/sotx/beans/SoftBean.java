/*
 * Gson response whose errDesc carries Remark, Version, VersionDateTime and Path strings.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class SoftBean {
	@Expose
	public String ret;
	@Expose public errDesc errDesc;
	public class errDesc{
		@Expose 
		public String Remark;
		@Expose 
		public String Version;
		@Expose 
		public String VersionDateTime;
		@Expose
		public String Path;
	}
}
