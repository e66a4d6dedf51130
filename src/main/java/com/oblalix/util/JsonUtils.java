/*
 * Parses server JSON with fastjson into Maps or typed objects and reads list fields out of a
 * response map. handleResponse is the common path: it parses the text and, when there is a "code",
 * shows "msg" as a toast for any code but 1 and opens the login screen for -105. parseListField
 * and parseRecords go through it and also toast a generic network message when "code" or "msg" is
 * missing. getListField and getRecords work on a map that is already parsed and never toast. None
 * of the list readers checks the code's value; isSuccess does, by comparing it with 1.
 */
package com.oblalix.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.oblalix.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json操作类
 */
public class JsonUtils {

    /**
     * json转换为对象
     *
     * @param jsonString JSON形式的字符串
     * @param voClass    实体对象类型
     * @param <T>        返回对应的类型对象
     * @return 实体对象
     */
    public static <T> T parseJson(String jsonString, Class<T> voClass) {
        T obj = null;
        // Blank text or any parse error gives null; the error is only logged.
        if (!StringUtils.isBlank(jsonString)) {
            try {
                obj = JSON.parseObject(jsonString, voClass);
            } catch (Exception e) {
                Log.i("nbb", e.getMessage());
            }
        }
        return obj;
    }

    /**
     * 解析列表字段
     *
     * @param jsonString
     * @param field
     * @return
     */
    public static List parseListField(Activity activity, String field, String jsonString) {
        List<Object> result = new ArrayList<>();
        Map res = handleResponse(activity, jsonString);
        // Needs only the "code" and "msg" keys to be present; the code's value is not checked, so
        // a failed response that still carries the field returns its items.
        if (res != null && res.containsKey("code") && Boolean.valueOf(res.containsKey("code")) && res.containsKey("msg")) {
            if (res.containsKey(field)) {
                // A missing, null or empty field gives an empty list, never null; a field that is
                // not a JSON array throws ClassCastException at this cast.
                List records = (List) res.get(field);
                if (records != null && !records.isEmpty()) {
                    result.addAll(records);
                }
            }
        } else {
            // A response without "msg" shows the same message as no response.
            if (res == null || res.get("msg") == null) {
                ToastUtils.show("网络异常，请稍后重试");
            } else {
                ToastUtils.show(res.get("msg").toString());
            }
        }
        return result;
    }

    /**
     * 解析列表字段
     *
     * @param jsonString
     * @return
     */
    public static List parseRecords(Activity activity, String jsonString) {
        List<Object> result = new ArrayList<>();
        Map res = handleResponse(activity, jsonString);
        // Works the same as parseListField, with the field fixed to "records".
        if (res != null && res.containsKey("code") && Boolean.valueOf(res.containsKey("code")) && res.containsKey("msg")) {
            if (res.containsKey("records")) {
                List records = (List) res.get("records");
                if (records != null && !records.isEmpty()) {
                    result.addAll(records);
                }
            }
        } else {
            if (res == null || res.get("msg") == null) {
                ToastUtils.show("网络异常，请稍后重试");
            } else {
                ToastUtils.show(res.get("msg").toString());
            }
        }
        return result;
    }

    /**
     * 对象转换为json字符串
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 是否成功
     *
     * @param response
     * @return
     */
    public static boolean isSuccess(Map response) {
        try {
            // Compares the code as text with "1", so both 1 and "1" count as success.
            if (response != null && response.containsKey("code") && "1".equals(response.get("code").toString())) {
                return true;
            } else {
                if (response == null) {
                    ToastUtils.show("网络异常，请稍后重试");
                } else {
                    // A failed response with no "msg" throws here, and the catch below turns that
                    // into the generic network toast.
                    ToastUtils.show(response.get("msg").toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("网络异常，请稍后重试");
        }
        return false;
    }

    /**
     * 获取记录
     *
     * @param response
     * @return
     */
    public static List getRecords(Activity activity, Map response) {
        return getListField(activity, response,"records");
    }

    /**
     * 获取指定列表字段
     *
     * @param field
     * @param response
     * @return
     */
    public static List getListField(Activity activity, Map response, String field) {
        List<Object> result = new ArrayList<>();
        // Uses the same key checks as parseListField but shows no toast, so a response it cannot
        // use just gives an empty list.
        if (response != null && response.containsKey("code") && Boolean.valueOf(response.containsKey("code")) && response.containsKey("msg")) {
            if (response.containsKey(field)) {
                List records = (List) response.get(field);
                if (records != null && !records.isEmpty()) {
                    result.addAll(records);
                }
            }
        }
        return result;
    }

    /**
     * 解析响应字符串
     *
     * @param jsonString
     * @return
     */
    public static Map parseResponse(Activity activity, String jsonString) {
        return handleResponse(activity, jsonString);
    }

    /**
     * 处理业务响应
     *
     * @param activity
     * @param jsonString
     * @return
     */
    public static Map handleResponse(Activity activity, String jsonString) {
        Map res = parseJson(jsonString, Map.class);
        // With a null activity the parsed map is returned with no toast and no navigation.
        if (res != null && activity != null) {
            if (res.containsKey("code")) {
                // The cast needs "code" to be parsed as an Integer; a quoted code such as "1"
                // throws ClassCastException, and nothing here catches it.
                int code = (int) res.get("code");
                // A response without "msg" shows the same message as no response.
                String msg = res.get("msg") != null ? res.get("msg").toString() : "网络异常，请稍后重试";
                switch (code) {
                    // Code 1 is success, and nothing is shown.
                    case 1 : {

                    }
                    break;
                    // -105 opens the login screen once; no screen waits for its result.
                    case -105: {
                        //登录信息失效
                        AppUtils.showToast(activity.getApplicationContext(), msg);
                        Intent intentLogin = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intentLogin);
                    }
                    break;
                    default: {
                        // Every other code, including 0, shows msg.
                        AppUtils.showToast(activity.getApplicationContext(), msg);
                    }
                    break;
                }
            }
        }
        return res;
    }

}
