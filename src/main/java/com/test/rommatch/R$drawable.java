/*
 * Maps each drawable name to one fixed int identifier, for code that refers to a drawable by
 * number, such as a resource lookup. The class has no methods and no mutable state; reading a
 * field is its only use. Values rise strictly in the order the names sort, with an underscore
 * sorting before a letter (load_fail_refresh_bg comes before loading_bg), but they skip ranges, so
 * the IDs are not contiguous. Every field is a compile-time constant, so Java copies its value
 * into each class that reads it; a changed number reaches those classes only when they are
 * recompiled.
 */
package com.test.rommatch;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance would
 * carry no state; all access goes through the static fields, and no field reads or depends on
 * another.
 */
public final class R$drawable {
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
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
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    /**
     * Last of the abc_ run at 2131230810. The next value, 2131230852, is 42 higher rather than 1,
     * so code must never find a neighbouring drawable by adding to or subtracting from one of
     * these IDs; it should always name the field.
     */
    public static final int abc_vector_test = 2131230810;
    /**
     * The two avd_ entries are adjacent, 2131230852 and 2131230853, and banner follows one step
     * later at 2131230854.
     */
    public static final int avd_hide_password = 2131230852;
    public static final int avd_show_password = 2131230853;
    public static final int banner = 2131230854;
    /**
     * The bg_ names are scattered: 2131230869, 2131230870 and 2131230871, then 2131230877,
     * 2131230893, 2131230895 and 2131230910. A shared name prefix therefore says nothing about
     * whether the IDs form a range.
     */
    public static final int bg_dialog_floating_window_permission_tips = 2131230869;
    public static final int bg_dialog_permissiontps = 2131230870;
    public static final int bg_dialog_permissiontps_repair = 2131230871;
    public static final int bg_fragment_permission_list_repair = 2131230877;
    public static final int bg_permissionopenprogress_btn = 2131230893;
    public static final int bg_repaire_bt = 2131230895;
    public static final int bg_toast = 2131230910;
    public static final int blue_loading_anim = 2131230919;
    public static final int brvah_sample_footer_loading = 2131230923;
    public static final int brvah_sample_footer_loading_progress = 2131230924;
    public static final int color_app_bg = 2131230945;
    public static final int complete = 2131230964;
    public static final int default_image = 2131230968;
    /**
     * The design_ entries are consecutive again, 2131230973 through 2131230978, six values for six
     * names. Runs like this occur only by position in the sorted list, not as a rule that code can
     * rely on.
     */
    public static final int design_bottom_navigation_item_background = 2131230973;
    public static final int design_fab_background = 2131230974;
    public static final int design_ic_visibility = 2131230975;
    public static final int design_ic_visibility_off = 2131230976;
    public static final int design_password_eye = 2131230977;
    public static final int design_snackbar_background = 2131230978;
    /**
     * ic_fragment_permission_list_image at 2131231060 is followed by ic_launcher_background at
     * 2131231085, a step of 25, and the three ic_mtrl_chip_ entries then continue consecutively up
     * to 2131231089.
     */
    public static final int ic_fragment_permission_list_image = 2131231060;
    public static final int ic_launcher_background = 2131231085;
    public static final int ic_launcher_foreground = 2131231086;
    public static final int ic_mtrl_chip_checked_black = 2131231087;
    public static final int ic_mtrl_chip_checked_circle = 2131231088;
    public static final int ic_mtrl_chip_close_circle = 2131231089;
    /**
     * Jumps from 2131231089 to 2131231456, a step of 367 and the widest gap before the upsdk_ run.
     * load_fail_refresh_bg and loading_bg then sit one apart, at 2131231456 and 2131231457.
     */
    public static final int load_fail_refresh_bg = 2131231456;
    public static final int loading_bg = 2131231457;
    public static final int main_bg = 2131231467;
    public static final int mtrl_snackbar_background = 2131231473;
    public static final int mtrl_tabs_default_indicator = 2131231474;
    public static final int nav_close_bg = 2131231475;
    public static final int nav_close_black = 2131231476;
    public static final int nav_close_white = 2131231477;
    public static final int navigation_empty_icon = 2131231478;
    /**
     * notification_ values run consecutively from 2131231480 to 2131231486, then
     * notification_icon_background steps by 2 to 2131231488, so even a run of names with one
     * prefix can break.
     */
    public static final int notification_action_background = 2131231480;
    public static final int notification_bg = 2131231481;
    public static final int notification_bg_low = 2131231482;
    public static final int notification_bg_low_normal = 2131231483;
    public static final int notification_bg_low_pressed = 2131231484;
    public static final int notification_bg_normal = 2131231485;
    public static final int notification_bg_normal_pressed = 2131231486;
    public static final int notification_icon_background = 2131231488;
    public static final int notification_template_icon_bg = 2131231489;
    public static final int notification_template_icon_low_bg = 2131231490;
    public static final int notification_tile_bg = 2131231491;
    public static final int notify_panel_notification_icon_bg = 2131231492;
    public static final int permission_progress = 2131231496;
    public static final int pgs_bar_bg = 2131231497;
    /**
     * Most repair_ names come in pairs, a base name and a _done name one value higher, as
     * repair_call 2131231506 and repair_call_done 2131231507. repair_caution, repair_loading and
     * repair_start_btn_bg have no partner, so code switching between states should pick both
     * fields by name, not by adding 1.
     */
    public static final int repair_call = 2131231506;
    public static final int repair_call_done = 2131231507;
    public static final int repair_caution = 2131231508;
    public static final int repair_exchange = 2131231509;
    public static final int repair_exchange_done = 2131231510;
    public static final int repair_keep = 2131231511;
    public static final int repair_keep_done = 2131231512;
    public static final int repair_loading = 2131231513;
    public static final int repair_locking = 2131231514;
    public static final int repair_locking_done = 2131231515;
    public static final int repair_notice = 2131231516;
    public static final int repair_notice_done = 2131231517;
    public static final int repair_ring = 2131231518;
    public static final int repair_ring_done = 2131231519;
    /**
     * repair_start_btn_bg at 2131231520 closes the repair_ group. shape_guide_bg follows at
     * 2131231538, 18 higher.
     */
    public static final int repair_start_btn_bg = 2131231520;
    /**
     * The shape_ values are 2131231538, 2131231540, 2131231544, 2131231545 and 2131231560, which
     * are neither evenly spaced nor consecutive.
     */
    public static final int shape_guide_bg = 2131231538;
    public static final int shape_item_bg = 2131231540;
    public static final int shape_permission_bg = 2131231544;
    public static final int shape_pgsb = 2131231545;
    public static final int shape_white_12 = 2131231560;
    /**
     * tips_item_circle_bg through translate_bg form one consecutive run, 2131231580 to 2131231584.
     */
    public static final int tips_item_circle_bg = 2131231580;
    public static final int toast_bg = 2131231581;
    public static final int tooltip_frame_dark = 2131231582;
    public static final int tooltip_frame_light = 2131231583;
    public static final int translate_bg = 2131231584;
    /**
     * The upsdk_ entries run consecutively from 2131231728 to 2131231733, after a step of 144 from
     * translate_bg at 2131231584.
     */
    public static final int upsdk_btn_emphasis_normal_layer = 2131231728;
    public static final int upsdk_cancel_bg = 2131231729;
    public static final int upsdk_cancel_normal = 2131231730;
    public static final int upsdk_cancel_pressed_bg = 2131231731;
    public static final int upsdk_third_download_bg = 2131231732;
    public static final int upsdk_update_all_button = 2131231733;
    /**
     * white_bg is 2 above upsdk_update_all_button. white_border_shape, at 2131231736 on the next
     * line, holds the largest value in the class, so every field lies between 2131230727 and
     * 2131231736. All of them are positive and well below Integer.MAX_VALUE (2147483647), so none
     * can be confused with a negative sentinel such as -1.
     */
    public static final int white_bg = 2131231735;
    public static final int white_border_shape = 2131231736;
}
