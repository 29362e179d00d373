/*
 * One relation's details as Gson reads them: name, place, mobile, the old and new amounts, no_time
 * and notes. Every field, the amounts included, is a string, so sums need parsing first, and any
 * field the answer omits reads as null.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecificPerson {
  @SerializedName("name")
  @Expose
  private String name;
  @SerializedName("place")
  @Expose
  private String place;
  @SerializedName("mobile")
  @Expose
  private String mobile;
  @SerializedName("old_amt")
  @Expose
  private String oldAmt;
  @SerializedName("new_amt")
  @Expose
  private String newAmt;
  @SerializedName("no_time")
  @Expose
  private String noTime;
  @SerializedName("notes")
  @Expose
  private String notes;


  public String getName() {
    return name;
  }

  public String getPlace() {
    return place;
  }

  public String getMobile() {
    return mobile;
  }

  public String getOldAmt() {
    return oldAmt;
  }

  public String getNewAmt() {
    return newAmt;
  }

  public String getNoTime() {
    return noTime;
  }

  public String getNotes() {
    return notes;
  }
}
