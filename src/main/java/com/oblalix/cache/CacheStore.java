/*
 * Keeps one process-wide store of login, profile, location and launch values in a
 * SharedPreferences file through PrefsHelper, each exposed as a typed getter and setter over a
 * fixed key. getInstance builds the store on its first call, and every later caller gets the same
 * object and the same prefs file whatever context it passes. Each setter writes and commits before
 * returning, so a getter called right after sees the new value. User info is the only value
 * changed on the way in and out: it is encrypted with PasswordEncryptor unless it is empty.
 */
package com.oblalix.cache;

import android.content.Context;
import android.util.Log;

import com.oblalix.util.StringUtils;
import com.oblalix.util.crypto.PasswordEncryptor;

import java.text.ParseException;

/**
 * 缓存存储编辑器
 */
public class CacheStore {

    /**
     * These key strings are what is saved on the device; renaming one leaves values saved under
     * the old name unread.
     */
    private static final String KEY_ACCOUNT = "CACHE00";
    private static final String KEY_PHONE = "CACHE04";
    private static final String KEY_NICKNAME = "CACHE07";
    private static final String KEY_USER_INFO = "CACHE08";
    private static final String KEY_CACHE_23 = "CACHE23";
    private static final String KEY_CACHE_25 = "CACHE25";
    private static final String KEY_FIRST_LAUNCH = "CACHE30";
    private static final String KEY_TOKEN = "CACHE05";
    private static final String KEY_AGREED = "CACHE06";
    private static final String KEY_CITY_CODE = "CACHE31";
    private static final String KEY_PAGE_INDEX = "CACHE32";
    private static final String KEY_PROVINCE_NAME = "PROVINCE_LOCATION_NAME";
    private static final String KEY_CITY_NAME = "CITY_LOCATION_NAME";
    private static final String KEY_ADDRESS_NAME = "ADDRESS_LOCATION_NAME";
    private static final String KEY_LOCATION = "LOCATION";

    /**
     * Created once in the constructor with a null file name, so PrefsHelper opens its default
     * file.
     */
    private PrefsHelper prefs;
    private Context appContext = null;
    private static CacheStore instance = null;

    private CacheStore(Context context) {
        if (prefs == null) {
            prefs = new PrefsHelper(context.getApplicationContext(), null);
        }
    }

    /**
     * Only the first call's context is used, through its application context; the context passed
     * on any later call is ignored.
     */
    public static CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore(context);
        }
        return instance;
    }

    public void setProvince(String str) {
        prefs.setString(KEY_PROVINCE_NAME, str);
    }

    public String getProvince() {
        return prefs.getString(KEY_PROVINCE_NAME, "");
    }

    public void setCity(String str) {
        prefs.setString(KEY_CITY_NAME, str);
    }

    public String getCity() {
        return prefs.getString(KEY_CITY_NAME, "");
    }

    public void setAddress(String str) {
        prefs.setString(KEY_ADDRESS_NAME, str);
    }

    public String getAddress() {
        return prefs.getString(KEY_ADDRESS_NAME, "");
    }

    public void setLocation(String str) {
        prefs.setString(KEY_LOCATION, str);
    }

    public String getLocation() {
        return prefs.getString(KEY_LOCATION, "");
    }

    public void setCityCode(String str) {
        prefs.setString(KEY_CITY_CODE, str);
    }

    public String getCityCode() {
        // When nothing is saved this returns "杭州", not the empty string the other location getters
        // return.
        return prefs.getString(KEY_CITY_CODE, "杭州");
    }

    /**
     * Saved as text, so page 3 is stored as "3"; getPageIndex returns that string, or "1" when
     * nothing has been saved.
     */
    public void setPageIndex(int page) {
        prefs.setString(KEY_PAGE_INDEX, page + "");
    }

    public String getPageIndex() {
        return prefs.getString(KEY_PAGE_INDEX, "1");
    }

    public boolean isFirstLaunch() {
        // Stays true, including on a fresh install, until setFirstLaunch(false) has been stored.
        return prefs.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.setBoolean(KEY_FIRST_LAUNCH, firstLaunch);
    }

    public String getCache23() {
        return prefs.getString(KEY_CACHE_23, "");
    }

    public void setCache23(String str) {
        prefs.setString(KEY_CACHE_23, str);
    }

    public String getCache25() {
        return prefs.getString(KEY_CACHE_25, "");
    }

    public void setCache25(String str) {
        prefs.setString(KEY_CACHE_25, str);
    }

    public String getNickname() {
        return prefs.getString(KEY_NICKNAME, "");
    }

    public void setNickname(String nickname) {
        prefs.setString(KEY_NICKNAME, nickname);
    }

    /**
     * An empty value is returned as is; anything else is run through PasswordEncryptor.decrypt
     * with the key "user".
     */
    public String getUserInfo() {
        String result = "";
        if (StringUtils.isEmpty(prefs.getString(KEY_USER_INFO, ""))) {
            Log.d("SharedPStoreUtil", "getaaa>>>" + prefs.getString(KEY_USER_INFO, ""));
            result = prefs.getString(KEY_USER_INFO, "");
        } else {
            Log.d("SharedPStoreUtil", "getsss>>>");
            // The literal key "user" must match the one in setUserInfo; changing only one of them
            // makes saved values fail to decrypt.
            result = PasswordEncryptor.decrypt(prefs.getString(KEY_USER_INFO, ""), "user");
        }
        return result;
    }

    /**
     * An empty value is stored unencrypted so getUserInfo can return it directly. If encryption
     * throws, the plain text is stored instead, and getUserInfo will still try to decrypt it later.
     */
    public void setUserInfo(String userInfo) {
        if (StringUtils.isEmpty(userInfo)) {
            prefs.setString(KEY_USER_INFO, userInfo);
        } else {
            try {
                // Only ParseException is caught; any other exception from encrypt propagates, and
                // nothing is stored.
                prefs.setString(KEY_USER_INFO, PasswordEncryptor.encrypt(userInfo, "user"));
            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("SharedPStoreUtil", "ParseException:" + e.getMessage());
                prefs.setString(KEY_USER_INFO, userInfo);
            }
        }
    }

    /**
     * The token is saved and returned as plain text, unlike user info.
     */
    public String getToken() {
        return prefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        prefs.setString(KEY_TOKEN, token);
    }

    public void setAgreed(boolean agreed) {
        prefs.setBoolean(KEY_AGREED, agreed);
    }

    public boolean isAgreed() {
        // Defaults to false, so a fresh install counts as not agreed until setAgreed(true) is
        // stored.
        return prefs.getBoolean(KEY_AGREED, false);
    }

    /**
     * 更新下账号
     *
     * @param account
     */
    public void setAccount(String account) {
        prefs.setString(KEY_ACCOUNT, account);
    }

    /**
     * 获取本地账号
     *
     * @return
     */
    public String getAccount() {
        return prefs.getString(KEY_ACCOUNT, "");
    }

    /**
     * 更新下手机号
     *
     * @param phone
     */
    public void setPhone(String phone) {
        prefs.setString(KEY_PHONE, phone);
    }

    /**
     * 获取本地手机号
     *
     * @return
     */
    public String getPhone() {
        return prefs.getString(KEY_PHONE, "");
    }
}
