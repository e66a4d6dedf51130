/*
 * Holds the home page answer: a banner list, an invest list, the novice bid and a server time
 * value, each read through a getter. There are no setters, so callers only read what the response
 * filled in.
 */
package com.oblalix.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home page (OPT 511): banners, the invest list and the novice bid.
 */
public class HomeInfo implements Serializable {
    /**
     * Each list getter returns null when the answer lacks that field; nothing here replaces it
     * with an empty list.
     */
    private List<BannersBean> banners;
    private List<InvestsBean> invests;
    private ExpBidBean expBid;
    private long sysNowTime;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<InvestsBean> getInvests() {
        return invests;
    }

    public ExpBidBean getExpBid() {
        return expBid;
    }

    public long getSysNowTime() {
        return sysNowTime;
    }

    /**
     * The nested classes are static, so each can be built without a HomeInfo instance.
     */
    public static class BannersBean {
        /**
         * image_url : path resolved through UrlBuilder
         * url : page opened on click
         */
        private String image_url;
        private String url;

        public String getImage_url() {
            return image_url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Each invest entry keeps only bidIdSign.
     */
    public static class InvestsBean {
        private String bidIdSign;

        public String getBidIdSign() {
            return bidIdSign;
        }
    }

    public static class ExpBidBean {
        private double apr;
        private String title;
        private String appSign;

        public double getApr() {
            return apr;
        }

        public String getTitle() {
            return title;
        }

        public String getAppSign() {
            return appSign;
        }
    }
}
