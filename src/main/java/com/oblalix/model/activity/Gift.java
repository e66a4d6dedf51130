package com.oblalix.model.activity;

import java.io.Serializable;

/**
 * A lottery prize. On a failed draw the server puts its message in giftId.
 */
public class Gift implements Serializable {
    /**
     * Check the draw result before treating giftId as an id; on a failed draw it holds message
     * text.
     */
    private String giftId;
    private String giftName;
    private String giftType;

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftType() {
        return giftType;
    }
}
