/*
 * Shows the goods for the sign-in lucky draw in a list. onCreateView keeps the inflated root, and
 * initView then finds the list view in it, attaches an adapter over two empty lists of physical
 * and virtual goods, and starts the request. A response whose code is 1 adds both goods lists to
 * the adapter. Any other code, an empty body or a failure leaves the list empty.
 */
package com.oblalix.fragment.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.OnClick;

import com.oblalix.R;
import com.oblalix.adapter.SignListAdapter;
import com.oblalix.api.UserApi;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.user.SignLuckInfo;
import com.oblalix.net.RequestParams;
import com.oblalix.net.RetrofitClient;
import com.oblalix.state.ApiUrls;
import com.oblalix.util.common.ParamEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignLuckFragment2 extends BaseFragment {

    /**
     * Found by hand in initView rather than by annotation binding.
     */
    ListView listView;

    private SignListAdapter adapter;
    /**
     * Passed to the adapter at construction, which starts with them empty. Later goods reach it
     * through addEntityGoods and addVirtualGoods.
     */
    private List<SignLuckInfo.EntityGoodsBean> entityGoods = new ArrayList<>();
    private List<SignLuckInfo.VirtualGoodsBean> virtualGoods = new ArrayList<>();
    /**
     * Kept so that initView can look up the list view after onCreateView has returned.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sign_luck2, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    @Override
    public void initView() {
        listView = (ListView) rootView.findViewById(R.id.lv);
        adapter = new SignListAdapter(getActivity(), entityGoods, virtualGoods);
        listView.setAdapter(adapter);
        // The adapter is attached before the request is made, so the response only has to add data
        // to it.
        loadSignLuck();
    }

    @Override
    public void initData() {

    }

    private void loadSignLuck() {
        Map<String, String> fields = new HashMap<>();
        fields.put("OPT", "611");
        // The encoded form of the OPT field is written to the debug log. The request itself is
        // built by RequestParams.build(611).
        String encodedFields = ParamEncoder.encode(getActivity(), fields);
        Log.d("SignLuckFragment2", encodedFields);
        UserApi api = RetrofitClient.getRetrofit(ApiUrls.getHost()).create(UserApi.class);
        Call<SignLuckInfo> luckCall = api.postSignLuck(RequestParams.build(611));
        luckCall.enqueue(new Callback<SignLuckInfo>() {
            @Override
            public void onResponse(Call<SignLuckInfo> call, Response<SignLuckInfo> response) {
                if (response.isSuccessful()) {
                    SignLuckInfo body = response.body();
                    // For this call, a code of 1 marks success. Anything else returns without
                    // touching the adapter.
                    if (body == null || body.getCode() != 1)
                        return;
                    adapter.addEntityGoods(body.getEntityGoods());
                    adapter.addVirtualGoods(body.getVirtualGoods());

                }
            }

            @Override
            public void onFailure(Call<SignLuckInfo> call, Throwable t) {

            }
        });
    }


    @OnClick({R.id.lv, R.id.smartLayout})
    public void onClick(View view) {
        // No case matches any id, so every click falls to default and does nothing.
        switch (view.getId()) {


            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
