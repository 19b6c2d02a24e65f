/*
 * Holds named public static final int values for other code to read; nothing here computes or
 * changes them.
 */
package unnamed;

public final class DimensionIds {

    public static final int abc_config_activityDefaultDur = 2131427330;
    public static final int abc_config_activityShortDur = 2131427331;
    /**
     * This field and mtrl_calendar_year_selector_span are assigned in the static block rather than
     * inline, so they are not compile-time constants. Other classes read them at run time instead
     * of copying the value in when compiled.
     */
    public static final int app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = 2131427343;
    public static final int cancel_button_image_alpha = 2131427344;
    public static final int config_tooltipAnimTime = 2131427345;
    public static final int design_snackbar_text_max_lines = 2131427352;
    public static final int design_tab_indicator_anim_duration_ms = 2131427353;
    public static final int hide_password_duration = 2131427357;
    public static final int mtrl_badge_max_character_count = 2131427359;
    public static final int mtrl_btn_anim_delay_ms = 2131427360;
    public static final int mtrl_btn_anim_duration_ms = 2131427361;
    public static final int mtrl_calendar_header_orientation = 2131427362;
    public static final int mtrl_calendar_selection_text_lines = 2131427363;
    public static final int mtrl_calendar_year_selector_span;
    public static final int mtrl_card_anim_delay_ms = 2131427365;
    public static final int mtrl_card_anim_duration_ms = 2131427366;
    public static final int mtrl_chip_anim_duration = 2131427367;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427368;
    public static final int show_password_duration = 2131427371;
    public static final int status_bar_notification_info_maxnum = 2131427372;

    static {
        // Runs once at class initialization, and each blank final must be assigned exactly once,
        // here.
        app_bar_elevation_anim_duration = 2131427334;
        mtrl_calendar_year_selector_span = 2131427364;
    }
}
