/*
 * Holds one int constant per layout name, so the rest of the program can refer to a layout by a
 * field such as aboutme instead of a bare number. The values rise by exactly one per field in
 * declaration order, from 2130903040 for aboutme to 2130903203 for word_introduce_fragment, giving
 * 164 distinct numbers for 164 fields. There are no methods, no state and no call order; other
 * code reads the static constants directly.
 */
package com.quanonor.client;

/**
 * Declared final so it cannot be extended; since no constructor is declared, Java still supplies a
 * public no-argument one, though nothing needs an instance because every member is static.
 */
public final class R$layout
{
    /**
     * Each field is a static final int set to a literal, which makes it a constant variable: code
     * that reads it carries the number itself, so after a value here changes, every class that
     * uses the field must be rebuilt or it keeps the old number. This is also what lets these
     * fields serve as case labels in a switch.
     */
    public static final int aboutme = 2130903040;
    /**
     * The abs__ entries take the next numbers in sequence: abs__action_bar_home is 2130903041, one
     * above aboutme, and the run ends with abs__simple_dropdown_hint at 2130903063.
     */
    public static final int abs__action_bar_home = 2130903041;
    public static final int abs__action_bar_tab = 2130903042;
    public static final int abs__action_bar_tab_bar_view = 2130903043;
    public static final int abs__action_bar_title_item = 2130903044;
    public static final int abs__action_menu_item_layout = 2130903045;
    public static final int abs__action_menu_layout = 2130903046;
    public static final int abs__action_mode_bar = 2130903047;
    public static final int abs__action_mode_close_item = 2130903048;
    public static final int abs__activity_chooser_view = 2130903049;
    public static final int abs__activity_chooser_view_list_item = 2130903050;
    public static final int abs__dialog_title_holo = 2130903051;
    public static final int abs__list_menu_item_checkbox = 2130903052;
    public static final int abs__list_menu_item_icon = 2130903053;
    public static final int abs__list_menu_item_layout = 2130903054;
    public static final int abs__list_menu_item_radio = 2130903055;
    public static final int abs__popup_menu_item_layout = 2130903056;
    public static final int abs__screen_action_bar = 2130903057;
    public static final int abs__screen_action_bar_overlay = 2130903058;
    public static final int abs__screen_simple = 2130903059;
    public static final int abs__screen_simple_overlay_action_mode = 2130903060;
    public static final int abs__search_dropdown_item_icons_2line = 2130903061;
    public static final int abs__search_view = 2130903062;
    public static final int abs__simple_dropdown_hint = 2130903063;
    /**
     * Numbering simply continues after the abs__ run, so actionbar_indeterminate_progress is
     * 2130903064, one more than abs__simple_dropdown_hint; names from different prefixes share the
     * one sequence.
     */
    public static final int actionbar_indeterminate_progress = 2130903064;
    public static final int add_photo_item = 2130903065;
    public static final int add_photo_layout = 2130903066;
    public static final int black_dialog = 2130903067;
    public static final int blacklist_broker = 2130903068;
    public static final int blacklist_broker_item = 2130903069;
    /**
     * The broker layouts here, from blacklist_broker at 2130903068 to broker_weibo_item at
     * 2130903076, each have their own number, so two similar names never stand for the same value.
     */
    public static final int broker_detail_activity = 2130903070;
    public static final int broker_headed_list_item = 2130903071;
    public static final int broker_house_activity = 2130903072;
    public static final int broker_item = 2130903073;
    public static final int broker_name_or_phone_activity = 2130903074;
    public static final int broker_weibo_activity = 2130903075;
    public static final int broker_weibo_item = 2130903076;
    public static final int buy_or_rent_house_activity = 2130903077;
    public static final int call_broker_activity = 2130903078;
    public static final int character_see_house_fragment = 2130903079;
    public static final int clause_privacy_activity = 2130903080;
    public static final int client_broker_item = 2130903081;
    public static final int client_detail_activity = 2130903082;
    public static final int client_information_activity = 2130903083;
    public static final int delegation_item = 2130903084;
    public static final int district_item = 2130903085;
    public static final int edit_follow_property_activity = 2130903086;
    public static final int exit = 2130903087;
    public static final int favorites_frame = 2130903088;
    public static final int feature = 2130903089;
    public static final int feedback = 2130903090;
    public static final int find_broker_activity = 2130903091;
    public static final int find_broker_dialog = 2130903092;
    public static final int find_district_activity = 2130903093;
    public static final int find_frame = 2130903094;
    public static final int forced_quit = 2130903095;
    public static final int fragment_tabs = 2130903096;
    /**
     * The cyratra_ entries sit between fragment_tabs and home_frame because placement follows the
     * number, not the name: fragment_tabs is 2130903096, cyratra_add_photo_dialog is 2130903097,
     * and the run ends with cyratra_shake_no_demand_dialog at 2130903106 just before home_frame at
     * 2130903107.
     */
    public static final int cyratra_add_photo_dialog = 2130903097;
    public static final int cyratra_checkupdate_dialog = 2130903098;
    public static final int cyratra_edit_information_dialog = 2130903099;
    public static final int cyratra_empty_msg_dialog = 2130903100;
    public static final int cyratra_gender_dialog = 2130903101;
    public static final int cyratra_header_layout = 2130903102;
    public static final int cyratra_my_broker_phone_dialog = 2130903103;
    public static final int cyratra_register_phone_dialog = 2130903104;
    public static final int cyratra_save_dialog = 2130903105;
    public static final int cyratra_shake_no_demand_dialog = 2130903106;
    public static final int home_frame = 2130903107;
    public static final int house_edit_activity = 2130903108;
    public static final int house_edit_fragment_1 = 2130903109;
    public static final int house_edit_fragment_3 = 2130903110;
    public static final int house_homepage_activity = 2130903111;
    public static final int house_item = 2130903112;
    public static final int house_photo_group_list_item = 2130903113;
    public static final int house_profile_activity = 2130903114;
    public static final int house_support = 2130903115;
    public static final int house_type = 2130903116;
    public static final int item_pager_image = 2130903117;
    public static final int list = 2130903118;
    public static final int list_fragment = 2130903119;
    public static final int list_head = 2130903120;
    public static final int listview = 2130903121;
    public static final int loadmore = 2130903122;
    public static final int login = 2130903123;
    public static final int main_content_frame = 2130903124;
    public static final int main_frameset = 2130903125;
    public static final int main_menu_frame = 2130903126;
    public static final int main_right_menu_frame = 2130903127;
    public static final int menu_frame = 2130903128;
    public static final int msg_activity = 2130903129;
    public static final int msg_detail_list_item = 2130903130;
    public static final int msg_frame = 2130903131;
    public static final int msg_item = 2130903132;
    public static final int msg_more_dialog = 2130903133;
    public static final int my_broker_frame = 2130903134;
    public static final int my_broker_msg_frame = 2130903135;
    public static final int nearby_broker_activity = 2130903136;
    public static final int nearby_broker_dialog = 2130903137;
    public static final int new_question_activity = 2130903138;
    public static final int no_house_activity = 2130903139;
    public static final int operate_dialog = 2130903140;
    public static final int phone_item = 2130903141;
    public static final int photo_see_activity = 2130903142;
    public static final int photo_see_house_fragment = 2130903143;
    public static final int photo_text_item = 2130903144;
    /**
     * The ping_ entries form a run of six consecutive values, 2130903145 through 2130903150, from
     * ping_cntm_history to ping_menu_pinger.
     */
    public static final int ping_cntm_history = 2130903145;
    public static final int ping_history = 2130903146;
    public static final int ping_httppngr = 2130903147;
    public static final int ping_main = 2130903148;
    public static final int ping_menu_history = 2130903149;
    public static final int ping_menu_pinger = 2130903150;
    public static final int price = 2130903151;
    public static final int property_character_fragment = 2130903152;
    public static final int property_name_list_item = 2130903153;
    public static final int property_select_2_activity = 2130903154;
    public static final int property_zone_item = 2130903155;
    /**
     * pupup_shake_history_item1 and pupup_shake_history_item2 (2130903156 and 2130903157) and
     * shake_history_item1 and shake_history_item2 (2130903188 and 2130903189) are four distinct
     * values, not aliases of each other.
     */
    public static final int pupup_shake_history_item1 = 2130903156;
    public static final int pupup_shake_history_item2 = 2130903157;
    public static final int question_item = 2130903158;
    public static final int question_list_activity = 2130903159;
    public static final int recommend_broker_item = 2130903160;
    public static final int recommend_house_dialog = 2130903161;
    public static final int recommend_sale_house_activity = 2130903162;
    /**
     * refresh_footer and refresh_header, 2130903163 and 2130903164, are separate from
     * widget_pull_to_refresh_footer and widget_pull_to_refresh_header at 2130903201 and
     * 2130903202, so each of these four names is its own identifier.
     */
    public static final int refresh_footer = 2130903163;
    public static final int refresh_header = 2130903164;
    public static final int register_activity = 2130903165;
    public static final int register_code = 2130903166;
    public static final int register_code_dialog = 2130903167;
    public static final int register_dialog = 2130903168;
    public static final int register_operate_dialog = 2130903169;
    public static final int register_phone = 2130903170;
    public static final int register_success_activity = 2130903171;
    public static final int reply_item = 2130903172;
    public static final int reply_list_activity = 2130903173;
    public static final int req_cityzone_item = 2130903174;
    public static final int req_district_item = 2130903175;
    public static final int req_remark_activity = 2130903176;
    public static final int requirement_cityzone_activity = 2130903177;
    public static final int reset_password_activity = 2130903178;
    public static final int row = 2130903179;
    public static final int search_layout = 2130903180;
    public static final int set_black_broker_dialog = 2130903181;
    public static final int set_cloaking_activity = 2130903182;
    public static final int set_newpwd = 2130903183;
    public static final int setting = 2130903184;
    public static final int shadow = 2130903185;
    public static final int shake_activity = 2130903186;
    public static final int shake_history = 2130903187;
    public static final int shake_history_item1 = 2130903188;
    public static final int shake_history_item2 = 2130903189;
    public static final int share_to_sina = 2130903190;
    public static final int sherlock_spinner_dropdown_item = 2130903191;
    public static final int sherlock_spinner_item = 2130903192;
    public static final int slide_view_merge = 2130903193;
    public static final int slidingmenumain = 2130903194;
    public static final int slidingmenumainlist = 2130903195;
    public static final int slidingmenurow = 2130903196;
    public static final int tab_type = 2130903197;
    public static final int webview_weibo_activity = 2130903198;
    public static final int welcome = 2130903199;
    public static final int welcome_fragment = 2130903200;
    public static final int widget_pull_to_refresh_footer = 2130903201;
    public static final int widget_pull_to_refresh_header = 2130903202;
    /**
     * word_introduce_fragment holds the top of the range, 2130903203; a new field reusing any
     * value already here would give two names one number, and a switch listing both as cases would
     * then fail to compile with a duplicate label.
     */
    public static final int word_introduce_fragment = 2130903203;
}
