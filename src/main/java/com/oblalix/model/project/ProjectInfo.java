/*
 * Models a page of the project list, each record one bid with its title, rate, term, total and
 * invested amounts, progress, reward rate and status. Fields have no setters and are filled only
 * by deserialization, so each name must match its response key exactly, reward_rate included.
 */
package com.oblalix.model.project;

import java.io.Serializable;
import java.util.List;

/**
 * Project list (OPT 311).
 */
public class ProjectInfo implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * pro marks a novice bid; status 1 means open; loanSchedule is a percentage.
     */
    public static class RecordsBean {
        private String title;
        private double apr;
        private int period;
        private String periodUnit;
        /**
         * Both amounts are doubles here, whereas ProjectDetailInfo.BidInfoBean sends them as
         * numeric strings, so these need no parsing.
         */
        private double amount;
        private double hasInvestedAmount;
        private double loanSchedule;
        private double reward_rate;
        private boolean pro;
        private int status;
        /**
         * bidIdSign is the only identifier a record carries.
         */
        private String bidIdSign;

        public String getTitle() {
            return title;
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

        public double getAmount() {
            return amount;
        }

        public double getHasInvestedAmount() {
            return hasInvestedAmount;
        }

        public double getLoanSchedule() {
            return loanSchedule;
        }

        public double getReward_rate() {
            return reward_rate;
        }

        public boolean getPro() {
            return pro;
        }

        public int getStatus() {
            return status;
        }

        public String getBidIdSign() {
            return bidIdSign;
        }
    }
}
