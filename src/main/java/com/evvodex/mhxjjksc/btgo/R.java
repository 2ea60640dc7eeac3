package com.evvodex.mhxjjksc.btgo;

import com.quicksdk.apiadapter.btgo_804.ActivityAdapter;

/**
 * Resource IDs of the app package, resolved at runtime through the SDK adapter; the styleable
 * indexes are constants.
 */
public final class R {
	public static final class styleable {
		public static final int AutoFitLayout_ratio = 0;

		public static final int ScrollLayout_allowHorizontalScroll = 4;

		public static final int ScrollLayout_exitOffset = 2;

		public static final int ScrollLayout_isSupportExit = 5;

		public static final int ScrollLayout_maxOffset = 1;

		public static final int ScrollLayout_minOffset = 0;

		public static final int ScrollLayout_mode = 3;

		public static final int ppx_Gradient_GradientcolorEnd = 1;

		public static final int ppx_Gradient_GradientcolorStart = 0;

		public static final int ppx_Gradient_GradientcolorafterStart = 2;

		public static final int ppx_Gradient_GradientcolorbeforeEnd = 3;

		public static final int ppx_Gradient_Gradientround = 4;

		public static final int ppx_RoundedImageView_android_scaleType = 0;

		public static final int ppx_RoundedImageView_riv_border_color = 7;

		public static final int ppx_RoundedImageView_riv_border_width = 6;

		public static final int ppx_RoundedImageView_riv_corner_radius = 1;

		public static final int ppx_RoundedImageView_riv_corner_radius_bottom_left = 4;

		public static final int ppx_RoundedImageView_riv_corner_radius_bottom_right = 5;

		public static final int ppx_RoundedImageView_riv_corner_radius_top_left = 2;

		public static final int ppx_RoundedImageView_riv_corner_radius_top_right = 3;

		public static final int ppx_RoundedImageView_riv_mutate_background = 8;

		public static final int ppx_RoundedImageView_riv_oval = 9;

		public static final int ppx_RoundedImageView_riv_tile_mode = 10;

		public static final int ppx_RoundedImageView_riv_tile_mode_x = 11;

		public static final int ppx_RoundedImageView_riv_tile_mode_y = 12;

		public static final int ppx_SwipeBackLayout_edge_flag = 1;

		public static final int ppx_SwipeBackLayout_edge_size = 0;

		public static final int ppx_SwipeBackLayout_shadow_bottom = 4;

		public static final int ppx_SwipeBackLayout_shadow_left = 2;

		public static final int ppx_SwipeBackLayout_shadow_right = 3;

		public static final int ppx_SwitchButton_offBorderColor = 1;

		public static final int ppx_SwitchButton_offColor = 2;

		public static final int ppx_SwitchButton_onColor = 3;

		public static final int ppx_SwitchButton_sbAnimate = 5;

		public static final int ppx_SwitchButton_sbBorderWidth = 0;

		public static final int ppx_SwitchButton_spotColor = 4;

		public static final int ppx_TabCommonStyle_vpiTabPageIndicatorStyle = 1;

		public static final int ppx_TabCommonStyle_vpiTabTextCountStyle = 0;

		public static final int ppx_TabCommonStyle_vpiUnderlinePageIndicatorStyle = 2;

		public static final int ppx_UnderlinePageIndicator_android_background = 0;

		public static final int ppx_UnderlinePageIndicator_fadeDelay = 2;

		public static final int ppx_UnderlinePageIndicator_fadeLength = 3;

		public static final int ppx_UnderlinePageIndicator_fades = 1;

		public static final int ppx_UnderlinePageIndicator_selectedColor = 4;

		public static final int[] AutoFitLayout = { com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ratio", "attr") };

		public static final int[] ScrollLayout = { com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("minOffset", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("maxOffset", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("exitOffset", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("mode", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("allowHorizontalScroll", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("isSupportExit", "attr") };

		public static final int[] ppx_Gradient = { com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("GradientcolorStart", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("GradientcolorEnd", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("GradientcolorafterStart", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("GradientcolorbeforeEnd", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("Gradientround", "attr") };

		public static final int[] ppx_RoundedImageView = { android.R.attr.scaleType, com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_corner_radius", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_corner_radius_top_left", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_corner_radius_top_right", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_corner_radius_bottom_left", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_corner_radius_bottom_right", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_border_width", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_border_color", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_mutate_background", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_oval", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_tile_mode", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_tile_mode_x", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("riv_tile_mode_y", "attr") };

		public static final int[] ppx_SwipeBackLayout = { com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("edge_size", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("edge_flag", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("shadow_left", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("shadow_right", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("shadow_bottom", "attr") };

		public static final int[] ppx_SwitchButton = { com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("sbBorderWidth", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("offBorderColor", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("offColor", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("onColor", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("spotColor", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("sbAnimate", "attr") };

		public static final int[] ppx_TabCommonStyle = { com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("vpiTabTextCountStyle", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("vpiTabPageIndicatorStyle", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("vpiUnderlinePageIndicatorStyle", "attr") };

		public static final int[] ppx_UnderlinePageIndicator = { android.R.attr.background, com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("fades", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("fadeDelay", "attr"), com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("fadeLength", "attr"),
				com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("selectedColor", "attr") };
	}

	public static final class xml {
		public static final int ppx_file_paths = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_file_paths", "xml");
	}

	public static final class style {
		public static final int PpxAppTheme_Tab = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxAppTheme_Tab", "style");

		public static final int PpxSdkDialogLoad = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxSdkDialogLoad", "style");

		public static final int PpxSpeedTheme = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxSpeedTheme", "style");

		public static final int PpxTabPageIndicator = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxTabPageIndicator", "style");

		public static final int PpxTabPageIndicator_Text = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxTabPageIndicator_Text", "style");

		public static final int PpxTabTextCountStyle = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxTabTextCountStyle", "style");

		public static final int PpxUnderlinePageIndicator = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxUnderlinePageIndicator", "style");

		public static final int PpxAppTheme = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxAppTheme", "style");

		public static final int PpxAppTheme_Dialog = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxAppTheme_Dialog","style");

		public static final int PpxAppTheme_FullScreen = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxAppTheme_FullScreen","style");

		public static final int PpxAppTheme_FullScreenDialog = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxAppTheme_FullScreenDialog","style");

		public static final int PpxSideActivityStyle = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("PpxSideActivityStyle","style");
	}

	public static final class string {
		public static final int ppx_faq = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_faq", "string");

		public static final int ppx_feedback = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_feedback", "string");

		public static final int ppx_feedback_contact_hint = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_feedback_contact_hint", "string");

		public static final int ppx_feedback_content_hint = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_feedback_content_hint", "string");

		public static final int ppx_feedback_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_feedback_tips", "string");

		public static final int ppx_file_path_error = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_file_path_error", "string");

		public static final int ppx_find_pwd = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_find_pwd", "string");

		public static final int ppx_find_pwd_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_find_pwd_tips", "string");

		public static final int ppx_find_pwd_tips_end = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_find_pwd_tips_end", "string");

		public static final int ppx_find_pwd_tips_mid = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_find_pwd_tips_mid", "string");

		public static final int ppx_find_pwd_tips_pre = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_find_pwd_tips_pre", "string");

		public static final int ppx_float_icon = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_float_icon", "string");

		public static final int ppx_follow_wx = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_follow_wx", "string");

		public static final int ppx_game_account_tag = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_game_account_tag", "string");

		public static final int ppx_game_name_tag = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_game_name_tag", "string");

		public static final int ppx_game_service_qq = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_game_service_qq", "string");

		public static final int ppx_get_code = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_get_code", "string");

		public static final int ppx_get_code2 = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_get_code2", "string");

		public static final int ppx_get_gift_dialog_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_get_gift_dialog_tips", "string");

		public static final int ppx_get_gift_dialog_title = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_get_gift_dialog_title", "string");

		public static final int ppx_get_more_welfare_info = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_get_more_welfare_info", "string");

		public static final int ppx_get_rebate_tip = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_get_rebate_tip", "string");

		public static final int ppx_gift_code = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_gift_code", "string");

		public static final int ppx_go_coin = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_go_coin", "string");

		public static final int ppx_go_coin_monsupport_cupon_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_go_coin_monsupport_cupon_tips", "string");

		public static final int ppx_go_now = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_go_now", "string");

		public static final int ppx_go_to_pay = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_go_to_pay", "string");

		public static final int ppx_grade_intro = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_grade_intro", "string");

		public static final int ppx_identity_card_cancel = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_card_cancel", "string");

		public static final int ppx_identity_card_hint = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_card_hint", "string");

		public static final int ppx_identity_card_submit = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_card_submit", "string");

		public static final int ppx_identity_card_title = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_card_title", "string");

		public static final int ppx_identity_hint = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_hint", "string");

		public static final int ppx_identity_long_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_long_tips", "string");

		public static final int ppx_identity_no = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_no", "string");

		public static final int ppx_identity_user = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_user", "string");

		public static final int ppx_identity_yes = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_identity_yes", "string");

		public static final int ppx_img_preview_select = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_img_preview_select", "string");

		public static final int ppx_input_realname_title = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_input_realname_title", "string");

		public static final int ppx_input_sub_account_name = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_input_sub_account_name", "string");

		public static final int ppx_install_failed_and_try_again = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_install_failed_and_try_again", "string");

		public static final int ppx_install_space_not_enough = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_install_space_not_enough", "string");

		public static final int ppx_installing_and_wait = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_installing_and_wait", "string");

		public static final int ppx_instructions = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_instructions", "string");

		public static final int ppx_join_and_open_vip = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_join_and_open_vip", "string");

		public static final int ppx_launcher_app = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_launcher_app", "string");

		public static final int ppx_load_failed_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_load_failed_tips", "string");

		public static final int ppx_loading = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_loading", "string");

		public static final int ppx_loading_config = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_loading_config", "string");

		public static final int ppx_login_loading = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_login_loading", "string");

		public static final int ppx_copy_wx = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_copy_wx", "string");

		public static final int ppx_black_coin_monsupport_cupon_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_black_coin_monsupport_cupon_tips", "string");

		public static final int ppx_contact_service = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_contact_service", "string");

		public static final int ppx_change = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_change", "string");

		public static final int ppx_choose_coupon_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_choose_coupon_tips", "string");

		public static final int ppx_change_account = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_change_account", "string");

		public static final int ppx_exclusive_service = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_exclusive_service", "string");

		public static final int ppx_blackcoin_and_cupon_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_blackcoin_and_cupon_tips", "string");

		public static final int ppx_coin_and_cupon_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_coin_and_cupon_tips", "string");

		public static final int ppx_auto_login_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_auto_login_tips", "string");

		public static final int ppx_charge_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_tips", "string");

		public static final int ppx_change_pwd = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_change_pwd", "string");

		public static final int ppx_choose_pay_type = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_choose_pay_type", "string");

		public static final int ppx_charge = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge", "string");

		public static final int ppx_brand_type = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_brand_type", "string");

		public static final int ppx_bind_phone_confirm = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_bind_phone_confirm", "string");

		public static final int ppx_bind_phone = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_bind_phone", "string");

		public static final int ppx_btn_offline = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_btn_offline", "string");

		public static final int ppx_buy_vip = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_buy_vip", "string");

		public static final int ppx_call = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_call", "string");

		public static final int ppx_ask_right_now = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_ask_right_now", "string");

		public static final int ppx_blackcoin = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_blackcoin", "string");

		public static final int ppx_coin_balance = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_coin_balance", "string");

		public static final int ppx_confirm_reset_pwd = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_confirm_reset_pwd", "string");

		public static final int ppx_contact = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_contact", "string");

		public static final int ppx_coupon = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_coupon", "string");

		public static final int ppx_chinese_name_hint = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_chinese_name_hint", "string");

		public static final int ppx_collect_identity_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_collect_identity_tips", "string");

		public static final int ppx_collect_identity = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_collect_identity", "string");

		public static final int ppx_code_hint = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_code_hint", "string");

		public static final int ppx_charge_amount = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_amount", "string");

		public static final int ppx_confirm_modify = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_confirm_modify", "string");

		public static final int ppx_charge_type = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_type", "string");

		public static final int ppx_copy = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_copy", "string");

		public static final int ppx_charge_now = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_now", "string");

		public static final int ppx_click_get = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_click_get", "string");

		public static final int ppx_enter_game = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_enter_game", "string");

		public static final int ppx_enter_detail = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_enter_detail", "string");

		public static final int ppx_empty_data_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_empty_data_tips", "string");

		public static final int ppx_fast_register = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_fast_register", "string");

		public static final int ppx_download_now = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_download_now", "string");

		public static final int ppx_downloading = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_downloading", "string");

		public static final int ppx_dialog_ensure = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_dialog_ensure", "string");

		public static final int ppx_dialog_cancel = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_dialog_cancel", "string");

		public static final int ppx_discount = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_discount", "string");

		public static final int ppx_download_and_get_rebate = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_download_and_get_rebate", "string");

		public static final int ppx_accept_chars = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_accept_chars", "string");

		public static final int ppx_activation_code = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_activation_code", "string");

		public static final int ppx_add_sub_account = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_add_sub_account", "string");

		public static final int ppx_alipay = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_alipay", "string");

		public static final int ppx_applied = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_applied", "string");

		public static final int ppx_apply_rebate = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_apply_rebate", "string");

		public static final int ppx_apply_rebate_remark = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_apply_rebate_remark", "string");

		public static final int ppx_apply_rebate_tips = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_apply_rebate_tips", "string");

		public static final int ppx_apply_rebate_tips_top = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_apply_rebate_tips_top", "string");

		public static final int ppx_apply_time_tag = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_apply_time_tag", "string");

		public static final int ppx_apk_is_broken = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_apk_is_broken", "string");

		public static final int ppx_app_account_fast_login = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_app_account_fast_login", "string");

		public static final int ppx_app_auth_loading = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_app_auth_loading", "string");

		public static final int ppx_accept_chars_has_space = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_accept_chars_has_space", "string");

		public static final int ppx_account_colon = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_account_colon", "string");

		public static final int ppx_account_hint = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_account_hint", "string");

		public static final int ppx_account_hint_limit = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_account_hint_limit", "string");

		public static final int ppx_account_login = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_account_login", "string");

		public static final int ppx_account_register = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_account_register", "string");

		public static final int ppx_choose_sub_account = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_choose_sub_account", "string");

		public static final int ppx_charge_money_tag = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_money_tag", "string");

		public static final int ppx_charge_time_tag = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_time_tag", "string");

		public static final int ppx_charge_ratio_tag = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_ratio_tag", "string");

		public static final int ppx_charge_account_tag = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_charge_account_tag", "string");

		public static final int ppx_activity_notice = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("ppx_activity_notice", "string");

		public static final int minutes_ago = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("minutes_ago", "string");

		public static final int hours_ago = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("hours_ago", "string");

		public static final int just_now = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("just_now", "string");

		public static final int app_name = com.quicksdk.apiadapter.btgo_804.ActivityAdapter.getResId("app_name", "string");
		public static final int ppx_modify_info = ActivityAdapter.getResId("ppx_modify_info", "string");
		public static final int ppx_money_amount = ActivityAdapter.getResId("ppx_money_amount", "string");
		public static final int ppx_more_pay_type = ActivityAdapter.getResId("ppx_more_pay_type", "string");
		public static final int ppx_msg = ActivityAdapter.getResId("ppx_msg", "string");
		public static final int ppx_must_fill = ActivityAdapter.getResId("ppx_must_fill", "string");
		public static final int ppx_my_gift = ActivityAdapter.getResId("ppx_my_gift", "string");
		public static final int ppx_network_error = ActivityAdapter.getResId("ppx_network_error", "string");
		public static final int ppx_new_password_hint = ActivityAdapter.getResId("ppx_new_password_hint", "string");
		public static final int ppx_new_phone = ActivityAdapter.getResId("ppx_new_phone", "string");
		public static final int ppx_new_pwd_hint = ActivityAdapter.getResId("ppx_new_pwd_hint", "string");
		public static final int ppx_new_smscode = ActivityAdapter.getResId("ppx_new_smscode", "string");
		public static final int ppx_no_coupon = ActivityAdapter.getResId("ppx_no_coupon", "string");
		public static final int ppx_no_more_tip = ActivityAdapter.getResId("ppx_no_more_tip", "string");
		public static final int ppx_no_reminder_today = ActivityAdapter.getResId("ppx_no_reminder_today", "string");
		public static final int ppx_old_phone_smscode = ActivityAdapter.getResId("ppx_old_phone_smscode", "string");
		public static final int ppx_old_pwd_hint = ActivityAdapter.getResId("ppx_old_pwd_hint", "string");
		public static final int ppx_one_key_login = ActivityAdapter.getResId("ppx_one_key_login", "string");
		public static final int ppx_online_control_tips = ActivityAdapter.getResId("ppx_online_control_tips", "string");
		public static final int ppx_open_app_tips = ActivityAdapter.getResId("ppx_open_app_tips", "string");
		public static final int ppx_open_qq = ActivityAdapter.getResId("ppx_open_qq", "string");
		public static final int ppx_open_qq1 = ActivityAdapter.getResId("ppx_open_qq1", "string");
		public static final int ppx_optional_fill = ActivityAdapter.getResId("ppx_optional_fill", "string");
		public static final int ppx_other_money = ActivityAdapter.getResId("ppx_other_money", "string");
		public static final int ppx_password_hint = ActivityAdapter.getResId("ppx_password_hint", "string");
		public static final int ppx_password_hint_limit = ActivityAdapter.getResId("ppx_password_hint_limit", "string");
		public static final int ppx_pay_center = ActivityAdapter.getResId("ppx_pay_center", "string");
		public static final int ppx_pay_game_name = ActivityAdapter.getResId("ppx_pay_game_name", "string");
		public static final int ppx_pay_money = ActivityAdapter.getResId("ppx_pay_money", "string");
		public static final int ppx_pay_need_money = ActivityAdapter.getResId("ppx_pay_need_money", "string");
		public static final int ppx_pay_now = ActivityAdapter.getResId("ppx_pay_now", "string");
		public static final int ppx_pay_rebate_tip = ActivityAdapter.getResId("ppx_pay_rebate_tip", "string");
		public static final int ppx_pay_right_now = ActivityAdapter.getResId("ppx_pay_right_now", "string");
		public static final int ppx_pay_success = ActivityAdapter.getResId("ppx_pay_success", "string");
		public static final int ppx_pay_type = ActivityAdapter.getResId("ppx_pay_type", "string");
		public static final int ppx_pay_username = ActivityAdapter.getResId("ppx_pay_username", "string");
		public static final int ppx_phone_hint = ActivityAdapter.getResId("ppx_phone_hint", "string");
		public static final int ppx_phone_login = ActivityAdapter.getResId("ppx_phone_login", "string");
		public static final int ppx_phone_login_tips = ActivityAdapter.getResId("ppx_phone_login_tips", "string");
		public static final int ppx_player_qq_group = ActivityAdapter.getResId("ppx_player_qq_group", "string");
		public static final int ppx_qr_code = ActivityAdapter.getResId("ppx_qr_code", "string");
		public static final int ppx_querying_pay_result = ActivityAdapter.getResId("ppx_querying_pay_result", "string");
		public static final int ppx_real_info = ActivityAdapter.getResId("ppx_real_info", "string");
		public static final int ppx_real_name = ActivityAdapter.getResId("ppx_real_name", "string");
		public static final int ppx_rebate_qq = ActivityAdapter.getResId("ppx_rebate_qq", "string");
		public static final int ppx_rebate_sub_account = ActivityAdapter.getResId("ppx_rebate_sub_account", "string");
		public static final int ppx_rebind_phone = ActivityAdapter.getResId("ppx_rebind_phone", "string");
		public static final int ppx_rebind_tips = ActivityAdapter.getResId("ppx_rebind_tips", "string");
		public static final int ppx_rec = ActivityAdapter.getResId("ppx_rec", "string");
		public static final int ppx_recharge_finished = ActivityAdapter.getResId("ppx_recharge_finished", "string");
		public static final int ppx_register_and_enter_game = ActivityAdapter.getResId("ppx_register_and_enter_game", "string");
		public static final int ppx_register_licence = ActivityAdapter.getResId("ppx_register_licence", "string");
		public static final int ppx_register_licence_def_agree = ActivityAdapter.getResId("ppx_register_licence_def_agree", "string");
		public static final int ppx_remark_tag = ActivityAdapter.getResId("ppx_remark_tag", "string");
		public static final int ppx_rmb_10 = ActivityAdapter.getResId("ppx_rmb_10", "string");
		public static final int ppx_rmb_100 = ActivityAdapter.getResId("ppx_rmb_100", "string");
		public static final int ppx_rmb_1000 = ActivityAdapter.getResId("ppx_rmb_1000", "string");
		public static final int ppx_rmb_10000 = ActivityAdapter.getResId("ppx_rmb_10000", "string");
		public static final int ppx_rmb_2000 = ActivityAdapter.getResId("ppx_rmb_2000", "string");
		public static final int ppx_rmb_30 = ActivityAdapter.getResId("ppx_rmb_30", "string");
		public static final int ppx_rmb_3000 = ActivityAdapter.getResId("ppx_rmb_3000", "string");
		public static final int ppx_rmb_50 = ActivityAdapter.getResId("ppx_rmb_50", "string");
		public static final int ppx_rmb_500 = ActivityAdapter.getResId("ppx_rmb_500", "string");
		public static final int ppx_rmb_5000 = ActivityAdapter.getResId("ppx_rmb_5000", "string");
		public static final int ppx_role_id_tag = ActivityAdapter.getResId("ppx_role_id_tag", "string");
		public static final int ppx_role_name_tag = ActivityAdapter.getResId("ppx_role_name_tag", "string");
		public static final int ppx_sdcard_is_filled = ActivityAdapter.getResId("ppx_sdcard_is_filled", "string");
		public static final int ppx_sdcard_not_enough_space = ActivityAdapter.getResId("ppx_sdcard_not_enough_space", "string");
		public static final int ppx_sdcard_not_mount = ActivityAdapter.getResId("ppx_sdcard_not_mount", "string");
		public static final int ppx_sdk_name = ActivityAdapter.getResId("ppx_sdk_name", "string");
		public static final int ppx_sdk_version_too_low = ActivityAdapter.getResId("ppx_sdk_version_too_low", "string");
		public static final int ppx_server_name_tag = ActivityAdapter.getResId("ppx_server_name_tag", "string");
		public static final int ppx_service_center = ActivityAdapter.getResId("ppx_service_center", "string");
		public static final int ppx_service_msg = ActivityAdapter.getResId("ppx_service_msg", "string");
		public static final int ppx_service_phone = ActivityAdapter.getResId("ppx_service_phone", "string");
		public static final int ppx_sign_is_different = ActivityAdapter.getResId("ppx_sign_is_different", "string");
		public static final int ppx_sign_rmb = ActivityAdapter.getResId("ppx_sign_rmb", "string");
		public static final int ppx_sub_account = ActivityAdapter.getResId("ppx_sub_account", "string");
		public static final int ppx_sub_account_intro = ActivityAdapter.getResId("ppx_sub_account_intro", "string");
		public static final int ppx_submit = ActivityAdapter.getResId("ppx_submit", "string");
		public static final int ppx_tab_coupon = ActivityAdapter.getResId("ppx_tab_coupon", "string");
		public static final int ppx_tab_game_activity = ActivityAdapter.getResId("ppx_tab_game_activity", "string");
		public static final int ppx_tab_gift = ActivityAdapter.getResId("ppx_tab_gift", "string");
		public static final int ppx_tab_open_server = ActivityAdapter.getResId("ppx_tab_open_server", "string");
		public static final int ppx_tab_personal_center = ActivityAdapter.getResId("ppx_tab_personal_center", "string");
		public static final int ppx_time = ActivityAdapter.getResId("ppx_time", "string");
		public static final int ppx_title_account_login = ActivityAdapter.getResId("ppx_title_account_login", "string");
		public static final int ppx_title_find_pwd = ActivityAdapter.getResId("ppx_title_find_pwd", "string");
		public static final int ppx_title_phone_login = ActivityAdapter.getResId("ppx_title_phone_login", "string");
		public static final int ppx_to_use = ActivityAdapter.getResId("ppx_to_use", "string");
		public static final int ppx_transfer_coupon_dialog_tips = ActivityAdapter.getResId("ppx_transfer_coupon_dialog_tips", "string");
		public static final int ppx_type = ActivityAdapter.getResId("ppx_type", "string");
		public static final int ppx_unbind = ActivityAdapter.getResId("ppx_unbind", "string");
		public static final int ppx_user_id_num = ActivityAdapter.getResId("ppx_user_id_num", "string");
		public static final int ppx_username_hint = ActivityAdapter.getResId("ppx_username_hint", "string");
		public static final int ppx_version_info_colon = ActivityAdapter.getResId("ppx_version_info_colon", "string");
		public static final int ppx_vip_grade = ActivityAdapter.getResId("ppx_vip_grade", "string");
		public static final int ppx_vip_licence = ActivityAdapter.getResId("ppx_vip_licence", "string");
		public static final int ppx_vip_welfare = ActivityAdapter.getResId("ppx_vip_welfare", "string");
		public static final int ppx_wechat = ActivityAdapter.getResId("ppx_wechat", "string");
		public static final int ppx_wechat_pay = ActivityAdapter.getResId("ppx_wechat_pay", "string");
		public static final int ppx_welfare_coin = ActivityAdapter.getResId("ppx_welfare_coin", "string");
		public static final int ppx_welfare_coin_and_cupon_tips = ActivityAdapter.getResId("ppx_welfare_coin_and_cupon_tips", "string");
		public static final int ppx_welfare_coin_monsupport_cupon_tips = ActivityAdapter.getResId("ppx_welfare_coin_monsupport_cupon_tips", "string");
		public static final int ppx_your_personal_custom_server = ActivityAdapter.getResId("ppx_your_personal_custom_server", "string");
	}

	public static final class raw {
		public static final int btgo_channel = ActivityAdapter.getResId("btgo_channel", "raw");
		public static final int btgo_sc_flag = ActivityAdapter.getResId("btgo_sc_flag", "raw");
		public static final int btgo_sdk_ver = ActivityAdapter.getResId("btgo_sdk_ver", "raw");
	}

	public static final class id {
		public static final int view_cover = ActivityAdapter.getResId("view_cover", "id");
		public static final int view_line = ActivityAdapter.getResId("view_line", "id");
		public static final int view_tab0 = ActivityAdapter.getResId("view_tab0", "id");
		public static final int view_tab1 = ActivityAdapter.getResId("view_tab1", "id");
		public static final int view_indicator = ActivityAdapter.getResId("view_indicator", "id");
		public static final int view_divider_top = ActivityAdapter.getResId("view_divider_top", "id");
		public static final int view_progress = ActivityAdapter.getResId("view_progress", "id");
		public static final int tv_progress = ActivityAdapter.getResId("tv_progress", "id");
		public static final int tv_check_sdk = ActivityAdapter.getResId("tv_check_sdk", "id");
		public static final int tv_content2 = ActivityAdapter.getResId("tv_content2", "id");
		public static final int view_divider_game = ActivityAdapter.getResId("view_divider_game", "id");
		public static final int tv_tips = ActivityAdapter.getResId("tv_tips", "id");
		public static final int tv_go_coin_recharge = ActivityAdapter.getResId("tv_go_coin_recharge", "id");
		public static final int tv_go_coin_count = ActivityAdapter.getResId("tv_go_coin_count", "id");
		public static final int tv_alipay_tips = ActivityAdapter.getResId("tv_alipay_tips", "id");
		public static final int tv_tip = ActivityAdapter.getResId("tv_tip", "id");
		public static final int tv_amount = ActivityAdapter.getResId("tv_amount", "id");
		public static final int view_bottombar = ActivityAdapter.getResId("view_bottombar", "id");
		public static final int text_tip = ActivityAdapter.getResId("text_tip", "id");
		public static final int view_tab2 = ActivityAdapter.getResId("view_tab2", "id");
		public static final int view_tab3 = ActivityAdapter.getResId("view_tab3", "id");
		public static final int view_tab4 = ActivityAdapter.getResId("view_tab4", "id");
		public static final int view_identity_yes = ActivityAdapter.getResId("view_identity_yes", "id");
		public static final int view_identity_no = ActivityAdapter.getResId("view_identity_no", "id");
		public static final int view_scroll = ActivityAdapter.getResId("view_scroll", "id");
		public static final int view_identity = ActivityAdapter.getResId("view_identity", "id");
		public static final int view_divider = ActivityAdapter.getResId("view_divider", "id");
		public static final int top_line = ActivityAdapter.getResId("top_line", "id");
		public static final int tv_subsidy_name = ActivityAdapter.getResId("tv_subsidy_name", "id");
		public static final int tv_sell_sub_account = ActivityAdapter.getResId("tv_sell_sub_account", "id");
		public static final int tv_user_channel_id = ActivityAdapter.getResId("tv_user_channel_id", "id");
		public static final int tv_kefu_tips = ActivityAdapter.getResId("tv_kefu_tips", "id");
		public static final int tv_method = ActivityAdapter.getResId("tv_method", "id");
		public static final int tv_version_name = ActivityAdapter.getResId("tv_version_name", "id");
		public static final int tv_tag = ActivityAdapter.getResId("tv_tag", "id");
		public static final int tv_game_qq = ActivityAdapter.getResId("tv_game_qq", "id");
		public static final int tv_title = ActivityAdapter.getResId("tv_title", "id");
		public static final int tv_kefu_tip_tag = ActivityAdapter.getResId("tv_kefu_tip_tag", "id");
		public static final int tv_recycle_sub_account = ActivityAdapter.getResId("tv_recycle_sub_account", "id");
		public static final int tv_oaid = ActivityAdapter.getResId("tv_oaid", "id");
		public static final int tv_server_content = ActivityAdapter.getResId("tv_server_content", "id");
		public static final int view_divider_rebate = ActivityAdapter.getResId("view_divider_rebate", "id");
		public static final int tv_wechat_title = ActivityAdapter.getResId("tv_wechat_title", "id");
		public static final int tv_player_qqgroup_tips = ActivityAdapter.getResId("tv_player_qqgroup_tips", "id");
		public static final int tv_game_name = ActivityAdapter.getResId("tv_game_name", "id");
		public static final int tv_rebate_qq_tips = ActivityAdapter.getResId("tv_rebate_qq_tips", "id");
		public static final int tv_conent = ActivityAdapter.getResId("tv_conent", "id");
		public static final int view_line_vip = ActivityAdapter.getResId("view_line_vip", "id");
		public static final int view_divider_bottom = ActivityAdapter.getResId("view_divider_bottom", "id");
		public static final int view_sub_account = ActivityAdapter.getResId("view_sub_account", "id");
		public static final int tv_user_info = ActivityAdapter.getResId("tv_user_info", "id");
		public static final int tv_code = ActivityAdapter.getResId("tv_code", "id");
		public static final int tv_welfare_coin_desc = ActivityAdapter.getResId("tv_welfare_coin_desc", "id");
		public static final int tv_service_phone = ActivityAdapter.getResId("tv_service_phone", "id");
		public static final int tv_service_phone_tips = ActivityAdapter.getResId("tv_service_phone_tips", "id");
		public static final int tv_rebate_qq = ActivityAdapter.getResId("tv_rebate_qq", "id");
		public static final int tv_notification = ActivityAdapter.getResId("tv_notification", "id");
		public static final int tv_content1 = ActivityAdapter.getResId("tv_content1", "id");
		public static final int tv_channel_id = ActivityAdapter.getResId("tv_channel_id", "id");
		public static final int view_divider_qq = ActivityAdapter.getResId("view_divider_qq", "id");
		public static final int tv_desc = ActivityAdapter.getResId("tv_desc", "id");
		public static final int tv_sdk_config = ActivityAdapter.getResId("tv_sdk_config", "id");
		public static final int tv_setting = ActivityAdapter.getResId("tv_setting", "id");
		public static final int tv_version_code = ActivityAdapter.getResId("tv_version_code", "id");
		public static final int tv_server_name = ActivityAdapter.getResId("tv_server_name", "id");
		public static final int tv_other_tip = ActivityAdapter.getResId("tv_other_tip", "id");
		public static final int tv_remain = ActivityAdapter.getResId("tv_remain", "id");
		public static final int tv_other_paytype_name = ActivityAdapter.getResId("tv_other_paytype_name", "id");
		public static final int tv_content = ActivityAdapter.getResId("tv_content", "id");
		public static final int tv_human_service = ActivityAdapter.getResId("tv_human_service", "id");
		public static final int tv_wechat = ActivityAdapter.getResId("tv_wechat", "id");
		public static final int tv_period_of_validity = ActivityAdapter.getResId("tv_period_of_validity", "id");
		public static final int tv_game_qq_tips = ActivityAdapter.getResId("tv_game_qq_tips", "id");
		public static final int view_webview = ActivityAdapter.getResId("view_webview", "id");
		public static final int tv_download_app = ActivityAdapter.getResId("tv_download_app", "id");
		public static final int tv_titlebar_name = ActivityAdapter.getResId("tv_titlebar_name", "id");
		public static final int tv_condition = ActivityAdapter.getResId("tv_condition", "id");
		public static final int tv_subsidy_discount = ActivityAdapter.getResId("tv_subsidy_discount", "id");
		public static final int tv_identity_state = ActivityAdapter.getResId("tv_identity_state", "id");
		public static final int tv_ad_channel_id = ActivityAdapter.getResId("tv_ad_channel_id", "id");
		public static final int tv_fuli = ActivityAdapter.getResId("tv_fuli", "id");
		public static final int tv_welfare_coin_count = ActivityAdapter.getResId("tv_welfare_coin_count", "id");
		public static final int tv_type = ActivityAdapter.getResId("tv_type", "id");
		public static final int tv_player_qqgroup = ActivityAdapter.getResId("tv_player_qqgroup", "id");
		public static final int tv_open_time = ActivityAdapter.getResId("tv_open_time", "id");
		public static final int tv_label = ActivityAdapter.getResId("tv_label", "id");
		public static final int tv_title_text = ActivityAdapter.getResId("tv_title_text", "id");
		public static final int tv_online_time = ActivityAdapter.getResId("tv_online_time", "id");
		public static final int tv_title_text_back = ActivityAdapter.getResId("tv_title_text_back", "id");
		public static final int tv_title_text_btn = ActivityAdapter.getResId("tv_title_text_btn", "id");
	}

	public static final class drawable {
		public static final int ppx_anim_server_head_wave = ActivityAdapter.getResId("ppx_anim_server_head_wave", "drawable");
		public static final int ppx_bg_cover_change_account = ActivityAdapter.getResId("ppx_bg_cover_change_account", "drawable");
		public static final int ppx_bg_sub_account_pos = ActivityAdapter.getResId("ppx_bg_sub_account_pos", "drawable");
		public static final int ppx_bg_btn_orange = ActivityAdapter.getResId("ppx_bg_btn_orange", "drawable");
		public static final int ppx_bg_last_login = ActivityAdapter.getResId("ppx_bg_last_login", "drawable");
		public static final int ppx_bg_game_activity_tag = ActivityAdapter.getResId("ppx_bg_game_activity_tag", "drawable");
		public static final int ppx_bg_sdk_entrance_tag = ActivityAdapter.getResId("ppx_bg_sdk_entrance_tag", "drawable");
		public static final int ppx_bg_side_activity_left = ActivityAdapter.getResId("ppx_bg_side_activity_left", "drawable");
		public static final int ppx_bg_side_activity_right = ActivityAdapter.getResId("ppx_bg_side_activity_right", "drawable");
		public static final int ppx_bg_side_activity_transparent = ActivityAdapter.getResId("ppx_bg_side_activity_transparent", "drawable");
		public static final int ppx_bg_app_tip_special = ActivityAdapter.getResId("ppx_bg_app_tip_special", "drawable");
		public static final int ppx_bg_alipay_tag = ActivityAdapter.getResId("ppx_bg_alipay_tag", "drawable");
		public static final int ppx_bg_bottom_draw_bar = ActivityAdapter.getResId("ppx_bg_bottom_draw_bar", "drawable");
		public static final int ppx_bg_sdk_dialog_choose_pay = ActivityAdapter.getResId("ppx_bg_sdk_dialog_choose_pay", "drawable");
		public static final int ppx_bg_coupon_unused = ActivityAdapter.getResId("ppx_bg_coupon_unused", "drawable");
		public static final int ppx_bg_coupon_used = ActivityAdapter.getResId("ppx_bg_coupon_used", "drawable");
		public static final int ppx_bg_btn_pink = ActivityAdapter.getResId("ppx_bg_btn_pink", "drawable");
		public static final int ppx_bg_theme_22 = ActivityAdapter.getResId("ppx_bg_theme_22", "drawable");
		public static final int ppx_bg_radius22_orange = ActivityAdapter.getResId("ppx_bg_radius22_orange", "drawable");
		public static final int ppx_bg_app_tip = ActivityAdapter.getResId("ppx_bg_app_tip", "drawable");
		public static final int ppx_bg_radius8_white_solid = ActivityAdapter.getResId("ppx_bg_radius8_white_solid", "drawable");
		public static final int ppx_bg_radius18_lighter_gray = ActivityAdapter.getResId("ppx_bg_radius18_lighter_gray", "drawable");
		public static final int ppx_bg_msg = ActivityAdapter.getResId("ppx_bg_msg", "drawable");
		public static final int ppx_bg_send_sms_pressed = ActivityAdapter.getResId("ppx_bg_send_sms_pressed", "drawable");
		public static final int ppx_bg_coupon_btn_r24 = ActivityAdapter.getResId("ppx_bg_coupon_btn_r24", "drawable");
		public static final int ppx_bg_edittext_conner = ActivityAdapter.getResId("ppx_bg_edittext_conner", "drawable");
		public static final int ppx_bg_paytype_conner = ActivityAdapter.getResId("ppx_bg_paytype_conner", "drawable");
		public static final int ppx_bg_mine_vipserver = ActivityAdapter.getResId("ppx_bg_mine_vipserver", "drawable");
		public static final int ppx_bg_btn_yellow_empty = ActivityAdapter.getResId("ppx_bg_btn_yellow_empty", "drawable");
		public static final int ppx_bg_theme_18 = ActivityAdapter.getResId("ppx_bg_theme_18", "drawable");
		public static final int ppx_bg_gradient_blue = ActivityAdapter.getResId("ppx_bg_gradient_blue", "drawable");
		public static final int ppx_bg_identity_yes = ActivityAdapter.getResId("ppx_bg_identity_yes", "drawable");
		public static final int ppx_bg_btn_normal_full_24 = ActivityAdapter.getResId("ppx_bg_btn_normal_full_24", "drawable");
		public static final int ppx_bg_rebate_faq_rl_answer = ActivityAdapter.getResId("ppx_bg_rebate_faq_rl_answer", "drawable");
		public static final int ppx_bg_paytype_normal = ActivityAdapter.getResId("ppx_bg_paytype_normal", "drawable");
		public static final int ppx_bg_sdk_coupon_btn_red = ActivityAdapter.getResId("ppx_bg_sdk_coupon_btn_red", "drawable");
		public static final int ppx_bg_btn_disable_frame_24 = ActivityAdapter.getResId("ppx_bg_btn_disable_frame_24", "drawable");
		public static final int ppx_bg_bottom_pop = ActivityAdapter.getResId("ppx_bg_bottom_pop", "drawable");
		public static final int ppx_bg_sdk_coupon_btn_blue = ActivityAdapter.getResId("ppx_bg_sdk_coupon_btn_blue", "drawable");
		public static final int ppx_bg_pop_login_accounts = ActivityAdapter.getResId("ppx_bg_pop_login_accounts", "drawable");
		public static final int ppx_bg_identity_gray = ActivityAdapter.getResId("ppx_bg_identity_gray", "drawable");
		public static final int ppx_bg_subaccount_item = ActivityAdapter.getResId("ppx_bg_subaccount_item", "drawable");
		public static final int ppx_bg_pc_btn_empty = ActivityAdapter.getResId("ppx_bg_pc_btn_empty", "drawable");
		public static final int ppx_bg_circle_theme = ActivityAdapter.getResId("ppx_bg_circle_theme", "drawable");
		public static final int ppx_bg_apply_detail_reason = ActivityAdapter.getResId("ppx_bg_apply_detail_reason", "drawable");
		public static final int ppx_bg_radius18_disable = ActivityAdapter.getResId("ppx_bg_radius18_disable", "drawable");
		public static final int ppx_bg_radius22_disable = ActivityAdapter.getResId("ppx_bg_radius22_disable", "drawable");
		public static final int ppx_bg_personal_center = ActivityAdapter.getResId("ppx_bg_personal_center", "drawable");
		public static final int ppx_bg_gray_round_12 = ActivityAdapter.getResId("ppx_bg_gray_round_12", "drawable");
		public static final int ppx_bg_gray_round_14 = ActivityAdapter.getResId("ppx_bg_gray_round_14", "drawable");
		public static final int ppx_bg_radius4_black2_solid = ActivityAdapter.getResId("ppx_bg_radius4_black2_solid", "drawable");
		public static final int ppx_bg_personal_open_app = ActivityAdapter.getResId("ppx_bg_personal_open_app", "drawable");
		public static final int ppx_bg_gc_welfare_coin = ActivityAdapter.getResId("ppx_bg_gc_welfare_coin", "drawable");
		public static final int ppx_bg_btn_disable_4 = ActivityAdapter.getResId("ppx_bg_btn_disable_4", "drawable");
		public static final int ppx_bg_black2_r8 = ActivityAdapter.getResId("ppx_bg_black2_r8", "drawable");
		public static final int ppx_bg_btn_normal_full_14 = ActivityAdapter.getResId("ppx_bg_btn_normal_full_14", "drawable");
		public static final int ppx_bg_coupon_btn = ActivityAdapter.getResId("ppx_bg_coupon_btn", "drawable");
		public static final int ppx_bg_cover_base_dialog = ActivityAdapter.getResId("ppx_bg_cover_base_dialog", "drawable");
		public static final int ppx_bg_dialog = ActivityAdapter.getResId("ppx_bg_dialog", "drawable");
		public static final int ppx_bg_sdk_coupon_blue = ActivityAdapter.getResId("ppx_bg_sdk_coupon_blue", "drawable");
		public static final int ppx_bg_btn_pressed_14 = ActivityAdapter.getResId("ppx_bg_btn_pressed_14", "drawable");
		public static final int ppx_bg_identity_no = ActivityAdapter.getResId("ppx_bg_identity_no", "drawable");
		public static final int ppx_bg_btn_disable_full_14 = ActivityAdapter.getResId("ppx_bg_btn_disable_full_14", "drawable");
		public static final int ppx_bg_radius8_lighter_gray = ActivityAdapter.getResId("ppx_bg_radius8_lighter_gray", "drawable");
		public static final int ppx_bg_sdk_vip_top = ActivityAdapter.getResId("ppx_bg_sdk_vip_top", "drawable");
		public static final int ppx_bg_tab_circle_point = ActivityAdapter.getResId("ppx_bg_tab_circle_point", "drawable");
		public static final int ppx_bg_button_sub_account = ActivityAdapter.getResId("ppx_bg_button_sub_account", "drawable");
		public static final int ppx_bg_gray_round_4 = ActivityAdapter.getResId("ppx_bg_gray_round_4", "drawable");
		public static final int ppx_bg_gray_round_8 = ActivityAdapter.getResId("ppx_bg_gray_round_8", "drawable");
		public static final int ppx_bg_gc_go_coin = ActivityAdapter.getResId("ppx_bg_gc_go_coin", "drawable");
		public static final int ppx_bg_paytype_conner_gradient = ActivityAdapter.getResId("ppx_bg_paytype_conner_gradient", "drawable");
		public static final int ppx_bg_sdk_vip_title_top = ActivityAdapter.getResId("ppx_bg_sdk_vip_title_top", "drawable");
		public static final int ppx_bg_edittext_conner3 = ActivityAdapter.getResId("ppx_bg_edittext_conner3", "drawable");
		public static final int ppx_bg_edittext_conner4 = ActivityAdapter.getResId("ppx_bg_edittext_conner4", "drawable");
		public static final int ppx_bg_sdk_apply_rebate_editer = ActivityAdapter.getResId("ppx_bg_sdk_apply_rebate_editer", "drawable");
		public static final int ppx_bg_bottom_white_solid_14 = ActivityAdapter.getResId("ppx_bg_bottom_white_solid_14", "drawable");
		public static final int ppx_bg_dialog_title_defaul = ActivityAdapter.getResId("ppx_bg_dialog_title_defaul", "drawable");
		public static final int ppx_bg_sdk_coupon_red = ActivityAdapter.getResId("ppx_bg_sdk_coupon_red", "drawable");
		public static final int ppx_bg_pc_btn_fill = ActivityAdapter.getResId("ppx_bg_pc_btn_fill", "drawable");
		public static final int ppx_bg_pc_sdk_entrance = ActivityAdapter.getResId("ppx_bg_pc_sdk_entrance", "drawable");
		public static final int ppx_bg_radius14_disable = ActivityAdapter.getResId("ppx_bg_radius14_disable", "drawable");
		public static final int ppx_bg_radius22_theme = ActivityAdapter.getResId("ppx_bg_radius22_theme", "drawable");
		public static final int ppx_bg_bottom_pop_side = ActivityAdapter.getResId("ppx_bg_bottom_pop_side", "drawable");
		public static final int ppx_bg_pop_login_accounts_sdk = ActivityAdapter.getResId("ppx_bg_pop_login_accounts_sdk", "drawable");
		public static final int ppx_bg_edittext_conner2 = ActivityAdapter.getResId("ppx_bg_edittext_conner2", "drawable");
		public static final int ppx_bg_gray_round_22 = ActivityAdapter.getResId("ppx_bg_gray_round_22", "drawable");
		public static final int ppx_bg_dialog_title_defaul2 = ActivityAdapter.getResId("ppx_bg_dialog_title_defaul2", "drawable");
		public static final int ppx_bg_sign_score = ActivityAdapter.getResId("ppx_bg_sign_score", "drawable");
		public static final int ppx_bg_radius14_theme = ActivityAdapter.getResId("ppx_bg_radius14_theme", "drawable");
		public static final int ppx_bg_radius14_orange = ActivityAdapter.getResId("ppx_bg_radius14_orange", "drawable");
		public static final int ppx_bg_radius18_enable = ActivityAdapter.getResId("ppx_bg_radius18_enable", "drawable");
		public static final int ppx_bg_radius24_highlight = ActivityAdapter.getResId("ppx_bg_radius24_highlight", "drawable");
		public static final int ppx_bg_radius14_enable = ActivityAdapter.getResId("ppx_bg_radius14_enable", "drawable");
		public static final int ppx_bg_radius14_bgcolor = ActivityAdapter.getResId("ppx_bg_radius14_bgcolor", "drawable");
		public static final int ppx_bg_dialog_choose_pay = ActivityAdapter.getResId("ppx_bg_dialog_choose_pay", "drawable");
		public static final int ppx_bg_sdk_gray_r14 = ActivityAdapter.getResId("ppx_bg_sdk_gray_r14", "drawable");
		public static final int ppx_bg_radius14_white_solid = ActivityAdapter.getResId("ppx_bg_radius14_white_solid", "drawable");
		public static final int ppx_bg_vip_exclusive_service = ActivityAdapter.getResId( "ppx_bg_vip_exclusive_service", "drawable");
		public static final int ppx_bg_vip_head = ActivityAdapter.getResId( "ppx_bg_vip_head", "drawable");
		public static final int ppx_bg_vip_server_qq = ActivityAdapter.getResId( "ppx_bg_vip_server_qq", "drawable");
		public static final int ppx_bg_vip_server_wx = ActivityAdapter.getResId("ppx_bg_vip_server_wx", "drawable");
		public static final int ppx_bg_vip_service_tips = ActivityAdapter.getResId("ppx_bg_vip_service_tips", "drawable");
		public static final int ppx_bg_vip_user_info = ActivityAdapter.getResId("ppx_bg_vip_user_info", "drawable");

		public static final int ppx_img_grade_copper = ActivityAdapter.getResId("ppx_img_grade_copper", "drawable");
		public static final int ppx_img_grade_gold = ActivityAdapter.getResId("ppx_img_grade_gold", "drawable");
		public static final int ppx_img_grade_king = ActivityAdapter.getResId("ppx_img_grade_king", "drawable");
		public static final int ppx_img_grade_silver = ActivityAdapter.getResId("ppx_img_grade_silver", "drawable");
		public static final int ppx_img_grade_star = ActivityAdapter.getResId("ppx_img_grade_star", "drawable");

		public static final int ppx_ic_vip0 = ActivityAdapter.getResId("ppx_ic_vip0", "drawable");
		public static final int ppx_ic_vip1 = ActivityAdapter.getResId("ppx_ic_vip1", "drawable");
		public static final int ppx_ic_vip2 = ActivityAdapter.getResId("ppx_ic_vip2", "drawable");
		public static final int ppx_ic_vip3 = ActivityAdapter.getResId("ppx_ic_vip3", "drawable");
		public static final int ppx_ic_vip4 = ActivityAdapter.getResId("ppx_ic_vip4", "drawable");
		public static final int ppx_ic_vip_discount = ActivityAdapter.getResId("ppx_ic_vip_discount", "drawable");
		public static final int ppx_ic_vip_recommend = ActivityAdapter.getResId("ppx_ic_vip_recommend", "drawable");
		public static final int ppx_ic_vip_service_close = ActivityAdapter.getResId("ppx_ic_vip_service_close", "drawable");

		public static final int ppx_ic_close_pressed = ActivityAdapter.getResId( "ppx_ic_close_pressed", "drawable");

		public static final int ppx_img_delete2 = ActivityAdapter.getResId( "ppx_img_delete2", "drawable");

		public static final int ppx_ic_service_wechat = ActivityAdapter.getResId( "ppx_ic_service_wechat", "drawable");

		public static final int ppx_icon_sdk_right_arrow = ActivityAdapter.getResId("ppx_icon_sdk_right_arrow", "drawable");

		public static final int ppx_ic_tab_game_activity = ActivityAdapter.getResId("ppx_ic_tab_game_activity", "drawable");
		public static final int ppx_ic_tab_gift = ActivityAdapter.getResId("ppx_ic_tab_gift", "drawable");
		public static final int ppx_ic_tab_game_activity_selected = ActivityAdapter.getResId( "ppx_ic_tab_game_activity_selected", "drawable");
		public static final int ppx_ic_tab_gift_selected = ActivityAdapter.getResId("ppx_ic_tab_gift_selected", "drawable");

		public static final int ppx_bg_white_round_12 = ActivityAdapter.getResId(  "ppx_bg_white_round_12", "drawable");

		public static final int ppx_ic_to_identity = ActivityAdapter.getResId("ppx_ic_to_identity", "drawable");
		public static final int ppx_ic_identity_guide_close = ActivityAdapter.getResId("ppx_ic_identity_guide_close", "drawable");

		public static final int ppx_icon_sdk_alipay_rec_tag = ActivityAdapter.getResId("ppx_icon_sdk_alipay_rec_tag", "drawable");
		public static final int ppx_ic_sdk_arrow_down = ActivityAdapter.getResId( "ppx_ic_sdk_arrow_down", "drawable");
		public static final int ppx_ic_sdk_arrow_up = ActivityAdapter.getResId("ppx_ic_sdk_arrow_up", "drawable");
		public static final int ppx_ic_sub_account_close = ActivityAdapter.getResId("ppx_ic_sub_account_close", "drawable");
		public static final int ppx_ic_add_sub_account = ActivityAdapter.getResId("ppx_ic_add_sub_account", "drawable");
		public static final int ppx_ic_service_arrow_right2 = ActivityAdapter.getResId( "ppx_ic_service_arrow_right2", "drawable");
		public static final int ppx_ic_arrow_up2 = ActivityAdapter.getResId( "ppx_ic_arrow_up2", "drawable");
		public static final int ppx_ic_arrow_down2 = ActivityAdapter.getResId("ppx_ic_arrow_down2", "drawable");

		public static final int ppx_ic_personal_vip = ActivityAdapter.getResId("ppx_ic_personal_vip", "drawable");
		public static final int ppx_ic_item_game_gift = ActivityAdapter.getResId("ppx_ic_item_game_gift", "drawable");

		public static final int ppx_ic_gamedetail_giftbag = ActivityAdapter.getResId( "ppx_ic_gamedetail_giftbag", "drawable");
		public static final int ppx_ic_rebate_square_empty = ActivityAdapter.getResId("ppx_ic_rebate_square_empty", "drawable");

		public static final int ppx_ic_sdk_gift_success = ActivityAdapter.getResId( "ppx_ic_sdk_gift_success", "drawable");
		public static final int ppx_ic_sdk_coupon_first_corner = ActivityAdapter.getResId("ppx_ic_sdk_coupon_first_corner", "drawable");

		public static final int ppx_ic_title_apply_record = ActivityAdapter.getResId("ppx_ic_title_apply_record", "drawable");
		public static final int ppx_ic_title_service = ActivityAdapter.getResId( "ppx_ic_title_service", "drawable");
		public static final int ppx_ic_title_service_white = ActivityAdapter.getResId("ppx_ic_title_service_white", "drawable");
		public static final int ppx_ic_sdk_server_dialog_title = ActivityAdapter.getResId( "ppx_ic_sdk_server_dialog_title", "drawable");

		public static final int ppx_ic_service_qq_service_center = ActivityAdapter.getResId( "ppx_ic_service_qq_service_center", "drawable");
		public static final int ppx_ic_service_wechat_service_center = ActivityAdapter.getResId( "ppx_ic_service_wechat_service_center", "drawable");

		public static final int ppx_ic_tab_coupon = ActivityAdapter.getResId("ppx_ic_tab_coupon", "drawable");
		public static final int ppx_ic_tab_coupon_selected = ActivityAdapter.getResId( "ppx_ic_tab_coupon_selected", "drawable");

		public static final int ppx_ic_content_icon_more = ActivityAdapter.getResId( "ppx_ic_content_icon_more", "drawable");
		public static final int ppx_ic_personal_open_app = ActivityAdapter.getResId("ppx_ic_personal_open_app", "drawable");
		public static final int ppx_ic_red_dot = ActivityAdapter.getResId( "ppx_ic_red_dot", "drawable");

		public static final int ppx_icon_sdk_head = ActivityAdapter.getResId("ppx_icon_sdk_head", "drawable");
		public static final int ppx_icon_sdk_game_hd_arrow = ActivityAdapter.getResId( "ppx_icon_sdk_game_hd_arrow", "drawable");
		public static final int ppx_icon_sdk_rebate_white_right_arrow = ActivityAdapter.getResId( "ppx_icon_sdk_rebate_white_right_arrow", "drawable");
		public static final int ppx_ic_coupon_first_corner = ActivityAdapter.getResId("ppx_ic_coupon_first_corner", "drawable");
		public static final int ppx_ic_title_coupon_intro = ActivityAdapter.getResId( "ppx_ic_title_coupon_intro", "drawable");
		public static final int ppx_ic_title_back = ActivityAdapter.getResId("ppx_ic_title_back", "drawable");

		public static final int ppx_ic_warm = ActivityAdapter.getResId("ppx_ic_warm", "drawable");
		public static final int ppx_ic_sdk_view_empty = ActivityAdapter.getResId("ppx_ic_sdk_view_empty", "drawable");

		public static final int ppx_img_loading = ActivityAdapter.getResId( "ppx_img_loading", "drawable");
		public static final int ppx_img_empty = ActivityAdapter.getResId("ppx_img_empty", "drawable");
		public static final int ppx_img_got = ActivityAdapter.getResId( "ppx_img_got", "drawable");
		public static final int ppx_img_coupon_received = ActivityAdapter.getResId( "ppx_img_coupon_received", "drawable");
		public static final int ppx_img_past_time = ActivityAdapter.getResId( "ppx_img_past_time", "drawable");
		public static final int ppx_img_delete3 = ActivityAdapter.getResId("ppx_img_delete3", "drawable");

		public static final int ppx_ic_sdk_indicator_view = ActivityAdapter.getResId( "ppx_ic_sdk_indicator_view", "drawable");

		public static final int ppx_icon_pc_decorate_dot = ActivityAdapter.getResId( "ppx_icon_pc_decorate_dot", "drawable");
		public static final int ppx_icon_pc_kefu_flash = ActivityAdapter.getResId( "ppx_icon_pc_kefu_flash", "drawable");

		public static final int ppx_ic_close_white_bg_black = ActivityAdapter.getResId( "ppx_ic_close_white_bg_black", "drawable");
		public static final int ppx_img_delete = ActivityAdapter.getResId( "ppx_img_delete", "drawable");
		public static final int ppx_img_default_image = ActivityAdapter.getResId("ppx_img_default_image", "drawable");

		public static final int ppx_bg_vip_ask_btn = ActivityAdapter.getResId("ppx_bg_vip_ask_btn", "drawable");
		public static final int ppx_bg_vip_title_tip = ActivityAdapter.getResId("ppx_bg_vip_title_tip", "drawable");

		public static final int ppx_ic_notify = ActivityAdapter.getResId( "ppx_ic_notify", "drawable");
		public static final int ppx_ic_has_notified = ActivityAdapter.getResId("ppx_ic_has_notified", "drawable");

		public static final int ppx_img_pay_btgo = ActivityAdapter.getResId( "ppx_img_pay_btgo", "drawable");
		public static final int ppx_img_pay_alipay = ActivityAdapter.getResId("ppx_img_pay_alipay", "drawable");
		public static final int ppx_img_pay_alipay_unenable = ActivityAdapter.getResId("ppx_img_pay_alipay_unenable", "drawable");
		public static final int ppx_ic_qr_alipay = ActivityAdapter.getResId("ppx_ic_qr_alipay", "drawable");
		public static final int ppx_ic_qr_code = ActivityAdapter.getResId("ppx_ic_qr_code", "drawable");
		public static final int ppx_ic_qr_wechat = ActivityAdapter.getResId("ppx_ic_qr_wechat", "drawable");
		public static final int ppx_ic_personal_sub_account = ActivityAdapter.getResId("ppx_ic_personal_sub_account", "drawable");
		public static final int ppx_ic_personal_real_info = ActivityAdapter.getResId( "ppx_ic_personal_real_info", "drawable");
		public static final int ppx_ic_personal_phone = ActivityAdapter.getResId( "ppx_ic_personal_phone", "drawable");
		public static final int ppx_ic_personal_msg = ActivityAdapter.getResId( "ppx_ic_personal_msg", "drawable");
		public static final int ppx_ic_personal_gift = ActivityAdapter.getResId("ppx_ic_personal_gift", "drawable");
		public static final int ppx_ic_personal_switch_float_btn = ActivityAdapter.getResId( "ppx_ic_personal_switch_float_btn", "drawable");
		public static final int ppx_ic_personal_change_pwd = ActivityAdapter.getResId( "ppx_ic_personal_change_pwd", "drawable");
		public static final int ppx_ic_personal_server_qq = ActivityAdapter.getResId("ppx_ic_personal_server_qq", "drawable");
		public static final int ppx_ic_personal_server_wx = ActivityAdapter.getResId( "ppx_ic_personal_server_wx", "drawable");
		public static final int ppx_ic_personal_service = ActivityAdapter.getResId( "ppx_ic_personal_service", "drawable");

		public static final int ppx_ic_item_entreace_conpous = ActivityAdapter.getResId( "ppx_ic_item_entreace_conpous", "drawable");

		public static final int ppx_ic_arrow_right = ActivityAdapter.getResId("ppx_ic_arrow_right", "drawable");
		public static final int ppx_ic_arrow_up = ActivityAdapter.getResId("ppx_ic_arrow_up", "drawable");
		public static final int ppx_ic_arrow_down = ActivityAdapter.getResId( "ppx_ic_arrow_down", "drawable");
		public static final int ppx_ic_arrow_right_gray = ActivityAdapter.getResId( "ppx_ic_arrow_right_gray", "drawable");

		public static final int ppx_ic_exclamation = ActivityAdapter.getResId( "ppx_ic_exclamation", "drawable");

		public static final int ppx_ic_sdk_rebate_tips = ActivityAdapter.getResId("ppx_ic_sdk_rebate_tips", "drawable");
		public static final int ppx_ic_rebate_tips = ActivityAdapter.getResId("ppx_ic_rebate_tips", "drawable");
		public static final int ppx_icon_subsidy_question = ActivityAdapter.getResId("ppx_icon_subsidy_question", "drawable");

		public static final int ppx_ic_service = ActivityAdapter.getResId("ppx_ic_service", "drawable");
		public static final int ppx_ic_service_phone = ActivityAdapter.getResId( "ppx_ic_service_phone", "drawable");
		public static final int ppx_ic_service_qq = ActivityAdapter.getResId("ppx_ic_service_qq", "drawable");

		public static final int ppx_img_default_icon = ActivityAdapter.getResId("ppx_img_default_icon", "drawable");
		public static final int ppx_img_bg_default_icon = ActivityAdapter.getResId("ppx_img_bg_default_icon", "drawable");

		public static final int ppx_ic_app_entrance_card = ActivityAdapter.getResId("ppx_ic_app_entrance_card", "drawable");

		public static final int ppx_ic_success = ActivityAdapter.getResId("ppx_ic_success", "drawable");

		public static final int ppx_ic_service_arrow_right = ActivityAdapter.getResId( "ppx_ic_service_arrow_right", "drawable");

		public static final int ppx_ic_man_blue = ActivityAdapter.getResId( "ppx_ic_man_blue", "drawable");
		public static final int ppx_ic_women_pink = ActivityAdapter.getResId( "ppx_ic_women_pink", "drawable");
		public static final int ppx_ic_service_sex_male = ActivityAdapter.getResId("ppx_ic_service_sex_male", "drawable");
		public static final int ppx_ic_service_sex_female = ActivityAdapter.getResId( "ppx_ic_service_sex_female", "drawable");

		public static final int ppx_ic_vip = ActivityAdapter.getResId( "ppx_ic_vip", "drawable");
		public static final int ppx_ic_notice = ActivityAdapter.getResId( "ppx_ic_notice", "drawable");
		public static final int ppx_ic_close_white = ActivityAdapter.getResId( "ppx_ic_close_white", "drawable");
		public static final int ppx_ic_dialog_pr_close_pressed = ActivityAdapter.getResId( "ppx_ic_dialog_pr_close_pressed", "drawable");
		public static final int ppx_ic_dialog_pr_null = ActivityAdapter.getResId("ppx_ic_dialog_pr_null", "drawable");
		public static final int ppx_ic_dialog_pr_pay_success = ActivityAdapter.getResId( "ppx_ic_dialog_pr_pay_success", "drawable");
		public static final int ppx_ic_logo = ActivityAdapter.getResId( "ppx_ic_logo", "drawable");

		public static final int ppx_ic_service_question = ActivityAdapter.getResId( "ppx_ic_service_question", "drawable");

		public static final int ppx_ic_question_no_padding = ActivityAdapter.getResId( "ppx_ic_question_no_padding", "drawable");
		public static final int ppx_ic_sdk_title_service = ActivityAdapter.getResId("ppx_ic_sdk_title_service", "drawable");
		public static final int ppx_ic_sdk_title_apply_record = ActivityAdapter.getResId( "ppx_ic_sdk_title_apply_record", "drawable");

		public static final int ppx_icon_sdk_notification_n = ActivityAdapter.getResId( "ppx_icon_sdk_notification_n", "drawable");

		public static final int ppx_icon_sdk_setting_n = ActivityAdapter.getResId( "ppx_icon_sdk_setting_n", "drawable");

		public static final int ppx_float_btn_kefucenter_normal = ActivityAdapter.getResId( "ppx_float_btn_kefucenter_normal", "drawable");
		public static final int ppx_float_btn_kefucenter_pressed = ActivityAdapter.getResId( "ppx_float_btn_kefucenter_pressed", "drawable");
		public static final int ppx_float_btn_usercenter_normal = ActivityAdapter.getResId( "ppx_float_btn_usercenter_normal", "drawable");
		public static final int ppx_float_btn_usercenter_pressed = ActivityAdapter.getResId( "ppx_float_btn_usercenter_pressed", "drawable");

		public static final int ppx_icon_sdk_exclamation = ActivityAdapter.getResId( "ppx_icon_sdk_exclamation", "drawable");

		public static final int ppx_ic_web_back = ActivityAdapter.getResId( "ppx_ic_web_back", "drawable");

		public static final int ppx_icon_sdk_little_right_arrow = ActivityAdapter.getResId("ppx_icon_sdk_little_right_arrow", "drawable");

		public static final int ppx_icon_side_img_back = ActivityAdapter.getResId( "ppx_icon_side_img_back", "drawable");
		public static final int ppx_icon_side_img_back_black = ActivityAdapter.getResId( "ppx_icon_side_img_back_black", "drawable");
		public static final int ppx_icon_side_close = ActivityAdapter.getResId("ppx_icon_side_close", "drawable");

		public static final int ppx_img_network_error = ActivityAdapter.getResId("ppx_img_network_error", "drawable");

		public static final int ppx_ic_black_coin = ActivityAdapter.getResId( "ppx_ic_black_coin", "drawable");

		/***
		* checkbox
		*/
		public static final int ppx_checkbox_normal2 = ActivityAdapter.getResId( "ppx_checkbox_normal2", "drawable");
		public static final int ppx_checkbox_selected2 = ActivityAdapter.getResId( "ppx_checkbox_selected2", "drawable");
		public static final int ppx_checkbox_normal = ActivityAdapter.getResId( "ppx_checkbox_normal", "drawable");
		public static final int ppx_checkbox_selected = ActivityAdapter.getResId( "ppx_checkbox_selected", "drawable");

		/***
		* Tab Image
		*/

		public static final int ppx_ic_tab_personal_center = ActivityAdapter.getResId( "ppx_ic_tab_personal_center", "drawable");
		public static final int ppx_ic_tab_personal_center_selected = ActivityAdapter.getResId( "ppx_ic_tab_personal_center_selected", "drawable");

		public static final int ppx_ic_tab_open_server = ActivityAdapter.getResId( "ppx_ic_tab_open_server", "drawable");
		public static final int ppx_ic_tab_open_server_selected = ActivityAdapter.getResId("ppx_ic_tab_open_server_selected", "drawable");

		/*
		*  浮标
		*/
		public static final int ppx_float_menu = ActivityAdapter.getResId("ppx_float_menu", "drawable");
		public static final int ppx_float_view = ActivityAdapter.getResId("ppx_float_view", "drawable");
		public static final int ppx_float_view_50 = ActivityAdapter.getResId("ppx_float_view_50", "drawable");
		public static final int ppx_img_bg_float_bar_notice_l = ActivityAdapter.getResId("ppx_img_bg_float_bar_notice_l", "drawable");
		public static final int ppx_img_bg_float_bar_notice_r = ActivityAdapter.getResId("ppx_img_bg_float_bar_notice_r", "drawable");

		public static final int ppx_dialog_bg = ActivityAdapter.getResId( "ppx_dialog_bg", "drawable");
		public static final int ppx_dialog_sdk_loading_shape = ActivityAdapter.getResId("ppx_dialog_sdk_loading_shape", "drawable");

		public static final int ppx_ic_pwd_hide = ActivityAdapter.getResId("ppx_ic_pwd_hide", "drawable");
		public static final int ppx_ic_pwd_hide_gray = ActivityAdapter.getResId( "ppx_ic_pwd_hide_gray", "drawable");
		public static final int ppx_ic_pwd_hide_grey36 = ActivityAdapter.getResId( "ppx_ic_pwd_hide_grey36", "drawable");
		public static final int ppx_ic_pwd_show = ActivityAdapter.getResId("ppx_ic_pwd_show", "drawable");
		public static final int ppx_ic_pwd_show_gray = ActivityAdapter.getResId("ppx_ic_pwd_show_gray", "drawable");
		public static final int ppx_ic_pwd_show_grey36 = ActivityAdapter.getResId("ppx_ic_pwd_show_grey36", "drawable");

		public static final int ppx_icon_left_arrow_side = ActivityAdapter.getResId("ppx_icon_left_arrow_side", "drawable");
		public static final int ppx_icon_right_arrow_side = ActivityAdapter.getResId( "ppx_icon_right_arrow_side", "drawable");

		public static final int ppx_ic_more_pay_type = ActivityAdapter.getResId("ppx_ic_more_pay_type", "drawable");
		public static final int ppx_img_pay_success = ActivityAdapter.getResId("ppx_img_pay_success", "drawable");
		public static final int ppx_img_pay_weixin = ActivityAdapter.getResId("ppx_img_pay_weixin", "drawable");
		public static final int ppx_img_pay_weixin_unenable = ActivityAdapter.getResId("ppx_img_pay_weixin_unenable", "drawable");
		public static final int ppx_img_pay_wlfare_coin = ActivityAdapter.getResId("ppx_img_pay_wlfare_coin", "drawable");
		public static final int ppx_img_sdk_open_vip = ActivityAdapter.getResId("ppx_img_sdk_open_vip", "drawable");
		public static final int ppx_img_service_msg = ActivityAdapter.getResId("ppx_img_service_msg", "drawable");
		public static final int ppx_img_tab_indicator_divider = ActivityAdapter.getResId("ppx_img_tab_indicator_divider", "drawable");
		public static final int ppx_img_used = ActivityAdapter.getResId("ppx_img_used", "drawable");
		public static final int ppx_layer_list_coupon_progress = ActivityAdapter.getResId("ppx_layer_list_coupon_progress", "drawable");
		public static final int ppx_layer_list_sdk_coupon_progress = ActivityAdapter.getResId("ppx_layer_list_sdk_coupon_progress", "drawable");
		public static final int ppx_layer_progress = ActivityAdapter.getResId("ppx_layer_progress", "drawable");
		public static final int ppx_sdk_bg_msg = ActivityAdapter.getResId("ppx_sdk_bg_msg", "drawable");
		public static final int ppx_sdk_bg_msg_check = ActivityAdapter.getResId("ppx_sdk_bg_msg_check", "drawable");
		public static final int ppx_sdk_edittext_cursor = ActivityAdapter.getResId("ppx_sdk_edittext_cursor", "drawable");
		public static final int ppx_sdk_vip_remind_icon = ActivityAdapter.getResId("ppx_sdk_vip_remind_icon", "drawable");
		public static final int ppx_selector_bg_send_sms = ActivityAdapter.getResId("ppx_selector_bg_send_sms", "drawable");
		public static final int ppx_selector_btn_blue_oval = ActivityAdapter.getResId("ppx_selector_btn_blue_oval", "drawable");
		public static final int ppx_selector_btn_get_gift = ActivityAdapter.getResId("ppx_selector_btn_get_gift", "drawable");
		public static final int ppx_selector_btn_get_gift_r20 = ActivityAdapter.getResId("ppx_selector_btn_get_gift_r20", "drawable");
		public static final int ppx_selector_btn_grad_r14 = ActivityAdapter.getResId("ppx_selector_btn_grad_r14", "drawable");
		public static final int ppx_selector_btn_grad_r20 = ActivityAdapter.getResId("ppx_selector_btn_grad_r20", "drawable");
		public static final int ppx_selector_btn_gradient = ActivityAdapter.getResId("ppx_selector_btn_gradient", "drawable");
		public static final int ppx_selector_btn_gradient_oval = ActivityAdapter.getResId("ppx_selector_btn_gradient_oval", "drawable");
		public static final int ppx_selector_btn_gradient_oval_2 = ActivityAdapter.getResId("ppx_selector_btn_gradient_oval_2", "drawable");
		public static final int ppx_selector_btn_gray_oval = ActivityAdapter.getResId("ppx_selector_btn_gray_oval", "drawable");
		public static final int ppx_selector_btn_pay_qr_code = ActivityAdapter.getResId("ppx_selector_btn_pay_qr_code", "drawable");
		public static final int ppx_selector_btn_stroke_64 = ActivityAdapter.getResId("ppx_selector_btn_stroke_64", "drawable");
		public static final int ppx_selector_dialog_bottom_left_btn = ActivityAdapter.getResId("ppx_selector_dialog_bottom_left_btn", "drawable");
		public static final int ppx_selector_dialog_bottom_one_btn = ActivityAdapter.getResId("ppx_selector_dialog_bottom_one_btn", "drawable");
		public static final int ppx_selector_dialog_bottom_right_btn = ActivityAdapter.getResId("ppx_selector_dialog_bottom_right_btn", "drawable");
		public static final int ppx_selector_download_seekbarview_style = ActivityAdapter.getResId("ppx_selector_download_seekbarview_style", "drawable");
		public static final int ppx_selector_float_btn_kefucenter = ActivityAdapter.getResId("ppx_selector_float_btn_kefucenter", "drawable");
		public static final int ppx_selector_float_btn_usercenter = ActivityAdapter.getResId("ppx_selector_float_btn_usercenter", "drawable");
		public static final int ppx_selector_item_bg = ActivityAdapter.getResId("ppx_selector_item_bg", "drawable");
		public static final int ppx_selector_iv_check = ActivityAdapter.getResId("ppx_selector_iv_check", "drawable");
		public static final int ppx_selector_msg_btn = ActivityAdapter.getResId("ppx_selector_msg_btn", "drawable");
		public static final int ppx_selector_msg_btn_other = ActivityAdapter.getResId("ppx_selector_msg_btn_other", "drawable");
		public static final int ppx_selector_register_checkbox = ActivityAdapter.getResId("ppx_selector_register_checkbox", "drawable");
		public static final int ppx_selector_register_checkbox2 = ActivityAdapter.getResId("ppx_selector_register_checkbox2", "drawable");
		public static final int ppx_selector_sdk_vip_options = ActivityAdapter.getResId("ppx_selector_sdk_vip_options", "drawable");
		public static final int ppx_selector_tab_indicator_text = ActivityAdapter.getResId("ppx_selector_tab_indicator_text", "drawable");
		public static final int ppx_selector_theme_fill_btn_14 = ActivityAdapter.getResId("ppx_selector_theme_fill_btn_14", "drawable");
		public static final int ppx_selector_theme_fill_btn_22 = ActivityAdapter.getResId("ppx_selector_theme_fill_btn_22", "drawable");
		public static final int ppx_selector_transparent_and_press_gray = ActivityAdapter.getResId("ppx_selector_transparent_and_press_gray", "drawable");
		public static final int ppx_selector_vip_options = ActivityAdapter.getResId("ppx_selector_vip_options", "drawable");
		public static final int ppx_shadow_bottom = ActivityAdapter.getResId("ppx_shadow_bottom", "drawable");
		public static final int ppx_shadow_left = ActivityAdapter.getResId("ppx_shadow_left", "drawable");
		public static final int ppx_shadow_right = ActivityAdapter.getResId("ppx_shadow_right", "drawable");
		public static final int ppx_shape_red_dot = ActivityAdapter.getResId("ppx_shape_red_dot", "drawable");
		public static final int ppx_shape_round_red = ActivityAdapter.getResId("ppx_shape_round_red", "drawable");
		public static final int ppx_shape_speed_btn = ActivityAdapter.getResId("ppx_shape_speed_btn", "drawable");
		public static final int ppx_shape_speed_btn_pressed = ActivityAdapter.getResId("ppx_shape_speed_btn_pressed", "drawable");
		public static final int ppx_shape_white_r5 = ActivityAdapter.getResId("ppx_shape_white_r5", "drawable");
	}

	public static final class anim {
		public static final int ppx_fade_in = ActivityAdapter.getResId("ppx_fade_in", "anim");
		public static final int ppx_fade_out = ActivityAdapter.getResId("ppx_fade_out", "anim");
		public static final int ppx_loading = ActivityAdapter.getResId("ppx_loading", "anim");
	}

	public static final class attr {
		public static final int GradientcolorEnd = ActivityAdapter.getResId("GradientcolorEnd", "attr");
		public static final int GradientcolorStart = ActivityAdapter.getResId("GradientcolorStart", "attr");
		public static final int GradientcolorafterStart = ActivityAdapter.getResId("GradientcolorafterStart", "attr");
		public static final int GradientcolorbeforeEnd = ActivityAdapter.getResId("GradientcolorbeforeEnd", "attr");
		public static final int Gradientround = ActivityAdapter.getResId("Gradientround", "attr");
		public static final int allowHorizontalScroll = ActivityAdapter.getResId("allowHorizontalScroll", "attr");
		public static final int edge_flag = ActivityAdapter.getResId("edge_flag", "attr");
		public static final int edge_size = ActivityAdapter.getResId("edge_size", "attr");
		public static final int exitOffset = ActivityAdapter.getResId("exitOffset", "attr");
		public static final int fadeDelay = ActivityAdapter.getResId("fadeDelay", "attr");
		public static final int fadeLength = ActivityAdapter.getResId("fadeLength", "attr");
		public static final int fades = ActivityAdapter.getResId("fades", "attr");
		public static final int isSupportExit = ActivityAdapter.getResId("isSupportExit", "attr");
		public static final int maxOffset = ActivityAdapter.getResId("maxOffset", "attr");
		public static final int minOffset = ActivityAdapter.getResId("minOffset", "attr");
		public static final int mode = ActivityAdapter.getResId("mode", "attr");
		public static final int offBorderColor = ActivityAdapter.getResId("offBorderColor", "attr");
		public static final int offColor = ActivityAdapter.getResId("offColor", "attr");
		public static final int onColor = ActivityAdapter.getResId("onColor", "attr");
		public static final int ratio = ActivityAdapter.getResId("ratio", "attr");
		public static final int riv_border_color = ActivityAdapter.getResId("riv_border_color", "attr");
		public static final int riv_border_width = ActivityAdapter.getResId("riv_border_width", "attr");
		public static final int riv_corner_radius = ActivityAdapter.getResId("riv_corner_radius", "attr");
		public static final int riv_corner_radius_bottom_left = ActivityAdapter.getResId("riv_corner_radius_bottom_left", "attr");
		public static final int riv_corner_radius_bottom_right = ActivityAdapter.getResId("riv_corner_radius_bottom_right", "attr");
		public static final int riv_corner_radius_top_left = ActivityAdapter.getResId("riv_corner_radius_top_left", "attr");
		public static final int riv_corner_radius_top_right = ActivityAdapter.getResId("riv_corner_radius_top_right", "attr");
		public static final int riv_mutate_background = ActivityAdapter.getResId("riv_mutate_background", "attr");
		public static final int riv_oval = ActivityAdapter.getResId("riv_oval", "attr");
		public static final int riv_tile_mode = ActivityAdapter.getResId("riv_tile_mode", "attr");
		public static final int riv_tile_mode_x = ActivityAdapter.getResId("riv_tile_mode_x", "attr");
		public static final int riv_tile_mode_y = ActivityAdapter.getResId("riv_tile_mode_y", "attr");
		public static final int sbAnimate = ActivityAdapter.getResId("sbAnimate", "attr");
		public static final int sbBorderWidth = ActivityAdapter.getResId("sbBorderWidth", "attr");
		public static final int selectedColor = ActivityAdapter.getResId("selectedColor", "attr");
		public static final int shadow_bottom = ActivityAdapter.getResId("shadow_bottom", "attr");
		public static final int shadow_left = ActivityAdapter.getResId("shadow_left", "attr");
		public static final int shadow_right = ActivityAdapter.getResId("shadow_right", "attr");
		public static final int spotColor = ActivityAdapter.getResId("spotColor", "attr");
		public static final int vpiTabPageIndicatorStyle = ActivityAdapter.getResId("vpiTabPageIndicatorStyle", "attr");
		public static final int vpiTabTextCountStyle = ActivityAdapter.getResId("vpiTabTextCountStyle", "attr");
		public static final int vpiUnderlinePageIndicatorStyle = ActivityAdapter.getResId("vpiUnderlinePageIndicatorStyle", "attr");
	}

	public static final class color {
		public static final int background_light_dark = ActivityAdapter.getResId("background_light_dark", "color");
		public static final int black = ActivityAdapter.getResId("black", "color");
		public static final int colorAccent = ActivityAdapter.getResId("colorAccent", "color");
		public static final int colorControlActivated = ActivityAdapter.getResId("colorControlActivated", "color");
		public static final int colorPrimaryDark = ActivityAdapter.getResId("colorPrimaryDark", "color");
		public static final int colorSplashBackground = ActivityAdapter.getResId("colorSplashBackground", "color");
		public static final int colorToolbarText = ActivityAdapter.getResId("colorToolbarText", "color");
		public static final int colorTransparent = ActivityAdapter.getResId("colorTransparent", "color");
		public static final int defaultDivisionLine = ActivityAdapter.getResId("defaultDivisionLine", "color");
		public static final int defaultHintText = ActivityAdapter.getResId("defaultHintText", "color");
		public static final int defaultLinkText = ActivityAdapter.getResId("defaultLinkText", "color");
		public static final int defaultMainText = ActivityAdapter.getResId("defaultMainText", "color");
		public static final int ppx_bg_gc_go_coin_gradient_end_color = ActivityAdapter.getResId("ppx_bg_gc_go_coin_gradient_end_color", "color");
		public static final int ppx_bg_gc_go_coin_gradient_start_color = ActivityAdapter.getResId("ppx_bg_gc_go_coin_gradient_start_color", "color");
		public static final int ppx_bg_gc_welfare_coin_gradient_end_color = ActivityAdapter.getResId("ppx_bg_gc_welfare_coin_gradient_end_color", "color");
		public static final int ppx_bg_gc_welfare_coin_gradient_start_color = ActivityAdapter.getResId("ppx_bg_gc_welfare_coin_gradient_start_color", "color");
		public static final int ppx_bg_last_login_end_color = ActivityAdapter.getResId("ppx_bg_last_login_end_color", "color");
		public static final int ppx_bg_last_login_start_color = ActivityAdapter.getResId("ppx_bg_last_login_start_color", "color");
		public static final int ppx_bg_paytype_conner_gradient_end_color = ActivityAdapter.getResId("ppx_bg_paytype_conner_gradient_end_color", "color");
		public static final int ppx_bg_paytype_conner_gradient_start_color = ActivityAdapter.getResId("ppx_bg_paytype_conner_gradient_start_color", "color");
		public static final int ppx_bottom_bar_text_selected = ActivityAdapter.getResId("ppx_bottom_bar_text_selected", "color");
		public static final int ppx_gradientcolor_after_start = ActivityAdapter.getResId("ppx_gradientcolor_after_start", "color");
		public static final int ppx_gradientcolor_before_end = ActivityAdapter.getResId("ppx_gradientcolor_before_end", "color");
		public static final int ppx_gradientcolor_end = ActivityAdapter.getResId("ppx_gradientcolor_end", "color");
		public static final int ppx_gradientcolor_start = ActivityAdapter.getResId("ppx_gradientcolor_start", "color");
		public static final int ppx_icon_bg_changepsw = ActivityAdapter.getResId("ppx_icon_bg_changepsw", "color");
		public static final int ppx_icon_bg_floatbtn = ActivityAdapter.getResId("ppx_icon_bg_floatbtn", "color");
		public static final int ppx_icon_bg_phone = ActivityAdapter.getResId("ppx_icon_bg_phone", "color");
		public static final int ppx_icon_bg_realinfo = ActivityAdapter.getResId("ppx_icon_bg_realinfo", "color");
		public static final int ppx_person_center_dialog_title_text_color = ActivityAdapter.getResId("ppx_person_center_dialog_title_text_color", "color");
		public static final int ppx_person_center_right_arrow_color = ActivityAdapter.getResId("ppx_person_center_right_arrow_color", "color");
		public static final int ppx_selector_btn_gradient_end_color = ActivityAdapter.getResId("ppx_selector_btn_gradient_end_color", "color");
		public static final int ppx_selector_btn_gradient_start_color = ActivityAdapter.getResId("ppx_selector_btn_gradient_start_color", "color");
		public static final int ppx_selector_common_btn_text = ActivityAdapter.getResId("ppx_selector_common_btn_text", "color");
		public static final int ppx_selector_pc_header_btn = ActivityAdapter.getResId("ppx_selector_pc_header_btn", "color");
		public static final int ppx_selector_text_color_btn_get_gift = ActivityAdapter.getResId("ppx_selector_text_color_btn_get_gift", "color");
		public static final int ppx_text_blue = ActivityAdapter.getResId("ppx_text_blue", "color");
		public static final int ppx_text_brown = ActivityAdapter.getResId("ppx_text_brown", "color");
		public static final int ppx_text_content = ActivityAdapter.getResId("ppx_text_content", "color");
		public static final int ppx_text_highlight = ActivityAdapter.getResId("ppx_text_highlight", "color");
		public static final int ppx_text_hint = ActivityAdapter.getResId("ppx_text_hint", "color");
		public static final int ppx_text_last_login = ActivityAdapter.getResId("ppx_text_last_login", "color");
		public static final int ppx_text_light = ActivityAdapter.getResId("ppx_text_light", "color");
		public static final int ppx_text_link = ActivityAdapter.getResId("ppx_text_link", "color");
		public static final int ppx_text_title = ActivityAdapter.getResId("ppx_text_title", "color");
		public static final int ppx_text_white = ActivityAdapter.getResId("ppx_text_white", "color");
		public static final int ppx_text_white_32 = ActivityAdapter.getResId("ppx_text_white_32", "color");
		public static final int ppx_text_white_36 = ActivityAdapter.getResId("ppx_text_white_36", "color");
		public static final int ppx_text_white_50 = ActivityAdapter.getResId("ppx_text_white_50", "color");
		public static final int ppx_text_white_64 = ActivityAdapter.getResId("ppx_text_white_64", "color");
		public static final int ppx_text_white_92 = ActivityAdapter.getResId("ppx_text_white_92", "color");
		public static final int ppx_theme = ActivityAdapter.getResId("ppx_theme", "color");
		public static final int ppx_view_bg = ActivityAdapter.getResId("ppx_view_bg", "color");
		public static final int ppx_view_bg_black_1a = ActivityAdapter.getResId("ppx_view_bg_black_1a", "color");
		public static final int ppx_view_black = ActivityAdapter.getResId("ppx_view_black", "color");
		public static final int ppx_view_black2 = ActivityAdapter.getResId("ppx_view_black2", "color");
		public static final int ppx_view_black_24 = ActivityAdapter.getResId("ppx_view_black_24", "color");
		public static final int ppx_view_black_62 = ActivityAdapter.getResId("ppx_view_black_62", "color");
		public static final int ppx_view_black_alpha_80 = ActivityAdapter.getResId("ppx_view_black_alpha_80", "color");
		public static final int ppx_view_disable = ActivityAdapter.getResId("ppx_view_disable", "color");
		public static final int ppx_view_enable = ActivityAdapter.getResId("ppx_view_enable", "color");
		public static final int ppx_view_gray = ActivityAdapter.getResId("ppx_view_gray", "color");
		public static final int ppx_view_line = ActivityAdapter.getResId("ppx_view_line", "color");
		public static final int ppx_view_line2 = ActivityAdapter.getResId("ppx_view_line2", "color");
		public static final int ppx_view_progress = ActivityAdapter.getResId("ppx_view_progress", "color");
		public static final int ppx_view_red = ActivityAdapter.getResId("ppx_view_red", "color");
		public static final int ppx_view_sub_enable = ActivityAdapter.getResId("ppx_view_sub_enable", "color");
		public static final int ppx_view_transparent = ActivityAdapter.getResId("ppx_view_transparent", "color");
		public static final int ppx_view_vip = ActivityAdapter.getResId("ppx_view_vip", "color");
		public static final int ppx_view_white = ActivityAdapter.getResId("ppx_view_white", "color");
		public static final int switch_blue = ActivityAdapter.getResId("switch_blue", "color");
		public static final int w1 = ActivityAdapter.getResId("w1", "color");
		public static final int w2 = ActivityAdapter.getResId("w2", "color");
		public static final int w3 = ActivityAdapter.getResId("w3", "color");
		public static final int w4 = ActivityAdapter.getResId("w4", "color");
		public static final int w5 = ActivityAdapter.getResId("w5", "color");
		public static final int white = ActivityAdapter.getResId("white", "color");
	}

	public static final class dimen {
		public static final int mohist_utility_large_pad_min_height = ActivityAdapter.getResId("mohist_utility_large_pad_min_height", "dimen");
		public static final int mohist_utility_large_pad_min_width = ActivityAdapter.getResId("mohist_utility_large_pad_min_width", "dimen");
		public static final int ppx_common_indicator_height = ActivityAdapter.getResId("ppx_common_indicator_height", "dimen");
		public static final int ppx_common_item_height = ActivityAdapter.getResId("ppx_common_item_height", "dimen");
		public static final int ppx_common_large = ActivityAdapter.getResId("ppx_common_large", "dimen");
		public static final int ppx_common_larger = ActivityAdapter.getResId("ppx_common_larger", "dimen");
		public static final int ppx_common_little = ActivityAdapter.getResId("ppx_common_little", "dimen");
		public static final int ppx_common_medium = ActivityAdapter.getResId("ppx_common_medium", "dimen");
		public static final int ppx_common_small = ActivityAdapter.getResId("ppx_common_small", "dimen");
		public static final int ppx_common_title_height = ActivityAdapter.getResId("ppx_common_title_height", "dimen");
	}
}
