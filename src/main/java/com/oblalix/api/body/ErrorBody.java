/*
 * Serializable error carrier whose errorCode can be compared against the two constants for network
 * errors and expired logins.
 */
package com.oblalix.api.body;

import java.io.Serializable;

public class ErrorBody implements Serializable {

    public int errorCode;

    public static final int ERROR_CODE_NETWORK_ERROR = 12;

    public static final int ERROR_CODE_LOGIN_EXPIRED = 402;
}
