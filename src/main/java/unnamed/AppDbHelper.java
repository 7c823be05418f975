package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalriro.sotx.beans.DetialTable;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.beans.UserInfoBeanNew;

import java.lang.reflect.Field;

/**
 * The sport and profile database (sotx.db). DataBaseUtils reads and writes its tables by
 * reflection: each table is named after a bean class and has one TEXT column per declared field,
 * plus the userid column that keys every row.
 */
public class AppDbHelper extends SQLiteOpenHelper {

	public AppDbHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTable(MainTable.class));
		db.execSQL(createTable(DetialTable.class));
		db.execSQL(createTable(UserInfoBeanNew.class));
		Logger.debug("AppDbHelper", "sotx.db created");
	}

	/**
	 * Column names ignore case in SQLite, so a field such as UserID already is the userid column.
	 */
	private static String createTable(Class<?> bean) {
		StringBuilder sql = new StringBuilder("create table " + bean.getSimpleName()
				+ " (id integer primary key autoincrement");
		boolean hasUserId = false;
		for (Field field : bean.getDeclaredFields()) {
			sql.append(", \"").append(field.getName()).append("\" text");
			hasUserId |= field.getName().equalsIgnoreCase("userid");
		}
		if (!hasUserId) {
			sql.append(", userid text");
		}
		return sql.append(")").toString();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
