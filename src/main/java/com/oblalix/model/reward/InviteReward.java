/*
 * Holds one invite reward: its id, the invited username, type name, reward text, remark and assign
 * flag.
 */
package com.oblalix.model.reward;

import java.io.Serializable;

/**
 * An invite reward; isAssign 0 means it can still be assigned.
 */
public class InviteReward implements Serializable {
    private String id;
    private String username;
    private String typeName;
    /**
     * reward is text, not a number, so it must be parsed before any arithmetic.
     */
    private String reward;
    private String remark;
    private int isAssign;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getReward() {
        return reward;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsAssign() {
        return isAssign;
    }
}
