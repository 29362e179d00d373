/*
 * One place in a login answer, as Gson fills it: its id, its name and two counts. All four are
 * kept as the strings the server sends, so any arithmetic on count or count_red needs parsing
 * first.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginPlace {
  @SerializedName("place_id")
  @Expose
  private String placeId;
  @SerializedName("place")
  @Expose
  private String place;
  @SerializedName("count")
  @Expose
  private String count;
  @SerializedName("count_red")
  @Expose
  private String count_red;

  public String getPlaceId() {
    return placeId;
  }

  public String getPlace() {
    return place;
  }

  public String getCount() {
    return count;
  }

  public String getCount_red() {
    return count_red;
  }
}
