/*
 * Membership card record whose public fields are set by a twelve-argument constructor;
 * barcodeImagePath and qrcodeImagePath are left null by it and must be assigned afterwards.
 */
package com.ixvovo.tsmall.network.model;

public class Card {
    public String member_id;
    public String card_number;
    public String card_apply_date;
    public String card_kind;
    public String card_name;
    public String card_description;
    public String card_status;
    public Image card_image;
    public String card_note;
    public String card_url;
    public String card_start_date;
    public String card_end_date;

    public String barcodeImagePath;
    public String qrcodeImagePath;

    /**
     * Argument order differs from field order: card_apply_date comes eighth, after the two
     * validity dates, and member_id comes last, so a swapped pair of string arguments compiles
     * without error.
     */
    public Card(String card_number, String card_kind, String card_name, String card_description,
                String card_status, String card_start_date, String card_end_date, String card_apply_date,
                Image card_image, String card_note, String card_url, String member_id) {
        this.card_number = card_number;
        this.card_kind = card_kind;
        this.card_name = card_name;
        this.card_description = card_description;
        this.card_status = card_status;
        this.card_start_date = card_start_date;
        this.card_end_date = card_end_date;
        this.card_apply_date = card_apply_date;
        this.card_image = card_image;
        this.card_note = card_note;
        this.card_url = card_url;
        this.member_id = member_id;
    }
}
