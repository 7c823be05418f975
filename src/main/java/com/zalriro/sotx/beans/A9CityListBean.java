/*
 * Gson-mapped response holding a ret string and, in errDesc, a list of city records with ID, name
 * and update time.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class A9CityListBean {
	public class A9City{
		@Expose public String ID;
		@Expose public String Name;
		@Expose public String UpdateTime;
	}
	@Expose
	public List<A9City> errDesc;
	@Expose public String ret;
}
