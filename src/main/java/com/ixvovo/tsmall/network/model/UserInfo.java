/*
 * Carries a user's account and profile fields, set through public fields or through one of two
 * constructors that take different sets of inputs, and formats a birthday from its year, month and
 * day parts.
 */
package com.ixvovo.tsmall.network.model;

public class UserInfo {

    public String address;

    public String name;

    public String identifier;

    private String birthdayString;

    public String zipcode;


    public String birth_year;

    public String birth_month;

    public String birth_day;

    public String email;

    public String password;

    public Card cards;

    public String mobile;

    public String card_no;

    public boolean accept_benefit;

    public UserInfo() {
    }

    public UserInfo(String identifier, String password, String name, String birth_year, String birth_month, String birth_day, String email, String mobile) {
        this.identifier = identifier;
        this.password = password;
        this.name = name;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.email = email;
        this.mobile = mobile;
    }

    public UserInfo(String card_no, String identifier, String password, String mobile) {
        this.card_no = card_no;
        this.identifier = identifier;
        this.password = password;
        this.mobile = mobile;
    }

    /**
     * Builds year/month/day once and caches it, so later changes to the birth fields are not
     * reflected. Null parts appear as the text "null": year 1 with month and day unset gives
     * "1/null/null".
     */
    public String getBirthdayString() {
        if (birthdayString == null) {
            birthdayString = birth_year + "/" + birth_month + "/" + birth_day;
        }
        return birthdayString;
    }


    /**
     * Formats from its parameters rather than from the fields, and leaves birth_year, birth_month
     * and birth_day unchanged.
     */
    public void setBirthdayString(String birth_year, String birth_month, String birth_day) {
        birthdayString = birth_year + "/" + birth_month + "/" + birth_day;
    }

    public Card getCards() {
        return cards;
    }

    public void setBirthdayString(String birthdayString) {
        this.birthdayString = birthdayString;
    }
}
