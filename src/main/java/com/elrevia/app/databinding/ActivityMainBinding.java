/*
 * Wraps the view tree inflated from R.layout.activity_main, whose root is a DrawerLayout, and
 * exposes views of that tree as typed public fields so callers need no id lookups. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up every required id in a fixed
 * order and stops at the first one not found, throwing a NullPointerException that names it. On
 * success the private constructor stores the root and every reference. The instance keeps no other
 * state, and getRoot returns the same DrawerLayout that the layoutDrawer field holds.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextBold;
import com.elrevia.app.Utils.Fonts.CustomTextView;

/**
 * Instances come only from bind, since the constructor is private, so every instance has passed
 * all of bind's lookups.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private for getRoot; it is the same object as layoutDrawer, because bind casts the one
   * root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null on any instance, because
   * bind builds the binding only after every lookup has returned a view.
   */
  @NonNull
  public final CustomTextView btnTryAgain;

  @NonNull
  public final ConstraintLayout buttonLogin;

  @NonNull
  public final SignInButton buttonSignIn;

  @NonNull
  public final AppCompatImageView iconPremium;

  @NonNull
  public final AppCompatImageView imageAllTemplates;

  @NonNull
  public final ImageView imageLoginGoogle;

  @NonNull
  public final ImageView imageSearch;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot refer to
   * one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout layoutDrawer;

  @NonNull
  public final ConstraintLayout layoutEmptyScreen;

  @NonNull
  public final ConstraintLayout layoutHome;

  @NonNull
  public final ConstraintLayout layoutNoData;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutSignIn;

  @NonNull
  public final RelativeLayout layoutTryAgain;

  @NonNull
  public final NavigationView navDrawer;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView recyclerSheetTypes;

  @NonNull
  public final RecyclerView recyclerviewSheets;

  @NonNull
  public final SearchView searchviewSpreadsheets;

  @NonNull
  public final TabLayout tablayoutHome;

  @NonNull
  public final CustomTextView textCreateSpreadsheet;

  @NonNull
  public final CustomTextView textLoginMessage;

  @NonNull
  public final CustomTextView textManageSheets;

  @NonNull
  public final CustomTextBold textOfferPercent;

  @NonNull
  public final CustomTextBold textOfferTime;

  @NonNull
  public final CustomTextBold textSpreadsheet;

  @NonNull
  public final CustomTextBold textTemplate;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final CustomTextBold toolbarHomeGoPremium;

  @NonNull
  public final CustomTextBold toolbarHomeTitle;

  @NonNull
  public final CustomTextBold toolbarHomeTitlePremium;

  /**
   * Only stores references and checks nothing; the non-null guarantee on the fields rests entirely
   * on bind having found each view first.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull CustomTextView btnTryAgain,
      @NonNull ConstraintLayout buttonLogin, @NonNull SignInButton buttonSignIn,
      @NonNull AppCompatImageView iconPremium, @NonNull AppCompatImageView imageAllTemplates,
      @NonNull ImageView imageLoginGoogle, @NonNull ImageView imageSearch,
      @NonNull DrawerLayout layoutDrawer, @NonNull ConstraintLayout layoutEmptyScreen,
      @NonNull ConstraintLayout layoutHome, @NonNull ConstraintLayout layoutNoData,
      @NonNull RelativeLayout layoutProgress, @NonNull ConstraintLayout layoutSignIn,
      @NonNull RelativeLayout layoutTryAgain, @NonNull NavigationView navDrawer,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView recyclerSheetTypes,
      @NonNull RecyclerView recyclerviewSheets, @NonNull SearchView searchviewSpreadsheets,
      @NonNull TabLayout tablayoutHome, @NonNull CustomTextView textCreateSpreadsheet,
      @NonNull CustomTextView textLoginMessage, @NonNull CustomTextView textManageSheets,
      @NonNull CustomTextBold textOfferPercent, @NonNull CustomTextBold textOfferTime,
      @NonNull CustomTextBold textSpreadsheet, @NonNull CustomTextBold textTemplate,
      @NonNull Toolbar toolbarHome, @NonNull CustomTextBold toolbarHomeGoPremium,
      @NonNull CustomTextBold toolbarHomeTitle, @NonNull CustomTextBold toolbarHomeTitlePremium) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.buttonLogin = buttonLogin;
    this.buttonSignIn = buttonSignIn;
    this.iconPremium = iconPremium;
    this.imageAllTemplates = imageAllTemplates;
    this.imageLoginGoogle = imageLoginGoogle;
    this.imageSearch = imageSearch;
    this.layoutDrawer = layoutDrawer;
    this.layoutEmptyScreen = layoutEmptyScreen;
    this.layoutHome = layoutHome;
    this.layoutNoData = layoutNoData;
    this.layoutProgress = layoutProgress;
    this.layoutSignIn = layoutSignIn;
    this.layoutTryAgain = layoutTryAgain;
    this.navDrawer = navDrawer;
    this.nestedScroll = nestedScroll;
    this.recyclerSheetTypes = recyclerSheetTypes;
    this.recyclerviewSheets = recyclerviewSheets;
    this.searchviewSpreadsheets = searchviewSpreadsheets;
    this.tablayoutHome = tablayoutHome;
    this.textCreateSpreadsheet = textCreateSpreadsheet;
    this.textLoginMessage = textLoginMessage;
    this.textManageSheets = textManageSheets;
    this.textOfferPercent = textOfferPercent;
    this.textOfferTime = textOfferTime;
    this.textSpreadsheet = textSpreadsheet;
    this.textTemplate = textTemplate;
    this.toolbarHome = toolbarHome;
    this.toolbarHomeGoPremium = toolbarHomeGoPremium;
    this.toolbarHomeTitle = toolbarHomeTitle;
    this.toolbarHomeTitlePremium = toolbarHomeTitlePremium;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes do not take effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted, because inflating with
    // attachment returns the parent instead of the layout root, and bind needs the root. A
    // non-null parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done separately here, so attachToParent true requires a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is absent, bind throws from here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // A lookup that yields null is the only way to leave this block by break. The code after the
    // block therefore runs only on failure, and any successful path ends at the return inside.
    missingId: {
      id = R.id.btn_try_again;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to the declared type, so a view of the wrong class
      // under this id throws ClassCastException instead of returning null.
      CustomTextView btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, so ids later in this sequence are not checked. A layout
      // lacking both btn_try_again and image_search reports only btn_try_again.
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.button_login;
      ConstraintLayout buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      SignInButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.icon_premium;
      AppCompatImageView iconPremium = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium == null) {
        break missingId;
      }

      id = R.id.image_all_templates;
      AppCompatImageView imageAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (imageAllTemplates == null) {
        break missingId;
      }

      id = R.id.image_login_google;
      ImageView imageLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (imageLoginGoogle == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      // The drawer is the root, so it is cast rather than looked up and no id is checked for it.
      // This is also the first point where a root of another type fails.
      DrawerLayout layoutDrawer = (DrawerLayout) rootView;

      id = R.id.layout_empty_screen;
      ConstraintLayout layoutEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyScreen == null) {
        break missingId;
      }

      id = R.id.layout_home;
      ConstraintLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      ConstraintLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_sign_in;
      ConstraintLayout layoutSignIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignIn == null) {
        break missingId;
      }

      id = R.id.layout_try_again;
      RelativeLayout layoutTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTryAgain == null) {
        break missingId;
      }

      id = R.id.nav_drawer;
      // Declared as the Material NavigationView; a view of another class with this id makes the
      // assignment throw ClassCastException.
      NavigationView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.recycler_sheet_types;
      RecyclerView recyclerSheetTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSheetTypes == null) {
        break missingId;
      }

      id = R.id.recyclerview_sheets;
      RecyclerView recyclerviewSheets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSheets == null) {
        break missingId;
      }

      id = R.id.searchview_spreadsheets;
      SearchView searchviewSpreadsheets = ViewBindings.findChildViewById(rootView, id);
      if (searchviewSpreadsheets == null) {
        break missingId;
      }

      id = R.id.tablayout_home;
      TabLayout tablayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutHome == null) {
        break missingId;
      }

      id = R.id.text_create_spreadsheet;
      CustomTextView textCreateSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (textCreateSpreadsheet == null) {
        break missingId;
      }

      id = R.id.text_login_message;
      CustomTextView textLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (textLoginMessage == null) {
        break missingId;
      }

      id = R.id.text_manage_sheets;
      CustomTextView textManageSheets = ViewBindings.findChildViewById(rootView, id);
      if (textManageSheets == null) {
        break missingId;
      }

      id = R.id.text_offer_percent;
      CustomTextBold textOfferPercent = ViewBindings.findChildViewById(rootView, id);
      if (textOfferPercent == null) {
        break missingId;
      }

      id = R.id.text_offer_time;
      CustomTextBold textOfferTime = ViewBindings.findChildViewById(rootView, id);
      if (textOfferTime == null) {
        break missingId;
      }

      id = R.id.text_spreadsheet;
      CustomTextBold textSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (textSpreadsheet == null) {
        break missingId;
      }

      id = R.id.text_template;
      CustomTextBold textTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textTemplate == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      // Typed as the AppCompat Toolbar from the imports, so the view under toolbar_home must be
      // that class or a subclass for this assignment to succeed.
      Toolbar toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.toolbar_home_go_premium;
      CustomTextBold toolbarHomeGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeGoPremium == null) {
        break missingId;
      }

      id = R.id.toolbar_home_title;
      CustomTextBold toolbarHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_home_title_premium;
      CustomTextBold toolbarHomeTitlePremium = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeTitlePremium == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as layoutDrawer, and both arguments are the same object.
      return new ActivityMainBinding((DrawerLayout) rootView, btnTryAgain, buttonLogin, buttonSignIn,
          iconPremium, imageAllTemplates, imageLoginGoogle, imageSearch, layoutDrawer,
          layoutEmptyScreen, layoutHome, layoutNoData, layoutProgress, layoutSignIn,
          layoutTryAgain, navDrawer, nestedScroll, recyclerSheetTypes, recyclerviewSheets,
          searchviewSpreadsheets, tablayoutHome, textCreateSpreadsheet, textLoginMessage,
          textManageSheets, textOfferPercent, textOfferTime, textSpreadsheet, textTemplate,
          toolbarHome, toolbarHomeGoPremium, toolbarHomeTitle, toolbarHomeTitlePremium);
    }
    // id still holds the last id tried, which is the one that failed. If image_search were
    // missing, getResourceName gives the full name in the form package:id/image_search.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception escapes through whichever inflate or bind call
    // started the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
