/*
 * ButterKnife binder for ProjectIntroFragment. For each of the seven project text views, bind
 * fetches the required view by ID, stores it in the matching field, and attaches a debouncing
 * click listener that forwards to target.onClick. The invest_desc view gets only a listener.
 * unbind nulls the seven fields but leaves every listener attached, so the views themselves still
 * call onClick while they exist.
 */
package com.oblalix.fragment.project;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.R;

public class ProjectIntroFragment$$ViewBinder<T extends ProjectIntroFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this ID. The description string names both the
    // field and the method for that error.
    view = finder.findRequiredView(source, R.id.invest_project_name, "field 'mInvestProjectName' and method 'onClick'");
    target.mInvestProjectName = finder.castView(view, R.id.invest_project_name, "field 'mInvestProjectName'");
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_project_projectintroduce, "field 'mInvestProjectProjectintroduce' and method 'onClick'");
    target.mInvestProjectProjectintroduce = finder.castView(view, R.id.invest_project_projectintroduce, "field 'mInvestProjectProjectintroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_project_yield, "field 'mInvestProjectYield' and method 'onClick'");
    target.mInvestProjectYield = finder.castView(view, R.id.invest_project_yield, "field 'mInvestProjectYield'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_project_period, "field 'mInvestProjectPeriod' and method 'onClick'");
    target.mInvestProjectPeriod = finder.castView(view, R.id.invest_project_period, "field 'mInvestProjectPeriod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_project_redemption_way, "field 'mInvestProjectRedemptionWay' and method 'onClick'");
    target.mInvestProjectRedemptionWay = finder.castView(view, R.id.invest_project_redemption_way, "field 'mInvestProjectRedemptionWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_project_buy_limit, "field 'mInvestProjectBuyLimit' and method 'onClick'");
    target.mInvestProjectBuyLimit = finder.castView(view, R.id.invest_project_buy_limit, "field 'mInvestProjectBuyLimit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_project_business_type, "field 'mInvestProjectBusinessType' and method 'onClick'");
    target.mInvestProjectBusinessType = finder.castView(view, R.id.invest_project_business_type, "field 'mInvestProjectBusinessType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // invest_desc has no field in the fragment, so it is wired only for clicks and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.invest_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. After this the fragment's null check on mInvestProjectName
   * reports the views as gone.
   */
  @Override
  public void unbind(T target) {
    target.mInvestProjectName = null;
    target.mInvestProjectProjectintroduce = null;
    target.mInvestProjectYield = null;
    target.mInvestProjectPeriod = null;
    target.mInvestProjectRedemptionWay = null;
    target.mInvestProjectBuyLimit = null;
    target.mInvestProjectBusinessType = null;
  }
}
