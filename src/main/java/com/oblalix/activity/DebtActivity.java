/*
 * Shows one debt listing for purchase and lets a logged-in user buy shares of it. onCreate looks
 * up the debt by the id in the launch intent, works out a yearly rate, the remaining amount and
 * the funded percentage, and then loads the linked project's details. Half a second later
 * refreshAll fetches the balance, the project images and the purchase records, once. The share
 * value and the minimum share count set during that loading feed both the live amount preview in
 * amountCallback and the range checks in invest. invest submits the order and opens the returned
 * form in WebActivity. Each server call pairs ParamEncoder.encode with JsonUtils parsing, and its
 * result is used as soon as the call returns.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.frame.text.AmountInputWatcher;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.ToastUtils;
import com.oblalix.util.AppUtils;
import com.oblalix.util.common.NumberFormatter;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.util.session.AuthUrlHelper;
import com.oblalix.util.session.UserSession;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class DebtActivity extends Activity {

	/**
	 * 接口返回的债权剩余可购金额
	 */
	BigDecimal remainAmount = new BigDecimal(0);
	/**
	 * 接口返回的可用余额
	 */
	BigDecimal mayUseBalance = new BigDecimal(0);

	/**
	 * 份额
	 */
	BigDecimal share = new BigDecimal(0);
	/**
	 * 起投份数
	 */
	BigDecimal minBidAmount = new BigDecimal(0);

	/**
	 * Request code passed to WebActivity.startForResult and matched again in onActivityResult,
	 * which then sends the user to tab 2 of MainActivity.
	 */
	public static final int REQUEST_INVEST = 233;

	/**
	 * Recomputes the preview on each validated edit of the share count: the entered number times
	 * share, formatted by NumberFormatter.format at 2 places. An empty field counts as zero, so
	 * with share 100 an input of 3 gives 300 and clearing the field gives 0. share stays zero
	 * until the debt lookup in onCreate succeeds, so edits before that always preview zero.
	 */
	EditableCallback amountCallback = new EditableCallback() {
		@Override
		public void onValidated(Editable editable) {
			BigDecimal zero = new BigDecimal(0);
			String amountStr = ((TextView) findViewById(R.id.invest_amount))
					.getText().toString();
			BigDecimal total = StringUtils.isNotEmpty(amountStr) ? new BigDecimal(
					amountStr) : zero;
			TextView investAmountView = ((TextView) findViewById(R.id.invest_income));
			BigDecimal multiply = total.multiply(share);
			investAmountView.setText(NumberFormatter.format(multiply, 2));
		}
	};

	/**
	 * Id of the debt on screen, read from the intent extra "debtdealid" and sent with the find,
	 * investor and invest requests.
	 */
	private String debtDealId;

	/**
	 * Opens this screen with the id only when UserSession reports a login; otherwise LoginActivity
	 * opens instead and the id is not kept.
	 */
	public static void start(Context context, String debtDealId) {
		if (UserSession.isLoggedIn()) {
			Intent intent = new Intent(context, DebtActivity.class);
			intent.putExtra("debtdealid", debtDealId);
			context.startActivity(intent);
		} else {
			LoginActivity.start(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debt);
		// 判断输入金额
		((EditText) findViewById(R.id.invest_amount))
				.addTextChangedListener(new AmountInputWatcher(amountCallback));

		debtDealId = getIntent().getStringExtra("debtdealid");
		// 债权市场信息
		Map<String, String> clientFindParams = new Hashtable<>();
		clientFindParams.put("debtDealId", debtDealId);
		// The reply is parsed at once; if parsing yields null, every step inside the if below is
		// skipped, and share, remainAmount, minBidAmount and projectId keep their defaults.
		String findParams = ParamEncoder.encode(DebtActivity.this, UrlBuilder.build("v2/accept/debt/find"), clientFindParams);
		Map findResult = JsonUtils.parseResponse(this, findParams);
		if (findResult != null) {
			Map data = (Map) findResult.get("data");
			// share is the amount per unit, which amountCallback multiplies by and invest divides
			// by. The rate below is (owinginterest + owingprincipal - priceforsale) * 36500 /
			// priceforsale / days / 0.995, each division at scale 4 half-up. Example: interest 50,
			// principal 1000, price 1000, days 30 gives 1825000 / 1000 = 1825.0000, then / 30 =
			// 60.8333, then / 0.995 = 61.1390.
			share = NumberFormatter.toBigDecimal(data.get("share"));
			// 收益率计算
			BigDecimal rate = NumberFormatter.toBigDecimal(data.get("owinginterest"))
					.add(NumberFormatter.toBigDecimal(data.get("owingprincipal")))
					.subtract(NumberFormatter.toBigDecimal(data.get("priceforsale")))
					.multiply(new BigDecimal(36500))
					.divide(NumberFormatter.toBigDecimal(data.get("priceforsale")), 4, RoundingMode.HALF_UP)
					.divide(NumberFormatter.toBigDecimal(data.get("days")), 4, RoundingMode.HALF_UP)
					.divide(new BigDecimal(0.995), 4, RoundingMode.HALF_UP);

			((TextView) findViewById(R.id.invest_project_amount)).setText(
					NumberFormatter.toBigDecimal(data.get("owingprincipal")).add(NumberFormatter.toBigDecimal(data.get("owinginterest"))).toString());
			((TextView) findViewById(R.id.invest_project_rate)).setText(NumberFormatter.format(rate, 2));
			((TextView) findViewById(R.id.invest_project_loanperiod)).setText(NumberFormatter.toBigDecimal(data.get("owingnumber")).toString());

			// Remaining purchasable amount is the sale price minus what is already funded, e.g.
			// 1000 - 250 = 750. invest later divides it by share to get the most shares allowed.
			remainAmount = NumberFormatter.toBigDecimal(data.get("priceforsale"))
					.subtract(NumberFormatter.toBigDecimal(data.get("funding")));
			((TextView) findViewById(R.id.invest_project_remainamount)).setText(remainAmount.toString());

			// Funded percentage at scale 2, e.g. 250 * 100 / 1000 = 25.00. It sets both the label
			// and the progress bar width below.
			BigDecimal fundedPercent = NumberFormatter.toBigDecimal(data.get("funding")).multiply(new BigDecimal(100)).divide(
					NumberFormatter.toBigDecimal(data.get("priceforsale")), 2, BigDecimal.ROUND_HALF_UP);

			((TextView) findViewById(R.id.invest_project_process))
					.setText(NumberFormatter.formatPlain(Double.valueOf(fundedPercent.doubleValue())));

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			LinearLayout invest_bg = (LinearLayout) findViewById(R.id.invest_bg);
			// The bar track takes three quarters of the screen width, e.g. 1080 px gives 810 px,
			// and keeps its layout height.
			int bgWidth = screenWidth * 3 / 4;
			invest_bg.setLayoutParams(new LinearLayout.LayoutParams(bgWidth, invest_bg.getLayoutParams().height));

			LinearLayout invest_fg = (LinearLayout) findViewById(R.id.invest_fg);
			// The filled part scales the track by the whole-number percentage. 810 * 25 / 100 =
			// 202 in integer division, and intValue drops the fraction, so 25.75% is drawn as 25%.
			int fgWidth = invest_bg.getLayoutParams().width * fundedPercent.intValue() / 100;
			invest_fg.setLayoutParams(new LinearLayout.LayoutParams(fgWidth, invest_fg.getLayoutParams().height));

			// statusid must be an Integer in the reply. -10000, 4 and 5 each grey out and disable
			// the invest button with their own label; any other value leaves it as the layout made
			// it.
			int statusid = ((Integer) data.get("statusid")).intValue();
			if (statusid == -10000) {
				findViewById(R.id.invest_btn).setBackgroundResource(R.drawable.button_disabled);
				findViewById(R.id.invest_btn).setEnabled(false);
				((Button) findViewById(R.id.invest_btn)).setText("自已债权");
			}
			if ((statusid == 4) || (statusid == 5)) {
				findViewById(R.id.invest_btn).setBackgroundResource(R.drawable.button_disabled);
				findViewById(R.id.invest_btn).setEnabled(false);
				((Button) findViewById(R.id.invest_btn)).setText("交易结束");
			}
			// projectId is set only here. loadProjectDetail needs it right away, and loadImages
			// reads it later through refreshAll.
			projectId = StringUtils.toStr(data.get("projectid"));
			loadProjectDetail();
		}

		// refreshRunnable does not post itself again, so refreshAll runs a single time, 500 ms
		// after each onCreate.
		handler.postDelayed(refreshRunnable, refreshDelayMillis);
	}

	private String projectId;
	private long refreshDelayMillis = 500;
	Handler handler = new Handler();

	Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refreshAll();
		}
	};

	/**
	 * Fills the project panel from the project lookup and sets minBidAmount, which invest uses as
	 * the lower bound on the share count.
	 */
	private void loadProjectDetail() {

		// 项目信息
		Map<String, String> clientFindParams = new Hashtable<>();
		clientFindParams.put("projectId", projectId);
		String findParams = ParamEncoder.encode(DebtActivity.this, UrlBuilder.build("v2/accept/project/find"), clientFindParams);
		Map findResult = JsonUtils.parseResponse(this, findParams);
		if (findResult != null) {
			Map data = (Map) findResult.get("data");
			((TextView) findViewById(R.id.invest_project_title)).setText(StringUtils.toStr(data.get("title")));
			// Period unit label: 3 maps to "年", 2 to "个月" and 1 to "天"; any other value leaves the
			// label empty.
			Integer periodtypeid = (Integer) data.get("periodtypeid");
			String periodstr = "";
			if (periodtypeid == 3) periodstr = "年";
			else if (periodtypeid == 2) periodstr = "个月";
			else if (periodtypeid == 1) periodstr = "天";
			((TextView) findViewById(R.id.invest_project_periodtypeid)).setText(periodstr);
			((TextView) findViewById(R.id.invest_project_projectintroduce)).setText(StringUtils.toStr(data.get("projectintroduce")));
			((TextView) findViewById(R.id.invest_project_enterpriseintroduce)).setText(StringUtils.toStr(data.get("enterpriseintroduce")));
			((TextView) findViewById(R.id.invest_project_riskmanagement)).setText(StringUtils.toStr(data.get("riskmanagement")));

			// Dividing by 10 always ends in a finite decimal, so the divide without a scale cannot
			// throw; e.g. 1000 becomes 100.
			minBidAmount = NumberFormatter.toBigDecimal(data.get("minbidamount")).divide(new BigDecimal(10));
			((TextView) findViewById(R.id.invest_project_minbidamount)).setText(minBidAmount.toString());
		}
	}

	/**
	 * 加载用户可用余额
	 */
	private void loadAssetInfo() {
		// The balance label and mayUseBalance change only on a successful reply; otherwise they
		// keep the previous value, which is zero at first.
		String jsonStr = ParamEncoder.encode(DebtActivity.this, UrlBuilder.build("v2/accept/account/getUserAssetInfo"));
		Map parseResponse = JsonUtils.parseResponse(this, jsonStr);
		if (JsonUtils.isSuccess(parseResponse)) {
			Map data = (Map) parseResponse.get("data");
			mayUseBalance = NumberFormatter.toBigDecimal(data.get("mayUseBalance"));
			((TextView) findViewById(R.id.invest_mayUseBalance)).setText(mayUseBalance.toString());
		}
	}

	/**
	 * 加载购买记录
	 */
	private void loadInvestors() {
		// Splits the purchase records into a top list of at most three rows, each with a rank
		// image, and a second list holding the rest. Rows are appended to the containers, which
		// are never cleared first.
		Map<String, String> paras = new HashMap<>();
		paras.put("debtDealId", debtDealId);
		String json = ParamEncoder.encode(DebtActivity.this, UrlBuilder.build("v2/accept/debt/findAllInvestor"), paras);
		List records = JsonUtils.parseRecords(this, json);

		if (records == null || records.isEmpty()) return;

		LinearLayout orderTop = (LinearLayout) findViewById(R.id.invest_order_top);
		// With 5 records topSize is 3, and the loop from index 3 further down adds the remaining
		// 2.
		int topSize = (records.size() > 3) ? 3 : records.size();
		for (int i = 0; i < topSize; i++) {
			Map record = (Map) records.get(i);

			LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_invest_order_top_record, null);

			((TextView) inflate.findViewById(R.id.invest_top_name))
					.setText(StringUtils.toStr(record.get("name")));
			((TextView) inflate.findViewById(R.id.invest_top_amount))
					.setText(NumberFormatter.toBigDecimal(record.get("amount")).toString() + "元");

			// creationdate must come back as a Long of epoch milliseconds; it is shown as
			// yyyy-MM-dd HH:mm:ss.
			Date date = new Date(((Long) record.get("creationdate")).longValue());

			((TextView) inflate.findViewById(R.id.invest_top_creationdate))
					.setText(StringUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));

			// Rank images by position: index 0 gets order_1, 1 gets order_2 and 2 gets order_3.
			if (i == 0) {
				((ImageView) inflate.findViewById(R.id.invest_top_img)).setImageResource(R.drawable.order_1);
			}
			if (i == 1) {
				((ImageView) inflate.findViewById(R.id.invest_top_img)).setImageResource(R.drawable.order_2);
			}
			if (i == 2) {
				((ImageView) inflate.findViewById(R.id.invest_top_img)).setImageResource(R.drawable.order_3);
			}

			orderTop.addView(inflate);
		}

		LinearLayout orderLast = (LinearLayout) findViewById(R.id.invest_order_last);
		// The heading of the second list shows only when there are more than three records, that
		// is, when the loop below adds at least one row.
		if (records.size() <= 3) {
			findViewById(R.id.invest_order_last_head).setVisibility(View.GONE);
		} else {
			findViewById(R.id.invest_order_last_head).setVisibility(View.VISIBLE);
		}
		for (int i = 3; i < records.size(); i++) {

			Map record = (Map) records.get(i);

			LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_invest_order_last_record, null);

			((TextView) linearLayout.findViewById(R.id.invest_last_name))
					.setText(StringUtils.toStr(record.get("name")));
			((TextView) linearLayout.findViewById(R.id.invest_last_amount))
					.setText(NumberFormatter.toBigDecimal(record.get("amount")).toString() + "元");

			Date date = new Date(((Long) record.get("creationdate")).longValue());

			((TextView) linearLayout.findViewById(R.id.invest_last_creationdate))
					.setText(StringUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
			orderLast.addView(linearLayout);
		}
	}

	/**
	 * Tab switcher for the three panels: it first resets all three tabs to grey and hides every
	 * panel, then highlights the clicked tab and shows its panel. A view whose id matches none of
	 * the three leaves all panels hidden.
	 */
	public void selectItem(View view) {
		((LinearLayout) findViewById(R.id.invest_type_xmms)).setBackgroundResource(R.drawable.main_select_item_gray);
		((LinearLayout) findViewById(R.id.invest_type_xmtp)).setBackgroundResource(R.drawable.main_select_item_gray);
		((LinearLayout) findViewById(R.id.invest_type_tzjl)).setBackgroundResource(R.drawable.main_select_item_gray);

		((TextView) findViewById(R.id.invest_type_xmms_tv)).setTextColor(getResources().getColor(R.color.color_808080));
		((TextView) findViewById(R.id.invest_type_xmtp_tv)).setTextColor(getResources().getColor(R.color.color_808080));
		((TextView) findViewById(R.id.invest_type_tzjl_tv)).setTextColor(getResources().getColor(R.color.color_808080));

		findViewById(R.id.invest_desc).setVisibility(View.GONE);
		findViewById(R.id.invest_img).setVisibility(View.GONE);
		findViewById(R.id.invest_order).setVisibility(View.GONE);

		if (view.getId() == R.id.invest_type_xmms) {
			((LinearLayout) findViewById(R.id.invest_type_xmms)).setBackgroundResource(R.drawable.main_select_item_blue);
			((TextView) findViewById(R.id.invest_type_xmms_tv)).setTextColor(getResources().getColor(R.color.StylePrimaryText));
			findViewById(R.id.invest_desc).setVisibility(View.VISIBLE);
		}
		if (view.getId() == R.id.invest_type_xmtp) {
			((LinearLayout) findViewById(R.id.invest_type_xmtp)).setBackgroundResource(R.drawable.main_select_item_blue);
			((TextView) findViewById(R.id.invest_type_xmtp_tv)).setTextColor(getResources().getColor(R.color.StylePrimaryText));
			findViewById(R.id.invest_img).setVisibility(View.VISIBLE);
		}
		if (view.getId() == R.id.invest_type_tzjl) {
			((LinearLayout) findViewById(R.id.invest_type_tzjl)).setBackgroundResource(R.drawable.main_select_item_blue);
			((TextView) findViewById(R.id.invest_type_tzjl_tv)).setTextColor(getResources().getColor(R.color.StylePrimaryText));
			findViewById(R.id.invest_order).setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Lays out the project images two per row, left then right, and each image opens
	 * PhotoViewActivity with its own url when tapped.
	 */
	private void loadImages() {
		Map<String, String> prarm = new HashMap<>();
		prarm.put("projectId", projectId);

		String json = ParamEncoder.encode(DebtActivity.this, UrlBuilder.build("v2/accept/project/getImages"), prarm);

		List records = JsonUtils.parseRecords(this, json);

		if (records == null || records.isEmpty()) return;

		// 生成图片行，每行左右两张
		LinearLayout resultContent = (LinearLayout) findViewById(R.id.invest_img);
		LayoutInflater layoutInflater = getLayoutInflater();
		// Row count is the record count divided by two, rounded up: 5 images give 2 + 1 = 3 rows,
		// with index 4 alone in the last row.
		int resultRowShowCount = records.size() / 2;
		if (records.size() % 2 > 0) {
			resultRowShowCount += 1;
		}
		for (int i = 0; i < resultRowShowCount; i++) {

			if (i * 2 >= records.size()) break;

			Map record = (Map) records.get(i * 2);
			LinearLayout rowView = (LinearLayout) layoutInflater.inflate(R.layout.activity_invest_img_record, null);

			// Held in a final local so the click listener keeps this row's url.
			final String url = StringUtils.toStr(record.get("url"));

			SimpleDraweeView leftImage = (SimpleDraweeView) rowView.findViewById(R.id.invest_img_record_left);
			leftImage.setImageURI(url);
			leftImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PhotoViewActivity.startSingle(DebtActivity.this, url);
				}
			});

			// The right slot is filled only when a second image exists; in an odd last row it
			// keeps whatever the row layout shows.
			if (i * 2 + 1 < records.size()) {
				final String rightUrl = StringUtils.toStr(((Map) records.get(i * 2 + 1)).get("url"));
				SimpleDraweeView rightImage = (SimpleDraweeView) rowView.findViewById(R.id.invest_img_record_right);
				rightImage.setImageURI(rightUrl);
				rightImage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						PhotoViewActivity.startSingle(DebtActivity.this, rightUrl);
					}
				});
			}
			resultContent.addView(rowView);
		}
	}

	/**
	 * Runs after onCreate has set projectId and debtDealId, because loadImages and loadInvestors
	 * send them.
	 */
	private void refreshAll() {
		loadAssetInfo();
		loadImages();
		loadInvestors();
	}

	/**
	 * The button stays disabled while the order is checked and sent, and every path through this
	 * method re-enables it.
	 */
	public void invest(View view) {
		view.setEnabled(false);
		BigDecimal quantity = new BigDecimal(0);
		// 输入的金额
		String amountStr = ((TextView) findViewById(R.id.invest_amount))
				.getText().toString();
		if (StringUtils.isNotEmpty(amountStr)) {
			quantity = new BigDecimal(amountStr);
		}

		// Highest share count the remaining amount allows, e.g. 750 / 100 = 7.5000. share must be
		// nonzero here, because BigDecimal.divide throws ArithmeticException on a zero divisor.
		BigDecimal maxshare = remainAmount.divide(share, 4, RoundingMode.HALF_UP);
		// compareTo == 1 means strictly greater. Both range checks apply only when maxshare
		// exceeds minBidAmount. With maxshare 7.5 and minimum 10 they are skipped, and any count
		// is sent.
		if (maxshare.compareTo(minBidAmount) == 1) {
			if (quantity.compareTo(maxshare) == 1) {
				AppUtils.showToast(getApplicationContext(), "输入份数超出可卖数量");
				view.setEnabled(true);
				return;
			}

			if (minBidAmount.compareTo(quantity) == 1) {
				AppUtils.showToast(getApplicationContext(), NumberFormatter.formatPlain(minBidAmount) + "份起购买");
				view.setEnabled(true);
				return;
			}
		}


		Map<String, String> paras = new Hashtable<>();
		paras.put("debtDealId", debtDealId);
		// The raw field text is sent rather than the parsed quantity, so an empty field sends an
		// empty string.
		paras.put("quantity", amountStr);
		String url = ParamEncoder.encode(DebtActivity.this,
				AuthUrlHelper.withAuth(UrlBuilder.build("v2/accept/debt/invest")), paras);
		Map map = JsonUtils.parseResponse(this, url);
		if (!JsonUtils.isSuccess(map)) {
			// isSuccess has already told of a missing reply or one without data (an expired session).
			if (map != null && map.get("data") != null) {
				ToastUtils.show(map.get("data").toString());
			}
		} else {
			// On success, data holds an HTML form, which is logged and shown in WebActivity.
			final String huifu = StringUtils.toStr(map.get("data"));
			// 汇付WebView
			StringUtils.log((Object) huifu);
			// The appended script submits the element with id huifufrom as soon as the page loads,
			// so the user does not have to press a submit button.
			final String heightHuifu = huifu + "<script type=\"text/javascript\">document .getElementById('huifufrom').submit();</script>";
			WebActivity.startForResult(this, heightHuifu, REQUEST_INVEST);
		}
		view.setEnabled(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
				case REQUEST_INVEST:
					MainActivity.startWithTab(this, 2);
					break;
				default:
					break;
			}
		}
	}
}
