package com.evvodex.mhxjjksc.btgo;

import com.quicksdk.apiadapter.btgo_804.ActivityAdapter;

/*
 * Declares the string and raw resource-id holder classes, each field
 * resolved through ActivityAdapter.getResId.
 */
public final class R {
    public static final class raw {
        public static final int btgo_channel = ActivityAdapter.getResId("btgo_channel", "raw");
        public static final int btgo_sc_flag = ActivityAdapter.getResId("btgo_sc_flag", "raw");
        public static final int btgo_sdk_ver = ActivityAdapter.getResId("btgo_sdk_ver", "raw");
    }
    public static final class string {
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
}
