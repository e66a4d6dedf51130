/*
 * Base activity giving subclasses shared helpers: hiding or showing the soft keyboard, reading the
 * app's version code, and one progress dialog that can close itself after a timeout. The dialog
 * and its timeout timer are shared fields. Every show call first calls dismissProgressDialog, so
 * at most one dialog and one timer are held, and dismissing cancels both. The init and setup
 * methods are empty hooks that a subclass overrides and calls itself, as WelfareMyInvestActivity
 * does with initFragments and initTabs from its onCreate.
 */
package com.oblalix.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Keys shared by subclasses; WelfareMyInvestActivity stores each fragment's tab index under
     * EXTRA_NAME_1 in the fragment arguments.
     */
    public static final String EXTRA_NAME_1 = "extra_name_1";
    public static final String EXTRA_NAME_2 = "extra_name_2";

    private ProgressDialog progressDialog;//进度对话框
    /**
     * Pending auto-dismiss for a timed dialog; set only by the timed showProgressDialog and
     * cleared by dismissProgressDialog.
     */
    private Timer timer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the keyboard of the focused view before finishing, replacing the default back
     * handling.
     */
    @Override public void onBackPressed() {
        setSoftInputVisible(false);
        finish();
    }

    /**
     * 检查传递过来的参数
     */
    public void checkIntent() {
        if (getIntent() != null) {

        }
    }

    /**
     * @param isVisible 软键盘显示/隐藏
     */
    protected void setSoftInputVisible(boolean isVisible) {
        // When asked to show with no focused view, the keyboard is toggled at window level,
        // because showSoftInput needs a view to attach to.
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isVisible) {
            if (getCurrentFocus() == null) {
                inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
            } else {
                inputManager.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs the focused view's window token; with nothing focused the call is
            // skipped.
            if (getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPause() {
        super.onPause();
    }

    /**
     * 获取当前版本的版本号
     *
     * @return 版本号
     */
    public int getVersionCode() {
        // Looks up this app's own package; on NameNotFoundException the trace is printed and info
        // stays null, so 0 is returned.
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null ? info.versionCode : 0;
    }

    /**
     * 显示进度
     */
    public void showProgressDialog(CharSequence msg) {
        // Replaces any current dialog and cancels a pending timeout before creating the new one.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleSmall);
        // The back key can cancel it, but touching outside cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * dismiss掉进度
     */
    public void dismissProgressDialog() {
        // The reference is cleared only when the dialog is showing; a dialog the user cancelled
        // stays referenced until the next show replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Cancelling here means a timed dialog that is dismissed early never fires its timeout
        // later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Same as the plain version, plus an automatic dismiss; for example 5000 closes the dialog
     * five seconds later unless it was dismissed or replaced first.
     */
    public void showProgressDialog(CharSequence message, int timeoutMilliSeconds) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleSmall);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();

        // The timeout closes this dialog on the main thread, and only while it is still the current one.
        final ProgressDialog shown = progressDialog;
        // Timer runs its task on a background thread, which is why the dismissal is posted back to
        // the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override public void run() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (progressDialog == shown) dismissProgressDialog();
                    }
                });
            }
        }, timeoutMilliSeconds);
    }

    /**
     * Hook overridden by WelfareMyInvestActivity to build its pager pages.
     */
    public void initFragments() {}

    /**
     * Hook overridden by WelfareMyInvestActivity to build its tab strip.
     */
    public void initTabs() {}

    /** Set-up hooks; each subclass overrides those it uses and calls them from onCreate. */
    public void initData() {}
    public void initView() {}
    public void initViews() {}
    public void initListeners() {}
    public void initParams() {}
    public void initTitle() {}
    public void initPages() {}
    public void onSetupDone() {}
    public void loadIntentData() {}
    public void loadIntentArgs() {}
    public void readIntentExtras() {}
    public void loadData() {}
    public void setupViews() {}
    public void setupTabs() {}
    public void setupPages() {}
    public void setupMoneyWatcher() {}

    /**
     * Shortcut for the timed progress dialog under a shorter name.
     */
    public void showLoading(String message, int timeoutMilliSeconds) { showProgressDialog(message, timeoutMilliSeconds); }

    public void dismissProgress() { dismissProgressDialog(); }
}
