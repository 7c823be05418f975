/*
 * Gson model of a user profile whose fields, numeric ones like Height and Weight included, are all
 * strings, with plain getters and setters and a toString.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class UserInfoBeanNew {
	/**
	 * With Gson set to exclude fields lacking Expose, only these annotated fields are read or
	 * written.
	 */
	@Expose
	public String UserID;
	@Expose
	public String UserName;
	@Expose
	public String Sex;
	@Expose
	public String Birthday;
	@Expose
	public String Height;
	@Expose
	public String Weight;
	@Expose
	public String Address;
	@Expose
	public String Icon;
	@Expose
	public String Signature;
	@Expose
	public String Hand;
	@Expose
	public String SportAge;
	@Expose
	public String Brand;

	/**
	 * Getters return the stored string as is, which is null for any field absent from the parsed
	 * JSON.
	 */
	public String getAddress() {
		return Address;
	}

	public String getBirthday() {
		return Birthday;
	}

	public String getBrand() {
		return Brand;
	}

	public String getHand() {
		return Hand;
	}

	public String getHeight() {
		return Height;
	}

	public String getIcon() {
		return Icon;
	}

	public String getSex() {
		return Sex;
	}

	public String getSignature() {
		return Signature;
	}

	public String getSportAge() {
		return SportAge;
	}

	public String getUserID() {
		return UserID;
	}

	public String getUserName() {
		return UserName;
	}

	public String getWeight() {
		return Weight;
	}

	/**
	 * Setters assign the argument without checks, so null or empty values are stored unchanged.
	 */
	public void setAddress(String address) {
		Address = address;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public void setHand(String hand) {
		Hand = hand;
	}

	public void setHeight(String height) {
		Height = height;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public void setSportAge(String sportAge) {
		SportAge = sportAge;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}

	/**
	 * Lists all twelve fields in declaration order; null fields print as null.
	 */
	@Override
	public String toString() {
		return "UserInfoBeanNew [UserID=" + UserID + ", UserName=" + UserName + ", Sex=" + Sex + ", Birthday="
				+ Birthday + ", Height=" + Height + ", Weight=" + Weight + ", Address=" + Address + ", Icon=" + Icon
				+ ", Signature=" + Signature + ", Hand=" + Hand + ", SportAge=" + SportAge + ", Brand=" + Brand + "]";
	}

}
