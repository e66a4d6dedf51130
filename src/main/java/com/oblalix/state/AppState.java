/*
 * Process-wide mutable state kept in static fields: numbered string codes, the current environment
 * (REL by default, which ApiUrls reads), the current activity and a shared pager adapter.
 */
package com.oblalix.state;

import android.app.Activity;

import com.oblalix.adapter.FragmentListPagerAdapter;

//当前app状态
public class AppState {
    public static final String CODE_1="1";
    public static final String CODE_2="2";
    public static final String CODE_3="3";
    public static final String CODE_4="4";
    public static final String CODE_5="5";
    public static final String CODE_6="6";
    public static final String CODE_7="7";
    public static final String CODE_8="8";
    public static final String CODE_9="9";
    public static final String CODE_10="10";
    public static final String CODE_11="11";
    //环境
    public static Environment env= Environment.REL;
    public static Activity currentActivity;
    public static FragmentListPagerAdapter adapter;

}
