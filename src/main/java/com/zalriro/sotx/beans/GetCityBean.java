/*
 * Gson response: a ret string plus an errDesc object carrying user, city and update-time fields.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class GetCityBean {
@Expose public String ret;
@Expose public errDesc errDesc;
public class errDesc{
	@Expose public String UserID;
	@Expose public String  CityID;
	@Expose public String  Name;
	@Expose public String  UpdateTime;
}
}
