/*
 * A plain holder with no Gson annotations. Date and time parts are strings, so "5" and "05" are
 * different values. Month is kept as given: the test passes Calendar.MONTH, which counts from 0.
 */
package com.garvezo.moisoft.network.response;

/**
 * One reminder, as stored by DBManager: the constructor takes the table's columns in order.
 */
public class NotificationData {
  /**
   * The only field without a setter, so it is fixed when the object is built.
   */
  private String id;
  private String dayOfMonth;
  private String month;
  private String year;
  private String hour;
  private String minute;
  private String message;
  private String relationName;
  private String location;
  private int seen;

  /**
   * Leaves every string null and seen at 0, which DBManager.insert stores as an open reminder.
   */
  public NotificationData() {
  }

  public NotificationData(String id, String dayOfMonth, String month, String year, String hour,
      String minute, String message, String relationName, String location, int seen) {
    this.id = id;
    this.dayOfMonth = dayOfMonth;
    this.month = month;
    this.year = year;
    this.hour = hour;
    this.minute = minute;
    this.message = message;
    this.relationName = relationName;
    this.location = location;
    this.seen = seen;
  }

  public String getId() {
    return id;
  }

  public String getDayOfMonth() {
    return dayOfMonth;
  }

  public void setDayOfMonth(String dayOfMonth) {
    this.dayOfMonth = dayOfMonth;
  }

  public String getMonth() {
    return month;
  }

  public void setMonth(String month) {
    this.month = month;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public String getHour() {
    return hour;
  }

  public void setHour(String hour) {
    this.hour = hour;
  }

  public String getMinute() {
    return minute;
  }

  public void setMinute(String minute) {
    this.minute = minute;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getRelationName() {
    return relationName;
  }

  public void setRelationName(String relationName) {
    this.relationName = relationName;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public int getSeen() {
    return seen;
  }

  public void setSeen(int seen) {
    this.seen = seen;
  }
}
