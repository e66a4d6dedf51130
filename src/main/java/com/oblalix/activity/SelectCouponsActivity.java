/*
 * Lists coupons of one kind chosen by the caller and returns the one the user taps. The caller
 * passes "type" (1 for red packets, 2 for cash) and the matching list as a JSON string. onCreate
 * turns that string into beans with Gson, attaches the adapter and adds a click listener. The
 * listener sends the chosen bean back as JSON together with the same type under RESULT_OK, then
 * finishes. Any other type, or an empty JSON string, leaves the list without an adapter and sets
 * no result.
 */
package com.oblalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblalix.R;
import com.oblalix.adapter.CashAdapter;
import com.oblalix.adapter.RedPacketAdapter;
import com.oblalix.model.project.ProjectDetailInfo;
import com.oblalix.util.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Package:       com.oblalix.activity
 * ClassName:     SelectCouponsActivity
 * Description:   选择优惠券
 */
public class SelectCouponsActivity extends AppCompatActivity {

    /**
     * The click listeners index these lists by adapter position, so each list must be the same
     * object its adapter was built from.
     */
    private List<ProjectDetailInfo.RedPacketListBean> redPacketList;
    private List<ProjectDetailInfo.CashListBean> cashList;
    private RedPacketAdapter redPacketAdapter;
    private CashAdapter cashAdapter;
    /**
     * 0 when the extra is absent, and then neither list is loaded.
     */
    private int type;

    /**
     * Filled by ButterKnife.bind, which must run after setContentView so the view exists.
     */
    @Bind(R.id.recycler_coupons)
    RecyclerView recyclerCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupons);
        ButterKnife.bind(this);

        recyclerCoupons.setLayoutManager(new LinearLayoutManager(this));

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            if (type == 1) {
                String redPacketJson = intent.getStringExtra("redPacketList");
                // The anonymous TypeToken subclass keeps the generic element type so Gson builds
                // RedPacketListBean objects, not plain maps.
                Type listType = new TypeToken<List<ProjectDetailInfo.RedPacketListBean>>() {
                }.getType();
                // When the JSON is empty, redPacketAdapter stays null and the listener block below
                // is skipped.
                if (!StringUtils.isEmpty(redPacketJson)) {
                    redPacketList = new Gson().fromJson(redPacketJson, listType);
                    redPacketAdapter = new RedPacketAdapter(this, redPacketList);
                    recyclerCoupons.setAdapter(redPacketAdapter);
                }
            } else if (type == 2) {
                String cashJson = intent.getStringExtra("cashList");
                Type listType = new TypeToken<List<ProjectDetailInfo.CashListBean>>() {
                }.getType();
                if (!StringUtils.isEmpty(cashJson)) {
                    cashList = new Gson().fromJson(cashJson, listType);
                    cashAdapter = new CashAdapter(this, cashList);
                    recyclerCoupons.setAdapter(cashAdapter);
                }
            }
        }

        // Only the adapter created above is non-null, so exactly one listener is attached, or
        // none.
        if (redPacketAdapter != null) {
            redPacketAdapter.setOnItemClickListener(new RedPacketAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    // The result carries type 1 and the tapped red packet as JSON under
                    // "redPacket".
                    intent.putExtra("redPacket", new Gson().toJson(redPacketList.get(position)));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        if (cashAdapter != null) {
            cashAdapter.setListener(new CashAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    // The result carries type 2 and the tapped cash item as JSON under "cash".
                    intent.putExtra("cash", new Gson().toJson(cashList.get(position)));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

}
