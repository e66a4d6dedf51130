/*
 * Models the investment welfare list: each record gives a bid's title, amount, rate, term, status
 * text and code, and bid id. RecordsBean is Serializable, so a row can be put into an Intent or
 * Bundle, and Welfare extends it.
 */
package com.oblalix.model.project;

import java.io.Serializable;
import java.util.List;

/**
 * Investment welfare (OPT 233).
 */
public class WelfareInfo implements Serializable {
    /**
     * Null when the response omits the key.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * status 4 or 5 shows the detail button.
     */
    public static class RecordsBean implements Serializable {
        private String title;
        private double amount;
        private double apr;
        private int period;
        private String periodUnit;
        private String statusStr;
        /**
         * Buttons depend on status alone; statusStr is display text.
         */
        private int status;
        private String bidId;

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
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

        public String getBidId() {
            return bidId;
        }
    }
}
