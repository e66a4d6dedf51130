package com.oblalix.model.project;

import java.io.Serializable;
import java.util.List;

/**
 * Project detail (OPT 312): the bid, its deal, and the cash coupons and red packets usable on it.
 */
public class ProjectDetailInfo implements Serializable {
    /**
     * bidInfo is null when the response omits it, so check it before reading its fields.
     */
    private BidInfoBean bidInfo;
    private DealBean deal;
    private String proName;
    /**
     * Each list is null, not empty, when its key is absent.
     */
    private List<CashListBean> cashList;
    private List<RedPacketListBean> redPacketList;

    public BidInfoBean getBidInfo() {
        return bidInfo;
    }

    public DealBean getDeal() {
        return deal;
    }

    public String getProName() {
        return proName;
    }

    public List<CashListBean> getCashList() {
        return cashList;
    }

    public List<RedPacketListBean> getRedPacketList() {
        return redPacketList;
    }

    /**
     * amount and hasInvestedAmount are numeric strings: the invest screen passes them to
     * Integer.valueOf. status 1 means open for investment.
     */
    public static class BidInfoBean implements Serializable {
        private String title;
        private String description;
        private double apr;
        private double reward_rate;
        private int period;
        private String periodUnit;
        /**
         * Already an int, unlike amount and hasInvestedAmount, which must be parsed.
         */
        private int minInvestAmount;
        /**
         * Integer.valueOf("5000") gives 5000, but "5000.00", an empty string or null throws
         * NumberFormatException, so only whole numbers parse.
         */
        private String amount;
        /**
         * Subject to the same parsing rule as amount.
         */
        private String hasInvestedAmount;
        private String repaymentType;
        /**
         * An int; compare it with 1 to test for open investment.
         */
        private int status;
        /**
         * Read getTime() for epoch ms; the object itself is null when the key is absent.
         */
        private TimeBean invest_expire_time;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public double getApr() {
            return apr;
        }

        public double getReward_rate() {
            return reward_rate;
        }

        public int getPeriod() {
            return period;
        }

        public String getPeriodUnit() {
            return periodUnit;
        }

        public int getMinInvestAmount() {
            return minInvestAmount;
        }

        public String getAmount() {
            return amount;
        }

        public String getHasInvestedAmount() {
            return hasInvestedAmount;
        }

        public String getRepaymentType() {
            return repaymentType;
        }

        public int getStatus() {
            return status;
        }

        public TimeBean getInvest_expire_time() {
            return invest_expire_time;
        }
    }

    /**
     * Declares no fields, so the deal's content is not kept after parsing.
     */
    public static class DealBean implements Serializable {
    }

    /**
     * A cash coupon: usable from use_rule yuan on bids of bid_period months; app_sign is its id.
     */
    public static class CashListBean implements Serializable {
        private double amount;
        /**
         * With use_rule 100, the coupon is usable from an investment of 100 yuan.
         */
        private double use_rule;
        /**
         * With bid_period 3, the coupon is limited to bids of 3 months.
         */
        private int bid_period;
        private TimeBean time;
        private TimeBean end_time;
        private String app_sign;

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

        public String getApp_sign() {
            return app_sign;
        }
    }

    /**
     * A red packet, with the same members as CashListBean.
     */
    public static class RedPacketListBean extends CashListBean {
    }

    /**
     * A date sent as an object; time is epoch milliseconds.
     */
    public static class TimeBean implements Serializable {
        /**
         * A separate type from the TimeBean classes in BonusInfo and InviteUserInfo; the three
         * can't stand in for each other.
         */
        private long time;

        public long getTime() {
            return time;
        }
    }
}
