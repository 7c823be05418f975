/*
 * Gson response of two strings, ret and errDesc, with no nesting.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

public class IconBean {
	@Expose public String ret;
	@Expose public String errDesc;
}
