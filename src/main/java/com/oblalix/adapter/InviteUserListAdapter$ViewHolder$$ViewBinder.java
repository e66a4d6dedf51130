/*
 * Connects the five views of an invited user row to InviteUserListAdapter.ViewHolder and clears
 * them on unbind; one is a LinearLayout and four are text views. Each view is fetched by id under
 * the row passed as source and cast to its field's type. If a view is absent or of another type,
 * the error names the quoted field.
 */
package com.oblalix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.oblalix.R;

public class InviteUserListAdapter$ViewHolder$$ViewBinder<T extends InviteUserListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.invite_record_mobile, "field 'inviteRecordMobile'");
        target.inviteRecordMobile = finder.castView(view, R.id.invite_record_mobile, "field 'inviteRecordMobile'");
        view = finder.findRequiredView(source, R.id.invite_record_creationdate, "field 'inviteRecordCreationdate'");
        target.inviteRecordCreationdate = finder.castView(view, R.id.invite_record_creationdate, "field 'inviteRecordCreationdate'");
        view = finder.findRequiredView(source, R.id.invite_record_bounsamount, "field 'inviteRecordBounsamount'");
        target.inviteRecordBounsamount = finder.castView(view, R.id.invite_record_bounsamount, "field 'inviteRecordBounsamount'");
        view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
        target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    }

    /**
     * Sets all five references to null, so the holder no longer points at the row's views.
     */
    @Override public void unbind(T target) {
        target.ll = null;
        target.inviteRecordMobile = null;
        target.inviteRecordCreationdate = null;
        target.inviteRecordBounsamount = null;
        target.detail = null;
    }
}
