/*
 * Displays the logged-in user's earnings: total income, interest already earned, interest still
 * receivable and bonus amount. start sends a visitor who is not logged in to LoginActivity
 * instead. On creation the views are bound and a request for the user's asset info is queued. Its
 * success callback stores the result in assetInfo and then fills the four text views with
 * money-formatted values. An error leaves the views as the layout defines them.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.model.user.UserAssetInfo;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.session.UserSession;

public class IncomeActivity extends Activity {

    @Bind(R.id.income_income)
    TextView incomeIncome;
    @Bind(R.id.income_incomedInterest)
    TextView incomeIncomedInterest;
    @Bind(R.id.income_receivableInterest)
    TextView incomeReceivableInterest;
    @Bind(R.id.income_bounsAmount)
    TextView incomeBounsAmount;

    /**
     * Last asset info received; null until the request succeeds, which updateViews checks before
     * writing.
     */
    private UserAssetInfo assetInfo;

    /**
     * Checks the session first, so callers can use this entry point without testing login
     * themselves.
     */
    public static void start(Context context) {
        if (UserSession.isLoggedIn()) {
            context.startActivity(new Intent(context, IncomeActivity.class));
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        // Binding comes before the request so the text view fields are set when the success
        // callback writes to them.
        ButterKnife.bind(this);
        loadAssetInfo();
    }

    private void loadAssetInfo() {
        new ApiRequest.Builder<UserAssetInfo>(this)
          .setCall(RetrofitClient.getRetrofit()
            .create(UserApi.class)
            .getUserAssetInfo(RequestParams.build())
          ).build()
          .enqueue(new ApiCallback<UserAssetInfo>() {
              @Override
              public void onSuccess(UserAssetInfo assetInfo) {
                  // The outer field is named explicitly because the callback parameter shadows it.
                  IncomeActivity.this.assetInfo = assetInfo;
                  updateViews();
              }

              @Override
              public void onError(ErrorBody error) {
              }
          });
    }

    private void updateViews() {
        if (assetInfo != null) {
            incomeIncomedInterest.setText(DecimalUtils.formatMoney(assetInfo.getIncomedInterest()));
            incomeReceivableInterest.setText(DecimalUtils.formatMoney(assetInfo.getReceivableInterest()));
            incomeBounsAmount.setText(DecimalUtils.formatMoney(assetInfo.getBounsAmount()));
            incomeIncome.setText(DecimalUtils.formatMoney(assetInfo.getIncome()));
        }
    }
}
