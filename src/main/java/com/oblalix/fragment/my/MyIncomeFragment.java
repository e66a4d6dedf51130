/*
 * Fragment that shows the user's income next to a money-toggle image. Views are bound in
 * onCreateView and unbound in onDestroyView, so the fields are null outside that window. Outside
 * code calls updateIncome to show the formatted income, or "0.00" when there is no data. A click
 * on the income text or on the root view opens IncomeActivity.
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
import com.oblalix.activity.IncomeActivity;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.model.user.UserAssetInfo;
import com.oblalix.ui.ToggleMoneyImageView;
import com.oblalix.util.DecimalUtils;

public class MyIncomeFragment extends BaseFragment {

    @Bind(R.id.tv_my_income)
    TextView tvMyIncome;

    @Bind(R.id.toggleMoney)
    ToggleMoneyImageView toggleMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_income, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both hooks are empty. They are called only after the superclass has finished
        // onActivityCreated.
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
     * Does nothing when the view is not bound. A null detail shows "0.00"; otherwise
     * DecimalUtils.formatMoney formats the income.
     */
    public void updateIncome(UserAssetInfo detail){
        if (tvMyIncome != null){
            if (detail == null){
                tvMyIncome.setText("0.00");
            }else{
                tvMyIncome.setText(DecimalUtils.formatMoney(detail.getIncome()));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields back to null, which updateIncome checks before writing.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_my_income,R.id.root})
    public void onClick(View view) {
        // Both cases open the same activity, so the text and the surrounding root view act as one
        // target.
        switch (view.getId()) {
            case R.id.tv_my_income:
                IncomeActivity.start(getActivity());
                break;
            case R.id.root:
                IncomeActivity.start(getActivity());
                break;
        }
    }

    /**
     * Returns null while no view is bound.
     */
    public TextView getTvMyIncome() {
        return tvMyIncome;
    }

    public ToggleMoneyImageView getToggleMoney() {
        return toggleMoney;
    }
}
