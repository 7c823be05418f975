package com.zalriro.sotx.beans;

/**
 * Values are strings and need parsing before any arithmetic.
 */
public class SportStyleBean {
	public String fangshouP;// 防守
	public String gaoiyuanP;// 高远
	public String tiaoqiuP;// 跳球
	public String pingchouP;// 平抽
	public String koushaP;// 扣杀
	public String cuoqiuP;// 搓球
	public String jigongP;
}
