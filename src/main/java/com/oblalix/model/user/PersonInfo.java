/*
 * Carries the user's personal details together with a result code and message in one flat object.
 */
package com.oblalix.model.user;

import java.io.Serializable;

/**
 * Personal details (OPT 261). code 1 means success; -102, -103 and -104 mean no payment account.
 */
public class PersonInfo implements Serializable {
    /**
     * Check code before reading the other fields; when it is not 1, the detail fields cannot be
     * relied on.
     */
    private int code;
    private String msg;
    private String paymentAccount;
    private String realityName;
    private String mobile;
    private String email;
    private String idCard;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public String getRealityName() {
        return realityName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCard() {
        return idCard;
    }
}
