/*
 * Shows a user's fund transaction records as rows appended to a scrolling container, one page at a
 * time. onCreate builds the views and the filter popup, registers for scroll events and posts a
 * delayed first load; reaching the bottom of the scroll view reposts the same delayed task, which
 * fetches the next page. The noMore and loading flags and pageIndex are shared by the loader, the
 * scroll handler and the filter click, and they decide whether a load runs and which page it asks
 * for. Choosing a filter entry clears the rows and reloads from page 1.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblalix.R;
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.frame.ScrollViewListener;
import com.oblalix.fragment.my.FundGridAdapter;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.SlideAnimations;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ViewUtil;
import com.oblalix.util.session.UserSession;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundSerialsActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, ScrollViewListener {

    /**
     * Rows are appended here in the order received; it is cleared when page 1 is shown again and
     * on a filter click.
     */
    private LinearLayout recordContainer;
    /**
     * Page number sent as currPage; starts at 1 and grows by one only after a page is shown
     * without an exception.
     */
    private int pageIndex = 1;
    /**
     * Set by an empty or short page; it blocks every later load until a filter click clears it.
     */
    private boolean noMore = false;
    /**
     * Set only while loadRecords runs its fetch, and cleared both on success and in the exception
     * branch.
     */
    private boolean loading = false;
    private int pageSize = 12;
    private TextView moreButton;
    private PopupWindow filterPopup;
    private FundGridAdapter filterAdapter;
    private View grayView;
    private RelativeLayout headLayout;
    private int headHeight;
    /**
     * Vertical offset for the popup's enter animation, computed from the header height.
     */
    private int popupOffset;
    /**
     * Delay in milliseconds before a posted load task runs.
     */
    private long refreshDelay = 500L;
    /**
     * Holds the pending load task so that scroll events can cancel and repost it.
     */
    Handler handler = new Handler();
    private TextView titleView;

    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, FundSerialsActivity.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context, "FundSerialsActivity", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_serials);
        // initTabs must run before initView, because initPopup passes tabTitles to the filter
        // adapter.
        initTabs();
        initView();
        ObservableScrollView sv = (ObservableScrollView) findViewById(R.id.sv);
        sv.setScrollViewListener(this);
        // The first page loads after the same delay that scroll-triggered loads use.
        handler.postDelayed(loadTask, refreshDelay);
    }


    @Override
    public void initData() {

    }

    /**
     * Sent as OPT with each page request; the filter click sets it to the same value for every
     * entry.
     */
    private int filterType = 241;

    List<String> tabTitles;

    public void initTabs() {
        // A fixed-size list with one entry, so the filter grid shows a single item.
        tabTitles = Arrays.asList("交易记录");
    }

    @Override
    public void initView() {
        this.findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // load container
        recordContainer = (LinearLayout) this.findViewById(R.id.list);
        grayView = this.findViewById(R.id.v_gray);
        headLayout = (RelativeLayout) this.findViewById(R.id.rl_activity_head);
        titleView = (TextView) this.findViewById(R.id.tv_head_title);
        titleView.setText("交易记录");
        moreButton = (TextView) this.findViewById(R.id.tv_more);
        // initPopup reads headLayout and tabTitles, so it must run after both have been set.
        initPopup();
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch depends on the button text: when it equals 筛选 the popup opens and the
                // text becomes 取消, and any other text closes the popup through resetFilter.
                if ("筛选".equals(moreButton.getText())) {
                    if (!filterPopup.isShowing()) {
                        moreButton.setText("取消");
                        // The enter animation is started on the content view before the popup is
                        // shown.
                        filterPopup.getContentView().startAnimation(SlideAnimations.createEnterAnimation(FundSerialsActivity.this, popupOffset));
                        // The gray overlay shown here is hidden again by the popup's dismiss
                        // listener.
                        grayView.setVisibility(View.VISIBLE);
                        filterPopup.showAsDropDown(headLayout);
                    }
                } else {
                    resetFilter();
                }
            }
        });
        moreButton.setVisibility(View.GONE);
    }

    /**
     * Restores the button text at once but dismisses the popup 500 ms later; the dismissal then
     * hides the gray overlay through the dismiss listener.
     */
    protected void resetFilter() {
        moreButton.setText("筛选");
        filterPopup.getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                filterPopup.dismiss();

            }
        }, 500);
    }

    protected void initPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.fund_grid, null);
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        GridView pup_gv = (GridView) popupView.findViewById(R.id.gv_pop);
        filterAdapter = new FundGridAdapter(this, tabTitles);
        pup_gv.setAdapter(filterAdapter);
        filterPopup.setTouchable(true);
        // Measured here because headLayout is found in initView just before initPopup is called.
        headHeight = ViewUtil.measureHeight(headLayout);
        // With a header height of 120 the offset is -170.
        popupOffset = -headHeight - 50;
        pup_gv.setOnItemClickListener(this);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Records are fetched synchronously on the calling thread; an exception is logged and the load
     * ends as a finished one does, so the next scroll tries again.
     */
    private void loadRecords() {
        try {
            // Even when nothing is fetched, the spinner that onScroll may have shown is hidden
            // before returning.
            if (noMore) {
                findViewById(R.id.progressBar)
                        .setVisibility(View.GONE);
                return;
            }
            if (loading) {
                findViewById(R.id.progressBar)
                        .setVisibility(View.GONE);
                return;
            }

            loading = true;
            Map<String, String> params = new HashMap<String, String>();
            params.put("currPage", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("OPT", String.valueOf(this.filterType));
            // The encoded parameters go to JsonUtils.parseRecords, and showRecords later treats
            // each element of the returned list as a map.
            String param = ParamEncoder.encode(this, params);
            List records = JsonUtils.parseRecords(this, param);
            if (records.isEmpty()) {
                noMore = true;
                records = new ArrayList();
            }

            // With pageSize 12, a page of 5 rows sets noMore, and an empty page meets this test as
            // well.
            if (records.size() < pageSize) {
                noMore = true;
            }

            // Shown before pageIndex is incremented, so showRecords still sees the number of the
            // page it is showing.
            showRecords(records);

            // Skipped when an exception is thrown, so the same page is requested on the next try.
            pageIndex++;
            loading = false;
            findViewById(R.id.progressBar)
                    .setVisibility(View.GONE);
        } catch (Exception ex) {
            Log.i("nbb", String.valueOf(ex.getMessage()));
            loading = false;
            findViewById(R.id.progressBar)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // Scroll events at the bottom before the delayed load runs post one load between them.
        if (scrollView.isAtBottom()) {
            // When noMore is set the end marker replaces the spinner, but a task is still posted;
            // loadRecords then returns at its noMore check.
            if (noMore) {
                findViewById(R.id.nomore).setVisibility(View.VISIBLE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nomore).setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }

            // Any task still waiting is cancelled first, so repeated events at the bottom leave at
            // most one pending load.
            handler.removeCallbacks(loadTask);
            if (!loading) {
                handler.postDelayed(loadTask, refreshDelay);
            }
        }
    }

    /**
     * A single Runnable instance, so that removeCallbacks can find and cancel the task posted
     * earlier.
     */
    Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadRecords();
        }
    };


    /**
     * Each record is read as a map with the keys time, dealType, amount and summary.
     */
    private void showRecords(List records) {

        LayoutInflater inflater = getLayoutInflater();
        RelativeLayout nulldate = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_null_date, null);
        if (records.size() > 0) {
            // pageIndex still holds the page being shown; paging starts at 1
            if (recordContainer.getChildCount() > 0 && pageIndex == 1) {
                recordContainer.removeAllViews();
            }

            for (Object row : records) {
                Map record = (Map) row;
                Log.d("FundSerialsActivity",new Gson().toJson(record));
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.ativity_fund_serials_record, null);
                // The cast needs a Long value; any other type throws, and loadRecords' catch then
                // keeps the rows already added without advancing pageIndex.
                Date time = new Date((long) record.get("time"));
                ((TextView) view.findViewById(R.id.fund_serials_time)).setText(StringUtils.formatDate(time, "HH:mm"));
                ((TextView) view.findViewById(R.id.fund_serials_date)).setText(StringUtils.formatDate(time, "MM-dd"));
                TextView typeNameView = (TextView) view.findViewById(R.id.fund_serials_typename);
                // A record without dealType throws here and is handled the same way as a bad time
                // value.
                String dealType = record.get("dealType").toString();

                String typeName = null;
                String amountText = null;
                BigDecimal decimal = NumberFormatter.toBigDecimal(record.get("amount"));
                // Checked in order: a type containing 收 wins even if it also contains 冻; only 收
                // gets a plus sign, and every other type gets a minus.
                if (dealType.contains("收")) {
                    typeNameView.setBackgroundResource(R.drawable.banner_point_yellow);
                    typeName = "收";
                    amountText = "+";
                } else if (dealType.contains("冻")) {
                    typeNameView.setBackgroundResource(R.drawable.banner_point_blue);
                    typeName = "冻";
                    amountText = "-";
                } else {
                    typeNameView.setBackgroundResource(R.drawable.banner_point_green);
                    typeName = "支";
                    amountText = "-";
                }
                // For example, an amount of 100.50 with a 冻 type is shown as -100.50;
                // BigDecimal.toString can use exponent form such as 1E+3 for negative scales.
                amountText = amountText + decimal.toString();

                ((TextView) view.findViewById(R.id.fund_serials_amount)).setText(amountText);
                ((TextView) view.findViewById(R.id.fund_serials_desc)).setText(record.get("summary").toString());
                typeNameView.setText(typeName);
                recordContainer.addView(view);
            }
        } else {
            // An empty page adds the placeholder only on page 1; an empty later page adds nothing.
            if (pageIndex == 1) {
                recordContainer.addView(nulldate);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes 500 ms after the selection, while the reload below starts at once.
        filterAdapter.selectItem(position);
        resetFilter();
        // Every position gives the same filter value; only the title follows the chosen entry.
        filterType = 241;
        titleView.setText(tabTitles.get(position));
        // Paging state is reset before the load, so loadRecords asks for page 1 with noMore
        // cleared.
        recordContainer.removeAllViews();
        pageIndex = 1;
        noMore = false;
        // Loads directly instead of through the delayed task.
        loadRecords();

        Log.i("FundSerialsActivity", "ITEM  " + filterType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still on screen is dismissed when the activity is destroyed, and the reference
        // is dropped.
        if (filterPopup != null) {
            filterPopup.dismiss();
            filterPopup = null;
        }
    }


}
