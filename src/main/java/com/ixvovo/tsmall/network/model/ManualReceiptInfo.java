/*
 * Holds a hand-entered receipt: amount, year, month, receipt number and random code, each with a
 * getter and setter. Every value, including the amount and date parts, is a string. Nothing here
 * converts or validates them, so a caller must check format and range before using them as
 * numbers.
 */
package com.ixvovo.tsmall.network.model;

public class ManualReceiptInfo {
    /**
     * A string rather than a number, so "100" and "0100" are distinct values here.
     */
    private String amount;
    private String month;
    private String rand_code;
    private String receipt_number;
    private String year;

    public String getAmount() {
        return amount;
    }

    public String getMonth() {
        return month;
    }

    public String getRand_code() {
        return rand_code;
    }

    public String getReceipt_number() {
        return receipt_number;
    }

    public String getYear() {
        return year;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setRand_code(String rand_code) {
        this.rand_code = rand_code;
    }

    public void setReceipt_number(String receipt_number) {
        this.receipt_number = receipt_number;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
