/*
 * Shows a paged list of repayment rows for one investment or one borrowing, picked by the type
 * extra. onCreate reads the id and type, sets the title and posts a first load half a second
 * later. Each load sends start and limit to one of two operations and appends the returned rows to
 * a LinearLayout. Scrolling to the bottom of the ObservableScrollView shows a spinner or the
 * no-more notice and reposts the same delayed load. The offset, noMoreData and loading fields are
 * shared between the scroll callback and the load task, both on the main thread's Handler.
 */
package com.oblalix.activity;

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
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.frame.ScrollViewListener;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.ui.HeadNavigationBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投资明细
 */
public class InvestmentDetailsActivity extends BaseActivity implements ScrollViewListener {

    /**
     * Sent as "start"; grows by pageSize after every load.
     */
    private int offset = 0;
    /**
     * Set once a page comes back shorter than pageSize or empty; it is never cleared, so later
     * loads only hide the spinner.
     */
    private boolean noMoreData = false;
    /**
     * True while loadRecords builds and parses a request; onScroll skips reposting while it is
     * set.
     */
    private boolean loading = false;
    /**
     * Sent as investId when type is "0" and as bidId otherwise.
     */
    private String investId;
    private int pageSize = 10;
    private String type = "0"; //0为投资详情，否则为借款详情
    private HeadNavigationBar navigationBar;

    /**
     * Opens with the default type "0", the investment variant.
     */
    public static void launch(Context context, String investId) {
        Intent intent = new Intent(context, InvestmentDetailsActivity.class);
        intent.putExtra("investId", investId);
        context.startActivity(intent);
    }

    public static void launchWithType(Context context, String investId,
                                      String type) {
        Intent intent = new Intent(context, InvestmentDetailsActivity.class);
        intent.putExtra("investId", investId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_detail);
        // The bar must be found before initTitle, which sets its title.
        navigationBar = (HeadNavigationBar) findViewById(R.id.action_bar_title);
        initTitle();
        initData();
        initViews();
        ObservableScrollView scrollview = (ObservableScrollView) findViewById(R.id.sv);
        scrollview.setScrollViewListener(this);
        // The first page is not loaded inline; it goes through the same delayed task that the
        // scroll callback uses.
        handler.postDelayed(loadTask, loadDelay);
    }

    /**
     * Milliseconds between a post and the load it triggers.
     */
    private long loadDelay = 500;
    Handler handler = new Handler();
    Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadRecords();
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        super.initTitle();
        Intent intent = getIntent();
        if (intent.hasExtra("investId")) {
            investId = intent.getStringExtra("investId");
        }

        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        // Any type other than "0", including a null extra value, gives the borrowing title.
        if ("0".equals(type)) {
            navigationBar.setTitle("投资详情");
        } else {
            navigationBar.setTitle("借款详情");
        }
    }

    @Override
    public void initViews() {

    }

    private void loadRecords() {
        try {
            if (noMoreData) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else if (loading) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                loading = true;
                Map<String, Object> p = new HashMap<>();
                p.put("start", String.valueOf(offset));
                p.put("limit", String.valueOf(pageSize));
                // Type "0" sends OPT 232 with investId and reads rows from "billList"; any other
                // type sends OPT 234 with bidId and reads "records".
                if (type.equals("0")) {
                    p.put("OPT", "232");
                    p.put("investId", investId);
                } else {
                    p.put("bidId", investId);
                    p.put("OPT", "234");
                }
                Log.d("InvestmentDetailsActivi", "p:" + new Gson().toJson(p));
                Log.d("InvestmentDetailsActivi", "s:" + ParamEncoder.encode(this, p));
                List<Map<String, Object>> result = new ArrayList<>();
                if (type.equals("0")) {
                    result = JsonUtils.parseListField(this, "billList",
                            ParamEncoder.encode(this, p));
                } else {
                    result = JsonUtils.parseListField(this, "records",
                            ParamEncoder.encode(this, p));
                }

                // Example with pageSize 10: the first call sends start 0; ten rows leave
                // noMoreData false and move offset to 10, while seven rows set noMoreData. offset
                // grows by pageSize even when the page is empty.
                if (result.isEmpty()) {
                    noMoreData = true;
                } else {
                    if (result.size() < pageSize) {
                        noMoreData = true;
                    }
                    showRecords(result);
                }
                offset += pageSize;
                loading = false;
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.i("nbb", String.valueOf(e.getMessage()));
            // A failed load ends as a finished one does, so the next scroll tries again.
            loading = false;
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one row per record and appends it below earlier pages, so loaded pages accumulate
     * in order. A record with a billInvestNo key uses the receive fields (receiveInterest,
     * receiveCorpus, receiveTime); any other record uses billNo and the repayment fields.
     */
    private void showRecords(List<Map<String, Object>> result) {
        LinearLayout linearlayout = (LinearLayout) findViewById(R.id.list);
        LayoutInflater inflater = getLayoutInflater();
        Log.d("InvestmentDetailsActivi", new Gson().toJson(result));
        for (Map<String, Object> r : result) {
            try {
                LinearLayout innerLayout = (LinearLayout) inflater
                        .inflate(R.layout.activity_investment_detail_record, null);
                long date;
                if (r.containsKey("billInvestNo")) {
                    ((TextView) innerLayout
                            .findViewById(R.id.repayment_detail_orderid))
                            .setText(r.get("billInvestNo").toString());
                    ((TextView) innerLayout
                            .findViewById(R.id.repayment_detail_interest))
                            .setText(NumberFormatter.format(NumberFormatter.toBigDecimal(r
                                    .get("receiveInterest")), 2));
                    ((TextView) innerLayout
                            .findViewById(R.id.repayment_detail_principal))
                            .setText(NumberFormatter.format(NumberFormatter.toBigDecimal(r
                                    .get("receiveCorpus")), 2));
                    // The time must already be a Long of epoch milliseconds; any other type
                    // throws, and the catch below drops just that row.
                    date = (long) r.get("receiveTime");
                } else {
                    ((TextView) innerLayout
                            .findViewById(R.id.repayment_detail_orderid))
                            .setText(r.get("billNo").toString());
                    ((TextView) innerLayout
                            .findViewById(R.id.repayment_detail_interest))
                            .setText(NumberFormatter.format(NumberFormatter.toBigDecimal(r
                                    .get("repaymentInterest")), 2));
                    ((TextView) innerLayout
                            .findViewById(R.id.repayment_detail_principal))
                            .setText(NumberFormatter.format(NumberFormatter.toBigDecimal(r
                                    .get("repaymentCorpus")), 2));
                    date = (long) r.get("repaymentTime");
                }
                Date dueDate = new Date(date);
                ((TextView) innerLayout
                        .findViewById(R.id.repayment_detail_duedate))
                        .setText(StringUtils.formatDate(dueDate, "yyyy-MM-dd"));
                ((LinearLayout) innerLayout
                        .findViewById(R.id.ll_repayment_detail_statusid))
                        .setVisibility(View.GONE);
                // The status block of every row is hidden before the row is added.
                linearlayout.addView(innerLayout);
            } catch (Exception e) {
                // A failing record is skipped without stopping the rest of the page.
                e.printStackTrace();
                Log.d("InvestmentDetailsActivi", "Exception:" + e.getMessage());
            }

        }
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int scrollx,
                         int scrolly, int oldx, int oldy) {

        // Nothing happens until isAtBottom reports true, so ordinary scrolling costs only that
        // check.
        if (scrollView.isAtBottom()) {
            if (noMoreData) {
                findViewById(R.id.nomore).setVisibility(View.VISIBLE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nomore).setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }
            // Several scroll events before the delayed task runs post one load between them.
            handler.removeCallbacks(loadTask);
            // While a load is running, no new one is queued; the next bottom scroll after it ends
            // posts again.
            if (!loading) {
                handler.postDelayed(loadTask, loadDelay);
            }
        }
    }

}
