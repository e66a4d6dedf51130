/*
 * Shows a summary of one project. onActivityCreated reads the Project from the fragment arguments,
 * then showProject fills the rate, loan period, period unit and remaining amount into views that
 * onCreateView bound through ButterKnife. Tapping the panic view opens the project's detail
 * screen. The bound views exist only between onCreateView and onDestroyView, so showProject must
 * be called within that window.
 */
package com.oblalix.fragment.wealth;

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
import com.oblalix.activity.ProjectDetailActivity;
import com.oblalix.fragment.BaseFragment;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.model.project.Project;

import java.math.BigDecimal;

public class WealthNewProjectFragment extends BaseFragment {

    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_invest_month)
    TextView tvInvestMonth;
    @Bind(R.id.tv_periodtypeidName)
    TextView tvPeriodtypeidName;
    @Bind(R.id.tv_remainamount)
    TextView tvRemainamount;
    private Project project;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wealth_new_project, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading must come before showProject, which receives the field; without arguments the
        // project stays null and the views keep their layout text.
        loadProject();
        initView();
        initData();
        showProject(project);
    }

    private void loadProject() {
        if (getArguments() != null) {
            project = (Project) getArguments().getSerializable("extra_name_1");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * A null project is ignored and leaves the values already shown; a non-null one also replaces
     * the stored project that clicks use.
     */
    public void showProject(Project project) {
        if (project != null) {
            this.project = project;
            BigDecimal rate = NumberFormatter.toBigDecimal(this.project.getRate());
            tvRate.setText(NumberFormatter.format(rate.doubleValue()) + "%");
            tvInvestMonth.setText(this.project.getLoanperiod());
            //周期类型显示
            String periodtype = "个月";
            // Period id 3 shows the year unit, 1 the day unit, and any other id falls back to the
            // month unit.
            int periodtypeid = this.project.getPeriodtypeid();
            if (periodtypeid == 3) {
                periodtype = "年";
            } else if (periodtypeid == 1) {
                periodtype = "天";
            }
            tvPeriodtypeidName.setText(periodtype);
            // Remaining amount is amount minus funding, e.g. 10000 and 2500 give 7500 before
            // formatting and the currency suffix.
            BigDecimal decimal = NumberFormatter.toBigDecimal(this.project.getAmount()).subtract(
                    NumberFormatter.toBigDecimal(this.project.getFunding()));
            tvRemainamount.setText(NumberFormatter.format(decimal.doubleValue()) + "元");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.panic, R.id.tv_remainamount})
    public void onViewClicked(View view) {
        // Only the panic id has a case, so a click on the remaining-amount text does nothing; a
        // null project also blocks navigation.
        switch (view.getId()) {
            case R.id.panic:
                if (project != null){
                    ProjectDetailActivity.start(getActivity(), project.getProjectId());
                }
                break;
        }
    }
}
