/*
 * Hub screen that sends the user to one of three investment lists: project investments, welfare
 * investments or transfers. Its static start opens it only for a logged-in session and otherwise
 * hands over to the login screen with this screen's name.
 */
package com.oblalix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblalix.R;
import com.oblalix.util.session.UserSession;

public class InvestRecordActivity extends BaseActivity {

    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, InvestRecordActivity.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context, "InvestRecordActivity", null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record);
        // initViews is called directly here and sets only the back arrow's listener; the three row
        // listeners below are wired in onCreate itself.
        initViews();
        findViewById(R.id.rl_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyProjectInvestActivity.start(InvestRecordActivity.this);
            }
        });
        findViewById(R.id.rl_welfare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WelfareMyInvestActivity.start(InvestRecordActivity.this);
            }
        });
        findViewById(R.id.rl_ll_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferActivity.start(InvestRecordActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The back arrow finishes this screen, returning to whatever screen started it.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
