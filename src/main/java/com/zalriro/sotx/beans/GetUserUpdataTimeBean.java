/*
 * Gson response whose errDesc object carries only a LastUploadTime string.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class GetUserUpdataTimeBean {
@Expose public String ret;
@Expose
public TimeUnix errDesc;
public class TimeUnix{
	@Expose public String LastUploadTime;
}
}
