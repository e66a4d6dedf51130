/*
 * Shows a paged list of repayment rows for one project and appends each page to the screen as
 * inflated row views. onCreate reads the Intent extras, registers this activity as the scroll
 * listener and posts the first load 500 ms later through the shared Handler. Each scroll that
 * reaches the bottom posts the same load again. The fields offset, noMore and loading are shared
 * by loadPage and onScroll. loading stops a second request while one is running, and noMore stops
 * all requests once an empty or short page arrives.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentDetailActivity extends BaseActivity implements ScrollViewListener {

    /**
     * Row index sent as "start" on the next request. It grows by pageSize after every completed
     * request, even one that returned no rows, so the requests go 0, 10, 20 and so on.
     */
    private int offset = 0;
    /**
     * Set once a page is empty or shorter than pageSize and never cleared. After that, loadPage
     * only hides the progress bar and onScroll shows the "no more" view.
     */
    private boolean noMore = false;
    /**
     * True from the moment loadPage starts a request until it finishes or fails. onScroll checks
     * it before posting another load.
     */
    private boolean loading = false;
    private int pageSize = 10;

    /**
     * These "0" defaults are what the server receives when the Intent lacks the matching extra.
     */
    private String projectId = "0";
    /**
     * Only filled from an extra spelled "projectbidid", which neither start overload puts, so
     * those callers always send "0".
     */
    private String projectBidId = "0";
    private String projectType = "0";

    /**
     * projectType stays "0" here, so every row shows its principal.
     */
    public static void start( Context context, String id ) {
        Intent intent = new Intent( context, RepaymentDetailActivity.class );
        intent.putExtra( "projectId", id );
        context.startActivity( intent );
    }

    /**
     * Any projectType other than "0" hides the principal block in each row.
     */
    public static void start( Context context, String id, String projectType ) {
        Intent intent = new Intent( context, RepaymentDetailActivity.class );
        intent.putExtra( "projectId", id );
        intent.putExtra( "projectType", projectType );
        context.startActivity( intent );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_repayment_detail );

        loadIntentArgs();
        initViews();
        initListeners();

        ObservableScrollView sv = (ObservableScrollView) findViewById( R.id.sv );
        sv.setScrollViewListener( this );

        StringUtils.log( projectId );
        // Runs the same Runnable that onScroll posts, so the first page and later pages share one
        // code path.
        handler.postDelayed( loadRunnable, refreshDelay );
    }


    @Override
    public void loadIntentArgs() {
        super.loadIntentArgs();
        Intent intent = getIntent();
        if( intent.hasExtra( "projectId" ) ) {
            projectId = intent.getStringExtra( "projectId" );
        }
        if( intent.hasExtra( "projectbidid" ) ) {
            projectBidId = intent.getStringExtra( "projectbidid" );
        }
        if( intent.hasExtra( "projectType" ) ) {
            projectType = intent.getStringExtra( "projectType" );
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * Built while the activity is constructed, so posted Runnables run on that thread's looper,
     * and loadPage may touch views directly.
     */
    Handler handler = new Handler();
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadPage();
        }
    };

    private long refreshDelay = 500;

    /**
     * Builds the query from the current offset, fetches and parses the rows, appends them, then
     * advances offset and clears loading. Both guards below also hide the spinner that onScroll
     * may have just shown.
     */
    private void loadPage() {
        try {

            if( noMore ) {
                findViewById( R.id.progressBar ).setVisibility( View.GONE );
                return;
            }
            if( loading ) {
                findViewById( R.id.progressBar ).setVisibility( View.GONE );
                return;
            }

            // Set before any work, so a scroll event during this request does not post another
            // load.
            loading = true;

            Map<String, String> para = new HashMap<String, String>();
            para.put( "start", String.valueOf( offset ) );
            para.put( "limit", String.valueOf( pageSize ) );
            para.put( "projectbidid", projectBidId );
            para.put( "projectId", projectId );
            para.put( "projectType", projectType );
            String url = UrlBuilder.build( "v2/accept/project/repaymentdetail" );
            url = ParamEncoder.encode( this, url, para );

            // An empty list ends paging without drawing anything.
            List<Map<String, Object>> records = JsonUtils.parseRecords( this, url );
            if( records.isEmpty() ) {
                noMore = true;
            } else {
                // With pageSize 10, a page of 7 rows is still drawn, but noMore is set, so the
                // next bottom scroll shows "no more" instead of loading.
                if( records.size() < pageSize ) {
                    noMore = true;
                }
                showRecords( records );
            }
            // Advanced even on an empty page. This is harmless because noMore is already set by
            // then.
            offset += pageSize;
            loading = false;
            findViewById( R.id.progressBar ).setVisibility( View.GONE );
        } catch( Exception e ) {
            // offset is not advanced here, so a later bottom scroll asks for the same page again.
            // Rows that showRecords added before the failure stay on screen.
            loading = false;
            findViewById( R.id.progressBar ).setVisibility( View.GONE );
            Log.i( "nbb", String.valueOf( e.getMessage() ) );
        }
    }

    @Override
    public void onScroll( ObservableScrollView scrollView, int x, int y, int oldx, int oldy ) {
        // Only a bottom scroll matters. noMore decides whether the "no more" view or the spinner
        // is shown.
        if( scrollView.isAtBottom() ) {
            if( noMore ) {
                findViewById( R.id.nomore ).setVisibility( View.VISIBLE );
                findViewById( R.id.progressBar ).setVisibility( View.GONE );
            } else {
                findViewById( R.id.nomore ).setVisibility( View.GONE );
                findViewById( R.id.progressBar ).setVisibility( View.VISIBLE );
            }
            if( !loading ) {
                handler.postDelayed( loadRunnable, refreshDelay );
            }
        }
    }


    /**
     * Appends to the existing list and never clears it, so pages accumulate in order. A missing
     * key or a value of the wrong type throws, and loadPage catches it.
     */
    private void showRecords( List<Map<String, Object>> records ) {
        LinearLayout list = (LinearLayout) findViewById( R.id.list );

        LayoutInflater inflater = getLayoutInflater();
        for( Map<String, Object> record : records ) {


            // Inflated without a parent. The row's layout params are not resolved until addView.
            LinearLayout view = (LinearLayout) inflater.inflate( R.layout.activity_repayment_detail_record, null );

            TextView orderId = (TextView) view.findViewById( R.id.repayment_detail_orderid );
            orderId.setText( record.get( "orderid" ).toString() );

            TextView loanPeriod = (TextView) view.findViewById( R.id.repayment_detail_loanperiod );
            loanPeriod.setText( record.get( "loanperiod" ).toString() );

            TextView interest = (TextView) view.findViewById( R.id.repayment_detail_interest );
            // Interest is formatted to two decimals. Principal uses the one-argument format
            // overload.
            interest.setText( NumberFormatter.format( NumberFormatter.toBigDecimal( record.get( "interest" ) ), 2 ) );

            TextView principal = (TextView) view.findViewById( R.id.repayment_detail_principal );
            principal.setText( NumberFormatter.format( NumberFormatter.toBigDecimal( record.get( "principal" ) ) ) );

            // 仅 projectType 为 "0" 时显示本金
            int principalVisibility = projectType.equals( "0" ) ? View.VISIBLE : View.GONE;
            view.findViewById( R.id.ll_principal ).setVisibility( principalVisibility );

            // The cast needs an Integer value. Status 1 gets the paid label, and any other value
            // gets the unpaid label in pink.
            int statusId = (int) record.get( "statusid" );
            String statusName = "未还";
            if( statusId == 1 ) {
                statusName = "已还";
            } else {
                TextView tv_statusid = (TextView) view.findViewById( R.id.repayment_detail_statusid );
                tv_statusid.setTextColor( Color.parseColor( "#ff4081" ) );
            }
            TextView statusid = (TextView) view.findViewById( R.id.repayment_detail_statusid );
            statusid.setText( statusName );

            // duedate must be a Long millisecond timestamp. For example, a timestamp for a day in
            // March is shown as yyyy-MM-dd.
            Date date = new Date( (Long) record.get( "duedate" ) );
            TextView duedate = (TextView) view.findViewById( R.id.repayment_detail_duedate );
            duedate.setText( StringUtils.formatDate( date, "yyyy-MM-dd" ) );

            list.addView( view );
        }
    }
}
