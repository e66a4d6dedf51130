/*
 * Lists point records page by page inside a scroll view. Each record is inflated as a row into a
 * vertical container. The first page loads once the activity is created. Each later page loads
 * when onScroll sees the view at its bottom, and two flags stop a fetch that is already running or
 * that follows the last page. loadRecords fetches and parses a page in the same call, then renders
 * it. Then it moves the offset forward, clears the loading flag and hides the progress bar.
 */
package com.oblalix.fragment.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.frame.ObservableScrollView;
import com.oblalix.frame.ScrollViewListener;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignRecordFragment extends BaseFragment implements ScrollViewListener {

    @Bind(R.id.list)
    LinearLayout list;
    @Bind(R.id.nomore)
    TextView nomore;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.sv)
    ObservableScrollView sv;
    /**
     * Sent as currPage. It starts at 0 and grows by pageSize after each completed fetch, so the
     * values are 0, 15, 30, and so on.
     */
    private int offset = 0;
    /**
     * Set once a page comes back empty or short. After that, loadRecords does nothing except hide
     * the progress bar.
     */
    private boolean noMoreData = false;
    /**
     * Guards against starting a second fetch before the current one has finished or failed.
     */
    private boolean loading = false;
    private int pageSize = 15;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initData();
        loadRecords();
    }

    @Override
    public void initView() {
        nomore.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Makes this fragment receive the scroll events that trigger the next page.
        sv.setScrollViewListener(this);
    }

    /**
     * Works in a single pass on the calling thread. For example, the first call sends currPage
     * "0": 15 rows leave noMoreData false and set offset to 15, while 7 rows render and then set
     * noMoreData.
     */
    private void loadRecords() {
        try {

            if (noMoreData == true) {
                progressBar.setVisibility(View.GONE);
            } else if (loading == true) {
                progressBar.setVisibility(View.GONE);
            } else {
                loading = true;
                Map<String, String> fields = new HashMap<>();
                fields.put("OPT", "615");
                fields.put("currPage", String.valueOf(offset));
                fields.put("pageSize", String.valueOf(pageSize));
                List records = JsonUtils.parseRecords(getActivity(), ParamEncoder.encode(getActivity(), fields));
                // An empty page renders nothing but still marks the end of the data and moves the
                // offset forward.
                if (records.isEmpty()) {
                    noMoreData = true;
                } else {
                    if (records.size() < pageSize) {
                        noMoreData = true;
                    }

                    renderRecords(records);


                }

                // This step is skipped if parsing or rendering throws. The offset then stays put,
                // and the same page is requested again.
                offset = offset + pageSize;
                loading = false;
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A page that fails releases the lock and hides the progress bar, so a later scroll
            // tries again.
            loading = false;
            progressBar.setVisibility(View.GONE);
            Log.i("nbb", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Adds one row per record map: the summary, the score with a sign, and a formatted time.
     */
    private void renderRecords(List records) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                Map record = (Map) records.get(i);
                LinearLayout item = (LinearLayout) inflater.inflate(R.layout.activity_integral_record, null);
                String summary = StringUtils.toStr(record.get("summary"));
                ((TextView) item.findViewById(R.id.integral_tv_caption)).setText(summary);
                // A record without deal_type throws here. The catch in loadRecords then ends the
                // page, and rows already added stay on screen.
                String dealType = record.get("deal_type").toString();
                // INCOME gives a "+" before the score. Any other type gives a "-".
                if (dealType.equals("INCOME")) {

                    String score = "+" + StringUtils.toStr(record.get("score"));
                    ((TextView) item.findViewById(R.id.integral_tv_integral)).setText(score);
                } else {

                    String score = "-" + StringUtils.toStr(record.get("score"));
                    ((TextView) item.findViewById(R.id.integral_tv_integral)).setText(score);
                }
                // The time is a nested map whose "time" entry holds epoch milliseconds. The cast
                // needs that value to be a Long.
                Map time = (Map) record.get("time");
                long millis = (long) time.get("time");

                java.util.Date dt = new java.util.Date(millis);

                String createdDate = StringUtils.formatDate(dt, "yyyy-MM-dd HH:mm:ss");

                ((TextView) item.findViewById(R.id.integral_tv_createdate)).setText(createdDate);


                list.addView(item);
            }
        }
    }


    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only the bottom of the scroll view matters. There, either the "no more" text or the
        // progress bar is shown, depending on noMoreData.
        if (scrollView.isAtBottom()) {
            if (noMoreData == true) {
                nomore.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                nomore.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
            // The load is started even after the last page, and loadRecords then just hides the
            // progress bar again.
            if (loading == false) {
                loadRecords();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
