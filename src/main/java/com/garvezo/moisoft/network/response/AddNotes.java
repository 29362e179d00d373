/*
 * Gson model of the add-note answer: a status that defaults to false and a message, with no
 * getters.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNotes {
  @SerializedName("status")
  @Expose
  private Boolean status = false;
  @SerializedName("message")
  @Expose
  private String message;
}
