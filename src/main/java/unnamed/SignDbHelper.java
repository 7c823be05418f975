/*
 * SQLite helper whose onCreate builds three tables on first open: Sign (date, isuped, userid,
 * message), TimeSign (timesign, userid) and Target (targettime, userid), each with an
 * autoincrement id key.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class SignDbHelper extends SQLiteOpenHelper {
	private Context context;

	public SignDbHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String signcreatesql = "create table Sign (id integer Primary key autoincrement,date text,isuped integer,userid text,message text)";
		String timesigncreatesql = "create table TimeSign (id integer Primary key autoincrement,timesign text,userid text)";
		String targetsql = "create table Target (id integer Primary key autoincrement,targettime text,userid text)";
		db.execSQL(signcreatesql);
		db.execSQL(timesigncreatesql);
		db.execSQL(targetsql);
		Logger.debug("DeviceMac", "数据库创建成功");
	}

	/**
	 * A version bump calls onUpgrade, which changes nothing, so existing tables keep their
	 * columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
