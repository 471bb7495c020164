/*
 * Gives each string name an int constant for other code to use in place of a bare number. The 44
 * fields are listed by name, not by value, yet together they fill 2131492864 through 2131492907
 * with no gap and no repeat, so each number identifies exactly one name. Like the other constant
 * tables, it has no methods or state.
 */
package com.quanonor.client;

public final class R$string
{
    public static final int abs__action_bar_home_description = 2131492864;
    public static final int abs__action_bar_up_description = 2131492865;
    public static final int abs__action_menu_overflow_description = 2131492866;
    public static final int abs__action_mode_done = 2131492867;
    /**
     * Value order and line order differ: abs__activitychooserview_choose_application is 2131492871
     * while the next two lines hold 2131492869 and 2131492868, so a neighbour's value cannot be
     * inferred from its position.
     */
    public static final int abs__activitychooserview_choose_application = 2131492871;
    public static final int abs__activity_chooser_view_dialog_title_default = 2131492869;
    public static final int abs__activity_chooser_view_see_all = 2131492868;
    public static final int abs__searchview_description_clear = 2131492876;
    public static final int abs__searchview_description_query = 2131492875;
    public static final int abs__searchview_description_search = 2131492874;
    public static final int abs__searchview_description_submit = 2131492877;
    public static final int abs__searchview_description_voice = 2131492878;
    public static final int abs__share_action_provider_share_with = 2131492870;
    public static final int abs__shareactionprovider_share_with = 2131492872;
    public static final int abs__shareactionprovider_share_with_application = 2131492873;
    public static final int app_name = 2131492881;
    public static final int copyright = 2131492893;
    public static final int feature_title1 = 2131492894;
    public static final int feature_title2 = 2131492895;
    public static final int feature_title3 = 2131492896;
    public static final int feature_title4 = 2131492897;
    public static final int feature_title5 = 2131492898;
    /**
     * hello, at 2131492880, sits between feature_title5 at 2131492898 and knull at 2131492883; the
     * five feature_title fields above it are consecutive, 2131492894 to 2131492898.
     */
    public static final int hello = 2131492880;
    public static final int knull = 2131492883;
    public static final int label_loading = 2131492905;
    public static final int label_pull_to_refresh = 2131492901;
    public static final int label_pull_to_refresh_tap = 2131492904;
    public static final int label_pullup_to_refresh = 2131492906;
    public static final int label_pullup_to_refresh_tap = 2131492907;
    public static final int label_refreshing = 2131492903;
    public static final int label_release_to_refresh = 2131492902;
    public static final int launcher_name = 2131492882;
    public static final int load_more = 2131492887;
    public static final int maps_api_key = 2131492879;
    public static final int net_unconnected_tip = 2131492899;
    public static final int pull_to_refresh_footer_pull_label = 2131492889;
    public static final int pull_to_refresh_footer_refreshing_label = 2131492890;
    public static final int pull_to_refresh_footer_release_label = 2131492888;
    /**
     * The three pull_to_refresh_ labels take 2131492884 to 2131492886 and the three footer labels
     * take 2131492888 to 2131492890, each set in an order that differs from its lines.
     */
    public static final int pull_to_refresh_pull_label = 2131492884;
    public static final int pull_to_refresh_refreshing_label = 2131492886;
    public static final int pull_to_refresh_release_label = 2131492885;
    public static final int reset_password = 2131492900;
    public static final int shake_seaching_txt = 2131492892;
    public static final int shake_tip = 2131492891;
}
