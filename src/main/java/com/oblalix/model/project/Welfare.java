package com.oblalix.model.project;

/**
 * A row of the older welfare list; the list adapter reads it as WelfareInfo.RecordsBean.
 */
public class Welfare extends WelfareInfo.RecordsBean {
}
