/*
 * Holds one record as nineteen String fields, all set by the constructor and exposed through plain
 * getters and setters. The one exception is the counter. Its getter reports an empty counter as
 * "0", so what callers read can differ from what was stored. Amounts, dates and ids are kept as
 * text and are never parsed here.
 */
package com.garvezo.moisoft.Model;

public class MoiPeruthal_Model {

    private String Id;
    private String From_id;
    private String To_id;
    private String Relative_from_id;
    private String Relative_to_id;
    private String Transaction_Id;
    private String Function;
    private String Times;
    private String Old_amt;
    private String New_amt;
    private String Note;
    private String Status;
    private String Date;
    private String namee;
    private String address;
    private String mobile;
    private String type;
    /**
     * The "" initializer only holds until the constructor body runs. The constructor always
     * overwrites it with its counter argument, which may be null.
     */
    private String counter = "";
    private String photo;

    /**
     * Assigns the nineteen arguments to their fields in declaration order. Because every parameter
     * is a String, passing arguments out of order (for example mobile and address swapped)
     * compiles and silently stores them in the wrong fields.
     */
    public MoiPeruthal_Model(String id, String from_id, String to_id, String relative_from_id, String relative_to_id, String transaction_Id, String function, String times, String old_amt, String new_amt, String note, String status, String date, String namee, String address, String mobile, String type, String counter, String photo) {
        Id = id;
        From_id = from_id;
        To_id = to_id;
        Relative_from_id = relative_from_id;
        Relative_to_id = relative_to_id;
        Transaction_Id = transaction_Id;
        Function = function;
        Times = times;
        Old_amt = old_amt;
        New_amt = new_amt;
        Note = note;
        Status = status;
        Date = date;
        this.namee = namee;
        this.address = address;
        this.mobile = mobile;
        this.type = type;
        this.counter = counter;
        this.photo = photo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFrom_id() {
        return From_id;
    }

    public void setFrom_id(String from_id) {
        From_id = from_id;
    }

    public String getTo_id() {
        return To_id;
    }

    public void setTo_id(String to_id) {
        To_id = to_id;
    }

    public String getRelative_from_id() {
        return Relative_from_id;
    }

    public void setRelative_from_id(String relative_from_id) {
        Relative_from_id = relative_from_id;
    }

    public String getRelative_to_id() {
        return Relative_to_id;
    }

    public void setRelative_to_id(String relative_to_id) {
        Relative_to_id = relative_to_id;
    }

    public String getTransaction_Id() {
        return Transaction_Id;
    }

    public void setTransaction_Id(String transaction_Id) {
        Transaction_Id = transaction_Id;
    }

    public String getFunction() {
        return Function;
    }

    public void setFunction(String function) {
        Function = function;
    }

    public String getTimes() {
        return Times;
    }

    public void setTimes(String times) {
        Times = times;
    }

    public String getOld_amt() {
        return Old_amt;
    }

    public void setOld_amt(String old_amt) {
        Old_amt = old_amt;
    }

    public String getNew_amt() {
        return New_amt;
    }

    public void setNew_amt(String new_amt) {
        New_amt = new_amt;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getNamee() {
        return namee;
    }

    public void setNamee(String namee) {
        this.namee = namee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Turns an empty counter into "0" at read time: "" gives "0", and "3" gives "3". A counter set
     * to null, through the constructor or the setter, makes length() throw NullPointerException
     * here.
     */
    public String getCounter() {
        return counter.length() > 0 ? counter : "0";
    }

    /**
     * Stores the value as given. The "0" substitution happens only in getCounter, so an empty
     * string set here is read back as "0".
     */
    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
