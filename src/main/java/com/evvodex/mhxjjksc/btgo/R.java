package com.evvodex.mhxjjksc.btgo;

/**
 * Resource IDs of the styleable, xml, style and string tables, resolved at runtime
 * through the SDK adapter.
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
	}
}
