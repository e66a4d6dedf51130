/*
 * Static helpers used by activities: bottom-tab highlighting and navigation, toasts, the storage
 * permission request, opening a screen by name, keyboard hiding and touch tests, bitmap bytes,
 * version info and time formatting. Most take the caller's Activity or Context and act on it
 * directly. jumpToActivity is the one that may ask the server first, through UserApi, and choose
 * the screen in its callback. The tab numbers 1 and 2 that setBottomTab checks, with 0 for home,
 * are the same indices it passes to MainActivity.startWithTab.
 */
package com.oblalix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.activity.MainActivity;
import com.oblalix.activity.ProjectDetailActivity;
import com.oblalix.activity.WebActivity;
import com.oblalix.api.UserApi;
import com.oblalix.config.UrlBuilder;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.model.BaseEntity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用相关辅助类
 */
public class AppUtils {

    /**
     * 设置底部导航
     *
     * @param tab
     */
    public static void setBottomTab(final Activity activity, int tab) {
        // Only the chosen tab's icon and label switch to the highlighted look, and the others keep
        // what the layout set, so calling this twice on one screen with different tabs leaves both
        // highlighted. Any value other than 1 or 2, including 0, highlights home.
        switch (tab) {
            case 1:
                ((ImageView) activity.findViewById(R.id.include_bottom_iv_wealth)).setImageResource(R.drawable.wealth_l);
                ((TextView) activity.findViewById(R.id.include_bottom_tv_wealth)).setTextColor(Color.parseColor("#35afff"));
                break;
            case 2:
                ((ImageView) activity.findViewById(R.id.include_bottom_iv_my)).setImageResource(R.drawable.my_l);
                ((TextView) activity.findViewById(R.id.include_bottom_tv_my)).setTextColor(Color.parseColor("#35afff"));
                break;
            default:
                ((ImageView) activity.findViewById(R.id.include_bottom_iv_home)).setImageResource(R.drawable.home_l);
                ((TextView) activity.findViewById(R.id.include_bottom_tv_home)).setTextColor(Color.parseColor("#35afff"));
                break;
        }
        // Every tab gets a listener whichever one is selected, so tapping the current tab also
        // restarts MainActivity on that tab.
        activity.findViewById(R.id.include_bottom_ll_wealth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startWithTab(activity, 1);
            }
        });
        activity.findViewById(R.id.include_bottom_ll_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startWithTab(activity, 2);
            }
        });
        activity.findViewById(R.id.include_bottom_ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startWithTab(activity, 0);
            }
        });
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text) {
        ToastUtils.show(context, text);
    }

    /**
     * 请求存储权限，已授权时返回true
     */
    public static boolean requestStoragePermission(Activity context) {
        // Below Android 6.0 permissions are granted at install, so true is returned without any
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int requestCode = UrlBuilder.REQUEST_STORAGE_PERMISSION;
            String[] permissions = new String[]{Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Only write access decides whether to ask, though all three permissions are requested
            // together.
            boolean isNeedRequest = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            if (isNeedRequest) {
                ActivityCompat.requestPermissions(context, permissions, requestCode);
                // false means the user's answer comes later in the activity's
                // onRequestPermissionsResult with this request code, so the caller's action has to
                // be retried from there.
                return false;
            }
        }
        return true;
    }

    /**
     * 通知跳转至指定的页面
     *
     * @param context
     * @param activityName
     * @param pjId
     */
    public static void jumpToActivity(final Context context, final String activityName, String pjId) {
        // Names are matched exactly and case-sensitively. "ProjectDetailActivity" needs a non-null
        // pjId; with a null pjId it falls through to the last branch and is started by class name
        // without an id.
        if (pjId != null && activityName != null && activityName.equals("ProjectDetailActivity")) {
            ProjectDetailActivity.start(context, pjId);
        } else if (activityName != null && activityName.equals("my")) {
            MainActivity.startWithTab(context, 2);
        } else if (activityName != null && activityName.equals("RechargeActivity")) {
            // The request is asynchronous, so this method returns before any screen opens.
            UserApi userApi = RetrofitClient.getRetrofit().create(UserApi.class);
            userApi.isOpenHuifu(RequestParams.build()).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                    // "RechargeActivity" opens only when the server reports success; otherwise a
                    // web page for opening the account is loaded with the access token. An error
                    // status has no body and, like a failed request, opens nothing.
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().isSuccess()) {
                        Intent intent = new Intent();
                        // The class name is the package name plus ".activity." plus the given
                        // name, so "Foo" in package "a.b" becomes "a.b.activity.Foo"; if no such
                        // activity exists, startActivity throws ActivityNotFoundException.
                        intent.setClassName(context, context.getPackageName() + ".activity." + activityName);
                        context.startActivity(intent);
                    } else {
                        String url = "huifu/openaccount?accesstoken=" + TokenHelper.getAccessToken(context);
                        WebActivity.start(context, UrlBuilder.build(url));
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity> call, Throwable t) {
                }
            });
        } else {
            //如果没有，则默认进入指定的页面
            if (activityName != null) {
                Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".activity." + activityName);
                context.startActivity(intent);
            } else {
                // With no name at all, the main screen opens.
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 将Bitmap转换成字节数组
     *
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored and the result is a full-size PNG
        // encoding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }

    /**
     * 隐藏键盘
     *
     * @param context
     * @param view
     * @return
     */
    public static Boolean hideSoftKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flag 0 hides the keyboard even when the user opened it explicitly; the result is
            // true only if the system reports that it hid the keyboard.
            return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 根据触屏事件的坐标判断是否点击在编辑框之外，用于触屏隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch falls outside its bounds; a null
        // or any other view gives false.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside: with left
            // 100 and width 200, both x = 100 and x = 300 fail this test and true is returned.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是编辑框区域，保留点击事件
                return false;
            }
            // 点击清除编辑框
            return true;
        }
        return false;
    }

    /**
     * getVersionCode
     *
     * @return int
     */
    public static int getVersionCode(Context context) {
        // 0 is returned if the package lookup fails.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * getVersionName
     *
     * @return String
     */
    public static String getVersionName(Context context) {
        // An empty string is returned if the package lookup fails.
        String versionName = "";
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionName
            versionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String formatTime(long time) {
        // time is in milliseconds since the epoch and is shown in the device's default time zone;
        // a new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(time));
    }

}
