/*
 * Binds a HomeFragment's views from an inflated layout and sends clicks on eight views to the
 * fragment's single onClick. bind looks up each id through the Finder, casts the view to the type
 * of the matching field and assigns it straight to the field. For views that take clicks, it wraps
 * target.onClick in a DebouncingOnClickListener. bind has to run before the fragment reads any
 * bound field, and unbind sets those fields back to null.
 */
package com.oblalix.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hr.nipuream.luckpan.view.VerticalViewPager;
import com.stx.xhb.xbanner.XBanner;
import com.oblalix.R;

/**
 * Generic over T so that a subclass of HomeFragment can reuse this binder, because all fields and
 * onClick are reached through target.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment>  implements ButterKnife.ViewBinder<T>{
      
  
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source){
        // Reused for each view that needs a listener, whether or not it also needs a field.
        View view;
        // findRequiredView fails when the id is missing from source and puts the description
        // string in its error. castView then casts to the field's declared type, for example
        // XBanner for banner.
        target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.tvAffiche = finder.castView(finder.findRequiredView(source, R.id.tv_affiche, "field 'tvAffiche'"), R.id.tv_affiche, "field 'tvAffiche'");
        target.tvNewRate = finder.castView(finder.findRequiredView(source, R.id.tv_new_rate, "field 'tvNewRate'"), R.id.tv_new_rate, "field 'tvNewRate'");
        target.tvAddRate = finder.castView(finder.findRequiredView(source, R.id.tv_add_rate, "field 'tvAddRate'"), R.id.tv_add_rate, "field 'tvAddRate'");
        target.tvRate = finder.castView(finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'"), R.id.tv_rate, "field 'tvRate'");
        target.tvInvestMonth = finder.castView(finder.findRequiredView(source, R.id.tv_invest_month, "field 'tvInvestMonth'"), R.id.tv_invest_month, "field 'tvInvestMonth'");
        target.tvMinbidamount = finder.castView(finder.findRequiredView(source, R.id.tv_minbidamount, "field 'tvMinbidamount'"), R.id.tv_minbidamount, "field 'tvMinbidamount'");
        target.tvPeriodtypeidName = finder.castView(finder.findRequiredView(source, R.id.tv_periodtypeidName, "field 'tvPeriodtypeidName'"), R.id.tv_periodtypeidName, "field 'tvPeriodtypeidName'");
        target.tvWelfareFund = finder.castView(finder.findRequiredView(source, R.id.tv_welfare_fund, "field 'tvWelfareFund'"), R.id.tv_welfare_fund, "field 'tvWelfareFund'");
        target.tvProjectTitle = finder.castView(finder.findRequiredView(source, R.id.tv_project_title, "field 'tvProjectTitle'"), R.id.tv_project_title, "field 'tvProjectTitle'");
        // The description names both the field and the method because this one view is stored and
        // also gets the click listener.
        view = finder.findRequiredView(source, R.id.home_fragment_new_lead, "field 'newLeadImageView' and method 'onClick'");
        target.newLeadImageView = finder.castView(view, R.id.home_fragment_new_lead, "field 'newLeadImageView'");
        // DebouncingOnClickListener ignores a click that comes in while an earlier debounced click
        // is still pending, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
        // Uses the same pattern as the view above: the same view instance is assigned to the field
        // and then given the listener.
        view = finder.findRequiredView(source, R.id.home_fragment_company_bg, "field 'companyBgImageView' and method 'onClick'");
        target.companyBgImageView = finder.castView(view, R.id.home_fragment_company_bg, "field 'companyBgImageView'");
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
        view = finder.findRequiredView(source, R.id.home_fragment_safe_pro, "field 'safeProImageView' and method 'onClick'");
        target.safeProImageView = finder.castView(view, R.id.home_fragment_safe_pro, "field 'safeProImageView'");
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
        // These two views get fields but no listener here; the fragment sets moreLinearLayout's
        // listener itself in setupListeners.
        target.verticalViewPager = finder.castView(finder.findRequiredView(source, R.id.hone_fg_verviewpager, "field 'verticalViewPager'"), R.id.hone_fg_verviewpager, "field 'verticalViewPager'");
        target.moreLinearLayout = finder.castView(finder.findRequiredView(source, R.id.fragment_home_more_tvId, "field 'moreLinearLayout'"), R.id.fragment_home_more_tvId, "field 'moreLinearLayout'");
        // The five ids from here on have no field and only get a click. Every one of them goes to
        // the same onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.panic, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
        view = finder.findRequiredView(source, R.id.invest, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
        view = finder.findRequiredView(source, R.id.new_event, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
        view = finder.findRequiredView(source, R.id.recommend, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
        // This is the last required lookup, so a layout without everyday_sign fails only after
        // every earlier view has been bound.
        view = finder.findRequiredView(source, R.id.everyday_sign, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener(){
  
        @Override
        public void doClick(View clickedView){
          target.onClick(clickedView);
        }
      
    });
  }  
      
      
        @Override
        public void unbind(T target){
        target.banner = null;
        target.tvAffiche = null;
        target.tvNewRate = null;
        target.tvAddRate = null;
        target.tvRate = null;
        target.tvInvestMonth = null;
        target.tvMinbidamount = null;
        target.tvPeriodtypeidName = null;
        target.tvWelfareFund = null;
        target.tvProjectTitle = null;
        target.newLeadImageView = null;
        target.companyBgImageView = null;
        target.safeProImageView = null;
        target.verticalViewPager = null;
        target.moreLinearLayout = null;
  }
  }
