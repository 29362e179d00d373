/*
 * One notification item as Gson reads it: its details text and its photo1 name, both strings.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {
  @SerializedName("details")
  @Expose
  private String details;
  @SerializedName("photo1")
  @Expose
  private String photo1;

  public String getDetails() {
    return details;
  }

  public String getPhoto1() {
    return photo1;
  }
}
