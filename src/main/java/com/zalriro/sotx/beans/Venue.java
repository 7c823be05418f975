package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 场馆信息
 */
public class Venue implements Serializable {

	/**
	 * 用户打卡次数
	 */
	@Expose
	public String Count;

	/**
	 * 用户场馆ID
	 */
	@Expose
	public String ID;

	/**
	 * 场馆名字
	 */
	@Expose
	public String Name;

}
