/*
 * Turns layout resource ids into binding objects for inflated views, as the data binding
 * framework's mapper that this class extends. The static table maps each of 38 layout resources to
 * a local case number starting at 1. getDataBinder looks up the id, checks the root view's tag
 * against the one marker string that case accepts, then builds that layout's binding class. It
 * does so either by mapping child views into slots and passing chosen slots to a constructor, or
 * by handing the view and component straight to a constructor. getLayoutId goes the other way,
 * from a tag string to an id, and convertBrIdToString turns a variable id into its name.
 */
package com.soldemex.proxy.secure.privatevpn;

import app.databinding.BindingVariables;
import app.databinding.LayoutIds;

import app.binding.SplitTunnelingBinding;
import app.binding.OnboardingBindingImpl;
import app.binding.ToolbarBindingImpl;
import app.binding.ReportBindingImpl;
import app.binding.SplashBindingImpl;
import app.binding.LoginBindingImpl;
import app.binding.ActivityMainBinding;
import app.binding.ActivityMainBindingImpl;
import app.binding.SettingsBindingImpl;
import app.binding.PlayerControlsBinding;
import app.binding.PlayerControlsBindingImpl;
import app.binding.ButtonPanelBindingImpl;
import app.binding.ItemActionBinding;
import app.binding.MoreOptionsBinding;
import app.binding.ListRowBindingImpl;
import app.binding.GridRowBindingImpl;
import app.binding.FrameBindingImpl;
import app.binding.ListScreenBindingImpl;
import app.binding.ToolbarBindingImpl2;
import app.binding.HeaderRowBindingImpl;
import app.binding.WebViewBindingImpl;
import app.binding.FragmentHomeBinding;
import app.binding.ItemSettingsBinding;
import app.binding.MiniPlayerBinding;
import app.binding.SwitchRowBinding;
import app.binding.FeedbackBinding;
import app.binding.AvatarHeaderBinding;
import app.binding.RecyclerScreenBinding;
import app.binding.ButtonRowBinding;
import app.binding.DetailsBinding;
import app.binding.TwoButtonBinding;
import app.binding.MainActivityBinding;
import app.binding.StatsBinding;
import app.binding.MainDrawerBinding;
import app.binding.ProfileItemBinding;
import app.binding.ItemSimpleBinding;
import app.binding.NetworkSpeedTestBinding;
import app.binding.PreBrowserBinding;
import app.binding.PremiumActivityBinding;
import app.binding.ServerListActivityBinding;
import app.binding.SettingsActivityBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; the only shared data is the static layoutIds table, filled once when
 * the class loads and read by both getDataBinder methods. The final modifier fixes only the
 * reference, so the table's entries can still be changed from outside.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers run from 1 to 38 without gaps. 0 is left free because the lookup table
   * reports 0 for an id it does not hold. A new layout therefore needs a fresh positive number, a
   * put in the static block and a matching case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBROWSER = 2;

  private static final int LAYOUT_ACTIVITYEXPLOREMAP = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYLANGUAGESELECTION = 5;

  private static final int LAYOUT_ACTIVITYLOCATION = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMOREOPTIONS = 8;

  private static final int LAYOUT_ACTIVITYNETWORKSPEEDTEST = 9;

  private static final int LAYOUT_ACTIVITYPREBROWSER = 10;

  private static final int LAYOUT_ACTIVITYPREMIUM = 11;

  private static final int LAYOUT_ACTIVITYSERVERLIST = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYSPLITTUNNELING = 14;

  private static final int LAYOUT_ACTIVITYSTART = 15;

  private static final int LAYOUT_ACTIVITYTERMSSERVICES = 16;

  private static final int LAYOUT_ACTIVITYVPNREPORT = 17;

  private static final int LAYOUT_ADISLOADING = 18;

  private static final int LAYOUT_ADNOTAVAILABLEITEM = 19;

  private static final int LAYOUT_APPBARMAIN = 20;

  private static final int LAYOUT_CONNECTIONTIMEOUTDIALOG = 21;

  private static final int LAYOUT_CONTENTMAIN = 22;

  private static final int LAYOUT_DISCONNECTDIALOGVIEW = 23;

  private static final int LAYOUT_DRAWERLAYOUT = 24;

  private static final int LAYOUT_EXITDIALOGVIEW = 25;

  private static final int LAYOUT_FEEDBACKDIALOGLAYOUT = 26;

  private static final int LAYOUT_FRAGMENTBOARDING = 27;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 28;

  private static final int LAYOUT_FRAGMENTONBOARDING = 29;

  private static final int LAYOUT_FRAGMENTSTART = 30;

  private static final int LAYOUT_ITEMDIALOGREWARDEARNING = 31;

  private static final int LAYOUT_ITEMSPLITTUNNEL = 32;

  private static final int LAYOUT_LANGUAGEITEMROW = 33;

  private static final int LAYOUT_NOCONNECTIONDIALOGVIEW = 34;

  private static final int LAYOUT_PERMISSIONREQUIREDITEM = 35;

  private static final int LAYOUT_RATINGDIALOGLAYOUT = 36;

  private static final int LAYOUT_SERVERLISTITEM = 37;

  /**
   * Highest local number. The table's starting capacity of 38 equals this count; adding layouts
   * only makes the SparseIntArray grow past that size.
   */
  private static final int LAYOUT_STARTCONNECTDIALOG = 38;

  // Maps layout resource ids to the local ids handled in getDataBinder.
  public static final SparseIntArray layoutIds = new SparseIntArray(38);

  static {
    // Each put keys a platform resource id from R.layout to a local number. A resource id missing
    // here makes getDataBinder return null even if a case exists for its number, and two puts with
    // the same key would keep only the later value.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    layoutIds.put(R.layout.activity_explore_map, LAYOUT_ACTIVITYEXPLOREMAP);
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_language_selection, LAYOUT_ACTIVITYLANGUAGESELECTION);
    layoutIds.put(R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_more_options, LAYOUT_ACTIVITYMOREOPTIONS);
    layoutIds.put(R.layout.activity_network_speed_test, LAYOUT_ACTIVITYNETWORKSPEEDTEST);
    layoutIds.put(R.layout.activity_pre_browser, LAYOUT_ACTIVITYPREBROWSER);
    layoutIds.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    layoutIds.put(R.layout.activity_server_list, LAYOUT_ACTIVITYSERVERLIST);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_split_tunneling, LAYOUT_ACTIVITYSPLITTUNNELING);
    layoutIds.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    layoutIds.put(R.layout.activity_terms_services, LAYOUT_ACTIVITYTERMSSERVICES);
    layoutIds.put(R.layout.activity_vpn_report, LAYOUT_ACTIVITYVPNREPORT);
    layoutIds.put(R.layout.ad_is_loading, LAYOUT_ADISLOADING);
    layoutIds.put(R.layout.ad_not_available_item, LAYOUT_ADNOTAVAILABLEITEM);
    layoutIds.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    layoutIds.put(R.layout.connection_timeout_dialog, LAYOUT_CONNECTIONTIMEOUTDIALOG);
    layoutIds.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    layoutIds.put(R.layout.disconnect_dialog_view, LAYOUT_DISCONNECTDIALOGVIEW);
    layoutIds.put(R.layout.drawer_layout, LAYOUT_DRAWERLAYOUT);
    layoutIds.put(R.layout.exit_dialog_view, LAYOUT_EXITDIALOGVIEW);
    layoutIds.put(R.layout.feedback_dialog_layout, LAYOUT_FEEDBACKDIALOGLAYOUT);
    layoutIds.put(R.layout.fragment_boarding, LAYOUT_FRAGMENTBOARDING);
    layoutIds.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    layoutIds.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    layoutIds.put(R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    layoutIds.put(R.layout.item_dialog_reward_earning, LAYOUT_ITEMDIALOGREWARDEARNING);
    layoutIds.put(R.layout.item_split_tunnel, LAYOUT_ITEMSPLITTUNNEL);
    layoutIds.put(R.layout.language_item_row, LAYOUT_LANGUAGEITEMROW);
    layoutIds.put(R.layout.no_connection_dialog_view, LAYOUT_NOCONNECTIONDIALOGVIEW);
    layoutIds.put(R.layout.permission_required_item, LAYOUT_PERMISSIONREQUIREDITEM);
    layoutIds.put(R.layout.rating_dialog_layout, LAYOUT_RATINGDIALOGLAYOUT);
    layoutIds.put(R.layout.server_list_item, LAYOUT_SERVERLISTITEM);
    layoutIds.put(R.layout.start_connect_dialog, LAYOUT_STARTCONNECTDIALOG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {

    // A new list is built on each call, with capacity 1 for its single entry, so callers never
    // share a list with another call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency named is the base-adapters mapper from the androidx data binding
    // library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {

    // Looks up localId in BindingVariables.variableNames and casts the result to String. A
    // non-String value throws ClassCastException here, while a null result passes through the cast
    // as null.
    return (String) BindingVariables.variableNames.get(localId);
  }

  /**
   * Builds the binding for one inflated root view: translate layoutId to a local number, require a
   * tag, match it against the single string the case accepts, then construct and prime the
   * binding. For example, R.layout.activity_start gives 15; that case requires the tag
   * "layout/activity_start_0", maps two slots and returns an OnboardingBindingImpl over the root
   * and a ViewPager2.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

    // SparseIntArray.get returns 0 for a key it does not hold, so an unknown layoutId yields 0
    // here and goes straight to the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be handled, so untagged views of other
      // layouts reach return null rather than the exception below.
      Object tag = view.getTag();
      // A handled layout with no tag throws RuntimeException before the switch, so every case
      // below can rely on tag being non-null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact tag match builds and returns a binding, and
      // anything else throws IllegalArgumentException naming the layout and the tag received. No
      // case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, so a tag that is not a String, or a String differing
          // in any character, fails the match and reaches the throw.
          if("layout/activity_about_0".equals(tag)) {
            // mapBindings walks the view tree from view and fills an array of 5 slots, placing
            // views by id through the sViewsWithIds table of ToolbarBindingImpl2. The null
            // argument means no included layouts. Slot 0 is the root.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ToolbarBindingImpl2.sViewsWithIds);
            // The constructor receives slots 4, 1 and 3, cast to the types shown; slot 2 is not
            // passed. A view whose class differs from its cast throws ClassCastException here, so
            // changing a view type in the layout means changing the matching cast.
            ToolbarBindingImpl2 binding = new ToolbarBindingImpl2(component, view, (TextView) bindings[4], (Toolbar) bindings[1], (TextView) bindings[3]);
            // -1L sets all 64 bits of the dirty mask, so every flag the binding checks reads as
            // changed until its first execution.
            binding.dirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            // setRootTag ties view to this binding after the marker string has been cleared from
            // the root, so that string does not linger on the view once the check above has used
            // it.
            binding.setRootTag(view);
            // invalidateAll comes last, after the dirty flags and root tag are in place, so the
            // first rebind runs on a fully wired binding.
            binding.invalidateAll();
            return binding;
          }
          // Reached for any tag other than the one accepted above, including the marker of a
          // different layout.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROWSER: {
          if("layout/activity_browser_0".equals(tag)) {
            // Nine slots are mapped, but only slot 8, the WebView, goes to the constructor; slot 0
            // is read only to clear the root's tag.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, WebViewBindingImpl.sViewsWithIds);
            WebViewBindingImpl binding = new WebViewBindingImpl(component, view, (WebView) bindings[8]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPLOREMAP: {
          if("layout/activity_explore_map_0".equals(tag)) {
            // Seven slots. The constructor takes slots 6, 2, 5 and 0, and slots 1, 3 and 4 are not
            // passed.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, MiniPlayerBinding.viewIdIndex);
            MiniPlayerBinding binding = new MiniPlayerBinding(component, view, (ImageButton) bindings[6], (ImageView) bindings[2], (ProgressBar) bindings[5], (ConstraintLayout) bindings[0]);
            binding.dirtyFlags = -1L;
            // Clears the tag through the binding's rootLayout field rather than through a cast of
            // bindings[0], as most other cases do.
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_explore_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feedback_0".equals(tag)) {
            // This case and several below pass view and component, in that order, straight to a
            // constructor and return the result. No slot array is built in this method, and it
            // sets no dirty flags and makes no setRootTag or invalidateAll call for these layouts.
            return new FeedbackBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESELECTION: {
          if("layout/activity_language_selection_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, RecyclerScreenBinding.viewIdIndex);
            // Eight slots. The root in slot 0 is the fifth argument, so contentLayout refers to the
            // same view that bindings[0] would.
            RecyclerScreenBinding binding = new RecyclerScreenBinding(component, view, (FrameLayout) bindings[7], (CardView) bindings[5], (AppCompatButton) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (RecyclerView) bindings[4]);
            binding.dirtyFlags = -1L;
            binding.contentLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATION: {
          if("layout/activity_location_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, DetailsBinding.viewIdIndex);
            // Thirteen slots. The constructor takes slot 0 plus slots 2, 4 and 6 to 12, leaving
            // out slots 1, 3 and 5. Seven arguments are TextViews, so their order alone decides
            // which field each one lands in; swapping two still compiles but wires the wrong
            // views.
            DetailsBinding binding = new DetailsBinding(component, view, (ImageView) bindings[2], (ProgressBar) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[10]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            // MainActivityBinding.includedLayouts marks which slot holds an included layout, so slot 2
            // receives a child ActivityMainBinding rather than a plain view. The three slots hold
            // the root, one view and that include.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, MainActivityBinding.includedLayouts, MainActivityBinding.viewIdIndex);
            // The included binding from slot 2 comes first in the argument list, ahead of the root
            // in slot 0 and the plain View in slot 1.
            MainActivityBinding binding = new MainActivityBinding(component, view, (ActivityMainBinding) bindings[2], (ConstraintLayout) bindings[0], (View) bindings[1]);
            binding.dirtyFlags = -1L;
            // Runs before the root's tag is cleared; appBar is the binding built for slot 2.
            binding.setContainedBinding(binding.appBar);
            binding.contentLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREOPTIONS: {
          if("layout/activity_more_options_0".equals(tag)) {
            // Only the includes table is passed and no id table. With two slots, the root sits in
            // slot 0 and the included ItemActionBinding in slot 1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, MainDrawerBinding.sIncludes, null);
            MainDrawerBinding binding = new MainDrawerBinding(component, view, (ConstraintLayout) bindings[0], (ItemActionBinding) bindings[1]);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Links optionsMenu to this parent binding, here after the root's tag has been
            // cleared.
            binding.setContainedBinding(binding.optionsMenu);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_more_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETWORKSPEEDTEST: {
          if("layout/activity_network_speed_test_0".equals(tag)) {
            return new NetworkSpeedTestBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_network_speed_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREBROWSER: {
          if("layout/activity_pre_browser_0".equals(tag)) {
            return new PreBrowserBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_pre_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if("layout/activity_premium_0".equals(tag)) {
            return new PremiumActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVERLIST: {
          if("layout/activity_server_list_0".equals(tag)) {
            return new ServerListActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_server_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingsActivityBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLITTUNNELING: {
          if("layout/activity_split_tunneling_0".equals(tag)) {
            return new SplitTunnelingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_split_tunneling is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if("layout/activity_start_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, OnboardingBindingImpl.VIEW_IDS);
            // Two slots from OnboardingBindingImpl.VIEW_IDS: the ConstraintLayout root in slot 0
            // and a ViewPager2 in slot 1, both passed to the constructor.
            OnboardingBindingImpl binding = new OnboardingBindingImpl(component, view, (ConstraintLayout) bindings[0], (ViewPager2) bindings[1]);
            binding.mDirtyFlags = -1L;
            binding.root.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSSERVICES: {
          if("layout/activity_terms_services_0".equals(tag)) {
            // Three slots are mapped, and only the Toolbar in slot 1 is passed; slot 2 is not read
            // in this method.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ToolbarBindingImpl.VIEW_IDS);
            ToolbarBindingImpl binding = new ToolbarBindingImpl(component, view, (Toolbar) bindings[1]);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_terms_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVPNREPORT: {
          if("layout/activity_vpn_report_0".equals(tag)) {
            return new ReportBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_vpn_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ADISLOADING: {
          if("layout/ad_is_loading_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, SplashBindingImpl.VIEW_IDS);
            // Four slots are mapped, but the constructor receives the literal 0 instead of any
            // child view. The array serves here only to reach the root in slot 0 for the tag clear
            // below.
            SplashBindingImpl binding = new SplashBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ad_is_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ADNOTAVAILABLEITEM: {
          if("layout/ad_not_available_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, LoginBindingImpl.VIEW_IDS);
            // Same form as ad_is_loading: six slots mapped, 0 passed to the constructor, and only
            // slot 0 read.
            LoginBindingImpl binding = new LoginBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ad_not_available_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if("layout/app_bar_main_0".equals(tag)) {
            // Six slots: the CoordinatorLayout root in slot 0, an included PlayerControlsBinding
            // in slot 1 (through ActivityMainBindingImpl.INCLUDES), and views in slots 2 to 5.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, ActivityMainBindingImpl.INCLUDES, ActivityMainBindingImpl.VIEW_IDS);
            // Arguments come from slots 4, 5, 3, 0, 1 and 2 in that order, mixing the included
            // binding from slot 1 among the plain views.
            ActivityMainBindingImpl binding = new ActivityMainBindingImpl(component, view, (ImageView) bindings[4], (RelativeLayout) bindings[5], (ImageButton) bindings[3], (CoordinatorLayout) bindings[0], (PlayerControlsBinding) bindings[1], (Toolbar) bindings[2]);
            binding.mDirtyFlags = -1L;
            binding.coordinator.setTag(null);
            // Links the included contentBinding to this parent. Unlike activity_main, this
            // happens after the root tag is cleared.
            binding.setContainedBinding(binding.contentBinding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONNECTIONTIMEOUTDIALOG: {
          if("layout/connection_timeout_dialog_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, SettingsBindingImpl.VIEW_IDS);
            // Again six slots with the literal 0 passed; the mapped array is used only for the
            // root in slot 0.
            SettingsBindingImpl binding = new SettingsBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for connection_timeout_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if("layout/content_main_0".equals(tag)) {
            return new PlayerControlsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCONNECTDIALOGVIEW: {
          if("layout/disconnect_dialog_view_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ButtonPanelBindingImpl.sViewsWithIds);
            // Six slots. The constructor takes slots 3, 4, 5, 1 and 2: both AppCompatButtons come
            // from slots 3 and 4, and the two TextViews from slots 1 and 2.
            ButtonPanelBindingImpl binding = new ButtonPanelBindingImpl(component, view, (AppCompatButton) bindings[3], (AppCompatButton) bindings[4], (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for disconnect_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERLAYOUT: {
          if("layout/drawer_layout_0".equals(tag)) {
            return new MoreOptionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for drawer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EXITDIALOGVIEW: {
          if("layout/exit_dialog_view_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ListRowBindingImpl.sViewsWithIds);
            // Five slots mapped and 0 passed to the constructor; only slot 0 is read.
            ListRowBindingImpl binding = new ListRowBindingImpl(component, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for exit_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKDIALOGLAYOUT: {
          if("layout/feedback_dialog_layout_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, GridRowBindingImpl.sViewsWithIds);
            // Thirteen slots mapped but 0 passed to the constructor, so none of the child slots
            // are read in this method.
            GridRowBindingImpl binding = new GridRowBindingImpl(component, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for feedback_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARDING: {
          if("layout/fragment_boarding_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, FrameBindingImpl.sViewsWithIds);
            // Eight slots, and only the FrameLayout in slot 7 is passed.
            FrameBindingImpl binding = new FrameBindingImpl(component, view, (FrameLayout) bindings[7]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if("layout/fragment_language_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, ListScreenBindingImpl.sViewsWithIds);
            // Same eight-slot shape as activity_language_selection, minus the ImageView in slot 1
            // and the root argument. Slots 7, 5, 3 and 4 are passed, and the root is reached
            // through the cast of slot 0.
            ListScreenBindingImpl binding = new ListScreenBindingImpl(component, view, (FrameLayout) bindings[7], (CardView) bindings[5], (AppCompatButton) bindings[3], (RecyclerView) bindings[4]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDING: {
          if("layout/fragment_onboarding_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, HeaderRowBindingImpl.sViewsWithIds);
            // Four slots mapped and 0 passed; only the root in slot 0 is read.
            HeaderRowBindingImpl binding = new HeaderRowBindingImpl(component, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTART: {
          if("layout/fragment_start_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, null, FragmentHomeBinding.viewIdIndex);
            // Seventeen slots, the most of any case. The constructor takes fourteen of them, with
            // the RelativeLayout root from slot 0 as its ninth argument, and slots 2, 10 and 15
            // are not passed. Two LottieAnimationViews from slots 3 and 12 and three TextViews
            // from slots 4, 13 and 5 share types, so reordering them still compiles but binds the
            // wrong views.
            FragmentHomeBinding binding = new FragmentHomeBinding(component, view, (FrameLayout) bindings[16], (CardView) bindings[14], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[6], (TextView) bindings[8], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[9], (LinearLayout) bindings[7], (RelativeLayout) bindings[0], (LottieAnimationView) bindings[3], (LottieAnimationView) bindings[12], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[5]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGREWARDEARNING: {
          if("layout/item_dialog_reward_earning_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ItemSettingsBinding.viewIdIndex);
            // Five slots mapped and 0 passed; slot 0 is read only for the tag clear.
            ItemSettingsBinding binding = new ItemSettingsBinding(component, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_dialog_reward_earning is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPLITTUNNEL: {
          if("layout/item_split_tunnel_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, SwitchRowBinding.viewIdIndex);
            // Four slots: an ImageView in slot 1, a TextView in slot 2 and a SwitchCompat in slot
            // 3, passed in the order 1, 3, 2.
            SwitchRowBinding binding = new SwitchRowBinding(component, view, (ImageView) bindings[1], (SwitchCompat) bindings[3], (TextView) bindings[2]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_split_tunnel is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEITEMROW: {
          if("layout/language_item_row_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, AvatarHeaderBinding.viewIdIndex);
            // Slot 1 is cast to CircleImageView, so that position in the layout must hold that
            // widget class or the cast throws.
            AvatarHeaderBinding binding = new AvatarHeaderBinding(component, view, (CircleImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for language_item_row is invalid. Received: " + tag);
        }
        case  LAYOUT_NOCONNECTIONDIALOGVIEW: {
          if("layout/no_connection_dialog_view_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ButtonRowBinding.viewIdIndex);
            // Six slots. The AppCompatButton in slot 5 comes first, and slot 1 is not passed.
            ButtonRowBinding binding = new ButtonRowBinding(component, view, (AppCompatButton) bindings[5], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for no_connection_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONREQUIREDITEM: {
          if("layout/permission_required_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, TwoButtonBinding.viewIdIndex);
            // The two AppCompatButtons are passed as slot 5 then slot 4, the reverse of their slot
            // order; slot 1 is not passed.
            TwoButtonBinding binding = new TwoButtonBinding(component, view, (AppCompatButton) bindings[5], (AppCompatButton) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for permission_required_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RATINGDIALOGLAYOUT: {
          if("layout/rating_dialog_layout_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, StatsBinding.viewIdIndex);
            // Five TextViews from slots 5, 6, 4, 7 and 3; slots 1 and 2 are not passed.
            StatsBinding binding = new StatsBinding(component, view, (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3]);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for rating_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERLISTITEM: {
          if("layout/server_list_item_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ProfileItemBinding.sViewsWithIds);
            // Unlike most cases, the root from slot 0 is the first constructor argument. Slot 6 is
            // not passed.
            ProfileItemBinding binding = new ProfileItemBinding(component, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for server_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTCONNECTDIALOG: {
          if("layout/start_connect_dialog_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ItemSimpleBinding.sViewsWithIds);
            // Follows the ad_is_loading form: six slots mapped, the literal 0 passed, and slot 0
            // read only for the tag clear.
            ItemSimpleBinding binding = new ItemSimpleBinding(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for start_connect_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from the table, because every handled case either
    // returns or throws.
    return null;
  }

  /**
   * Handles a layout inflated as several root views. It returns null for a null or empty array.
   * For a handled layout it first requires views[0] to carry a tag and throws RuntimeException if
   * not. Every path that does not throw ends in null, since no case here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {

    // The length check must precede the read of views[0]; an empty array would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: 0 means not handled, and the tag is then never read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on later views are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to a layout id, with 0 meaning not found, the same
   * value SparseIntArray gives for a miss in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {

    // Returns 0 for a null tag before the table is consulted.
    if(tag == null) {
      return 0;
    }
    // The cast assumes the table stores Integer values; any other value type throws
    // ClassCastException.
    Integer tmpVal = (Integer) LayoutIds.layoutIds.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing entry becomes 0
    // before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }
}
