package com.evvodex.mhxjjksc.btgo;

import com.quicksdk.apiadapter.btgo_804.ActivityAdapter;

// Drawable resource ids, resolved at runtime through ActivityAdapter.getResId.
public final class R {
    public static final class drawable {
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
    }
}
