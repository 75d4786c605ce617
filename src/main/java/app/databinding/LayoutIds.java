/*
 * Builds, once at class load, a map from layout tag strings such as "layout/activity_main_0" to
 * layout resource ids. Each putPair call passes two layout ids, each with its tag string, along
 * with the target map. The map is public and mutable, so code reading it sees whatever was last
 * put in.
 */
package app.databinding;

import app.R;
import app.format.StringFormats;

import java.util.HashMap;

public abstract class LayoutIds {
    /**
     * 38 matches the 19 calls below with two id-tag pairs each; HashMap rounds the table up to 64
     * slots with a resize threshold of 48, so filling it never triggers a resize.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(38);
    static {
        // Argument order is id, map, tag, id, tag; a new line must keep each tag right after its
        // own id, or the tag is passed with the wrong layout.
        StringFormats.putPair(R.layout.activity_about, layoutIds, "layout/activity_about_0", R.layout.activity_browser, "layout/activity_browser_0");
        StringFormats.putPair(R.layout.activity_explore_map, layoutIds, "layout/activity_explore_map_0", R.layout.activity_feedback, "layout/activity_feedback_0");
        StringFormats.putPair(R.layout.activity_language_selection, layoutIds, "layout/activity_language_selection_0", R.layout.activity_location, "layout/activity_location_0");
        StringFormats.putPair(R.layout.activity_main, layoutIds, "layout/activity_main_0", R.layout.activity_more_options, "layout/activity_more_options_0");
        StringFormats.putPair(R.layout.activity_network_speed_test, layoutIds, "layout/activity_network_speed_test_0", R.layout.activity_pre_browser, "layout/activity_pre_browser_0");
        StringFormats.putPair(R.layout.activity_premium, layoutIds, "layout/activity_premium_0", R.layout.activity_server_list, "layout/activity_server_list_0");
        StringFormats.putPair(R.layout.activity_setting, layoutIds, "layout/activity_setting_0", R.layout.activity_split_tunneling, "layout/activity_split_tunneling_0");
        StringFormats.putPair(R.layout.activity_start, layoutIds, "layout/activity_start_0", R.layout.activity_terms_services, "layout/activity_terms_services_0");
        StringFormats.putPair(R.layout.activity_vpn_report, layoutIds, "layout/activity_vpn_report_0", R.layout.ad_is_loading, "layout/ad_is_loading_0");
        StringFormats.putPair(R.layout.ad_not_available_item, layoutIds, "layout/ad_not_available_item_0", R.layout.app_bar_main, "layout/app_bar_main_0");
        StringFormats.putPair(R.layout.connection_timeout_dialog, layoutIds, "layout/connection_timeout_dialog_0", R.layout.content_main, "layout/content_main_0");
        StringFormats.putPair(R.layout.disconnect_dialog_view, layoutIds, "layout/disconnect_dialog_view_0", R.layout.drawer_layout, "layout/drawer_layout_0");
        StringFormats.putPair(R.layout.exit_dialog_view, layoutIds, "layout/exit_dialog_view_0", R.layout.feedback_dialog_layout, "layout/feedback_dialog_layout_0");
        StringFormats.putPair(R.layout.fragment_boarding, layoutIds, "layout/fragment_boarding_0", R.layout.fragment_language, "layout/fragment_language_0");
        StringFormats.putPair(R.layout.fragment_onboarding, layoutIds, "layout/fragment_onboarding_0", R.layout.fragment_start, "layout/fragment_start_0");
        StringFormats.putPair(R.layout.item_dialog_reward_earning, layoutIds, "layout/item_dialog_reward_earning_0", R.layout.item_split_tunnel, "layout/item_split_tunnel_0");
        StringFormats.putPair(R.layout.language_item_row, layoutIds, "layout/language_item_row_0", R.layout.no_connection_dialog_view, "layout/no_connection_dialog_view_0");
        StringFormats.putPair(R.layout.permission_required_item, layoutIds, "layout/permission_required_item_0", R.layout.rating_dialog_layout, "layout/rating_dialog_layout_0");
        // Adding a layout means adding its id and tag here and raising the capacity above in step
        // with the entry count.
        StringFormats.putPair(R.layout.server_list_item, layoutIds, "layout/server_list_item_0", R.layout.start_connect_dialog, "layout/start_connect_dialog_0");
    }
}
