/*
 * Pairs a list of ApplyUser entries with an ApplyTotal summary in one serializable bean; the
 * summary is set separately and is never derived from the list.
 */
package com.oblalix.model.reward;

import java.io.Serializable;
import java.util.List;

public class ApplyReward implements Serializable{
    private List<ApplyUser> list;
    private ApplyTotal applyTotal;

    public ApplyTotal getApplyTotal() {
        return applyTotal;
    }

    public void setApplyTotal(ApplyTotal applyTotal) {
        this.applyTotal = applyTotal;
    }

    public List<ApplyUser> getList() {
        return list;
    }

    public void setList(List<ApplyUser> list) {
        this.list = list;
    }
}
