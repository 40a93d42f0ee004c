/*
 * Reads and rewrites the contacts table in the per-account database, using the shared
 * DatabaseHelper. loadAll turns every row into a Contacts object and returns them in a map keyed
 * by imId; App.loadContacts merges that map into its cache. saveAll replaces the whole table with
 * the given list.
 */
package com.jalnovia.ctc.aid.teacher.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnovia.ctc.aid.teacher.entity.Contacts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactsDao {
	
	private DatabaseHelper dbHelper;
	
	public ContactsDao(Context context) {
		this.dbHelper = DatabaseHelper.getInstance(context);
	}
	 
	public final Map<String, Contacts> loadAll() {
		// If the database is not open, the method skips the query and returns an empty map.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, Contacts> result = new HashMap<String, Contacts>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from contacts desc", null);
			while (cursor.moveToNext()) {
				Contacts item = new Contacts();
				item.setId(cursor.getString(cursor.getColumnIndex("id")));
				item.setName(cursor.getString(cursor.getColumnIndex("name")));
				item.setImId(cursor.getString(cursor.getColumnIndex("imId")));
				item.setAccType(cursor.getString(cursor.getColumnIndex("accType")));
				item.setGrouping(cursor.getString(cursor.getColumnIndex("grouping")));
				item.setGroupType(cursor.getString(cursor.getColumnIndex("groupType")));
				item.setNote(cursor.getString(cursor.getColumnIndex("note")));
				item.setKey(cursor.getString(cursor.getColumnIndex("key")));
				item.setPortraitName(cursor.getString(cursor.getColumnIndex("portraitName")));

				// The table's primary key is id, but the map key is imId, so two rows with the
				// same imId leave only the one read last. The result is a HashMap, so it has no
				// order.
				result.put(item.getImId(), item);
			}
			cursor.close();
		}

		return result;
	}
	
	public final void saveAll(List<Contacts> list) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Every existing row is removed first. An empty list therefore leaves the contacts
            // table empty.
            db.delete("contacts", null, null);
            ContentValues cv = null;
            for (Contacts item : list) {
                cv = new ContentValues();
                cv.put("id", item.getId());
                cv.put("name", item.getName());
                cv.put("imId", item.getImId());
                cv.put("accType", item.getAccType());
                cv.put("grouping", item.getGrouping());
                cv.put("groupType", item.getGroupType());
                cv.put("note", item.getNote());
                cv.put("key", item.getKey());
                cv.put("portraitName", item.getPortraitName());

                // replace matches on the id primary key, so if the list holds duplicate ids, only
                // the last one's values are kept.
                db.replace("contacts", null, cv);
            }
        }
	}
}
