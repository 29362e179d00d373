/*
 * Gson maps the top-level status, message, data object and places array. status stays false and
 * places stays null when the answer lacks them. Data holds the user's fields as strings,
 * expire_date and the received and given totals included, so no number or date is parsed here.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of signin.php and signin_details.php: the user's details and the user's places.
 */
public class LoginPlaces {
  @SerializedName("status")
  @Expose
  private Boolean status = false;
  @SerializedName("message")
  @Expose
  private String message;
  @SerializedName("data")
  @Expose
  private Data data;
  @SerializedName("places")
  @Expose
  private List<LoginPlace> places = null;

  public Boolean getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public Data getData() {
    return data;
  }

  public List<LoginPlace> getPlaces() {
    return places;
  }

  /**
   * Static so that Gson can build it without an enclosing LoginPlaces instance.
   */
  public static class Data {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("reg_name")
    @Expose
    private String regName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("moi_peruthal")
    @Expose
    private String moi_peruthal;
    @SerializedName("expire_date")
    @Expose
    private String expireDate;
    @SerializedName("total_received")
    @Expose
    private String totalReceived;
    @SerializedName("total_given")
    @Expose
    private String totalGiven;

    public String getUserId() {
      return userId;
    }

    public String getRegName() {
      return regName;
    }

    public String getAddress() {
      return address;
    }

    public String getPhoto() {
      return photo;
    }

    public String getMoi_peruthal() {
      return moi_peruthal;
    }

    public String getExpireDate() {
      return expireDate;
    }

    public String getTotalReceived() {
      return totalReceived;
    }

    public String getTotalGiven() {
      return totalGiven;
    }
  }
}
