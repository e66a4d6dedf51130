/*
 * Shows physical goods followed by virtual goods as a single list whose rows each offer an
 * exchange for points. getView maps a position to one of the two lists, fills a reused ViewHolder,
 * and wires the row's state view to exchangeGoods. For physical goods, exchangeGoods first
 * requests the address list (OPT 621), keeps the first address's appSign in a shared field, and
 * then calls itself again to show a confirmation dialog. Confirming sends OPT 632; on success it
 * shows a toast and calls refresh on the host, so the context must be a SignActivity3.
 */
package com.oblalix.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oblalix.R;
import com.oblalix.activity.SignActivity3;
import com.oblalix.config.UrlBuilder;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;
import com.oblalix.model.user.SignLuckInfo.EntityGoodsBean;
import com.oblalix.model.user.SignLuckInfo.VirtualGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class SignListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final Context context;
	private final List<EntityGoodsBean> entityGoods;
	private final List<VirtualGoodsBean> virtualGoods;

	public SignListAdapter(Context context, List<EntityGoodsBean> entityList,
			List<VirtualGoodsBean> virtualList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// A null argument becomes an empty list owned here; a non-null list is kept by reference,
		// so later additions also appear in the caller's list.
		this.entityGoods = entityList != null ? entityList : new ArrayList<EntityGoodsBean>();
		this.virtualGoods = virtualList != null ? virtualList : new ArrayList<VirtualGoodsBean>();
	}

	/**
	 * Appends physical goods after the existing ones, which moves every virtual row down by the
	 * number added; a null list adds nothing but still notifies the view.
	 */
	public void addEntityGoods(List<EntityGoodsBean> list) {
		list = list == null ? new ArrayList<EntityGoodsBean>() : list;
		this.entityGoods.addAll(list);
		this.notifyDataSetChanged();
	}

	public void addVirtualGoods(List<VirtualGoodsBean> list) {
		list = list == null ? new ArrayList<VirtualGoodsBean>() : list;
		this.virtualGoods.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entityGoods.size() + virtualGoods.size();
	}

	@Override
	public Object getItem(int i) {
		// Positions below entityGoods.size() are physical goods and the rest are virtual goods
		// offset by that size, so with 3 physical and 2 virtual items position 4 returns
		// virtualGoods.get(1).
		return i > entityGoods.size() - 1 ? virtualGoods.get(i - entityGoods.size()) :  entityGoods.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so it changes whenever items are added in front.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_sign_list, null);
			
			TextView footer = (TextView) view.findViewById(R.id.bonus_validate);
			footer.setText("用于" + context.getResources().getString(R.string.app_name) + "平台散标投资");
			
			holder = new ViewHolder(view);
			// The holder is kept as the tag so a recycled view skips the id lookups.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Uses the same position split as getItem.
		if(i > entityGoods.size() - 1){
			final VirtualGoodsBean goods = virtualGoods.get(i-entityGoods.size());
			// For a null entry nothing is rebound, so the row keeps whatever a recycled view last
			// showed.
			if(goods!=null){
				String logoUrl = goods.getImage_url();
				if (!StringUtils.isEmpty(logoUrl)) {
					holder.bonusBounsvalue.setImageURI(UrlBuilder.build(logoUrl));
				}
				holder.tvTitle.setText(goods.getName());
				holder.bonusSourcename.setText("尊享价：" + goods.getSpend_scroe() + "积分");
				holder.bonusValidate.setText("虚拟商品");
				// Virtual goods pass false, which skips the address request and opens the
				// confirmation dialog directly.
				holder.tvState.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exchangeGoods(goods.getAppSign(),false);
					}
				});
			}
		}else{
			final EntityGoodsBean goods = entityGoods.get(i);
			if(goods!=null) {
				String logoUrl = goods.getImage_url();
				if (!StringUtils.isEmpty(logoUrl)) {
					holder.bonusBounsvalue.setImageURI(UrlBuilder.build(logoUrl));
				}
				holder.tvTitle.setText(goods.getName());
				holder.bonusSourcename.setText("尊享价：" + goods.getSpend_scroe() + "积分");
				holder.bonusValidate.setText("实物商品");
				// Physical goods pass true, so an address is fetched before the dialog is shown.
				holder.tvState.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exchangeGoods(goods.getAppSign(),true);
					}
				});
			}
		}

		return view;
	}

	/**
	 * Row views, filled by ButterKnife.bind in the constructor through
	 * SignListAdapter$ViewHolder$$ViewBinder.
	 */
	static class ViewHolder {
		@Bind(R.id.bonus_bounsvalue)
		SimpleDraweeView bonusBounsvalue;
		@Bind(R.id.bonus_sourcename)
		TextView bonusSourcename;
		@Bind(R.id.bonus_validate)
		TextView bonusValidate;
		@Bind(R.id.bonus_record_bg)
		LinearLayout bonusRecordBg;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_state)
		TextView tvState;

		ViewHolder(View root) {
			ButterKnife.bind(this, root);
		}
	}

	/**
	 * Shared by all rows and kept between exchanges: the address response sets it and a confirmed
	 * exchange reads it, so a later virtual exchange still sends the address from an earlier
	 * lookup.
	 */
	private String selectedAddressSign;
	private void exchangeGoods(final String goodsId,boolean entity) {
		if(entity){
			Map<String,Object> param = new HashMap<>();
			param.put("OPT","621");

			// The address list comes first; the dialog is asked for once it has arrived.
			ParamEncoder.enqueue((Activity) context, param, new ParamEncoder.Callback() {
				@Override public void onBody( String body ) {
					List<Map<String, Object>> addressList = JsonUtils.parseListField((Activity) context, "addressList", body);
					// Only the first address is used; an empty list leaves the previous value,
					// possibly null, and the dialog is still shown.
					if(addressList.size()>0){
						Map<String, Object> address = addressList.get(0);
						selectedAddressSign = address.get("appSign").toString();
					}
					// Re-entering with false reuses the dialog path below once the address is
					// known.
					exchangeGoods(goodsId,false);
				}
			});
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("是否确认兑换积分?");
		builder.setIcon(R.drawable.logo);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Hashtable rejects null values, so goodsId must be non-null here, and addressId
				// is added only when it is non-empty.
				Map<String, Object> param = new Hashtable<>();
				param.put("OPT", "632");
				param.put("goodsId", goodsId);
				// Each confirmation exchanges exactly one unit.
				param.put("exchangeNum", "1");
				if (!StringUtils.isEmpty(selectedAddressSign)) {
					param.put("addressId", selectedAddressSign);
				}
				Log.d("SignListAdapter", "param:" + new com.google.gson.Gson().toJson(param));
				ParamEncoder.enqueue((Activity) context, param, new ParamEncoder.Callback() {
					@Override public void onBody( String body ) {
						Map<String, Object> map = JsonUtils.handleResponse((Activity) context, body);
						Log.d("SignListAdapter", "map:" + new com.google.gson.Gson().toJson(map));
						if (JsonUtils.isSuccess(map)) {
							// The cast below fails unless the adapter was built with a
							// SignActivity3 context.
							AppUtils.showToast(context.getApplicationContext(), "兑换成功");
							((SignActivity3)context).refresh();
						}
					}
				});
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling only closes the dialog and sends no request.
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
