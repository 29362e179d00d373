/*
 * Gson model of the add-relation answer; only relation_id can be read, and status stays false when
 * the answer omits it.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddRelation {
  @SerializedName("status")
  @Expose
  private Boolean status = false;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("relation_id")
  @Expose
  private String relation_id;



  public String getRelation_id() {
    return relation_id;
  }
}
