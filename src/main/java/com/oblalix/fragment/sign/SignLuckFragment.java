/*
 * Runs a prize wheel. Once the activity is created, the fragment loads the gift list, which fills
 * the wheel's slot labels and types in gift order. A tap on go asks the server for a draw, finds
 * the won gift's index in that list, disables go and spins the wheel to that slot. When the
 * animation ends, go is enabled again and a toast names the prize recorded by the draw. The rule
 * view opens a web page with the draw rules.
 */
package com.oblalix.fragment.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hr.nipuream.luckpan.view.LuckPanLayout;
import com.hr.nipuream.luckpan.view.RotatePan;
import com.oblalix.R;
import com.oblalix.activity.WebActivity;
import com.oblalix.api.ActivityApi;
import com.oblalix.api.UserApi;
import com.oblalix.api.body.ErrorBody;
import com.oblalix.config.UrlBuilder;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.BaseEntity;
import com.oblalix.model.activity.Gift;
import com.oblalix.model.user.Sign;
import com.oblalix.net.ApiCallback;
import com.oblalix.net.ApiRequest;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.state.ApiUrls;
import com.oblalix.ui.AutoExchangeListView;
import com.oblalix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignLuckFragment extends BaseFragment {

    @Bind(R.id.rule)
    TextView rule;
    @Bind(R.id.rotatePan)
    RotatePan rotatePan;
    @Bind(R.id.go)
    ImageView go;
    @Bind(R.id.luckpan_layout)
    LuckPanLayout luckpanLayout;
    /**
     * Null until loadGifts succeeds, and go does nothing before that. The order matches the wheel
     * slots, so a gift's list index is its slot index.
     */
    List<Gift> gifts;
    @Bind(R.id.listview)
    AutoExchangeListView listview;
    /**
     * Set by drawLuck just before the spin and read by the animation-end listener for its toast.
     */
    private String prizeName;
    private String prizeType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_luck, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData installs the animation-end listener before any request can start a spin.
        initView();
        initData();
        loadSignInfo();
        loadGifts();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Runs after each spin. It ends the disabled state set in drawLuck and announces the prize
        // that drawLuck stored.
        luckpanLayout.setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
            @Override
            public void onAnimationEnd(int prizeIndex) {
                if (getView() == null) return;
                go.setEnabled(true);
                ToastUtils.show("恭喜获得：" + prizeName + prizeType);
            }
        });
    }

    private void loadSignInfo() {
        RetrofitClient.getRetrofit(ApiUrls.getHost()).create(UserApi.class).myintegral(RequestParams.build())
                .enqueue(new Callback<Sign>() {
                    @Override
                    public void onResponse(Call<Sign> call, Response<Sign> response) {
                        if (response.isSuccessful()) {
                            Sign body = response.body();
                            if (body == null || body.getCode() != 200) {
                                return;
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<Sign> call, Throwable t) {

                    }
                });
    }

    /**
     * Goes through ApiRequest rather than a raw Retrofit callback, so the response arrives already
     * unwrapped as a gift list.
     */
    private void loadGifts() {
        new ApiRequest.Builder<>(getActivity())
                .setCall(RetrofitClient.getRetrofit().create(ActivityApi.class).getLuckGiftList(RequestParams.build())).build()
                .enqueue(new ApiCallback<List<Gift>>() {
                    @Override
                    public void onSuccess(List<Gift> responseData) {
                        if (getView() == null) return;
                        if (responseData != null) {
                            gifts = responseData;
                            // Builds two parallel arrays for the wheel. For example, gifts [A, B,
                            // C] give names ["A","B","C"] and their types at the same indexes.
                            List<String> names = new ArrayList<>();
                            List<String> types = new ArrayList<>();
                            for (int i = 0; i < gifts.size(); i++) {
                                names.add(gifts.get(i).getGiftName());
                                types.add(gifts.get(i).getGiftType());
                            }
                            rotatePan.setStr(names.toArray(new String[]{}));
                            rotatePan.setType(types.toArray(new String[]{}));
                        }

                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });
    }

    /**
     * The server chooses the gift, and the client only animates to it. The gift id is compared
     * with each loaded gift, and a match gives the index passed to rotate along with 1000. If no
     * loaded gift has that id, nothing spins and go stays enabled.
     */
    private void drawLuck() {
        RetrofitClient.getRetrofit().create(ActivityApi.class).luckydraw(RequestParams.build())
                .enqueue(new Callback<BaseEntity<Gift>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<Gift>> call, Response<BaseEntity<Gift>> response) {
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            BaseEntity<Gift> body = response.body();
                            Gift gift = body.data;
                            if (body.success) {
                                for (int i = 0; i < gifts.size(); i++) {
                                    if (gift.getGiftId().equals(gifts.get(i).getGiftId())) {
                                        prizeName = gifts.get(i).getGiftName();
                                        prizeType = gifts.get(i).getGiftType();
                                        // go takes no taps while the wheel spins.
                                        go.setEnabled(false);
                                        luckpanLayout.rotate(i, 1000);
                                    }
                                }

                            } else {
                                // When the draw is not successful, the text in the data's gift id
                                // field is shown as the toast.
                                ToastUtils.show(getContext(), gift.getGiftId());

                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<Gift>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.rule, R.id.go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rule:
                // UrlBuilder turns the relative page path into the address that WebActivity opens.
                WebActivity.start(getContext(), UrlBuilder.build("v2/accept/account/luckyDrawRule.jsp"));
                break;
            case R.id.go:
                // Taps on go before the gift list has loaded are ignored, because drawLuck needs
                // gifts to find the slot index.
                if (gifts != null) {
                    drawLuck();
                }
                break;
        }
    }
}
