/*
 * Connects the four text views of an invite reward row to the fields of
 * InviteRewardListAdapter.ViewHolder, and clears them again. bind runs when the holder is created
 * over an inflated row, and unbind drops the same four references afterwards.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.oblalix.R;

public class InviteRewardListAdapter$ViewHolder$$ViewBinder<T extends InviteRewardListAdapter.ViewHolder> implements ViewBinder<T> {
    /**
     * Each view is looked up by id under source and cast to the field's type. The quoted field
     * name labels the error raised when a view is missing or is of another type.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_typename, "field 'tvTypename'");
        target.tvTypename = finder.castView(view, R.id.tv_typename, "field 'tvTypename'");
        view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'");
        target.tvReward = finder.castView(view, R.id.tv_reward, "field 'tvReward'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
        target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    }

    @Override public void unbind(T target) {
        target.tvUsername = null;
        target.tvTypename = null;
        target.tvReward = null;
        target.tvRemark = null;
    }
}
