/*
 * Handles the memorandum table in the per-account database through the shared DatabaseHelper.
 * loadAll reads every row, including type and content, into a list. save inserts a row or replaces
 * the one with the same notiId. deleteById removes rows by notiId.
 */
package com.jalnovia.ctc.aid.teacher.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.ctc.aid.teacher.entity.MemorandumObj;

import java.util.ArrayList;
import java.util.List;

public final class MemorandumDao {

	private DatabaseHelper dbHelper;

	public MemorandumDao(Context context) {
		this.dbHelper = DatabaseHelper.getInstance(context);
	}

	public final List<MemorandumObj> loadAll() {
		// If the database is not open, the method returns an empty list.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<MemorandumObj> result = new ArrayList<MemorandumObj>();
		if (db.isOpen()) {
			// The query has no ORDER BY clause, so the list follows whatever order SQLite returns
			// the rows in.
			Cursor cursor = db.rawQuery("select * from memorandum desc", null);
			MemorandumObj item = null;
			while (cursor.moveToNext()) {
				item = new MemorandumObj();
				item.setNotiId(cursor.getString(cursor.getColumnIndex("notiId")));
				item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				item.setRcvId(cursor.getString(cursor.getColumnIndex("rcvId")));
				item.setRcvName(cursor.getString(cursor.getColumnIndex("rcvName")));
				item.setSendName(cursor.getString(cursor.getColumnIndex("sendName")));
				item.setSendId(cursor.getString(cursor.getColumnIndex("sendId")));
				item.setTimeSend(cursor.getString(cursor.getColumnIndex("timeSend")));
				item.setType(cursor.getString(cursor.getColumnIndex("type")));
				item.setContent(cursor.getString(cursor.getColumnIndex("content")));
				result.add(item);
			}
			cursor.close();
		}

		return result;
	}

	public final void save(MemorandumObj item) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put("notiId", item.getNotiId());
			cv.put("title", item.getTitle());
			cv.put("rcvId", item.getRcvId());
			cv.put("rcvName", item.getRcvName());
			cv.put("sendName", item.getSendName());
			cv.put("sendId", item.getSendId());
			cv.put("timeSend", item.getTimeSend());
			cv.put("type", item.getType());
			cv.put("content", item.getContent());
			
			
			// replace deletes any row with the same notiId and inserts the new values, so every
			// column is overwritten, including those set to null.
			db.replace("memorandum", null, cv);
		}
	}
	
	public final void deleteById(String notiId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// When no row matches notiId, nothing is deleted and no error is raised.
			db.delete("memorandum", "notiId = ?", new String[]{notiId});
		}
	}
}
