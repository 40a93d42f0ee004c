/*
 * A lazily created singleton SQLiteOpenHelper that all the DAOs share. Its file name is the
 * current account id followed by "_k12teacher.db", so each account gets its own file. It defines
 * four tables: notice, memorandum, circles and contacts. closeDatabase closes the file and clears
 * the instance, so the next getInstance builds a helper for whatever account id is current then.
 */
package com.jalnovia.ctc.aid.teacher.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnovia.ctc.aid.teacher.App;

public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes every existing file go through onUpgrade, which drops and
	 * recreates all four tables and discards their rows.
	 */
	private static final int DB_VERSION = 2;

	/**
	 * Kept until closeDatabase sets it back to null; getInstance ignores the context passed to it
	 * while an instance exists.
	 */
	private static DatabaseHelper instance = null;

	private DatabaseHelper(Context context) {
		// database file is per account
		super(context, App.getAccId() + "_k12teacher.db", null, DB_VERSION);
	}

	public static DatabaseHelper getInstance(Context context) {
		if (null == instance) {
			// Uses the application context so that the long-lived singleton does not keep a
			// caller's Activity alive.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	public static void closeDatabase() {
		if (null != instance) {
			try {
				// getWritableDatabase may open or create the file just so it can be closed. Any
				// exception is only printed, and the instance is cleared either way.
				SQLiteDatabase db = instance.getWritableDatabase();
				if (null != db) {
					db.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// notiId is the primary key of notice, so NoticeDao inserts with an existing notiId are
		// rejected and the existing row stays. The same key in memorandum lets MemorandumDao.save
		// replace a row as a whole.
		String sqlTbNotification = "CREATE TABLE notice (" + "content TEXT, "
				+ "timeSend TEXT, " + "sendName TEXT, " + "sendId TEXT, "
				+ "rcvName TEXT, " + "rcvId TEXT, " + "title TEXT, "
				+ "unread INTEGER default 0, "
				+ "notiId TEXT PRIMARY KEY);";
		db.execSQL(sqlTbNotification);

		String sqlTbMemorandum = "CREATE TABLE memorandum (" + "content TEXT, "
				+ "timeSend TEXT, " + "sendName TEXT, " + "sendId TEXT, "
				+ "rcvName TEXT, " + "rcvId TEXT, " + "title TEXT, "
				+ "type TEXT, "
				+ "notiId TEXT PRIMARY KEY);";
		db.execSQL(sqlTbMemorandum);

		String sqlTbCircles = "CREATE TABLE circles (" + "circleId TEXT PRIMARY KEY, " + "accId TEXT, "
				+ "dateTime TEXT, "
				+ "circleMsg TEXT, "
				+ "imageList TEXT, "
				+ "commentList TEXT " + ");";
		db.execSQL(sqlTbCircles);

		// Rows are unique by id here, while ContactsDao.loadAll keys its map by imId.
		String sqlTbContacts = "CREATE TABLE contacts (" + "id TEXT PRIMARY KEY, " + "name TEXT, " + "imId TEXT, "
				+ "accType TEXT, "
				+ "grouping TEXT, "
				+ "groupType TEXT, "
				+ "note TEXT, "
				+ "key TEXT, "
				+ "portraitName TEXT " + ");";
		db.execSQL(sqlTbContacts);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are ignored, so every upgrade rebuilds all four tables. The
		// plain drop statements need each table to exist already.
		db.execSQL("drop table notice");
		String sqlTbNotification = "CREATE TABLE notice (" + "content TEXT, "
				+ "timeSend TEXT, " + "sendName TEXT, " + "sendId TEXT, "
				+ "rcvName TEXT, " + "rcvId TEXT, " + "title TEXT, "
				+ "unread INTEGER default 0, "
				+ "notiId TEXT PRIMARY KEY);";
		db.execSQL(sqlTbNotification);

		db.execSQL("drop table memorandum");
		String sqlTbMemorandum = "CREATE TABLE memorandum (" + "content TEXT, "
				+ "timeSend TEXT, " + "sendName TEXT, " + "sendId TEXT, "
				+ "rcvName TEXT, " + "rcvId TEXT, " + "title TEXT, "
				+ "type TEXT, "
				+ "notiId TEXT PRIMARY KEY);";
		db.execSQL(sqlTbMemorandum);

		db.execSQL("drop table circles");
		String sqlTbCircles = "CREATE TABLE circles (" + "circleId TEXT PRIMARY KEY, " + "accId TEXT, "
				+ "dateTime TEXT, "
				+ "circleMsg TEXT, "
				+ "imageList TEXT, "
				+ "commentList TEXT " + ");";
		db.execSQL(sqlTbCircles);

		db.execSQL("drop table contacts");
		String sqlTbContacts = "CREATE TABLE contacts (" + "id TEXT PRIMARY KEY, " + "name TEXT, " + "imId TEXT, "
				+ "accType TEXT, "
				+ "grouping TEXT, "
				+ "groupType TEXT, "
				+ "note TEXT, "
				+ "key TEXT, "
				+ "portraitName TEXT " + ");";
		db.execSQL(sqlTbContacts);
	}
}
