/*
 * Lists project records in a RecyclerView, one row per record, inflated from item_wealth_list.
 * onBindViewHolder fills a row from its record: rate, period, remaining and total amounts,
 * progress, an optional extra rate, a label and a colour scheme picked by status, and a click that
 * opens the project detail screen for the record. Views are found once per holder through
 * ButterKnife, and every field is set on each bind because rows are reused for other positions.
 */
package com.oblalix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lid.lib.LabelTextView;
import com.rey.material.widget.Slider;
import com.oblalix.R;
import com.oblalix.activity.ProjectDetailActivity;
import com.oblalix.model.project.ProjectInfo;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.common.NumberFormatter;

import java.math.BigDecimal;
import java.util.List;

public class WealthRecyclerAdapter extends RecyclerView.Adapter<WealthRecyclerAdapter.ViewHolder>{

    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private List<ProjectInfo.RecordsBean> records;
    private Context context;

    public WealthRecyclerAdapter(Context context, List<ProjectInfo.RecordsBean> records) {
        this.context = context;
        this.records = records;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wealth_list,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProjectInfo.RecordsBean record = records.get(position);
        holder.tvTitle .setText(record.getTitle());
        // The rate is turned into a BigDecimal, then into a double for formatting, followed by a
        // percent sign.
        BigDecimal bigDecimal= NumberFormatter.toBigDecimal(record.getApr());
        holder.tvRate .setText(NumberFormatter.format(bigDecimal.doubleValue()) +"%");
        holder.tvInvestMonth .setText(""+record.getPeriod());
        holder.tvPeriodtypeidName .setText(record.getPeriodUnit());

        BigDecimal amount = NumberFormatter.toBigDecimal(record.getAmount());
        BigDecimal hasInvestedAmount = NumberFormatter.toBigDecimal(record.getHasInvestedAmount());
        // Remaining amount is the total minus what has been invested; with an amount of 100000 and
        // 40000 invested, 60000 is formatted and shown with a unit suffix.
        BigDecimal remainAmount = amount.subtract(hasInvestedAmount);

        holder.tvRemainamount .setText(NumberFormatter.format(remainAmount.doubleValue()) + "元");
        // The same loan schedule number drives both the percent text and the slider's value.
        holder.tvProgress.setText(record.getLoanSchedule()+"%");
        holder.progressBar.setValue((float) record.getLoanSchedule(),false);
        // The total is divided by 10000 and printed with Double.toString; an amount of 250000
        // shows as 25.0 followed by the matching unit.
        holder.tvAllAmount.setText("募集总额 "+new Double(DecimalUtils.divide(record.getAmount(),10000.0)).toString()+"万");

        // The slider only displays progress; swallow touches so users cannot drag it
        holder.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // The text is cleared when there is no extra rate, otherwise a reused row would keep the
        // value of an earlier record.
        if (record.getReward_rate()>0) {
            holder.tvAddRate.setText("+" + NumberFormatter.format(record.getReward_rate()) + "%");
        }else {
            holder.tvAddRate.setText("");
        }

        // Visibility is set in both cases for the same reuse reason.
        if(record.getPro()){
            holder.txtNoviceLabel.setVisibility(View.VISIBLE);
        }else{
            holder.txtNoviceLabel.setVisibility(View.GONE);
        }
        // Status 1 gets dark and accent colours, an orange label and an enabled slider; any other
        // status greys the texts, label and slider and disables the slider.
        if (record.getStatus()==1) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.label.setLabelBackgroundColor(context.getResources().getColor(R.color.background_orange));
            holder.label.setLabelText("推荐");

            holder.tvRate.setTextColor(context.getResources().getColor(R.color.text_red));
            holder.tvAddRate.setTextColor(context.getResources().getColor(R.color.text_red));
            holder.tvInvestMonth.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.tvPeriodtypeidName.setTextColor(context.getResources().getColor(R.color.text_black));
            holder.tvRemainamount.setTextColor(context.getResources().getColor(R.color.text_black));

            holder.progressBar.setEnabled(true);
            holder.progressBar.setPrimaryColor(context.getResources().getColor(R.color.background_orange_deep));
            holder.progressBar.setSecondaryColor(context.getResources().getColor(R.color.color_cccccc));
            holder.tvProgress.setTextColor(context.getResources().getColor(R.color.background_orange_light));
        }else{
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_gray_light));
            holder.label.setLabelBackgroundColor(context.getResources().getColor(R.color.text_gray_light));
            holder.label.setLabelText("告罄");

            holder.tvRate.setTextColor(context.getResources().getColor(R.color.text_gray_light));
            holder.tvAddRate.setTextColor(context.getResources().getColor(R.color.text_gray_light));
            holder.tvInvestMonth.setTextColor(context.getResources().getColor(R.color.text_gray_light));
            holder.tvPeriodtypeidName.setTextColor(context.getResources().getColor(R.color.text_gray_light));
            holder.tvRemainamount.setTextColor(context.getResources().getColor(R.color.text_gray_light));

            holder.progressBar.setEnabled(false);
            holder.progressBar.setPrimaryColor(context.getResources().getColor(R.color.text_gray_light));
            holder.progressBar.setSecondaryColor(context.getResources().getColor(R.color.text_gray_light));
            holder.tvProgress.setTextColor(context.getResources().getColor(R.color.text_gray_light));
            holder.tvAllAmount.setTextColor(context.getResources().getColor(R.color.text_gray_light));
        }

        // A new listener is set on each bind and captures this row's record, so a click opens the
        // detail screen for that record's bid sign and not a former one.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectDetailActivity.start(WealthRecyclerAdapter.this.context, record.getBidIdSign());
            }
        });

    }

    @Override
    public int getItemCount() {
        return records==null?0:records.size();
    }

    /**
     * Fields keep package access so the ButterKnife binder in this package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.root)
        RelativeLayout root;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_rate)
        TextView tvRate;
        @Bind(R.id.tv_add_rate)
        TextView tvAddRate;
        @Bind(R.id.tv_invest_month)
        TextView tvInvestMonth;
        @Bind(R.id.tv_periodtypeidName)
        TextView tvPeriodtypeidName;
        @Bind(R.id.tv_remainamount)
        TextView tvRemainamount;
        @Bind(R.id.progressBar)
        Slider progressBar;
        @Bind(R.id.tv_progress)
        TextView tvProgress;
        @Bind(R.id.tv_all_amount)
        TextView tvAllAmount;
        @Bind(R.id.label)
        LabelTextView label;
        @Bind(R.id.txt_novice_label)
        TextView txtNoviceLabel;




        /**
         * Binding here runs once per created holder; later binds only update the found views.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
