// Stand-in for the Caldroid calendar library's listener (obfuscated name f_2): a(Date) gets the
// tapped day at midnight, a() a change of the shown month, b() the creation of the calendar view.
package com.roomorama.caldroid;

import java.util.Date;

public abstract class f_2 {
	public abstract void a(Date date);

	public void a() {
	}

	public void b() {
	}
}
