package com.zalriro.sotx.beans;

/**
 * Totals of one week on the data pages: minutes of play and calories.
 */
public class WeekDataBean {
	public int weekSportTime;
	public int totalCalorie;
}
