/*
 * Plain JUnit with no Robolectric. Parses one fixed JSON with Gson into ProjectDetailInfo the way
 * the detail screen reads it. The first test shows that date objects give their time field through
 * getTime(), and that the amount strings feed Integer.valueOf. The second test sends the coupon
 * list through toJson and fromJson twice and checks the fields come back intact.
 */
package com.oblalix.model.project;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The detail screen reads dates sent as objects through x.getTime().getTime(), passes the amounts
 * to Integer.valueOf, and hands the coupons to the coupon screen and back as Gson JSON.
 */
public class ProjectDetailInfoTest {

    /**
     * amount is a JSON string while hasInvestedAmount is a number, and the expire-time object
     * carries a date field besides time; only time is read back.
     */
    private static final String JSON = "{\"bidInfo\":{\"period\":3,\"amount\":\"10000\","
            + "\"hasInvestedAmount\":2500,\"invest_expire_time\":{\"date\":12,\"time\":1500000000000}},"
            + "\"cashList\":[{\"amount\":20.5,\"use_rule\":1000,\"bid_period\":3,"
            + "\"time\":{\"time\":1490000000000},\"end_time\":{\"time\":1510000000000},\"app_sign\":\"c1\"}]}";

    @Test
    public void readsDateObjectsAndNumericStrings() {
        ProjectDetailInfo info = new Gson().fromJson(JSON, ProjectDetailInfo.class);
        ProjectDetailInfo.BidInfoBean bid = info.getBidInfo();
        assertEquals(1500000000000L, bid.getInvest_expire_time().getTime());
        // 10000 − 2500 = 7500 is the amount still open for investment.
        assertEquals(7500, Integer.valueOf(bid.getAmount()) - Integer.valueOf(bid.getHasInvestedAmount()));
        // The bid's period of 3 matches the coupon's bid_period of 3.
        assertEquals(bid.getPeriod(), info.getCashList().get(0).getBid_period());
    }

    @Test
    public void couponsSurviveTheTripToTheCouponScreen() {
        Gson gson = new Gson();
        List<ProjectDetailInfo.CashListBean> sent = gson.fromJson(JSON, ProjectDetailInfo.class).getCashList();
        // The anonymous TypeToken subclass keeps the List's element type, so Gson builds
        // CashListBean objects rather than maps.
        List<ProjectDetailInfo.CashListBean> got = gson.fromJson(gson.toJson(sent),
                new TypeToken<List<ProjectDetailInfo.CashListBean>>() {
                }.getType());
        // A second hop, as a single bean, follows the list hop; end_time, use_rule and app_sign
        // must survive both.
        ProjectDetailInfo.CashListBean back = gson.fromJson(gson.toJson(got.get(0)), ProjectDetailInfo.CashListBean.class);
        assertEquals(1510000000000L, back.getEnd_time().getTime());
        assertEquals(1000, back.getUse_rule(), 0);
        assertEquals("c1", back.getApp_sign());
    }
}
