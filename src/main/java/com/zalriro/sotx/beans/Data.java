/*
 * One Gson-mapped record whose readings, Time through Subscript, are all kept as strings.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class Data {
	@Expose
	public String Time;
	@Expose
	public String Force;
	@Expose
	public String Type;
	@Expose
	public String Speed;
	@Expose
	public String Radian;
	@Expose
	public String Subscript;
}
