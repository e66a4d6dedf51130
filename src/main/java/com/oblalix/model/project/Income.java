package com.oblalix.model.project;

import java.io.Serializable;

/**
 * Expected income for a typed amount.
 */
public class Income implements Serializable {
    /**
     * A double that stays 0 when the key is absent, never null.
     */
    private double income;

    public double getIncome() {
        return income;
    }
}
