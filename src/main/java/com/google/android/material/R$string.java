package com.google.android.material;

/**
 * Holds string resource IDs for use with Resources.getString and similar lookups. Each value must
 * equal the ID of the same-named entry in the resource table packaged with the app; a changed
 * number silently resolves to another string or throws Resources.NotFoundException. These are
 * compile-time constants, so javac copies them into every class that reads them, and a class
 * compiled earlier keeps the old number.
 */
public final class R$string {
    /**
     * Resource IDs follow the 0xPPTTEEEE layout: package byte, type byte, then entry index. For
     * example, 2131689473 is 0x7F0F0001: package 0x7F (the app's own), type 0x0F (string here),
     * entry 1. All fields below share the 0x7F0F prefix, so only the low 16 bits differ.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_menu_alt_shortcut_label = 2131689481;
    public static final int abc_menu_ctrl_shortcut_label = 2131689482;
    public static final int abc_menu_delete_shortcut_label = 2131689483;
    public static final int abc_menu_enter_shortcut_label = 2131689484;
    public static final int abc_menu_function_shortcut_label = 2131689485;
    public static final int abc_menu_meta_shortcut_label = 2131689486;
    public static final int abc_menu_shift_shortcut_label = 2131689487;
    public static final int abc_menu_space_shortcut_label = 2131689488;
    public static final int abc_menu_sym_shortcut_label = 2131689489;
    public static final int abc_prepend_shortcut_label = 2131689490;
    public static final int abc_search_hint = 2131689491;
    public static final int abc_searchview_description_clear = 2131689492;
    public static final int abc_searchview_description_query = 2131689493;
    public static final int abc_searchview_description_search = 2131689494;
    public static final int abc_searchview_description_submit = 2131689495;
    public static final int abc_searchview_description_voice = 2131689496;
    public static final int abc_shareactionprovider_share_with = 2131689497;
    public static final int abc_shareactionprovider_share_with_application = 2131689498;
    public static final int abc_toolbar_collapse_description = 2131689499;
    /**
     * The numbering jumps from 2131689499 to 2131689505. IDs are not contiguous across this class,
     * so code must never derive one ID from another by adding an offset.
     */
    public static final int appbar_scrolling_view_behavior = 2131689505;
    public static final int bottom_sheet_behavior = 2131689510;
    public static final int character_counter_content_description = 2131689514;
    public static final int character_counter_overflowed_content_description = 2131689515;
    public static final int character_counter_pattern = 2131689516;
    public static final int chip_text = 2131689518;
    public static final int clear_text_end_icon_content_description = 2131689519;
    public static final int error_icon_content_description = 2131689546;
    public static final int exposed_dropdown_menu_content_description = 2131689552;
    public static final int fab_transformation_scrim_behavior = 2131689553;
    public static final int fab_transformation_sheet_behavior = 2131689554;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689564;
    public static final int icon_content_description = 2131689565;
    /**
     * Names keep their resource spelling, including prefixes, because lookup by name
     * (Resources.getIdentifier) must match these names exactly.
     */
    public static final int mtrl_badge_numberless_content_description = 2131689570;
    public static final int mtrl_chip_close_icon_content_description = 2131689571;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131689572;
    public static final int mtrl_picker_a11y_next_month = 2131689573;
    public static final int mtrl_picker_a11y_prev_month = 2131689574;
    public static final int mtrl_picker_announce_current_selection = 2131689575;
    public static final int mtrl_picker_cancel = 2131689576;
    public static final int mtrl_picker_confirm = 2131689577;
    public static final int mtrl_picker_date_header_selected = 2131689578;
    public static final int mtrl_picker_date_header_title = 2131689579;
    public static final int mtrl_picker_date_header_unselected = 2131689580;
    public static final int mtrl_picker_day_of_week_column_header = 2131689581;
    public static final int mtrl_picker_invalid_format = 2131689582;
    public static final int mtrl_picker_invalid_format_example = 2131689583;
    public static final int mtrl_picker_invalid_format_use = 2131689584;
    public static final int mtrl_picker_invalid_range = 2131689585;
    public static final int mtrl_picker_navigate_to_year_description = 2131689586;
    public static final int mtrl_picker_out_of_range = 2131689587;
    public static final int mtrl_picker_range_header_only_end_selected = 2131689588;
    public static final int mtrl_picker_range_header_only_start_selected = 2131689589;
    public static final int mtrl_picker_range_header_selected = 2131689590;
    public static final int mtrl_picker_range_header_title = 2131689591;
    public static final int mtrl_picker_range_header_unselected = 2131689592;
    public static final int mtrl_picker_save = 2131689593;
    public static final int mtrl_picker_text_input_date_hint = 2131689594;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131689595;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131689596;
    public static final int mtrl_picker_text_input_day_abbr = 2131689597;
    public static final int mtrl_picker_text_input_month_abbr = 2131689598;
    public static final int mtrl_picker_text_input_year_abbr = 2131689599;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131689600;
    public static final int mtrl_picker_toggle_to_day_selection = 2131689601;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131689602;
    public static final int mtrl_picker_toggle_to_year_selection = 2131689603;
    public static final int password_toggle_content_description = 2131689609;
    public static final int path_password_eye = 2131689610;
    public static final int path_password_eye_mask_strike_through = 2131689611;
    public static final int path_password_eye_mask_visible = 2131689612;
    public static final int path_password_strike_through = 2131689613;
    public static final int search_menu_title = 2131689636;
    public static final int status_bar_notification_info_overflow = 2131689642;
}
