/*
 * Gson model of a notes answer: status, message and a list of NotesDatum, of which only the list
 * is exposed, and it is null when absent.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notes {
  @SerializedName("status")
  @Expose
  private Boolean status = false;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("data")
  @Expose
  private List<NotesDatum> data;



  public List<NotesDatum> getData() {
    return data;
  }
}
