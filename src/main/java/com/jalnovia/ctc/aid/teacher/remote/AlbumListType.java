/*
 * Gson type token for ArrayList<AlbumMessage>, so the album list keeps its element type when it is
 * parsed.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.jalnovia.ctc.aid.teacher.entity.AlbumMessage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 相册详情列表类型
 * <p>
 * @ClassName: AlbumListType
 */
final class AlbumListType extends TypeToken<ArrayList<AlbumMessage>> {
	final AlbumListRequest owner;
	
	AlbumListType(AlbumListRequest owner) {
		this.owner = owner;
	}
}
