/*
 * Holds one page of a paged JSON listing as Gson maps it: page numbers and URLs, result and page
 * totals, a status flag and the list of SpecifiCategory entries. Each field is bound to its JSON
 * key by @SerializedName, and every getter and setter just reads or writes one field, so values
 * are exactly what the response held, with null for any key it lacked.
 */
package com.garvezo.moisoft.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpecifiCategories {

  /**
   * Kept as a String while lastPageNumber and metaTotalPage are Integer, so comparing them needs a
   * parse first.
   */
  @SerializedName("current_page_number")
  @Expose
  private String currentPageNumber;
  /**
   * Typed Object so the key may hold null or any JSON value; Gson then fills it with a String, a
   * Double, a map or null according to the JSON type.
   */
  @SerializedName("prev_page_number")
  @Expose
  private Object prevPageNumber;
  @SerializedName("next_page_number")
  @Expose
  private Object nextPageNumber;
  @SerializedName("last_page_number")
  @Expose
  private Integer lastPageNumber;
  @SerializedName("current_page_url")
  @Expose
  private String currentPageUrl;
  @SerializedName("prev_page_url")
  @Expose
  private Object prevPageUrl;
  @SerializedName("next_page_url")
  @Expose
  private Object nextPageUrl;
  @SerializedName("last_page_url")
  @Expose
  private String lastPageUrl;
  @SerializedName("meta_total_results")
  @Expose
  private String metaTotalResults;
  @SerializedName("meta_total_page")
  @Expose
  private Integer metaTotalPage;
  /**
   * Starts null and stays null when the response has no data key, so getData can return null.
   */
  @SerializedName("data")
  @Expose
  private ArrayList<SpecifiCategory> data = null;

  /**
   * A Boolean wrapper: null when status is missing, which is distinct from false.
   */
  @SerializedName("status")
  @Expose
  private Boolean status;

  public Boolean getStatus() {
    return status;
  }

  public void setStatus(Boolean status) {
    this.status = status;
  }

  public String getMetaTotalResults() {
    return metaTotalResults;
  }

  public void setMetaTotalResults(String metaTotalResults) {
    this.metaTotalResults = metaTotalResults;
  }

  public Integer getMetaTotalPage() {
    return metaTotalPage;
  }

  public void setMetaTotalPage(Integer metaTotalPage) {
    this.metaTotalPage = metaTotalPage;
  }

  public String getCurrentPageNumber() {
    return currentPageNumber;
  }

  public void setCurrentPageNumber(String currentPageNumber) {
    this.currentPageNumber = currentPageNumber;
  }

  public Object getPrevPageNumber() {
    return prevPageNumber;
  }

  public void setPrevPageNumber(Object prevPageNumber) {
    this.prevPageNumber = prevPageNumber;
  }

  public Object getNextPageNumber() {
    return nextPageNumber;
  }

  public void setNextPageNumber(Object nextPageNumber) {
    this.nextPageNumber = nextPageNumber;
  }

  public Integer getLastPageNumber() {
    return lastPageNumber;
  }

  public void setLastPageNumber(Integer lastPageNumber) {
    this.lastPageNumber = lastPageNumber;
  }

  public String getCurrentPageUrl() {
    return currentPageUrl;
  }

  public void setCurrentPageUrl(String currentPageUrl) {
    this.currentPageUrl = currentPageUrl;
  }

  public Object getPrevPageUrl() {
    return prevPageUrl;
  }

  public void setPrevPageUrl(Object prevPageUrl) {
    this.prevPageUrl = prevPageUrl;
  }

  public Object getNextPageUrl() {
    return nextPageUrl;
  }

  public void setNextPageUrl(Object nextPageUrl) {
    this.nextPageUrl = nextPageUrl;
  }

  public String getLastPageUrl() {
    return lastPageUrl;
  }

  public void setLastPageUrl(String lastPageUrl) {
    this.lastPageUrl = lastPageUrl;
  }

  public ArrayList<SpecifiCategory> getData() {
    return data;
  }

  public void setData(ArrayList<SpecifiCategory> data) {
    this.data = data;
  }
}
