/*
 * Declares a fixed table of named int drawable ids, grouped by name prefix, for other code to read
 * as static fields. Most fields are constant variables, whose values the Java compiler copies into
 * every class that reads them. Five are blank finals set by the static initializer when the class
 * is first initialized, so readers fetch those at run time. No two fields share a value. Across
 * the table the numbers rise with the names in character order, not with their order in the
 * source, and some ranges between groups have no field.
 */
package com.zentetec.common.sdk;

/**
 * Final, with only static fields and no instance state, so nothing is gained by creating or
 * subclassing it. A reader needs nothing but the field name. Any edit to a constant field takes
 * effect in another class only when that class is compiled again, because the old number was
 * copied into it.
 */
public final class R$drawable {
    /**
     * The first run is 84 consecutive values, 2131230727 up to 2131230810, each one above the
     * field before it. This is also the lowest value in the whole table.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The numeric suffixes order as text, so _000 gets 2131230731 and _015 gets 2131230732, one
     * apart however far apart the suffix numbers are.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    /**
     * Same pattern with five-digit suffixes: _00001 is 2131230738 and _00012 is 2131230739. An id
     * cannot be worked out from the number in the name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    /**
     * The ic fields run from 2131230746 to 2131230764 in name order, so menu_copy, menu_cut,
     * menu_overflow, menu_paste, menu_selectall and menu_share take 2131230751 through 2131230756
     * in that order.
     */
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    /**
     * Full star sizes 16dp, 36dp and 48dp take 2131230758 to 2131230760, and the half-star sizes
     * follow at 2131230761 to 2131230763, because "star_black" sorts before "star_half".
     */
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    /**
     * indicator, material and small come in name order as 2131230781, 2131230782 and 2131230783,
     * not in any order of size.
     */
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    /**
     * Each handle position has a dark and a light field, dark first. left_dark is 2131230799 and
     * right_light is 2131230804, six values for three positions.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    /**
     * "text_cursor" and "text_select" come before "textfield" because an underscore sorts before a
     * letter. abc_text_cursor_material is 2131230798 and the first textfield field is 2131230805.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    /**
     * abc_vector_test closes the run at 2131230810. The next value used is 2131230815, so
     * 2131230811 to 2131230814 belong to no field here, and a lookup with one of those numbers
     * matches no name in this table.
     */
    public static final int abc_vector_test = 2131230810;

    /**
     * The ad group has gaps. 2131230815 is followed by 2131230821, leaving 2131230816 to
     * 2131230820 unused, and 2131230822 and 2131230823 are skipped before ad_gift_icon_bg.
     */
    public static final int ad_black_bg_20 = 2131230815;
    public static final int ad_button_wifi_test = 2131230821;
    public static final int ad_gift_icon_bg = 2131230824;
    public static final int ad_ic_battery_banner = 2131230825;
    /**
     * Blank final with no initializer. The static block sets it to 2131230826, which sits between
     * ad_ic_battery_banner (2131230825) and ad_ic_lock_button (2131230828) and so keeps the name
     * order. Every read goes to this class at run time instead of using a copied number.
     */
    public static final int ad_ic_close_white;
    /**
     * 2131230827 belongs to no field, so the lock button is two above the close icon, not one.
     */
    public static final int ad_ic_lock_button = 2131230828;
    public static final int ad_ic_unlock_close = 2131230829;
    /**
     * The black and white loading fields each take a base entry and then three numbered
     * backgrounds: 2131230830 to 2131230833 for black and 2131230834 to 2131230837 for white. The
     * base name sorts first because it is a prefix of the others.
     */
    public static final int ad_loading_black = 2131230830;
    public static final int ad_loading_black_bg_1 = 2131230831;
    public static final int ad_loading_black_bg_2 = 2131230832;
    public static final int ad_loading_black_bg_3 = 2131230833;
    public static final int ad_loading_white = 2131230834;
    public static final int ad_loading_white_bg_1 = 2131230835;
    public static final int ad_loading_white_bg_2 = 2131230836;
    public static final int ad_loading_white_bg_3 = 2131230837;

    /**
     * Two consecutive values, 2131230855 and 2131230856. 2131230857 is unused before
     * bg_ad_loading.
     */
    public static final int bd_bg_square_round_corner_blue = 2131230855;
    public static final int bd_progress_bar_horizontal_blue = 2131230856;

    /**
     * bg_ad_loading is 2131230858 and bg_network_20 is 2131230886, so the 27 values from
     * 2131230859 to 2131230885 have no field here.
     */
    public static final int bg_ad_loading = 2131230858;
    public static final int bg_network_20 = 2131230886;


    /**
     * Blank final set in the static block to 2131230956. Its numeric neighbours are
     * commercialize_ad_cover_shadow (2131230955), declared further down, and
     * commercialize_ad_icon_default (2131230957) on the next line.
     */
    public static final int commercialize_ad_icon;
    public static final int commercialize_ad_icon_default = 2131230957;
    public static final int commercialize_ad_lock_bg = 2131230958;
    /**
     * These three are blank finals as well. The static block gives them 2131230959, 2131230962 and
     * 2131230963. The interstitial fields below take 2131230960 and 2131230961 between them,
     * because "ad_star" < "interstitial" < "star_blank" in character order.
     */
    public static final int commercialize_ad_star;
    public static final int commercialize_star_blank;
    public static final int commercialize_star_half;

    /**
     * Consecutive pair 2131230960 and 2131230961. Together with the star values above they fill
     * 2131230955 to 2131230963 with no gap.
     */
    public static final int commercialize_interstitial_bg = 2131230960;
    public static final int commercialize_interstitial_cancel = 2131230961;

    /**
     * Declared after the group above but numbered lower: 2131230946 to 2131230948, then 2131230955
     * for the cover shadow, with 2131230949 to 2131230954 unused. File position here says nothing
     * about a field's value.
     */
    public static final int commercialize_ad_adtag = 2131230946;
    public static final int commercialize_ad_btn_bg_blue = 2131230947;
    public static final int commercialize_ad_button_bg_blue_rectangle = 2131230948;
    public static final int commercialize_ad_cover_shadow = 2131230955;


    /**
     * 2131230968, after commercialize_star_half at 2131230963, so 2131230964 to 2131230967 are
     * unused.
     */
    public static final int default_image = 2131230968;

    /**
     * Declared before the gdt group but numbered above all of it: 2131231106 against gdt's
     * 2131231003 to 2131231030. The number follows the name "ic_" sorting after "gdt_", not the
     * file layout.
     */
    public static final int ic_stat_bd_notif_download = 2131231106;


    /**
     * The gdt fields form one unbroken run of 28 values, 2131231003 to 2131231030. The run
     * continues across the blank lines below, so those blank lines mark no break in numbering.
     */
    public static final int gdt_ic_back = 2131231003;
    public static final int gdt_ic_browse = 2131231004;
    public static final int gdt_ic_download = 2131231005;
    public static final int gdt_ic_enter_fullscreen = 2131231006;
    public static final int gdt_ic_exit_fullscreen = 2131231007;
    /**
     * The express_ fields (2131231008 to 2131231014) sit inside the gdt run in name order, between
     * exit_fullscreen and gesture_arrow_down.
     */
    public static final int gdt_ic_express_back_to_port = 2131231008;
    public static final int gdt_ic_express_close = 2131231009;
    public static final int gdt_ic_express_enter_fullscreen = 2131231010;
    public static final int gdt_ic_express_pause = 2131231011;
    public static final int gdt_ic_express_play = 2131231012;
    public static final int gdt_ic_express_volume_off = 2131231013;
    public static final int gdt_ic_express_volume_on = 2131231014;
    public static final int gdt_ic_gesture_arrow_down = 2131231015;
    public static final int gdt_ic_gesture_arrow_right = 2131231016;
    public static final int gdt_ic_gesture_hand = 2131231017;
    public static final int gdt_ic_native_back = 2131231018;


    /**
     * Continues from gdt_ic_native_back (2131231018) with 2131231019. Adding a field in name order
     * between two existing ones would move every later value up by one.
     */
    public static final int gdt_ic_native_download = 2131231019;
    public static final int gdt_ic_native_volume_off = 2131231020;
    public static final int gdt_ic_native_volume_on = 2131231021;
    public static final int gdt_ic_pause = 2131231022;
    public static final int gdt_ic_play = 2131231023;
    public static final int gdt_ic_progress_thumb_normal = 2131231024;
    public static final int gdt_ic_replay = 2131231025;
    public static final int gdt_ic_seekbar_background = 2131231026;
    public static final int gdt_ic_seekbar_progress = 2131231027;
    public static final int gdt_ic_video_detail_close = 2131231028;
    public static final int gdt_ic_volume_off = 2131231029;
    /**
     * Last gdt value, 2131231030. The ksad run starts at 2131231157, and of the 126 values
     * between, only 2131231106 is used in this table.
     */
    public static final int gdt_ic_volume_on = 2131231030;


    /**
     * The ksad fields are one unbroken run of 298 values, 2131231157 to 2131231454, in name order.
     * The many blank lines inside the group never mark a gap in numbering.
     */
    public static final int ksad_ad_dislike_bottom = 2131231157;
    public static final int ksad_ad_dislike_gray = 2131231158;
    public static final int ksad_ad_dislike_white = 2131231159;
    public static final int ksad_ad_label = 2131231160;
    public static final int ksad_ad_label_white = 2131231161;
    public static final int ksad_app_download_icon = 2131231162;


    public static final int ksad_app_score_gray = 2131231163;
    public static final int ksad_app_score_half = 2131231164;
    public static final int ksad_app_score_yellow = 2131231165;
    public static final int ksad_arrow_left = 2131231166;
    public static final int ksad_author_live_tip = 2131231167;
    public static final int ksad_btn_arrow_gray = 2131231168;
    public static final int ksad_btn_arrow_light = 2131231169;
    public static final int ksad_comment_bottom_ad_bg = 2131231170;
    public static final int ksad_comment_bottom_ad_night_bg = 2131231171;
    /**
     * Day and night variants sit next to each other, night one higher, because the "_night" suffix
     * sorts after the shorter name: close_img is 2131231172 and close_img_night is 2131231173.
     */
    public static final int ksad_comment_bottom_ad_panel_close_img = 2131231172;
    public static final int ksad_comment_bottom_ad_panel_close_img_night = 2131231173;
    public static final int ksad_comment_bottom_link_btn_bg = 2131231174;


    public static final int ksad_content_alliance_detail_bottom_bg = 2131231175;
    public static final int ksad_content_feed_home_item_bg = 2131231176;
    public static final int ksad_content_feed_item_close = 2131231177;
    public static final int ksad_content_feed_item_close_night = 2131231178;
    public static final int ksad_content_feed_play = 2131231179;
    public static final int ksad_content_feed_right_arrow = 2131231180;
    public static final int ksad_content_gray_bg = 2131231181;
    public static final int ksad_content_logo_bg = 2131231182;
    public static final int ksad_content_more_report_dislike_content_item_bg = 2131231183;
    public static final int ksad_content_more_report_dislike_content_item_bg_night = 2131231184;
    public static final int ksad_content_navi_back = 2131231185;
    public static final int ksad_content_network_error = 2131231186;
    public static final int ksad_default_ad_author_icon = 2131231187;
    public static final int ksad_default_app_icon = 2131231188;


    public static final int ksad_download_progress_mask_bg = 2131231189;
    public static final int ksad_draw_bottom_bg = 2131231190;
    public static final int ksad_draw_card_close = 2131231191;
    public static final int ksad_draw_card_white_bg = 2131231192;
    public static final int ksad_draw_concert_light_bg = 2131231193;
    /**
     * "concert" sorts before "convert", so ksad_draw_concert_light_bg is 2131231193 and the
     * convert press and unpress fields follow at 2131231194 and 2131231195.
     */
    public static final int ksad_draw_convert_light_press = 2131231194;
    public static final int ksad_draw_convert_light_unpress = 2131231195;
    public static final int ksad_draw_convert_normal_bg = 2131231196;
    public static final int ksad_draw_download_progress = 2131231197;


    public static final int ksad_duration_bg = 2131231198;
    public static final int ksad_emotion_loading = 2131231199;
    /**
     * "enter" sorts before "entry", so ksad_enter_5_like (2131231200) comes just before
     * ksad_entry_5_video_bg (2131231201).
     */
    public static final int ksad_enter_5_like = 2131231200;
    public static final int ksad_entry_5_video_bg = 2131231201;
    public static final int ksad_entry_arrow = 2131231202;
    public static final int ksad_entry_bg_black = 2131231203;
    public static final int ksad_entry_bg_black_pressed = 2131231204;
    /**
     * For each colour the plain, pressed and selector fields come in that order: gray is
     * 2131231206, 2131231207, 2131231208.
     */
    public static final int ksad_entry_bg_black_selector = 2131231205;
    public static final int ksad_entry_bg_gray = 2131231206;
    public static final int ksad_entry_bg_gray_pressed = 2131231207;
    public static final int ksad_entry_bg_gray_selector = 2131231208;
    public static final int ksad_entry_blur_def_bg = 2131231209;
    public static final int ksad_entry_item_ad_button_bg = 2131231210;
    public static final int ksad_entry_item_ad_button_bg_selector = 2131231211;
    public static final int ksad_entry_item_ad_button_focus_bg = 2131231212;
    public static final int ksad_entry_item_ad_button_focus_pressed_bg = 2131231213;
    public static final int ksad_entry_like = 2131231214;
    public static final int ksad_entry_play = 2131231215;


    public static final int ksad_entry_play_pressed = 2131231216;
    public static final int ksad_entry_play_selector = 2131231217;
    /**
     * The digit and underscore after "entry" decide the order: entry_play (2131231215) comes
     * before entrybig_play (2131231218), and entryitem5_play (2131231222) before entryitem_top_bg
     * (2131231223), because digits sort before an underscore and an underscore before letters.
     */
    public static final int ksad_entrybig_play = 2131231218;
    public static final int ksad_entrybig_play_pressed = 2131231219;
    public static final int ksad_entrybig_play_selector = 2131231220;
    public static final int ksad_entryitem4_play = 2131231221;
    public static final int ksad_entryitem5_play = 2131231222;
    public static final int ksad_entryitem_top_bg = 2131231223;
    public static final int ksad_entrytitle_arrow = 2131231224;
    public static final int ksad_entrytitle_arrow_night = 2131231225;

    public static final int ksad_feed_app_download_before_bg = 2131231226;
    public static final int ksad_feed_download_progress = 2131231227;
    public static final int ksad_feed_immerse_image_bg = 2131231228;
    public static final int ksad_feed_item_cover_bg = 2131231229;
    public static final int ksad_feed_item_cover_bg_night = 2131231230;
    public static final int ksad_feed_item_cover_large_bg = 2131231231;
    public static final int ksad_feed_item_cover_large_bg_night = 2131231232;
    public static final int ksad_feed_item_cover_small_bg = 2131231233;
    public static final int ksad_feed_item_cover_small_bg_night = 2131231234;
    /**
     * In this covert button set, finish sorts before idle and normal before selected, so
     * finish_bg, finish_normal_bg and finish_selected_bg take 2131231235 to 2131231237.
     */
    public static final int ksad_feed_item_covert_btn_finish_bg = 2131231235;
    public static final int ksad_feed_item_covert_btn_finish_normal_bg = 2131231236;
    public static final int ksad_feed_item_covert_btn_finish_selected_bg = 2131231237;
    public static final int ksad_feed_item_covert_btn_idle_bg = 2131231238;
    public static final int ksad_feed_item_covert_btn_idle_bg_night = 2131231239;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg = 2131231240;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg_night = 2131231241;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg = 2131231242;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg_night = 2131231243;
    public static final int ksad_feed_item_single_large_covert_btn_bg = 2131231244;
    public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 2131231245;
    public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 2131231246;

    public static final int ksad_front_page_close = 2131231247;
    public static final int ksad_front_page_float_close = 2131231248;
    public static final int ksad_func_button_media_share = 2131231249;


    public static final int ksad_func_button_media_share_night = 2131231250;
    public static final int ksad_func_button_photo_report_dislike = 2131231251;
    public static final int ksad_func_button_photo_report_dislike_night = 2131231252;
    public static final int ksad_func_button_photo_report_dislike_panel_close = 2131231253;
    public static final int ksad_func_button_photo_report_dislike_panel_close_night = 2131231254;
    /**
     * share_2 (2131231255) comes before share_night (2131231256) because a digit sorts before a
     * letter.
     */
    public static final int ksad_func_button_photo_share_2 = 2131231255;
    public static final int ksad_func_button_photo_share_night = 2131231256;

    public static final int ksad_h5_detail_icon = 2131231257;
    public static final int ksad_home_banner_ad_link_btn = 2131231258;

    public static final int ksad_home_banner_bg = 2131231259;

    public static final int ksad_home_banner_close_img = 2131231260;
    public static final int ksad_home_feed_item_like_icon = 2131231261;

    public static final int ksad_horizontal_back_btn = 2131231262;
    public static final int ksad_horizontal_detail_ad_close = 2131231263;
    public static final int ksad_horizontal_detail_bottom_bg = 2131231264;

    public static final int ksad_horizontal_detail_item_video_watch_item = 2131231265;
    public static final int ksad_horizontal_detail_kuaikandian_water_mark = 2131231266;
    public static final int ksad_horizontal_detail_related_cover_bg = 2131231267;
    public static final int ksad_horizontal_detail_top_bg = 2131231268;

    public static final int ksad_horizontal_detail_video_bottom_progress_thumb = 2131231269;
    public static final int ksad_horizontal_detail_video_error_btn_bg = 2131231270;
    public static final int ksad_horizontal_detail_video_feed_divider_bg = 2131231271;
    public static final int ksad_horizontal_detail_video_pause_img = 2131231272;
    public static final int ksad_horizontal_detail_video_play_img = 2131231273;
    public static final int ksad_horizontal_detail_video_progress_bg = 2131231274;


    public static final int ksad_horizontal_detail_video_related_arrow = 2131231275;
    public static final int ksad_horizontal_detail_video_related_divider_bg = 2131231276;
    public static final int ksad_horizontal_detail_video_replay_img = 2131231277;
    public static final int ksad_horizontal_feed_item_video_bottom_bg = 2131231278;
    public static final int ksad_horizontal_feed_item_video_like_item_like = 2131231279;
    public static final int ksad_horizontal_feed_item_video_like_item_unlike = 2131231280;

    public static final int ksad_horizontal_feed_item_video_play_img = 2131231281;
    public static final int ksad_horizontal_feed_item_video_title_bg = 2131231282;
    public static final int ksad_horizontal_feed_item_video_watch_item = 2131231283;
    public static final int ksad_horizontal_video_like_item = 2131231284;


    /**
     * The loading frames are numbered by text order. ksad_loading_1 is 2131231286, ksad_loading_10
     * is 2131231287 and ksad_loading_2 is 2131231288, so frame n is not ksad_loading_1 + n - 1.
     * Frame 9 is 2131231295, and each frame field has to be named directly.
     */
    public static final int ksad_loading = 2131231285;
    public static final int ksad_loading_1 = 2131231286;
    public static final int ksad_loading_10 = 2131231287;
    public static final int ksad_loading_2 = 2131231288;
    public static final int ksad_loading_3 = 2131231289;
    public static final int ksad_loading_4 = 2131231290;
    public static final int ksad_loading_5 = 2131231291;
    public static final int ksad_loading_6 = 2131231292;
    public static final int ksad_loading_7 = 2131231293;
    public static final int ksad_loading_8 = 2131231294;
    public static final int ksad_loading_9 = 2131231295;
    public static final int ksad_loading_btn_bg = 2131231296;
    public static final int ksad_loading_btn_rect_bg = 2131231297;
    public static final int ksad_loading_entry = 2131231298;
    /**
     * The gray and white logos are consecutive, 2131231299 and 2131231300. "logo" sorts before
     * "look", so ksad_look_related_close_btn follows at 2131231301.
     */
    public static final int ksad_logo_gray = 2131231299;
    public static final int ksad_logo_white = 2131231300;

    public static final int ksad_look_related_close_btn = 2131231301;
    public static final int ksad_lookmore_black_bg = 2131231302;
    public static final int ksad_message_toast_2_bg = 2131231303;
    public static final int ksad_message_toast_bg = 2131231304;
    public static final int ksad_native_video_duration_bg = 2131231305;
    public static final int ksad_nav_btn_back_white_normal = 2131231306;


    public static final int ksad_nav_btn_back_white_shadow = 2131231307;
    /**
     * "nav_", "navi_" and "navigation_" order as text: ksad_nav_btn_back_white_shadow is
     * 2131231307, the navi selectors are 2131231308 and 2131231309, and the navigation fields
     * start at 2131231310.
     */
    public static final int ksad_navi_back_selector = 2131231308;
    public static final int ksad_navi_close_selector = 2131231309;
    public static final int ksad_navigation_back = 2131231310;
    public static final int ksad_navigation_back_pressed = 2131231311;
    public static final int ksad_navigation_close = 2131231312;
    public static final int ksad_navigation_close_pressed = 2131231313;
    public static final int ksad_no_data_img = 2131231314;
    public static final int ksad_no_video_img = 2131231315;
    public static final int ksad_notification_default_icon = 2131231316;
    public static final int ksad_notification_install_bg = 2131231317;
    public static final int ksad_notification_progress = 2131231318;


    public static final int ksad_notification_small_icon = 2131231319;
    public static final int ksad_page_close = 2131231320;
    public static final int ksad_page_loading_data_error = 2131231321;
    public static final int ksad_page_loading_data_limit_error = 2131231322;
    public static final int ksad_page_loading_error_retry_dark_bg = 2131231323;
    public static final int ksad_page_loading_error_retry_light_bg = 2131231324;
    public static final int ksad_page_loading_network_error = 2131231325;
    public static final int ksad_patch_ad_actionbar_bg = 2131231326;
    public static final int ksad_patch_ad_close_btn = 2131231327;
    public static final int ksad_photo_bottom_panel_bg = 2131231328;
    public static final int ksad_photo_bottom_panel_night_bg = 2131231329;


    public static final int ksad_photo_comment_ad_item_link_img = 2131231330;
    public static final int ksad_photo_comment_ad_item_link_img_night = 2131231331;
    public static final int ksad_photo_comment_button_2 = 2131231332;
    public static final int ksad_photo_comment_button_bg = 2131231333;
    public static final int ksad_photo_comment_button_normal = 2131231334;
    public static final int ksad_photo_comment_button_pressed = 2131231335;
    public static final int ksad_photo_comment_item_self = 2131231336;
    public static final int ksad_photo_comment_like_button_2_normal = 2131231337;
    public static final int ksad_photo_comment_like_button_2_selected = 2131231338;
    public static final int ksad_photo_comment_list_panel_close_btn_night = 2131231339;
    public static final int ksad_photo_comment_list_panel_close_btn_normal = 2131231340;
    public static final int ksad_photo_default_author_icon = 2131231341;
    public static final int ksad_photo_default_author_icon_2 = 2131231342;
    public static final int ksad_photo_detail_bottom_mask_bg = 2131231343;
    public static final int ksad_photo_detail_top_mask_bg = 2131231344;

    public static final int ksad_photo_hot_bg = 2131231345;
    public static final int ksad_photo_hot_enter_label = 2131231346;
    public static final int ksad_photo_like_button_2_normal = 2131231347;
    public static final int ksad_photo_like_button_2_selected = 2131231348;
    public static final int ksad_photo_look_related_bottom_button = 2131231349;
    public static final int ksad_photo_look_related_top_button = 2131231350;
    public static final int ksad_photo_more_button_2_bg = 2131231351;
    public static final int ksad_photo_more_button_bg = 2131231352;
    public static final int ksad_photo_more_button_normal = 2131231353;
    public static final int ksad_photo_more_button_pressed = 2131231354;
    public static final int ksad_photo_video_play_icon = 2131231355;
    public static final int ksad_photo_video_play_icon_2 = 2131231356;
    public static final int ksad_profile_author_icon = 2131231357;
    public static final int ksad_profile_header_bg = 2131231358;
    public static final int ksad_profile_like_icon = 2131231359;
    public static final int ksad_profile_nav_btn_back_shadow = 2131231360;
    public static final int ksad_profile_nav_btn_back_white = 2131231361;
    public static final int ksad_profile_watched_icon = 2131231362;
    /**
     * Both spellings are used as they stand. "realted" sorts before "related", giving 2131231363
     * and then 2131231364.
     */
    public static final int ksad_realted_video_cover_bg = 2131231363;
    public static final int ksad_related_item_bottom_bg = 2131231364;
    public static final int ksad_related_panel_bg = 2131231365;
    public static final int ksad_reward_call_bg = 2131231366;

    public static final int ksad_reward_icon_detail = 2131231367;
    public static final int ksad_reward_icon_end = 2131231368;
    public static final int ksad_round_light = 2131231369;
    public static final int ksad_sdk_logo = 2131231370;
    /**
     * The four corners take 2131231371 to 2131231374 in name order: left_bottom, left_top,
     * right_bottom, right_top.
     */
    public static final int ksad_slide_profile_corner_left_bottom = 2131231371;
    public static final int ksad_slide_profile_corner_left_top = 2131231372;
    public static final int ksad_slide_profile_corner_right_bottom = 2131231373;
    public static final int ksad_slide_profile_corner_right_top = 2131231374;
    public static final int ksad_slide_profile_item_bg = 2131231375;
    public static final int ksad_slide_profile_item_bg_normal = 2131231376;
    public static final int ksad_slide_profile_item_bg_selected = 2131231377;
    public static final int ksad_slide_profile_item_play_icon = 2131231378;
    public static final int ksad_slide_profile_pause = 2131231379;
    public static final int ksad_slide_profile_play = 2131231380;
    public static final int ksad_splash_logo = 2131231381;
    public static final int ksad_splash_logo_bg = 2131231382;
    public static final int ksad_splash_mute = 2131231383;
    public static final int ksad_splash_mute_pressed = 2131231384;
    public static final int ksad_splash_preload = 2131231385;
    public static final int ksad_splash_sound_selector = 2131231386;
    public static final int ksad_splash_unmute = 2131231387;
    public static final int ksad_splash_unmute_pressed = 2131231388;
    public static final int ksad_toast_text = 2131231389;
    public static final int ksad_trend_enter_button_arrow = 2131231390;
    public static final int ksad_trend_enter_button_arrow_v2 = 2131231391;
    public static final int ksad_trend_enter_extra_button_bg = 2131231392;


    public static final int ksad_trend_enter_extra_button_bg_v2 = 2131231393;
    public static final int ksad_trend_hot_icon = 2131231394;
    /**
     * Three logos, 2131231395 to 2131231397. With single-digit suffixes, logo n happens to equal
     * ksad_trend_list_logo_1 + n - 1, but that stops holding once a suffix reaches 10, as the
     * loading frames show.
     */
    public static final int ksad_trend_list_logo_1 = 2131231395;
    public static final int ksad_trend_list_logo_2 = 2131231396;
    public static final int ksad_trend_list_logo_3 = 2131231397;
    public static final int ksad_trend_list_panel_bg = 2131231398;
    public static final int ksad_trend_list_panel_close_button = 2131231399;
    public static final int ksad_trend_panel_item_cover_bg = 2131231400;
    public static final int ksad_trend_title_bg = 2131231401;
    /**
     * "trends" sorts after "trend_title", so ksad_trends_rolling_bg (2131231402) follows
     * ksad_trend_title_bg (2131231401).
     */
    public static final int ksad_trends_rolling_bg = 2131231402;
    public static final int ksad_trends_rolling_up_arrow = 2131231403;
    public static final int ksad_tube_detail_tag_bg = 2131231404;
    public static final int ksad_tube_enter_arrow = 2131231405;
    public static final int ksad_tube_enter_icon = 2131231406;

    public static final int ksad_tube_episode_cover_bg = 2131231407;
    public static final int ksad_tube_episode_more_button = 2131231408;
    public static final int ksad_tube_fragment_loading_masker = 2131231409;
    public static final int ksad_tube_hot_episode_name_right_drawable = 2131231410;
    public static final int ksad_tube_name_shape_circle = 2131231411;
    public static final int ksad_tube_trend_episode_cover_marker_bg = 2131231412;
    public static final int ksad_tube_trend_title_drawable = 2131231413;
    public static final int ksad_video_actionbar_app_progress = 2131231414;
    public static final int ksad_video_actionbar_cover_bg = 2131231415;
    public static final int ksad_video_actionbar_cover_normal = 2131231416;
    public static final int ksad_video_actionbar_cover_pressed = 2131231417;

    public static final int ksad_video_actionbar_h5_bg = 2131231418;
    public static final int ksad_video_app_12_bg = 2131231419;
    public static final int ksad_video_app_16_bg = 2131231420;
    public static final int ksad_video_app_20_bg = 2131231421;
    public static final int ksad_video_btn_bg = 2131231422;
    public static final int ksad_video_closedialog_bg = 2131231423;
    public static final int ksad_video_install_bg = 2131231424;
    public static final int ksad_video_play = 2131231425;
    public static final int ksad_video_play_continue_bg = 2131231426;
    public static final int ksad_video_player_back_btn = 2131231427;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131231428;
    public static final int ksad_video_player_fullscreen_btn = 2131231429;
    public static final int ksad_video_player_pause_btn = 2131231430;
    public static final int ksad_video_player_pause_center = 2131231431;
    public static final int ksad_video_player_play_btn = 2131231432;
    public static final int ksad_video_player_play_center = 2131231433;
    public static final int ksad_video_progress = 2131231434;
    public static final int ksad_video_progress_normal = 2131231435;
    public static final int ksad_video_reward_icon = 2131231436;
    public static final int ksad_video_seek_line = 2131231437;
    public static final int ksad_video_seek_thumb = 2131231438;
    public static final int ksad_video_skip_icon = 2131231439;
    public static final int ksad_video_sound_close = 2131231440;
    public static final int ksad_video_sound_open = 2131231441;
    public static final int ksad_video_sound_selector = 2131231442;
    public static final int ksad_video_water_mark_icon = 2131231443;
    public static final int ksad_water_logo = 2131231444;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131231445;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231446;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231447;
    public static final int ksad_web_tip_bar_close_button = 2131231448;
    public static final int ksad_webview_titlebar_back = 2131231449;
    public static final int ksad_webview_titlebar_back_normal = 2131231450;
    /**
     * ongoing before resume, each pair numbered 1 then 2. 2131231454 is the last ksad value.
     */
    public static final int ksad_widget_ad_ongoing_1 = 2131231451;
    public static final int ksad_widget_ad_ongoing_2 = 2131231452;
    public static final int ksad_widget_ad_resume_1 = 2131231453;
    public static final int ksad_widget_ad_resume_2 = 2131231454;

    /**
     * The notification ids run from 2131231480 to 2131231486, skip 2131231487, then go on from
     * 2131231488. "notification" sorts before "notify", so notify_panel_notification_icon_bg takes
     * 2131231492.
     */
    public static final int notification_action_background = 2131231480;
    public static final int notification_bg = 2131231481;
    public static final int notification_bg_low = 2131231482;
    public static final int notification_bg_low_normal = 2131231483;

    public static final int notification_bg_low_pressed = 2131231484;
    public static final int notification_bg_normal = 2131231485;
    public static final int notification_bg_normal_pressed = 2131231486;
    /**
     * 2131231488 follows notification_bg_normal_pressed at 2131231486. The missing 2131231487
     * belongs to no field here.
     */
    public static final int notification_icon_background = 2131231488;
    public static final int notification_template_icon_bg = 2131231489;
    public static final int notification_template_icon_low_bg = 2131231490;
    public static final int notification_tile_bg = 2131231491;
    public static final int notify_panel_notification_icon_bg = 2131231492;


    /**
     * Three ids spaced by eight, 2131231526, 2131231534 and 2131231542, with seven unused values
     * between each pair.
     */
    public static final int shape_battery_optimize_btn = 2131231526;
    public static final int shape_clean_bg = 2131231534;
    public static final int shape_network_optimize_btn = 2131231542;


    /**
     * Consecutive pair 2131231582 and 2131231583. 2131231584 is unused before the tt run.
     */
    public static final int tooltip_frame_dark = 2131231582;
    public static final int tooltip_frame_light = 2131231583;


    /**
     * The tt and ttdownloader fields form one unbroken run of 139 values, 2131231585 to
     * 2131231723, in name order. backup_bk and backup_bk2 are 2131231585 and 2131231586.
     */
    public static final int tt_ad_backup_bk = 2131231585;
    public static final int tt_ad_backup_bk2 = 2131231586;
    public static final int tt_ad_cover_btn_begin_bg = 2131231587;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131231588;
    public static final int tt_ad_download_progress_bar_horizontal = 2131231589;
    public static final int tt_ad_logo = 2131231590;
    public static final int tt_ad_logo_background = 2131231591;
    public static final int tt_ad_logo_reward_full = 2131231592;

    public static final int tt_ad_logo_small = 2131231593;
    public static final int tt_ad_logo_small_rectangle = 2131231594;
    public static final int tt_ad_skip_btn_bg = 2131231595;
    /**
     * "ad_" sorts before "adinfo", so tt_adinfo_dialog_corner_bg (2131231596) follows
     * tt_ad_skip_btn_bg (2131231595).
     */
    public static final int tt_adinfo_dialog_corner_bg = 2131231596;

    public static final int tt_app_detail_back_btn = 2131231597;
    public static final int tt_app_detail_bg = 2131231598;
    public static final int tt_app_detail_black = 2131231599;
    public static final int tt_app_detail_info = 2131231600;
    public static final int tt_appdownloader_action_bg = 2131231601;
    public static final int tt_appdownloader_action_new_bg = 2131231602;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131231603;
    public static final int tt_appdownloader_detail_download_success_bg = 2131231604;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231605;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231606;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231607;
    public static final int tt_back_video = 2131231608;
    public static final int tt_backup_btn_1 = 2131231609;
    public static final int tt_backup_btn_2 = 2131231610;

    public static final int tt_browser_download_selector = 2131231611;
    public static final int tt_browser_progress_style = 2131231612;
    public static final int tt_circle_solid_mian = 2131231613;
    public static final int tt_close_move_detail = 2131231614;
    public static final int tt_close_move_details_normal = 2131231615;
    public static final int tt_close_move_details_pressed = 2131231616;
    public static final int tt_comment_tv = 2131231617;
    public static final int tt_common_download_bg = 2131231618;
    public static final int tt_common_download_btn_bg = 2131231619;
    public static final int tt_custom_dialog_bg = 2131231620;
    public static final int tt_detail_video_btn_bg = 2131231621;
    public static final int tt_dislike_bottom_seletor = 2131231622;
    public static final int tt_dislike_cancle_bg_selector = 2131231623;
    public static final int tt_dislike_dialog_bg = 2131231624;
    public static final int tt_dislike_flowlayout_tv_bg = 2131231625;
    public static final int tt_dislike_icon = 2131231626;
    /**
     * icon2 (2131231627) comes before icon_inter_night (2131231628) because a digit sorts before
     * an underscore.
     */
    public static final int tt_dislike_icon2 = 2131231627;

    public static final int tt_dislike_icon_inter_night = 2131231628;
    public static final int tt_dislike_icon_night = 2131231629;
    public static final int tt_dislike_middle_seletor = 2131231630;
    public static final int tt_dislike_son_tag = 2131231631;
    public static final int tt_dislike_top_bg = 2131231632;
    public static final int tt_dislike_top_seletor = 2131231633;
    public static final int tt_download_btn_bg = 2131231634;
    public static final int tt_download_corner_bg = 2131231635;
    public static final int tt_download_dialog_btn_bg = 2131231636;
    public static final int tt_draw_back_bg = 2131231637;
    public static final int tt_enlarge_video = 2131231638;
    public static final int tt_forward_video = 2131231639;

    public static final int tt_install_bk = 2131231640;
    public static final int tt_install_btn_bk = 2131231641;
    /**
     * "leftback" sorts before "lefterback", and within it "button" before "icon": 2131231642, then
     * 2131231643 and 2131231644, then the lefterback fields from 2131231645.
     */
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231642;
    public static final int tt_leftbackicon_selector = 2131231643;
    public static final int tt_leftbackicon_selector_for_dark = 2131231644;
    public static final int tt_lefterbackicon_titlebar = 2131231645;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231646;
    public static final int tt_lefterbackicon_titlebar_press = 2131231647;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231648;

    public static final int tt_mute = 2131231649;
    public static final int tt_mute_btn_bg = 2131231650;
    public static final int tt_new_pause_video = 2131231651;
    public static final int tt_new_pause_video_press = 2131231652;
    public static final int tt_new_play_video = 2131231653;
    public static final int tt_normalscreen_loading = 2131231654;
    public static final int tt_open_app_detail_download_btn_bg = 2131231655;
    public static final int tt_open_app_detail_list_item = 2131231656;
    public static final int tt_play_movebar_textpage = 2131231657;

    /**
     * "play_" sorts before "playable", so tt_play_movebar_textpage is 2131231657 and the playable
     * fields start at 2131231658.
     */
    public static final int tt_playable_btn_bk = 2131231658;
    public static final int tt_playable_l_logo = 2131231659;
    public static final int tt_playable_progress_style = 2131231660;
    public static final int tt_refreshing_video_textpage = 2131231661;
    public static final int tt_refreshing_video_textpage_normal = 2131231662;
    public static final int tt_refreshing_video_textpage_pressed = 2131231663;
    public static final int tt_reward_countdown_bg = 2131231664;
    public static final int tt_reward_dislike_icon = 2131231665;
    public static final int tt_reward_full_new_bar_bg = 2131231666;
    public static final int tt_reward_full_new_bar_btn_bg = 2131231667;

    public static final int tt_reward_full_video_backup_btn_bg = 2131231668;
    public static final int tt_reward_video_download_btn_bg = 2131231669;
    public static final int tt_right_arrow = 2131231670;
    public static final int tt_seek_progress = 2131231671;
    /**
     * The seek thumb fields are ordered by text: tt_seek_thumb 2131231672, the fullscreen set
     * 2131231673 to 2131231675, then normal and press at 2131231676 and 2131231677.
     */
    public static final int tt_seek_thumb = 2131231672;
    public static final int tt_seek_thumb_fullscreen = 2131231673;
    public static final int tt_seek_thumb_fullscreen_press = 2131231674;
    public static final int tt_seek_thumb_fullscreen_selector = 2131231675;
    public static final int tt_seek_thumb_normal = 2131231676;
    public static final int tt_seek_thumb_press = 2131231677;
    public static final int tt_shadow_btn_back = 2131231678;
    public static final int tt_shadow_btn_back_withoutnight = 2131231679;
    public static final int tt_shadow_fullscreen_top = 2131231680;
    public static final int tt_shadow_lefterback_titlebar = 2131231681;
    public static final int tt_shadow_lefterback_titlebar_press = 2131231682;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231683;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231684;
    public static final int tt_shrink_fullscreen = 2131231685;
    public static final int tt_shrink_video = 2131231686;
    public static final int tt_skip_text_bg = 2131231687;
    public static final int tt_splash_ad_backup_bg = 2131231688;
    public static final int tt_splash_ad_backup_btn_bg = 2131231689;
    public static final int tt_splash_ad_logo = 2131231690;

    public static final int tt_splash_click_bar_go = 2131231691;
    public static final int tt_splash_click_bar_style = 2131231692;
    public static final int tt_splash_mute = 2131231693;
    public static final int tt_splash_unmute = 2131231694;
    public static final int tt_star_empty_bg = 2131231695;
    public static final int tt_star_full_bg = 2131231696;
    public static final int tt_stop_movebar_textpage = 2131231697;
    public static final int tt_suggestion_logo = 2131231698;
    public static final int tt_titlebar_close_drawable = 2131231699;

    public static final int tt_titlebar_close_for_dark = 2131231700;
    public static final int tt_titlebar_close_press = 2131231701;
    public static final int tt_titlebar_close_press_for_dark = 2131231702;
    public static final int tt_titlebar_close_seletor = 2131231703;
    public static final int tt_titlebar_close_seletor_for_dark = 2131231704;
    /**
     * tt_unmute is 2131231705, far from tt_mute at 2131231649, because the ids follow the names
     * and not the feature.
     */
    public static final int tt_unmute = 2131231705;
    public static final int tt_video_black_desc_gradient = 2131231706;
    public static final int tt_video_close_drawable = 2131231707;
    public static final int tt_video_loading_progress_bar = 2131231708;
    public static final int tt_video_progress_drawable = 2131231709;
    public static final int tt_video_traffic_continue_play_bg = 2131231710;
    public static final int tt_white_lefterbackicon_titlebar = 2131231711;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131231712;
    /**
     * Carries on the tt run directly, 2131231712 to 2131231713, because "tt_" sorts before "ttd".
     */
    public static final int ttdownloader_bg_appinfo_btn = 2131231713;
    public static final int ttdownloader_bg_appinfo_dialog = 2131231714;
    public static final int ttdownloader_bg_button_blue_corner = 2131231715;
    public static final int ttdownloader_bg_kllk_btn1 = 2131231716;
    public static final int ttdownloader_bg_kllk_btn2 = 2131231717;
    public static final int ttdownloader_bg_transparent = 2131231718;
    public static final int ttdownloader_bg_white_corner = 2131231719;
    public static final int ttdownloader_dash_line = 2131231720;
    public static final int ttdownloader_icon_back_arrow = 2131231721;
    public static final int ttdownloader_icon_download = 2131231722;
    /**
     * 2131231723 is the highest value in the table.
     */
    public static final int ttdownloader_icon_yes = 2131231723;

    // Assigned here rather than inline, so these ids are not compile-time constants
    static {
        // A blank static final must get exactly one assignment here. Removing this line or
        // assigning the field twice is a compile error. The block runs when the class is first
        // initialized, and no earlier initializer in this class reads these five fields, so no
        // read sees the default zero.
        ad_ic_close_white = 2131230826;
        commercialize_ad_icon = 2131230956;
        // These values also keep the character order of the names. Since they are not constant
        // expressions, they cannot be used as switch case labels or annotation values.
        commercialize_ad_star = 2131230959;
        commercialize_star_blank = 2131230962;
        commercialize_star_half = 2131230963;
    }
}
