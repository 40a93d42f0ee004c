/*
 * Gson type token for ArrayList<AlbumCover>; getType() keeps the element type that ArrayList.class
 * would lose when the cover list is parsed.
 */
package com.jalnovia.ctc.aid.teacher.remote;

import com.jalnovia.ctc.aid.teacher.entity.AlbumCover;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 相册列表类型
 * <p>
 * @ClassName: AlbumCoverListType
 */
final class AlbumCoverListType extends TypeToken<ArrayList<AlbumCover>> {
	final AlbumCoverRequest owner;
	
	AlbumCoverListType(AlbumCoverRequest owner) {
		this.owner = owner;
	}
}
