// Stand-in for the chat SDK's voice message body: a received voice file and its length in seconds.
package com.easemob.chat;

import android.os.Parcel;

public class VoiceMessageBody extends FileMessageBody {
	/** 语音时长（秒） */
	int length;

	public VoiceMessageBody(String fileName, String remoteUrl, String localUrl, int length) {
		super(fileName, remoteUrl, localUrl);
		this.length = length;
	}

	VoiceMessageBody(Parcel in) {
		super(in);
		length = in.readInt();
	}

	public int getLength() {
		return length;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(length);
	}

	public static final Creator<VoiceMessageBody> CREATOR = new Creator<VoiceMessageBody>() {
		public VoiceMessageBody createFromParcel(Parcel in) {
			return new VoiceMessageBody(in);
		}

		public VoiceMessageBody[] newArray(int size) {
			return new VoiceMessageBody[size];
		}
	};
}
