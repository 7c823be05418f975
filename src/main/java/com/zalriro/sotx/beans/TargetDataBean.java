/*
 * Plain, unannotated holder; weekTimeList keeps its values as strings.
 */
package com.zalriro.sotx.beans;

import java.util.List;

public class TargetDataBean {
	public String complete;//完成度
	public String weekTime;//本周时间数值
	public String targetTime;//本周目标时间
	public List<String> weekTimeList;
}
