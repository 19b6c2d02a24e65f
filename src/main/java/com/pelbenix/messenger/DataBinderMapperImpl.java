/*
 * Builds the typed data-binding object for an inflated layout. A layout resource id is first
 * turned into a small index through resourceToLayoutIndex. That index picks a case in
 * getDataBinder or in one of three helper methods, and in each case the root view's tag string
 * must match the expected layout variant before the binding class is constructed. getLayoutId runs
 * the other way, from a tag string back to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. The index map, the case
 * labels and the tag strings must agree, because a layout missing from the map yields null, while
 * a known layout with a null or wrong tag throws.
 */
package com.pelbenix.messenger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ProfileEditBinding;
import unnamed.FragmentMediaViewerBinding;
import unnamed.FragmentImagePreviewBinding;
import unnamed.MediaPickerBinding;
import unnamed.ActivityAudioSelectBinding;
import unnamed.CardButtonBinding;
import unnamed.ActivityChangeBackgroundBinding;
import unnamed.PasscodeBinding;
import unnamed.RegisterLayoutBinding;
import unnamed.ConstraintDataBinding;
import unnamed.RegNumFragmentBinding;
import unnamed.ActivityManageThemesBinding;
import unnamed.ActivityPasscodeLockBinding;
import unnamed.ActivitySetInfoBinding;
import unnamed.ResetLayoutBinding;
import unnamed.ActivityTranscodeBinding;
import unnamed.ScrollContentBinding;
import unnamed.VideoCallBinding;
import unnamed.NativeAdBinding;
import unnamed.AllDownloadstatusBinding;
import unnamed.AttachViewBinding;
import unnamed.VerifyCodeLayoutBinding;
import unnamed.EditTextListBinding;
import unnamed.BottomsheetDialogSelectCategoryBinding;
import unnamed.ComposeCallInfoBinding;
import unnamed.ComposeDebugInfoBinding;
import unnamed.ComposeLiveInfoBinding;
import unnamed.ListRowBinding;
import unnamed.ConversationRowDeletedBinding;
import unnamed.ConversationRowLoadingBinding;
import unnamed.ItemTextBinding;
import unnamed.ConversationUnreadDividerBinding;
import unnamed.SearchBinding;
import unnamed.CustomViewColorChoiceDialogBinding;
import unnamed.CustomViewInputDialogBinding;
import unnamed.CustomViewMultiChoiceDialogBinding;
import unnamed.CustomViewSingleChoiceDialogBinding;
import unnamed.DialogAskToSendVoiceBinding;
import unnamed.BindingImpl;
import unnamed.DialogDeleteBinding;
import unnamed.LoadingBinding;
import unnamed.DialogSelectLiveQualityBinding;
import unnamed.DialogUpdateAppBinding;
import unnamed.FooterViewBinding;
import unnamed.FormViewInputBinding;
import unnamed.RadioRowBinding;
import unnamed.FormViewTextareaBinding;
import unnamed.ForwardPanelLayoutBinding;
import unnamed.Fragment2stepVerificationBinding;
import unnamed.FragmentAddCategoryBinding;
import unnamed.FragmentAppLockLandBinding;
import unnamed.FragmentAppLockBinding;
import unnamed.SettingsBinding;
import unnamed.FragmentBlackListBinding;
import unnamed.ListLayoutBinding;
import unnamed.FragmentCategoriesSettingsBinding;
import unnamed.FragmentCategoryDetailsBinding;
import unnamed.ComposeFragmentBinding;
import unnamed.ProgressListBinding;
import unnamed.FragmentCreateChannelBinding;
import unnamed.FragmentCreateGroupBinding;
import unnamed.RecyclerLayoutBinding;
import unnamed.FragmentCustomkeyboardBinding;
import unnamed.FragmentDialPadBinding;
import unnamed.FragmentDoodleBinding;
import unnamed.FragmentEditbioBinding;
import unnamed.FragmentEditchatroominfoBinding;
import unnamed.FragmentEditchatroomtypeBinding;
import unnamed.FragmentEdithashtagBinding;
import unnamed.FragmentEditusernameBinding;
import unnamed.VideoPlayerBinding;
import unnamed.LayoutBindingImpl;
import unnamed.ViewPagerBinding;
import unnamed.FragmentGalleryProfileBinding;
import unnamed.ContentListBinding;
import unnamed.FragmentInviteContactsBinding;
import unnamed.FragmentKidsManagementBinding;
import unnamed.FragmentLanguageSettingsBinding;
import unnamed.FragmentLoginUserNameBinding;
import unnamed.FragmentLoginUserNamePassBinding;
import unnamed.FragmentMarketfragmentBinding;
import unnamed.FragmentMusicplayerBinding;
import unnamed.FragmentMyCategoriesBinding;
import unnamed.MessageListBinding;
import unnamed.AppBarRecyclerBinding;
import unnamed.FragmentNotificationSettingsBinding;
import unnamed.ImageCropBinding;
import unnamed.RadioLayoutBinding;
import unnamed.FragmentPrivacySettingsBinding;
import unnamed.FragmentRegNumBinding;
import unnamed.FragmentReset2stepVerificationBinding;
import unnamed.FragmentSearchBinding;
import unnamed.FragmentSearchMemberBinding;
import unnamed.ChatSearchBinding;
import unnamed.FragmentSessionsSettingsBinding;
import unnamed.FragmentSetAdminBinding;
import unnamed.SettingsFragmentBinding;
import unnamed.TabPagerBindingImpl;
import unnamed.FragmentSharedMediaItemBinding;
import unnamed.FragmentShowAdminBinding;
import unnamed.ContactCardBinding;
import unnamed.FragmentVerifyCodeBindingImpl;
import unnamed.WebViewBinding;
import unnamed.GroupSettingsOwnerCardBinding;
import unnamed.InviteTextCellBinding;
import unnamed.IconLayoutBinding;
import unnamed.ItemCallLogBinding;
import unnamed.MessageItemBinding;
import unnamed.ItemContactsHeaderBinding;
import unnamed.ItemCountryBinding;
import unnamed.ItemEditchatroomEditableitemBinding;
import unnamed.ItemEditchatroomInfoeditorBinding;
import unnamed.ItemEditchatroomlinkBinding;
import unnamed.RadioSettingsBinding;
import unnamed.ItemFragmentGalleryProfileDetailBinding;
import unnamed.ItemMusiclistBinding;
import unnamed.ItemProfileDeviderBinding;
import unnamed.ItemProfileGlobaleditableBinding;
import unnamed.ItemProfileGolbalBinding;
import unnamed.ItemProfileHeaderBinding;
import unnamed.ItemProfileLoadmoreBinding;
import unnamed.ItemProfileMemberBinding;
import unnamed.ItemProfileNotifyitemBinding;
import unnamed.ItemProfileSingleitemBinding;
import unnamed.ItemProfileunclickablelinkBinding;
import unnamed.ItemRecentprivatechatsBinding;
import unnamed.ItemSimpleTextBinding;
import unnamed.ItemStickerPopupBinding;
import unnamed.ImageViewDataBinding;
import unnamed.LayoutAlbumBinding;
import unnamed.LayoutDialogTagsBinding;
import unnamed.LayoutRlHeaderBinding;
import unnamed.LayoutSamplePopupBinding;
import unnamed.LayoutStepperIndicatorBinding;
import unnamed.MediadetailBottomsheetBinding;
import unnamed.PlayerControlsBinding;
import unnamed.MentionRowHashtahBinding;
import unnamed.ImageTextItemBinding;
import unnamed.PinPanelLayoutBinding;
import unnamed.QrScannerBinding;
import unnamed.ImageViewItemBinding;
import unnamed.ViewHolderBinding;
import unnamed.RowBlackListBinding;
import unnamed.RowCategoriesListBinding;
import unnamed.RowContactpickerListBinding;
import unnamed.RowContactsListBinding;
import unnamed.RowConvListbsBinding;
import unnamed.RowConversationListBinding;
import unnamed.RowCustomerListBinding;
import unnamed.RowDialogConnectionsBinding;
import unnamed.RowFolderListBinding;
import unnamed.RowMediaExploreAudioBinding;
import unnamed.RowMediaExploreFileBinding;
import unnamed.RowMediaExploreImageBinding;
import unnamed.RowMediaExploreVideoBinding;
import unnamed.CheckableItemBinding;
import unnamed.ChatSettingsItemBinding;
import unnamed.RowMessageSearchListBinding;
import unnamed.RowPinnedConversationsBinding;
import unnamed.RowRecentContactBinding;
import unnamed.RowRecentSearchBinding;
import unnamed.RowSearchMemberListBinding;
import unnamed.RowSelectConversationListBinding;
import unnamed.RowServiceListBinding;
import unnamed.RowSessionItemBinding;
import unnamed.RowSettingsDetailItemBinding;
import unnamed.RowSettingsItemBindingImpl;
import unnamed.RowSettingsItemMultiBindingImpl;
import unnamed.RowSettingsSepratorBinding;
import unnamed.RowSettingsSpinnerItemBindingImpl;
import unnamed.SwitchRowBinding;
import unnamed.ChatItemTextBinding;
import unnamed.RowSettingsToggleBindingImpl;
import unnamed.RowWalletBinding;
import unnamed.SlidingpanelchildMusicdetailBinding;
import unnamed.SlidingpanelchildMusiclistBinding;
import unnamed.SuggestItemBinding;
import unnamed.TextOperationBinding;
import unnamed.VideoProgressBinding;
import unnamed.ViewInlineIconBinding;
import unnamed.WebrtcControlsBinding;
import unnamed.CategoryItemBindingImpl;
import unnamed.ChatListItemBindingImpl;
import unnamed.ChatroomItemBindingImpl;
import unnamed.ItemChatBindingImpl;
import unnamed.ItemActionBindingImpl;
import unnamed.ProgressBindingImpl;
import unnamed.EmojiTextBindingImpl;
import unnamed.ItemCheckBindingImpl;
import unnamed.BaseItemBindingBImpl;
import unnamed.DialogInputBindingImpl;
import unnamed.WebDialogBindingImpl;
import unnamed.ItemListRoomBindingImpl;
import unnamed.ItemListContactBindingImpl;
import unnamed.ItemListHeaderBindingImpl;
import unnamed.ItemListMessageBindingImpl;
import unnamed.RecyclerBindingImpl;
import unnamed.InviteRowBindingImpl;
import unnamed.ItemListServiceBindingImpl;
import unnamed.EmptyBindingImpl;
import unnamed.HiddenBindingImpl;
import unnamed.GridItemBinding;
import unnamed.FragmentImagepreviewBinding;
import unnamed.DownloadItemBindingBaseImpl;
import unnamed.ListLayoutBinding3Impl;
import unnamed.PrivacySettingsBindingImpl;
import unnamed.CheckableItemBinding2Impl;
import unnamed.ChatSettingsBindingImpl;
import unnamed.ListItemBinding3Impl;
import unnamed.FragmentMainSettingsBinding;
import unnamed.GroupListLayoutBindingImpl;

/**
 * Answers the data binding runtime's questions for this module: which binding class fits a layout,
 * which layout a tag names, and which variable an id names. All its tables are static and filled
 * in static initializers, so every instance sees the same mapping. Adding a layout takes three
 * coordinated edits: an index in resourceToLayoutIndex, a case under the right dispatch range, and
 * a tag entry in InnerLayoutIdLookup. Leaving any one out either returns null or fails a tag
 * lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the 1-based indices used by the binder switches below.
  public static final SparseIntArray resourceToLayoutIndex = new SparseIntArray(176);
  static {
    // Indices 1 to 176 are assigned in one contiguous run in this block, and entries from 177 on
    // follow with gaps. The index, not the resource id, is what the switches test. For example,
    // activity_add_contact maps to 1, so getDataBinder reaches case 1 and builds
    // ProfileEditBinding. A resource id never put here comes back as 0 from the lookup, which
    // getDataBinder treats as "not mine" and answers with null.
    resourceToLayoutIndex.put(R.layout.activity_add_contact, 1);
    resourceToLayoutIndex.put(R.layout.activity_audio_select, 2);
    // activity_cache_setting takes index 3, whose case builds CardButtonBinding. The name of the
    // binding class does not need to match the layout, because the index ties them together.
    // Changing the class for this layout means editing only that case.
    resourceToLayoutIndex.put(R.layout.activity_cache_setting, 3);
    resourceToLayoutIndex.put(R.layout.activity_change_background, 4);
    resourceToLayoutIndex.put(R.layout.activity_enter_pass, 5);
    resourceToLayoutIndex.put(R.layout.activity_error, 6);
    resourceToLayoutIndex.put(R.layout.activity_exoplayer, 7);
    resourceToLayoutIndex.put(R.layout.activity_live_stream, 8);
    resourceToLayoutIndex.put(R.layout.activity_manage_themes, 9);
    resourceToLayoutIndex.put(R.layout.activity_passcode_lock, 10);
    resourceToLayoutIndex.put(R.layout.activity_set_info, 11);
    resourceToLayoutIndex.put(R.layout.activity_sip_call_no_video, 12);
    resourceToLayoutIndex.put(R.layout.activity_transcode, 13);
    resourceToLayoutIndex.put(R.layout.activity_wallet, 14);
    resourceToLayoutIndex.put(R.layout.activity_web_rtc_call, 15);
    resourceToLayoutIndex.put(R.layout.admob_small, 16);
    // all_downloadstatus, index 17, is one of the two indices that also have a case in the View[]
    // overload of getDataBinder. The other is 132, for mediadetail_controller. Its single-view
    // case wraps the view in a one-element array before constructing the binding.
    resourceToLayoutIndex.put(R.layout.all_downloadstatus, 17);
    resourceToLayoutIndex.put(R.layout.attach_view, 18);
    resourceToLayoutIndex.put(R.layout.audio_item, 19);
    resourceToLayoutIndex.put(R.layout.bottom_sheet_select_contact, 20);
    resourceToLayoutIndex.put(R.layout.bottomsheetdialog_selectcategory, 21);
    resourceToLayoutIndex.put(R.layout.compose_call_info, 22);
    resourceToLayoutIndex.put(R.layout.compose_debug_info, 23);
    resourceToLayoutIndex.put(R.layout.compose_live_info, 24);
    resourceToLayoutIndex.put(R.layout.compose_optionbar, 25);
    resourceToLayoutIndex.put(R.layout.conversation_row_deleted, 26);
    resourceToLayoutIndex.put(R.layout.conversation_row_loading, 27);
    resourceToLayoutIndex.put(R.layout.conversation_s2c_center, 28);
    resourceToLayoutIndex.put(R.layout.conversation_unread_divider, 29);
    resourceToLayoutIndex.put(R.layout.country_picker, 30);
    resourceToLayoutIndex.put(R.layout.custom_view_color_choice_dialog, 31);
    resourceToLayoutIndex.put(R.layout.custom_view_input_dialog, 32);
    resourceToLayoutIndex.put(R.layout.custom_view_multi_choice_dialog, 33);
    resourceToLayoutIndex.put(R.layout.custom_view_single_choice_dialog, 34);
    resourceToLayoutIndex.put(R.layout.dialog_ask_to_send_voice, 35);
    resourceToLayoutIndex.put(R.layout.dialog_conference_create, 36);
    resourceToLayoutIndex.put(R.layout.dialog_delete, 37);
    resourceToLayoutIndex.put(R.layout.dialog_loading, 38);
    resourceToLayoutIndex.put(R.layout.dialog_select_live_quality, 39);
    resourceToLayoutIndex.put(R.layout.dialog_update_app, 40);
    resourceToLayoutIndex.put(R.layout.footer_view, 41);
    resourceToLayoutIndex.put(R.layout.form_view_input, 42);
    resourceToLayoutIndex.put(R.layout.form_view_radio_item, 43);
    resourceToLayoutIndex.put(R.layout.form_view_textarea, 44);
    resourceToLayoutIndex.put(R.layout.forward_panel_layout, 45);
    resourceToLayoutIndex.put(R.layout.fragment_2step_verification, 46);
    resourceToLayoutIndex.put(R.layout.fragment_add_category, 47);
    // fragment_app_lock has one index, 48, even though two tag strings exist for it in
    // InnerLayoutIdLookup. Both the landscape and the default variant share this resource id, so
    // the tag, not the index, decides which binding class case 48 constructs.
    resourceToLayoutIndex.put(R.layout.fragment_app_lock, 48);
    resourceToLayoutIndex.put(R.layout.fragment_appearance_settings, 49);
    resourceToLayoutIndex.put(R.layout.fragment_black_list, 50);
    resourceToLayoutIndex.put(R.layout.fragment_call_log_history, 51);
    resourceToLayoutIndex.put(R.layout.fragment_categories_settings, 52);
    resourceToLayoutIndex.put(R.layout.fragment_category_details, 53);
    resourceToLayoutIndex.put(R.layout.fragment_compose, 54);
    resourceToLayoutIndex.put(R.layout.fragment_contact_picker, 55);
    resourceToLayoutIndex.put(R.layout.fragment_create_channel, 56);
    resourceToLayoutIndex.put(R.layout.fragment_create_group, 57);
    resourceToLayoutIndex.put(R.layout.fragment_create_new_message, 58);
    resourceToLayoutIndex.put(R.layout.fragment_customkeyboard, 59);
    resourceToLayoutIndex.put(R.layout.fragment_dial_pad, 60);
    resourceToLayoutIndex.put(R.layout.fragment_doodle, 61);
    resourceToLayoutIndex.put(R.layout.fragment_editbio, 62);
    resourceToLayoutIndex.put(R.layout.fragment_editchatroominfo, 63);
    resourceToLayoutIndex.put(R.layout.fragment_editchatroomtype, 64);
    resourceToLayoutIndex.put(R.layout.fragment_edithashtag, 65);
    resourceToLayoutIndex.put(R.layout.fragment_editusername, 66);
    resourceToLayoutIndex.put(R.layout.fragment_exoplayer, 67);
    resourceToLayoutIndex.put(R.layout.fragment_forward, 68);
    resourceToLayoutIndex.put(R.layout.fragment_full_screen_media_viewer, 69);
    resourceToLayoutIndex.put(R.layout.fragment_gallery_profile, 70);
    resourceToLayoutIndex.put(R.layout.fragment_gallery_profile_detail, 71);
    resourceToLayoutIndex.put(R.layout.fragment_invite_contacts, 72);
    resourceToLayoutIndex.put(R.layout.fragment_kids_management, 73);
    resourceToLayoutIndex.put(R.layout.fragment_language_settings, 74);
    resourceToLayoutIndex.put(R.layout.fragment_login_user_name, 75);
    resourceToLayoutIndex.put(R.layout.fragment_login_user_name_pass, 76);
    resourceToLayoutIndex.put(R.layout.fragment_marketfragment, 77);
    resourceToLayoutIndex.put(R.layout.fragment_musicplayer, 78);
    resourceToLayoutIndex.put(R.layout.fragment_my_categories, 79);
    resourceToLayoutIndex.put(R.layout.fragment_near_by, 80);
    resourceToLayoutIndex.put(R.layout.fragment_newprofile, 81);
    resourceToLayoutIndex.put(R.layout.fragment_notification_settings, 82);
    resourceToLayoutIndex.put(R.layout.fragment_pre_upload, 83);
    resourceToLayoutIndex.put(R.layout.fragment_privacy_selector_settings, 84);
    resourceToLayoutIndex.put(R.layout.fragment_privacy_settings, 85);
    resourceToLayoutIndex.put(R.layout.fragment_reg_num, 86);
    resourceToLayoutIndex.put(R.layout.fragment_reset_2step_verification, 87);
    resourceToLayoutIndex.put(R.layout.fragment_search, 88);
    resourceToLayoutIndex.put(R.layout.fragment_search_member, 89);
    resourceToLayoutIndex.put(R.layout.fragment_second, 90);
    resourceToLayoutIndex.put(R.layout.fragment_sessions_settings, 91);
    resourceToLayoutIndex.put(R.layout.fragment_set_admin, 92);
    resourceToLayoutIndex.put(R.layout.fragment_settings, 93);
    resourceToLayoutIndex.put(R.layout.fragment_shared_media, 94);
    resourceToLayoutIndex.put(R.layout.fragment_shared_media_item, 95);
    resourceToLayoutIndex.put(R.layout.fragment_show_admin, 96);
    resourceToLayoutIndex.put(R.layout.fragment_third, 97);
    resourceToLayoutIndex.put(R.layout.fragment_verify_code, 98);
    resourceToLayoutIndex.put(R.layout.fragment_webview, 99);
    // group_settings_owner_card, index 100, is the last index handled by the inline switch in
    // getDataBinder. From 101 on, the value must fall into one of the helper methods' ranges.
    // Moving an entry across this boundary means moving its case too.
    resourceToLayoutIndex.put(R.layout.group_settings_owner_card, 100);
    resourceToLayoutIndex.put(R.layout.invite_text_cell, 101);
    // item_attach_view at 101 is the first index routed to createBinding101To150. That route is
    // taken because 101 is above 100 but not above 150 or 176 in getDataBinder's range checks.
    resourceToLayoutIndex.put(R.layout.item_attach_view, 102);
    resourceToLayoutIndex.put(R.layout.item_call_log, 103);
    resourceToLayoutIndex.put(R.layout.item_contact_list, 104);
    resourceToLayoutIndex.put(R.layout.item_contacts_header, 105);
    resourceToLayoutIndex.put(R.layout.item_country, 106);
    resourceToLayoutIndex.put(R.layout.item_editchatroom_editableitem, 107);
    resourceToLayoutIndex.put(R.layout.item_editchatroom_infoeditor, 108);
    resourceToLayoutIndex.put(R.layout.item_editchatroomlink, 109);
    resourceToLayoutIndex.put(R.layout.item_editchatroomtype_type, 110);
    resourceToLayoutIndex.put(R.layout.item_fragment_gallery_profile_detail, 111);
    resourceToLayoutIndex.put(R.layout.item_musiclist, 112);
    resourceToLayoutIndex.put(R.layout.item_profile_devider, 113);
    resourceToLayoutIndex.put(R.layout.item_profile_globaleditable, 114);
    resourceToLayoutIndex.put(R.layout.item_profile_golbal, 115);
    resourceToLayoutIndex.put(R.layout.item_profile_header, 116);
    resourceToLayoutIndex.put(R.layout.item_profile_loadmore, 117);
    resourceToLayoutIndex.put(R.layout.item_profile_member, 118);
    resourceToLayoutIndex.put(R.layout.item_profile_notifyitem, 119);
    resourceToLayoutIndex.put(R.layout.item_profile_singleitem, 120);
    resourceToLayoutIndex.put(R.layout.item_profileunclickablelink, 121);
    resourceToLayoutIndex.put(R.layout.item_recentprivatechats, 122);
    resourceToLayoutIndex.put(R.layout.item_simple_text, 123);
    resourceToLayoutIndex.put(R.layout.item_sticker_popup, 124);
    resourceToLayoutIndex.put(R.layout.item_theme_color, 125);
    resourceToLayoutIndex.put(R.layout.layout_album, 126);
    resourceToLayoutIndex.put(R.layout.layout_dialog_tags, 127);
    resourceToLayoutIndex.put(R.layout.layout_rl_header, 128);
    resourceToLayoutIndex.put(R.layout.layout_sample_popup, 129);
    resourceToLayoutIndex.put(R.layout.layout_stepper_indicator, 130);
    resourceToLayoutIndex.put(R.layout.mediadetail_bottomsheet, 131);
    resourceToLayoutIndex.put(R.layout.mediadetail_controller, 132);
    resourceToLayoutIndex.put(R.layout.mention_row_hashtah, 133);
    resourceToLayoutIndex.put(R.layout.mention_row_mention, 134);
    resourceToLayoutIndex.put(R.layout.pin_panel_layout, 135);
    resourceToLayoutIndex.put(R.layout.qr_barcode_capture, 136);
    resourceToLayoutIndex.put(R.layout.recyclerview_item_last_pics, 137);
    resourceToLayoutIndex.put(R.layout.reply_panel_layout, 138);
    resourceToLayoutIndex.put(R.layout.row_black_list, 139);
    resourceToLayoutIndex.put(R.layout.row_categories_list, 140);
    resourceToLayoutIndex.put(R.layout.row_contactpicker_list, 141);
    resourceToLayoutIndex.put(R.layout.row_contacts_list, 142);
    resourceToLayoutIndex.put(R.layout.row_conv_listbs, 143);
    resourceToLayoutIndex.put(R.layout.row_conversation_list, 144);
    resourceToLayoutIndex.put(R.layout.row_customer_list, 145);
    resourceToLayoutIndex.put(R.layout.row_dialog_connections, 146);
    resourceToLayoutIndex.put(R.layout.row_folder_list, 147);
    resourceToLayoutIndex.put(R.layout.row_media_explore_audio, 148);
    resourceToLayoutIndex.put(R.layout.row_media_explore_file, 149);
    resourceToLayoutIndex.put(R.layout.row_media_explore_image, 150);
    // row_media_explore_image at 150 is the last index that createBinding101To150 handles.
    // row_media_explore_video at 151 already falls in the next range.
    resourceToLayoutIndex.put(R.layout.row_media_explore_video, 151);
    // row_member_add, index 151... begins the range for createBinding151To176. That range is
    // chosen when the index is above 150 but not above 176.
    resourceToLayoutIndex.put(R.layout.row_member_add, 152);
    resourceToLayoutIndex.put(R.layout.row_message_search_list, 153);
    resourceToLayoutIndex.put(R.layout.row_pinned_conversations, 154);
    resourceToLayoutIndex.put(R.layout.row_recent_contact, 155);
    resourceToLayoutIndex.put(R.layout.row_recent_search, 156);
    resourceToLayoutIndex.put(R.layout.row_search_member_list, 157);
    resourceToLayoutIndex.put(R.layout.row_select_conversation_list, 158);
    resourceToLayoutIndex.put(R.layout.row_service_list, 159);
    resourceToLayoutIndex.put(R.layout.row_session_item, 160);
    resourceToLayoutIndex.put(R.layout.row_settings_detail_item, 161);
    resourceToLayoutIndex.put(R.layout.row_settings_item, 162);
    resourceToLayoutIndex.put(R.layout.row_settings_item_multi, 163);
    resourceToLayoutIndex.put(R.layout.row_settings_seprator, 164);
    resourceToLayoutIndex.put(R.layout.row_settings_spinner_item, 165);
    resourceToLayoutIndex.put(R.layout.row_settings_switch, 166);
    resourceToLayoutIndex.put(R.layout.row_settings_title, 167);
    resourceToLayoutIndex.put(R.layout.row_settings_toggle, 168);
    resourceToLayoutIndex.put(R.layout.row_wallet, 169);
    resourceToLayoutIndex.put(R.layout.slidingpanelchild_musicdetail, 170);
    resourceToLayoutIndex.put(R.layout.slidingpanelchild_musiclist, 171);
    resourceToLayoutIndex.put(R.layout.suggest_item, 172);
    resourceToLayoutIndex.put(R.layout.text_operation, 173);
    resourceToLayoutIndex.put(R.layout.video_progress, 174);
    resourceToLayoutIndex.put(R.layout.view_inline_icon, 175);
    // webrtc_controls at 176 is the top of the contiguous run and the last index served by
    // createBinding151To176. Any index above it is sent to createBinding177To185, whatever its
    // value.
    resourceToLayoutIndex.put(R.layout.webrtc_controls, 176);
    // From here on, indices are no longer assigned in strict order. All of them are above 176, so
    // they all go to createBinding177To185 regardless of size or gaps.
    resourceToLayoutIndex.put(R.layout.category_item, 177);
    resourceToLayoutIndex.put(R.layout.chat_list_item, 178);
    // layout_7f0d00b8 is given 330, far outside the neighbouring numbers. That works because
    // getDataBinder only checks "above 176" before calling createBinding177To185, and that
    // method's switch has a case 330.
    resourceToLayoutIndex.put(R.layout.layout_7f0d00b8, 330);
    resourceToLayoutIndex.put(R.layout.chatroom_item, 179);
    resourceToLayoutIndex.put(R.layout.item_chat, 180);
    resourceToLayoutIndex.put(R.layout.item_action, 181);
    resourceToLayoutIndex.put(R.layout.item_check, 182);
    resourceToLayoutIndex.put(R.layout.base_item_b, 183);
    resourceToLayoutIndex.put(R.layout.dialog_input, 184);
    resourceToLayoutIndex.put(R.layout.web_dialog, 185);
    resourceToLayoutIndex.put(R.layout.progress2, 186);
    resourceToLayoutIndex.put(R.layout.emoji_item, 187);
    resourceToLayoutIndex.put(R.layout.check_box_item_layout, 188);
    resourceToLayoutIndex.put(R.layout.fragment_media_viewer, 189);
    resourceToLayoutIndex.put(R.layout.fragment_image_preview, 190);
    resourceToLayoutIndex.put(R.layout.media_picker, 191);
    // Numbering jumps from 191 to 201 here. Among 193 to 200, and at 211, 213 and 220, no layout
    // is assigned in this map, so those values never reach a switch.
    resourceToLayoutIndex.put(R.layout.chat_row, 201);
    resourceToLayoutIndex.put(R.layout.contact_row, 202);
    resourceToLayoutIndex.put(R.layout.header, 203);
    resourceToLayoutIndex.put(R.layout.chat_item, 204);
    resourceToLayoutIndex.put(R.layout.recycler, 205);
    resourceToLayoutIndex.put(R.layout.invite_row, 206);
    resourceToLayoutIndex.put(R.layout.item_row, 207);
    resourceToLayoutIndex.put(R.layout.empty, 208);
    resourceToLayoutIndex.put(R.layout.hidden, 209);
    resourceToLayoutIndex.put(R.layout.grid_item, 210);
    // fragment_imagepreview uses 212 and download_item uses 214, so 211 and 213 stay unused. The
    // case labels in createBinding177To185 follow the same numbers.
    resourceToLayoutIndex.put(R.layout.fragment_imagepreview, 212);
    resourceToLayoutIndex.put(R.layout.download_item, 214);
    resourceToLayoutIndex.put(R.layout.list_layout, 215);
    resourceToLayoutIndex.put(R.layout.privacy_settings, 216);
    // layout_7f0d0142 takes index 217, and its case builds CheckableItemBinding2Impl. The tag
    // string checked for it is "layout/layout_7f0d0142_0", built from the same resource name.
    resourceToLayoutIndex.put(R.layout.layout_7f0d0142, 217);
    resourceToLayoutIndex.put(R.layout.chat_settings, 218);
    resourceToLayoutIndex.put(R.layout.list_item, 219);
    // Indices 221 to 225 belong to layouts named only by numbers. Their cases reuse binding
    // classes already used by named layouts: ImageViewDataBinding, ViewPagerBinding,
    // ChatItemTextBinding, ConversationRowLoadingBinding and BaseItemBindingBImpl.
    resourceToLayoutIndex.put(R.layout.layout_7f0d0048, 221);
    resourceToLayoutIndex.put(R.layout.layout_7f0d0095, 222);
    resourceToLayoutIndex.put(R.layout.layout_7f0d00c6, 223);
    resourceToLayoutIndex.put(R.layout.layout_7f0d00c7, 224);
    resourceToLayoutIndex.put(R.layout.layout_7f0d0149, 225);
    // fragment_main_settings takes 192, though it is listed between 225 and 226. Order of put
    // calls is irrelevant to a SparseIntArray. Because 192 is above 176, its case lives in
    // createBinding177To185, where it appears after case 225.
    resourceToLayoutIndex.put(R.layout.fragment_main_settings, 192);
    resourceToLayoutIndex.put(R.layout.layout_7f0d00a8, 226);
    resourceToLayoutIndex.put(R.layout.sticker_pack_item, 227);
    resourceToLayoutIndex.put(R.layout.contact_list_header, 228);
    // layout_7f0d0090 at 229 is the last entry. Its case builds EditProfileBindingImpl, which is
    // named by its full package in the switch rather than imported.
    resourceToLayoutIndex.put(R.layout.layout_7f0d0090, 229);
  }

  /**
   * Handles indices 101 to 150 for getDataBinder, which calls it after the tag has already been
   * read and found non-null. Each case accepts exactly one tag string and throws
   * IllegalArgumentException for any other. An index with no case here falls out of the switch and
   * returns null.
   */
  public final ViewDataBinding createBinding101To150(DataBindingComponent component, View view, int viewId, Object tag) {
    switch(viewId) {
      case 101: {
        // Tags follow the pattern "layout/<layout name>_0". Calling equals on the literal means a
        // tag of any non-String type simply fails the comparison, leading to the exception below
        // rather than a cast error.
        if ("layout/invite_text_cell_0".equals(tag)) {
          return new InviteTextCellBinding(component, view);
        }
        // The message embeds the received tag through string concatenation. A mismatched layout,
        // such as a view inflated from a different file under this id, is then easy to identify in
        // the crash log.
        throw new IllegalArgumentException("The tag for invite_text_cell is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/item_attach_view_0".equals(tag)) {
          // item_attach_view is bound by IconLayoutBinding. The class name differs from the layout
          // name, so searches for the layout will not find the class by name.
          return new IconLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attach_view is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/item_call_log_0".equals(tag)) {
          return new ItemCallLogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_call_log is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/item_contact_list_0".equals(tag)) {
          // item_contact_list builds MessageItemBinding. The pairing exists only in this case, so
          // renaming the class needs an edit here and nowhere in the index or tag tables.
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_list is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/item_contacts_header_0".equals(tag)) {
          return new ItemContactsHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_header is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/item_country_0".equals(tag)) {
          return new ItemCountryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/item_editchatroom_editableitem_0".equals(tag)) {
          return new ItemEditchatroomEditableitemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editchatroom_editableitem is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/item_editchatroom_infoeditor_0".equals(tag)) {
          return new ItemEditchatroomInfoeditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editchatroom_infoeditor is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/item_editchatroomlink_0".equals(tag)) {
          return new ItemEditchatroomlinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editchatroomlink is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/item_editchatroomtype_type_0".equals(tag)) {
          // item_editchatroomtype_type is bound by RadioSettingsBinding, another case where the
          // class and layout names do not correspond.
          return new RadioSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_editchatroomtype_type is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/item_fragment_gallery_profile_detail_0".equals(tag)) {
          return new ItemFragmentGalleryProfileDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_gallery_profile_detail is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/item_musiclist_0".equals(tag)) {
          return new ItemMusiclistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_musiclist is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/item_profile_devider_0".equals(tag)) {
          return new ItemProfileDeviderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_devider is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/item_profile_globaleditable_0".equals(tag)) {
          return new ItemProfileGlobaleditableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_globaleditable is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/item_profile_golbal_0".equals(tag)) {
          return new ItemProfileGolbalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_golbal is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/item_profile_header_0".equals(tag)) {
          return new ItemProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_header is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/item_profile_loadmore_0".equals(tag)) {
          return new ItemProfileLoadmoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_loadmore is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/item_profile_member_0".equals(tag)) {
          return new ItemProfileMemberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_member is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/item_profile_notifyitem_0".equals(tag)) {
          return new ItemProfileNotifyitemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_notifyitem is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/item_profile_singleitem_0".equals(tag)) {
          return new ItemProfileSingleitemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_singleitem is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/item_profileunclickablelink_0".equals(tag)) {
          return new ItemProfileunclickablelinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profileunclickablelink is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/item_recentprivatechats_0".equals(tag)) {
          return new ItemRecentprivatechatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recentprivatechats is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/item_simple_text_0".equals(tag)) {
          return new ItemSimpleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_text is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/item_sticker_popup_0".equals(tag)) {
          return new ItemStickerPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_popup is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/item_theme_color_0".equals(tag)) {
          // item_theme_color builds ImageViewDataBinding. The same class is also built for
          // layout_7f0d0048 at index 221, so a change to that class's constructor affects both
          // layouts.
          return new ImageViewDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_color is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/layout_album_0".equals(tag)) {
          return new LayoutAlbumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/layout_dialog_tags_0".equals(tag)) {
          return new LayoutDialogTagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_tags is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/layout_rl_header_0".equals(tag)) {
          return new LayoutRlHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rl_header is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/layout_sample_popup_0".equals(tag)) {
          return new LayoutSamplePopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sample_popup is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/layout_stepper_indicator_0".equals(tag)) {
          return new LayoutStepperIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stepper_indicator is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/mediadetail_bottomsheet_0".equals(tag)) {
          return new MediadetailBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mediadetail_bottomsheet is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/mediadetail_controller_0".equals(tag)) {
          // mediadetail_controller's binding takes a View array, so the single view is wrapped in
          // a one-element array. The View[] overload of getDataBinder builds the same class from
          // the caller's array directly.
          return new PlayerControlsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for mediadetail_controller is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/mention_row_hashtah_0".equals(tag)) {
          return new MentionRowHashtahBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mention_row_hashtah is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/mention_row_mention_0".equals(tag)) {
          // mention_row_mention is bound by ImageTextItemBinding, while mention_row_hashtah at 133
          // has its own MentionRowHashtahBinding.
          return new ImageTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mention_row_mention is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/pin_panel_layout_0".equals(tag)) {
          return new PinPanelLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pin_panel_layout is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/qr_barcode_capture_0".equals(tag)) {
          // qr_barcode_capture is bound by QrScannerBinding. As everywhere in this method, the tag
          // is checked before construction, so a wrong view never reaches the constructor.
          return new QrScannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qr_barcode_capture is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/recyclerview_item_last_pics_0".equals(tag)) {
          // recyclerview_item_last_pics builds ImageViewItemBinding, whose name again does not
          // follow the layout's.
          return new ImageViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_item_last_pics is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/reply_panel_layout_0".equals(tag)) {
          // reply_panel_layout builds ViewHolderBinding, while pin_panel_layout at 135 and
          // forward_panel_layout at 45 each have a class named after the layout.
          return new ViewHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reply_panel_layout is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/row_black_list_0".equals(tag)) {
          return new RowBlackListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_black_list is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/row_categories_list_0".equals(tag)) {
          return new RowCategoriesListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_categories_list is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/row_contactpicker_list_0".equals(tag)) {
          return new RowContactpickerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_contactpicker_list is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/row_contacts_list_0".equals(tag)) {
          return new RowContactsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_contacts_list is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/row_conv_listbs_0".equals(tag)) {
          return new RowConvListbsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_conv_listbs is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/row_conversation_list_0".equals(tag)) {
          return new RowConversationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_conversation_list is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/row_customer_list_0".equals(tag)) {
          return new RowCustomerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_customer_list is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/row_dialog_connections_0".equals(tag)) {
          return new RowDialogConnectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_dialog_connections is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/row_folder_list_0".equals(tag)) {
          return new RowFolderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_folder_list is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/row_media_explore_audio_0".equals(tag)) {
          return new RowMediaExploreAudioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_media_explore_audio is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/row_media_explore_file_0".equals(tag)) {
          return new RowMediaExploreFileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_media_explore_file is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/row_media_explore_image_0".equals(tag)) {
          return new RowMediaExploreImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_media_explore_image is invalid. Received: " + tag);
      }
    }
    // Reached when viewId matches no case in this method. The null goes straight back through
    // getDataBinder to its caller.
    return null;
  }

  /**
   * Handles indices 151 to 176 in the same way as createBinding101To150: one tag per case,
   * IllegalArgumentException on a mismatch, and null for an index without a case. getDataBinder
   * only routes here values above 150 and not above 176.
   */
  public final ViewDataBinding createBinding151To176(DataBindingComponent component, View view, int viewId, Object tag) {
    switch(viewId) {
      case 151: {
        if ("layout/row_media_explore_video_0".equals(tag)) {
          return new RowMediaExploreVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_media_explore_video is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/row_member_add_0".equals(tag)) {
          // row_member_add is bound by ChatSettingsItemBinding. Nothing in the name ties them;
          // only this case does.
          return new ChatSettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_member_add is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/row_message_search_list_0".equals(tag)) {
          return new RowMessageSearchListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_message_search_list is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/row_pinned_conversations_0".equals(tag)) {
          return new RowPinnedConversationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_pinned_conversations is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/row_recent_contact_0".equals(tag)) {
          return new RowRecentContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_recent_contact is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/row_recent_search_0".equals(tag)) {
          return new RowRecentSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_recent_search is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/row_search_member_list_0".equals(tag)) {
          return new RowSearchMemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_search_member_list is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/row_select_conversation_list_0".equals(tag)) {
          return new RowSelectConversationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_select_conversation_list is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/row_service_list_0".equals(tag)) {
          return new RowServiceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_service_list is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/row_session_item_0".equals(tag)) {
          return new RowSessionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_session_item is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/row_settings_detail_item_0".equals(tag)) {
          return new RowSettingsDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_detail_item is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/row_settings_item_0".equals(tag)) {
          // Some row_settings layouts use classes ending in "Impl" (162, 163, 165, 168) and others
          // do not (161, 164, 166, 167). The switch treats them the same, since each only needs to
          // be a ViewDataBinding built from the component and view.
          return new RowSettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_item is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/row_settings_item_multi_0".equals(tag)) {
          return new RowSettingsItemMultiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_item_multi is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/row_settings_seprator_0".equals(tag)) {
          return new RowSettingsSepratorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_seprator is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/row_settings_spinner_item_0".equals(tag)) {
          return new RowSettingsSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_spinner_item is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/row_settings_switch_0".equals(tag)) {
          // row_settings_switch is bound by SwitchRowBinding.
          return new SwitchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_switch is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/row_settings_title_0".equals(tag)) {
          // row_settings_title builds ChatItemTextBinding. The same class is built for
          // layout_7f0d00c6 at index 223, so both layouts depend on its constructor and fields.
          return new ChatItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_title is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/row_settings_toggle_0".equals(tag)) {
          // row_settings_toggle builds RowSettingsToggleBindingImpl. This case is the last before
          // row_wallet and the music panels, which close the contiguous run at 176.
          return new RowSettingsToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_settings_toggle is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/row_wallet_0".equals(tag)) {
          return new RowWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_wallet is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/slidingpanelchild_musicdetail_0".equals(tag)) {
          return new SlidingpanelchildMusicdetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slidingpanelchild_musicdetail is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/slidingpanelchild_musiclist_0".equals(tag)) {
          return new SlidingpanelchildMusiclistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slidingpanelchild_musiclist is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/suggest_item_0".equals(tag)) {
          return new SuggestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for suggest_item is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/text_operation_0".equals(tag)) {
          return new TextOperationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for text_operation is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/video_progress_0".equals(tag)) {
          return new VideoProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_progress is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/view_inline_icon_0".equals(tag)) {
          return new ViewInlineIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inline_icon is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/webrtc_controls_0".equals(tag)) {
          // Index 176 is the highest value this method serves. Adding a layout at 177 or above
          // needs a case in createBinding177To185, not here.
          return new WebrtcControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webrtc_controls is invalid. Received: " + tag);
      }
    }
    // Returned when no case matches. Because getDataBinder only sends 151 to 176 here and each of
    // those has a case, this is reached only if an index is added to that range without a case.
    return null;
  }

  /**
   * Despite its name, serves every index above 176 that getDataBinder forwards. That covers 177 to
   * 192, 201 to 229 with gaps, and 330. Case order inside the switch does not matter, since labels
   * are matched by value. Behaviour per case matches the other helpers: one accepted tag,
   * IllegalArgumentException otherwise, and null for an index with no case.
   */
  public final ViewDataBinding createBinding177To185(DataBindingComponent component, View view, int viewId, Object tag) {
    switch(viewId) {
      case 177: {
        if ("layout/category_item_0".equals(tag)) {
          // category_item at 177 is the first case reached through the "above 176" branch in
          // getDataBinder.
          return new CategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/chat_list_item_0".equals(tag)) {
          // chat_list_item and layout_7f0d00b8 (case 330 below) both build
          // ChatListItemBindingImpl, so the same binding class must fit both layouts' views.
          return new ChatListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_item is invalid. Received: " + tag);
      }
      // Index 330 is listed between 178 and 179 but is matched by value. It is placed in this
      // method because it is above 176, not because it falls in a 177 to 185 range.
      case 330: {
        // a user's call log row (UserListFragment): the views of the call log's chat_list_item
        if ("layout/layout_7f0d00b8_0".equals(tag)) {
          // Builds the same class as case 178. The two layouts differ only in tag string and
          // resource id, which the accepted tag keeps apart.
          return new ChatListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d00b8 is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/chatroom_item_0".equals(tag)) {
          return new ChatroomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chatroom_item is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/item_chat_0".equals(tag)) {
          return new ItemChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/item_action_0".equals(tag)) {
          return new ItemActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_action is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/item_check_0".equals(tag)) {
          return new ItemCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/base_item_b_0".equals(tag)) {
          return new BaseItemBindingBImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_item_b is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/dialog_input_0".equals(tag)) {
          return new DialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/web_dialog_0".equals(tag)) {
          return new WebDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_dialog is invalid. Received: " + tag);
      }
      // Case 186 is beyond the 185 in the method's name. This method still handles it, like every
      // other index above 176, because getDataBinder sends all such values here.
      case 186: {
        if ("layout/progress2_0".equals(tag)) {
          // progress2 is bound by ProgressBindingImpl.
          return new ProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress2 is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/emoji_item_0".equals(tag)) {
          return new EmojiTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for emoji_item is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/check_box_item_layout_0".equals(tag)) {
          // check_box_item_layout builds CheckableItemBinding. layout_7f0d0142 at 217 builds the
          // separate CheckableItemBinding2Impl.
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for check_box_item_layout is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/fragment_media_viewer_0".equals(tag)) {
          return new FragmentMediaViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_viewer is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/fragment_image_preview_0".equals(tag)) {
          // fragment_image_preview (190) and fragment_imagepreview (212) are different layouts
          // with different tags and separate binding classes, FragmentImagePreviewBinding and
          // FragmentImagepreviewBinding, differing only in letter case.
          return new FragmentImagePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/media_picker_0".equals(tag)) {
          return new MediaPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for media_picker is invalid. Received: " + tag);
      }
      // Cases from 201 on pair short layout names such as chat_row, contact_row and header with
      // ItemList...BindingImpl classes.
      case 201: {
        if ("layout/chat_row_0".equals(tag)) {
          return new ItemListRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_row is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/contact_row_0".equals(tag)) {
          return new ItemListContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_row is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/header_0".equals(tag)) {
          // The layout named header has tag "layout/header_0". A layout named only "header" in
          // another module would have the same tag string, and only the index chosen from the
          // resource id keeps them apart.
          return new ItemListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/chat_item_0".equals(tag)) {
          return new ItemListMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/recycler_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/invite_row_0".equals(tag)) {
          return new InviteRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_row is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/item_row_0".equals(tag)) {
          return new ItemListServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_row is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/empty_0".equals(tag)) {
          // empty (208) and hidden (209) each get their own binding class.
          return new EmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/hidden_0".equals(tag)) {
          return new HiddenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hidden is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/grid_item_0".equals(tag)) {
          return new GridItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/fragment_imagepreview_0".equals(tag)) {
          return new FragmentImagepreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_imagepreview is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/download_item_0".equals(tag)) {
          return new DownloadItemBindingBaseImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/list_layout_0".equals(tag)) {
          // list_layout builds ListLayoutBinding3Impl. fragment_call_log_history at 51 builds the
          // separate class ListLayoutBinding.
          return new ListLayoutBinding3Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_layout is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/privacy_settings_0".equals(tag)) {
          return new PrivacySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_settings is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/layout_7f0d0142_0".equals(tag)) {
          // layout_7f0d0142 builds CheckableItemBinding2Impl. The tag string uses the same
          // numbered name as the resource.
          return new CheckableItemBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d0142 is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/chat_settings_0".equals(tag)) {
          return new ChatSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_settings is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/list_item_0".equals(tag)) {
          // list_item builds ListItemBinding3Impl. Index 220, just after it, is not assigned in
          // the map, so no case exists for it.
          return new ListItemBinding3Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/layout_7f0d0048_0".equals(tag)) {
          // Shares ImageViewDataBinding with item_theme_color at 125, so both layouts must provide
          // the views that class binds.
          return new ImageViewDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d0048 is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/layout_7f0d0095_0".equals(tag)) {
          // layout_7f0d0095 builds ViewPagerBinding, which fragment_full_screen_media_viewer at 69
          // also uses.
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d0095 is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/layout_7f0d00c6_0".equals(tag)) {
          // Shares ChatItemTextBinding with row_settings_title at 167.
          return new ChatItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d00c6 is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/layout_7f0d00c7_0".equals(tag)) {
          // Shares ConversationRowLoadingBinding with conversation_row_loading at 27.
          return new ConversationRowLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d00c7 is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/layout_7f0d0149_0".equals(tag)) {
          // Shares BaseItemBindingBImpl with base_item_b at 183.
          return new BaseItemBindingBImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d0149 is invalid. Received: " + tag);
      }
      // Index 192 sits after 225 in this switch, matching where it was put in the index map. Being
      // above 176, it is routed here like every other index in this method.
      case 192: {
        if ("layout/fragment_main_settings_0".equals(tag)) {
          return new FragmentMainSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_settings is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/layout_7f0d00a8_0".equals(tag)) {
          return new GroupListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d00a8 is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/sticker_pack_item_0".equals(tag)) {
          // The last three classes are written with their package name instead of being imported
          // at the top. They are the same kind of ViewDataBinding subclass as the imported ones.
          return new unnamed.StickerPackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_pack_item is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/contact_list_header_0".equals(tag)) {
          return new unnamed.ContactListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_list_header is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/layout_7f0d0090_0".equals(tag)) {
          // layout_7f0d0090 at 229 builds EditProfileBindingImpl. It is the highest value in the
          // 201 to 229 run, though 330 is higher overall.
          return new unnamed.EditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_7f0d0090 is invalid. Received: " + tag);
      }
    }
    // Reached only for an index above 176 that has no case here. Given the index map, every
    // assigned value above 176 has a case, so this covers values added to the map without one.
    return null;
  }

  /**
   * Main entry for single-root layouts. It converts the resource id to an index, checks that the
   * root view carries a tag, and then either builds the binding inline for indices 1 to 100 or
   * hands off to a helper chosen by range. Example: item_country maps to 106, is above 100 but not
   * above 150, and reaches createBinding101To150 case 106. A tag that does not match throws; an
   * unknown resource id returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no layout is given 0, so "not found" and
    // "index 0" cannot be confused. Layouts from other modules fall through to the null at the
    // end, letting the mappers from collectDependencies answer instead.
    int localizedLayoutId = resourceToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every branch, including the helpers, which receive it
      // as a parameter instead of reading it again.
      final Object tag = view.getTag();
      // A known layout without a root tag stops with a RuntimeException before any case runs. The
      // helpers never see a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only indices 1 to 100 have cases here. Anything higher passes through the switch without a
      // match and reaches the range checks below.
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/activity_add_contact_0".equals(tag)) {
            // activity_add_contact is bound by ProfileEditBinding. Here too the case, not the
            // name, determines the class.
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_contact is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_audio_select_0".equals(tag)) {
            return new ActivityAudioSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_select is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_cache_setting_0".equals(tag)) {
            return new CardButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cache_setting is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_change_background_0".equals(tag)) {
            return new ActivityChangeBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_background is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_enter_pass_0".equals(tag)) {
            // activity_enter_pass builds PasscodeBinding, while activity_passcode_lock at 10
            // builds its own ActivityPasscodeLockBinding.
            return new PasscodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_pass is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_error_0".equals(tag)) {
            // activity_error is bound by RegisterLayoutBinding.
            return new RegisterLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_exoplayer_0".equals(tag)) {
            return new ConstraintDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exoplayer is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_live_stream_0".equals(tag)) {
            // activity_live_stream is bound by RegNumFragmentBinding, separate from
            // fragment_reg_num at 86, which uses FragmentRegNumBinding.
            return new RegNumFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_stream is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_manage_themes_0".equals(tag)) {
            return new ActivityManageThemesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_themes is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_passcode_lock_0".equals(tag)) {
            return new ActivityPasscodeLockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_passcode_lock is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_set_info_0".equals(tag)) {
            return new ActivitySetInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_info is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_sip_call_no_video_0".equals(tag)) {
            // activity_sip_call_no_video is bound by ResetLayoutBinding.
            return new ResetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sip_call_no_video is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_transcode_0".equals(tag)) {
            return new ActivityTranscodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transcode is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new ScrollContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_web_rtc_call_0".equals(tag)) {
            // activity_web_rtc_call builds VideoCallBinding.
            return new VideoCallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_rtc_call is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/admob_small_0".equals(tag)) {
            return new NativeAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for admob_small is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/all_downloadstatus_0".equals(tag)) {
            // The multi-view constructor is used even for a single root, by wrapping the view in a
            // one-element array. This keeps this path and the View[] overload on the same
            // constructor.
            return new AllDownloadstatusBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for all_downloadstatus is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/attach_view_0".equals(tag)) {
            return new AttachViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for attach_view is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/audio_item_0".equals(tag)) {
            // audio_item is bound by VerifyCodeLayoutBinding. fragment_verify_code at 98 uses
            // FragmentVerifyCodeBindingImpl instead.
            return new VerifyCodeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_item is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/bottom_sheet_select_contact_0".equals(tag)) {
            return new EditTextListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_select_contact is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/bottomsheetdialog_selectcategory_0".equals(tag)) {
            return new BottomsheetDialogSelectCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheetdialog_selectcategory is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/compose_call_info_0".equals(tag)) {
            return new ComposeCallInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_call_info is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/compose_debug_info_0".equals(tag)) {
            return new ComposeDebugInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_debug_info is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/compose_live_info_0".equals(tag)) {
            return new ComposeLiveInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_live_info is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/compose_optionbar_0".equals(tag)) {
            // compose_optionbar builds ListRowBinding.
            return new ListRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_optionbar is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/conversation_row_deleted_0".equals(tag)) {
            return new ConversationRowDeletedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_row_deleted is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/conversation_row_loading_0".equals(tag)) {
            // Also built for layout_7f0d00c7 at 224, so these two layouts share one binding class.
            return new ConversationRowLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_row_loading is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/conversation_s2c_center_0".equals(tag)) {
            // conversation_s2c_center is bound by ItemTextBinding.
            return new ItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_s2c_center is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/conversation_unread_divider_0".equals(tag)) {
            return new ConversationUnreadDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_unread_divider is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/country_picker_0".equals(tag)) {
            // country_picker builds SearchBinding, while fragment_search at 88 builds
            // FragmentSearchBinding.
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for country_picker is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/custom_view_color_choice_dialog_0".equals(tag)) {
            return new CustomViewColorChoiceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_view_color_choice_dialog is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/custom_view_input_dialog_0".equals(tag)) {
            return new CustomViewInputDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_view_input_dialog is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/custom_view_multi_choice_dialog_0".equals(tag)) {
            return new CustomViewMultiChoiceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_view_multi_choice_dialog is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/custom_view_single_choice_dialog_0".equals(tag)) {
            return new CustomViewSingleChoiceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_view_single_choice_dialog is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/dialog_ask_to_send_voice_0".equals(tag)) {
            return new DialogAskToSendVoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ask_to_send_voice is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/dialog_conference_create_0".equals(tag)) {
            // dialog_conference_create builds the class named BindingImpl.
            return new BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_conference_create is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/dialog_delete_0".equals(tag)) {
            return new DialogDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new LoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/dialog_select_live_quality_0".equals(tag)) {
            return new DialogSelectLiveQualityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_live_quality is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/dialog_update_app_0".equals(tag)) {
            return new DialogUpdateAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/footer_view_0".equals(tag)) {
            return new FooterViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_view is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/form_view_input_0".equals(tag)) {
            return new FormViewInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_input is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/form_view_radio_item_0".equals(tag)) {
            // form_view_radio_item is bound by RadioRowBinding.
            return new RadioRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_radio_item is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/form_view_textarea_0".equals(tag)) {
            return new FormViewTextareaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_textarea is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/forward_panel_layout_0".equals(tag)) {
            return new ForwardPanelLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for forward_panel_layout is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/fragment_2step_verification_0".equals(tag)) {
            return new Fragment2stepVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_2step_verification is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/fragment_add_category_0".equals(tag)) {
            return new FragmentAddCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_category is invalid. Received: " + tag);
        }
        case 48: {
          // fragment_app_lock has two tag variants under one index. The landscape tag
          // "layout-land/…" is tested first; if neither matches, the exception follows. Reordering
          // these two checks changes nothing, because the strings are distinct, but dropping one
          // makes that orientation throw.
          if ("layout-land/fragment_app_lock_0".equals(tag)) {
            return new FragmentAppLockLandBinding(component, view);
          }
          if ("layout/fragment_app_lock_0".equals(tag)) {
            return new FragmentAppLockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_lock is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/fragment_appearance_settings_0".equals(tag)) {
            // fragment_appearance_settings is bound by SettingsBinding, while fragment_settings at
            // 93 uses SettingsFragmentBinding.
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appearance_settings is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/fragment_black_list_0".equals(tag)) {
            return new FragmentBlackListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_black_list is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/fragment_call_log_history_0".equals(tag)) {
            // fragment_call_log_history builds ListLayoutBinding, unrelated to
            // ListLayoutBinding3Impl built for list_layout at 215.
            return new ListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_log_history is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/fragment_categories_settings_0".equals(tag)) {
            return new FragmentCategoriesSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories_settings is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/fragment_category_details_0".equals(tag)) {
            return new FragmentCategoryDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_details is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/fragment_compose_0".equals(tag)) {
            return new ComposeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compose is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/fragment_contact_picker_0".equals(tag)) {
            // fragment_contact_picker is bound by ProgressListBinding.
            return new ProgressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_picker is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/fragment_create_channel_0".equals(tag)) {
            return new FragmentCreateChannelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_channel is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/fragment_create_group_0".equals(tag)) {
            return new FragmentCreateGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_group is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/fragment_create_new_message_0".equals(tag)) {
            // fragment_create_new_message is bound by RecyclerLayoutBinding.
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_new_message is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/fragment_customkeyboard_0".equals(tag)) {
            return new FragmentCustomkeyboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customkeyboard is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/fragment_dial_pad_0".equals(tag)) {
            return new FragmentDialPadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dial_pad is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/fragment_doodle_0".equals(tag)) {
            return new FragmentDoodleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doodle is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/fragment_editbio_0".equals(tag)) {
            return new FragmentEditbioBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editbio is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/fragment_editchatroominfo_0".equals(tag)) {
            return new FragmentEditchatroominfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editchatroominfo is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/fragment_editchatroomtype_0".equals(tag)) {
            return new FragmentEditchatroomtypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editchatroomtype is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/fragment_edithashtag_0".equals(tag)) {
            return new FragmentEdithashtagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edithashtag is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/fragment_editusername_0".equals(tag)) {
            return new FragmentEditusernameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editusername is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/fragment_exoplayer_0".equals(tag)) {
            // fragment_exoplayer builds VideoPlayerBinding, while activity_exoplayer at 7 builds
            // ConstraintDataBinding.
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exoplayer is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/fragment_forward_0".equals(tag)) {
            // fragment_forward builds LayoutBindingImpl.
            return new LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forward is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/fragment_full_screen_media_viewer_0".equals(tag)) {
            // Shares ViewPagerBinding with layout_7f0d0095 at 222.
            return new ViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_screen_media_viewer is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/fragment_gallery_profile_0".equals(tag)) {
            return new FragmentGalleryProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_profile is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/fragment_gallery_profile_detail_0".equals(tag)) {
            // fragment_gallery_profile_detail builds ContentListBinding.
            // item_fragment_gallery_profile_detail at 111 has its own class.
            return new ContentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_profile_detail is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/fragment_invite_contacts_0".equals(tag)) {
            return new FragmentInviteContactsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_contacts is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/fragment_kids_management_0".equals(tag)) {
            return new FragmentKidsManagementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kids_management is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/fragment_language_settings_0".equals(tag)) {
            return new FragmentLanguageSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_settings is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/fragment_login_user_name_0".equals(tag)) {
            return new FragmentLoginUserNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_user_name is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/fragment_login_user_name_pass_0".equals(tag)) {
            return new FragmentLoginUserNamePassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_user_name_pass is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/fragment_marketfragment_0".equals(tag)) {
            return new FragmentMarketfragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_marketfragment is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout/fragment_musicplayer_0".equals(tag)) {
            return new FragmentMusicplayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_musicplayer is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/fragment_my_categories_0".equals(tag)) {
            return new FragmentMyCategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_categories is invalid. Received: " + tag);
        }
        case 80: {
          if ("layout/fragment_near_by_0".equals(tag)) {
            // fragment_near_by is bound by MessageListBinding.
            return new MessageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_near_by is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/fragment_newprofile_0".equals(tag)) {
            // fragment_newprofile is bound by AppBarRecyclerBinding.
            return new AppBarRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newprofile is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/fragment_notification_settings_0".equals(tag)) {
            return new FragmentNotificationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/fragment_pre_upload_0".equals(tag)) {
            // fragment_pre_upload builds ImageCropBinding.
            return new ImageCropBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_upload is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/fragment_privacy_selector_settings_0".equals(tag)) {
            // fragment_privacy_selector_settings builds RadioLayoutBinding.
            // fragment_privacy_settings at 85 and privacy_settings at 216 each have their own
            // class.
            return new RadioLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_selector_settings is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/fragment_privacy_settings_0".equals(tag)) {
            return new FragmentPrivacySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_settings is invalid. Received: " + tag);
        }
        case 86: {
          if ("layout/fragment_reg_num_0".equals(tag)) {
            return new FragmentRegNumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reg_num is invalid. Received: " + tag);
        }
        case 87: {
          if ("layout/fragment_reset_2step_verification_0".equals(tag)) {
            return new FragmentReset2stepVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_2step_verification is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/fragment_search_member_0".equals(tag)) {
            return new FragmentSearchMemberBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_member is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/fragment_second_0".equals(tag)) {
            // fragment_second is bound by ChatSearchBinding, and fragment_third at 97 by
            // ContactCardBinding.
            return new ChatSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_second is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/fragment_sessions_settings_0".equals(tag)) {
            return new FragmentSessionsSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sessions_settings is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout/fragment_set_admin_0".equals(tag)) {
            return new FragmentSetAdminBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_admin is invalid. Received: " + tag);
        }
        case 93: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/fragment_shared_media_0".equals(tag)) {
            // fragment_shared_media builds TabPagerBindingImpl.
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shared_media is invalid. Received: " + tag);
        }
        case 95: {
          if ("layout/fragment_shared_media_item_0".equals(tag)) {
            return new FragmentSharedMediaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shared_media_item is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/fragment_show_admin_0".equals(tag)) {
            return new FragmentShowAdminBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_admin is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/fragment_third_0".equals(tag)) {
            return new ContactCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_third is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/fragment_verify_code_0".equals(tag)) {
            // fragment_verify_code builds FragmentVerifyCodeBindingImpl, one of the few classes in
            // this switch ending in "Impl".
            return new FragmentVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_code is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case 100: {
          if ("layout/group_settings_owner_card_0".equals(tag)) {
            // Index 100 is the last case handled inline. Every higher index leaves the switch and
            // is routed by the checks below.
            return new GroupSettingsOwnerCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for group_settings_owner_card is invalid. Received: " + tag);
        }
      }
      // Indices above 100 are handled by the helper switches.
      if(localizedLayoutId > 100) {
        // The order of these checks sets the ranges: above 176 first, then above 150, then the
        // rest. Tracing: 178 takes the first branch; 160 fails it and takes the second; 120 fails
        // both and takes the last. Testing "above 150" first would send 178 to
        // createBinding151To176, which has no case for it and would return null.
        if (localizedLayoutId > 176) {
          return createBinding177To185(component, view, localizedLayoutId, tag);
        }
        // Indices 151 to 176 land here, since anything above 176 already returned.
        if (localizedLayoutId > 150) {
          return createBinding151To176(component, view, localizedLayoutId, tag);
        }
        else if (localizedLayoutId > 50) {
          // Inside the "above 100" block this condition holds for every remaining value, so
          // indices 101 to 150 reach createBinding101To150.
          return createBinding101To150(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids not in the index map, and for an index of 100 or less with no case.
    // The caller receives null rather than an exception.
    return null;
  }

  /**
   * Builds bindings for layouts whose binding class takes several root views. Only the first
   * view's tag is checked. Its switch has cases for just two indices, 17 (all_downloadstatus) and
   * 132 (mediadetail_controller); any other known index returns null here, even though the
   * single-view overload would handle it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Same lookup as the single-view overload: 0 means the resource id is not handled by this
    // mapper.
    int localizedLayoutId = resourceToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null or empty array returns null before any tag is read. So an empty root list for a
      // known layout is not reported as an error.
      if(views == null || views.length == 0) {
        return null;
      }
      // Only views[0] supplies the tag. The other roots are passed unchecked into the binding
      // constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Any other known index skips both cases and falls through to the null at the end.
      switch(localizedLayoutId) {
        case 17: {
          if ("layout/all_downloadstatus_0".equals(tag)) {
            // The caller's array is passed through as is, unlike the single-view overload, which
            // builds a one-element array.
            return new AllDownloadstatusBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for all_downloadstatus is invalid. Received: " + tag);
        }
        case 132: {
          if ("layout/mediadetail_controller_0".equals(tag)) {
            // Builds PlayerControlsBinding from all the roots. case 132 in createBinding101To150
            // does the same from a single wrapped view.
            return new PlayerControlsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for mediadetail_controller is invalid. Received: " + tag);
        }
      }
    }
    // Covers unknown resource ids and known indices other than 17 and 132.
    return null;
  }

  /**
   * Reverse of the index map: turns a tag string read from a view into the layout's resource id.
   * It returns 0 both for a null tag and for a tag not in InnerLayoutIdLookup, so callers cannot
   * tell these two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first so that no null key is looked up in the HashMap. It returns the
    // same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The Integer is tested for null before auto-unboxing. Unboxing a missing entry directly would
    // throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Only ids 0 and 1 are present, so
   * any other id yields null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult for layouts this one does not know, such as those where
   * getDataBinder returns null. The list holds just the androidx base adapters mapper, freshly
   * created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is named with its full package because its simple name is the same as this class's
    // own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for binding variable ids, read by convertBrIdToString. The ids are small integers
   * starting at 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      // Id 0 is named "_all" and id 1 "data". Adding a variable means adding its id and name here,
      // or convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * Tag string to resource id table behind getLayoutId. Its keys are the same strings the switches
   * compare against, so a tag that one side accepts should be present on the other.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(177);
    static {
      // Each key follows "<resource folder>/<layout name>_0" and each value is the layout's
      // R.layout id. That value is also the key used in resourceToLayoutIndex, so getLayoutId's
      // result can be fed back into getDataBinder.
      sKeys.put("layout/activity_add_contact_0", R.layout.activity_add_contact);
      sKeys.put("layout/activity_audio_select_0", R.layout.activity_audio_select);
      sKeys.put("layout/activity_cache_setting_0", R.layout.activity_cache_setting);
      sKeys.put("layout/activity_change_background_0", R.layout.activity_change_background);
      sKeys.put("layout/activity_enter_pass_0", R.layout.activity_enter_pass);
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_exoplayer_0", R.layout.activity_exoplayer);
      sKeys.put("layout/activity_live_stream_0", R.layout.activity_live_stream);
      sKeys.put("layout/activity_manage_themes_0", R.layout.activity_manage_themes);
      sKeys.put("layout/activity_passcode_lock_0", R.layout.activity_passcode_lock);
      sKeys.put("layout/activity_set_info_0", R.layout.activity_set_info);
      sKeys.put("layout/activity_sip_call_no_video_0", R.layout.activity_sip_call_no_video);
      sKeys.put("layout/activity_transcode_0", R.layout.activity_transcode);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_web_rtc_call_0", R.layout.activity_web_rtc_call);
      sKeys.put("layout/admob_small_0", R.layout.admob_small);
      sKeys.put("layout/all_downloadstatus_0", R.layout.all_downloadstatus);
      sKeys.put("layout/attach_view_0", R.layout.attach_view);
      sKeys.put("layout/audio_item_0", R.layout.audio_item);
      sKeys.put("layout/bottom_sheet_select_contact_0", R.layout.bottom_sheet_select_contact);
      sKeys.put("layout/bottomsheetdialog_selectcategory_0", R.layout.bottomsheetdialog_selectcategory);
      sKeys.put("layout/compose_call_info_0", R.layout.compose_call_info);
      sKeys.put("layout/compose_debug_info_0", R.layout.compose_debug_info);
      sKeys.put("layout/compose_live_info_0", R.layout.compose_live_info);
      sKeys.put("layout/compose_optionbar_0", R.layout.compose_optionbar);
      sKeys.put("layout/conversation_row_deleted_0", R.layout.conversation_row_deleted);
      sKeys.put("layout/conversation_row_loading_0", R.layout.conversation_row_loading);
      sKeys.put("layout/conversation_s2c_center_0", R.layout.conversation_s2c_center);
      sKeys.put("layout/conversation_unread_divider_0", R.layout.conversation_unread_divider);
      sKeys.put("layout/country_picker_0", R.layout.country_picker);
      sKeys.put("layout/custom_view_color_choice_dialog_0", R.layout.custom_view_color_choice_dialog);
      sKeys.put("layout/custom_view_input_dialog_0", R.layout.custom_view_input_dialog);
      sKeys.put("layout/custom_view_multi_choice_dialog_0", R.layout.custom_view_multi_choice_dialog);
      sKeys.put("layout/custom_view_single_choice_dialog_0", R.layout.custom_view_single_choice_dialog);
      sKeys.put("layout/dialog_ask_to_send_voice_0", R.layout.dialog_ask_to_send_voice);
      sKeys.put("layout/dialog_conference_create_0", R.layout.dialog_conference_create);
      sKeys.put("layout/dialog_delete_0", R.layout.dialog_delete);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_select_live_quality_0", R.layout.dialog_select_live_quality);
      sKeys.put("layout/dialog_update_app_0", R.layout.dialog_update_app);
      sKeys.put("layout/footer_view_0", R.layout.footer_view);
      sKeys.put("layout/form_view_input_0", R.layout.form_view_input);
      sKeys.put("layout/form_view_radio_item_0", R.layout.form_view_radio_item);
      sKeys.put("layout/form_view_textarea_0", R.layout.form_view_textarea);
      sKeys.put("layout/forward_panel_layout_0", R.layout.forward_panel_layout);
      sKeys.put("layout/fragment_2step_verification_0", R.layout.fragment_2step_verification);
      sKeys.put("layout/fragment_add_category_0", R.layout.fragment_add_category);
      // Two keys lead to the same resource id: the landscape and the default tag of
      // fragment_app_lock. Either tag yields R.layout.fragment_app_lock, and case 48 then picks
      // the binding class by tag.
      sKeys.put("layout-land/fragment_app_lock_0", R.layout.fragment_app_lock);
      sKeys.put("layout/fragment_app_lock_0", R.layout.fragment_app_lock);
      sKeys.put("layout/fragment_appearance_settings_0", R.layout.fragment_appearance_settings);
      sKeys.put("layout/fragment_black_list_0", R.layout.fragment_black_list);
      sKeys.put("layout/fragment_call_log_history_0", R.layout.fragment_call_log_history);
      sKeys.put("layout/fragment_categories_settings_0", R.layout.fragment_categories_settings);
      sKeys.put("layout/fragment_category_details_0", R.layout.fragment_category_details);
      sKeys.put("layout/fragment_compose_0", R.layout.fragment_compose);
      sKeys.put("layout/fragment_contact_picker_0", R.layout.fragment_contact_picker);
      sKeys.put("layout/fragment_create_channel_0", R.layout.fragment_create_channel);
      sKeys.put("layout/fragment_create_group_0", R.layout.fragment_create_group);
      sKeys.put("layout/fragment_create_new_message_0", R.layout.fragment_create_new_message);
      sKeys.put("layout/fragment_customkeyboard_0", R.layout.fragment_customkeyboard);
      sKeys.put("layout/fragment_dial_pad_0", R.layout.fragment_dial_pad);
      sKeys.put("layout/fragment_doodle_0", R.layout.fragment_doodle);
      sKeys.put("layout/fragment_editbio_0", R.layout.fragment_editbio);
      sKeys.put("layout/fragment_editchatroominfo_0", R.layout.fragment_editchatroominfo);
      sKeys.put("layout/fragment_editchatroomtype_0", R.layout.fragment_editchatroomtype);
      sKeys.put("layout/fragment_edithashtag_0", R.layout.fragment_edithashtag);
      sKeys.put("layout/fragment_editusername_0", R.layout.fragment_editusername);
      sKeys.put("layout/fragment_exoplayer_0", R.layout.fragment_exoplayer);
      sKeys.put("layout/fragment_forward_0", R.layout.fragment_forward);
      sKeys.put("layout/fragment_full_screen_media_viewer_0", R.layout.fragment_full_screen_media_viewer);
      sKeys.put("layout/fragment_gallery_profile_0", R.layout.fragment_gallery_profile);
      sKeys.put("layout/fragment_gallery_profile_detail_0", R.layout.fragment_gallery_profile_detail);
      sKeys.put("layout/fragment_invite_contacts_0", R.layout.fragment_invite_contacts);
      sKeys.put("layout/fragment_kids_management_0", R.layout.fragment_kids_management);
      sKeys.put("layout/fragment_language_settings_0", R.layout.fragment_language_settings);
      sKeys.put("layout/fragment_login_user_name_0", R.layout.fragment_login_user_name);
      sKeys.put("layout/fragment_login_user_name_pass_0", R.layout.fragment_login_user_name_pass);
      sKeys.put("layout/fragment_marketfragment_0", R.layout.fragment_marketfragment);
      sKeys.put("layout/fragment_musicplayer_0", R.layout.fragment_musicplayer);
      sKeys.put("layout/fragment_my_categories_0", R.layout.fragment_my_categories);
      sKeys.put("layout/fragment_near_by_0", R.layout.fragment_near_by);
      sKeys.put("layout/fragment_newprofile_0", R.layout.fragment_newprofile);
      sKeys.put("layout/fragment_notification_settings_0", R.layout.fragment_notification_settings);
      sKeys.put("layout/fragment_pre_upload_0", R.layout.fragment_pre_upload);
      sKeys.put("layout/fragment_privacy_selector_settings_0", R.layout.fragment_privacy_selector_settings);
      sKeys.put("layout/fragment_privacy_settings_0", R.layout.fragment_privacy_settings);
      sKeys.put("layout/fragment_reg_num_0", R.layout.fragment_reg_num);
      sKeys.put("layout/fragment_reset_2step_verification_0", R.layout.fragment_reset_2step_verification);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_member_0", R.layout.fragment_search_member);
      sKeys.put("layout/fragment_second_0", R.layout.fragment_second);
      sKeys.put("layout/fragment_sessions_settings_0", R.layout.fragment_sessions_settings);
      sKeys.put("layout/fragment_set_admin_0", R.layout.fragment_set_admin);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_shared_media_0", R.layout.fragment_shared_media);
      sKeys.put("layout/fragment_shared_media_item_0", R.layout.fragment_shared_media_item);
      sKeys.put("layout/fragment_show_admin_0", R.layout.fragment_show_admin);
      sKeys.put("layout/fragment_third_0", R.layout.fragment_third);
      sKeys.put("layout/fragment_verify_code_0", R.layout.fragment_verify_code);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/group_settings_owner_card_0", R.layout.group_settings_owner_card);
      // From invite_text_cell on, the keys cover the layouts whose cases live in the helper
      // methods. The helper used does not affect this table, which maps only tags to resource ids.
      sKeys.put("layout/invite_text_cell_0", R.layout.invite_text_cell);
      sKeys.put("layout/item_attach_view_0", R.layout.item_attach_view);
      sKeys.put("layout/item_call_log_0", R.layout.item_call_log);
      sKeys.put("layout/item_contact_list_0", R.layout.item_contact_list);
      sKeys.put("layout/item_contacts_header_0", R.layout.item_contacts_header);
      sKeys.put("layout/item_country_0", R.layout.item_country);
      sKeys.put("layout/item_editchatroom_editableitem_0", R.layout.item_editchatroom_editableitem);
      sKeys.put("layout/item_editchatroom_infoeditor_0", R.layout.item_editchatroom_infoeditor);
      sKeys.put("layout/item_editchatroomlink_0", R.layout.item_editchatroomlink);
      sKeys.put("layout/item_editchatroomtype_type_0", R.layout.item_editchatroomtype_type);
      sKeys.put("layout/item_fragment_gallery_profile_detail_0", R.layout.item_fragment_gallery_profile_detail);
      sKeys.put("layout/item_musiclist_0", R.layout.item_musiclist);
      sKeys.put("layout/item_profile_devider_0", R.layout.item_profile_devider);
      sKeys.put("layout/item_profile_globaleditable_0", R.layout.item_profile_globaleditable);
      sKeys.put("layout/item_profile_golbal_0", R.layout.item_profile_golbal);
      sKeys.put("layout/item_profile_header_0", R.layout.item_profile_header);
      sKeys.put("layout/item_profile_loadmore_0", R.layout.item_profile_loadmore);
      sKeys.put("layout/item_profile_member_0", R.layout.item_profile_member);
      sKeys.put("layout/item_profile_notifyitem_0", R.layout.item_profile_notifyitem);
      sKeys.put("layout/item_profile_singleitem_0", R.layout.item_profile_singleitem);
      sKeys.put("layout/item_profileunclickablelink_0", R.layout.item_profileunclickablelink);
      sKeys.put("layout/item_recentprivatechats_0", R.layout.item_recentprivatechats);
      sKeys.put("layout/item_simple_text_0", R.layout.item_simple_text);
      sKeys.put("layout/item_sticker_popup_0", R.layout.item_sticker_popup);
      sKeys.put("layout/item_theme_color_0", R.layout.item_theme_color);
      sKeys.put("layout/layout_album_0", R.layout.layout_album);
      sKeys.put("layout/layout_dialog_tags_0", R.layout.layout_dialog_tags);
      sKeys.put("layout/layout_rl_header_0", R.layout.layout_rl_header);
      sKeys.put("layout/layout_sample_popup_0", R.layout.layout_sample_popup);
      sKeys.put("layout/layout_stepper_indicator_0", R.layout.layout_stepper_indicator);
      sKeys.put("layout/mediadetail_bottomsheet_0", R.layout.mediadetail_bottomsheet);
      sKeys.put("layout/mediadetail_controller_0", R.layout.mediadetail_controller);
      sKeys.put("layout/mention_row_hashtah_0", R.layout.mention_row_hashtah);
      sKeys.put("layout/mention_row_mention_0", R.layout.mention_row_mention);
      sKeys.put("layout/pin_panel_layout_0", R.layout.pin_panel_layout);
      sKeys.put("layout/qr_barcode_capture_0", R.layout.qr_barcode_capture);
      sKeys.put("layout/recyclerview_item_last_pics_0", R.layout.recyclerview_item_last_pics);
      sKeys.put("layout/reply_panel_layout_0", R.layout.reply_panel_layout);
      sKeys.put("layout/row_black_list_0", R.layout.row_black_list);
      sKeys.put("layout/row_categories_list_0", R.layout.row_categories_list);
      sKeys.put("layout/row_contactpicker_list_0", R.layout.row_contactpicker_list);
      sKeys.put("layout/row_contacts_list_0", R.layout.row_contacts_list);
      sKeys.put("layout/row_conv_listbs_0", R.layout.row_conv_listbs);
      sKeys.put("layout/row_conversation_list_0", R.layout.row_conversation_list);
      sKeys.put("layout/row_customer_list_0", R.layout.row_customer_list);
      sKeys.put("layout/row_dialog_connections_0", R.layout.row_dialog_connections);
      sKeys.put("layout/row_folder_list_0", R.layout.row_folder_list);
      sKeys.put("layout/row_media_explore_audio_0", R.layout.row_media_explore_audio);
      sKeys.put("layout/row_media_explore_file_0", R.layout.row_media_explore_file);
      sKeys.put("layout/row_media_explore_image_0", R.layout.row_media_explore_image);
      sKeys.put("layout/row_media_explore_video_0", R.layout.row_media_explore_video);
      sKeys.put("layout/row_member_add_0", R.layout.row_member_add);
      sKeys.put("layout/row_message_search_list_0", R.layout.row_message_search_list);
      sKeys.put("layout/row_pinned_conversations_0", R.layout.row_pinned_conversations);
      sKeys.put("layout/row_recent_contact_0", R.layout.row_recent_contact);
      sKeys.put("layout/row_recent_search_0", R.layout.row_recent_search);
      sKeys.put("layout/row_search_member_list_0", R.layout.row_search_member_list);
      sKeys.put("layout/row_select_conversation_list_0", R.layout.row_select_conversation_list);
      sKeys.put("layout/row_service_list_0", R.layout.row_service_list);
      sKeys.put("layout/row_session_item_0", R.layout.row_session_item);
      sKeys.put("layout/row_settings_detail_item_0", R.layout.row_settings_detail_item);
      sKeys.put("layout/row_settings_item_0", R.layout.row_settings_item);
      sKeys.put("layout/row_settings_item_multi_0", R.layout.row_settings_item_multi);
      sKeys.put("layout/row_settings_seprator_0", R.layout.row_settings_seprator);
      sKeys.put("layout/row_settings_spinner_item_0", R.layout.row_settings_spinner_item);
      sKeys.put("layout/row_settings_switch_0", R.layout.row_settings_switch);
      sKeys.put("layout/row_settings_title_0", R.layout.row_settings_title);
      sKeys.put("layout/row_settings_toggle_0", R.layout.row_settings_toggle);
      sKeys.put("layout/row_wallet_0", R.layout.row_wallet);
      sKeys.put("layout/slidingpanelchild_musicdetail_0", R.layout.slidingpanelchild_musicdetail);
      sKeys.put("layout/slidingpanelchild_musiclist_0", R.layout.slidingpanelchild_musiclist);
      sKeys.put("layout/suggest_item_0", R.layout.suggest_item);
      sKeys.put("layout/text_operation_0", R.layout.text_operation);
      sKeys.put("layout/video_progress_0", R.layout.video_progress);
      sKeys.put("layout/view_inline_icon_0", R.layout.view_inline_icon);
      sKeys.put("layout/webrtc_controls_0", R.layout.webrtc_controls);
      sKeys.put("layout/category_item_0", R.layout.category_item);
      sKeys.put("layout/chat_list_item_0", R.layout.chat_list_item);
      // The layout that is routed to case 330 is keyed here like any other. This table holds
      // resource ids, not indices, so the unusual index plays no part in it.
      sKeys.put("layout/layout_7f0d00b8_0", R.layout.layout_7f0d00b8);
      sKeys.put("layout/chatroom_item_0", R.layout.chatroom_item);
      sKeys.put("layout/item_chat_0", R.layout.item_chat);
      sKeys.put("layout/item_action_0", R.layout.item_action);
      sKeys.put("layout/item_check_0", R.layout.item_check);
      sKeys.put("layout/base_item_b_0", R.layout.base_item_b);
      sKeys.put("layout/dialog_input_0", R.layout.dialog_input);
      sKeys.put("layout/web_dialog_0", R.layout.web_dialog);
      sKeys.put("layout/progress2_0", R.layout.progress2);
      sKeys.put("layout/emoji_item_0", R.layout.emoji_item);
      sKeys.put("layout/check_box_item_layout_0", R.layout.check_box_item_layout);
      sKeys.put("layout/fragment_media_viewer_0", R.layout.fragment_media_viewer);
      sKeys.put("layout/fragment_image_preview_0", R.layout.fragment_image_preview);
      sKeys.put("layout/media_picker_0", R.layout.media_picker);
      sKeys.put("layout/chat_row_0", R.layout.chat_row);
      sKeys.put("layout/contact_row_0", R.layout.contact_row);
      sKeys.put("layout/header_0", R.layout.header);
      sKeys.put("layout/chat_item_0", R.layout.chat_item);
      sKeys.put("layout/recycler_0", R.layout.recycler);
      sKeys.put("layout/invite_row_0", R.layout.invite_row);
      sKeys.put("layout/item_row_0", R.layout.item_row);
      sKeys.put("layout/empty_0", R.layout.empty);
      sKeys.put("layout/hidden_0", R.layout.hidden);
      sKeys.put("layout/grid_item_0", R.layout.grid_item);
      sKeys.put("layout/fragment_imagepreview_0", R.layout.fragment_imagepreview);
      sKeys.put("layout/download_item_0", R.layout.download_item);
      sKeys.put("layout/list_layout_0", R.layout.list_layout);
      sKeys.put("layout/privacy_settings_0", R.layout.privacy_settings);
      // Numbered layouts such as layout_7f0d0142 are keyed by their resource name like named ones.
      // The key must equal the tag string their switch case compares.
      sKeys.put("layout/layout_7f0d0142_0", R.layout.layout_7f0d0142);
      sKeys.put("layout/chat_settings_0", R.layout.chat_settings);
      sKeys.put("layout/list_item_0", R.layout.list_item);
      sKeys.put("layout/layout_7f0d0048_0", R.layout.layout_7f0d0048);
      sKeys.put("layout/layout_7f0d0095_0", R.layout.layout_7f0d0095);
      sKeys.put("layout/layout_7f0d00c6_0", R.layout.layout_7f0d00c6);
      sKeys.put("layout/layout_7f0d00c7_0", R.layout.layout_7f0d00c7);
      sKeys.put("layout/layout_7f0d0149_0", R.layout.layout_7f0d0149);
      // fragment_main_settings appears here in the same place as in the index map, after the
      // numbered layouts. Order in a HashMap has no effect on lookups.
      sKeys.put("layout/fragment_main_settings_0", R.layout.fragment_main_settings);
      sKeys.put("layout/layout_7f0d00a8_0", R.layout.layout_7f0d00a8);
      sKeys.put("layout/sticker_pack_item_0", R.layout.sticker_pack_item);
      sKeys.put("layout/contact_list_header_0", R.layout.contact_list_header);
      // layout_7f0d0090 is the last key added. Adding a layout means adding its tag here too, or
      // getLayoutId returns 0 for it even though getDataBinder can build its binding.
      sKeys.put("layout/layout_7f0d0090_0", R.layout.layout_7f0d0090);
    }
  }
}
