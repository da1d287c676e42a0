package com.alravik.android.news.core;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int fragment_fast_out_extra_slow_in = 0x7f010026;
  }

  public static final class animator {
    private animator() {}

    public static final int fragment_close_enter = 0x7f02000d;

    public static final int fragment_close_exit = 0x7f02000e;

    public static final int fragment_fade_enter = 0x7f02000f;

    public static final int fragment_fade_exit = 0x7f020010;

    public static final int fragment_open_enter = 0x7f020011;

    public static final int fragment_open_exit = 0x7f020012;
  }

  public static final class attr {
    private attr() {}

    public static final int alpha = 0x7f040047;

    public static final int font = 0x7f040299;

    public static final int fontProviderAuthority = 0x7f04029b;

    public static final int fontProviderCerts = 0x7f04029c;

    public static final int fontProviderFetchStrategy = 0x7f04029e;

    public static final int fontProviderFetchTimeout = 0x7f04029f;

    public static final int fontProviderPackage = 0x7f0402a0;

    public static final int fontProviderQuery = 0x7f0402a1;

    public static final int fontProviderSystemFontFamily = 0x7f0402a2;

    public static final int fontStyle = 0x7f0402a3;

    public static final int fontVariationSettings = 0x7f0402a4;

    public static final int fontWeight = 0x7f0402a5;

    public static final int lStar = 0x7f040356;

    public static final int nestedScrollViewStyle = 0x7f040484;

    public static final int queryPatterns = 0x7f0404f4;

    public static final int shortcutMatchRequired = 0x7f040562;

    public static final int ttcIndex = 0x7f0406cc;
  }

  public static final class color {
    private color() {}

    public static final int androidx_core_ripple_material_light = 0x7f060026;

    public static final int androidx_core_secondary_text_default_material_light = 0x7f060027;

    public static final int notification_action_color_filter = 0x7f06054e;

    public static final int notification_icon_bg_color = 0x7f060550;

    public static final int ripple_material_light = 0x7f0605c2;

    public static final int secondary_text_default_material_light = 0x7f0605d5;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f0700e4;

    public static final int compat_button_inset_vertical_material = 0x7f0700e5;

    public static final int compat_button_padding_horizontal_material = 0x7f0700e6;

    public static final int compat_button_padding_vertical_material = 0x7f0700e7;

    public static final int compat_control_corner_material = 0x7f0700e8;

    public static final int compat_notification_large_icon_max_height = 0x7f0700e9;

    public static final int compat_notification_large_icon_max_width = 0x7f0700ea;

    public static final int notification_action_icon_size = 0x7f070576;

    public static final int notification_action_text_size = 0x7f070577;

    public static final int notification_big_circle_margin = 0x7f070578;

    public static final int notification_content_margin_start = 0x7f070579;

    public static final int notification_large_icon_height = 0x7f07057b;

    public static final int notification_large_icon_width = 0x7f07057c;

    public static final int notification_main_column_padding_top = 0x7f07057d;

    public static final int notification_media_narrow_margin = 0x7f07057e;

    public static final int notification_right_icon_size = 0x7f07057f;

    public static final int notification_right_side_padding_top = 0x7f070580;

    public static final int notification_small_icon_background_padding = 0x7f070581;

    public static final int notification_small_icon_size_as_large = 0x7f070582;

    public static final int notification_subtext_size = 0x7f070583;

    public static final int notification_top_pad = 0x7f070584;

    public static final int notification_top_pad_large_text = 0x7f070585;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 0x7f080386;

    public static final int notification_bg = 0x7f080387;

    public static final int notification_bg_low = 0x7f080388;

    public static final int notification_bg_low_normal = 0x7f080389;

    public static final int notification_bg_low_pressed = 0x7f08038a;

    public static final int notification_bg_normal = 0x7f08038b;

    public static final int notification_bg_normal_pressed = 0x7f08038c;

    public static final int notification_icon_background = 0x7f08038e;

    public static final int notification_template_icon_bg = 0x7f080391;

    public static final int notification_template_icon_low_bg = 0x7f080392;

    public static final int notification_tile_bg = 0x7f080393;

    public static final int notify_panel_notification_icon_bg = 0x7f080394;
  }

  public static final class id {
    private id() {}

    public static final int accessibility_action_clickable_span = 0x7f0a002c;

    public static final int accessibility_custom_action_0 = 0x7f0a0030;

    public static final int accessibility_custom_action_1 = 0x7f0a0031;

    public static final int accessibility_custom_action_10 = 0x7f0a0032;

    public static final int accessibility_custom_action_11 = 0x7f0a0033;

    public static final int accessibility_custom_action_12 = 0x7f0a0034;

    public static final int accessibility_custom_action_13 = 0x7f0a0035;

    public static final int accessibility_custom_action_14 = 0x7f0a0036;

    public static final int accessibility_custom_action_15 = 0x7f0a0037;

    public static final int accessibility_custom_action_16 = 0x7f0a0038;

    public static final int accessibility_custom_action_17 = 0x7f0a0039;

    public static final int accessibility_custom_action_18 = 0x7f0a003a;

    public static final int accessibility_custom_action_19 = 0x7f0a003b;

    public static final int accessibility_custom_action_2 = 0x7f0a003c;

    public static final int accessibility_custom_action_20 = 0x7f0a003d;

    public static final int accessibility_custom_action_21 = 0x7f0a003e;

    public static final int accessibility_custom_action_22 = 0x7f0a003f;

    public static final int accessibility_custom_action_23 = 0x7f0a0040;

    public static final int accessibility_custom_action_24 = 0x7f0a0041;

    public static final int accessibility_custom_action_25 = 0x7f0a0042;

    public static final int accessibility_custom_action_26 = 0x7f0a0043;

    public static final int accessibility_custom_action_27 = 0x7f0a0044;

    public static final int accessibility_custom_action_28 = 0x7f0a0045;

    public static final int accessibility_custom_action_29 = 0x7f0a0046;

    public static final int accessibility_custom_action_3 = 0x7f0a0047;

    public static final int accessibility_custom_action_30 = 0x7f0a0048;

    public static final int accessibility_custom_action_31 = 0x7f0a0049;

    public static final int accessibility_custom_action_4 = 0x7f0a004a;

    public static final int accessibility_custom_action_5 = 0x7f0a004b;

    public static final int accessibility_custom_action_6 = 0x7f0a004c;

    public static final int accessibility_custom_action_7 = 0x7f0a004d;

    public static final int accessibility_custom_action_8 = 0x7f0a004e;

    public static final int accessibility_custom_action_9 = 0x7f0a004f;

    public static final int action_container = 0x7f0a0069;

    public static final int action_divider = 0x7f0a006b;

    public static final int action_image = 0x7f0a0075;

    public static final int action_text = 0x7f0a0081;

    public static final int actions = 0x7f0a0082;

    public static final int async = 0x7f0a0103;

    public static final int blocking = 0x7f0a014b;

    public static final int chronometer = 0x7f0a01d9;

    public static final int dialog_button = 0x7f0a0290;

    public static final int forever = 0x7f0a0385;

    public static final int fragment_container_view_tag = 0x7f0a038d;

    public static final int icon = 0x7f0a0416;

    public static final int icon_group = 0x7f0a041b;

    public static final int info = 0x7f0a0440;

    public static final int italic = 0x7f0a0452;

    public static final int line1 = 0x7f0a047e;

    public static final int line3 = 0x7f0a047f;

    public static final int normal = 0x7f0a056a;

    public static final int notification_background = 0x7f0a057f;

    public static final int notification_main_column = 0x7f0a0581;

    public static final int notification_main_column_container = 0x7f0a0582;

    public static final int right_icon = 0x7f0a0729;

    public static final int right_side = 0x7f0a072a;

    public static final int special_effects_controller_view_tag = 0x7f0a0812;

    public static final int tag_accessibility_actions = 0x7f0a087a;

    public static final int tag_accessibility_clickable_spans = 0x7f0a087b;

    public static final int tag_accessibility_heading = 0x7f0a087c;

    public static final int tag_accessibility_pane_title = 0x7f0a087d;

    public static final int tag_on_apply_window_listener = 0x7f0a087f;

    public static final int tag_on_receive_content_listener = 0x7f0a0880;

    public static final int tag_on_receive_content_mime_types = 0x7f0a0881;

    public static final int tag_screen_reader_focusable = 0x7f0a0883;

    public static final int tag_state_description = 0x7f0a0884;

    public static final int tag_transition_group = 0x7f0a0887;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0888;

    public static final int tag_unhandled_key_listeners = 0x7f0a0889;

    public static final int tag_window_insets_animation_callback = 0x7f0a088a;

    public static final int text = 0x7f0a0890;

    public static final int text2 = 0x7f0a0891;

    public static final int time = 0x7f0a08c5;

    public static final int title = 0x7f0a08d3;

    public static final int view_tree_lifecycle_owner = 0x7f0a09fb;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a09fc;

    public static final int view_tree_saved_state_registry_owner = 0x7f0a09fd;

    public static final int view_tree_view_model_store_owner = 0x7f0a09fe;

    public static final int visible_removing_fragment_view_tag = 0x7f0a0a01;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 0x7f0b0076;
  }

  public static final class layout {
    private layout() {}

    public static final int custom_dialog = 0x7f0d0091;

    public static final int notification_action = 0x7f0d01db;

    public static final int notification_action_tombstone = 0x7f0d01dc;

    public static final int notification_template_custom_big = 0x7f0d01e5;

    public static final int notification_template_icon_group = 0x7f0d01e6;

    public static final int notification_template_part_chronometer = 0x7f0d01ea;

    public static final int notification_template_part_time = 0x7f0d01eb;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 0x7f1404c6;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f1502e5;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f1502e6;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1502e8;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f1502eb;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f1502ed;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f150589;

    public static final int Widget_Compat_NotificationActionText = 0x7f15058a;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] Capability = { 0x7f0404f4, 0x7f040562 };

    public static final int Capability_queryPatterns = 0;

    public static final int Capability_shortcutMatchRequired = 1;

    public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f040047, 0x7f040356 };

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] FontFamily = { 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0, 0x7f0402a1, 0x7f0402a2 };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f040299, 0x7f0402a3, 0x7f0402a4, 0x7f0402a5, 0x7f0406cc };

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] Fragment = { 0x01010003, 0x010100d0, 0x010100d1 };

    public static final int Fragment_android_id = 1;

    public static final int Fragment_android_name = 0;

    public static final int Fragment_android_tag = 2;

    public static final int[] FragmentContainerView = { 0x01010003, 0x010100d1 };

    public static final int FragmentContainerView_android_name = 0;

    public static final int FragmentContainerView_android_tag = 1;

    public static final int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_type = 2;
  }
}
