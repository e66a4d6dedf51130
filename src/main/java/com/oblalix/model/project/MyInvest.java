package com.oblalix.model.project;

/**
 * A row of the older invest list; the list adapter reads it as MyInvestInfo.RecordsBean.
 */
public class MyInvest extends MyInvestInfo.RecordsBean {
}
