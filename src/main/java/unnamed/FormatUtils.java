/*
 * Number and date formatting helpers built on DecimalFormat and SimpleDateFormat, with a new
 * formatter made on each call.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    // 格式化整数
    public static String formatInteger(double value) {
        // DecimalFormat rounds half-even, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("0");
        return df.format(value);
    }

    // 格式化日期
    public static String formatDate(Date date) {
        // Gives year-month-day with zero-padded month and day, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    // 获取当前系统时间
    public static Date now() {
        return new Date();
    }

    // 保留1到2位小数并转为float
    public static float parseOneDecimal(double value) {
        // 2.456 formats to "2.46" and 2.0 to "2.0" before parsing; US symbols keep the decimal
        // point that parseFloat expects.
        DecimalFormat df = new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US));
        return Float.parseFloat(df.format(value));
    }

    // 获取昨天的日期
    public static String yesterdayDate() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    // 保留1到2位小数
    public static String formatTwoDecimals(double value) {
        // Uses the default locale's symbols, so the separator may be a comma, unlike the US-locale
        // methods here.
        DecimalFormat df = new DecimalFormat("0.0#");
        return df.format(value);
    }

    // 保留1位小数
    public static String formatOneDecimal(double value) {
        // 2.0 gives "2.0" and 2.46 gives "2.5", with a point in every locale, as callers split on it.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(value);
    }

}
