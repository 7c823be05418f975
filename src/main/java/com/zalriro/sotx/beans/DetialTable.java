/*
 * Row-shaped record of one reading, with time, week, force, type, radian, index, speed, subscript
 * and two date strings, all @Expose-marked for Gson. Gson fills the public fields directly, so the
 * getters and setters serve only callers that go through accessors.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class DetialTable {
	 @Expose public String Time;
	 @Expose public String WeekofYear;
	 @Expose public String Force;
	 @Expose public String SportDate;
	 @Expose public String Type;
	 @Expose public String Radian;
	 @Expose public String NumIndex;
	 @Expose public String Speed;
	 @Expose public String Subscript;
	 /**
	  * Kept separate from SportDate; with Gson's default naming a JSON key must match the field
	  * name's case exactly, so "date" fills this field and "Date" would not.
	  */
	 @Expose public String date;
	/**
	 * Reads the lowercase date field; no field here is named Date.
	 */
	public String getDate() {
		return date;
	}
	public String getForce() {
		return Force;
	}
	public String getNumIndex() {
		return NumIndex;
	}
	public String getRadian() {
		return Radian;
	}
	public String getSpeed() {
		return Speed;
	}
	public String getSportDate() {
		return SportDate;
	}
	public String getSubscript() {
		return Subscript;
	}
	public String getTime() {
		return Time;
	}
	public String getType() {
		return Type;
	}
	public String getWeekofYear() {
		return WeekofYear;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setForce(String force) {
		Force = force;
	}
	public void setNumIndex(String numIndex) {
		NumIndex = numIndex;
	}
	public void setRadian(String radian) {
		Radian = radian;
	}
	public void setSpeed(String speed) {
		Speed = speed;
	}
	public void setSportDate(String sportDate) {
		SportDate = sportDate;
	}
	public void setSubscript(String subscript) {
		Subscript = subscript;
	}
	public void setTime(String time) {
		Time = time;
	}
	public void setType(String type) {
		Type = type;
	}
	public void setWeekofYear(String weekofYear) {
		WeekofYear = weekofYear;
	}
	 
}
