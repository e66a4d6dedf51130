package com.oblalix.model.activity;

import java.io.Serializable;

/**
 * Sign-in data; giftDate is the signed-in streak in days.
 */
public class GiftData implements Serializable {
    /**
     * An int count of days; it stays 0 when the key is absent.
     */
    private int giftDate;

    public int getGiftDate() {
        return giftDate;
    }
}
