/*
 * Shows the user's messages as a list that loads one page per request and grows as the scroll view
 * reaches its bottom. onCreate posts refreshRunnable after loadDelay, and onScroll reposts it at
 * the bottom. Each run calls loadMessages, which requests page currPage of pageSize records, hands
 * the records to showMessages and then advances currPage. showMessages inflates one row per record
 * into the list layout, and tapping a row opens MsgDetailActivity with that row's text. The fields
 * noMoreData and loading, shared by these methods, stop further requests after a short or empty
 * page and during a running load.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblalix.R;
import com.oblalix.adapter.SingleChoiceGridAdapter;
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.frame.ScrollViewListener;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgActivity extends Activity implements ScrollViewListener {

    // 请求参数
    private String[] filterOptions = new String[]{"全部", "系统消息", "用户消息"};
    /**
     * Also the end test: a page with fewer than 10 records is taken as the last.
     */
    private int pageSize = 10;// 每页记录条数
    /**
     * Zero-based page sent with each request; advanced after every completed load, even an empty
     * one.
     */
    private int currPage = 0;// 当前页数
    /**
     * Once set, later loads request nothing; nothing shown resets it.
     */
    private boolean noMoreData = false;
    private boolean loading = false;
    private boolean autoLoad = true;
    /**
     * Milliseconds between a trigger and the load it posts.
     */
    private long loadDelay = 500;
    private PopupWindow popupWindow;
    private View grayView;
    private GridView gridView;
    private SingleChoiceGridAdapter adapter;

    private ProgressBar progressBar;

    /**
     * Opens the list only when UserSession reports a login. Otherwise LoginActivity.start gets the
     * string "MsgActivity" and a null third argument instead.
     */
    public static void launch(Context context) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, MsgActivity.class);
            context.startActivity(intent);
        } else {
            // 跳转到登录界面
            LoginActivity.start(context, "MsgActivity", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);

        // 设置scrollView滚动监听
        ObservableScrollView sv = (ObservableScrollView) findViewById(R.id.sv);
        TextView headShaixuan = (TextView) findViewById(R.id.msg_head_shaixuan);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        grayView = findViewById(R.id.msg_head_gray);
        // 隐藏筛选按钮
        headShaixuan.setVisibility(View.GONE);
        sv.setScrollViewListener(this);
        // The first page is posted rather than loaded inline, so it runs after onCreate returns
        // and after the scroll listener is in place.
        handler.postDelayed(refreshRunnable, loadDelay);
    }

    /**
     * Created with the activity on the main thread, so posted loads run on the UI thread, where
     * the views can be changed.
     */
    Handler handler = new Handler();
    Runnable refreshRunnable = new Runnable() {
        public void run() {
            loadMessages();
        }
    };

    /**
     * The loading flag guards against overlapping loads. The request runs synchronously, so the
     * flag is cleared only after the rows are built. If an exception is thrown, it is logged and
     * the load ends as a finished one does, so the next scroll tries again.
     */
    private void loadMessages() {
        try {
            // After the last page, every call only hides the progress bar.
            if (noMoreData) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (loading) {
                    // A call during a load shows the bar and returns without a second request.
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    loading = true;

                    Map<String, String> params = new HashMap<>();
                    params.put("OPT", "252");
                    params.put("currPage", String.valueOf(currPage));
                    params.put("pageSize", String.valueOf(pageSize));

                    String s = ParamEncoder.encode(this, params);
                    Log.d("MsgActivity", "s:" + s);
                    List list = JsonUtils.parseRecords(this, s);
                    // Worked cases with pageSize 10: 10 records keep loading open, 7 are shown and
                    // end it, and 0 end it and, on page 0, show the blank view.
                    if (list.isEmpty()) {
                        noMoreData = true;
                        showMessages(list);
                    } else {
                        if (list.size() < pageSize) {
                            noMoreData = true;
                        }
                        showMessages(list);
                    }

                    Log.d("MsgActivity", "list:" + new Gson().toJson(list));
                    // Incremented only after showMessages, which relies on currPage still being 0
                    // for the first page to clear old rows or add the blank view.
                    currPage++;

                    loading = false;
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.i("nbb", String.valueOf(e.getMessage()));
            loading = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Several bottom-scroll events before the delayed load runs post one load between them.
        if (scrollView.isAtBottom()) {
            // Even with no more data, the runnable is still posted below; loadMessages then just
            // hides the bar while the nomore marker stays shown.
            if (noMoreData) {
                findViewById(R.id.nomore).setVisibility(View.VISIBLE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nomore).setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }

            handler.removeCallbacks(refreshRunnable);
            // While a load is running nothing is reposted, and the removal above has already
            // dropped any pending one.
            if (!(loading)) {
                handler.postDelayed(refreshRunnable, loadDelay);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void showMessages(List list) {
        final LinearLayout listLayout = (LinearLayout) findViewById(R.id.list);
        LayoutInflater inflater = getLayoutInflater();
        // Row index within this batch only.
        int i = -1;
        if (list != null) {
            // 空白数据显示
            RelativeLayout view_null_date = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_null_date, null);
            if (list.size() > 0) {
                // Existing rows are cleared only for page 0; later pages are appended below them.
                if (listLayout.getChildCount() > 0) {
                    if (currPage == 0) {
                        listLayout.removeAllViews();
                    }
                }
                for (Object o : list) {
                    i++;
                    Map map = (Map) o;
                    Log.d("MsgActivity", "map:" + new Gson().toJson(map));

                    LinearLayout view = (LinearLayout) inflater.inflate(R.layout.ativity_msg_record, null);
                    Date date = new Date(((Long) map.get("time")).longValue());
                    ((TextView) view.findViewById(R.id.msg_creationdate)).setText(StringUtils
                            .formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                    ((TextView) view.findViewById(R.id.msg_content)).setText(map.get("content").toString());
                    // A missing or empty title leaves the row's title view as the layout has it.
                    if (map.get("title") != null) {
                        if (!StringUtils.isEmpty(map.get("title").toString())) {
                            ((TextView) view.findViewById(R.id.msg_title)).setText(map.get("title").toString());
                        }
                    }
                    TextView typeNameView = ((TextView) view.findViewById(R.id.msg_typeName));
                    // isRead is read through Boolean.valueOf on its string, so "true" in any case
                    // shows 已读 and any other value shows 未读. A missing key also shows 已读.
                    if (map.containsKey("isRead")) {
                        Boolean isReadMsg = Boolean.valueOf(map.get("isRead").toString());
                        if (isReadMsg) {
                            typeNameView.setText("已读");
                        } else {
                            typeNameView.setText("未读");
                        }
                    } else {
                        typeNameView.setText("已读");
                    }

                    final int id = i;
                    // The tag is the row's index in this batch; the click handler below reads the
                    // row's text views instead.
                    view.setTag(Integer.valueOf(id));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the row's displayed strings, not the record map, to
                            // MsgDetailActivity, so the detail shows the formatted time and the
                            // read label as typeName.
                            LinearLayout rl = (LinearLayout) v;

                            TextView le_creationdate = ((TextView) rl.findViewById(R.id.msg_creationdate));
                            TextView le_content = ((TextView) rl.findViewById(R.id.msg_content));
                            TextView le_title = ((TextView) rl.findViewById(R.id.msg_title));
                            TextView le_typeName = ((TextView) rl.findViewById(R.id.msg_typeName));

                            String creationdate = null;
                            String content = null;
                            String title = null;
                            String typeName = null;

                            if (le_creationdate.getText() != null && le_creationdate.getText().toString() != "")
                                creationdate = le_creationdate.getText().toString();
                            if (le_content.getText() != null && le_content.getText().toString() != "")
                                content = le_content.getText().toString();
                            if (le_title.getText() != null && le_title.getText().toString() != "")
                                title = le_title.getText().toString();
                            if (le_typeName.getText() != null && le_typeName.getText().toString() != "")
                                typeName = le_typeName.getText().toString();

                            Intent intent = new Intent(MsgActivity.this, MsgDetailActivity.class);
                            intent.putExtra("time", creationdate);
                            intent.putExtra("content", content);
                            intent.putExtra("title", title);
                            intent.putExtra("typeName", typeName);
                            startActivity(intent);
                        }
                    });

                    listLayout.addView(view);
                }
            } else if (currPage == 0) {
                listLayout.addView(view_null_date);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
