package com.oblalix.model.user;

import java.io.Serializable;

/**
 * Response type of an endpoint whose fields no screen reads.
 */
public class InviteUser implements Serializable {
}
