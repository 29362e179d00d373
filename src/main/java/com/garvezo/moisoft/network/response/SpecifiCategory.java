/*
 * Models one JSON entry of a SpecifiCategories page and lets Android pass it between components
 * through a Parcel. Gson fills the eight String fields by key; writeToParcel and the protected
 * Parcel constructor move the same eight values in one fixed order, and CREATOR is what Android
 * calls to rebuild an instance or an array of them.
 */
package com.garvezo.moisoft.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecifiCategory implements Parcelable {

  @SerializedName("id")
  @Expose
  private String id;
  @SerializedName("category_id")
  @Expose
  private String categoryId;
  @SerializedName("receipe_image")
  @Expose
  private String receipe_image;
  @SerializedName("receipe_title")
  @Expose
  private String recipeTitle;
  @SerializedName("receipe_content")
  @Expose
  private String recipeContent;
  @SerializedName("video_id")
  @Expose
  private String videoId;

  @SerializedName("is_visible")
  @Expose
  private String isVisible;
  @SerializedName("created_time")
  @Expose
  private String createdTime;

  public SpecifiCategory() {
  }

  /**
   * Sets only four fields; id, videoId, isVisible and createdTime stay null, and writeToParcel
   * then writes those nulls as they are.
   */
  public SpecifiCategory(String category_id, String receipe_image, String recipe_title, String recipe_content) {
    this.categoryId = category_id;
    this.receipe_image = receipe_image;
    this.recipeTitle = recipe_title;
    this.recipeContent = recipe_content;
  }

  /**
   * Android finds this static field by name when unmarshalling; createFromParcel delegates to the
   * protected constructor.
   */
  public static final Creator<SpecifiCategory> CREATOR = new Creator<SpecifiCategory>() {
    @Override
    public SpecifiCategory createFromParcel(Parcel in) {
      return new SpecifiCategory(in);
    }

    @Override
    public SpecifiCategory[] newArray(int size) {
      return new SpecifiCategory[size];
    }
  };

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public String getRecipeTitle() {
    return recipeTitle;
  }

  public void setRecipeTitle(String recipeTitle) {
    this.recipeTitle = recipeTitle;
  }

  public String getRecipeContent() {
    return recipeContent;
  }

  public void setRecipeContent(String recipeContent) {
    this.recipeContent = recipeContent;
  }

  public String getVideoId() {
    return videoId;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public String getIsVisible() {
    return isVisible;
  }

  public void setIsVisible(String isVisible) {
    this.isVisible = isVisible;
  }


  public String getReceipe_image() {
    return receipe_image;
  }

  public void setReceipe_image(String receipe_image) {
    this.receipe_image = receipe_image;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  /**
   * Reads in exactly the order writeToParcel writes: id, categoryId, image, title, content,
   * videoId, isVisible, createdTime. Parcel values carry no names, so reordering either side alone
   * shifts every value into the wrong field.
   */
  protected SpecifiCategory(Parcel in) {
    id = in.readString();
    categoryId = in.readString();
    receipe_image = in.readString();
    recipeTitle = in.readString();
    recipeContent = in.readString();
    videoId = in.readString();
    isVisible = in.readString();
    createdTime = in.readString();
  }


  /**
   * Zero means the parceled data holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(categoryId);
    dest.writeString(receipe_image);
    dest.writeString(recipeTitle);
    dest.writeString(recipeContent);
    dest.writeString(videoId);
    dest.writeString(isVisible);
    dest.writeString(createdTime);
  }

  /**
   * Shows only categoryId, image, title and content; id, videoId, isVisible and createdTime are
   * left out.
   */
  @Override
  public String toString() {
    return "SpecifiCategory{" +
        "categoryId='" + categoryId + '\'' +
        "receipe_image='" + receipe_image + '\'' +
        "recipeTitle='" + recipeTitle + '\'' +
        "recipeContent='" + recipeContent + '\'' +
        '}';
  }
}
