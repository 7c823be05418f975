package com.zalriro.sotx.beans;

public class BattingBean {
	public String tiaoqiuCount;// 跳球
	public String gaoyuanCount;// 高远
	public String jiqiuCount;// 击球
	public String pingchouCount;// 平抽
	public String koushaCount;// 扣杀
	public String cuoqiuCount;// 搓球
}
