// Stand-in for the chat SDK's file message body: a local file and where the file cloud keeps it.
package com.easemob.chat;

import android.os.Parcel;

import java.io.File;

public class FileMessageBody extends MessageBody {
	private String fileName, localUrl, remoteUrl;

	/** 要发送的本地文件（本机没有对方可下载的文件云，remoteUrl 为空） */
	public FileMessageBody(File file) {
		fileName = file.getName();
		localUrl = file.getPath();
	}

	/** 收到的文件：remoteUrl 为下载地址，localUrl 为下载后的保存路径 */
	public FileMessageBody(String fileName, String remoteUrl, String localUrl) {
		this.fileName = fileName;
		this.remoteUrl = remoteUrl;
		this.localUrl = localUrl;
	}

	FileMessageBody(Parcel in) {
		fileName = in.readString();
		localUrl = in.readString();
		remoteUrl = in.readString();
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	/** 下载用的共享密钥：这里的文件云不要求，为 null */
	public String getSecret() {
		return null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(localUrl);
		dest.writeString(remoteUrl);
	}

	public static final Creator<FileMessageBody> CREATOR = new Creator<FileMessageBody>() {
		public FileMessageBody createFromParcel(Parcel in) {
			return new FileMessageBody(in);
		}

		public FileMessageBody[] newArray(int size) {
			return new FileMessageBody[size];
		}
	};
}
