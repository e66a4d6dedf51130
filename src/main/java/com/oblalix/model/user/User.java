/*
 * The user's name, invite code and avatar, filled by deserialization and read only through
 * getters.
 */
package com.oblalix.model.user;

import java.io.Serializable;

/**
 * Nested in UserInfo; usernumber is the invite code.
 */
public class User implements Serializable {
    private String username;
    private String usernumber;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public String getAvatar() {
        return avatar;
    }
}
