/*
 * Holds one package-visible date string with a getter and a setter.
 */
package com.jalnovia.ctc.aid.teacher.entity;

public class ConfirmDate {
	
	String date;
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
}
