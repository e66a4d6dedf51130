/*
 * Fragment that shows the user's balance next to a money-toggle image. onCreateView inflates the
 * layout and binds the fields, and onDestroyView unbinds them, so the fields are null outside that
 * window. Outside code pushes data in through updateBalance, which formats the balance or falls
 * back to "0.00". A click on the balance text or on the root view opens AssetActivity.
 */
package com.oblalix.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.R;
import com.oblalix.activity.AssetActivity;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.user.UserAssetInfo;
import com.oblalix.ui.ToggleMoneyImageView;
import com.oblalix.util.DecimalUtils;

public class MyAllMoneyFragment extends BaseFragment {

    @Bind(R.id.tv_my_balance)
    TextView tvMyBalance;

    @Bind(R.id.toggleMoney)
    ToggleMoneyImageView toggleMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_all_money, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both hooks are empty here. They run after super.onActivityCreated, once the views are
        // bound.
        initView();
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Does nothing while the view is unbound. A null detail shows "0.00"; otherwise
     * DecimalUtils.formatMoney formats the balance.
     */
    public void updateBalance(UserAssetInfo detail){
        if (tvMyBalance != null){
            if (detail == null){
                tvMyBalance.setText("0.00");
            }else{
                tvMyBalance.setText(DecimalUtils.formatMoney(detail.getBalance()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why updateBalance and callers of the getters
        // must check for null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_my_balance,R.id.root})
    public void onClick(View view) {
        // Both IDs lead to the same screen, so the whole card behaves as a single link.
        switch (view.getId()) {
            case R.id.tv_my_balance:
                AssetActivity.start(getActivity());
                break;
            case R.id.root:
                AssetActivity.start(getActivity());
                break;
        }
    }


    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    public TextView getTvMyBalance() {
        return tvMyBalance;
    }

    public ToggleMoneyImageView getToggleMoney() {
        return toggleMoney;
    }

}
