/*
 * Holds the records of the user's investments, one per list row, each with the bid's title,
 * amount, repayment type, rate, term, status and investment id. There are no setters, so values
 * arrive only by deserialization, matched by field name.
 */
package com.oblalix.model.project;

import java.io.Serializable;
import java.util.List;

/**
 * My investments (OPT 231).
 */
public class MyInvestInfo implements Serializable {
    /**
     * Left null when the response lacks the key, so check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * status 4 or 5 shows the agreement and the detail.
     */
    public static class RecordsBean implements Serializable {
        private String title;
        private double amount;
        private String repaymentType;
        private double apr;
        private int period;
        private String periodUnit;
        private String statusStr;
        /**
         * status is the number the screens test; statusStr is only the text to show.
         */
        private int status;
        private String investId;

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
        }

        public String getRepaymentType() {
            return repaymentType;
        }

        public double getApr() {
            return apr;
        }

        public int getPeriod() {
            return period;
        }

        public String getPeriodUnit() {
            return periodUnit;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public int getStatus() {
            return status;
        }

        public String getInvestId() {
            return investId;
        }
    }
}
