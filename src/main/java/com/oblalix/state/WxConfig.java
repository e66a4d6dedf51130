/*
 * One public static final string, read without creating an instance.
 */
package com.oblalix.state;

//微信开放平台app id
public class WxConfig {
    public static final String WX_APP_ID="YOUR_WECHAT_APP_ID";
}
