package com.prideria.play;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060073;
    public static final int play_dark_background = 0x7f060580;
    public static final int purple_200 = 0x7f0605a4;
    public static final int purple_500 = 0x7f0605a5;
    public static final int purple_700 = 0x7f0605a6;
    public static final int teal_200 = 0x7f06067b;
    public static final int teal_700 = 0x7f06067c;
    public static final int white = 0x7f0606e1;

    private color() {}
  }

  public static final class drawable {
    public static final int baseline_developer_mode_24 = 0x7f0800a6;
    public static final int for_you = 0x7f0801a7;
    public static final int ic_check = 0x7f0801f6;
    public static final int ic_chevron_right = 0x7f0801fb;
    public static final int ic_lock_open = 0x7f080238;
    public static final int ic_settings = 0x7f080299;
    public static final int ic_unlock = 0x7f0802ac;
    public static final int offline_graphic = 0x7f080399;
    public static final int outline_adb_24 = 0x7f0803b5;
    public static final int profile = 0x7f0803e9;
    public static final int spotlight = 0x7f080434;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_background = 0x7f100001;
    public static final int ic_launcher_foreground = 0x7f100002;
    public static final int ic_launcher_round = 0x7f100003;

    private mipmap() {}
  }

  public static final class raw {
    public static final int play_app_configuration_fallback = 0x7f130010;

    private raw() {}
  }

  public static final class string {
    public static final int age_signal_default_text = 0x7f14004a;
    public static final int airship_dev_app_key = 0x7f14004b;
    public static final int airship_dev_app_secret = 0x7f14004c;
    public static final int airship_prod_app_key = 0x7f14004d;
    public static final int airship_prod_app_secret = 0x7f14004e;
    public static final int change_profile_icon_anonymous_promo = 0x7f1400c3;
    public static final int change_profile_icon_classic_icons = 0x7f1400c4;
    public static final int change_profile_icon_create_account = 0x7f1400c5;
    public static final int change_profile_icon_title = 0x7f1400c6;
    public static final int close = 0x7f1400d3;
    public static final int common_back = 0x7f1400e5;
    public static final int common_ok = 0x7f1400f5;
    public static final int common_profile_icon = 0x7f1400f7;
    public static final int common_selected = 0x7f1400f8;
    public static final int content_description_back = 0x7f140108;
    public static final int content_description_settings = 0x7f140109;
    public static final int no_apps = 0x7f140330;
    public static final int notification_settings_title = 0x7f14033e;
    public static final int offline_text = 0x7f140362;
    public static final int refresh_page = 0x7f1403fa;
    public static final int registration_dialog_create_account = 0x7f140403;
    public static final int registration_dialog_message = 0x7f140404;
    public static final int registration_dialog_sign_in = 0x7f140405;
    public static final int reminder_time = 0x7f140409;
    public static final int settings_account = 0x7f140473;
    public static final int settings_account_subtitle = 0x7f140474;
    public static final int settings_age_signal_debug = 0x7f140475;
    public static final int settings_age_signal_debug_subtitle = 0x7f140476;
    public static final int settings_california_notice = 0x7f140478;
    public static final int settings_change_env_warning = 0x7f140479;
    public static final int settings_change_envs = 0x7f14047a;
    public static final int settings_change_profile_icon = 0x7f14047b;
    public static final int settings_create_account_button = 0x7f14047c;
    public static final int settings_create_account_description = 0x7f14047d;
    public static final int settings_create_account_title = 0x7f14047e;
    public static final int settings_delete_account = 0x7f14047f;
    public static final int settings_delete_account_confirm = 0x7f140480;
    public static final int settings_delete_account_message = 0x7f140481;
    public static final int settings_dialog_cancel = 0x7f140482;
    public static final int settings_do_not_sell = 0x7f140483;
    public static final int settings_help_center = 0x7f140486;
    public static final int settings_notifications = 0x7f140487;
    public static final int settings_notifications_subtitle = 0x7f140488;
    public static final int settings_privacy_policy = 0x7f140489;
    public static final int settings_restart_required_subtitle = 0x7f14048a;
    public static final int settings_send_feedback = 0x7f14048c;
    public static final int settings_sign_out = 0x7f14048d;
    public static final int settings_sign_out_confirm = 0x7f14048e;
    public static final int settings_sign_out_message = 0x7f14048f;
    public static final int settings_subscriber_benefits = 0x7f140495;
    public static final int settings_subscription_terms = 0x7f140496;
    public static final int settings_terms_of_service = 0x7f140499;
    public static final int settings_test_ads = 0x7f14049a;
    public static final int settings_test_ads_subtitle = 0x7f14049b;
    public static final int settings_title = 0x7f14049c;
    public static final int settings_use_qa_remote_config = 0x7f14049d;
    public static final int settings_use_stage_env = 0x7f14049e;
    public static final int settings_your_privacy_choices = 0x7f14049f;
    public static final int stage_password = 0x7f1404b6;
    public static final int stage_username = 0x7f1404b7;
    public static final int web_view_greeting = 0x7f140619;
    public static final int web_view_sign_in = 0x7f14061a;

    private string() {}
  }
}
