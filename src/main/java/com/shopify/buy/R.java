package com.shopify.buy;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ambientEnabled = 2130968620;
        public static final int appTheme = 2130968621;
        public static final int buttonSize = 2130968663;
        public static final int buyButtonAppearance = 2130968668;
        public static final int buyButtonHeight = 2130968669;
        public static final int buyButtonText = 2130968670;
        public static final int buyButtonWidth = 2130968671;
        public static final int cameraBearing = 2130968672;
        public static final int cameraMaxZoomPreference = 2130968673;
        public static final int cameraMinZoomPreference = 2130968674;
        public static final int cameraTargetLat = 2130968675;
        public static final int cameraTargetLng = 2130968676;
        public static final int cameraTilt = 2130968677;
        public static final int cameraZoom = 2130968678;
        public static final int circleCrop = 2130968690;
        public static final int colorScheme = 2130968707;
        public static final int environment = 2130968808;
        public static final int fragmentMode = 2130968839;
        public static final int fragmentStyle = 2130968840;
        public static final int imageAspectRatio = 2130968858;
        public static final int imageAspectRatioAdjust = 2130968859;
        public static final int latLngBoundsNorthEastLatitude = 2130968873;
        public static final int latLngBoundsNorthEastLongitude = 2130968874;
        public static final int latLngBoundsSouthWestLatitude = 2130968875;
        public static final int latLngBoundsSouthWestLongitude = 2130968876;
        public static final int liteMode = 2130968950;
        public static final int mapType = 2130968953;
        public static final int maskedWalletDetailsBackground = 2130968954;
        public static final int maskedWalletDetailsButtonBackground = 2130968955;
        public static final int maskedWalletDetailsButtonTextAppearance = 2130968956;
        public static final int maskedWalletDetailsHeaderTextAppearance = 2130968957;
        public static final int maskedWalletDetailsLogoImageType = 2130968958;
        public static final int maskedWalletDetailsLogoTextColor = 2130968959;
        public static final int maskedWalletDetailsTextAppearance = 2130968960;
        public static final int scopeUris = 2130968999;
        public static final int toolbarTextColorStyle = 2130969099;
        public static final int uiCompass = 2130969123;
        public static final int uiMapToolbar = 2130969124;
        public static final int uiRotateGestures = 2130969125;
        public static final int uiScrollGestures = 2130969126;
        public static final int uiTiltGestures = 2130969127;
        public static final int uiZoomControls = 2130969128;
        public static final int uiZoomGestures = 2130969129;
        public static final int useViewLifecycle = 2130969143;
        public static final int windowTransitionStyle = 2130969156;
        public static final int zOrderOnTop = 2130969157;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099726;
        public static final int common_google_signin_btn_text_dark_default = 2131099727;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099728;
        public static final int common_google_signin_btn_text_dark_focused = 2131099729;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099730;
        public static final int common_google_signin_btn_text_light = 2131099731;
        public static final int common_google_signin_btn_text_light_default = 2131099732;
        public static final int common_google_signin_btn_text_light_disabled = 2131099733;
        public static final int common_google_signin_btn_text_light_focused = 2131099734;
        public static final int common_google_signin_btn_text_light_pressed = 2131099735;
        public static final int wallet_bright_foreground_disabled_holo_light = 2131099861;
        public static final int wallet_bright_foreground_holo_dark = 2131099862;
        public static final int wallet_bright_foreground_holo_light = 2131099863;
        public static final int wallet_dim_foreground_disabled_holo_dark = 2131099864;
        public static final int wallet_dim_foreground_holo_dark = 2131099865;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131099866;
        public static final int wallet_dim_foreground_inverse_holo_dark = 2131099867;
        public static final int wallet_highlighted_text_holo_dark = 2131099868;
        public static final int wallet_highlighted_text_holo_light = 2131099869;
        public static final int wallet_hint_foreground_holo_dark = 2131099870;
        public static final int wallet_hint_foreground_holo_light = 2131099871;
        public static final int wallet_holo_blue_light = 2131099872;
        public static final int wallet_link_text_light = 2131099873;
        public static final int wallet_primary_text_holo_light = 2131099874;
        public static final int wallet_secondary_text_holo_dark = 2131099875;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230873;
        public static final int common_google_signin_btn_icon_dark = 2131230874;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230875;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230876;
        public static final int common_google_signin_btn_icon_light = 2131230879;
        public static final int common_google_signin_btn_icon_light_focused = 2131230880;
        public static final int common_google_signin_btn_icon_light_normal = 2131230881;
        public static final int common_google_signin_btn_text_dark = 2131230883;
        public static final int common_google_signin_btn_text_dark_focused = 2131230884;
        public static final int common_google_signin_btn_text_dark_normal = 2131230885;
        public static final int common_google_signin_btn_text_light = 2131230888;
        public static final int common_google_signin_btn_text_light_focused = 2131230889;
        public static final int common_google_signin_btn_text_light_normal = 2131230890;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131296302;
        public static final int adjust_width = 2131296303;
        public static final int android_pay = 2131296309;
        public static final int android_pay_dark = 2131296310;
        public static final int android_pay_light = 2131296311;
        public static final int android_pay_light_with_border = 2131296312;
        public static final int auto = 2131296316;
        public static final int book_now = 2131296332;
        public static final int buyButton = 2131296354;
        public static final int buy_now = 2131296355;
        public static final int buy_with = 2131296356;
        public static final int buy_with_google = 2131296357;
        public static final int classic = 2131296380;
        public static final int dark = 2131296450;
        public static final int donate_with = 2131296467;
        public static final int donate_with_google = 2131296468;
        public static final int google_wallet_classic = 2131296511;
        public static final int google_wallet_grayscale = 2131296512;
        public static final int google_wallet_monochrome = 2131296513;
        public static final int grayscale = 2131296514;
        public static final int holo_dark = 2131296523;
        public static final int holo_light = 2131296524;
        public static final int hybrid = 2131296527;
        public static final int icon_only = 2131296531;
        public static final int light = 2131296579;
        public static final int logo_only = 2131296593;
        public static final int match_parent = 2131296597;
        public static final int monochrome = 2131296607;
        public static final int none = 2131296617;
        public static final int normal = 2131296618;
        public static final int production = 2131296642;
        public static final int sandbox = 2131296671;
        public static final int satellite = 2131296672;
        public static final int selectionDetails = 2131296711;
        public static final int slide = 2131296741;
        public static final int standard = 2131296756;
        public static final int strict_sandbox = 2131296764;
        public static final int terrain = 2131296783;
        public static final int test = 2131296784;
        public static final int wide = 2131296889;
        public static final int wrap_content = 2131296892;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361799;

        private integer() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131755133;
        public static final int common_google_play_services_enable_text = 2131755134;
        public static final int common_google_play_services_enable_title = 2131755135;
        public static final int common_google_play_services_install_button = 2131755136;
        public static final int common_google_play_services_install_text = 2131755137;
        public static final int common_google_play_services_install_title = 2131755138;
        public static final int common_google_play_services_notification_ticker = 2131755140;
        public static final int common_google_play_services_unknown_issue = 2131755141;
        public static final int common_google_play_services_unsupported_text = 2131755142;
        public static final int common_google_play_services_update_button = 2131755143;
        public static final int common_google_play_services_update_text = 2131755144;
        public static final int common_google_play_services_update_title = 2131755145;
        public static final int common_google_play_services_updating_text = 2131755146;
        public static final int common_google_play_services_wear_update_text = 2131755147;
        public static final int common_open_on_phone = 2131755148;
        public static final int common_signin_button_text = 2131755149;
        public static final int common_signin_button_text_long = 2131755150;
        public static final int wallet_buy_button_place_holder = 2131755226;

        private string() {
        }
    }

    public static final class style {
        public static final int WalletFragmentDefaultButtonTextAppearance = 2131820906;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131820907;
        public static final int WalletFragmentDefaultDetailsTextAppearance = 2131820908;
        public static final int WalletFragmentDefaultStyle = 2131820909;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CustomWalletTheme = new int[]{2130969099, 2130969156};
        public static final int CustomWalletTheme_toolbarTextColorStyle = 0;
        public static final int CustomWalletTheme_windowTransitionStyle = 1;
        public static final int[] LoadingImageView = new int[]{2130968690, 2130968858, 2130968859};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] MapAttrs = new int[]{2130968620, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968873, 2130968874, 2130968875, 2130968876, 2130968950, 2130968953, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969143, 2130969157};
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        public static final int MapAttrs_cameraTargetLat = 4;
        public static final int MapAttrs_cameraTargetLng = 5;
        public static final int MapAttrs_cameraTilt = 6;
        public static final int MapAttrs_cameraZoom = 7;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        public static final int MapAttrs_liteMode = 12;
        public static final int MapAttrs_mapType = 13;
        public static final int MapAttrs_uiCompass = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 16;
        public static final int MapAttrs_uiScrollGestures = 17;
        public static final int MapAttrs_uiTiltGestures = 18;
        public static final int MapAttrs_uiZoomControls = 19;
        public static final int MapAttrs_uiZoomGestures = 20;
        public static final int MapAttrs_useViewLifecycle = 21;
        public static final int MapAttrs_zOrderOnTop = 22;
        public static final int[] SignInButton = new int[]{2130968663, 2130968707, 2130968999};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] WalletFragmentOptions = new int[]{2130968621, 2130968808, 2130968839, 2130968840};
        public static final int WalletFragmentOptions_appTheme = 0;
        public static final int WalletFragmentOptions_environment = 1;
        public static final int WalletFragmentOptions_fragmentMode = 2;
        public static final int WalletFragmentOptions_fragmentStyle = 3;
        public static final int[] WalletFragmentStyle = new int[]{2130968668, 2130968669, 2130968670, 2130968671, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960};
        public static final int WalletFragmentStyle_buyButtonAppearance = 0;
        public static final int WalletFragmentStyle_buyButtonHeight = 1;
        public static final int WalletFragmentStyle_buyButtonText = 2;
        public static final int WalletFragmentStyle_buyButtonWidth = 3;
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 4;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 5;
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 6;
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 7;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 8;
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 10;

        private styleable() {
        }
    }
}
