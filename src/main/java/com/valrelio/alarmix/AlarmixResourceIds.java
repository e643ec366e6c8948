/*
 * Holds, for each styleable group, an int array of attribute ids and one index constant per
 * attribute inside that group. Each index named Group_attribute is a position in the array with
 * that prefix, so SlidingLayer_stickTo = 5 selects the sixth and last entry of SlidingLayer. The
 * constants are listed by name, not by index, so an index and its array entry have to be matched
 * by value.
 */
package com.valrelio.alarmix;

/** Styleable attribute arrays and their indices for com.valrelio.alarmix. */
public final class AlarmixResourceIds {
  /**
   * SlidingLayer has six entries, and these six indices cover 0 to 5 once each; a new attribute
   * needs a new array entry and a new index together.
   */
  public static final int SlidingLayer_closeOnTapEnabled = 2;
  public static final int SlidingLayer_offsetWidth = 4;
  public static final int SlidingLayer_openOnTapEnabled = 3;
  public static final int SlidingLayer_shadowDrawable = 0;
  public static final int SlidingLayer_shadowWidth = 1;
  public static final int SlidingLayer_stickTo = 5;
  /**
   * The alarmic indices span 0 to 0x35 (53), matching the 54 entries of the alarmic array; hex
   * values are plain positions, so arrow_length at 0x34 is entry 52, just before the last.
   */
  public static final int alarmic_alarm_screen_arrow_length = 0x34;
  public static final int alarmic_alarm_screen_arrow_width = 0x35;
  public static final int alarmic_alarm_screen_partofday_text_heigh = 0x33;
  public static final int alarmic_alarm_screen_time_text_heigh = 0x32;
  public static final int alarmic_alpha_color = 0x17;
  /**
   * Indices 0 and 1 point at the first two alarmic entries, the only ones outside the 0x7f01 run,
   * so gravity and background read from those two slots.
   */
  public static final int alarmic_android_background = 1;
  public static final int alarmic_android_gravity = 0;
  public static final int alarmic_circle_line_width = 0x1b;
  public static final int alarmic_circle_relative_radius = 0x1c;
  public static final int alarmic_color_picker_border_radius = 0x30;
  public static final int alarmic_color_picker_center_radius = 0x2f;
  public static final int alarmic_color_picker_focus_radius = 0x31;
  public static final int alarmic_content_color = 0x16;
  /**
   * Most xdistance and ydistance pairs sit on adjacent indices with x first, such as
   * partofday_alarmic at 2 and 3 and time_main_hours at 0xd and 0xe.
   */
  public static final int alarmic_partofday_alarm_ydistance = 0x14;
  public static final int alarmic_partofday_alarmic_xdistance = 2;
  public static final int alarmic_partofday_alarmic_ydistance = 3;
  public static final int alarmic_partofday_main_xdistance = 0xb;
  public static final int alarmic_partofday_main_ydistance = 0xc;
  public static final int alarmic_play_melody_border_width = 0x26;
  public static final int alarmic_play_melody_play_color = 0x29;
  public static final int alarmic_play_melody_progress_radius = 0x27;
  public static final int alarmic_play_melody_relative_radius = 0x25;
  public static final int alarmic_play_melody_stop_color = 0x28;
  public static final int alarmic_progress12_relative_radius = 0x1f;
  public static final int alarmic_progress12_relative_width = 0x1d;
  public static final int alarmic_progress24_relative_radius1 = 0x20;
  public static final int alarmic_progress24_relative_radius2 = 0x21;
  public static final int alarmic_progress24_relative_width = 0x1e;
  public static final int alarmic_repeatdays_alarmic_ydistance = 0xa;
  public static final int alarmic_ring_color_spot_relative_size = 0x1a;
  public static final int alarmic_ring_spot_relative_distance = 0x18;
  public static final int alarmic_ring_spot_relative_radius = 0x24;
  public static final int alarmic_ring_spot_relative_size = 0x19;
  public static final int alarmic_snooze_arc_relative_radius = 0x2d;
  public static final int alarmic_snooze_arc_sweep_angle = 0x2e;
  public static final int alarmic_snooze_arc_width = 0x2a;
  public static final int alarmic_snooze_bar_x = 0x2b;
  public static final int alarmic_snooze_bar_y = 0x2c;
  public static final int alarmic_snooze_relative_radius = 0x23;
  public static final int alarmic_status_line_height = 0x15;
  public static final int alarmic_time_alarm_hours_ydistance = 0x13;
  public static final int alarmic_time_alarmic_hours_xdistance = 4;
  public static final int alarmic_time_alarmic_hours_ydistance = 5;
  public static final int alarmic_time_alarmic_mins_xdistance = 6;
  public static final int alarmic_time_alarmic_mins_ydistance = 7;
  public static final int alarmic_time_alarmic_timespots_xdistance = 8;
  public static final int alarmic_time_alarmic_timespots_ydistance = 9;
  public static final int alarmic_time_main_hours_xdistance = 0xd;
  public static final int alarmic_time_main_hours_ydistance = 0xe;
  public static final int alarmic_time_main_mins_xdistance = 0xf;
  public static final int alarmic_time_main_mins_ydistance = 0x10;
  public static final int alarmic_time_main_timespots_xdistance = 0x11;
  public static final int alarmic_time_main_timespots_ydistance = 0x12;
  public static final int alarmic_weekday_relative_radius = 0x22;
  /**
   * Each com_facebook_ group numbers from 0 in its own array, so the same value means different
   * attributes in different groups and an index must only be used with the array its prefix names.
   */
  public static final int com_facebook_friend_picker_fragment_multi_select = 0;
  public static final int com_facebook_like_view_auxiliary_view_position = 3;
  public static final int com_facebook_like_view_foreground_color = 0;
  public static final int com_facebook_like_view_horizontal_alignment = 4;
  public static final int com_facebook_like_view_object_id = 1;
  public static final int com_facebook_like_view_style = 2;
  public static final int com_facebook_login_view_confirm_logout = 0;
  public static final int com_facebook_login_view_fetch_user_info = 1;
  public static final int com_facebook_login_view_login_text = 2;
  public static final int com_facebook_login_view_logout_text = 3;
  /**
   * picker_fragment has seven entries, so its indices run 0 to 6, with done_button_background at 6
   * as the last.
   */
  public static final int com_facebook_picker_fragment_done_button_background = 6;
  public static final int com_facebook_picker_fragment_done_button_text = 4;
  public static final int com_facebook_picker_fragment_extra_fields = 1;
  public static final int com_facebook_picker_fragment_show_pictures = 0;
  public static final int com_facebook_picker_fragment_show_title_bar = 2;
  public static final int com_facebook_picker_fragment_title_bar_background = 5;
  public static final int com_facebook_picker_fragment_title_text = 3;
  public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
  public static final int com_facebook_place_picker_fragment_results_limit = 1;
  public static final int com_facebook_place_picker_fragment_search_text = 2;
  public static final int com_facebook_place_picker_fragment_show_search_box = 3;
  public static final int com_facebook_profile_picture_view_is_cropped = 1;
  public static final int com_facebook_profile_picture_view_preset_size = 0;
  /**
   * Ids are in ascending order, and position i is what the SlidingLayer_ index constants refer to;
   * reordering without renumbering would make each read pick up another attribute.
   */
  public static final int[] SlidingLayer = {
    0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050
  };
  /**
   * Fifty-four ids: the first two stand apart from the consecutive run 0x7f010017 to 0x7f01004a,
   * which fills positions 2 to 53.
   */
  public static final int[] alarmic = {
    0x10100af, 0x10100d4, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
    0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
    0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
    0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
    0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
    0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
    0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a
  };
  public static final int[] com_facebook_friend_picker_fragment = {
    0x7f010007
  };
  /**
   * Five entries, read by the like_view indices 0 to 4, with foreground_color at 0.
   */
  public static final int[] com_facebook_like_view = {
    0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
  };
  /**
   * Four entries, read in the order confirm_logout, fetch_user_info, login_text, logout_text.
   */
  public static final int[] com_facebook_login_view = {
    0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
  };
  public static final int[] com_facebook_picker_fragment = {
    0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006
  };
  public static final int[] com_facebook_place_picker_fragment = {
    0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
  };
  /**
   * Two entries: preset_size reads position 0 and is_cropped reads position 1.
   */
  public static final int[] com_facebook_profile_picture_view = {
    0x7f010010, 0x7f010011
  };
}
