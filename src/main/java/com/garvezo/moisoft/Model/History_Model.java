/*
 * Holds one history entry as fifteen String fields, filled all at once by the constructor and read
 * or replaced one field at a time through matching getters and setters. No accessor parses, checks
 * or changes a value, so amounts, times and ids stay as the text they were given. Each field is
 * separate, and no code here keeps any two of them consistent.
 */
package com.garvezo.moisoft.Model;

public class History_Model {

    private String Id;
    private String From_id;
    private String To_id;
    private String relative_from_id;
    private String relative_to_id;
    private String transcation_id;
    private String FunctionName;
    /**
     * Times and Time are separate fields with their own accessors. Setting one leaves the other as
     * it was.
     */
    private String Times;
    /**
     * Amounts are kept as text, so callers must parse old_amt and new_amt before any arithmetic. A
     * value that is not a number is stored just the same.
     */
    private String old_amt;
    private String new_amt;
    private String notes;
    private String Status;
    private String Transaction_type;
    private String Time;
    private  String kuripu;

    /**
     * Copies each of the fifteen arguments, in order, into its field without null checks. Every
     * parameter is a String, so the compiler will not catch two ids or two amounts passed in
     * swapped order. Callers must follow this exact parameter order.
     */
    public History_Model(String id, String from_id, String to_id, String relative_from_id, String relative_to_id, String transcation_id, String functionName, String times, String old_amt, String new_amt, String notes, String status, String transaction_type, String time, String kuripu) {
        Id = id;
        From_id = from_id;
        To_id = to_id;
        this.relative_from_id = relative_from_id;
        this.relative_to_id = relative_to_id;
        this.transcation_id = transcation_id;
        FunctionName = functionName;
        Times = times;
        this.old_amt = old_amt;
        this.new_amt = new_amt;
        this.notes = notes;
        Status = status;
        Transaction_type = transaction_type;
        Time = time;
        this.kuripu = kuripu;
    }

    /**
     * Returns the stored value unchanged, and may return null if null was passed in.
     */
    public String getKuripu() {
        return kuripu;
    }

    public void setKuripu(String kuripu) {
        this.kuripu = kuripu;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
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
        return relative_from_id;
    }

    public void setRelative_from_id(String relative_from_id) {
        this.relative_from_id = relative_from_id;
    }

    public String getRelative_to_id() {
        return relative_to_id;
    }

    public void setRelative_to_id(String relative_to_id) {
        this.relative_to_id = relative_to_id;
    }

    public String getTranscation_id() {
        return transcation_id;
    }

    public void setTranscation_id(String transcation_id) {
        this.transcation_id = transcation_id;
    }

    public String getFunctionName() {
        return FunctionName;
    }

    public void setFunctionName(String functionName) {
        FunctionName = functionName;
    }

    public String getTimes() {
        return Times;
    }

    public void setTimes(String times) {
        Times = times;
    }

    public String getOld_amt() {
        return old_amt;
    }

    public void setOld_amt(String old_amt) {
        this.old_amt = old_amt;
    }

    public String getNew_amt() {
        return new_amt;
    }

    public void setNew_amt(String new_amt) {
        this.new_amt = new_amt;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTransaction_type() {
        return Transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        Transaction_type = transaction_type;
    }
}
