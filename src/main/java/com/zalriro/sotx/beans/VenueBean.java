/*
 * Gson model of a venue list; ret lacks Expose, unlike errDesc.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 场馆列表实体
 */
public class VenueBean {
	public String ret;

	@Expose
	public List<Venue> errDesc;

}
