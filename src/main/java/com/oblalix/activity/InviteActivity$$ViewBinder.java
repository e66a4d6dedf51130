/*
 * Connects InviteActivity's four annotated fields to the inflated layout and points five clickable
 * views at its single onClick. bind looks up each required view by id, casts the ones that back a
 * field, and wraps every click in a DebouncingOnClickListener that forwards the tapped view.
 * unbind clears only the four fields.
 */
package com.oblalix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_code, "field 'inviteCode'");
    target.inviteCode = finder.castView(view, R.id.invite_code, "field 'inviteCode'");
    view = finder.findRequiredView(source, R.id.invite_gzh, "field 'inviteGzh'");
    target.inviteGzh = finder.castView(view, R.id.invite_gzh, "field 'inviteGzh'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The navigation bar is bound like any other view; InviteActivity later hides its more view.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    // The next five views are looked up only to receive a listener; none is stored on the target,
    // and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.invite_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_share_links, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_get_cash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Listeners on the five clickable views are not removed here; only the field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.inviteCode = null;
    target.inviteGzh = null;
    target.lv = null;
    target.navigationBar = null;
  }
}
