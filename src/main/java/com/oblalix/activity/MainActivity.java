/*
 * Hosts the main tabbed screen: a ViewPager of fragments kept in step with a bottom tab bar, plus
 * an app update check at launch. onCreate asks for storage permission, sets up the pager,
 * registers a receiver for finished downloads, and asks the server whether a newer version exists.
 * When the user accepts an update, downloadApk queues the package with the system DownloadManager
 * and keeps its id. DownloadCompleteReceiver compares finished downloads against that id and opens
 * the installer. The pager adapter is also published in AppState, so the login screen can add the
 * account tab later.
 */
package com.oblalix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.adapter.FragmentListPagerAdapter;
import com.oblalix.config.UrlBuilder;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.fragment.main.HomeFragment;
import com.oblalix.fragment.main.MyFragment;
import com.oblalix.fragment.main.WealthFragment;
import com.oblalix.state.AppState;
import com.oblalix.ui.BottomTabBar;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;
import com.oblalix.util.share.UpdateUrlProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.bottom_tar_bar)
    BottomTabBar bottomTarBar;

    private FragmentListPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;

    /**
     * Registered in onCreate for download-complete broadcasts; as an inner class it reads this
     * activity's downloadId.
     */
    public DownloadCompleteReceiver downloadReceiver = new DownloadCompleteReceiver();

    /**
     * -1 means nothing has been queued yet; while it holds that value, the receiver ignores every
     * completion.
     */
    private long downloadId = -1;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * The tab index goes in "extra_name_1". With CLEAR_TOP and SINGLE_TOP, a MainActivity already
     * in the task is brought forward, the activities above it are removed, and it gets the tab
     * through onNewIntent.
     */
    public static void startWithTab(Context fromContext, int tab) {
        Intent intent = new Intent(fromContext, MainActivity.class);
        intent.putExtra("extra_name_1", tab);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fromContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AppUtils.requestStoragePermission(this);

        super.onCreate(savedInstanceState);
        // Every StrictMode check is turned off for this thread, so the request that checkAppUpdate
        // makes from onCreate is not flagged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

            StrictMode.setThreadPolicy(policy);

        }

        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        // Views must be bound before initData, which reads bottomTarBar and viewPager.
        ButterKnife.bind(this);

        initData();
        initViews();

        org.lzh.framework.updatepluginlib.UpdateBuilder.create().check();

        //注册下载完成的监听
        this.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Any exception from the update check, such as a missing or non-numeric field, is caught
        // so the screen still opens.
        try {
            checkAppUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkAppUpdate() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("deviceType", "2");
        params.put("OPT", "423");
        String url = ParamEncoder.encode(this, params);
        Map<String, Object> map = JsonUtils.handleResponse(this, url);
        // A null response ends the check without any message.
        if (map == null) {
            return;
        }
        int code = Integer.parseInt(map.get("code").toString());
        // A code of 1 or more means the server version can be compared with the installed version
        // code. Server 12 against installed 11 offers the update; 11 against 11 does nothing.
        if (code >= 1) {
            int version = Integer.parseInt(map.get("version").toString());
            int versionCode = AppUtils.getVersionCode(this);
            if (version > versionCode) {
                String promotionType = map.get("promotionType").toString();

                // When promotionType is "true", the dialog offers only a confirm button; otherwise
                // it offers a cancel button as well.
                if (promotionType.equals("true")) {
                    new AlertDialog.Builder(this).setTitle("新版本更新").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The receiver calls dismissProgress once the download it is
                                    // tracking completes.
                                    showLoading("正在下载，请稍后...", 60000);
                                    UpdateUrlProvider update = new UpdateUrlProvider();
                                    downloadApk(update.getUrl());
                                }
                            }).
                            create().
                            show();
                } else {
                    new AlertDialog.Builder(this).setTitle("有新版本更新，是否更新？").
                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading("正在下载，请稍后...", 60000);
                            UpdateUrlProvider update = new UpdateUrlProvider();
                            downloadApk(update.getUrl());
                        }
                    }).create().
                            show();
                }
            }
        } else {
            // For a code below 1, the server message is shown only if it is not empty.
            String msg = map.get("msg").toString();
            if (!StringUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a startWithTab intent that reaches an existing instance. The tab extra defaults
        // to 0, the first page, and the page changes without a scroll animation.
        if (intent == null || viewPager == null) {
            return;
        }
        int tab = intent.getIntExtra("extra_name_1", 0);
        viewPager.setCurrentItem(tab, false);
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(WealthFragment.newInstance("MainActivity"));
        // The account page exists only when a user is logged in; after a successful login,
        // LoginActivity adds it through AppState.adapter.
        if (UserSession.isLoggedIn()) {
            fragments.add(new MyFragment());
        }

        // The adapter gets the tab bar's count alongside the fragment list. An offscreen limit
        // equal to the fragment count keeps every created page alive.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, bottomTarBar.getCount());
        AppState.adapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initViews() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last tab is the position equal to the child count of the tab bar's first
                // child minus one; with three tabs, that is position 2. Selecting it while logged
                // out opens login with the "my" redirect, and the tab highlight does not move.
                if (position == ((ViewGroup) bottomTarBar.getChildAt(0)).getChildCount() - 1 && !UserSession.isLoggedIn()) {
                    LoginActivity.start(MainActivity.this, "my", null);
                } else {
                    bottomTarBar.setChoose(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If the storage permission request comes back without write access, the main screen
        // closes.
        if (requestCode == UrlBuilder.PERMISSION_REQUEST_CODE && ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            finish();
        }
    }

    private void downloadApk(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download may use Wi-Fi or mobile data but not roaming. The MIME type comes from the
        // URL's file extension, and the file is saved as oblalix.apk in the public Downloads
        // folder.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("赢发金服正在下载....");
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, "oblalix.apk");

        //加入下载管理队列
        downloadId = downloadManager.enqueue(request);
    }

    /***
     * 广播接收器
     * 只有注册了广播才能接收到Action为DownloadManager.ACTION_DOWNLOAD_COMPLETE的广播
     *接收到下载成功的broadcast后，开启安装
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("NewApi")
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Completions of other downloads, or any completion before one was queued, are
                // ignored.
                if (downloadId == -1 || completedId != downloadId) {
                    return;
                }
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // Filtering on successful status means a failed download finds no row and nothing
                // is installed, but the loading indicator is still dismissed below.
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                Cursor cursor = dm.query(query);

                if (cursor.moveToFirst()) {//移动到游标开始的位置
                    String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String path = uri.replace("file://", "");
                    File file = new File(path);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(installIntent);
                }
                dismissProgress();
            }
        }
    }
}
