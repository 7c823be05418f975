/*
 * Date helpers for 'yyyy-MM-dd' strings, second-based timestamps and the current clock. They use
 * Calendar and SimpleDateFormat in the device's default time zone and locale. The string parsers
 * build their own formatter on each call, and weekOfYear and yearWeekOf treat Monday as the first
 * day of the week.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DateUtil {


	static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 获取某一天是星期几
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 * @return 星期几 1-7 表示星期一-星期日
	 */
	public static int dayOfWeek(int year,int month,int day){

		// January and February count as months 13 and 14 of the previous year, so the leap day
		// falls at the end of the counted year.
		if (month == 1 || month == 2) {

			month += 12;
			year--;
		}

		// Worked example for 2024-01-01: month becomes 13 and year 2023, giving 1 + 26 + 8 + 2023
		// + 505 - 20 + 5 = 2548. Since 2548 % 7 = 0, the result is 1, Monday.
		int week = (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4 - year / 100
				+ year / 400) % 7 + 1;
		return week;
	}

	/**
	 *   获取某日期星期几的索引（0-6，0 表示星期一）
	 */
	public static int dayIndexOf(String date){

		// Reads fixed character positions, so the input must be zero-padded 'yyyy-MM-dd';
		// '2024-01-01' yields 0.
		return dayOfWeek(Integer.valueOf(date.substring(0,4)), Integer.valueOf(date.substring(5,7)), Integer.valueOf(date.substring(8,10)))-1 ;
	}

	/**
	 * 获取当前时间以秒为单位
	 */
	public static long currentTimeSeconds(){
		return System.currentTimeMillis()/1000 ;
	}

	/**
	 * 获取从当前时间起两小时的时间段，格式为 HH:mm-HH:mm
	 * @param timestamp 未使用
	 */
	public static String timeRange(int timestamp){

		Date date = new Date(System.currentTimeMillis());

		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		// The end hour wraps with % 24, so 23:15 gives '23:15-01:15'.
		return twoDigits(hour) + ":" + twoDigits(minute) + "-" + twoDigits((hour + 2) % 24) + ":" + twoDigits(minute);
	}

	/**
	 * 格式化时间戳
	 * 	日期一律采用年月日时分秒模式
	 * @param timeStamp 时间戳不是毫秒数
	 */
	public static String formatTimestamp(long timeStamp){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Seconds are scaled to milliseconds, and the text is in the default time zone.
		return sdf.format(new Date(timeStamp * 1000L));
	}

	/**
	 * 从大到小排列日期
	 */
	public static List<String> sortDatesDescending(List<String> items){
		List<String> results = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The TreeMap orders entries by parsed instant, ascending, and keeps one string per
		// instant. Two strings for the same day collapse to the one put last, and unparsable
		// entries are dropped from the result.
		Map<Long,String> map = new TreeMap<Long, String>();
		for (int i = 0; i < items.size(); i++) {
			String date = items.get(i);
			try {
				long millis = sdf.parse(date).getTime();
				map.put(millis, date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		results.addAll(map.values());
		// Reversing the ascending values puts the newest date first.
		Collections.reverse(results);
		return results;
	}

	/**
	 * 当前年份
	 */
	public static String currentYearText(){
		long timeStamp = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeStamp);
		return String.valueOf(c.get(Calendar.YEAR));
	}

	/**
	 * 当前年份
	 */
	public static int currentYear(){
		long timeStamp = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeStamp);
		return c.get(Calendar.YEAR);
	}

	/**
	 * 保持两位数字
	 */
	public static String twoDigits(int number){
		// Pads single digits: 7 gives '07', and 12 stays '12'.
		return number < 10 ?  "0" + number :  String.valueOf(number);
	}

	/**
	 * 获取年份部分
	 * @param date 年-月-日 格式的字符串
	 * @return 年份
	 */
	public static String yearPart(String date){
		String[] parts = date.split("-");
		return parts[0];
	}

	/**
	 * 获取某日期是一年中的第几周
	 * @param date 年-月-日 格式的字符串
	 */
	public static int weekOfYear(String date){

		int week;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null ;
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		// If parsing failed, d is null here and setTime throws NullPointerException.
		c.setTime(d);
		week = c.get(Calendar.WEEK_OF_YEAR);

		return week;
	}

	/**
	 * 当前是一年中的第几周
	 */
	public static String currentWeekText(){
		long timeStamp = System.currentTimeMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeStamp);
		// This uses the locale's default first day of the week, not Monday, so it can differ from
		// weekOfYear for the same day.
		return String.valueOf(c.get(Calendar.WEEK_OF_YEAR));
	}

	/**
	 * 获取某日期的年份和周数
	 * @param date 年-月-日 格式的字符串
	 * @return 年-周
	 */
	public static String yearWeekOf(String date){

		int week;
		int year;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null ;
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(d);
		week = c.get(Calendar.WEEK_OF_YEAR);
		// The year the week belongs to: a late-December date in week 1 counts to the next year,
		// an early-January date in week 52 or 53 to the year before.
		year = c.get(Calendar.YEAR);
		if (week == 1 && c.get(Calendar.MONTH) == Calendar.DECEMBER) {
			year++;
		} else if (week >= 52 && c.get(Calendar.MONTH) == Calendar.JANUARY) {
			year--;
		}

		// The week is not zero-padded, for example '2024-5'.
		return year + "-" + String.valueOf(week);
	}

	private static long SECONDS_PER_DAY = 86400 ;
	/**
	 * 某日期距离1970年1月1日（8:00）有多少个天
	 */
	public static int daysSinceEpoch(String date){

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null ;
		try {
			// The hour is fixed at 08:00 local time, so in a UTC+8 default zone the instant is
			// midnight UTC and the division below counts whole days exactly. For example,
			// '1970-01-02' gives 86400 seconds, which is day 1.
			d = sdf.parse(date + " 08:00:00");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A parse failure leaves d null, so getTime throws NullPointerException.
		long seconds = d.getTime() / 1000 ;

		return (int)(seconds / SECONDS_PER_DAY);
	}

}
