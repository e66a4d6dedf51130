package com.oblalix.model.fund;

import java.io.Serializable;

/**
 * A fund movement. serialsType: 1 income, 0 expense, other frozen. showTime is set by the client
 * as the month header.
 */
public class Serials implements Serializable {
    private String showTime;
    private long creationdate;//epoch ms
    private String description;
    /**
     * Any value other than 1 or 0, for example 2, is read as frozen.
     */
    private int serialsType;
    private double amount;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public long getCreationdate() {
        return creationdate;
    }

    public String getDescription() {
        return description;
    }

    /**
     * description can be replaced, while the other server fields have getters only.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public int getSerialsType() {
        return serialsType;
    }

    public double getAmount() {
        return amount;
    }
}
