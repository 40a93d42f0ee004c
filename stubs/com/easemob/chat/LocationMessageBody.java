// Stand-in for the chat SDK's location message body: an address and its coordinates.
package com.easemob.chat;

import android.os.Parcel;

public class LocationMessageBody extends MessageBody {
	private final String address;
	private final double latitude, longitude;

	public LocationMessageBody(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	public static final Creator<LocationMessageBody> CREATOR = new Creator<LocationMessageBody>() {
		public LocationMessageBody createFromParcel(Parcel in) {
			return new LocationMessageBody(in.readString(), in.readDouble(), in.readDouble());
		}

		public LocationMessageBody[] newArray(int size) {
			return new LocationMessageBody[size];
		}
	};
}
