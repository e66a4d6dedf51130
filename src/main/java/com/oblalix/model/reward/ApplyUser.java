/*
 * One applicant: the username and the amount invested, set only by deserialization as there are no
 * setters.
 */
package com.oblalix.model.reward;

import java.io.Serializable;

/**
 * One applicant in ApplyReward.list.
 */
public class ApplyUser implements Serializable {
    private String username;
    private double investAmount;

    public String getUsername() {
        return username;
    }

    public double getInvestAmount() {
        return investAmount;
    }
}
