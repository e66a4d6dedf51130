/*
 * Lists invited friends, each record with a user id, name, time and amount. The time arrives as a
 * nested object holding epoch milliseconds, so a caller reads getTime().getTime(), and the outer
 * value is null when the key is missing.
 */
package com.oblalix.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * Invited friends (OPT 711).
 */
public class InviteUserInfo implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String userId;
        private String name;
        private TimeBean time;
        private double amount;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public TimeBean getTime() {
            return time;
        }

        public double getAmount() {
            return amount;
        }
    }

    /**
     * A date sent as an object; time is epoch milliseconds.
     */
    public static class TimeBean {
        private long time;

        public long getTime() {
            return time;
        }
    }
}
