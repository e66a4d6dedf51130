/*
 * Lists points records page by page inside a scroll view, loading more when the user scrolls to
 * the bottom. onCreate hides the no-more and progress indicators, registers itself as scroll
 * listener and schedules the first load through handler and loadRunnable. Each load requests
 * pageSize records starting at offset, inflates one row per record into the list container, and
 * advances offset. The loading and noMoreData flags, shared by onScroll and loadNextPage, keep
 * loads from overlapping and stop requests after a short or empty page. location opens an activity
 * named by a clicked view's tag.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.frame.ScrollViewListener;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends Activity implements ScrollViewListener {

    /**
     * Start index of the next page; grows by pageSize after each load that ends without an
     * exception, even an empty one.
     */
    private int offset = 0;

    private boolean noMoreData = false;
    private boolean loading = false;

    /**
     * A page with fewer records than this marks the end of the data.
     */
    private int pageSize = 15;

    /**
     * Delay before a load runs, used both at startup and after each bottom scroll.
     */
    private long loadDelayMillis = 100;

    /**
     * Created during construction on the main thread, so loadRunnable and the network parsing in
     * loadNextPage run on that thread.
     */
    Handler handler = new Handler();

    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadNextPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        AppUtils.setBottomTab(this, 2);
        ObservableScrollView sv = (ObservableScrollView) this.findViewById(R.id.sv);
        sv.setScrollViewListener(this);

        this.findViewById(R.id.nomore).setVisibility(View.GONE);
        this.findViewById(R.id.progressBar).setVisibility(View.GONE);
        handler.postDelayed(loadRunnable, loadDelayMillis);
    }

    /**
     * The tag is appended to the package name as is, so it must carry its own leading dot; a view
     * without a tag throws here.
     */
    public void location(View view) {
        // the view's tag holds the target activity's class name relative to the package
        Intent intent = new Intent();
        intent.setClassName(this.getApplicationContext(),
                this.getPackageName() + view.getTag().toString());
        startActivity(intent);
    }



    private void loadNextPage() {
        try {
            // Both early exits hide the progress bar that onScroll showed, since no request
            // follows.
            if (noMoreData) {
                this.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
            }

            if (loading) {
                this.findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
            }

            loading = true;

            Map<String, String> parameter = new HashMap<String, String>();
            parameter.put("start", String.valueOf(offset));
            parameter.put("limit", String.valueOf(pageSize));
            String url = ParamEncoder.encode(this, UrlBuilder.build("v2/accept/integral/findAll"), parameter);

            List<Map<String, Object>> records = JsonUtils.parseRecords(this, url);
            if (records.isEmpty()) {
                noMoreData = true;
            } else {
                // With pageSize 15, a page of 9 records is shown and ends paging; a full page of
                // 15 leaves paging open, so the next load may come back empty.
                if (records.size() < pageSize) {
                    noMoreData = true;
                }
                showRecords(records);
            }

            // After the load at offset 0, the next request starts at 15.
            offset += pageSize;
            loading = false;

            this.findViewById(R.id.progressBar).setVisibility(View.GONE);

        } catch (Exception e) {
            Log.i("nbb", String.valueOf(e.getMessage()));
            // A failed load ends as a finished one does, so the next scroll tries again.
            loading = false;
            this.findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }

    private void showRecords(List<Map<String, Object>> records) {

        LinearLayout container = (LinearLayout) this.findViewById(R.id.list);
        LayoutInflater inflater = this.getLayoutInflater();
        for (Map<String, Object> r : records) {
            // Inflated with no parent and added to the container below; the layout's root must be
            // a LinearLayout for that cast.
            View row = inflater.inflate(R.layout.activity_integral_record, null);
            ((TextView) row.findViewById(R.id.integral_tv_caption)).setText(StringUtils.toStr(r.get("caption")));
            ((TextView) row.findViewById(R.id.integral_tv_integral)).setText("+" + StringUtils.toStr(r.get("integral")));

            // A createdate that is null or not a Long throws here, and the load ends in
            // loadNextPage's catch.
            Long t = (Long) r.get("createdate");
            Date d = new Date(t);

            ((TextView) row.findViewById(R.id.integral_tv_createdate)).setText(StringUtils.formatDate(d, "yyyy-MM-dd HH:mm:ss"));
            container.addView((LinearLayout) row);
        }
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

        // Indicators update on every bottom scroll event, before the loading check, so the no-more
        // message appears once noMoreData is set.
        if (scrollView.isAtBottom()) {

            if (noMoreData) {
                this.findViewById(R.id.nomore).setVisibility(View.VISIBLE);
                this.findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                this.findViewById(R.id.nomore).setVisibility(View.GONE);
                this.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }

            if (loading) {
                return;
            }

            // Scroll events at the bottom before the delayed load runs post one load between them.
            handler.removeCallbacks(loadRunnable);
            handler.postDelayed(loadRunnable, loadDelayMillis);
        }
    }

}
