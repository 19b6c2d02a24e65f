/*
 * Named int constants with no methods, grouped by name prefix: action-bar and menu labels,
 * search-view text, crop-image titles and menu entries, and a notification overflow label. Most
 * are set from literals at declaration, while three are assigned once in a static block.
 */
package unnamed;

public final class StringRes2 {
   /**
    * A static final field initialized with a literal is a compile-time constant, so other classes
    * get the value copied in when they compile; changing it means recompiling every class that
    * uses it.
    */
   public static final int abc_action_bar_home_description = 2131820821;
   public static final int abc_action_bar_up_description = 2131820822;
   public static final int abc_action_menu_overflow_description = 2131820823;
   public static final int abc_action_mode_done = 2131820824;
   public static final int abc_activity_chooser_view_see_all = 2131820825;
   public static final int abc_activitychooserview_choose_application = 2131820826;
   public static final int abc_capital_off = 2131820827;
   public static final int abc_capital_on = 2131820828;
   public static final int abc_menu_alt_shortcut_label = 2131820829;
   public static final int abc_menu_ctrl_shortcut_label = 2131820830;
   public static final int abc_menu_delete_shortcut_label = 2131820831;
   public static final int abc_menu_enter_shortcut_label = 2131820832;
   public static final int abc_menu_function_shortcut_label = 2131820833;
   public static final int abc_menu_meta_shortcut_label = 2131820834;
   public static final int abc_menu_shift_shortcut_label = 2131820835;
   public static final int abc_menu_space_shortcut_label = 2131820836;
   public static final int abc_menu_sym_shortcut_label = 2131820837;
   public static final int abc_prepend_shortcut_label = 2131820838;
   public static final int abc_search_hint = 2131820839;
   public static final int abc_searchview_description_clear = 2131820840;
   public static final int abc_searchview_description_query = 2131820841;
   public static final int abc_searchview_description_search = 2131820842;
   public static final int abc_searchview_description_submit = 2131820843;
   public static final int abc_searchview_description_voice = 2131820844;
   public static final int abc_shareactionprovider_share_with = 2131820845;
   public static final int abc_shareactionprovider_share_with_application = 2131820846;
   public static final int abc_toolbar_collapse_description = 2131820847;
   /**
    * Blank final with no initializer: it is assigned in the static block, so it is not a
    * compile-time constant, and it cannot serve as a switch case label. Reads go through this
    * class at run time and trigger its initialization.
    */
   public static final int crop_image_activity_title;
   public static final int crop_image_activity_no_permissions;
   public static final int crop_image_menu_crop = 2131821069;
   public static final int pick_image_intent_chooser_title;
   public static final int crop_image_menu_flip = 2131821070;
   public static final int crop_image_menu_flip_horizontally = 2131821071;
   public static final int crop_image_menu_flip_vertically = 2131821072;
   public static final int crop_image_menu_rotate_left = 2131821073;
   public static final int crop_image_menu_rotate_right = 2131821074;
   public static final int search_menu_title = 2131821950;
   public static final int status_bar_notification_info_overflow = 2131822053;

   static {
      // The static block runs once, when the class is initialized; each of the three blank finals
      // must be assigned exactly once here, or compilation fails.
      crop_image_activity_no_permissions = 2131821067;
      crop_image_activity_title = 2131821068;
      pick_image_intent_chooser_title = 2131821818;
   }
}
