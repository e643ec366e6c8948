/*
 * Stores alarms, their repeat weekdays and one settings row in a local SQLite database opened
 * through a single shared helper. getInstance creates that helper from the application context,
 * and onCreate builds the three tables on first open, then seeds three alarms with their day rows
 * plus the settings row. Static query methods read through the shared instance field and return
 * raw cursors whose column order is fixed by the SELECT strings, so getInstance must have run
 * before any of them. Instance methods turn Alarm, AlarmDay and AlarmSettings objects into
 * ContentValues for inserts, updates and deletes, and alarm_days rows are tied to alarms only by
 * alarm_id.
 */
package com.valrelio.alarmix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.domain.AlarmDay;
import com.valrelio.alarmix.domain.AlarmSettings;

public final class AlarmDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Set once by getInstance and read by every static query method; it stays null until the first
	 * getInstance call.
	 */
	private static AlarmDatabaseHelper instance = null;

	private static final String CREATE_ALARMS = "CREATE TABLE alarms ( " +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"name TEXT, " +
			"hour INTEGER, " +
			"minute INTEGER, " +
			"time INTEGER," +
			"active INTEGER, " +
			"focused INTEGER, " +
			"position INTEGER, " +
			"melody INTEGER, " +
			"snooze_duration INTEGER, " +
			"prev_snooze_duration INTEGER, " +
			"user_id TEXT" +
		" )";

	/**
	 * Reads only the alarms table, with columns in a fixed order that cursor readers depend on:
	 * _id at 0 through user_id at 11. The trailing space lets callers append a WHERE clause
	 * directly.
	 */
	private static final String ALARM_JOINS =
			"SELECT distinct" +
			" alarms._id, alarms.name, alarms.hour, alarms.minute, alarms.time, alarms.active, alarms.focused, alarms.position, alarms.melody, alarms.snooze_duration, alarms.prev_snooze_duration, alarms.user_id" +
			" FROM alarms ";

	private static final String COUNT_ALL_ALARMS = "SELECT COUNT(*) FROM alarms ";
	
	/**
	 * One row per alarm and weekday; with no foreign key declared, deleteAlarm removes these rows
	 * itself.
	 */
	private static final String CREATE_ALARM_DAYS= "CREATE TABLE alarm_days(" +
			"day_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"alarm_id INTEGER, " +
			"day INTEGER) ";

	private static final String CREATE_SETTINGS= "CREATE TABLE settings(" +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"sound INTEGER, " +
			"gentle_increase INTEGER, " +
			"vibro INTEGER, " +
			"volume REAL) ";

	/**
	 * Returns sound, gentle_increase, vibro and volume at columns 0 to 3, without _id.
	 */
	private static final String ALL_SETTINGS = "SELECT distinct" +
			" settings.sound, settings.gentle_increase, settings.vibro, settings.volume" +
			" FROM settings";

	private AlarmDatabaseHelper(Context context) {
		// Version 1 goes with the empty onUpgrade, and the null factory gives default cursors.
		super(context, "valrelio_alarmix.db", null, 1);
	}

	/**
	 * Synchronized so two threads cannot each build a helper. The application context is kept
	 * instead of the caller's, and any context passed on later calls is ignored.
	 */
	public static synchronized AlarmDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AlarmDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Any exception while creating tables or seeding rows is logged and rethrown, so the
		// creation is rolled back and runs again on the next open.
		try {
			db.execSQL(CREATE_ALARMS);
			db.execSQL(CREATE_ALARM_DAYS);
			db.execSQL(CREATE_SETTINGS);

			// Seed three default alarms with their repeat days
			ContentValues cv = new ContentValues();
		   	cv.put("name", "yellow"); 
		    cv.put("hour", 7);    
		    cv.put("minute", 25);  
		    cv.put("time", 1213123);
		    cv.put("active", 1);
		    cv.put("focused", 1);
		    cv.put("position", 0);
		    // melody holds an android.resource URI string built from the package name.
		    cv.put("melody", "android.resource://" + "com.valrelio.alarmix/" + 2130968577);
		    cv.put("snooze_duration", 5);
		    cv.put("prev_snooze_duration", 5);
		    cv.put("user_id", 1);
		    
		    // "empty" is the nullColumnHack argument to insert. The returned row id becomes
		    // alarm_id for the day rows. insertOrThrow throws on failure.
		    long id = db.insertOrThrow("alarms", "empty", cv);
		    
		    // This ContentValues is reused for every day insert below, and each put overwrites
		    // alarm_id and day, so the five inserts store days 2 to 6 for the first alarm.
		    cv = new ContentValues();
		    cv.put("alarm_id", id);
		    cv.put("day", 2);
		    db.insertOrThrow("alarm_days", "empty", cv);
		    cv.put("alarm_id", id);
		    cv.put("day", 3);
		    db.insertOrThrow("alarm_days", "empty", cv);
		    cv.put("alarm_id", id);
		    cv.put("day", 4);
		    db.insertOrThrow("alarm_days", "empty", cv);
		    cv.put("alarm_id", id);
		    cv.put("day", 5);
		    db.insertOrThrow("alarm_days", "empty", cv);
		    cv.put("alarm_id", id);
		    cv.put("day", 6);
		    db.insertOrThrow("alarm_days", "empty", cv);

			cv = new ContentValues();
		   	cv.put("name", "blue");
		    cv.put("hour", 8);
		    // 00 is an octal literal equal to 0.
		    cv.put("minute", 00);
		    cv.put("time", 1213123);
		    // Only the first seeded alarm is focused, so on a new database getFocusedAlarms
		    // returns one row.
		    cv.put("focused", 0);
		    cv.put("position", 1);
		    cv.put("active", 1);
		    cv.put("melody", "android.resource://" + "com.valrelio.alarmix/" + 2130968577);
		    cv.put("snooze_duration", 3);
		    cv.put("prev_snooze_duration", 3);		   
			cv.put("user_id", 1);
		    
		    id = db.insertOrThrow("alarms", "empty", cv);
		    
		    cv = new ContentValues();
		    cv.put("alarm_id", id);
		    cv.put("day", 1);
		    db.insertOrThrow("alarm_days", "empty", cv);
		    cv.put("alarm_id", id);
		    cv.put("day", 7);
		    db.insertOrThrow("alarm_days", "empty", cv);

		    cv = new ContentValues();
		    cv.put("name", "green");
		    cv.put("hour", 6);
		    cv.put("minute", 00);
		    cv.put("time", 1213123);
		    cv.put("focused", 0);
		    cv.put("position", 2);
		    // The third seeded alarm is inactive, so getActiveAlarms starts out returning the
		    // first two.
		    cv.put("active", 0);
		    cv.put("melody", "android.resource://" + "com.valrelio.alarmix/" + 2130968577);
		    cv.put("snooze_duration", 10);
		    cv.put("prev_snooze_duration", 10);
		    cv.put("user_id", 1);
		    
		    id = db.insertOrThrow("alarms", "empty", cv);
		    
		    cv = new ContentValues();
		    cv.put("alarm_id", id);
		    cv.put("day", 3);
		    db.insertOrThrow("alarm_days", "empty", cv);
		    cv.put("alarm_id", id);
		    cv.put("day", 4);
		    db.insertOrThrow("alarm_days", "empty", cv);

			// Single settings row with id 1
			cv = new ContentValues();
			cv.put("sound", 1);
			cv.put("gentle_increase", 1);
			cv.put("vibro", 1);
			cv.put("volume", 1);

			// As the first row of an AUTOINCREMENT table it gets _id 1, the row that
			// updateSettings targets.
			db.insertOrThrow("settings", "empty", cv);
		} catch (Exception e) {
			Log.e("alarm", "exception", e);
			throw e;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The caller owns the cursor and must close it; a freshly created database yields three rows.
	 */
	public static Cursor getAllAlarms(){
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery(AlarmDatabaseHelper.ALARM_JOINS, null);
	}

	public static Cursor countAlarms(){
		SQLiteDatabase db = instance.getReadableDatabase();
		// One row, with the count in column 0.
		return db.rawQuery(AlarmDatabaseHelper.COUNT_ALL_ALARMS, null);
	}

	public static Cursor getActiveAlarms() {
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery(ALARM_JOINS + "WHERE alarms.active = 1", null);
	}
	
	/**
	 * Inserts the alarm, then one alarm_days row per AlarmDay in getDays(), each linked by the new
	 * row id; the AlarmDay's own id and alarmId are not read. insert returns -1 instead of
	 * throwing when the row fails, and that value is returned as is.
	 */
	public int insertAlarm(Alarm alarm){
		   long id;
		   SQLiteDatabase db = this.getWritableDatabase();
		   ContentValues cv = new ContentValues();
		   
		   cv.put("name", alarm.getName()); 
		   cv.put("hour", alarm.getHour());    
		   cv.put("minute", alarm.getMinute());  
		   cv.put("time", alarm.getTimestamp());
		   cv.put("focused", alarm.getFocused());
		   cv.put("position", alarm.getPosition());
		   cv.put("active", alarm.getActive());
		   cv.put("melody", alarm.getMelody());
		   cv.put("snooze_duration", alarm.getSnoozeDuration());
		   cv.put("prev_snooze_duration", alarm.getPrevSnoozeDuration());
		   cv.put("user_id", alarm.getUserId());
		    
		   id = db.insert("alarms", "empty", cv);
		    
		   for(AlarmDay alarmDay: (java.util.List<AlarmDay>) alarm.getDays()){
			   cv = new ContentValues();
			   cv.put("alarm_id", id);
			   cv.put("day", alarmDay.getDayOfWeek());
			   db.insert("alarm_days", "empty", cv);
		   }

		   return (int) id;
	}
	
	/**
	 * Rewrites every column of the row whose _id equals alarm.getId() and leaves day rows alone;
	 * if no row matches, nothing changes.
	 */
	public void updateAlarm(Alarm alarm) {
		ContentValues cv = new ContentValues();
		cv.put("name", alarm.getName()); 
		cv.put("hour", alarm.getHour());    
		cv.put("minute", alarm.getMinute());  
		cv.put("time", alarm.getTimestamp());
		cv.put("focused", alarm.getFocused());
		cv.put("position", alarm.getPosition());
		cv.put("active", alarm.getActive());
		cv.put("melody", alarm.getMelody().toString());
		cv.put("snooze_duration", alarm.getSnoozeDuration());
		cv.put("prev_snooze_duration", alarm.getPrevSnoozeDuration());
		cv.put("user_id", alarm.getUserId());
		// updating row
		this.getWritableDatabase().update("alarms", cv, "_id=?", new String[] { Integer.toString(alarm.getId()) });
	}

	/**
	 * The same id string deletes the alarm row and then every alarm_days row pointing at it.
	 */
	public void deleteAlarm(Alarm alarm) {
		SQLiteDatabase db = this.getWritableDatabase();
		// deleting row
		String[] args = {Integer.toString(alarm.getId())}; 
		db.delete("alarms", "_id=?", args);
		db.delete("alarm_days", "alarm_id=?", args);
	}
	
	/**
	 * Targets _id 1, the row seeded in onCreate; if that row is missing, the update changes
	 * nothing.
	 */
	public void updateSettings(AlarmSettings settings) {
		ContentValues cv = new ContentValues();
		cv.put("sound", settings.getSoundEnabled());
		cv.put("gentle_increase", settings.getGentleIncrease());
		cv.put("vibro", settings.getVibrate());
		cv.put("volume", settings.getVolume());

		// updating row
		this.getWritableDatabase().update("settings", cv, "_id=1", null);
	}

	public static Cursor getFocusedAlarms() {
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery(ALARM_JOINS+"WHERE alarms.focused = 1 ", null);
	}
	
	/**
	 * The id is bound as text, and SQLite applies alarm_id's INTEGER affinity to it, so "5" still
	 * matches 5. Columns come back as day_id, alarm_id, day.
	 */
	public static Cursor getDaysForAlarm(String id) {
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery(
				"SELECT  alarm_days.day_id, alarm_days.alarm_id, alarm_days.day FROM alarm_days WHERE alarm_days.alarm_id = ?",
		new String[] { id });
	}
	
	/**
	 * _id is the primary key, so the cursor holds zero or one row.
	 */
	public static Cursor getAlarmById(String id) {
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery(ALARM_JOINS + "WHERE alarms._id = ?", new String[] { id });
	}
	
	/**
	 * Returns the new day_id, or -1 when the insert fails.
	 */
	public int insertAlarmDay(AlarmDay alarmDay){
		   SQLiteDatabase db = this.getWritableDatabase();
		   ContentValues cv = new ContentValues();
		   cv.put("alarm_id", alarmDay.getAlarmId());
		   cv.put("day", alarmDay.getDayOfWeek());
		    
		   long id = db.insert("alarm_days", "empty", cv);

		   return (int) id;
	}
	
	/**
	 * Only day_id, taken from alarmDay.getId(), selects the row to delete.
	 */
	public void deleteAlarmDay(AlarmDay alarmDay) {
		ContentValues cv = new ContentValues();
		
		cv.put("alarm_id", alarmDay.getAlarmId());
		cv.put("day", alarmDay.getDayOfWeek());
		
		// deleting row
		String[] args = { Integer.toString(alarmDay.getId()) };
		this.getWritableDatabase().delete("alarm_days", "day_id=?", args);
	}

	/**
	 * As in getDaysForAlarm, the text argument is compared with numeric affinity; several alarms
	 * may share a position, so more than one row can come back.
	 */
	public static Cursor getAlarmsByPosition(String pos) {
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery(ALARM_JOINS + "WHERE alarms.position = ?", new String[] { pos });		
	}

	/**
	 * On a database built by onCreate this is a single row.
	 */
	public static Cursor getSettings() {
		SQLiteDatabase db = instance.getReadableDatabase();
		return db.rawQuery(ALL_SETTINGS, null);
	}
}
