/*
 * Runs a home screen with a picture banner, a featured bid's rate and title, a vertically
 * auto-scrolling list of bid notices, and tiles that open web pages or other screens. onCreateView
 * inflates and binds the views, and onActivityCreated installs the banner and "more" listeners.
 * Each onResume loads the home info through Retrofit in the background, then the notices and three
 * page URLs, whose results are used as soon as their calls return. The home info callback fills
 * banners and expBid, which the banner listener and onClick read later. Notices auto-scroll by
 * posting scrollRunnable on handler; onStart re-arms posting, and onStop and onDestroyView remove
 * it.
 */
package com.oblalix.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hr.nipuream.luckpan.view.VerticalViewPager;
import com.stx.xhb.xbanner.XBanner;
import com.oblalix.R;
import com.oblalix.activity.AfficheActivity;
import com.oblalix.activity.InviteActivity;
import com.oblalix.activity.LoginActivity;
import com.oblalix.activity.ProjectDetailActivity;
import com.oblalix.activity.SignActivity3;
import com.oblalix.activity.WebActivity;
import com.oblalix.adapter.NoticePagerAdapter;
import com.oblalix.api.HomeApi;
import com.oblalix.application.AppInitializer;
import com.oblalix.config.UrlBuilder;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.UserSession;
import com.oblalix.model.HomeInfo;
import com.oblalix.model.affiche.Affiche;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound fields are package-private because the generated binder in this package assigns them
 * directly.
 */
public class HomeFragment extends BaseFragment {
    @Bind(R.id.banner)
    XBanner banner;
    @Bind(R.id.tv_affiche)
    TextView tvAffiche;
    @Bind(R.id.tv_new_rate)
    TextView tvNewRate;
    @Bind(R.id.tv_add_rate)
    TextView tvAddRate;
    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_invest_month)
    TextView tvInvestMonth;
    @Bind(R.id.tv_minbidamount)
    TextView tvMinbidamount;
    @Bind(R.id.tv_periodtypeidName)
    TextView tvPeriodtypeidName;
    @Bind(R.id.tv_welfare_fund)
    TextView tvWelfareFund;
    @Bind(R.id.tv_project_title)
    TextView tvProjectTitle;
    @Bind(R.id.home_fragment_new_lead)
    ImageView newLeadImageView;
    @Bind(R.id.home_fragment_company_bg)
    ImageView companyBgImageView;
    @Bind(R.id.home_fragment_safe_pro)
    ImageView safeProImageView;
    @Bind(R.id.hone_fg_verviewpager)
    VerticalViewPager verticalViewPager;
    @Bind(R.id.fragment_home_more_tvId)
    LinearLayout moreLinearLayout;

    /**
     * Filled by loadContent and opened by onClick. Each one stays null until its load succeeds,
     * and onClick passes whatever is stored, null included.
     */
    private String newLeadUrl, companyBgUrl, safeProUrl;
    /**
     * Set by bindHomeInfo. The banner adapter and click listener check it for null because they
     * can run before the first response arrives.
     */
    private List<HomeInfo.BannersBean> banners;
    private List<HomeInfo.InvestsBean> invests;
    /**
     * The featured bid, read by the panic click. It is null until the first home info response is
     * bound.
     */
    private HomeInfo.ExpBidBean expBid;
    private HomeInfo homeInfo;
    private NoticePagerAdapter noticeAdapter;
    /**
     * Guards against posting scrollRunnable twice: setNotices clears it after posting, and onStart()
     * sets it again before reloading notices.
     */
    private boolean scrollEnabled = true;

    @Override
    public void onResume() {
        super.onResume();
        loadAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        scrollEnabled = true;
        loadBidNotices();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the view is not attached here; it is only returned to the fragment.
        View result = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding happens before the return, so the fields are set by the time onActivityCreated
        // uses them.
        ButterKnife.bind(this, result);
        return result;
    }

    /**
     * Handler() uses the looper of the thread that constructs the fragment, and scrollRunnable
     * runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * Milliseconds between auto-scroll steps.
     */
    private long scrollInterval = 6000;

    /**
     * Counts up from 0 with each scroll step; setNotices does not reset it.
     */
    Integer pageIndex = 0;

    /**
     * Repeats itself every scrollInterval while getContext() is non-null, so it must be removed in
     * onStop() and onDestroyView() or it keeps the fragment and pager alive.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the fragment is detached, getContext() is null and the loop ends because
            // nothing is posted again.
            if (getContext() != null) {
                // Pre-increment, so the first step moves from page 0 to page 1.
                verticalViewPager.setCurrentItem(++pageIndex);
                scrollEnabled = true;
                if (scrollEnabled)
                    handler.postDelayed(this, scrollInterval);
            }
        }
    };

    /**
     * Builds one inflated item view per record and reads each record as a Map with a "title". A
     * record without a title throws when toString is called on null.
     */
    private void setNotices(List<?> data) {
        final List<View> views = new ArrayList<>();
        noticeAdapter = new NoticePagerAdapter(views);
        for (int i = 0; i < data.size(); i++) {
            final Map item = (Map) data.get(i);
            // Inflated with the pager as parent only for layout parameters, and not attached.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.limit_view_item, verticalViewPager, false);
            TextView tv = (TextView) v.findViewById(R.id.notice_content);
            tv.setText(item.get("title").toString());
            views.add(v);
            v.setTag(i);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A notice with a url opens its page.
                    if (item.get("url") != null) {
                        WebActivity.start(getActivity(), UrlBuilder.build(item.get("url").toString()));
                    }
                }
            });
        }
        verticalViewPager.setAdapter(noticeAdapter);

        // Auto-scroll starts only with two or more notices, so a single notice or an empty list
        // stays still. Clearing the flag right after posting keeps a repeated setNotices from
        // posting the runnable again until onStart re-arms it.
        if (data.size() > 1 && scrollEnabled) {
            handler.postDelayed(scrollRunnable, scrollInterval);
            scrollEnabled = false;
        }
    }

    @Override
    public void initViews() {

    }

    private Affiche affiche;

    @Override
    public void setupListeners() {
        moreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list for the info_bid column, the same column that loadBidNotices
                // requests.
                AfficheActivity.startWithColumn(getActivity(), "info_bid");
            }
        });
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The adapter can be called before bindHomeInfo has set banners.
                if (banners != null) {
                    ((SimpleDraweeView) view).setImageURI(UrlBuilder.build(banners.get(position).getImage_url()));
                }
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int i) {
                // Ignores a click whose position falls outside the current banners list.
                if (banners != null && banners.size() > i) {
                    String url = banners.get(i).getUrl();

                    // The saved user id is appended as userId, using '&' when the URL already has a
                    // query so the existing parameters are kept. For example "a?x=1" becomes
                    // "a?x=1&userId=<id>".
                    if (StringUtils.isValid(url)) {
                        AppInitializer appInitializer = AppInitializer.getInstance();
                        String userId = appInitializer.getUserId();
                        if (!StringUtils.isEmpty(userId)) {
                            if (url.contains("?")) {
                                url += "&userId=" + userId;
                            } else {
                                url += "?userId=" + userId;
                            }
                        }
                        // Logs the final URL, with any userId added, before opening it.
                        Log.i("xie", "onItemClick: " + url);
                        WebActivity.start(getActivity(), url);
                    }
                }
            }
        });
    }


    /**
     * Only loadHomeInfo is asynchronous through enqueue; the other four loads use their returned
     * results right away.
     */
    private void loadAll() {
        loadHomeInfo();
        loadBidNotices();
        loadContent("411");
        loadContent("425");
        loadContent("424");
    }

    /**
     * Encodes OPT with ParamEncoder, parses the reply with JsonUtils and, on success, stores the
     * URL under the key that matches OPT: 411 reads aboutUs into companyBgUrl, 425 reads html into
     * newLeadUrl, and 424 reads security into safeProUrl. Any other OPT, a failed reply or an
     * empty value leaves the fields as they were.
     */
    private void loadContent(String OPT) {
        Map<String, String> params = new HashMap<>();
        params.put("OPT", OPT);
        String desString = ParamEncoder.encode(getActivity(), params);
        Map content = JsonUtils.parseResponse(getActivity(), desString);
        if (JsonUtils.isSuccess(content)) {
            switch (OPT) {
                case "411":
                    if (content.containsKey("aboutUs")) {
                        String url = content.get("aboutUs").toString();
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.toLowerCase().startsWith("http://")) {
                                url = UrlBuilder.build(url);
                            }
                            companyBgUrl = url;
                        }
                    }
                    break;
                case "425":
                    if (content.containsKey("html")) {
                        String url = content.get("html").toString();
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.toLowerCase().startsWith("http://")) {
                                url = UrlBuilder.build(url);
                            }
                            newLeadUrl = url;
                        }
                    }
                    break;
                case "424":
                    if (content.containsKey("security")) {
                        String url = content.get("security").toString();
                        if (!TextUtils.isEmpty(url)) {
                            if (!url.toLowerCase().startsWith("http://")) {
                                url = UrlBuilder.build(url);
                            }
                            safeProUrl = url;
                        }
                    }
                    break;
            }
        }
    }

    private void loadHomeInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("OPT", "511");
        HomeApi homeApi = RetrofitClient.getRetrofit().create(HomeApi.class);
        // The string OPT is parsed back to an int, 511, for RequestParams.build.
        Call<HomeInfo> call = homeApi.postYFHome(RequestParams.build(Integer.valueOf(param.get("OPT")).intValue()));
        // Retrofit on Android runs this callback on the main thread after the request finishes, so
        // views can be updated inside it.
        call.enqueue(new Callback<HomeInfo>() {
            @Override
            public void onResponse(Call<HomeInfo> call, Response<HomeInfo> response) {
                // Retrofit gives a null body for a response without success, and then nothing is
                // bound.
                homeInfo = response.body();
                try {
                    if (homeInfo != null) {
                        bindHomeInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("HomeFragmentaaaaaaaaaa", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HomeInfo> call, Throwable t) {
                // A failure is only logged, and the fields keep their earlier values.
                Log.d("HomeFragmentaaaaaaaaaa", t.getMessage());
            }
        });
    }

    private void bindHomeInfo() {
        //绑定banner数据
        if (homeInfo != null) {
            try {
                // banners is assigned first. An exception later on, for example a null banners
                // list in the loop or a null expBid, stops the remaining steps but keeps the
                // fields already set.
                banners = homeInfo.getBanners();
                invests = homeInfo.getInvests();
                expBid = homeInfo.getExpBid();
                homeInfo.getSysNowTime();

                List<String> imagePaths = new ArrayList<>();
                for (HomeInfo.BannersBean bannersBean : banners) {
                    imagePaths.add(UrlBuilder.build(bannersBean.getImage_url()));
                }

                banner.setData(R.layout.layout_fresco_image, imagePaths, null);

                // apr goes through BigDecimal to a double and is shown through
                // NumberFormatter.format with "%" appended.
                double apr = NumberFormatter.toBigDecimal(expBid.getApr()).doubleValue();
                tvNewRate.setText(NumberFormatter.format(apr) + "%");
                tvProjectTitle.setText(expBid.getTitle());

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("HomeFragmentsssssssss", e.getMessage());
            }
        }
    }

    /**
     * Requests page 0 of the info_bid column with a page size of 99 and hands the records straight
     * to setNotices, which rebuilds the pager on every call.
     */
    private void loadBidNotices() {
        Map<String, String> params = new HashMap<>();
        params.put("OPT", "412");
        params.put("currPage", String.valueOf(0));
        params.put("pageSize", String.valueOf(99));
        params.put("columnkey", "info_bid");

        String desString = ParamEncoder.encode(getActivity(), params);
        List<?> notices = JsonUtils.parseRecords(getActivity(), desString);
        setNotices(notices);
    }

    private void refreshAffiche() {
        // Leaves the text unchanged while affiche is null.
        if (affiche != null) {
            tvAffiche.setText(affiche.getTitle());
        }
    }

    /**
     * One handler serves all eight ids, and the generated binder registers it on each of them.
     */
    @OnClick({R.id.everyday_sign, R.id.recommend, R.id.new_event, R.id.panic, R.id.invest, R.id.home_fragment_new_lead, R.id.home_fragment_company_bg, R.id.home_fragment_safe_pro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.everyday_sign:
                if (!UserSession.isLoggedIn()) {
                    // A logged-out user goes to login with "SignActivity3" as the target name and
                    // no extra value.
                    LoginActivity.start(getActivity(), "SignActivity3", null);
                } else {
                    SignActivity3.start(getActivity());
                }
                break;
            case R.id.recommend:
                InviteActivity.start(getActivity());
                break;
            case R.id.new_event:
                AfficheActivity.startWithColumn(getActivity(), "info_bulletin");
                break;
            case R.id.panic:
                // Logged-out users with a featured bid loaded go to login carrying its sign and stop
                // here.
                if (!UserSession.isLoggedIn()) {
                    if (expBid != null) {
                        LoginActivity.start(getActivity(), "ProjectDetailActivity", expBid.getAppSign());
                        break;
                    }
                }
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.start(getActivity());
                }
                // Without a featured bid only the login above opens, and a logged-in user stays.
                if (expBid != null) {
                    ProjectDetailActivity.start(getActivity(), expBid.getAppSign());
                }
                break;
            case R.id.home_fragment_new_lead:
                // Passes the stored URL, which is null until loadContent has stored one, along
                // with a fixed page title.
                WebActivity.start(getActivity(), newLeadUrl, "新手指引");
                break;
            case R.id.home_fragment_company_bg:
                WebActivity.start(getActivity(), companyBgUrl, "公司背景");
                break;
            case R.id.home_fragment_safe_pro:
                WebActivity.start(getActivity(), safeProUrl, "安全保障");
                break;
        }
    }

    /**
     * Stops the auto-scroll loop; onStart() restarts it through loadBidNotices.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The runnable checks only getContext(), which can still be non-null here. Without this
        // removal, a pending run would reach verticalViewPager after unbind has set it to null.
        handler.removeCallbacks(scrollRunnable);
    }
}
