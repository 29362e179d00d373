package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotesDatum {
  @SerializedName("note_id")
  @Expose
  private String id;
  @SerializedName("content")
  @Expose
  private String content;
  @SerializedName("created_time")
  @Expose
  private String createdTime;

  public String getId() {
    return id;
  }

  public String getContent() {
    return content;
  }

  public String getCreatedTime() {
    return createdTime;
  }
}
