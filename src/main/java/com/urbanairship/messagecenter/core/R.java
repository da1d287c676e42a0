package com.urbanairship.messagecenter.core;

public final class R {
    private R() {}

    public static final class color {
        public static final int ua_message_center_accent = 0x7f0606a3;
        public static final int ua_message_center_background = 0x7f0606a4;
        public static final int ua_message_center_error = 0x7f0606a5;
        public static final int ua_message_center_secondary_variant = 0x7f0606a6;
        public static final int ua_message_center_surface = 0x7f0606a7;
        public static final int ua_message_center_surface_container = 0x7f0606a8;
        public static final int ua_message_center_surface_variant = 0x7f0606a9;
        public static final int ua_message_center_ui_text_color = 0x7f0606aa;

        private color() {}
    }

    public static final class drawable {
        public static final int ua_ic_edit_24 = 0x7f0804e9;
        public static final int ua_ic_edit_off_24 = 0x7f0804ea;
        public static final int ua_ic_message_center_arrow_back = 0x7f0804ec;
        public static final int ua_ic_message_center_delete = 0x7f0804ed;
        public static final int ua_ic_message_center_info = 0x7f0804ee;
        public static final int ua_ic_message_center_more_vertical = 0x7f0804ef;
        public static final int ua_ic_message_center_round_error_outline = 0x7f0804f0;
        public static final int ua_ic_refresh_24 = 0x7f080511;
        public static final int ua_ic_thumbnail_placeholder_24 = 0x7f080512;
        public static final int ua_ic_thumbnail_placeholder_36 = 0x7f080513;
        public static final int ua_message_item_thumbnail_placeholder = 0x7f080526;
        public static final int ua_message_item_unread_indicator = 0x7f080527;
        public static final int ua_message_list_item_background = 0x7f080528;

        private drawable() {}
    }

    public static final class plurals {
        public static final int ua_mc_description_deleted = 0x7f120003;
        public static final int ua_mc_description_marked_read = 0x7f120004;

        private plurals() {}
    }

    public static final class string {
        public static final int ua_announce_enter_edit_mode = 0x7f14053b;
        public static final int ua_announce_leave_edit_mode = 0x7f14053c;
        public static final int ua_delete_all = 0x7f140548;
        public static final int ua_description_delete = 0x7f140549;
        public static final int ua_description_delete_all = 0x7f14054a;
        public static final int ua_description_mark_all_read = 0x7f14054b;
        public static final int ua_description_mark_read = 0x7f14054c;
        public static final int ua_description_mark_unread = 0x7f14054d;
        public static final int ua_description_message_list_pane = 0x7f14054e;
        public static final int ua_description_message_pane = 0x7f14054f;
        public static final int ua_edit_toolbar_item_title_with_count = 0x7f140551;
        public static final int ua_enter_edit_mode = 0x7f140557;
        public static final int ua_leave_edit_mode = 0x7f140561;
        public static final int ua_mark_all_read = 0x7f140566;
        public static final int ua_mark_unread = 0x7f140568;
        public static final int ua_mc_action_click = 0x7f140569;
        public static final int ua_mc_action_select = 0x7f14056a;
        public static final int ua_mc_action_unselect = 0x7f14056b;
        public static final int ua_mc_description_state_selected = 0x7f14056c;
        public static final int ua_mc_description_state_unread = 0x7f14056d;
        public static final int ua_mc_description_title_and_date = 0x7f14056e;

        private string() {}
    }
}
