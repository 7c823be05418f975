/*
 * Keeps two per-user strings, a time sign and a target time, in the TimeSign and Target tables of
 * one shared SQLite handle. Each table gets has, get, insert and update calls. The has calls
 * report whether the current user owns a row, so a caller can pick insert for a new user and
 * update afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalriro.sotx.application.MyApplication;

/**
 * TimeSign and Target rows are keyed by userid, which comes from SportApiClient.memberId at call
 * time.
 */
public class TimeStore {

	/**
	 * The database opens once, when the class first loads. MyApplication.timeDatabase must already be
	 * set at that point.
	 */
	static SQLiteDatabase db = MyApplication.timeDatabase.getWritableDatabase();
	public static void insertTimeSign(String timeSign) {
		ContentValues values = new ContentValues();
		values.put("timesign", timeSign);
		values.put("userid", SportApiClient.memberId);
		// No conflict handling is passed, so this never replaces an existing row.
		db.insert("TimeSign", null, values);
	}
	public static boolean hasTimeSign() {
		Cursor cursor = db.rawQuery("select * from TimeSign where "
				+ " userid = ?", new String[]{SportApiClient.memberId});
		// Any matching row, one or several, counts as present.
		int count = cursor.getCount();
		cursor.close();
		if (count>0) {
			return true;
		}else {
			return false;
		}
	}
	public static void updateTimeSign(String timeSign) {
		ContentValues values = new ContentValues();
		values.put("timesign", timeSign);
		values.put("userid", SportApiClient.memberId);
		// 更新操作，第二个参数ContentValues，需要更新成的新值，第三个参数是更新的条件，第四个参数是条件中占位符的值
		db.update("TimeSign",values, "userid = ?",
				new String[]{SportApiClient.memberId});
	}
	public static boolean hasTarget() {
		Cursor cursor = db.rawQuery("select * from Target where "
				+ " userid = ?", new String[]{SportApiClient.memberId});
		int count = cursor.getCount();
		cursor.close();
		if (count>0) {
			return true;
		}else {
			return false;
		}
	}
	
	public static String getTimeSign() {
		String timesign = null;
		// When several rows match, the loop keeps the value of the last one; with none, null is
		// returned.
		Cursor cursor = db.rawQuery("select * from TimeSign where  userid = ?", new String[]{SportApiClient.memberId});
		if (cursor.getCount()>0) {
			if (cursor.moveToFirst()) {
				do {
					// 遍历获取每一条数据
					timesign = cursor.getString(cursor.getColumnIndex("timesign"));
					// Each value read is logged under the DeviceMac tag.
					Logger.log("DeviceMac", "获取到的时间戳："+timesign);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return timesign;
	}
	public static void insertTarget(String targetTime) {
		ContentValues values = new ContentValues();
		values.put("targettime", targetTime);
		values.put("userid", SportApiClient.memberId);
		// As with insertTimeSign, this never replaces an existing row; updateTarget does that.
		db.insert("Target", null, values);
	}
	
	public static String getTarget() {
		String targettime = null;
		Cursor cursor = db.rawQuery("select * from Target where  userid = ?", new String[]{SportApiClient.memberId});
		if (cursor.getCount()>0) {
			if (cursor.moveToFirst()) {
				do {
					// 遍历Cursor对象，取出数据并打印
					targettime = cursor.getString(cursor.getColumnIndex("targettime"));
					Logger.log("DeviceMac", "获取到的时间戳："+targettime);
				} while (cursor.moveToNext());
			}
			
		}
		cursor.close();
		// null means no Target row exists for the current user.
		return targettime;
	}
	public static void updateTarget(String targetTime) {
		ContentValues values = new ContentValues();
		values.put("targettime", targetTime);
		values.put("userid", SportApiClient.memberId);
		// Every row of the current user gets the new value; with no row, nothing changes.
		db.update("Target",values, "userid = ?", new String[]{SportApiClient.memberId});
	}
}
