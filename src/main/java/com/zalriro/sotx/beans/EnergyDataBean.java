/*
 * Plain holder of total, today and week energy strings, without @Expose marks.
 */
package com.zalriro.sotx.beans;

public class EnergyDataBean {
	public String totalEnergy;
	public String todayEnergy;
	public String weekEnergy;
}
