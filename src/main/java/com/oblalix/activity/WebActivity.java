package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.ui.HeadNavigationBar;

/**
 * Shows a web page: a URL, or an HTML text sent by the server (agreements, contracts, payment
 * forms), with an optional title. Opened for a result, it answers RESULT_OK with an intent once
 * the given page has led on to another one (the form was sent), and RESULT_CANCELED otherwise.
 */
public class WebActivity extends Activity {

    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FOR_RESULT = "forResult";

    private WebView webView;
    private HeadNavigationBar headBar;
    private boolean forResult;
    /** Pages started so far; the given content is the first. */
    private int pagesStarted;

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String content, String title) {
        context.startActivity(newIntent(context, content, title));
    }

    public static void startWithTitle(Context context, String html, String title) {
        start(context, html, title);
    }

    public static void open(Context context, String url) {
        start(context, url, null);
    }

    public static void open(Context context, String html, String title) {
        start(context, html, title);
    }

    public static void startForResult(Activity activity, String html, int requestCode) {
        Intent intent = newIntent(activity, html, null).putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent newIntent(Context context, String content, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        // A context that is not an Activity has no task to start into, so NEW_TASK is required
        // there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Text that starts with a scheme is a page address; anything else is HTML.
     */
    static boolean isUrl(String content) {
        return content.matches("(?is)^\\s*(https?|file|about):.*");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        headBar = (HeadNavigationBar) findViewById(R.id.web_head_bar);
        webView = (WebView) findViewById(R.id.web_view);
        // Decides both how Back behaves and whether a result is sent.
        forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        showTitle(getIntent().getStringExtra(EXTRA_TITLE));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Counts every page start, including the first load and any redirects. A count
                // above 1 means the view has gone past the given content.
                pagesStarted++;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page without its own title reports its address, which is not shown.
                if (getIntent().getStringExtra(EXTRA_TITLE) == null && title != null && !isUrl(title)) {
                    showTitle(title);
                }
            }
        });

        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // Missing content loads an empty HTML page.
        if (content == null) {
            content = "";
        }
        if (isUrl(content)) {
            // Trimmed because the pattern allows leading whitespace before the scheme.
            webView.loadUrl(content.trim());
        } else {
            // The base address lets relative links, images and form actions in the HTML resolve
            // against the server.
            webView.loadDataWithBaseURL(UrlBuilder.build("/"), content, "text/html", "utf-8", null);
        }
    }

    private void showTitle(String title) {
        if (title != null) {
            headBar.setTitle(title);
            headBar.findViewById(R.id.tv_head_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A plain page goes back in its history first; a result page closes at once, the flow being
     * done when the given page led on to another.
     */
    @Override
    public void onBackPressed() {
        // A result page never steps back through its history.
        if (!forResult && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (forResult && pagesStarted > 1) {
            // The last shown address is returned under "url".
            setResult(RESULT_OK, new Intent().putExtra("url", webView.getUrl()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
