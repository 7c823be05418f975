/*
 * Gson-mapped pair of a Name and a CourtID string, both @Expose-marked.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class A9CodeResultBean {
	@Expose
	public String Name;
	@Expose
	public String CourtID;
}
