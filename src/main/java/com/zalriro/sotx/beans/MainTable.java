/*
 * Flat record of one session's totals, with counts such as CutTimes and SmashTimes, MaxSpeed,
 * SportDuration, CarolineTotal and QuantityTotal, week and date, plus upload and refresh flags,
 * every field @Expose-marked for Gson. Gson reads and writes the public fields directly, so the
 * getters and setters matter only to callers that use accessors. Each accessor just returns or
 * assigns its field without checks, so nulls and non-numeric text pass through unchanged.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class MainTable {
	  @Expose public String CutTimes;
	  /**
	   * The upload and refresh flags are Strings, not booleans, so callers must compare text;
	   * nothing here fixes which values they take.
	   */
	  @Expose public String isDetialUpLoaded;
	  @Expose public String MaxSpeed;
	  @Expose public String TotalTimes;
	  @Expose public String SportDate;
	  @Expose public String HighFarTimes;
	  @Expose public String CarolineTotal;
	  @Expose public String ParryTimes;
	  @Expose public String Session;
	  @Expose public String SportDuration;
	  @Expose public String QuantityTotal;
	  @Expose public String PickTimes;
	  @Expose public String EmptyTimes;
	  @Expose public String SmashTimes;
	  @Expose public String isUpLoaded;
	  @Expose public String DriveTimes;
	  @Expose public String isNeedRefreshDetial;
	  @Expose public String WeekofYear;
	  /**
	   * Separate from SportDate; with Gson's default naming only the lowercase key "date" fills
	   * this field.
	   */
	  @Expose public String date;
	public String getCarolineTotal() {
		return CarolineTotal;
	}
	public String getCutTimes() {
		return CutTimes;
	}
	public String getDriveTimes() {
		return DriveTimes;
	}
	public String getEmptyTimes() {
		return EmptyTimes;
	}
	public String getHighFarTimes() {
		return HighFarTimes;
	}
	/**
	 * Because the flag is a String, the accessor is getIsDetialUpLoaded rather than the isX form
	 * that JavaBeans uses only for boolean properties.
	 */
	public String getIsDetialUpLoaded() {
		return isDetialUpLoaded;
	}
	public String getIsNeedRefreshDetial() {
		return isNeedRefreshDetial;
	}
	public String getIsUpLoaded() {
		return isUpLoaded;
	}
	public String getMaxSpeed() {
		return MaxSpeed;
	}
	public String getParryTimes() {
		return ParryTimes;
	}
	public String getPickTimes() {
		return PickTimes;
	}
	public String getQuantityTotal() {
		return QuantityTotal;
	}
	public String getSession() {
		return Session;
	}
	public String getSmashTimes() {
		return SmashTimes;
	}
	public String getSportDate() {
		return SportDate;
	}
	public String getSportDuration() {
		return SportDuration;
	}
	public String getTotalTimes() {
		return TotalTimes;
	}
	public String getWeekofYear() {
		return WeekofYear;
	}
	/**
	 * Lowercase accessor name follows the lowercase date field, unlike the capitalised accessor
	 * names of the other fields.
	 */
	public String getdate() {
		return date;
	}
	public void setCarolineTotal(String carolineTotal) {
		CarolineTotal = carolineTotal;
	}
	public void setCutTimes(String cutTimes) {
		CutTimes = cutTimes;
	}
	public void setDriveTimes(String driveTimes) {
		DriveTimes = driveTimes;
	}
	public void setEmptyTimes(String emptyTimes) {
		EmptyTimes = emptyTimes;
	}
	public void setHighFarTimes(String highFarTimes) {
		HighFarTimes = highFarTimes;
	}
	public void setIsDetialUpLoaded(String isDetialUpLoaded) {
		this.isDetialUpLoaded = isDetialUpLoaded;
	}
	public void setIsNeedRefreshDetial(String isNeedRefreshDetial) {
		this.isNeedRefreshDetial = isNeedRefreshDetial;
	}
	public void setIsUpLoaded(String isUpLoaded) {
		this.isUpLoaded = isUpLoaded;
	}
	public void setMaxSpeed(String maxSpeed) {
		MaxSpeed = maxSpeed;
	}
	public void setParryTimes(String parryTimes) {
		ParryTimes = parryTimes;
	}
	public void setPickTimes(String pickTimes) {
		PickTimes = pickTimes;
	}
	public void setQuantityTotal(String quantityTotal) {
		QuantityTotal = quantityTotal;
	}
	public void setSession(String session) {
		Session = session;
	}
	public void setSmashTimes(String smashTimes) {
		SmashTimes = smashTimes;
	}
	public void setSportDate(String sportDate) {
		SportDate = sportDate;
	}
	public void setSportDuration(String sportDuration) {
		SportDuration = sportDuration;
	}
	public void setTotalTimes(String totalTimes) {
		TotalTimes = totalTimes;
	}
	public void setWeekofYear(String weekofYear) {
		WeekofYear = weekofYear;
	}
	public void setdate(String date) {
		this.date = date;
	}
}
