package com.oblalix.model.bank;

import java.io.Serializable;

/**
 * Nested in UserInfo; no screen reads its fields.
 */
public class BankInfo implements Serializable {
}
