package com.ralvador.locksc;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131230736;
        public static final int common_google_signin_btn_text_dark_default = 2131230720;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230721;
        public static final int common_google_signin_btn_text_dark_focused = 2131230722;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230723;
        public static final int common_google_signin_btn_text_light = 2131230737;
        public static final int common_google_signin_btn_text_light_default = 2131230724;
        public static final int common_google_signin_btn_text_light_disabled = 2131230725;
        public static final int common_google_signin_btn_text_light_focused = 2131230726;
        public static final int common_google_signin_btn_text_light_pressed = 2131230727;
        public static final int common_plus_signin_btn_text_dark = 2131230738;
        public static final int common_plus_signin_btn_text_dark_default = 2131230728;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131230729;
        public static final int common_plus_signin_btn_text_dark_focused = 2131230730;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131230731;
        public static final int common_plus_signin_btn_text_light = 2131230739;
        public static final int common_plus_signin_btn_text_light_default = 2131230732;
        public static final int common_plus_signin_btn_text_light_disabled = 2131230733;
        public static final int common_plus_signin_btn_text_light_focused = 2131230734;
        public static final int common_plus_signin_btn_text_light_pressed = 2131230735;
    }
    public static final class drawable {
        public static final int center_only = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_google_signin_btn_icon_dark = 2130837506;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837507;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837508;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837509;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837510;
        public static final int common_google_signin_btn_icon_light = 2130837511;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837512;
        public static final int common_google_signin_btn_icon_light_focused = 2130837513;
        public static final int common_google_signin_btn_icon_light_normal = 2130837514;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837515;
        public static final int common_google_signin_btn_text_dark = 2130837516;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837517;
        public static final int common_google_signin_btn_text_dark_focused = 2130837518;
        public static final int common_google_signin_btn_text_dark_normal = 2130837519;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837520;
        public static final int common_google_signin_btn_text_light = 2130837521;
        public static final int common_google_signin_btn_text_light_disabled = 2130837522;
        public static final int common_google_signin_btn_text_light_focused = 2130837523;
        public static final int common_google_signin_btn_text_light_normal = 2130837524;
        public static final int common_google_signin_btn_text_light_pressed = 2130837525;
        public static final int common_ic_googleplayservices = 2130837526;
        public static final int common_plus_signin_btn_icon_dark = 2130837527;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837528;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837529;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837530;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837531;
        public static final int common_plus_signin_btn_icon_light = 2130837532;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837533;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837534;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837535;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837536;
        public static final int common_plus_signin_btn_text_dark = 2130837537;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837538;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837539;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837540;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837541;
        public static final int common_plus_signin_btn_text_light = 2130837542;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837543;
        public static final int common_plus_signin_btn_text_light_focused = 2130837544;
        public static final int common_plus_signin_btn_text_light_normal = 2130837545;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837546;
        public static final int divider = 2130837547;
        public static final int home_only = 2130837548;
        public static final int menu_dots = 2130837549;
        public static final int menu_feedback = 2130837550;
        public static final int menu_notification = 2130837551;
        public static final int menu_premium = 2130837552;
        public static final int menu_rate = 2130837553;
        public static final int menu_share = 2130837554;
        public static final int menu_uninstall = 2130837555;
        public static final int power_off = 2130837556;
        public static final int power_on = 2130837557;
        public static final int rate_dlg = 2130837558;
        public static final int switch_off = 2130837559;
        public static final int switch_on = 2130837560;
        public static final int tap = 2130837561;
    }
    public static final class id {
        public static final int adjust_height = 2131427328;
        public static final int adjust_width = 2131427329;
        public static final int auto = 2131427334;
        public static final int dark = 2131427335;
        public static final int icon_only = 2131427331;
        public static final int imgLeft = 2131427337;
        public static final int light = 2131427336;
        public static final int none = 2131427330;
        public static final int standard = 2131427332;
        public static final int txtLabel = 2131427338;
        public static final int wide = 2131427333;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }
    public static final class layout {
        public static final int popup_list_row = 2130968576;
    }
    public static final class mipmap {
        public static final int ic_launcher = 2130903040;
    }
    public static final class raw {
        public static final int gtm_analytics = 2131099648;
    }
    public static final class string {
        public static final int accept = 2131165184;
        public static final int app_name = 2131165221;
        public static final int btn_cancel = 2131165222;
        public static final int btn_later = 2131165223;
        public static final int btn_never = 2131165224;
        public static final int btn_ok = 2131165225;
        public static final int btn_rate = 2131165226;
        public static final int btn_service_on_off = 2131165227;
        public static final int center_only = 2131165228;
        public static final int common_google_play_services_api_unavailable_text = 2131165185;
        public static final int common_google_play_services_enable_button = 2131165186;
        public static final int common_google_play_services_enable_text = 2131165187;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165189;
        public static final int common_google_play_services_install_text_phone = 2131165190;
        public static final int common_google_play_services_install_text_tablet = 2131165191;
        public static final int common_google_play_services_install_title = 2131165192;
        public static final int common_google_play_services_invalid_account_text = 2131165193;
        public static final int common_google_play_services_invalid_account_title = 2131165194;
        public static final int common_google_play_services_network_error_text = 2131165195;
        public static final int common_google_play_services_network_error_title = 2131165196;
        public static final int common_google_play_services_notification_ticker = 2131165197;
        public static final int common_google_play_services_resolution_required_text = 2131165198;
        public static final int common_google_play_services_resolution_required_title = 2131165199;
        public static final int common_google_play_services_restricted_profile_text = 2131165200;
        public static final int common_google_play_services_restricted_profile_title = 2131165201;
        public static final int common_google_play_services_sign_in_failed_text = 2131165202;
        public static final int common_google_play_services_sign_in_failed_title = 2131165203;
        public static final int common_google_play_services_unknown_issue = 2131165204;
        public static final int common_google_play_services_unsupported_text = 2131165205;
        public static final int common_google_play_services_unsupported_title = 2131165206;
        public static final int common_google_play_services_update_button = 2131165207;
        public static final int common_google_play_services_update_text = 2131165208;
        public static final int common_google_play_services_update_title = 2131165209;
        public static final int common_google_play_services_updating_text = 2131165210;
        public static final int common_google_play_services_updating_title = 2131165211;
        public static final int common_google_play_services_wear_update_text = 2131165212;
        public static final int common_open_on_phone = 2131165213;
        public static final int common_signin_button_text = 2131165214;
        public static final int common_signin_button_text_long = 2131165215;
        public static final int create_calendar_message = 2131165216;
        public static final int create_calendar_title = 2131165217;
        public static final int decline = 2131165218;
        public static final int default_web_client_id = 2131165247;
        public static final int dlg_notification_btn_disable = 2131165229;
        public static final int dlg_notification_btn_enable = 2131165230;
        public static final int dlg_notification_cancel = 2131165231;
        public static final int dlg_notification_message = 2131165232;
        public static final int dlg_notification_title = 2131165233;
        public static final int dlg_stats_msg = 2131165234;
        public static final int dlg_stats_title = 2131165235;
        public static final int dlg_uninstall_text = 2131165236;
        public static final int dlg_uninstall_title = 2131165237;
        public static final int firebase_database_url = 2131165248;
        public static final int ga_trackingId = 2131165249;
        public static final int gcm_defaultSenderId = 2131165250;
        public static final int google_api_key = 2131165251;
        public static final int google_app_id = 2131165252;
        public static final int google_crash_reporting_api_key = 2131165253;
        public static final int google_storage_bucket = 2131165254;
        public static final int home_only = 2131165238;
        public static final int menu_item_feedback = 2131165239;
        public static final int menu_item_notification = 2131165240;
        public static final int menu_item_rate = 2131165241;
        public static final int menu_item_share = 2131165242;
        public static final int menu_uninstall = 2131165243;
        public static final int notification_message = 2131165244;
        public static final int notification_title = 2131165245;
        public static final int rate_dlg_title = 2131165246;
        public static final int store_picture_message = 2131165219;
        public static final int store_picture_title = 2131165220;
    }
    public static final class style {
        public static final int Theme_IAPTheme = 2131361792;
        public static final int com_batch_android_AdActivityTheme = 2131361793;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {2130771971, 2130771972, 2130771973};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {2130771974, 2130771975, 2130771976};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
    public static final class xml {
        public static final int device_admin = 2131034112;
        public static final int global_tracker = 2131034113;
    }
}
