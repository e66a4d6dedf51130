/*
 * Serializable summary holding a user count and a summed investment amount, both stored as given
 * and not recomputed from any list.
 */
package com.oblalix.model.reward;

import java.io.Serializable;

public class ApplyTotal implements Serializable{
    private int totalUserNum;//总申请人数
    private double totalInvestAmount;//总投资额

    public int getTotalUserNum() {
        return totalUserNum;
    }

    public void setTotalUserNum(int totalUserNum) {
        this.totalUserNum = totalUserNum;
    }

    public double getTotalInvestAmount() {
        return totalInvestAmount;
    }

    public void setTotalInvestAmount(double totalInvestAmount) {
        this.totalInvestAmount = totalInvestAmount;
    }
}
