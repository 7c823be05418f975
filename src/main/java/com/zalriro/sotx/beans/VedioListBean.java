/*
 * Gson model whose errDesc list carries entries of just an ID and a name.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class VedioListBean {
	@Expose
	public List<VedioListData> errDesc;

	public class VedioListData {
		@Expose
		public String ID;
		@Expose
		public String Name;
	}
}
