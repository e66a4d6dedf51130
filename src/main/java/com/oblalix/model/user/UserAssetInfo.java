/*
 * Carries one user's account and fund figures as independent double fields, plus a nested
 * ReceivableItemBean holding a second pair of receivable interest and principal. Several field
 * notes describe sums of other fields, but no code here computes or checks them. Each setter
 * overwrites just its own field, so totals agree only if the producer fills them consistently. No
 * serialVersionUID is declared, so adding or removing fields changes the computed one.
 */
package com.oblalix.model.user;

import java.io.Serializable;

public class UserAssetInfo implements Serializable{
    private double receivablePrincipal;//未收本金
    private double receivableInterest;//未收利息
    /**
     * Set independently of frozen and mayUseBalance; this class never adds to or subtracts from
     * it.
     */
    private double balance;//账户余额
    /**
     * Not derived: with receivablePrincipal 110,000.00 and receivableInterest 11,492.08, the
     * stated rule gives 121,492.08, but only if whoever sets this field does that sum.
     */
    private double receivableAmount;//待收金额=未收本金+未收利息
    private double incomedInterest;//已赚利息
    /**
     * Likewise stored as given; setReceivableInterest and setIncomedInterest leave it unchanged.
     */
    private double income;//预期收益=待收利息+已赚利息
    /**
     * Its own field, set apart from balance and frozen.
     */
    private double mayUseBalance;//可用余额
    private double bounsAmount;//福利金
    private double frozen;//冻结金额
    private double welfareFund;//福利基金
    private double cooperationReward;//合作计划 奖励
    /**
     * A caller-supplied total; no daily figures are kept or summed here.
     */
    private double expireFundAmount;//货币基金每日收益之和
    /**
     * Not summed from fundInvest and fundIncome here; all three are set separately.
     */
    private double fundInvestTotal;//基金总资产
    private double fundInvest;//基金本金
    private double fundIncome;//基金收益
    private double fundReceivableInterest;
    private double debtReceivable;

    public double getDebtReceivable() {
        return debtReceivable;
    }

    public void setDebtReceivable(double debtReceivable) {
        this.debtReceivable = debtReceivable;
    }

    public double getFundReceivableInterest() {
        return fundReceivableInterest;
    }

    public void setFundReceivableInterest(double fundReceivableInterest) {
        this.fundReceivableInterest = fundReceivableInterest;
    }

    public double getFundIncome() {
        return fundIncome;
    }

    public void setFundIncome(double fundIncome) {
        this.fundIncome = fundIncome;
    }

    public double getFundInvest() {
        return fundInvest;
    }

    public void setFundInvest(double fundInvest) {
        this.fundInvest = fundInvest;
    }

    public double getFundInvestTotal() {
        return fundInvestTotal;
    }

    public void setFundInvestTotal(double fundInvestTotal) {
        this.fundInvestTotal = fundInvestTotal;
    }

    public double getExpireFundAmount() {
        return expireFundAmount;
    }

    public void setExpireFundAmount(double expireFundAmount) {
        this.expireFundAmount = expireFundAmount;
    }

    public double getCooperationReward() {
        return cooperationReward;
    }

    public void setCooperationReward(double cooperationReward) {
        this.cooperationReward = cooperationReward;
    }

    public double getWelfareFund() {
        return welfareFund;
    }

    public void setWelfareFund(double welfareFund) {
        this.welfareFund = welfareFund;
    }

    public double getFrozen() {
        return frozen;
    }

    public void setFrozen(double frozen) {
        this.frozen = frozen;
    }

    public double getReceivableInterest() {
        return receivableInterest;
    }

    public void setReceivableInterest(double receivableInterest) {
        this.receivableInterest = receivableInterest;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(double receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public double getIncomedInterest() {
        return incomedInterest;
    }

    public void setIncomedInterest(double incomedInterest) {
        this.incomedInterest = incomedInterest;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    /**
     * Null until setReceivableItem is called; its two values are kept apart from the top-level
     * receivablePrincipal and receivableInterest and may differ from them.
     */
    private ReceivableItemBean receivableItem;

    public ReceivableItemBean getReceivableItem() {
        return receivableItem;
    }

    public void setReceivableItem(ReceivableItemBean receivableItem) {
        this.receivableItem = receivableItem;
    }

    public double getReceivablePrincipal() {
        return receivablePrincipal;
    }

    public void setReceivablePrincipal(double receivablePrincipal) {
        this.receivablePrincipal = receivablePrincipal;
    }

    // 可用余额：mayUseBalance
    public double getMayUseBalance() {
        return mayUseBalance;
    }

    public void setMayUseBalance(double mayUseBalance) {
        this.mayUseBalance = mayUseBalance;
    }

    // 福利金bounsAmount
    public double getBounsAmount() {
        return bounsAmount;
    }

    public void setBounsAmount(double bounsAmount) {
        this.bounsAmount = bounsAmount;
    }

    /**
     * Static nested, so it can be built without an enclosing UserAssetInfo.
     */
    public static class ReceivableItemBean implements Serializable {
        /**
         * receivableInterest : 11,492.08
         * receivablePrincipal : 110,000.00
         */

        private double receivableInterest;
        private double receivablePrincipal;

        public double getReceivableInterest() {
            return receivableInterest;
        }

        public void setReceivableInterest(double receivableInterest) {
            this.receivableInterest = receivableInterest;
        }

        public double getReceivablePrincipal() {
            return receivablePrincipal;
        }

        public void setReceivablePrincipal(double receivablePrincipal) {
            this.receivablePrincipal = receivablePrincipal;
        }
    }
}
