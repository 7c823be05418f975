/*
 * Gson bean grouping a list of Data records under one Date string.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DetailDataBean {
	@Expose
	public String Date;
	@Expose
	public List<Data> Data;
}
