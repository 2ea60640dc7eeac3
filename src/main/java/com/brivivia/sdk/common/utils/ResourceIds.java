/*
 * Fills the int fields of nested holder classes with Android resource ids that are looked up by
 * name at runtime rather than compiled in. Callers first call init, may register more packages,
 * and then touch a holder. The holder's static block reflects over its own static int fields,
 * turns each field name into a resource name and asks each registered package in turn. Each holder
 * resolves only once, when the JVM initialises it, against the packages known at that moment.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 运行时资源ID表：每个嵌套类的字段在类加载时按名称查找（字段名由驼峰转为小写下划线，
 * 如 sendCodeView -> send_code_view），依次在 init 与 register 给出的包中查找，找不到为 0。
 * 须在 init 之后首次使用。
 */
public final class ResourceIds {
    /**
     * Set only by init and shared by all lookups; find reads it only when at least one package is
     * registered.
     */
    private static Resources resources;
    /**
     * Search order for find: the first package registered is searched first. Copy-on-write
     * iteration runs over a snapshot, so a register during a holder's resolution neither throws
     * nor changes that pass.
     */
    private static final List<String> packages = new CopyOnWriteArrayList<>();

    private ResourceIds() {
    }

    /**
     * Registering the context's own package here puts it ahead of packages registered later, so
     * its ids win on a name clash; a package registered before init keeps its earlier place.
     */
    public static void init(Context context) {
        resources = context.getResources();
        register(context.getPackageName());
    }

    public static void register(String packageName) {
        // Duplicate names are dropped so each package is searched once, and repeated calls for the
        // same name leave the order unchanged.
        if (!packages.contains(packageName)) {
            packages.add(packageName);
        }
    }

    /**
     * Inserts an underscore wherever a lowercase letter or digit meets an uppercase letter, then
     * lowercases with the US locale so the result does not depend on the device language. For
     * example, sendCodeView becomes send_code_view, tv_title2 stays tv_title2, and ADDRESS_LAYOUT
     * becomes address_layout, because no lowercase letter precedes a capital and only the case
     * changes.
     */
    static String resourceName(String fieldName) {
        return fieldName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
    }

    /**
     * Returns the first non-zero id from the registered packages in order. It returns 0 when no
     * package has the name or when no package is registered at all; getIdentifier reports a
     * missing name as 0, not as an exception.
     */
    static int find(String name, String type) {
        for (String packageName : packages) {
            // Real resource ids are never 0, so 0 here only means "not in this package" and the
            // search moves on to the next one.
            int id = resources.getIdentifier(name, type, packageName);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    /**
     * Sets every static int field declared directly in holder and leaves fields of other types and
     * instance fields untouched. getDeclaredFields excludes inherited fields, so only the holder's
     * own fields are visited. A field whose resource is missing is set to 0.
     */
    private static void resolve(Class<?> holder, String type) {
        for (Field field : holder.getDeclaredFields()) {
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    // The null target is valid because the field is static. A final field would
                    // make setInt throw IllegalAccessException, so holder fields must stay
                    // non-final.
                    field.setInt(null, find(resourceName(field.getName()), type));
                } catch (IllegalAccessException e) {
                    // Thrown from a static initialiser, this reaches the first caller as
                    // ExceptionInInitializerError, and later accesses to the same holder get
                    // NoClassDefFoundError.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Holds view ids (type "id"). Two naming styles coexist here: camelCase fields are converted
     * and snake_case fields pass through unchanged. As a result, layoutTitleBar and
     * layout_title_bar both look up "layout_title_bar" and receive the same id.
     */
    public static final class IdRes {
        static {
            // Runs once, on the first access to any IdRes field, and sees only the packages
            // registered by then; a later register does not refresh these values. The block sits
            // above the field declarations, which works only because those fields have no
            // initialisers: an initialiser such as "= 0" would run after this block and overwrite
            // the resolved id.
            resolve(IdRes.class, "id");
        }

        public static int backButton;
        public static int bottomLayout;
        public static int btnBuy;
        public static int btnNegative;
        public static int btnPositive;
        public static int btnService;
        public static int btnTitleRight;
        public static int btn_confirm;
        public static int btn_dialog_phone;
        public static int btn_dialog_qq;
        public static int btn_pay;
        public static int btn_pay_confirm;
        public static int btn_primary;
        public static int btn_protocol;
        public static int btn_qq;
        public static int btn_second_pay;
        public static int btn_secondary;
        public static int btn_service_center;
        public static int btn_submit;
        public static int btn_wechat;
        public static int cbAgreement;
        public static int cb_agree;
        public static int cb_alipay;
        public static int cb_black_gold;
        public static int cb_coin;
        public static int cb_wechat;
        public static int cb_welfare;
        public static int codeInput;
        public static int customerServiceView;
        public static int et_id_number;
        public static int et_name;
        /**
         * ivAvatar becomes iv_avatar, the same name as the iv_avatar field further down, so both
         * fields end up with one id.
         */
        public static int ivAvatar;
        public static int ivBadge;
        public static int ivEmpty;
        public static int ivError;
        public static int ivSideLeft;
        public static int ivSideRight;
        public static int ivTitleBack;
        public static int iv_ad;
        public static int iv_alipay;
        public static int iv_avatar;
        public static int iv_back;
        public static int iv_badge;
        public static int iv_black_gold;
        public static int iv_close;
        public static int iv_coupon_arrow;
        public static int iv_extra;
        public static int iv_float;
        public static int iv_footer;
        public static int iv_game_icon;
        public static int iv_level;
        public static int iv_refresh;
        public static int iv_service;
        public static int iv_service_avatar;
        public static int iv_service_level;
        public static int iv_subsidy_help;
        public static int iv_vip_avatar;
        public static int iv_vip_badge;
        public static int iv_vip_shine;
        public static int iv_wechat;
        public static int iv_welfare;
        public static int layoutButtons;
        public static int layoutContent;
        public static int layoutDialogContent;
        public static int layoutDialogTitle;
        public static int layoutEmptyContent;
        public static int layoutHeader;
        public static int layoutSideContent;
        public static int layoutSideRoot;
        public static int layoutSideSlide;
        public static int layoutTitleBar;
        public static int layout_ad;
        public static int layout_address;
        public static int layout_alipay;
        public static int layout_app_entrance;
        public static int layout_banner;
        public static int layout_black_gold;
        public static int layout_body;
        public static int layout_bottom;
        public static int layout_buttons;
        public static int layout_coin;
        public static int layout_coin_hint;
        public static int layout_coin_row;
        public static int layout_content;
        public static int layout_email;
        public static int layout_entrance;
        public static int layout_entrance_container;
        public static int layout_extra;
        public static int layout_feedback;
        public static int layout_fragment_container;
        public static int layout_level;
        public static int layout_name;
        public static int layout_note;
        public static int layout_notice;
        public static int layout_online;
        public static int layout_pay_choice;
        public static int layout_phone;
        public static int layout_qq;
        public static int layout_real_name;
        public static int layout_refresh;
        public static int layout_root;
        public static int layout_sdk_entrance;
        public static int layout_service;
        public static int layout_subsidy;
        public static int layout_third_party;
        public static int layout_title;
        public static int layout_title_bar;
        public static int layout_toolbar;
        public static int layout_top;
        public static int layout_vip;
        public static int layout_wechat;
        public static int layout_wechat_pay;
        public static int layout_welfare;
        public static int line_email;
        public static int line_phone;
        public static int line_qq;
        public static int messageView;
        public static int passwordInput;
        public static int phoneInput;
        public static int recyclerView;
        public static int recycler_option;
        public static int recycler_privilege;
        public static int resendView;
        public static int rvOptions;
        public static int rvPrivileges;
        /**
         * scrollView and scroll_view likewise resolve to the single name scroll_view.
         */
        public static int scrollView;
        public static int scroll_view;
        public static int sendCodeView;
        public static int statusBarSpace;
        public static int submitButton;
        public static int swipeRefreshLayout;
        public static int switch_subsidy;
        public static int tipLayout;
        public static int titleLabel;
        public static int tvDescription;
        public static int tvDialogTitle;
        public static int tvExpire;
        public static int tvNotice;
        public static int tvPoints;
        public static int tvSubtitle;
        public static int tvTip;
        public static int tvTitle;
        public static int tvUserName;
        public static int tvVersion;
        public static int tvVipLevel;
        public static int tv_account;
        public static int tv_address;
        public static int tv_agreement;
        public static int tv_alipay;
        public static int tv_alipay_tip;
        public static int tv_balance;
        public static int tv_black_gold_balance;
        public static int tv_black_gold_tip;
        public static int tv_bonus;
        public static int tv_close;
        public static int tv_coin_balance;
        public static int tv_coin_count;
        public static int tv_content;
        public static int tv_coupon;
        public static int tv_dialog_phone;
        public static int tv_dialog_qq;
        public static int tv_email;
        public static int tv_entrance_hint;
        public static int tv_expire;
        public static int tv_footer;
        public static int tv_footer_sub;
        public static int tv_gold_balance;
        public static int tv_html_content;
        public static int tv_id;
        public static int tv_money;
        public static int tv_name;
        public static int tv_nickname;
        public static int tv_note;
        public static int tv_notice;
        public static int tv_original_price;
        public static int tv_phone;
        public static int tv_price;
        public static int tv_qq;
        public static int tv_real_name;
        public static int tv_refresh;
        public static int tv_rule;
        public static int tv_service;
        public static int tv_service_desc;
        public static int tv_service_label;
        public static int tv_service_name;
        public static int tv_status;
        public static int tv_subsidy_desc;
        public static int tv_subsidy_title;
        public static int tv_subtitle;
        public static int tv_time;
        public static int tv_tips;
        public static int tv_title;
        public static int tv_title2;
        public static int tv_total_amount;
        public static int tv_user_id;
        public static int tv_user_name;
        public static int tv_version;
        public static int tv_vip_greeting;
        public static int tv_vip_title;
        public static int tv_web;
        public static int tv_wechat;
        public static int tv_welfare;
        public static int tv_welfare_balance;
        public static int tv_welfare_sub;
        public static int tv_work_time;
        public static int usernameView;
        public static int versionView;
        public static int viewButtonDivider;
        public static int viewLoading;
        public static int viewSideBack;
        public static int view_app_entrance_list;
        public static int view_button_divider;
        public static int view_header;
        public static int view_sdk_entrance_list;
        public static int view_vip_gradient;
        public static int web_view;
        /**
         * The fields declared from here on follow the same rule; each field is resolved on its
         * own, so declaration order has no effect on the lookup.
         */
        public static int usernameInput;
        public static int oldPasswordInput;
        public static int accountListLayout;
        public static int passwordLoginView;
        public static int registerView;
        public static int phoneLoginView;
        public static int forgotPasswordView;
        public static int modifyPasswordView;
        public static int createButton;
        public static int layoutTitleContent;
        public static int layoutTitleButtons;
        public static int iv_guide;
        public static int btn_guide;
        public static int layout_setting_phone;
        public static int tv_setting_phone;
        public static int layout_setting_identity;
        public static int tv_setting_identity;
        public static int layout_setting_charge_history;
        public static int layout_code;
        public static int tv_code;
        public static int tv_order_no;
        public static int et_server_name;
        public static int et_role_name;
        public static int et_role_id;
        public static int et_remark;
        public static int tv_server_name;
        public static int tv_role_name;
        public static int tv_role_id;
        public static int tv_remark;
        public static int tv_reply;
        public static int btn_gift;
        public static int btn_share;
        public static int btn_sub_account_op;
        public static int btn_apply;
        public static int tv_sell_sub_account;
        public static int tv_recycle_sub_account;
        public static int iv_icon;
        public static int iv_qrcode;
        public static int et_amount;
    }

    /**
     * Holds layout resources (type "layout") and is resolved like IdRes when first touched;
     * activityChooseSubAccount, for example, is looked up as activity_choose_sub_account.
     */
    public static final class LayoutIds {
        static {
            resolve(LayoutIds.class, "layout");
        }

        public static int activityList;
        /**
         * activityVip looks up activity_vip, a different resource from sdk_activity_vip below; a
         * field that matches no layout stays 0.
         */
        public static int activityVip;
        public static int activity_identity_collect;
        public static int activity_identity_collect_new;
        public static int activity_login;
        public static int activity_pay;
        public static int activity_service_center;
        public static int activity_service_faq;
        public static int activity_service_msg;
        public static int dialogBase;
        public static int dialog_agreement;
        public static int dialog_button;
        public static int dialog_button_layout;
        public static int dialog_html_content;
        public static int dialog_service;
        public static int dialog_user_center;
        public static int dialog_vip_pay;
        public static int dialog_web;
        public static int fragmentCouponList;
        public static int fragmentLoginAccount;
        public static int fragmentMessage;
        public static int fragmentPhonePassword;
        public static int layoutEmpty;
        public static int layoutError;
        public static int layoutLoading;
        public static int sdk_activity_vip;
        public static int sdk_activity_vip_service;
        public static int sideActivity;
        public static int sideActivityLarge;
        public static int sideList;
        public static int fragmentPhoneLogin;
        public static int fragmentQuickLogin;
        public static int fragmentPasswordLogin;
        public static int fragmentRegister;
        public static int fragmentResetPassword;
        public static int activityChooseSubAccount;
        public static int titleActivity;
        public static int activity_game_web;
        public static int activity_module_guide;
        public static int activity_personal_setting;
        public static int sdk_activity_bag_detail;
        public static int sdk_activity_fragment_page;
        public static int sdk_fragment_rebate_guide;
        public static int sdk_activity_rebate_intro;
        public static int sdk_activity_apply_rebate;
        public static int sdk_activity_apply_detail;
        public static int sdk_activity_bind_phone;
        public static int sdk_item_gift;
        public static int sdk_item_coupon;
        public static int sdk_item_sub_account;
        public static int sdk_item_rebate;
        public static int sdk_item_rebate_record;
        public static int sdk_activity_sub_account;
        public static int sdk_item_vip_option;
        public static int sdk_item_vip_privilege;
        public static int sdk_activity_scan_qrcode;
        public static int sdk_activity_online_control;
        public static int sdk_activity_charge;
        public static int sdk_item_charge_record;
        public static int center_item_text;
        public static int fragmentList;
        public static int sdk_activity_coupon_choose;
    }

    /**
     * Holds string resources. apkInstalling is looked up as apk_installing and versionLabel as
     * version_label, while version_prefix is used as written.
     */
    public static final class StringIds {
        static {
            resolve(StringIds.class, "string");
        }

        public static int apkInstalling;
        public static int apkParseFailed;
        public static int black_gold_name;
        public static int coupon_cleared_black_gold;
        public static int coupon_cleared_coin;
        public static int coupon_cleared_welfare;
        public static int coupon_not_for_black_gold;
        public static int coupon_not_for_coin;
        public static int coupon_not_for_welfare;
        public static int fileNotExist;
        public static int identity_title;
        public static int no_coupon_available;
        public static int service_faq_title;
        public static int user_center_footer;
        public static int versionLabel;
        public static int version_prefix;
        public static int vipTitle;
        public static int welfare_coin_name;
    }

    /**
     * Holds colors. gradientStart resolves to gradient_start, the same name that
     * Color.GRADIENT_START lowercases to, so the two fields share one id as long as the registered
     * packages did not change between the two holders' first uses.
     */
    public static final class ColorIds {
        static {
            resolve(ColorIds.class, "color");
        }

        public static int gradientStart;
        public static int pay_name_disabled;
        public static int pay_name_enabled;
        public static int sdk_title_bar_bg;
        public static int sdk_title_normal;
        public static int sdk_title_scrolled;
        public static int sendCodeDisabled;
        public static int sendCodeEnabled;
        public static int single_button_text;
        public static int solidBackground;
        public static int text_disabled;
        public static int text_highlight;
        public static int text_normal;
    }

    /**
     * Holds drawables. defaultAvatar and default_avatar form a pair that resolves to one name, and
     * so do bgSingleButton and bg_single_button.
     */
    public static final class DrawableIds {
        static {
            resolve(DrawableIds.class, "drawable");
        }

        public static int bgSideClosed;
        public static int bgSideOpen;
        public static int bgSingleButton;
        public static int bg_dialog;
        public static int bg_single_button;
        public static int defaultAvatar;
        public static int default_ad;
        public static int default_avatar;
        public static int ic_alipay;
        public static int ic_alipay_disabled;
        public static int ic_alipay_enabled;
        public static int ic_game_default;
        public static int ic_wechat;
        public static int ic_wechat_disabled;
        public static int ic_wechat_enabled;
        public static int imgEmptyDefault;
        public static int sdk_ic_back_normal;
        public static int sdk_ic_back_scrolled;
        public static int sdk_ic_service_type1;
        public static int sdk_ic_service_type2;
        public static int sdk_img_default;
        public static int float_bar_icon;
        /**
         * The five sdk_ic_vip fields are read together by SdkUtils.getVipBadgeResId, and its first
         * read of any of them triggers resolution of this whole holder.
         */
        public static int sdk_ic_vip0;
        public static int sdk_ic_vip1;
        public static int sdk_ic_vip2;
        public static int sdk_ic_vip3;
        public static int sdk_ic_vip4;
    }

    /**
     * Holds animation resources; enterAnim and exitAnim are looked up as enter_anim and exit_anim.
     */
    public static final class AnimIds {
        static {
            resolve(AnimIds.class, "anim");
        }

        public static int enterAnim;
        public static int exitAnim;
    }

    /**
     * Holds style resources, looked up by the same lowercase underscore names as the other
     * holders.
     */
    public static final class SdkStyles {
        static {
            resolve(SdkStyles.class, "style");
        }

        public static int dialog_style;
        public static int user_center_dialog;
        public static int web_dialog;
    }

    /**
     * A second holder of view ids, with every field in upper case. With no lowercase letter before
     * a capital, resourceName inserts nothing and only lowercases, so REBATE_HISTORY_BUTTON
     * becomes rebate_history_button. Resolving this holder does not touch IdRes, and the reverse
     * also holds.
     */
    public static final class Id {
        static {
            resolve(Id.class, "id");
        }

        public static int ADDRESS_LAYOUT;
        public static int ADDRESS_TEXT;
        public static int CONTACT_CONTAINER;
        public static int EMAIL_LAYOUT;
        public static int EMAIL_TEXT;
        public static int EMPTY_TIPS;
        public static int EMPTY_TITLE;
        public static int FAQ_LAYOUT;
        public static int ID_TEXT;
        public static int NOTICE_LAYOUT;
        public static int NOTICE_TEXT;
        public static int ONLINE_LAYOUT;
        public static int PAGE_COUNT_TEXT;
        public static int PHONE_LAYOUT;
        public static int PHONE_TEXT;
        public static int QQ_HINT_TEXT;
        public static int QQ_LAYOUT;
        public static int QQ_TEXT;
        public static int REBATE_HISTORY_BUTTON;
        public static int SERVICE_BUTTON;
        public static int SERVICE_TIME_TEXT;
        public static int SERVICE_TYPE_TEXT;
        public static int STATUS_CONTAINER;
        public static int TAB_INDICATOR;
        public static int VIEW_PAGER;
        public static int WECHAT_HINT_TEXT;
        public static int WECHAT_LAYOUT;
        public static int WECHAT_TEXT;
        public static int WORK_HOURS_TEXT;
    }

    /**
     * Upper-case layout holder; SUB_ACCOUNT_EMPTY_VIEW is looked up as sub_account_empty_view.
     */
    public static final class Layout {
        static {
            resolve(Layout.class, "layout");
        }

        public static int REBATE_MAIN_ACTIVITY;
        public static int SERVICE_CENTER_ACTIVITY;
        public static int SUB_ACCOUNT_EMPTY_VIEW;
    }

    /**
     * Upper-case color holder; GRADIENT_END is looked up as gradient_end.
     */
    public static final class Color {
        static {
            resolve(Color.class, "color");
        }

        public static int DIVIDER;
        public static int GRADIENT_END;
        public static int GRADIENT_START;
    }

    /**
     * Lowercase holder of view ids that overlaps IdRes. btn_pay, iv_close, tv_close,
     * tv_original_price, tv_price and tv_tips appear in both holders and resolve to the same
     * names.
     */
    public static final class id {
        static {
            resolve(id.class, "id");
        }

        public static int btn_contact_service;
        public static int btn_copy;
        public static int btn_login_account;
        public static int btn_login_rebate;
        public static int btn_pay;
        public static int iv_close;
        public static int ll_failure;
        public static int ll_loading;
        public static int ll_pay_alipay;
        public static int ll_pay_wechat;
        public static int ll_success;
        public static int tv_close;
        public static int tv_download_link;
        public static int tv_original_price;
        public static int tv_price;
        public static int tv_recharge_tip;
        public static int tv_text;
        public static int tv_tips;
        public static int v_cancel;
    }

    /**
     * Lowercase layout holder whose names are used unchanged, such as sdk_dialog_loading.
     */
    public static final class layout {
        static {
            resolve(layout.class, "layout");
        }

        public static int sdk_dialog_copy_text;
        public static int sdk_dialog_loading;
        public static int sdk_dialog_recharge_result;
        public static int sdk_dialog_vip_pay2;
    }

    /**
     * Holds a single string, looked up as sdk_recharge_network_error_tip.
     */
    public static final class string {
        static {
            resolve(string.class, "string");
        }

        public static int sdk_recharge_network_error_tip;
    }

    /**
     * Holds style resources; their names mix capitals and underscores, so the conversion is traced
     * field by field below.
     */
    public static final class style {
        static {
            resolve(style.class, "style");
        }

        /**
         * Each capital here follows an underscore, not a lowercase letter, so nothing is inserted
         * and the name looked up is theme_sdk_dialog_loading.
         */
        public static int Theme_Sdk_Dialog_Loading;
        /**
         * Here WithActionBar has lowercase letters directly before capitals, so underscores are
         * added and the name looked up is theme_sdk_dialog_with_action_bar.
         */
        public static int Theme_Sdk_Dialog_WithActionBar;
    }

    /**
     * Single-field color holder; in sdk_level4_gray the digit is followed by an underscore, not a
     * capital, so the name stays unchanged.
     */
    public static final class color {
        static {
            resolve(color.class, "color");
        }

        public static int sdk_level4_gray;
    }

    /**
     * Every name in this drawable holder is already lowercase with underscores, so each is looked
     * up exactly as declared.
     */
    public static final class drawable {
        static {
            resolve(drawable.class, "drawable");
        }

        public static int sdk_dialog_bg_no_actionbar;
        public static int sdk_icon_pay_type_alipay_2;
        public static int sdk_icon_pay_type_alipay_gray;
        public static int sdk_icon_pay_type_wechat_2;
        public static int sdk_icon_pay_type_wechat_gray;
    }
}
