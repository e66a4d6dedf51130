/*
 * Shows a paged list of notices for one column and adds rows as the user scrolls to the bottom.
 * onCreate reads an optional columnkey extra (default info_bid), registers the activity as the
 * scroll listener and schedules the first loadPage after 500 ms. loadPage requests the current
 * page with 12 records per page, adds a row for each record and moves to the next page. A short or
 * empty page sets noMoreData, after which loads stop. Tapping a row opens the record's url in
 * WebActivity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.frame.ScrollViewListener;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfficheActivity extends Activity implements ScrollViewListener {

    /**
     * One-based page number; it is advanced after every request that does not throw, even one that
     * returns no records.
     */
    private int page=1;
    private boolean noMoreData=false;
    private boolean loading=false;
    /**
     * Also the end-of-data threshold, because a page with fewer records than this is treated as
     * the last one.
     */
    private int pageSize=12;
    private String columnKey = "info_bid";

    private long delayMillis=500;
    Handler handler = new Handler();
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadPage();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, AfficheActivity.class);
        context.startActivity(intent);
    }

    /**
     * The key is stored under the columnkey extra, which onCreate reads in place of the default.
     */
    public static void startWithColumn(Context context, String key) {
        Intent intent = new Intent(context, AfficheActivity.class);
        intent.putExtra("columnkey",key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiche);

        if(getIntent().hasExtra("columnkey")){
            columnKey = getIntent().getStringExtra("columnkey");
        }

        // Both indicators stay hidden until a scroll reaches the bottom.
        findViewById(R.id.nomore).setVisibility(View.GONE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);

        ((ObservableScrollView)findViewById(R.id.sv)).setScrollViewListener(this);

        handler.postDelayed(loadRunnable,delayMillis);
    }

    private void loadPage(){
        try{
            // Once the end is reached, a load only hides the spinner and sends no request.
            if(this.noMoreData){
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }else{
                if(loading){ findViewById(R.id.progressBar).setVisibility(View.GONE); }
                else{
                    loading=true;

                    Map params = new HashMap();
                    params.put("OPT","412");
                    params.put("currPage",String.valueOf(this.page));
                    params.put("pageSize",String.valueOf(this.pageSize));
                    params.put("columnkey",columnKey);

                    List records = JsonUtils.parseRecords(this,  ParamEncoder.encode(this,params));
                    Log.i("dev", "loadData: " + records.size());
                    if(records.isEmpty()){ this.noMoreData=true; } else{
                        // With 7 records, 7 < 12, so the rows are added and loading stops. With
                        // exactly 12, the flag stays false and the next bottom scroll asks for the
                        // following page, which may come back empty.
                        if(records.size()<this.pageSize){ this.noMoreData=true; }
                        addRecords(records);
                    }

                    this.page++;

                    loading=false;
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            // The page is not advanced here, so the retry asks for the same page.
            Log.i("nbb",String.valueOf(e.getMessage()));
            // A failed load ends as a finished one does, so the next scroll tries again.
            loading=false;
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Scroll events at the bottom before the delayed load runs schedule one load between them.
        if(scrollView.isAtBottom()) {
            if(this.noMoreData) {
                findViewById(R.id.nomore).setVisibility(View.VISIBLE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nomore).setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }
            handler.removeCallbacks(loadRunnable);
            // While a load is running, the pending callback is removed and none is posted, so that
            // scroll triggers nothing.
            if(!loading){
                handler.postDelayed(loadRunnable,delayMillis);
            }
        }
    }

    /**
     * Each record must be a map holding time, a map whose time entry is a Long of epoch
     * milliseconds, plus title and url. The url is stored as the row's tag so location can read
     * it.
     */
    private void addRecords(List records){
        LinearLayout ll = (LinearLayout)findViewById(R.id.list);
        LayoutInflater inflater = getLayoutInflater();
        for (Object object: records) {
            Map map = (Map)object;


            Log.d("AfficheActivity",(new Gson().toJson(map)));

            // The row is inflated without a parent and then added to the list below.
            LinearLayout ll2 = (LinearLayout)inflater.inflate(R.layout.ativity_affiche_record, null);

            Map time = (Map)map.get("time");

            Date date = new Date((Long)time.get("time"));
            ((TextView)ll2.findViewById(R.id.affiche_showdate)).setText(
                    StringUtils.formatDate(date,"yyyy-MM-dd HH:mm:ss"));
            TextView textView = (TextView)ll2.findViewById(R.id.affiche_title);
            textView.setText(map.get("title").toString());
            textView.setTag(map.get("url").toString());
            ll2.setTag(map.get("url").toString());
            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    location(view);
                }
            });
            ll.addView(ll2);
        }
    }

    /**
     * The row's tag holds the record url, which UrlBuilder.build turns into the address that
     * WebActivity opens.
     */
    public void location(View view){
        Log.d("AfficheActivity", UrlBuilder.build(view.getTag().toString()));
        WebActivity.start(this, UrlBuilder.build(view.getTag().toString()));
    }
}
