/*
 * Gson model of the reply. Each day carries the same stroke-type counts class as SportMainBean,
 * plus BattingTimes and a DetailData list. @Expose marks the fields a Gson built with
 * excludeFieldsWithoutExposeAnnotation will fill; every field here is a string or a nested model.
 */
package com.zalriro.sotx.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of SportController/getData: errDesc.Data lists the uploaded days with their strokes.
 */
public class SportMainBeansNew {
	@Expose
	public String ret;
	@Expose
	public ErrDesc errDesc;

	public static class ErrDesc {
		@Expose
		public List<Day> Data;
	}

	public static class Day {
		@Expose
		public String SportDate;
		@Expose
		public String CarolineTotal;
		@Expose
		public String MaxSpeed;
		@Expose
		public String BattingTimes;
		@Expose
		public String Session;
		@Expose
		public String SportDuration;
		@Expose
		public SportMainBean.data.SportTypeAmount SportTypeAmount;
		@Expose
		public List<Data> DetailData;
	}
}
