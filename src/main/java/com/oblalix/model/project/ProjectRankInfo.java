/*
 * Holds one project's bid records, each giving the bidder's name, the amount and when it was bid;
 * that time is a bare long here, not the nested TimeBean object other responses use.
 */
package com.oblalix.model.project;

import java.io.Serializable;
import java.util.List;

/**
 * Bid records of a project (OPT 324).
 */
public class ProjectRankInfo implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String name;
        private double amount;
        private long time;//epoch ms

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }

        public long getTime() {
            return time;
        }
    }
}
