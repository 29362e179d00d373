/*
 * Gson wrapper around a list of SpecificPerson: a status that is false when absent, the server's
 * message, and data, which is null rather than empty when missing.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecificPersons {
  @SerializedName("status")
  @Expose
  private Boolean status = false;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("data")
  @Expose
  private List<SpecificPerson> data;



  public Boolean getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public List<SpecificPerson> getData() {
    return data;
  }
}
