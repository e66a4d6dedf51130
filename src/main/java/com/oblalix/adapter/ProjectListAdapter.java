/*
 * Fills one row of a project list from a Project. The row shows title, rate, remaining amount,
 * funded percentage, a progress bar, the loan period with its unit, and an action button. Rows are
 * recycled through a ViewHolder kept in the view's tag, so getView must set every field it relies
 * on each time. The button's label and background follow the status id and the bid start time. Any
 * click opens ApplyInvestActivity for that project.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblalix.R;
import com.oblalix.activity.ApplyInvestActivity;
import com.oblalix.model.project.Project;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.display.DensityUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Relies on BaseListAdapter for the context, inflater and items fields used in getView.
 */
public class ProjectListAdapter extends BaseListAdapter<Project> {

    public ProjectListAdapter(Context context, List<Project> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; the holder is stored as
            // the tag so later calls can reuse it instead of looking the views up again.
            convertView = inflater.inflate(R.layout.item_project_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Project project = items.get(position);
        viewHolder.wealthInvestMonth.setText(project.getLoanperiod());
        viewHolder.wealthInvestTitle.setText(project.getTitle());

        // The rate goes through BigDecimal and back to a double before NumberFormatter renders it.
        BigDecimal rate = NumberFormatter.toBigDecimal(project.getRate());
        viewHolder.wealthInvestRate.setText(NumberFormatter.format(rate.doubleValue()));

        // The remaining amount is the total amount minus the amount already funded, for example
        // 10000 minus 3750 gives 6250.
        BigDecimal money = NumberFormatter.toBigDecimal(project.getAmount()).subtract(NumberFormatter.toBigDecimal((double) project.getFunding()));
        viewHolder.wealthInvestRemainamount.setText(NumberFormatter.format(money.doubleValue()));

        // The funded percentage is funding times 100 divided by amount, rounded half up to two
        // places. For example, funding 3750 of amount 10000 gives 375000 / 10000 = 37.50.
        BigDecimal process = NumberFormatter.toBigDecimal(project.getFunding()).multiply(new BigDecimal(100)).divide(NumberFormatter.toBigDecimal(
                (double) project.getAmount()), 2, BigDecimal.ROUND_HALF_UP);

        viewHolder.wealthInvestProcess.setText(NumberFormatter.format(process.doubleValue()));

        // The progress bar width is the truncated percentage times the screen width over 100,
        // using integer arithmetic. With 37.50 percent and a 1080-pixel screen this is 37 * 1080 /
        // 100 = 399 pixels; the bar keeps its current height.
        int deviceWidth = DensityUtils.getDisplayMetrics().widthPixels;
        viewHolder.wealthInvestFg.setLayoutParams(new LinearLayout.LayoutParams(process.intValue() *
                deviceWidth / 100, viewHolder.wealthInvestFg.getLayoutParams().height));
        // Period type 3 shows "年", 1 shows "天", and any other value shows "个月".
        int id = project.getPeriodtypeid();
        String name = id == 3 ? "年" : (id == 1 ? "天" : "个月");
        viewHolder.wealthInvestPeriodtypeidName.setText(name);
        // Statuses 1 to 4 each set a label and background; only status 1 gets the enabled button
        // drawable.
        int statusid = project.getStatusid();
        if (statusid == 1) {
            viewHolder.wealthInvestBtn.setText("立即投资");
            viewHolder.wealthInvestBtn.setBackgroundResource(R.drawable.button);
        }
        if (statusid == 2) {
            viewHolder.wealthInvestBtn.setText("待审核");
            viewHolder.wealthInvestBtn.setBackgroundResource(R.drawable.button_disabled);
        }
        if (statusid == 3) {
            viewHolder.wealthInvestBtn.setText("还款中");
            viewHolder.wealthInvestBtn.setBackgroundResource(R.drawable.button_disabled);
        }
        if (statusid == 4) {
            viewHolder.wealthInvestBtn.setText("还款结束");
            viewHolder.wealthInvestBtn.setBackgroundResource(R.drawable.button_disabled);
        }
//        1--立即投资 2--待审核 3--还款中 4--还款结束
        if (project.getBidstartdate() > System.currentTimeMillis()) {
            // This check runs after the status checks, so a bid start time later than now replaces
            // whatever status label was set with "未开始" and the disabled background.
            viewHolder.wealthInvestBtn.setText("未开始");
            viewHolder.wealthInvestBtn.setBackgroundResource(R.drawable.button_disabled);
        }

        // The listener is set on every bind, so a recycled button opens the project of its current
        // row. It is attached whatever the status.
        viewHolder.wealthInvestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyInvestActivity.start(context, project.getProjectId());
            }
        });

        return convertView;
    }


    /**
     * Holds the row's views, filled by ButterKnife.bind through the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.wealth_invest_title)
        TextView wealthInvestTitle;
        @Bind(R.id.wealth_invest_rate)
        TextView wealthInvestRate;
        @Bind(R.id.wealth_invest_month)
        TextView wealthInvestMonth;
        @Bind(R.id.wealth_invest_periodtypeidName)
        TextView wealthInvestPeriodtypeidName;
        @Bind(R.id.wealth_invest_btn)
        Button wealthInvestBtn;
        @Bind(R.id.wealth_invest_remainamount)
        TextView wealthInvestRemainamount;
        @Bind(R.id.wealth_invest_process)
        TextView wealthInvestProcess;
        @Bind(R.id.wealth_invest_fg)
        LinearLayout wealthInvestFg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
