/*
 * Wraps a relations list response (status flag, message, user id and a list of SpecificPlace) and
 * can be parceled as a whole, with each list element written through its own Parcelable code.
 */
package com.garvezo.moisoft.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecificPlaces implements Parcelable {

  public static final Creator<SpecificPlaces> CREATOR = new Creator<SpecificPlaces>() {
    @Override
    public SpecificPlaces createFromParcel(Parcel in) {
      return new SpecificPlaces(in);
    }

    @Override
    public SpecificPlaces[] newArray(int size) {
      return new SpecificPlaces[size];
    }
  };
  @SerializedName("status")
  @Expose
  private Boolean status = false;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("u_id")
  @Expose
  private String uId;
  @SerializedName("data")
  @Expose
  private List<SpecificPlace> data = null;

  public SpecificPlaces() {

  }

  public SpecificPlaces(Parcel in) {
    // Status is one byte: 0 for null, 1 for true, 2 for false; reading 2 makes tmpStatus == 1
    // false, so false survives the round trip.
    byte tmpStatus = in.readByte();
    status = tmpStatus == 0 ? null : tmpStatus == 1;
    message = in.readString();
    uId = in.readString();
    // A null list is written as length -1 and read back as null; otherwise each element is rebuilt
    // through SpecificPlace.CREATOR.
    data = in.createTypedArrayList(SpecificPlace.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
    dest.writeString(message);
    dest.writeString(uId);
    dest.writeTypedList(data);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Boolean getStatus() {
    return status;
  }

  public void setStatus(Boolean status) {
    this.status = status;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getUId() {
    return uId;
  }

  public void setUId(String uId) {
    this.uId = uId;
  }

  public List<SpecificPlace> getData() {
    return data;
  }

  public void setData(List<SpecificPlace> data) {
    this.data = data;
  }
}
