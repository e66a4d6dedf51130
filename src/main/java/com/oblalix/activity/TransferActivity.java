/*
 * Lists a user's debt-transfer records under three tabs: records that can be offered for transfer
 * (their button opens TransferSetActivity), transfers in progress, and bought transfers. Each page
 * of rows is appended to one LinearLayout inside an ObservableScrollView. A tab click goes through
 * selectTab, which resets the list and paging state and posts refreshTask; reaching the bottom of
 * the scroll view posts the same task through onScroll. loadRecords then picks the endpoint by
 * tabType, fetches pageSize rows from pageOffset and passes them to one of three renderers. The
 * renderers store ids in view tags, which the public View handlers read to cancel a transfer or
 * open other screens.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.frame.ScrollViewListener;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.TokenHelper;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TransferActivity extends Activity implements ScrollViewListener {
    /**
     * Start index sent with each request. It is advanced by pageSize after each page is rendered
     * and reset to 0 by selectTab, so the renderers can treat pageOffset == 0 as the first page.
     */
    private int pageOffset = 0;
    /**
     * Set once a page comes back with fewer than pageSize rows; loadRecords then returns without a
     * request until selectTab clears it.
     */
    private boolean noMoreData = false;
    /**
     * True only while loadRecords runs past its guards. selectTab and onScroll skip posting a load
     * while it is set, and both the normal path and the exception path reset it.
     */
    private boolean loading = false;
    /**
     * Rows asked for per request: with 6, the starts go 0, 6, 12, and a page of 5 rows ends
     * paging.
     */
    private int pageSize = 6;
    /**
     * 0, 1 or 2 for the tab chosen in selectTab; loadRecords uses it to pick both the endpoint
     * path and the renderer.
     */
    private int tabType = 0;
    /**
     * Reference to the activity for the dialog listener in cancledebt, where this would name the
     * listener.
     */
    private Activity activity = this;
    /**
     * Set by cancledebt from the tapped view's tag and read later by the dialog's confirm button,
     * so it holds the id from the most recent tap.
     */
    String debtDealId = "";
    /**
     * Delay in milliseconds before a posted refreshTask runs loadRecords.
     */
    private long refreshDelay = 500;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper, normally the
     * main thread, where loadRecords touches views directly.
     */
    Handler handler = new Handler();
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadRecords();
        }
    };

    /**
     * Opens this screen with no extras; the first tab loads by itself from onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TransferActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // The scroll view reports movement to onScroll, which drives the loading of further pages.
        ObservableScrollView sv = (ObservableScrollView) findViewById(R.id.sv);
        sv.setScrollViewListener(this);
        // Highlights the first tab, sets tabType 0 and schedules the first page load.
        selectTab(this, findViewById(R.id.myinvest_unclear));
        // Inside the anonymous listeners this names the listener, so the activity is captured here
        // for selectTab.
        final TransferActivity self = this;
        findViewById(R.id.myinvest_unclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(self, v);
            }
        });
        findViewById(R.id.myinvest_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(self, v);
            }
        });
        findViewById(R.id.myinvest_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(self, v);
            }
        });
    }

    private void selectTab(Activity activity, View v) {
        findViewById(R.id.nomore).setVisibility(View.GONE);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // v must be one of the three tab TextViews. All three are reset to no background and the
        // dark text colour before the tapped one is filled with that colour and given white text.
        TextView tv = (TextView) v;
        TextView tabView = (TextView) activity.findViewById(R.id.myinvest_unclear);
        tabView.setBackgroundResource(0);
        tabView.setTextColor(getResources().getColor(R.color.StylePrimaryDark));
        tabView = (TextView) activity.findViewById(R.id.myinvest_clear);
        tabView.setBackgroundResource(0);
        tabView.setTextColor(getResources().getColor(R.color.StylePrimaryDark));
        tabView = (TextView) activity.findViewById(R.id.myinvest_all);
        tabView.setBackgroundResource(0);
        tabView.setTextColor(getResources().getColor(R.color.StylePrimaryDark));
        tv.setBackgroundColor(getResources().getColor(R.color.StylePrimaryDark));
        tv.setTextColor(getResources().getColor(R.color.white));
        // Switching tabs drops all rows and paging state, so the new tab starts again from row 0.
        LinearLayout list = (LinearLayout) findViewById(R.id.list);
        list.removeAllViews();
        noMoreData = false;
        // An id outside the three tabs leaves tabType as it was.
        switch (tv.getId()) {
            case R.id.myinvest_unclear:
                tabType = 0;
                break;
            case R.id.myinvest_clear:
                tabType = 1;
                break;
            case R.id.myinvest_all:
                tabType = 2;
                break;
        }
        pageOffset = 0;
        // The load is posted rather than run, so it starts after refreshDelay; while a load is in
        // progress no new one is queued.
        if (!loading) {
            handler.postDelayed(refreshTask, refreshDelay);
        }
    }

    /**
     * Fetches and renders one page for the current tab. After the last page, or while another load
     * runs, it only hides the progress bar and returns.
     */
    private void loadRecords() {
        List data;
        try {
            if (noMoreData) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
            }
            if (loading) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                return;
            }
            loading = true;
            // start and limit carry the paging window, for example start 12 and limit 6 for the
            // third page.
            Map<String, String> params = new HashMap<String, String>();
            params.put("start", String.valueOf(pageOffset));
            params.put("limit", String.valueOf(pageSize));
            //请求数据
            String path = "v2/accept/debt/mayTransgerList";
            // The default path serves tab 0; tabs 1 and 2 replace it here.
            if (tabType == 1) {
                path = "v2/accept/debt/transgerinfList";
            }
            if (tabType == 2) {
                path = "v2/accept/debt/buyTransgerinfList";
            }
            Log.e("TransferActivity", ParamEncoder.encode(this, UrlBuilder.build(path), params));
            // The encoded request for the path and params is parsed by JsonUtils.parseRecords into
            // a list whose entries every renderer casts to Map.
            data = JsonUtils.parseRecords(this, ParamEncoder.encode(this, UrlBuilder.build(path), params));
            // An empty page ends paging and is replaced by a fresh empty list, so a renderer still
            // runs and can show the empty placeholder.
            if (data.isEmpty()) {
                noMoreData = true;
                data = new ArrayList();
            }
            // A short page is taken as the last one: with pageSize 6, a page of 4 rows is rendered
            // and then no further request is made.
            if (data.size() < pageSize) {
                noMoreData = true;
            }
            if (tabType == 0) {
                renderMay(data);
            }
            if (tabType == 1) {
                renderTransfering(data);
            }
            if (tabType == 2) {
                renderBuy(data);
            }
            // pageOffset moves forward only here, after the renderer has seen the old value, so
            // the renderer's pageOffset == 0 test holds only for the first page.
            pageOffset += pageSize;
            loading = false;
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        } catch (Exception e) {
            loading = false;
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            Log.i("nbb", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 正在转让
     */
    private void renderTransfering(List data) {
        // Adds one inflated row per record to the shared list. The placeholder view is inflated on
        // every call but added only when the first page is empty.
        LinearLayout list = (LinearLayout) findViewById(R.id.list);
        LayoutInflater inflater = getLayoutInflater();
        //无数据时显示界面
        RelativeLayout nullDate = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_null_date, null);
        if (data.size() > 0) {
            // On the first page, any views still in the list are cleared so that the tab's first
            // rows start the list.
            if (list.getChildCount() > 0 && pageOffset == 0) {
                list.removeAllViews();
            }
            for (Object obj : data) {
                Map<String, Object> item = (Map) obj;
                LinearLayout table = (LinearLayout) inflater.inflate(R.layout.activity_transfer_transfering_record, null);
                TextView projectTitle = (TextView) table.findViewById(R.id.transfer_record_title);
                projectTitle.setText(StringUtils.toStr(item.get("title")));
                TextView transfer_record_funding = (TextView) table.findViewById(R.id.transfer_record_funding);
                transfer_record_funding.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("funding")), 2));
                TextView transfer_record_share = (TextView) table.findViewById(R.id.transfer_record_share);
                transfer_record_share.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("share")), 2));
                TextView transfer_record_priceforsale = (TextView) table.findViewById(R.id.transfer_record_priceforsale);
                transfer_record_priceforsale.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("priceforsale")), 2));
                // Rows without auditdate leave the countdown field as the layout defines it.
                if (item.get("auditdate") != null) {
                    long auditdate = (Long) item.get("auditdate");
                    // The countdown runs to 172800000 ms (48 hours) after auditdate and shows
                    // zeros once that time has passed.
                    if (System.currentTimeMillis() > auditdate + 172800000) {
                        TextView transfer_record_closeDate = (TextView) table.findViewById(R.id.transfer_record_closeDate);
                        transfer_record_closeDate.setText("0小时0分0秒");
                    } else {
                        // The remaining time is split into whole hours, minutes and seconds: with
                        // 3,723,000 ms left, leaveSecond is 3723, giving 1 hour, 2 minutes and 3
                        // seconds, shown as 1小时2分3秒.
                        long leaveSecond = (auditdate + 172800000 - System.currentTimeMillis()) / 1000;
                        long hour = leaveSecond / (60 * 60);
                        long minute = (leaveSecond -  hour * 60 * 60) / 60;
                        long second = leaveSecond - hour * 60 * 60 - minute * 60;
                        TextView transfer_record_closeDate = (TextView) table.findViewById(R.id.transfer_record_closeDate);
                        transfer_record_closeDate.setText(StringUtils.toStr(hour) + "小时" + StringUtils.toStr(minute) + "分" + StringUtils.toStr(second) + "秒");
                    }
                }

                // The status is unboxed from an Integer. Only status 1 keeps the button active;
                // any other value disables it.
                int auditstatusid = (int) item.get("auditstatusid");
                Button sub = (Button) table.findViewById(R.id.transfer_record_btn);
                // The tag holds debtdealid as text; cancledebt reads a tapped view's tag as the
                // debt deal id to cancel.
                sub.setTag(String.valueOf(item.get("debtdealid")));
                if (auditstatusid == 1) {
                    sub.setText("撤回");
                } else {                 //转让中
                    sub.setText("转让中");
                    sub.setBackgroundResource(R.drawable.button_disabled);
                    sub.setEnabled(false);
                }
                list.addView(table);
            }
        } else if (pageOffset == 0) {
            list.addView(nullDate);
        }
    }


    /**
     * 购买记录
     */
    private void renderBuy(List data) {
        // Each record nests its title under project and its bid id under projectBid, while the
        // amounts come from the record itself.
        LinearLayout list = (LinearLayout) findViewById(R.id.list);
        LayoutInflater inflater = getLayoutInflater();
        //无数据时显示界面
        RelativeLayout nullDate = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_null_date, null);
        if (data.size() > 0) {
            if (list.getChildCount() > 0 && pageOffset == 0) {
                list.removeAllViews();
            }
            for (Object obj : data) {
                Map<String, Object> item = (Map) obj;
                Map<String, Object> project = (Map<String, Object>) item.get("project");
                Map<String, Object> projectBid = (Map<String, Object>) item.get("projectBid");
                LinearLayout table = (LinearLayout) inflater.inflate(R.layout.activity_transfer_buy_record, null);
                TextView projectTitle = (TextView) table.findViewById(R.id.transfer_record_title);
                projectTitle.setText(StringUtils.toStr(project.get("title")));
                TextView transfer_record_receivableamount = (TextView) table.findViewById(R.id.transfer_record_receivableamount);
                transfer_record_receivableamount.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("receivableAmount")), 2));
                TextView transfer_record_receivableinterest = (TextView) table.findViewById(R.id.transfer_record_receivableinterest);
                transfer_record_receivableinterest.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("receivableinterest")), 2));
                TextView transfer_record_realprice = (TextView) table.findViewById(R.id.transfer_record_realprice);
                transfer_record_realprice.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("realprice")), 2));
                // dueDate is read as epoch milliseconds and shown as yyyy-MM-dd.
                Date dueDate = new Date((long) item.get("dueDate"));
                TextView transfer_record_duedate = (TextView) table.findViewById(R.id.transfer_record_dueDate);
                transfer_record_duedate.setText(StringUtils.formatDate(dueDate, "yyyy-MM-dd"));
                // The buyer's yield is (receivableAmount − realprice) × 36500 / realprice / days /
                // 0.995, rounded half-up to 4 places at each division. For example,
                // receivableAmount 1050, realprice 1000 and days 100 give 1825.0000, then 18.2500,
                // then 18.3417.
                BigDecimal buyerYield = (NumberFormatter.toBigDecimal(item.get("receivableAmount"))
                        .subtract(NumberFormatter.toBigDecimal(item.get("realprice"))))
                        .multiply(new BigDecimal(36500))
                        .divide(NumberFormatter.toBigDecimal(item.get("realprice")), 4, RoundingMode.HALF_UP)
                        .divide(NumberFormatter.toBigDecimal(item.get("days")), 4, RoundingMode.HALF_UP)
                        .divide(NumberFormatter.toBigDecimal(new BigDecimal(0.995)), 4, RoundingMode.HALF_UP);
                TextView transfer_record_srrsy = (TextView) table.findViewById(R.id.transfer_record_srrsy);
                transfer_record_srrsy.setText(NumberFormatter.format(buyerYield, 2));
                Button sub = (Button) table.findViewById(R.id.transfer_record_btn);
                // The button tag holds projectbidid, the extra that repaymentDetail passes on. The
                // agreement view's tag holds debtdealbidid, which location puts into the agreement
                // URL.
                sub.setTag(StringUtils.toStr(projectBid.get("projectbidid")));
                table.findViewById(R.id.transfer_record_agreement).setTag(StringUtils.toStr(item.get("debtdealbidid")));
                list.addView(table);
            }
        } else if (pageOffset == 0) {
            list.addView(nullDate);
        }
    }

    private void renderMay(List data) {
        // Rows here show the amount, the rate, the remaining count and the due date; remainCount
        // goes through formatPlain instead of the 2-place format.
        LinearLayout list = (LinearLayout) findViewById(R.id.list);
        LayoutInflater inflater = getLayoutInflater();
        //无数据时显示界面
        RelativeLayout nullDate = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_null_date, null);
        if (data.size() > 0) {
            if (list.getChildCount() > 0 && pageOffset == 0) {
                list.removeAllViews();
            }
            for (Object obj : data) {
                Map<String, Object> item = (Map) obj;
                LinearLayout table = (LinearLayout) inflater.inflate(R.layout.activity_transfer_may_record, null);
                TextView projectTitle = (TextView) table.findViewById(R.id.transfer_record_title);
                projectTitle.setText(StringUtils.toStr(item.get("title")));
                TextView transfer_record_receivableamount = (TextView) table.findViewById(R.id.transfer_record_receivableamount);
                transfer_record_receivableamount.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("receivableAmount")), 2));
                TextView transfer_record_rate = (TextView) table.findViewById(R.id.transfer_record_rate);
                transfer_record_rate.setText(NumberFormatter.format(NumberFormatter.toBigDecimal(item.get("rate")), 2));
                TextView transfer_record_remaincount = (TextView) table.findViewById(R.id.transfer_record_remainCount);
                transfer_record_remaincount.setText(NumberFormatter.formatPlain(NumberFormatter.toBigDecimal(item.get("remainCount"))));
                Date dueDate = new Date((long) item.get("dueDate"));
                TextView transfer_record_duedate = (TextView) table.findViewById(R.id.transfer_record_dueDate);
                transfer_record_duedate.setText(StringUtils.formatDate(dueDate, "yyyy-MM-dd"));
                Button sub = (Button) table.findViewById(R.id.transfer_record_btn);
                // The tag holds projectId, the extra that transferSet hands to
                // TransferSetActivity.
                sub.setTag(String.valueOf(item.get("projectId")));
                list.addView(table);
            }
        } else if (pageOffset == 0) {
            list.addView(nullDate);
        }
    }


    /**
     * 撤回
     */
    public void cancledebt(View view) {
        // The id is copied into a field before the dialog opens, because the confirm listener runs
        // later and reads it from there.
        debtDealId = StringUtils.toStr(view.getTag());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确定撤回?");
        builder.setIcon(R.drawable.logo);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Map<String, String> params = new Hashtable<>();
                params.put("debtDealId", debtDealId);
                // The request runs inside the click callback. The parsed response decides between
                // the success path and showing the server's data text as a message.
                Map<String, Object> response = JsonUtils.parseJson(ParamEncoder.encode(activity, UrlBuilder.build("v2/accept/debt/canceltransger"), params), Map.class);
                if (JsonUtils.isSuccess(response)) {
                    AppUtils.showToast(activity.getApplicationContext(), "撤回成功");
                    // After a successful cancel, the screen switches to the in-progress transfers
                    // tab (tabType 1) and reloads it from the first page.
                    selectTab(activity, activity.findViewById(R.id.myinvest_clear));
                } else if (response != null) { // no answer: isSuccess has shown the network error
                    AppUtils.showToast(activity.getApplicationContext(), StringUtils.toStr(response.get("data")));
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Only the bottom position matters. There it shows the end label or the progress bar,
     * depending on noMoreData, and posts another load; loadRecords itself returns early once
     * paging has ended.
     */
    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView.isAtBottom()) {
            if (noMoreData) {
                findViewById(R.id.nomore).setVisibility(View.VISIBLE);
                findViewById(R.id.progressBar).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nomore).setVisibility(View.GONE);
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }
            if (!loading) {
                handler.postDelayed(refreshTask, refreshDelay);
            }
        }
    }

    /**
     * Handlers of the form public void name(View) can be named in a layout's android:onClick. This
     * one opens RepaymentDetailActivity with the tapped view's tag as projectbidid.
     */
    public void repaymentDetail(View view) {
        Intent i = new Intent(this, RepaymentDetailActivity.class);
        i.putExtra("projectbidid", view.getTag().toString());
        startActivity(i);
    }

    /**
     * Opens the agreement page in WebActivity. The tag goes into the DebtdealId query before
     * UrlBuilder.build, and the access token is appended after it with &.
     */
    public void location(View view) {
        WebActivity.start(this, UrlBuilder.build("agreement/debtdeal?DebtdealId=" + view.getTag().toString()) +
                "&accesstoken=" + TokenHelper.getAccessToken(getApplicationContext()));
    }

    /**
     * Passes the tapped view's tag as projectId to TransferSetActivity, which loads the transfer
     * detail for it.
     */
    public void transferSet(View view) {
        Intent i = new Intent(this, TransferSetActivity.class);
        i.putExtra("projectId", view.getTag().toString());
        startActivity(i);
    }
}
