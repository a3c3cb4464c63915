/*
 * Holds one invoice record as public fields: strings, two int amounts and a choice flag. Being
 * Serializable, it can be passed along as a serialized object.
 */
package com.ixvovo.tsmall.network.model;

import java.io.Serializable;

public class Invoice implements Serializable{
    public String transaction_datetime;
    public String receipt_number;
    public String seller;
    public String merchant_id;
    public String merchant_name;
    public int amount;
    public int consumption_amount;
    public boolean invoice_choice;
    public String rand_code;
}
