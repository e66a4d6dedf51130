/*
 * Serializable bean carrying three independent totals, an unlabelled rate and two cumulative
 * amounts; the setters store values as given and nothing here sums or relates them.
 */
package com.oblalix.model.reward;

import java.io.Serializable;

public class InviteRewardTotal implements Serializable{
    /**
     * Unlabelled; its scale is not fixed by this class.
     */
    private double rate;
    private double cashBonusTotal;//累计收益
    private double cashCouponTotal;//累计奖励

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getCashBonusTotal() {
        return cashBonusTotal;
    }

    public void setCashBonusTotal(double cashBonusTotal) {
        this.cashBonusTotal = cashBonusTotal;
    }

    public double getCashCouponTotal() {
        return cashCouponTotal;
    }

    public void setCashCouponTotal(double cashCouponTotal) {
        this.cashCouponTotal = cashCouponTotal;
    }
}
