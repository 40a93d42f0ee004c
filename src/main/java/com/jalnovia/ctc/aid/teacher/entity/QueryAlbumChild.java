/*
 * Holds an account id and a name, both starting as empty strings, with plain getters and setters.
 */
package com.jalnovia.ctc.aid.teacher.entity;

// 查询班友列表
public class QueryAlbumChild {
	
	private String accId = "";
	private String name = "";
	
	public String getAccId() {
		return accId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setAccId(String accId) {
		this.accId = accId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
}
