// Stand-in for TabIndicatorView: TabItem, one tab's title and position.
package com.zhl.tabindicatorview.model;

public class TabItem {

    public String title;
    public int position;
}
