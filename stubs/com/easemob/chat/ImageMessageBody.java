// Stand-in for the chat SDK's image message body (an image file).
package com.easemob.chat;

import android.os.Parcel;

public class ImageMessageBody extends FileMessageBody {
	public ImageMessageBody(String fileName, String remoteUrl, String localUrl) {
		super(fileName, remoteUrl, localUrl);
	}

	ImageMessageBody(Parcel in) {
		super(in);
	}

	public static final Creator<ImageMessageBody> CREATOR = new Creator<ImageMessageBody>() {
		public ImageMessageBody createFromParcel(Parcel in) {
			return new ImageMessageBody(in);
		}

		public ImageMessageBody[] newArray(int size) {
			return new ImageMessageBody[size];
		}
	};
}
