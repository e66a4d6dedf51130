/*
 * Holds one transferable debt row as the debt list adapter receives it: title, counts, amounts,
 * statusid and deal id, all read-only through getters.
 */
package com.oblalix.model.debt;

import java.io.Serializable;

/**
 * A debt offered for transfer; statusid 1 means open for investment.
 */
public class Debt implements Serializable {
    private String title;
    private int owingnumber;
    /**
     * Both money values are doubles, so they carry binary floating-point rounding.
     */
    private double priceforsale;
    private double receivableamount;
    private String srrsy;
    private int statusid;
    private String debtdealid;

    public String getTitle() {
        return title;
    }

    public int getOwingnumber() {
        return owingnumber;
    }

    public double getPriceforsale() {
        return priceforsale;
    }

    public double getReceivableamount() {
        return receivableamount;
    }

    public String getSrrsy() {
        return srrsy;
    }

    public int getStatusid() {
        return statusid;
    }

    public String getDebtdealid() {
        return debtdealid;
    }
}
