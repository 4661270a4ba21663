/*
 * Binds MainActivity to its layout with ButterKnife. The constructor finds twenty-seven views by
 * id and writes each into an activity field. Among them are the drawer and navigation view, the
 * sheets and sheet-type lists, the search views and an AdView. It also covers the progress, empty,
 * retry, no-data and sign-in layouts and the premium and promotion controls. Eight of these views
 * receive a debouncing click listener that passes the clicked view to the activity's single
 * onViewClicked. unbind is allowed once; it nulls all twenty-seven fields and detaches the eight
 * listeners.
 */
package com.elrevia.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against unbinding twice.
   */
  private MainActivity target;

  /**
   * The eight views with listeners are also kept here, apart from the activity's fields, because
   * unbind detaches the listeners only after those fields are cleared.
   */
  private View viewTextCreateSpreadsheet;

  private View viewImageSearch;

  private View viewBtnTryAgain;

  private View viewToolbarHomeGoPremium;

  private View viewLayoutPromotion;

  private View viewTextAll;

  private View viewTextPremium;

  private View viewButtonLogin;

  /**
   * Every required lookup throws IllegalStateException when its id is absent from source or the
   * view is of another class. The quoted text names the field or method in that error.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbarHome'", Toolbar.class);
    target.recyclerviewSheets = Utils.findRequiredViewAsType(source, R.id.recyclerview_sheets, "field 'recyclerviewSheets'", RecyclerView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_create_spreadsheet, "field 'textCreateSpreadsheet' and method 'onViewClicked'");
    target.textCreateSpreadsheet = Utils.castView(view, R.id.text_create_spreadsheet, "field 'textCreateSpreadsheet'", CustomTextView.class);
    viewTextCreateSpreadsheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutEmptyScreen = Utils.findRequiredViewAsType(source, R.id.layout_empty_screen, "field 'layoutEmptyScreen'", ConstraintLayout.class);
    target.textTemplate = Utils.findRequiredViewAsType(source, R.id.text_template, "field 'textTemplate'", CustomTextBold.class);
    target.textSpreadsheet = Utils.findRequiredViewAsType(source, R.id.text_spreadsheet, "field 'textSpreadsheet'", CustomTextBold.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // The field names and ids differ here: navigationView comes from nav_drawer and drawerLayout
    // from layout_drawer.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_drawer, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onViewClicked'");
    target.imageSearch = Utils.castView(view, R.id.image_search, "field 'imageSearch'", ImageView.class);
    viewImageSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // searchView gets no listener here; only imageSearch routes clicks through this binding.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchview_spreadsheets, "field 'searchView'", SearchView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'btnTryAgain' and method 'onViewClicked'");
    target.btnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'btnTryAgain'", CustomTextView.class);
    viewBtnTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTryAgain = Utils.findRequiredViewAsType(source, R.id.layout_try_again, "field 'layoutTryAgain'", RelativeLayout.class);
    target.toolbarHomeTitlePremium = Utils.findRequiredViewAsType(source, R.id.toolbar_home_title_premium, "field 'toolbarHomeTitlePremium'", CustomTextBold.class);
    // toolbarHomeTitlePremium is display only, while toolbarHomeGoPremium, of the same
    // CustomTextBold type, also takes clicks.
    view = Utils.findRequiredView(source, R.id.toolbar_home_go_premium, "field 'toolbarHomeGoPremium' and method 'onViewClicked'");
    target.toolbarHomeGoPremium = Utils.castView(view, R.id.toolbar_home_go_premium, "field 'toolbarHomeGoPremium'", CustomTextBold.class);
    viewToolbarHomeGoPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerSheetTypes = Utils.findRequiredViewAsType(source, R.id.recycler_sheet_types, "field 'recyclerSheetTypes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_promotion, "field 'layoutPromotion' and method 'onViewClicked'");
    target.layoutPromotion = Utils.castView(view, R.id.layout_promotion, "field 'layoutPromotion'", LinearLayout.class);
    viewLayoutPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textPromotion = Utils.findRequiredViewAsType(source, R.id.text_promotion, "field 'textPromotion'", TextView.class);
    // textAll and textPremium both route to onViewClicked, while linePremium and lineAll below are
    // only stored.
    view = Utils.findRequiredView(source, R.id.text_all, "field 'textAll' and method 'onViewClicked'");
    target.textAll = Utils.castView(view, R.id.text_all, "field 'textAll'", TextView.class);
    viewTextAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_premium, "field 'textPremium' and method 'onViewClicked'");
    target.textPremium = Utils.castView(view, R.id.text_premium, "field 'textPremium'", TextView.class);
    viewTextPremium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linePremium = Utils.findRequiredViewAsType(source, R.id.line_premium, "field 'linePremium'", LinearLayout.class);
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", LinearLayout.class);
    target.layoutSignIn = Utils.findRequiredViewAsType(source, R.id.layout_sign_in, "field 'layoutSignIn'", ConstraintLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    // buttonLogin is typed as a ConstraintLayout, so the whole layout is the clickable area; a
    // child view that consumes a click keeps it from reaching this listener.
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", ConstraintLayout.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The check comes before any field is touched, so a second call throws without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarHome = null;
    target.recyclerviewSheets = null;
    target.layoutProgress = null;
    target.textCreateSpreadsheet = null;
    target.layoutEmptyScreen = null;
    target.textTemplate = null;
    target.textSpreadsheet = null;
    target.adView = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.imageSearch = null;
    target.searchView = null;
    target.nestedScrollView = null;
    target.btnTryAgain = null;
    target.layoutTryAgain = null;
    target.toolbarHomeTitlePremium = null;
    target.toolbarHomeGoPremium = null;
    target.recyclerSheetTypes = null;
    target.layoutPromotion = null;
    target.textPromotion = null;
    target.textAll = null;
    target.textPremium = null;
    target.linePremium = null;
    target.lineAll = null;
    target.layoutSignIn = null;
    target.layoutNoData = null;
    target.buttonLogin = null;

    // Removing each listener drops the anonymous class and the activity reference it captured; the
    // saved view is then released as well.
    viewTextCreateSpreadsheet.setOnClickListener(null);
    viewTextCreateSpreadsheet = null;
    viewImageSearch.setOnClickListener(null);
    viewImageSearch = null;
    viewBtnTryAgain.setOnClickListener(null);
    viewBtnTryAgain = null;
    viewToolbarHomeGoPremium.setOnClickListener(null);
    viewToolbarHomeGoPremium = null;
    viewLayoutPromotion.setOnClickListener(null);
    viewLayoutPromotion = null;
    viewTextAll.setOnClickListener(null);
    viewTextAll = null;
    viewTextPremium.setOnClickListener(null);
    viewTextPremium = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
  }
}
