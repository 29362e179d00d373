/*
 * One note from the server, with note_id read into id; content has a setter, so a held note can be
 * changed locally.
 */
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

  public String getId() {
    return id;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
