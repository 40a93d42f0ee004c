// Stand-in for the chat SDK's message body: the content part of an EMMessage, Parcelable.
package com.easemob.chat;

import android.os.Parcelable;

public abstract class MessageBody implements Parcelable {
	@Override
	public int describeContents() {
		return 0;
	}
}
