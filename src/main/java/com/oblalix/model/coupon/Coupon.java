package com.oblalix.model.coupon;

import java.io.Serializable;

/**
 * Response type of an endpoint whose fields no screen reads.
 */
public class Coupon implements Serializable {
}
