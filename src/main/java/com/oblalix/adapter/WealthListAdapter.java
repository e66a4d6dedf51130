/*
 * Renders project records as list rows showing the title, the rate plus any reward rate, the term,
 * the remaining amount, the progress, and the total in units of ten thousand; tapping a row opens
 * ProjectDetailActivity with the record's bidIdSign. It extends BaseListAdapter, using its
 * inflater, items and context, and it reuses rows through a ViewHolder stored as the view tag.
 * Status 1 styles a row as open with the 推荐 label, and any other status greys it out with 告罄.
 * Every item must be a RecordsBean, since getView casts each one.
 */
package com.oblalix.adapter;

import android.content.Context;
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
import com.oblalix.model.project.ProjectInfo.RecordsBean;
import com.oblalix.util.DecimalUtils;
import com.oblalix.util.common.NumberFormatter;

import java.math.BigDecimal;
import java.util.List;

public class WealthListAdapter extends BaseListAdapter {

	private String listType;

	public WealthListAdapter(Context context, List<?> data, String listType) {
		super(context, data);
		this.listType = listType;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_wealth_list, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A ClassCastException here means the list holds something other than RecordsBean.
		final RecordsBean record = (RecordsBean) items.get(i);

		//标题
		holder.tvTitle.setText(record.getTitle());
		
		BigDecimal rate = NumberFormatter.toBigDecimal(record.getApr());
		holder.tvRate.setText(NumberFormatter.format(rate.doubleValue()) + "%");
		holder.tvInvestMonth.setText(record.getPeriod() + "");
		holder.tvPeriodtypeidName.setText(record.getPeriodUnit());

		// Remaining is amount minus invested amount, for example 100000 - 35000 = 65000 before
		// formatting and the 元 suffix.
		BigDecimal remainamount = NumberFormatter.toBigDecimal(record.getAmount()).subtract(NumberFormatter.toBigDecimal(record.getHasInvestedAmount()));
		holder.tvRemainamount.setText(NumberFormatter.format(remainamount.doubleValue())+"元");

		holder.tvProgress.setText(record.getLoanSchedule() + "%");
		// The loan schedule serves as both the percent text and the slider value; the false
		// argument sets the value without animation.
		holder.progressBar.setValue((float) record.getLoanSchedule(), false);
		
		// The total is divided by 10000 for the 万 unit, so 1500000 gives 150.0, and
		// Double.toString keeps the trailing .0.
		holder.tvAllAmount.setText("募集总额 "+ new Double(DecimalUtils.divide(record.getAmount(),10000.0)).toString() + "万");

		//进度条仅作展示，拦截触摸
		holder.progressBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the user cannot drag the slider.
				return true;
			}
		});
		//奖励利率
		if(record.getReward_rate()>0){
			// A zero or negative reward rate clears the text, so a recycled row does not keep
			// another record's bonus.
			holder.tvAddRate.setText("+" + NumberFormatter.format(record.getReward_rate()) + "%");
		} else {
			holder.tvAddRate.setText("");
		}
		
		//新手标显示
		if (record.getPro()) {
			// Visibility is set in both cases because rows are reused.
			holder.txtNoviceLabel.setVisibility(View.VISIBLE);
		} else {
			holder.txtNoviceLabel.setVisibility(View.GONE);
		}
		
		//标的状态
		if (record.getStatus() == 1) {
			// Only status 1 counts as open. Colors, the label and the slider's enabled state are
			// set on every bind because a recycled row still carries the previous record's
			// styling.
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
		} else {
			holder.tvTitle.setTextColor(context.getResources().getColor(R.color.text_gray_light));
			holder.label.setLabelBackgroundColor(context.getResources().getColor(R.color.text_gray_light));

			holder.label.setLabelText("告罄");
			holder.tvRate.setTextColor(context.getResources().getColor(R.color.text_gray_light));
			holder.tvAddRate.setTextColor(context.getResources().getColor(R.color.text_gray_light));

			holder.tvInvestMonth.setTextColor(context.getResources().getColor(R.color.text_gray_light));
			holder.tvPeriodtypeidName.setTextColor(context.getResources().getColor(R.color.text_gray_light));
			holder.tvRemainamount.setTextColor(context.getResources().getColor(R.color.text_gray_light));

			// A closed project's slider is disabled and drawn in the same grey as the text.
			holder.progressBar.setEnabled(false);
			holder.progressBar.setPrimaryColor(context.getResources().getColor(R.color.text_gray_light));
			holder.progressBar.setSecondaryColor(context.getResources().getColor(R.color.text_gray_light));

			holder.tvProgress.setTextColor(context.getResources().getColor(R.color.text_gray_light));
			holder.tvAllAmount.setTextColor(context.getResources().getColor(R.color.text_gray_light));

		}

		// The listener is replaced on each bind, so it always captures the record currently shown.
		holder.root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProjectDetailActivity.start(context, record.getBidIdSign());
			}
		});

		return view;
	}


	/**
	 * Row views, filled by ButterKnife.bind in the constructor through
	 * WealthListAdapter$ViewHolder$$ViewBinder.
	 */
	static class ViewHolder {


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

		ViewHolder(View root) {
			ButterKnife.bind(this, root);
		}
	}

}
