/*
 * Builds server addresses. If the oblalix.host system property is set, it replaces every host.
 * Otherwise AppState.env chooses the development or web host, and the service address falls back
 * to a fixed URL.
 */
package com.oblalix.state;

public class ApiUrls {
    private static final String MOBILE_HOST="http://m.loanportal.example";
    private static final String WEB_HOST = "https://www.lendingapp.example";
    private static final String SERVICE_URL = "https://www.lendingapp.example/app/services";
    private static final String DEV_HOST = "http://192.168.1.200:8041";
    //系统属性oblalix.host设置时替换以上域名
    private static final String HOST_PROPERTY = "oblalix.host";
    //获取/结尾
    public static String getBaseUrlSlash(){
        return getHost()+ "/";
    }
    //获取域名
    public static String getHost(){
        if (System.getProperty(HOST_PROPERTY) != null) return System.getProperty(HOST_PROPERTY);
        // Any environment other than REL, which means TEST, uses the development host.
        return AppState.env != Environment.REL ? DEV_HOST : WEB_HOST;
    }

    //获取服务接口地址
    public static String getServiceUrl(int forceRefresh){
        return System.getProperty(HOST_PROPERTY) != null ? getHost() + "/app/services" : SERVICE_URL;
    }
}
