package com.urbanairship.preferencecenter.core;

public final class R {
    private R() {}

    public static final class color {
        public static final int ua_preference_center_accent = 0x7f0606ab;
        public static final int ua_preference_center_alert_button_text = 0x7f0606ac;
        public static final int ua_preference_center_background = 0x7f0606ad;
        public static final int ua_preference_center_dialog_button_negative = 0x7f0606ae;
        public static final int ua_preference_center_dialog_button_positive = 0x7f0606af;
        public static final int ua_preference_center_dialog_input_outline = 0x7f0606b0;
        public static final int ua_preference_center_divider_color = 0x7f0606b1;
        public static final int ua_preference_center_error = 0x7f0606b2;
        public static final int ua_preference_center_section_break_label_background = 0x7f0606b3;
        public static final int ua_preference_center_section_break_label_text = 0x7f0606b4;
        public static final int ua_preference_center_status_bar = 0x7f0606b5;
        public static final int ua_preference_center_subscription_type_chip_background = 0x7f0606b6;
        public static final int ua_preference_center_subscription_type_chip_check_mark = 0x7f0606b7;
        public static final int ua_preference_center_subscription_type_chip_checked_background = 0x7f0606b8;
        public static final int ua_preference_center_subscription_type_chip_stroke = 0x7f0606b9;
        public static final int ua_preference_center_subscription_type_chip_surface = 0x7f0606ba;
        public static final int ua_preference_center_subscription_type_chip_unchecked_background = 0x7f0606bb;
        public static final int ua_preference_center_surface = 0x7f0606bc;
        public static final int ua_preference_center_ui_text_color = 0x7f0606bd;

        private color() {}
    }

    public static final class dimen {
        public static final int ua_preference_center_subscription_type_chip_margin = 0x7f070755;
        public static final int ua_preference_center_subscription_type_chip_min_height = 0x7f070756;
        public static final int ua_preference_center_subscription_type_chip_size = 0x7f070757;
        public static final int ua_preference_center_subscription_type_chip_stroke_focused_width = 0x7f070758;
        public static final int ua_preference_center_subscription_type_chip_stroke_width = 0x7f070759;
        public static final int ua_preference_center_unlabeled_section_item_top_padding = 0x7f07075a;

        private dimen() {}
    }

    public static final class drawable {
        public static final int ua_ic_preference_center_arrow_back = 0x7f080506;
        public static final int ua_ic_preference_center_checked = 0x7f080507;
        public static final int ua_ic_preference_center_delete = 0x7f080508;
        public static final int ua_ic_preference_center_email = 0x7f080509;
        public static final int ua_ic_preference_center_info_circle = 0x7f08050a;
        public static final int ua_ic_preference_center_phone = 0x7f08050b;
        public static final int ua_ic_preference_center_unchecked = 0x7f080510;

        private drawable() {}
    }

    public static final class string {
        public static final int ua_preference_center_action_subscribe = 0x7f14059b;
        public static final int ua_preference_center_action_unsubscribe = 0x7f14059c;
        public static final int ua_preference_center_contact_management_email_description = 0x7f14059d;
        public static final int ua_preference_center_contact_management_pending = 0x7f14059e;
        public static final int ua_preference_center_contact_management_redacted_description = 0x7f14059f;
        public static final int ua_preference_center_contact_management_resend_description = 0x7f1405a0;
        public static final int ua_preference_center_contact_management_sms_description = 0x7f1405a1;
        public static final int ua_preference_center_empty = 0x7f1405a2;
        public static final int ua_preference_center_error_retry = 0x7f1405a3;
        public static final int ua_preference_center_item_error = 0x7f1405a4;
        public static final int ua_preference_center_label = 0x7f1405a5;
        public static final int ua_preference_center_subscribed_description = 0x7f1405a6;
        public static final int ua_preference_center_subscription_item_description = 0x7f1405a7;
        public static final int ua_preference_center_unsubscribed_description = 0x7f1405a8;

        private string() {}
    }
}
