// Stand-in for the Caldroid calendar library's listener: onSelectDate gets the tapped day at
// midnight, onChangeMonth a change of the shown month, onCaldroidViewCreated the creation of the
// calendar view.
package com.roomorama.caldroid;

import java.util.Date;

public abstract class CaldroidListener {
	/**
	 * Caldroid also passes the tapped cell's view.
	 */
	public abstract void onSelectDate(Date date);

	/**
	 * Caldroid passes the new month and year here.
	 */
	public void onChangeMonth() {
	}

	public void onCaldroidViewCreated() {
	}
}
