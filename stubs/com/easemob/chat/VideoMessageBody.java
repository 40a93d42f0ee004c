// Stand-in for the chat SDK's video message body: a video file and its length in seconds.
package com.easemob.chat;

import android.os.Parcel;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
	/** 视频时长（秒） */
	int length;

	public VideoMessageBody(File file, int length) {
		super(file);
		this.length = length;
	}

	public VideoMessageBody(String fileName, String remoteUrl, String localUrl, int length) {
		super(fileName, remoteUrl, localUrl);
		this.length = length;
	}

	VideoMessageBody(Parcel in) {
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

	public static final Creator<VideoMessageBody> CREATOR = new Creator<VideoMessageBody>() {
		public VideoMessageBody createFromParcel(Parcel in) {
			return new VideoMessageBody(in);
		}

		public VideoMessageBody[] newArray(int size) {
			return new VideoMessageBody[size];
		}
	};
}
