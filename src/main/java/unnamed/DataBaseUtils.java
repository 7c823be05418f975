/*
 * Maps plain objects to SQLite rows by reflection, storing each declared field as a text column in
 * a table named after the class. Every method that builds rows or reads objects reuses two static
 * buffers, the field-name list and a ContentValues. Each such method clears the buffers before
 * refilling them, so calls must run one at a time. Methods that scope rows to the logged-in member
 * re-read SportApiClient.memberId into userId and bind it to a userid column, while the by-user-id
 * methods take the id as an argument instead. Read methods create instances through the
 * no-argument constructor and set each field from the column of the same name.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalriro.sotx.application.MyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reflection-based table access: each class maps to a table named after its
 * simple name and each declared field to a column of the same name.
 */
public class DataBaseUtils {
	/**
	 * Opened writable once, in the static initializer, from the application's database helper, and
	 * then shared by every method.
	 */
	public static SQLiteDatabase database;
	/**
	 * Reused by every write method, and each of them clears it before filling it, so its contents
	 * always belong to the last call.
	 */
	static ContentValues values;
	static String userId; 
	
	
	// Field names of the class most recently passed to loadColumns
	private static List<String> columnNames = new ArrayList<String>();
	static{
		database = MyApplication.getInstance().database.getWritableDatabase();
		values = new ContentValues();
		// Read here and again by each call that binds it, so a later login is seen.
		userId = SportApiClient.memberId; 
	}

	/**
	 * Builds one new object per matching row of the current member, optionally narrowed by
	 * whereClause; the result is an empty list when nothing matches.
	 */
	public static Collection<? extends Object> queryList(
			Class<? extends Object> beanClass, String whereClause,
			String[] whereArgs) {
		userId = SportApiClient.memberId;
		String tableName = beanClass.getSimpleName();
		// The buffer is cleared first because loadColumns only appends to it.
		columnNames.clear();
		loadColumns(beanClass);
		Cursor cursor;
		List<Object> list = new ArrayList<Object>();
		if(whereClause == null){
			cursor = database.rawQuery("select * from " + tableName
					+ " where userid = ? ", new String[] { userId});
		}else{
			// whereClause is appended after "and" and must hold exactly one ? placeholder, because
			// only whereArgs[0] is bound; whereArgs is not read when whereClause is null.
			cursor = database.rawQuery("select * from " + tableName
					+ " where userid = ? and "+whereClause, new String[] { userId,whereArgs[0] });
		}
		if (cursor.moveToFirst()) {
			do {
				Class<? extends Object> loadedClass = null;
				Object object = null;
				try {
					// The class is looked up again by its name and instantiated through its
					// no-argument constructor, once for each row.
					loadedClass = Class.forName(beanClass.getName());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				try {
					object = loadedClass.newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				
				for (int i = 0; i < columnNames.size(); i++) {

					Field field = null;
					try {
						// Each declared field needs a column of the same name in the table,
						// including static fields, because getDeclaredFields lists them too.
						field = loadedClass.getDeclaredField(columnNames.get(i));
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
					field.setAccessible(true);

					try {
						// Every column is read as a string, so only fields that accept a String
						// are filled. For other fields the IllegalArgumentException is printed and
						// the field keeps its default.
						field.set(
								object,
								cursor.getString(cursor
										.getColumnIndex(columnNames.get(i))));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
				list.add(object);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Appends rather than replaces, so callers clear columnNames first, or the names of two
	 * classes would mix. It returns the shared buffer itself.
	 */
	public static List<String> loadColumns(Class<? extends Object> beanClass) {
		Field fields[] = beanClass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			columnNames.add(fields[i].getName());
		}
		return columnNames;
	}

	/**
	 * Returns the values of one column as strings for the member's rows, in cursor order, and
	 * leaves the column buffer untouched. The same single-placeholder rule for whereClause applies
	 * here.
	 */
	public static List<String> queryColumn(Class<? extends Object> beanClass,
			String column, String whereClause, String[] whereArgs) {
		userId = SportApiClient.memberId;
		String tableName = beanClass.getSimpleName();
		Cursor cursor;
		List<String> list = new ArrayList<String>();
		if(whereClause == null){
			cursor = database.rawQuery("select " + column + " from " + tableName
					+ " where userid = ?" , new String[] { userId});
		}else{
			cursor = database.rawQuery("select " + column + " from " + tableName
					+ " where userid = ? and "+ whereClause, new String[] { userId ,whereArgs[0]});
		}
		if (cursor.moveToFirst()) {
			do {
				String string = cursor.getString(cursor
						.getColumnIndex(column));
				list.add(string);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	/**
	 * Copies every non-null field, as its toString text, into values, then sets userid to the
	 * current member, which replaces any field of that same name.
	 */
	public static void insert(Object bean) {
		userId = SportApiClient.memberId;
		values.clear();
		columnNames.clear();
		loadColumns(bean.getClass());
		for (int i = 0; i < columnNames.size(); i++) {
			Field field = null;
			try {
				field = bean.getClass().getDeclaredField(columnNames.get(i));
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			field.setAccessible(true);
			try {
				// Null fields are left out, so their columns take the table's default value.
				if (field.get(bean) != null) {
					values.put(columnNames.get(i), field.get(bean).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		values.put("userid", userId);
		database.insert(bean.getClass().getSimpleName(), null, values);
	}
	/**
	 * Builds values the same way insert does, but writes through recordExists to choose between
	 * updating and inserting.
	 */
	public static void saveOrUpdate(Object bean ,String date){
		userId = SportApiClient.memberId;
		values.clear();
		columnNames.clear();
		loadColumns(bean.getClass());
		for (int i = 0; i < columnNames.size(); i++) {
			Field field = null;
			try {
				field = bean.getClass().getDeclaredField(columnNames.get(i));
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			field.setAccessible(true);
			try {
				if (field.get(bean) != null) {
					values.put(columnNames.get(i), field.get(bean).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		// A row with the same member and date string is updated in place and keeps its userid;
		// otherwise the values are inserted with userid added.
		if (recordExists(bean.getClass(), date)) {
			database.update(bean.getClass().getSimpleName(), values,"userid = ? and date = ?", new String[]{userId, date});
		} else {
			values.put("userid", userId);
			database.insert(bean.getClass().getSimpleName(), null, values);
		}
	}
	/**
	 * True when at least one row of the current member has exactly this date string.
	 */
	public static boolean recordExists(Class<? extends Object> beanClass,String date) {
		userId = SportApiClient.memberId;
		boolean isExist = true;
		String tableName = beanClass.getSimpleName();
		Cursor cursor = database.rawQuery("select * from " + tableName
				+ " where userid = ? and date = ?", new String[] { userId,date });
		if (cursor.getCount() > 0) {
			cursor.close();
		} else {
			cursor.close();
			isExist = false;
		}
		return isExist;
	}
	
	/**
	 * Counts tables with the trimmed name in sqlite_master; a null name or any exception gives
	 * false.
	 */
	public static boolean tableExists(String tableName) {
		boolean flag = false;
		if (tableName != null) {
			try {
				String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
				Cursor cursor = database.rawQuery(sql, new String[] { tableName.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						flag = true;
					}
				}
				cursor.close();
			} catch (Exception e) {}
		}
		return flag;
	}
	// Inserts without a user id, logging each column name and value
	public static void insertWithLog(Object bean) {
		values.clear();
		columnNames.clear();
		loadColumns(bean.getClass());
		for (int i = 0; i < columnNames.size(); i++) {
			Logger.debug("DataBaseUtils", columnNames.get(i));
			Field field = null;
			try {
				field = bean.getClass().getDeclaredField(columnNames.get(i));
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			field.setAccessible(true);
			try {
				if (field.get(bean) != null) {
					values.put(columnNames.get(i), field.get(bean).toString());
					Logger.debug("DataBaseUtils", field.get(bean).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		database.insert(bean.getClass().getSimpleName(), null, values);
	}
	/**
	 * Updates rows whose UserID matches the argument, or inserts when there are none. SQLite
	 * column names ignore case, so UserID and userid name the same column. The insert adds no user
	 * id, so the new row has one only if the bean carries a field for it.
	 */
	public static void updateByUserId(Object bean,String userid){
		values.clear();
		columnNames.clear();
		loadColumns(bean.getClass());
		for (int i = 0; i < columnNames.size(); i++) {
			Field field = null;
			try {
				field = bean.getClass().getDeclaredField(columnNames.get(i));
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			field.setAccessible(true);
			try {
				if (field.get(bean) != null) {
					values.put(columnNames.get(i), field.get(bean).toString());
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		if (userExists(bean.getClass(), userid)) {
			database.update(bean.getClass().getSimpleName(), values,"UserID = ? ", new String[]{userid});
		} else {
			database.insert(bean.getClass().getSimpleName(), null, values);
		}
	}
	/**
	 * Checks against the given id rather than the logged-in member.
	 */
	public static boolean userExists(Class<? extends Object> beanClass,String userid) {
		boolean isExist = true;
		String tableName = beanClass.getSimpleName();
		Cursor cursor = database.rawQuery(
				"select * from " + tableName + " where userid = ?", new String[] { userid });
		if (cursor.getCount() > 0) {
			cursor.close();
		} else {
			cursor.close();
			isExist = false;
		}
		return isExist;
	}
	
	/**
	 * Returns a new instance even when no row matches, with its fields left untouched. When
	 * several rows match, each one overwrites the same object, so the values of the last row win.
	 */
	public static Object queryOne(Class<? extends Object> beanClass, String date) {
		userId = SportApiClient.memberId;
		String tableName = beanClass.getSimpleName();
		columnNames.clear();
		loadColumns(beanClass);
		Cursor cursor;
		Class<? extends Object> loadedClass = null;
		try {
			loadedClass = Class.forName(beanClass.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Object object = null;
		try {
			object = loadedClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		cursor = database.rawQuery("select * from " + tableName
				+ " where userid = ? and date = ?", new String[] {userId, date });
		if (cursor.moveToFirst()) {
			do {
				for (int i = 0; i < columnNames.size(); i++) {
					Field field = null;
					try {
						field = loadedClass.getDeclaredField(columnNames.get(i));
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
					field.setAccessible(true);

					try {
						field.set(object, cursor.getString(cursor
								.getColumnIndex(columnNames.get(i))));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}

			} while (cursor.moveToNext());
		}
		cursor.close();
		return object;
	}
	
	
	/**
	 * Works like queryOne but matches on the given id alone, with no date filter and no lookup of
	 * the logged-in member.
	 */
	public static Object queryByUserId(Class<? extends Object> beanClass, String userid){
		String tableName = beanClass.getSimpleName();
		columnNames.clear();
		loadColumns(beanClass);
		Cursor cursor;
		Class<? extends Object> loadedClass = null;
		try {
			loadedClass = Class.forName(beanClass.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Object object = null;
		try {
			object = loadedClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		cursor = database.rawQuery("select * from " + tableName
				+ " where UserID=?", new String[] { userid });
		if (cursor.moveToFirst()) {
			do {
				for (int i = 0; i < columnNames.size(); i++) {
					Field field = null;
					try {
						field = loadedClass.getDeclaredField(columnNames.get(i));
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
					field.setAccessible(true);

					try {
						field.set(object, cursor.getString(cursor
								.getColumnIndex(columnNames.get(i))));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}

			} while (cursor.moveToNext());
		}
		cursor.close();
		return object;
	}

	/**
	 * Deletes every row of the current member with this date string; nothing happens when none
	 * match.
	 */
	public static void deleteByDate(Class<? extends Object> beanClass, String date) {
		userId = SportApiClient.memberId;
		String tableName = beanClass.getSimpleName();
		database.delete(tableName, "userid = ? and date = ?", new String[] {
				userId, date });
	}
}
