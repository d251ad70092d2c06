package com.amazon.uxcontrollerservice;

public final class R {
    public static final class attr
    {
    }

    public static final class id
    {
        public static final int message = 2131034112;
        public static final int text = 2131034113;
        public static final int pin_values_hint = 2131034114;
        public static final int alphanumeric_pin = 2131034115;
        public static final int message_below_pin = 2131034116;
    }

    public static final class layout
    {
        public static final int activity_main = 2130837504;
        public static final int bluetooth_pin_confirm = 2130837505;
        public static final int bluetooth_pin_entry = 2130837506;
    }

    public static final class string
    {
        public static final int app_name = 2130903040;
        public static final int low_battery_level_toast_title = 2130903041;
        public static final int low_battery_level_toast_subtext = 2130903042;
        public static final int new_remote_title = 2130903043;
        public static final int new_remote_message = 2130903044;
        public static final int new_remote_found_title = 2130903045;
        public static final int new_remote_found_message = 2130903046;
        public static final int new_remote_failure_title = 2130903047;
        public static final int new_remote_failure_message = 2130903048;
        public static final int remote_hurley = 2130903049;
        public static final int remote_thunder = 2130903050;
        public static final int headset_connected_title = 2130903051;
        public static final int headset_connected = 2130903052;
        public static final int headset_disconnected_title = 2130903053;
        public static final int headset_disconnected = 2130903054;
        public static final int device_connected_title = 2130903055;
        public static final int device_connected = 2130903056;
        public static final int device_disconnected_title = 2130903057;
        public static final int device_disconnected = 2130903058;
        public static final int device_connection_failed_title = 2130903059;
        public static final int device_connection_failed = 2130903060;
        public static final int wifi_performance_warning_label = 2130903061;
        public static final int wifi_performance_warning_message = 2130903062;
        public static final int wifi_performance_warning_message_no_ethernet = 2130903063;
        public static final int button_do_not_show = 2130903064;
        public static final int wifi_headphone_warning_label = 2130903065;
        public static final int wifi_headphone_warning_message = 2130903066;
        public static final int wifi_headphones_connected_label = 2130903067;
        public static final int wifi_headphones_connected_message = 2130903068;
        public static final int wifi_headphones_disconnected_label = 2130903069;
        public static final int wifi_multiple_headphones_connected_label = 2130903070;
        public static final int wifi_multiple_headphones_connected_message = 2130903071;
        public static final int host_name_fire_tv = 2130903072;
        public static final int host_name_fire_tv_stick = 2130903073;
        public static final int bluetooth_pairing_request = 2130903074;
        public static final int bluetooth_pin_values_hint = 2130903075;
        public static final int bluetooth_enable_alphanumeric_pin = 2130903076;
        public static final int bluetooth_enter_pin_msg_hs = 2130903077;
        public static final int bluetooth_enter_pin_msg = 2130903078;
        public static final int bluetooth_enter_pin_other_device = 2130903079;
        public static final int bluetooth_enter_passkey_msg = 2130903080;
        public static final int bluetooth_enter_passkey_other_device = 2130903081;
        public static final int bluetooth_confirm_passkey_msg = 2130903082;
        public static final int bluetooth_incoming_pairing_msg = 2130903083;
        public static final int bluetooth_display_passkey_pin_msg = 2130903084;
        public static final int bluetooth_pairing_accept = 2130903085;
        public static final int bluetooth_pairing_decline = 2130903086;
        public static final int title_activity_main = 2130903087;
    }

    public static final class style
    {
        public static final int AppBaseTheme = 2130968576;
        public static final int AppTheme = 2130968577;
    }
}
