package com.oblalix.model.coupon;

/**
 * Cash coupon list (records.page[]), in the same shape as the bonus list.
 */
public class CouponInfo extends BonusInfo {
}
