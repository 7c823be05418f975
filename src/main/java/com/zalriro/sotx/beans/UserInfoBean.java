package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

/**
 * Reply of MemberController/getUserInfoOfNew: the result code and the user's profile.
 */
public class UserInfoBean {
	@Expose public String ret;
	@Expose public UserInfoBeanNew errDesc;
}
