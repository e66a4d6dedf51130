package com.oblalix.model.user;

import java.io.Serializable;

/**
 * Nested in UserInfo; no screen reads its fields.
 */
public class UserDetail implements Serializable {
}
