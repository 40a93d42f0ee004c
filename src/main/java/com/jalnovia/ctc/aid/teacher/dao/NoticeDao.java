/*
 * Handles the notice table in two steps. saveAll stores only the header fields of each notice.
 * updateContent later fills in content for a notiId and marks it with unread = 1. loadAll reads
 * the header fields back but not content or unread. All three use the shared DatabaseHelper, so
 * they work on the current account's file.
 */
package com.jalnovia.ctc.aid.teacher.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.ctc.aid.teacher.entity.NoticeObj;

import java.util.ArrayList;
import java.util.List;

public final class NoticeDao {
	
	private DatabaseHelper dbHelper;
	
	public NoticeDao(Context context) {
		this.dbHelper = DatabaseHelper.getInstance(context);
	}
	
	/**
	 * The lock is this DAO instance only, so separate instances are not serialised. Storing
	 * content also sets unread to 1. Returns the number of rows updated, or -1 when the database
	 * is not open.
	 */
	public synchronized final Integer updateContent(String notiId, String content) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put("content", content);
			cv.put("unread", 1);
			// Returns 0 when no notice with this notiId has been stored yet, for example before
			// saveAll has run.
			return db.update("notice", cv, "notiId = ?", new String[]{notiId});
		}
		
		return -1;
	}	
	
	public final List<NoticeObj> loadAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<NoticeObj> result = new ArrayList<NoticeObj>();
		if (db.isOpen()) {
			// The query has no ORDER BY clause, so the rows come back in whatever order SQLite
			// returns them. If the database is not open, the result is an empty list.
			Cursor cursor = db.rawQuery("select * from notice desc", null);
			NoticeObj item = null;
			while (cursor.moveToNext()) {
				item = new NoticeObj();
				item.setNotiId(cursor.getString(cursor.getColumnIndex("notiId")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				item.setRcvId(cursor.getString(cursor.getColumnIndex("rcvId")));
				item.setRcvName(cursor.getString(cursor.getColumnIndex("rcvName")));
				item.setSendName(cursor.getString(cursor.getColumnIndex("sendName")));
				item.setSendId(cursor.getString(cursor.getColumnIndex("sendId")));
				item.setTimeSend(cursor.getString(cursor.getColumnIndex("timeSend")));
				// content and unread are not read, so callers that need them have to read them
				// some other way.
				result.add(item);
			}
			cursor.close();
		}

		return result;
	}
	
	public final void saveAll(List<NoticeObj> list) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues cv = null;
			for (NoticeObj item : list) {
		          cv = new ContentValues();
		          cv.put("notiId", item.getNotiId());
		          cv.put("title", item.getTitle());
		          cv.put("rcvId", item.getRcvId());
		          cv.put("rcvName", item.getRcvName());
		          cv.put("sendName", item.getSendName());
		          cv.put("sendId", item.getSendId());
		          cv.put("timeSend", item.getTimeSend());
				  
		          // insert does not replace rows. A notiId that already exists breaks the primary
		          // key, so insert returns -1 without throwing and keeps the old row with its
		          // content and unread flag. New rows start with a null content and unread set to
		          // 0.
		          db.insert("notice", null, cv);
			}
		}
	}
}
