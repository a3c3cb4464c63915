/*
 * Mutable pair of a bonus value and an end date, both strings set by the only constructor and
 * replaceable through setters or the public fields.
 */
package com.ixvovo.tsmall.network.model;

public class BonusSummary {
    public String bonus;
    public String end_date;

    public BonusSummary(String bonus, String end_date) {
        this.bonus = bonus;
        this.end_date = end_date;
    }

    public String getBonus() {
        return bonus;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
