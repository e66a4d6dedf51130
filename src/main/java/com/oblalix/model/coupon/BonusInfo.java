/*
 * Models the red packet list answer as records.page, a list of PageBean rows with amount, use
 * rule, bid period and start and end dates. CouponInfo extends this class unchanged, so
 * BonusActivity.rows reads both lists through getRecords().getPage().
 */
package com.oblalix.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * Bonus list (records.page[]); only the rows are read.
 */
public class BonusInfo implements Serializable {
    private RecordsBean records;

    public RecordsBean getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * May be null, as records may be; callers check both before using the rows.
         */
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public static class PageBean {
            private double amount;
            private double use_rule;
            private int bid_period;
            /**
             * The start and end dates share the TimeBean shape.
             */
            private TimeBean time;
            private TimeBean end_time;

            public double getAmount() {
                return amount;
            }

            public double getUse_rule() {
                return use_rule;
            }

            public int getBid_period() {
                return bid_period;
            }

            public TimeBean getTime() {
                return time;
            }

            public TimeBean getEnd_time() {
                return end_time;
            }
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
