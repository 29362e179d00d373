/*
 * Gson model of a notifications answer: status and message stay private, while count and the
 * Notification list are exposed. count is an Integer, so it is null rather than 0 when absent.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notifications {
  @SerializedName("status")
  @Expose
  private Boolean status = false;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("count")
  @Expose
  private Integer count;
  @SerializedName("data")
  @Expose
  private List<Notification> data;



  public Integer getCount() {
    return count;
  }

  public List<Notification> getData() {
    return data;
  }
}
