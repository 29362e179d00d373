/*
 * Models one relation record from a relations list as Gson maps it and lets Android pass it
 * through a Parcel. writeToParcel and the public Parcel constructor carry seven Strings and one
 * int in a shared fixed order, and getId and setId read and write the value bound to the
 * relation_id key.
 */
package com.garvezo.moisoft.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecificPlace implements Parcelable {

  public static final Creator<SpecificPlace> CREATOR = new Creator<SpecificPlace>() {
    @Override
    public SpecificPlace createFromParcel(Parcel in) {
      return new SpecificPlace(in);
    }

    @Override
    public SpecificPlace[] newArray(int size) {
      return new SpecificPlace[size];
    }
  };
  /**
   * A primitive int, so it reads 0 rather than null when the key is absent.
   */
  @SerializedName("trans_id")
  @Expose
  private int trans_id;

  @SerializedName("transaction_type")
  @Expose
  private String transaction_type;

  @SerializedName("relation_id")
  @Expose
  private String rel_id;
  @SerializedName("name")
  @Expose
  private String name;
  @SerializedName("mobile")
  @Expose
  private String mobile;
  /**
   * Starts as an empty string rather than null, unlike the other String fields.
   */
  @SerializedName("reg_mobile")
  @Expose
  private String reg_mobile = "";

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getTransaction_type() {
    return transaction_type;
  }

  public void setTransaction_type(String transaction_type) {
    this.transaction_type = transaction_type;
  }

  public int getTrans_id() {
    return trans_id;
  }

  public void setTrans_id(int trans_id) {
    this.trans_id = trans_id;
  }

  @SerializedName("photo")
  @Expose
  private String photo;
  @SerializedName("place")
  @Expose
  private String place;

  public SpecificPlace() {

  }

  /**
   * Must mirror writeToParcel: relation id, name, photo, place, mobile, reg_mobile, then the int
   * trans_id, then transaction_type; reading the int at another position would consume string data
   * as an int.
   */
  public SpecificPlace(Parcel in) {
    rel_id = in.readString();
    name = in.readString();
    photo = in.readString();
    place = in.readString();
    mobile = in.readString();
    reg_mobile = in.readString();
    trans_id = in.readInt();
    transaction_type = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(rel_id);
    parcel.writeString(name);
    parcel.writeString(photo);
    parcel.writeString(place);
    parcel.writeString(mobile);
    parcel.writeString(reg_mobile);
    parcel.writeInt(trans_id);
    parcel.writeString(transaction_type);

  }

  /**
   * Argument order is id, image, name, place, while fields are set as rel_id, photo, name, place;
   * trans_id stays 0 and the other Strings stay null except reg_mobile, which keeps its empty
   * default.
   */
  public SpecificPlace(String id, String user_image, String user_name, String user_place) {
    this.rel_id = id;
    this.photo = user_image;
    this.name = user_name;
    this.place = user_place;
  }

  public String getId() {
    return rel_id;
  }

  public void setId(String id) {
    this.rel_id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPhoto() {
    return photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public String getPlace() {
    return place;
  }

  public void setPlace(String place) {
    this.place = place;
  }

  public String getReg_mobile() {
    return reg_mobile;
  }

  public void setReg_mobile(String reg_mobile) {
    this.reg_mobile = reg_mobile;
  }

  /**
   * Includes the relation id, photo, place and name only; mobile numbers and transaction fields
   * are not shown.
   */
  @Override
  public String toString() {
    return "SpecificPlace{" +
        "relation_id='" + rel_id + '\'' +
        "user_image='" + photo + '\'' +
        "user_place='" + place + '\'' +
        "user_name='" + name + '\'' +
        '}';
  }
}
