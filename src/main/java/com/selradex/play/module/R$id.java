/*
 * Serves as a table of named int ids for other code to read: each field is a static int that
 * starts at the default 0 and gets its value from the single static initializer at the end of the
 * class, which Java runs once when the class is first initialized. Nothing here reads a field
 * back, and there are no methods and no instance state. The fields are declared in the order their
 * names compare character by character by char code. The assigned values rise strictly in that
 * same order, from 2131296257 for BOTTOM_END to 2131297792 for zoomout, with gaps that no field
 * fills.
 */
package com.selradex.play.module;

/**
 * Declared final, so it cannot be subclassed; since every field is static, an instance would carry
 * nothing, and the ids are always read through the class name.
 */
public final class R$id {
  /**
   * No field in this class is final, so none is a compile-time constant. Each read fetches the
   * current value at run time, and the ids cannot serve as switch case labels or annotation
   * values, so compare them with if/else instead. An assignment made anywhere changes what every
   * later reader sees. BOTTOM_END holds the smallest value in the class, 2131296257, and
   * BOTTOM_START the next, 2131296258.
   */
  public static int BOTTOM_END;
  
  public static int BOTTOM_START;
  
  /**
   * Capital letters have lower char codes than small ones, so the BaseQuickAdapter names sort
   * after BOTTOM_START, where capital O beats small a, and before FixedBehind. Their values
   * 2131296259 to 2131296262 follow the suffixes in string order: databinding, dragging, swiping,
   * viewholder.
   */
  public static int BaseQuickAdapter_databinding_support;
  
  public static int BaseQuickAdapter_dragging_support;
  
  public static int BaseQuickAdapter_swiping_support;
  
  public static int BaseQuickAdapter_viewholder_support;
  
  /**
   * FixedBehind (2131296265) and FixedFront (2131296266) are adjacent, but 2131296263 and
   * 2131296264, just after BaseQuickAdapter_viewholder_support, belong to no field here, so the
   * ids do not form an unbroken range to loop over.
   */
  public static int FixedBehind;
  
  public static int FixedFront;
  
  /**
   * MatchLayout takes 2131296268 and NO_DEBUG 2131296269; 2131296267 before them and 2131296270
   * after them are named by no field in this class.
   */
  public static int MatchLayout;
  
  public static int NO_DEBUG;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive at 2131296271 to 2131296273; PATH
   * precedes PROGRESS because A has a lower code than R.
   */
  public static int SHOW_ALL;
  
  public static int SHOW_PATH;
  
  public static int SHOW_PROGRESS;
  
  /**
   * Scale here (2131296275) and scale further down (2131297329) are distinct Java identifiers,
   * since names are case-sensitive; using one where the other is meant compiles without complaint
   * and yields an id 1054 away.
   */
  public static int Scale;
  
  /**
   * TOP_END (2131296276), TOP_START (2131296277) and Translate (2131296278) run without a gap; the
   * capital O of TOP sorts before the small r of Translate.
   */
  public static int TOP_END;
  
  public static int TOP_START;
  
  public static int Translate;
  
  /**
   * aboveview, the first name starting with a small letter, gets 2131296282, so the three values
   * 2131296279 to 2131296281 between Translate and it are left unnamed.
   */
  public static int aboveview;
  
  public static int accelerate;
  
  /**
   * accessibility_action_clickable_span (2131296284) comes before every
   * accessibility_custom_action_ field because the a in action sorts before the c in custom.
   */
  public static int accessibility_action_clickable_span;
  
  /**
   * The thirty-two custom action fields are declared and valued in string order of their names,
   * not numeric order of their suffixes: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4
   * to _9. So action N is not action_0 plus N: 2131296285 + 2 = 2131296287, which is
   * accessibility_custom_action_10, while _2 holds 2131296297. Read each id from its own field.
   */
  public static int accessibility_custom_action_0;
  
  public static int accessibility_custom_action_1;
  
  public static int accessibility_custom_action_10;
  
  public static int accessibility_custom_action_11;
  
  public static int accessibility_custom_action_12;
  
  public static int accessibility_custom_action_13;
  
  public static int accessibility_custom_action_14;
  
  public static int accessibility_custom_action_15;
  
  public static int accessibility_custom_action_16;
  
  public static int accessibility_custom_action_17;
  
  public static int accessibility_custom_action_18;
  
  public static int accessibility_custom_action_19;
  
  /**
   * _2 sits 11 above _1 (2131296286 to 2131296297) because _10 to _19 occupy 2131296287 to
   * 2131296296 between them.
   */
  public static int accessibility_custom_action_2;
  
  public static int accessibility_custom_action_20;
  
  public static int accessibility_custom_action_21;
  
  public static int accessibility_custom_action_22;
  
  public static int accessibility_custom_action_23;
  
  public static int accessibility_custom_action_24;
  
  public static int accessibility_custom_action_25;
  
  public static int accessibility_custom_action_26;
  
  public static int accessibility_custom_action_27;
  
  public static int accessibility_custom_action_28;
  
  public static int accessibility_custom_action_29;
  
  /**
   * _3 is 2131296308 and _4 is 2131296311, three apart, because _30 and _31 take 2131296309 and
   * 2131296310 in between.
   */
  public static int accessibility_custom_action_3;
  
  public static int accessibility_custom_action_30;
  
  public static int accessibility_custom_action_31;
  
  public static int accessibility_custom_action_4;
  
  public static int accessibility_custom_action_5;
  
  public static int accessibility_custom_action_6;
  
  public static int accessibility_custom_action_7;
  
  public static int accessibility_custom_action_8;
  
  /**
   * _9 holds 2131296316, the top of the group. The group fills 2131296285 to 2131296316, all 32
   * values with no gap, so its lowest and highest ids are _0 and _9 rather than _0 and _31.
   */
  public static int accessibility_custom_action_9;
  
  /**
   * accordion continues straight on at 2131296317, after which the six values 2131296318 to
   * 2131296323 are unnamed until action0.
   */
  public static int accordion;
  
  /**
   * action0 precedes action_bar because the digit 0 (code 48) sorts before the underscore (code
   * 95); it holds 2131296324 and action_bar 2131296328.
   */
  public static int action0;
  
  /**
   * action_bar and the seven action_bar_ names run unbroken from 2131296328 to 2131296334; a name
   * that is a prefix of another always sorts first, so the bare action_bar leads.
   */
  public static int action_bar;
  
  public static int action_bar_activity_content;
  
  public static int action_bar_container;
  
  public static int action_bar_root;
  
  public static int action_bar_spinner;
  
  public static int action_bar_subtitle;
  
  public static int action_bar_title;
  
  public static int action_container;
  
  public static int action_context_bar;
  
  public static int action_divider;
  
  /**
   * action_image holds 2131296338 and action_menu_divider 2131296340; no field here holds
   * 2131296339.
   */
  public static int action_image;
  
  public static int action_menu_divider;
  
  public static int action_menu_presenter;
  
  public static int action_mode_bar;
  
  public static int action_mode_bar_stub;
  
  public static int action_mode_close_button;
  
  public static int action_text;
  
  /**
   * actions (2131296346) falls after action_text (2131296345) because the underscore precedes s,
   * so names sharing a stem interleave by this rule rather than grouping by style.
   */
  public static int actions;
  
  public static int activity_chooser_view_content;
  
  public static int add;
  
  public static int alertTitle;
  
  public static int aligned;
  
  public static int all;
  
  /**
   * animateToEnd and animateToStart take 2131296355 and 2131296356, leaving 2131296353 and
   * 2131296354 after all unnamed.
   */
  public static int animateToEnd;
  
  public static int animateToStart;
  
  /**
   * arc is 2131296361, then six unnamed values come before asConfigured at 2131296368;
   * asConfigured precedes async because capital C sorts before small y.
   */
  public static int arc;
  
  public static int asConfigured;
  
  public static int async;
  
  /**
   * auto, autoComplete, autoCompleteToEnd, autoCompleteToStart, auto_focus and automatic run from
   * 2131296370 to 2131296375 without a gap. The underscore lies between the capitals and the small
   * letters, so auto_focus follows every autoComplete name yet precedes automatic.
   */
  public static int auto;
  
  public static int autoComplete;
  
  public static int autoCompleteToEnd;
  
  public static int autoCompleteToStart;
  
  public static int auto_focus;
  
  public static int automatic;
  
  public static int av_loading;
  
  public static int barrier;
  
  public static int baseline;
  
  /**
   * The three begin_ wheel ids are consecutive, 2131296380 to 2131296382, but nothing in this
   * class relies on that; each is read from its own field.
   */
  public static int begin_hour_wheel;
  
  public static int begin_min_wheel;
  
  public static int begin_sec_wheel;
  
  public static int bg_view;
  
  public static int bigimage;
  
  public static int blocking;
  
  /**
   * bottom, bottomToTop, bottom_layout, bottom_line and bottom_to_top are five distinct ids from
   * 2131296391 to 2131296395; bottomToTop and bottom_to_top differ only in spelling style yet are
   * three apart, so one cannot stand in for the other.
   */
  public static int bottom;
  
  public static int bottomToTop;
  
  public static int bottom_layout;
  
  public static int bottom_line;
  
  public static int bottom_to_top;
  
  public static int bounce;
  
  public static int btm_lyt;
  
  /**
   * btnCancel and btnSubmit (2131296401, 2131296402) precede every btn_ name, and btnSubmit and
   * btn_submit (2131296407) are separate ids five apart.
   */
  public static int btnCancel;
  
  public static int btnSubmit;
  
  public static int btn_known;
  
  public static int btn_layout;
  
  public static int btn_play_channels;
  
  public static int btn_submit;
  
  public static int buttonPanel;
  
  /**
   * calendar_sync and its two longer forms hold 2131296413 to 2131296415, and calendar_view and
   * calendar_view_item_position follow at 2131296416 and 2131296417.
   */
  public static int calendar_sync;
  
  public static int calendar_sync_from_cloud_record;
  
  public static int calendar_sync_from_device_record;
  
  public static int calendar_view;
  
  public static int calendar_view_item_position;
  
  public static int camera_preview;
  
  /**
   * cancal_btn keeps its own spelling and holds 2131296423, distinct from cancel (2131296424),
   * cancel_action (2131296425) and cancel_button (2131296426).
   */
  public static int cancal_btn;
  
  public static int cancel;
  
  public static int cancel_action;
  
  public static int cancel_button;
  
  public static int cast_play_cover;
  
  public static int cast_play_layout;
  
  public static int cbPassword;
  
  public static int cb_notice_again;
  
  public static int cd_loading;
  
  public static int center;
  
  public static int cet_edit;
  
  public static int chain;
  
  /**
   * checkbox jumps to 2131296452 from chain at 2131296442, leaving nine values unnamed; checkbox,
   * checkbox_item_selected, checkbox_layout and checked then run to 2131296455.
   */
  public static int checkbox;
  
  public static int checkbox_item_selected;
  
  public static int checkbox_layout;
  
  public static int checked;
  
  public static int child_cover_layout;
  
  /**
   * chip, chip1, chip2, chip3 and chip_group hold 2131296457 to 2131296461; digits sort before the
   * underscore, so the numbered chips sit between chip and chip_group.
   */
  public static int chip;
  
  public static int chip1;
  
  public static int chip2;
  
  public static int chip3;
  
  public static int chip_group;
  
  public static int choice_item;
  
  public static int chronometer;
  
  public static int circle_center;
  
  public static int clTop;
  
  public static int cl_dialog;
  
  public static int cl_horizontal_btns;
  
  public static int cl_parent;
  
  public static int cl_show_time;
  
  public static int cl_time;
  
  public static int cl_wheel;
  
  public static int cl_wheel_pick;
  
  /**
   * clamp (2131296473) follows cl_wheel_pick because the underscore precedes a; clTop, the seven
   * cl_ names and clamp form one run from 2131296465 to 2131296473.
   */
  public static int clamp;
  
  public static int clear_text;
  
  public static int clockwise;
  
  public static int close;
  
  public static int close_btn;
  
  public static int close_iv;
  
  /**
   * comm takes 2131296495 after close_iv at 2131296482, so twelve values between them are unnamed;
   * comm, comment and common_title then run 2131296495 to 2131296497.
   */
  public static int comm;
  
  public static int comment;
  
  public static int common_title;
  
  public static int common_webview;
  
  public static int common_webview_title;
  
  public static int compose_cover_layout;
  
  public static int compress;
  
  /**
   * confirm_btn (2131296504) and confirm_button (2131296505) are adjacent but separate ids.
   */
  public static int confirm_btn;
  
  public static int confirm_button;
  
  public static int container;
  
  /**
   * content (2131296508), contentPanel (2131296509), content_container (2131296510) and
   * contentview (2131296511) differ after the shared stem by capital P, underscore and small v, in
   * that code order.
   */
  public static int content;
  
  public static int contentPanel;
  
  public static int content_container;
  
  public static int contentview;
  
  public static int contiguous;
  
  public static int coordinator;
  
  public static int cos;
  
  public static int counterclockwise;
  
  /**
   * country_list_by_phone (2131296520) and country_list_phone (2131296521) are two ids, ordered by
   * b before p.
   */
  public static int country_list_by_phone;
  
  public static int country_list_phone;
  
  public static int country_name_item_by_phone;
  
  public static int country_time_zone_by_phone;
  
  /**
   * cover (2131296526) and coverImg (2131296527) sit together; cover_iv_id_tag jumps to 2131296530
   * because 2131296528 and 2131296529 are unnamed.
   */
  public static int cover;
  
  public static int coverImg;
  
  public static int cover_iv_id_tag;
  
  public static int cover_layout;
  
  public static int cover_view_ptz_limit_hor;
  
  public static int cover_view_ptz_limit_ver;
  
  public static int cover_view_security;
  
  public static int cpet_edit;
  
  public static int cubein;
  
  public static int cubeout;
  
  public static int custom;
  
  public static int customPanel;
  
  public static int custom_btn_layout;
  
  public static int cut;
  
  /**
   * cvTop holds 2131296561, seventeen unnamed values after cut at 2131296543.
   */
  public static int cvTop;
  
  public static int cv_cover_layout;
  
  public static int cv_privacy_policy;
  
  public static int cv_registration_agreement;
  
  public static int date_picker_actions;
  
  public static int date_title_center;
  
  public static int date_view_day_list;
  
  public static int date_view_item_day;
  
  public static int date_view_item_layout;
  
  public static int date_view_item_week;
  
  public static int date_view_month;
  
  public static int day;
  
  /**
   * decelerate (2131296574) and decelerateAndComplete (2131296575) follow day at 2131296572, with
   * 2131296573 unnamed.
   */
  public static int decelerate;
  
  public static int decelerateAndComplete;
  
  /**
   * decode, decode_failed, decode_succeeded and decor_content_parent run 2131296576 to 2131296579;
   * decor follows the decode_ names because d precedes r.
   */
  public static int decode;
  
  public static int decode_failed;
  
  public static int decode_succeeded;
  
  public static int decor_content_parent;
  
  public static int default_activity_button;
  
  /**
   * definition_bg, definition_checked and definition_name hold 2131296581 to 2131296583, and
   * defnition_recyclerview, a different name, follows at 2131296584 because i precedes n at the
   * fourth letter.
   */
  public static int definition_bg;
  
  public static int definition_checked;
  
  public static int definition_name;
  
  public static int defnition_recyclerview;
  
  public static int delete_checkbox;
  
  public static int delete_view_layout;
  
  public static int delete_view_tv;
  
  public static int deltaRelative;
  
  public static int design_bottom_sheet;
  
  public static int design_menu_item_action_area;
  
  public static int design_menu_item_action_area_stub;
  
  public static int design_menu_item_text;
  
  public static int design_navigation_view;
  
  public static int device_awaken_layout;
  
  public static int dh_scannerstyle_view;
  
  /**
   * The nine dialog_ fields run unbroken from 2131296616 to 2131296624; dialog_btns follows
   * dialog_btn_right because the underscore precedes s, and dialog_button follows dialog_btns
   * because t precedes u.
   */
  public static int dialog_bottom_message;
  
  public static int dialog_bottom_title;
  
  public static int dialog_bottom_title_view2;
  
  public static int dialog_btn;
  
  public static int dialog_btn_left;
  
  public static int dialog_btn_right;
  
  public static int dialog_btns;
  
  public static int dialog_button;
  
  public static int dialog_title;
  
  public static int disjoint;
  
  public static int divide_line;
  
  public static int divide_view;
  
  public static int download_manager_listitem_tag;
  
  public static int download_progressbar;
  
  public static int downloaded_icon;
  
  /**
   * The six drag names hold 2131296643 to 2131296648 in the order Down, End, Left, Right, Start,
   * Up.
   */
  public static int dragDown;
  
  public static int dragEnd;
  
  public static int dragLeft;
  
  public static int dragRight;
  
  public static int dragStart;
  
  public static int dragUp;
  
  public static int dropdown_menu;
  
  /**
   * The duration_ ids step by two: 2131296651, 2131296653, 2131296655, 2131296657 and 2131296659,
   * with each value in between unnamed here, so adding one to duration_down_iv does not reach the
   * next field.
   */
  public static int duration_down_iv;
  
  public static int duration_left_iv;
  
  public static int duration_ptz_layout;
  
  public static int duration_right_iv;
  
  public static int duration_top_iv;
  
  public static int dynamic_view_line;
  
  public static int easeIn;
  
  public static int easeInOut;
  
  public static int easeOut;
  
  public static int edit_cancle;
  
  public static int edit_label_value;
  
  public static int edit_query;
  
  public static int edit_recyclerview;
  
  public static int elastic;
  
  public static int emptyview;
  
  public static int emptyview_message;
  
  public static int enable_title_tap;
  
  public static int encode_failed;
  
  public static int encode_succeeded;
  
  /**
   * end, endToStart, end_hour_wheel, end_min_wheel and end_padder run 2131296679 to 2131296683;
   * endToStart precedes the end_ names because capital T sorts before the underscore.
   */
  public static int end;
  
  public static int endToStart;
  
  public static int end_hour_wheel;
  
  public static int end_min_wheel;
  
  public static int end_padder;
  
  public static int error_tip_iv;
  
  public static int error_tip_tv;
  
  public static int et_input_psw;
  
  public static int et_user_input;
  
  public static int expand_activities_button;
  
  public static int expanded_menu;
  
  /**
   * fade and fill are adjacent at 2131296704 and 2131296705, while filled jumps to 2131296708.
   */
  public static int fade;
  
  public static int fill;
  
  public static int filled;
  
  public static int fish_eye_view;
  
  public static int fixed;
  
  /**
   * flGuide (2131296714) precedes fl_btn1 (2131296718) because capital G sorts before the
   * underscore; 2131296715 to 2131296717 are unnamed.
   */
  public static int flGuide;
  
  public static int fl_btn1;
  
  public static int fl_btn2;
  
  public static int fl_btns;
  
  public static int fl_checkbox;
  
  public static int fl_edit;
  
  public static int fl_image_container;
  
  public static int fl_images;
  
  public static int fl_inner;
  
  public static int fl_single_btn;
  
  public static int flip;
  
  public static int fliphorizontal;
  
  public static int flipvertical;
  
  public static int floating;
  
  public static int followScroll;
  
  public static int forever;
  
  /**
   * fragment_container_view_tag holds 2131296748, twelve unnamed values past forever at
   * 2131296735.
   */
  public static int fragment_container_view_tag;
  
  public static int ghost_view;
  
  public static int ghost_view_holder;
  
  public static int glide_custom_view_target_tag;
  
  public static int go_cloud_record_query;
  
  public static int go_device_record_query;
  
  public static int gone;
  
  public static int grid_date;
  
  public static int gridview;
  
  public static int group_divider;
  
  public static int guideline;
  
  public static int hardware;
  
  public static int header_;
  
  public static int header_title;
  
  public static int hint_img;
  
  public static int hint_text;
  
  public static int home;
  
  public static int honorRequest;
  
  public static int horizontal_btn_layout;
  
  public static int horizontal_tv_nega_btn;
  
  public static int horizontal_tv_pos_btn;
  
  /**
   * hour, hour_24, hour_48 and hour_wheel are consecutive from 2131296784 to 2131296787, the
   * digits sorting before w.
   */
  public static int hour;
  
  public static int hour_24;
  
  public static int hour_48;
  
  public static int hour_wheel;
  
  public static int href;
  
  /**
   * i_known_button (2131296789) precedes icon (2131296790) because the underscore sorts before c.
   */
  public static int i_known_button;
  
  public static int icon;
  
  public static int icon_group;
  
  public static int ignore;
  
  public static int ignoreRequest;
  
  public static int image;
  
  public static int img;
  
  public static int img_iv;
  
  public static int img_pic;
  
  public static int info;
  
  public static int infoview_icon;
  
  public static int infoview_mainbtn;
  
  public static int infoview_title;
  
  public static int invisible;
  
  public static int inward;
  
  public static int italic;
  
  public static int item;
  
  public static int item_touch_helper_previous_elevation;
  
  /**
   * ivBottom (2131296833), ivPowerSaving (2131296841) and ivTop (2131296845) all sort before
   * iv_arrow (2131296847), capitals preceding the underscore, and each is a different id from any
   * iv_ field.
   */
  public static int ivBottom;
  
  public static int ivPowerSaving;
  
  public static int ivTop;
  
  public static int iv_arrow;
  
  public static int iv_camera_close;
  
  public static int iv_cancel;
  
  public static int iv_center_cut;
  
  public static int iv_center_state;
  
  public static int iv_channel_cover;
  
  public static int iv_check;
  
  public static int iv_checkbox;
  
  public static int iv_close;
  
  public static int iv_close_calendar;
  
  public static int iv_cover;
  
  public static int iv_delete;
  
  public static int iv_dismiss;
  
  public static int iv_icon;
  
  public static int iv_image;
  
  public static int iv_label_arrow;
  
  public static int iv_label_icon;
  
  public static int iv_last_month;
  
  public static int iv_mark;
  
  public static int iv_message_read_spot;
  
  public static int iv_next_month;
  
  public static int iv_progress;
  
  public static int iv_replay;
  
  public static int iv_replay_des;
  
  public static int iv_select;
  
  public static int iv_select_all;
  
  public static int iv_sirenOrwhiteLight;
  
  public static int iv_thumb_img;
  
  public static int iv_vc_talk_icon;
  
  public static int iv_xiala;
  
  public static int jumpToEnd;
  
  public static int jumpToStart;
  
  public static int labeled;
  
  public static int launch_product_query;
  
  public static int lay_down;
  
  public static int layout;
  
  public static int layout_label_view;
  
  public static int layout_root;
  
  public static int layout_title;
  
  public static int lc_status_view;
  
  public static int lc_toast_icon;
  
  public static int lc_toolbar;
  
  /**
   * left, leftLayout, leftToRight and left_to_right hold 2131296937 to 2131296940; leftToRight and
   * left_to_right are adjacent yet distinct, and left_tv follows at 2131296942 after one unnamed
   * value.
   */
  public static int left;
  
  public static int leftLayout;
  
  public static int leftToRight;
  
  public static int left_to_right;
  
  public static int left_tv;
  
  public static int line;
  
  /**
   * line1 and line3 are adjacent at 2131296946 and 2131296947 even though their suffixes skip 2;
   * the numbers inside names say nothing about the values.
   */
  public static int line1;
  
  public static int line3;
  
  public static int line_bottom;
  
  public static int line_top;
  
  public static int linear;
  
  public static int listMode;
  
  public static int listView;
  
  public static int listViewContent;
  
  public static int list_item;
  
  public static int list_lyt;
  
  public static int ll_begin_hour;
  
  public static int ll_begin_min;
  
  public static int ll_bo_btn;
  
  public static int ll_camera_close;
  
  public static int ll_check;
  
  public static int ll_code;
  
  public static int ll_dialog;
  
  public static int ll_end_hour;
  
  public static int ll_end_min;
  
  public static int ll_hour;
  
  public static int ll_message;
  
  public static int ll_min;
  
  public static int ll_sec;
  
  public static int ll_text;
  
  public static int ll_title_center;
  
  public static int ll_title_left;
  
  /**
   * ll_title_left2 (2131296993) and ll_title_left_2 (2131296994) are separate ids that differ only
   * by the underscore; picking the wrong one compiles and returns the neighbouring value.
   */
  public static int ll_title_left2;
  
  public static int ll_title_left_2;
  
  public static int ll_title_right;
  
  /**
   * ll_title_right2, ll_title_right3 and ll_title_right_2 hold 2131296996, 2131296997 and
   * 2131296998, so right_2 comes after right3 because digits sort before the underscore.
   */
  public static int ll_title_right2;
  
  public static int ll_title_right3;
  
  public static int ll_title_right_2;
  
  public static int ll_vertical_btns;
  
  public static int ll_wheel;
  
  /**
   * The four load_ names take 2131297001 to 2131297004 and precede loading at 2131297005, the
   * underscore sorting before i.
   */
  public static int load_layout;
  
  public static int load_more_load_end_view;
  
  public static int load_more_load_fail_view;
  
  public static int load_more_loading_view;
  
  /**
   * loading (2131297005), loadingText (2131297006), loading_pb (2131297008), loading_progress
   * (2131297009), loading_text (2131297010) and loadingview (2131297011) are six ids; loadingText
   * and loading_text are four apart.
   */
  public static int loading;
  
  public static int loadingText;
  
  public static int loading_pb;
  
  public static int loading_progress;
  
  public static int loading_text;
  
  public static int loadingview;
  
  public static int log_text;
  
  public static int lottie_layer_name;
  
  public static int lyt_content;
  
  public static int main;
  
  public static int marquee;
  
  public static int masked;
  
  public static int match_parent;
  
  /**
   * The nineteen material_ fields fill 2131297030 to 2131297048 with no gap.
   */
  public static int material_clock_display;
  
  public static int material_clock_face;
  
  public static int material_clock_hand;
  
  public static int material_clock_period_am_button;
  
  public static int material_clock_period_pm_button;
  
  public static int material_clock_period_toggle;
  
  public static int material_hour_text_input;
  
  public static int material_hour_tv;
  
  public static int material_label;
  
  public static int material_minute_text_input;
  
  public static int material_minute_tv;
  
  public static int material_textinput_timepicker;
  
  public static int material_timepicker_cancel_button;
  
  public static int material_timepicker_container;
  
  public static int material_timepicker_edit_text;
  
  public static int material_timepicker_mode_button;
  
  public static int material_timepicker_ok_button;
  
  public static int material_timepicker_view;
  
  public static int material_value_index;
  
  public static int media_actions;
  
  public static int message;
  
  public static int message_card;
  
  public static int message_item;
  
  public static int message_recyclerview;
  
  public static int middle;
  
  public static int min;
  
  public static int mini;
  
  public static int minute_wheel;
  
  public static int mirror;
  
  public static int mobile_common_file_delete_success;
  
  public static int mobile_common_rename_file_success;
  
  public static int mobile_common_snap_shot_success;
  
  public static int month;
  
  public static int month_grid;
  
  public static int month_navigation_bar;
  
  public static int month_navigation_fragment_toggle;
  
  public static int month_navigation_next;
  
  public static int month_navigation_previous;
  
  public static int month_title;
  
  public static int month_wheel;
  
  public static int motion_base;
  
  /**
   * The twenty-three mtrl_ fields fill 2131297080 to 2131297102 with no gap, so each mtrl_ id is
   * one above the one declared before it.
   */
  public static int mtrl_anchor_parent;
  
  public static int mtrl_calendar_day_selector_frame;
  
  public static int mtrl_calendar_days_of_week;
  
  public static int mtrl_calendar_frame;
  
  public static int mtrl_calendar_main_pane;
  
  public static int mtrl_calendar_months;
  
  public static int mtrl_calendar_selection_frame;
  
  public static int mtrl_calendar_text_input_frame;
  
  public static int mtrl_calendar_year_selector_frame;
  
  public static int mtrl_card_checked_layer_id;
  
  public static int mtrl_child_content_container;
  
  public static int mtrl_internal_children_alpha_tag;
  
  public static int mtrl_motion_snapshot_view;
  
  public static int mtrl_picker_fullscreen;
  
  public static int mtrl_picker_header;
  
  public static int mtrl_picker_header_selection_text;
  
  public static int mtrl_picker_header_title_and_selection;
  
  public static int mtrl_picker_header_toggle;
  
  public static int mtrl_picker_text_input_date;
  
  public static int mtrl_picker_text_input_range_end;
  
  public static int mtrl_picker_text_input_range_start;
  
  public static int mtrl_picker_title_text;
  
  public static int mtrl_view_tag_bottom_padding;
  
  /**
   * multi_play_layout (2131297103) precedes multiply (2131297104) because the underscore sorts
   * before p.
   */
  public static int multi_play_layout;
  
  public static int multiply;
  
  public static int myProgressBar;
  
  public static int name_tv;
  
  /**
   * The six navigation_bar_item_ ids run 2131297108 to 2131297113, and navigation_header_container
   * follows at 2131297114.
   */
  public static int navigation_bar_item_active_indicator_view;
  
  public static int navigation_bar_item_icon_container;
  
  public static int navigation_bar_item_icon_view;
  
  public static int navigation_bar_item_labels_group;
  
  public static int navigation_bar_item_large_label_view;
  
  public static int navigation_bar_item_small_label_view;
  
  public static int navigation_header_container;
  
  public static int none;
  
  public static int normal;
  
  public static int normalScroll;
  
  public static int notification_background;
  
  public static int notification_main_column;
  
  public static int notification_main_column_container;
  
  public static int null_message_lv;
  
  public static int off;
  
  public static int on;
  
  public static int open_cloud_notify;
  
  /**
   * options1, options2, options3 and optionspicker are consecutive from 2131297153 to 2131297156,
   * the digits sorting before p.
   */
  public static int options1;
  
  public static int options2;
  
  public static int options3;
  
  public static int optionspicker;
  
  public static int outline;
  
  public static int outmost_container;
  
  public static int outward;
  
  public static int packed;
  
  public static int page_play_layout;
  
  public static int parallax;
  
  /**
   * parent, parentPanel and parentRelative hold 2131297164 to 2131297166, and parent_matrix
   * follows at 2131297168 after one unnamed value.
   */
  public static int parent;
  
  public static int parentPanel;
  
  public static int parentRelative;
  
  public static int parent_matrix;
  
  public static int password_toggle;
  
  /**
   * path (2131297170), pathRelative (2131297171) and pb (2131297172) are consecutive; then three
   * unnamed values precede percent at 2131297176.
   */
  public static int path;
  
  public static int pathRelative;
  
  public static int pb;
  
  public static int percent;
  
  public static int pet_code;
  
  public static int photoView;
  
  public static int photo_checked;
  
  public static int pin;
  
  public static int play_awaken_icon;
  
  public static int play_child_window;
  
  public static int play_containor;
  
  public static int play_layout;
  
  public static int play_record_verical_gif_view;
  
  public static int play_window;
  
  public static int popup_list_view;
  
  public static int position;
  
  public static int postLayout;
  
  public static int praise;
  
  public static int preview_channel_list;
  
  public static int privacy_policy;
  
  public static int privacy_policy_arrows;
  
  /**
   * progress, progressBar, progressBar1, progress_circular, progress_down_load,
   * progress_horizontal, progress_tv and progressbar are eight ids in one run from 2131297218 to
   * 2131297225; progressBar and progressbar are six apart, so their case must match exactly.
   */
  public static int progress;
  
  public static int progressBar;
  
  public static int progressBar1;
  
  public static int progress_circular;
  
  public static int progress_down_load;
  
  public static int progress_horizontal;
  
  public static int progress_tv;
  
  public static int progressbar;
  
  public static int ptp_view;
  
  /**
   * pull_out (2131297234) sorts before the pull_to_ names because o precedes t, and the fourteen
   * pull_to_ ids fill 2131297235 to 2131297248.
   */
  public static int pull_out;
  
  public static int pull_to_load_footer_content;
  
  public static int pull_to_load_footer_hint_textview;
  
  public static int pull_to_load_footer_progressbar;
  
  public static int pull_to_refresh_header_arrow;
  
  public static int pull_to_refresh_header_content;
  
  public static int pull_to_refresh_header_hint_textview;
  
  public static int pull_to_refresh_header_progressbar;
  
  public static int pull_to_refresh_header_time;
  
  public static int pull_to_refresh_image;
  
  public static int pull_to_refresh_last_update_time_text;
  
  public static int pull_to_refresh_list;
  
  public static int pull_to_refresh_progress;
  
  public static int pull_to_refresh_sub_text;
  
  public static int pull_to_refresh_text;
  
  public static int qr_img;
  
  public static int quit;
  
  public static int radio;
  
  public static int rb_never_remind;
  
  public static int record_loading_bar;
  
  public static int rectangles;
  
  public static int recycler_view;
  
  public static int refresh_axd;
  
  public static int registration_agreement;
  
  public static int registration_agreement_arrows;
  
  public static int related_item;
  
  /**
   * repeat, replay_layout, report_drawn, restart, restart_preview, return_scan_result, reverse and
   * reverseSawtooth run 2131297282 to 2131297289 without a gap.
   */
  public static int repeat;
  
  public static int replay_layout;
  
  public static int report_drawn;
  
  public static int restart;
  
  public static int restart_preview;
  
  public static int return_scan_result;
  
  public static int reverse;
  
  public static int reverseSawtooth;
  
  /**
   * The eight right names fill 2131297290 to 2131297297; rightToLeft and right_to_left are three
   * apart.
   */
  public static int right;
  
  public static int rightToLeft;
  
  public static int right_icon;
  
  public static int right_side;
  
  public static int right_to_left;
  
  public static int right_top_layout;
  
  public static int right_tv;
  
  public static int right_type;
  
  public static int rl_center_state;
  
  public static int rl_close;
  
  public static int rl_definition_name;
  
  public static int rl_offline_layout;
  
  public static int rl_parent;
  
  public static int rl_progress_text;
  
  public static int root_layout;
  
  public static int root_view;
  
  public static int rotatedown;
  
  public static int rotateup;
  
  public static int rounded;
  
  public static int row_index_key;
  
  public static int rv_list;
  
  public static int rv_multi_choice;
  
  public static int rv_selection;
  
  public static int rv_topbar;
  
  public static int save_non_transition_alpha;
  
  public static int save_overlay_view;
  
  public static int sawtooth;
  
  /**
   * scale sits between sawtooth (2131297328) and screen (2131297330) in an unbroken run that
   * starts at save_non_transition_alpha (2131297326).
   */
  public static int scale;
  
  public static int screen;
  
  public static int scrollIndicatorDown;
  
  public static int scrollIndicatorUp;
  
  /**
   * scrollView (2131297334), scrollable (2131297335) and scrollview (2131297336) are three ids;
   * scrollView and scrollview differ only by the case of V, which sorts before a, which sorts
   * before small v.
   */
  public static int scrollView;
  
  public static int scrollable;
  
  public static int scrollview;
  
  public static int sdcard_life_tv;
  
  public static int search_badge;
  
  public static int search_bar;
  
  public static int search_button;
  
  public static int search_close_btn;
  
  public static int search_edit_frame;
  
  public static int search_go_btn;
  
  public static int search_mag_icon;
  
  public static int search_plate;
  
  public static int search_src_text;
  
  public static int search_voice_btn;
  
  public static int second;
  
  public static int second_wheel;
  
  /**
   * select_checkbox, select_dialog_listview, selected and selection_type run 2131297354 to
   * 2131297357; selected precedes selection_type because e sorts before i.
   */
  public static int select_checkbox;
  
  public static int select_dialog_listview;
  
  public static int selected;
  
  public static int selection_type;
  
  /**
   * The eighteen sensors_analytics_ fields fill 2131297358 to 2131297375 without a gap.
   */
  public static int sensors_analytics_debug_mode_cancel;
  
  public static int sensors_analytics_debug_mode_message;
  
  public static int sensors_analytics_debug_mode_only;
  
  public static int sensors_analytics_debug_mode_title;
  
  public static int sensors_analytics_debug_mode_track;
  
  public static int sensors_analytics_loading;
  
  public static int sensors_analytics_rotate_layout;
  
  public static int sensors_analytics_tag_view_activity;
  
  public static int sensors_analytics_tag_view_fragment_name;
  
  public static int sensors_analytics_tag_view_fragment_name2;
  
  public static int sensors_analytics_tag_view_id;
  
  public static int sensors_analytics_tag_view_ignored;
  
  public static int sensors_analytics_tag_view_keyboard;
  
  public static int sensors_analytics_tag_view_onclick_timestamp;
  
  public static int sensors_analytics_tag_view_properties;
  
  public static int sensors_analytics_tag_view_rn_key;
  
  public static int sensors_analytics_tag_view_value;
  
  public static int sensors_analytics_tag_view_webview;
  
  /**
   * The sensorsdata_ names follow every sensors_ name, the underscore sorting before d, and their
   * four ids run 2131297376 to 2131297379 in suffix order.
   */
  public static int sensorsdata_analytics_loading_image1;
  
  public static int sensorsdata_analytics_loading_image2;
  
  public static int sensorsdata_analytics_loading_image3;
  
  public static int sensorsdata_analytics_loading_image4;
  
  /**
   * The nine share_ ids run 2131297384 to 2131297392; share_qq (2131297390) and share_qq_zone
   * (2131297391) are distinct.
   */
  public static int share_close_time;
  
  public static int share_email;
  
  public static int share_fri;
  
  public static int share_link;
  
  public static int share_message;
  
  public static int share_moment;
  
  public static int share_qq;
  
  public static int share_qq_zone;
  
  public static int share_sina_weibo;
  
  public static int shortcut;
  
  public static int sin;
  
  /**
   * singleBtnVerticalViewStub (2131297405) precedes singleBtnViewStub (2131297406) because e sorts
   * before i at the letter after singleBtnV.
   */
  public static int singleBtnVerticalViewStub;
  
  public static int singleBtnViewStub;
  
  public static int slide;
  
  public static int snackbar_action;
  
  public static int snackbar_text;
  
  public static int software;
  
  public static int spacer;
  
  public static int special_effects_controller_view_tag;
  
  public static int spline;
  
  public static int split_action_bar;
  
  public static int spread;
  
  public static int spread_inside;
  
  public static int square;
  
  public static int src_atop;
  
  public static int src_in;
  
  public static int src_over;
  
  /**
   * The srl_classics_ ids run 2131297429 to 2131297433 and srl_tag follows at 2131297434; srl
   * names come after the src_ names because c sorts before l.
   */
  public static int srl_classics_arrow;
  
  public static int srl_classics_center;
  
  public static int srl_classics_progress;
  
  public static int srl_classics_title;
  
  public static int srl_classics_update;
  
  public static int srl_tag;
  
  public static int stack;
  
  public static int standard;
  
  /**
   * start, startHorizontal, startToEnd and startVertical run 2131297439 to 2131297442, while
   * staticLayout jumps to 2131297449.
   */
  public static int start;
  
  public static int startHorizontal;
  
  public static int startToEnd;
  
  public static int startVertical;
  
  public static int staticLayout;
  
  public static int staticPostLayout;
  
  public static int status_bar_latest_event_content;
  
  public static int stop;
  
  public static int stretch;
  
  public static int sub_content;
  
  public static int sub_tv;
  
  public static int submenuarrow;
  
  public static int submit_area;
  
  /**
   * The three supper_power_saving_ ids are consecutive, 2131297462 to 2131297464.
   */
  public static int supper_power_saving_iv;
  
  public static int supper_power_saving_iv_description;
  
  public static int supper_power_saving_layout;
  
  public static int sv_content;
  
  /**
   * switch_tv holds 2131297473, the largest value among the names before t; the next value,
   * 2131297474, belongs to no field.
   */
  public static int switch_tv;
  
  /**
   * tabMode precedes tablet because capital M sorts before small l, and tablet follows it directly
   * at 2131297476.
   */
  public static int tabMode;
  
  public static int tablet;
  
  /**
   * The fourteen tag_ fields run 2131297478 to 2131297491 without a gap, one unnamed value after
   * tablet.
   */
  public static int tag_accessibility_actions;
  
  public static int tag_accessibility_clickable_spans;
  
  public static int tag_accessibility_heading;
  
  public static int tag_accessibility_pane_title;
  
  public static int tag_key_play_drag;
  
  public static int tag_on_apply_window_listener;
  
  public static int tag_on_receive_content_listener;
  
  public static int tag_on_receive_content_mime_types;
  
  public static int tag_screen_reader_focusable;
  
  public static int tag_state_description;
  
  public static int tag_transition_group;
  
  public static int tag_unhandled_key_event_manager;
  
  public static int tag_unhandled_key_listeners;
  
  public static int tag_window_insets_animation_callback;
  
  public static int template_item_view;
  
  public static int template_item_view_divider;
  
  public static int test_checkbox_android_button_tint;
  
  public static int test_checkbox_app_button_tint;
  
  public static int test_radiobutton_android_button_tint;
  
  public static int test_radiobutton_app_button_tint;
  
  /**
   * text, text2 and textContent hold 2131297498 to 2131297500; text and textView (2131297506) are
   * eight apart, so they are not interchangeable.
   */
  public static int text;
  
  public static int text2;
  
  public static int textContent;
  
  public static int textSpacerNoButtons;
  
  public static int textSpacerNoTitle;
  
  public static int textView;
  
  /**
   * text_input_ and textinput_ are separate families: the three text_input_ ids run 2131297507 to
   * 2131297509 and the six textinput_ ids 2131297510 to 2131297515, the underscore sorting before
   * i.
   */
  public static int text_input_end_icon;
  
  public static int text_input_error_icon;
  
  public static int text_input_start_icon;
  
  public static int textinput_counter;
  
  public static int textinput_error;
  
  public static int textinput_helper_text;
  
  public static int textinput_placeholder;
  
  public static int textinput_prefix_text;
  
  public static int textinput_suffix_text;
  
  public static int three_cast_view;
  
  public static int time;
  
  public static int time_progressbar;
  
  public static int timepicker;
  
  /**
   * title, title1 and titleDividerNoCustom are consecutive at 2131297524 to 2131297526, ordered
   * digit, then capital, then the underscore names.
   */
  public static int title;
  
  public static int title1;
  
  public static int titleDividerNoCustom;
  
  public static int title_back;
  
  public static int title_name;
  
  public static int title_template;
  
  public static int title_tv;
  
  public static int toast_text;
  
  public static int toolbar_back;
  
  public static int toolbar_left;
  
  public static int toolbar_right;
  
  public static int toolbar_title;
  
  /**
   * top, topPanel and topToBottom hold 2131297542 to 2131297544; topToBottom and top_to_bottom
   * (2131297547) are distinct ids three apart.
   */
  public static int top;
  
  public static int topPanel;
  
  public static int topToBottom;
  
  public static int top_line;
  
  public static int top_to_bottom;
  
  public static int touch_outside;
  
  public static int track_cast_view;
  
  public static int transition_current_scene;
  
  public static int transition_layout_save;
  
  public static int transition_position;
  
  public static int transition_scene_layoutid_cache;
  
  public static int transition_transform;
  
  public static int triangle;
  
  /**
   * tvAwaken (2131297562), tvHidePassword (2131297570), tvTitle (2131297580) and tvTop
   * (2131297581) sort ahead of every tv_ name, capitals preceding the underscore; tvTitle and
   * tv_title (2131297710) are unrelated values.
   */
  public static int tvAwaken;
  
  public static int tvHidePassword;
  
  public static int tvTitle;
  
  public static int tvTop;
  
  public static int tv_begin_hour_min_point;
  
  public static int tv_btn;
  
  public static int tv_camera_close;
  
  public static int tv_cancel;
  
  public static int tv_channel_can_select;
  
  public static int tv_channel_name;
  
  public static int tv_check;
  
  public static int tv_check_content;
  
  public static int tv_choice_icon;
  
  public static int tv_choice_name;
  
  public static int tv_close;
  
  /**
   * tv_code1 to tv_code6 come right after tv_close, with two unnamed values between, and
   * tv_common_tips follows tv_code6 because d sorts before m.
   */
  public static int tv_code1;
  
  public static int tv_code2;
  
  public static int tv_code3;
  
  public static int tv_code4;
  
  public static int tv_code5;
  
  public static int tv_code6;
  
  public static int tv_common_tips;
  
  public static int tv_confirm;
  
  public static int tv_content;
  
  public static int tv_countDown;
  
  public static int tv_current_time;
  
  public static int tv_day;
  
  public static int tv_day_begin;
  
  public static int tv_day_end;
  
  public static int tv_definite_name;
  
  public static int tv_delete;
  
  public static int tv_delete_btn;
  
  public static int tv_device_name;
  
  public static int tv_dialog_cancel;
  
  public static int tv_dialog_dismiss;
  
  public static int tv_down_has;
  
  public static int tv_down_separator;
  
  public static int tv_down_total;
  
  public static int tv_end_hour_min_point;
  
  public static int tv_end_time;
  
  public static int tv_error_tip;
  
  public static int tv_file_down_tip;
  
  public static int tv_guide;
  
  public static int tv_hour;
  
  public static int tv_hour_min_point;
  
  public static int tv_label_title;
  
  public static int tv_label_value;
  
  public static int tv_left_btn;
  
  public static int tv_live_p2p;
  
  public static int tv_live_share_time;
  
  public static int tv_mark;
  
  public static int tv_mark_btn;
  
  public static int tv_message;
  
  public static int tv_message2;
  
  public static int tv_message_select_title;
  
  public static int tv_message_time;
  
  public static int tv_message_title;
  
  public static int tv_min;
  
  public static int tv_min_sec_point;
  
  public static int tv_name;
  
  public static int tv_nega_btn;
  
  public static int tv_offline_cover;
  
  public static int tv_offline_time;
  
  public static int tv_offline_tips;
  
  public static int tv_pos_btn;
  
  public static int tv_prompt;
  
  public static int tv_recording;
  
  public static int tv_replay_description;
  
  public static int tv_right_btn;
  
  public static int tv_sec;
  
  public static int tv_select_all;
  
  public static int tv_select_model;
  
  public static int tv_show_begin_hour;
  
  public static int tv_show_begin_min;
  
  public static int tv_show_begin_point;
  
  public static int tv_show_end_hour;
  
  public static int tv_show_end_min;
  
  public static int tv_show_end_point;
  
  public static int tv_show_until;
  
  public static int tv_single_btn;
  
  public static int tv_size;
  
  public static int tv_speed_tips;
  
  public static int tv_submit;
  
  public static int tv_thumb_tip;
  
  /**
   * The eight tv_title ids, tv_title itself included, run 2131297710 to 2131297717; tv_title_left2
   * and tv_title_right2 sit directly after their unsuffixed forms.
   */
  public static int tv_title;
  
  public static int tv_title_center;
  
  public static int tv_title_center_sub;
  
  public static int tv_title_left;
  
  public static int tv_title_left2;
  
  public static int tv_title_right;
  
  public static int tv_title_right2;
  
  public static int tv_title_right3;
  
  public static int tv_until;
  
  public static int tv_vc_talk_name;
  
  public static int tv_waiting;
  
  /**
   * twoBtn, twoBtnVerticalViewStub, twoBtnViewStub, two_button_layout and two_cast_view run
   * 2131297725 to 2131297729; the capital B names come before the underscore names.
   */
  public static int twoBtn;
  
  public static int twoBtnVerticalViewStub;
  
  public static int twoBtnViewStub;
  
  public static int two_button_layout;
  
  public static int two_cast_view;
  
  public static int txt_dateName;
  
  public static int txt_video_duration;
  
  public static int txt_video_start_time;
  
  public static int txt_weekName;
  
  public static int unchecked;
  
  public static int uniform;
  
  public static int unlabeled;
  
  public static int up;
  
  public static int v_bottom_line;
  
  public static int v_v;
  
  public static int viewPager;
  
  public static int viewSelected;
  
  public static int view_calendar;
  
  public static int view_offset_helper;
  
  /**
   * The four view_tree_ ids run 2131297764 to 2131297767, one unnamed value after
   * view_offset_helper.
   */
  public static int view_tree_lifecycle_owner;
  
  public static int view_tree_on_back_pressed_dispatcher_owner;
  
  public static int view_tree_saved_state_registry_owner;
  
  public static int view_tree_view_model_store_owner;
  
  /**
   * visible (2131297769) and visible_removing_fragment_view_tag (2131297770) are adjacent but
   * separate.
   */
  public static int visible;
  
  public static int visible_removing_fragment_view_tag;
  
  public static int waiting_logo;
  
  public static int waiting_progress_layout;
  
  public static int waiting_progressbar;
  
  public static int webview;
  
  public static int wheel_view;
  
  public static int withinBounds;
  
  public static int wrap;
  
  public static int wrap_content;
  
  public static int year;
  
  public static int year_wheel;
  
  public static int yuntai_iv;
  
  public static int zero_corner_chip;
  
  /**
   * zoomin (2131297791) and zoomout (2131297792) close the table; zoomout holds the largest value
   * in the class.
   */
  public static int zoomin;
  
  public static int zoomout;
  static {
    // Java runs this block once during class initialization and finishes it before any other
    // thread can see the class as initialized, so readers in other threads get the assigned values
    // rather than the default 0 each field holds beforehand.
    tabMode = 2131297475;
    tablet = 2131297476;
    tag_accessibility_actions = 2131297478;
    tag_accessibility_clickable_spans = 2131297479;
    tag_accessibility_heading = 2131297480;
    tag_accessibility_pane_title = 2131297481;
    tag_key_play_drag = 2131297482;
    tag_on_apply_window_listener = 2131297483;
    tag_on_receive_content_listener = 2131297484;
    tag_on_receive_content_mime_types = 2131297485;
    tag_screen_reader_focusable = 2131297486;
    tag_state_description = 2131297487;
    tag_transition_group = 2131297488;
    tag_unhandled_key_event_manager = 2131297489;
    tag_unhandled_key_listeners = 2131297490;
    tag_window_insets_animation_callback = 2131297491;
    template_item_view = 2131297492;
    template_item_view_divider = 2131297493;
    test_checkbox_android_button_tint = 2131297494;
    test_checkbox_app_button_tint = 2131297495;
    test_radiobutton_android_button_tint = 2131297496;
    test_radiobutton_app_button_tint = 2131297497;
    text = 2131297498;
    text2 = 2131297499;
    textContent = 2131297500;
    // textSpacerNoButtons is 2131297502, so 2131297501 right after textContent is unnamed, and two
    // more values, 2131297504 and 2131297505, pass before textView.
    textSpacerNoButtons = 2131297502;
    textSpacerNoTitle = 2131297503;
    textView = 2131297506;
    text_input_end_icon = 2131297507;
    text_input_error_icon = 2131297508;
    text_input_start_icon = 2131297509;
    textinput_counter = 2131297510;
    textinput_error = 2131297511;
    textinput_helper_text = 2131297512;
    textinput_placeholder = 2131297513;
    textinput_prefix_text = 2131297514;
    textinput_suffix_text = 2131297515;
    three_cast_view = 2131297516;
    time = 2131297517;
    // time_progressbar is three above time (2131297517), skipping 2131297518 and 2131297519.
    time_progressbar = 2131297520;
    timepicker = 2131297521;
    title = 2131297524;
    title1 = 2131297525;
    titleDividerNoCustom = 2131297526;
    // title_back is 2131297528, one past an unnamed value, and title_name jumps to 2131297532 over
    // three more.
    title_back = 2131297528;
    title_name = 2131297532;
    title_template = 2131297533;
    title_tv = 2131297534;
    toast_text = 2131297536;
    toolbar_back = 2131297538;
    toolbar_left = 2131297539;
    toolbar_right = 2131297540;
    toolbar_title = 2131297541;
    top = 2131297542;
    topPanel = 2131297543;
    topToBottom = 2131297544;
    top_line = 2131297546;
    top_to_bottom = 2131297547;
    touch_outside = 2131297548;
    track_cast_view = 2131297549;
    // transition_current_scene starts the five transition_ ids at 2131297552, skipping 2131297550
    // and 2131297551 after track_cast_view.
    transition_current_scene = 2131297552;
    transition_layout_save = 2131297553;
    transition_position = 2131297554;
    transition_scene_layoutid_cache = 2131297555;
    transition_transform = 2131297556;
    triangle = 2131297557;
    tvAwaken = 2131297562;
    tvHidePassword = 2131297570;
    tvTitle = 2131297580;
    tvTop = 2131297581;
    tv_begin_hour_min_point = 2131297587;
    tv_btn = 2131297591;
    tv_camera_close = 2131297592;
    tv_cancel = 2131297594;
    tv_channel_can_select = 2131297595;
    tv_channel_name = 2131297596;
    tv_check = 2131297597;
    tv_check_content = 2131297598;
    tv_choice_icon = 2131297599;
    tv_choice_name = 2131297600;
    tv_close = 2131297601;
    // The six tv_code ids are consecutive, so with these values tv_code1 + 3 = 2131297607, which
    // is tv_code4; that arithmetic holds only while each of the six keeps the value written here.
    tv_code1 = 2131297604;
    tv_code2 = 2131297605;
    tv_code3 = 2131297606;
    tv_code4 = 2131297607;
    tv_code5 = 2131297608;
    tv_code6 = 2131297609;
    tv_common_tips = 2131297610;
    tv_confirm = 2131297611;
    tv_content = 2131297612;
    tv_countDown = 2131297613;
    tv_current_time = 2131297614;
    tv_day = 2131297615;
    tv_day_begin = 2131297616;
    tv_day_end = 2131297617;
    tv_definite_name = 2131297618;
    tv_delete = 2131297620;
    tv_delete_btn = 2131297621;
    tv_device_name = 2131297622;
    tv_dialog_cancel = 2131297623;
    tv_dialog_dismiss = 2131297624;
    tv_down_has = 2131297625;
    tv_down_separator = 2131297626;
    tv_down_total = 2131297627;
    tv_end_hour_min_point = 2131297634;
    tv_end_time = 2131297635;
    tv_error_tip = 2131297636;
    tv_file_down_tip = 2131297637;
    tv_guide = 2131297640;
    tv_hour = 2131297641;
    tv_hour_min_point = 2131297642;
    tv_label_title = 2131297643;
    tv_label_value = 2131297644;
    tv_left_btn = 2131297645;
    tv_live_p2p = 2131297646;
    tv_live_share_time = 2131297647;
    // tv_mark is 2131297657, so nine values after tv_live_share_time (2131297647) are unnamed.
    tv_mark = 2131297657;
    tv_mark_btn = 2131297658;
    tv_message = 2131297659;
    tv_message2 = 2131297660;
    tv_message_select_title = 2131297661;
    tv_message_time = 2131297662;
    tv_message_title = 2131297663;
    tv_min = 2131297665;
    tv_min_sec_point = 2131297666;
    tv_name = 2131297667;
    tv_nega_btn = 2131297668;
    tv_offline_cover = 2131297672;
    tv_offline_time = 2131297673;
    tv_offline_tips = 2131297674;
    tv_pos_btn = 2131297677;
    tv_prompt = 2131297678;
    tv_recording = 2131297681;
    tv_replay_description = 2131297685;
    tv_right_btn = 2131297688;
    tv_sec = 2131297689;
    tv_select_all = 2131297692;
    tv_select_model = 2131297693;
    tv_show_begin_hour = 2131297694;
    tv_show_begin_min = 2131297695;
    tv_show_begin_point = 2131297696;
    tv_show_end_hour = 2131297697;
    tv_show_end_min = 2131297698;
    tv_show_end_point = 2131297699;
    tv_show_until = 2131297700;
    tv_single_btn = 2131297701;
    tv_size = 2131297702;
    tv_speed_tips = 2131297703;
    tv_submit = 2131297704;
    tv_thumb_tip = 2131297707;
    tv_title = 2131297710;
    tv_title_center = 2131297711;
    tv_title_center_sub = 2131297712;
    tv_title_left = 2131297713;
    tv_title_left2 = 2131297714;
    tv_title_right = 2131297715;
    tv_title_right2 = 2131297716;
    tv_title_right3 = 2131297717;
    tv_until = 2131297719;
    tv_vc_talk_name = 2131297721;
    tv_waiting = 2131297723;
    twoBtn = 2131297725;
    twoBtnVerticalViewStub = 2131297726;
    twoBtnViewStub = 2131297727;
    two_button_layout = 2131297728;
    two_cast_view = 2131297729;
    txt_dateName = 2131297730;
    txt_video_duration = 2131297731;
    txt_video_start_time = 2131297732;
    txt_weekName = 2131297733;
    unchecked = 2131297734;
    uniform = 2131297735;
    unlabeled = 2131297736;
    up = 2131297737;
    v_bottom_line = 2131297743;
    v_v = 2131297744;
    // viewPager is 2131297759, fourteen unnamed values past v_v at 2131297744.
    viewPager = 2131297759;
    viewSelected = 2131297760;
    view_calendar = 2131297761;
    view_offset_helper = 2131297762;
    view_tree_lifecycle_owner = 2131297764;
    view_tree_on_back_pressed_dispatcher_owner = 2131297765;
    view_tree_saved_state_registry_owner = 2131297766;
    view_tree_view_model_store_owner = 2131297767;
    visible = 2131297769;
    visible_removing_fragment_view_tag = 2131297770;
    waiting_logo = 2131297771;
    waiting_progress_layout = 2131297772;
    waiting_progressbar = 2131297773;
    webview = 2131297775;
    wheel_view = 2131297778;
    withinBounds = 2131297781;
    wrap = 2131297782;
    wrap_content = 2131297783;
    // year is 2131297787, three unnamed values past wrap_content at 2131297783.
    year = 2131297787;
    year_wheel = 2131297788;
    yuntai_iv = 2131297789;
    zero_corner_chip = 2131297790;
    zoomin = 2131297791;
    // After zoomout the block goes back to the smallest values; no statement reads any field, so
    // statement order has no effect and a new assignment can go anywhere in the block.
    zoomout = 2131297792;
    // A field left out of this block would keep the default 0, which matches no value assigned
    // here, so each field needs its own statement.
    BOTTOM_END = 2131296257;
    BOTTOM_START = 2131296258;
    FixedBehind = 2131296265;
    FixedFront = 2131296266;
    MatchLayout = 2131296268;
    NO_DEBUG = 2131296269;
    SHOW_ALL = 2131296271;
    SHOW_PATH = 2131296272;
    SHOW_PROGRESS = 2131296273;
    Scale = 2131296275;
    TOP_END = 2131296276;
    TOP_START = 2131296277;
    Translate = 2131296278;
    // The four BaseQuickAdapter_ fields are written in the order viewholder, dragging, swiping,
    // databinding, while their values 2131296262, 2131296260, 2131296261 and 2131296259 still rise
    // in declaration order.
    BaseQuickAdapter_viewholder_support = 2131296262;
    BaseQuickAdapter_dragging_support = 2131296260;
    BaseQuickAdapter_swiping_support = 2131296261;
    BaseQuickAdapter_databinding_support = 2131296259;
    aboveview = 2131296282;
    accelerate = 2131296283;
    accessibility_action_clickable_span = 2131296284;
    // The custom action statements run _0 to _8, then _10 to _29, then _9, _30 and _31, which
    // matches neither the declared order nor the value order; only the number on the right decides
    // each id.
    accessibility_custom_action_0 = 2131296285;
    accessibility_custom_action_1 = 2131296286;
    accessibility_custom_action_2 = 2131296297;
    accessibility_custom_action_3 = 2131296308;
    accessibility_custom_action_4 = 2131296311;
    accessibility_custom_action_5 = 2131296312;
    accessibility_custom_action_6 = 2131296313;
    accessibility_custom_action_7 = 2131296314;
    accessibility_custom_action_8 = 2131296315;
    accessibility_custom_action_10 = 2131296287;
    accessibility_custom_action_11 = 2131296288;
    accessibility_custom_action_12 = 2131296289;
    accessibility_custom_action_13 = 2131296290;
    accessibility_custom_action_14 = 2131296291;
    accessibility_custom_action_15 = 2131296292;
    accessibility_custom_action_16 = 2131296293;
    accessibility_custom_action_17 = 2131296294;
    accessibility_custom_action_18 = 2131296295;
    accessibility_custom_action_19 = 2131296296;
    accessibility_custom_action_20 = 2131296298;
    accessibility_custom_action_21 = 2131296299;
    accessibility_custom_action_22 = 2131296300;
    accessibility_custom_action_23 = 2131296301;
    accessibility_custom_action_24 = 2131296302;
    accessibility_custom_action_25 = 2131296303;
    accessibility_custom_action_26 = 2131296304;
    accessibility_custom_action_27 = 2131296305;
    accessibility_custom_action_28 = 2131296306;
    accessibility_custom_action_29 = 2131296307;
    accessibility_custom_action_9 = 2131296316;
    accessibility_custom_action_30 = 2131296309;
    accessibility_custom_action_31 = 2131296310;
    accordion = 2131296317;
    action0 = 2131296324;
    action_bar = 2131296328;
    action_bar_activity_content = 2131296329;
    action_bar_container = 2131296330;
    action_bar_root = 2131296331;
    action_bar_spinner = 2131296332;
    action_bar_subtitle = 2131296333;
    action_bar_title = 2131296334;
    action_container = 2131296335;
    action_context_bar = 2131296336;
    action_divider = 2131296337;
    action_image = 2131296338;
    action_menu_divider = 2131296340;
    action_menu_presenter = 2131296341;
    action_mode_bar = 2131296342;
    action_mode_bar_stub = 2131296343;
    action_mode_close_button = 2131296344;
    action_text = 2131296345;
    actions = 2131296346;
    activity_chooser_view_content = 2131296347;
    add = 2131296348;
    alertTitle = 2131296350;
    aligned = 2131296351;
    all = 2131296352;
    animateToEnd = 2131296355;
    animateToStart = 2131296356;
    arc = 2131296361;
    asConfigured = 2131296368;
    async = 2131296369;
    auto = 2131296370;
    autoComplete = 2131296371;
    autoCompleteToEnd = 2131296372;
    autoCompleteToStart = 2131296373;
    auto_focus = 2131296374;
    automatic = 2131296375;
    av_loading = 2131296376;
    barrier = 2131296377;
    baseline = 2131296378;
    begin_hour_wheel = 2131296380;
    begin_min_wheel = 2131296381;
    begin_sec_wheel = 2131296382;
    bg_view = 2131296385;
    bigimage = 2131296386;
    blocking = 2131296389;
    bottom = 2131296391;
    bottomToTop = 2131296392;
    bottom_layout = 2131296393;
    bottom_line = 2131296394;
    bottom_to_top = 2131296395;
    bounce = 2131296396;
    btm_lyt = 2131296400;
    btnCancel = 2131296401;
    btnSubmit = 2131296402;
    btn_known = 2131296404;
    btn_layout = 2131296405;
    btn_play_channels = 2131296406;
    btn_submit = 2131296407;
    buttonPanel = 2131296410;
    calendar_sync = 2131296413;
    calendar_sync_from_cloud_record = 2131296414;
    calendar_sync_from_device_record = 2131296415;
    calendar_view = 2131296416;
    calendar_view_item_position = 2131296417;
    camera_preview = 2131296419;
    cancal_btn = 2131296423;
    cancel = 2131296424;
    cancel_action = 2131296425;
    cancel_button = 2131296426;
    cast_play_cover = 2131296431;
    cast_play_layout = 2131296432;
    cbPassword = 2131296433;
    cb_notice_again = 2131296434;
    cd_loading = 2131296436;
    center = 2131296437;
    cet_edit = 2131296441;
    chain = 2131296442;
    checkbox = 2131296452;
    checkbox_item_selected = 2131296453;
    checkbox_layout = 2131296454;
    checked = 2131296455;
    child_cover_layout = 2131296456;
    chip = 2131296457;
    chip1 = 2131296458;
    chip2 = 2131296459;
    chip3 = 2131296460;
    chip_group = 2131296461;
    choice_item = 2131296462;
    chronometer = 2131296463;
    circle_center = 2131296464;
    clTop = 2131296465;
    cl_dialog = 2131296466;
    cl_horizontal_btns = 2131296467;
    cl_parent = 2131296468;
    cl_show_time = 2131296469;
    cl_time = 2131296470;
    cl_wheel = 2131296471;
    cl_wheel_pick = 2131296472;
    clamp = 2131296473;
    clear_text = 2131296474;
    clockwise = 2131296478;
    close = 2131296479;
    close_btn = 2131296480;
    close_iv = 2131296482;
    comm = 2131296495;
    comment = 2131296496;
    common_title = 2131296497;
    common_webview = 2131296498;
    common_webview_title = 2131296499;
    compose_cover_layout = 2131296500;
    compress = 2131296501;
    confirm_btn = 2131296504;
    confirm_button = 2131296505;
    container = 2131296507;
    content = 2131296508;
    contentPanel = 2131296509;
    content_container = 2131296510;
    contentview = 2131296511;
    contiguous = 2131296512;
    coordinator = 2131296514;
    cos = 2131296515;
    counterclockwise = 2131296516;
    country_list_by_phone = 2131296520;
    country_list_phone = 2131296521;
    country_name_item_by_phone = 2131296522;
    country_time_zone_by_phone = 2131296525;
    cover = 2131296526;
    coverImg = 2131296527;
    cover_iv_id_tag = 2131296530;
    cover_layout = 2131296531;
    cover_view_ptz_limit_hor = 2131296532;
    cover_view_ptz_limit_ver = 2131296533;
    cover_view_security = 2131296534;
    cpet_edit = 2131296535;
    cubein = 2131296536;
    cubeout = 2131296537;
    custom = 2131296540;
    customPanel = 2131296541;
    custom_btn_layout = 2131296542;
    cut = 2131296543;
    cvTop = 2131296561;
    cv_cover_layout = 2131296562;
    cv_privacy_policy = 2131296563;
    cv_registration_agreement = 2131296564;
    date_picker_actions = 2131296565;
    date_title_center = 2131296566;
    date_view_day_list = 2131296567;
    date_view_item_day = 2131296568;
    date_view_item_layout = 2131296569;
    date_view_item_week = 2131296570;
    date_view_month = 2131296571;
    day = 2131296572;
    decelerate = 2131296574;
    decelerateAndComplete = 2131296575;
    decode = 2131296576;
    decode_failed = 2131296577;
    decode_succeeded = 2131296578;
    decor_content_parent = 2131296579;
    default_activity_button = 2131296580;
    definition_bg = 2131296581;
    definition_checked = 2131296582;
    definition_name = 2131296583;
    defnition_recyclerview = 2131296584;
    delete_checkbox = 2131296586;
    delete_view_layout = 2131296588;
    delete_view_tv = 2131296589;
    deltaRelative = 2131296590;
    design_bottom_sheet = 2131296592;
    design_menu_item_action_area = 2131296593;
    design_menu_item_action_area_stub = 2131296594;
    design_menu_item_text = 2131296595;
    design_navigation_view = 2131296596;
    device_awaken_layout = 2131296597;
    // dh_scannerstyle_view is 2131296615, seventeen unnamed values past device_awaken_layout at
    // 2131296597.
    dh_scannerstyle_view = 2131296615;
    dialog_bottom_message = 2131296616;
    dialog_bottom_title = 2131296617;
    dialog_bottom_title_view2 = 2131296618;
    dialog_btn = 2131296619;
    dialog_btn_left = 2131296620;
    dialog_btn_right = 2131296621;
    dialog_btns = 2131296622;
    dialog_button = 2131296623;
    dialog_title = 2131296624;
    disjoint = 2131296632;
    divide_line = 2131296633;
    divide_view = 2131296634;
    download_manager_listitem_tag = 2131296637;
    download_progressbar = 2131296638;
    downloaded_icon = 2131296639;
    dragDown = 2131296643;
    dragEnd = 2131296644;
    dragLeft = 2131296645;
    dragRight = 2131296646;
    dragStart = 2131296647;
    dragUp = 2131296648;
    dropdown_menu = 2131296650;
    duration_down_iv = 2131296651;
    duration_left_iv = 2131296653;
    duration_ptz_layout = 2131296655;
    duration_right_iv = 2131296657;
    duration_top_iv = 2131296659;
    dynamic_view_line = 2131296661;
    easeIn = 2131296662;
    easeInOut = 2131296663;
    easeOut = 2131296664;
    edit_cancle = 2131296667;
    edit_label_value = 2131296668;
    edit_query = 2131296670;
    edit_recyclerview = 2131296671;
    elastic = 2131296672;
    emptyview = 2131296674;
    emptyview_message = 2131296675;
    enable_title_tap = 2131296676;
    encode_failed = 2131296677;
    encode_succeeded = 2131296678;
    end = 2131296679;
    endToStart = 2131296680;
    end_hour_wheel = 2131296681;
    end_min_wheel = 2131296682;
    end_padder = 2131296683;
    error_tip_iv = 2131296692;
    error_tip_tv = 2131296693;
    et_input_psw = 2131296695;
    et_user_input = 2131296699;
    expand_activities_button = 2131296701;
    expanded_menu = 2131296703;
    fade = 2131296704;
    fill = 2131296705;
    filled = 2131296708;
    fish_eye_view = 2131296709;
    fixed = 2131296711;
    flGuide = 2131296714;
    fl_btn1 = 2131296718;
    fl_btn2 = 2131296719;
    fl_btns = 2131296720;
    fl_checkbox = 2131296721;
    fl_edit = 2131296722;
    fl_image_container = 2131296723;
    fl_images = 2131296724;
    fl_inner = 2131296725;
    fl_single_btn = 2131296727;
    flip = 2131296730;
    fliphorizontal = 2131296731;
    flipvertical = 2131296732;
    floating = 2131296733;
    followScroll = 2131296734;
    forever = 2131296735;
    fragment_container_view_tag = 2131296748;
    ghost_view = 2131296751;
    ghost_view_holder = 2131296752;
    glide_custom_view_target_tag = 2131296753;
    go_cloud_record_query = 2131296754;
    go_device_record_query = 2131296755;
    gone = 2131296756;
    grid_date = 2131296760;
    gridview = 2131296761;
    group_divider = 2131296762;
    guideline = 2131296766;
    hardware = 2131296767;
    header_ = 2131296770;
    header_title = 2131296772;
    hint_img = 2131296774;
    hint_text = 2131296775;
    home = 2131296776;
    honorRequest = 2131296779;
    horizontal_btn_layout = 2131296780;
    horizontal_tv_nega_btn = 2131296782;
    horizontal_tv_pos_btn = 2131296783;
    hour = 2131296784;
    hour_24 = 2131296785;
    hour_48 = 2131296786;
    hour_wheel = 2131296787;
    href = 2131296788;
    i_known_button = 2131296789;
    icon = 2131296790;
    icon_group = 2131296795;
    ignore = 2131296800;
    ignoreRequest = 2131296801;
    image = 2131296802;
    img = 2131296804;
    img_iv = 2131296806;
    img_pic = 2131296807;
    info = 2131296810;
    infoview_icon = 2131296811;
    infoview_mainbtn = 2131296812;
    infoview_title = 2131296813;
    invisible = 2131296815;
    inward = 2131296816;
    italic = 2131296826;
    item = 2131296827;
    item_touch_helper_previous_elevation = 2131296830;
    ivBottom = 2131296833;
    ivPowerSaving = 2131296841;
    ivTop = 2131296845;
    iv_arrow = 2131296847;
    iv_camera_close = 2131296849;
    iv_cancel = 2131296850;
    iv_center_cut = 2131296851;
    iv_center_state = 2131296852;
    iv_channel_cover = 2131296853;
    iv_check = 2131296854;
    iv_checkbox = 2131296855;
    iv_close = 2131296856;
    iv_close_calendar = 2131296857;
    iv_cover = 2131296862;
    iv_delete = 2131296864;
    iv_dismiss = 2131296865;
    iv_icon = 2131296870;
    iv_image = 2131296871;
    iv_label_arrow = 2131296873;
    iv_label_icon = 2131296874;
    iv_last_month = 2131296875;
    iv_mark = 2131296878;
    iv_message_read_spot = 2131296879;
    iv_next_month = 2131296882;
    iv_progress = 2131296889;
    iv_replay = 2131296893;
    iv_replay_des = 2131296894;
    iv_select = 2131296895;
    iv_select_all = 2131296896;
    iv_sirenOrwhiteLight = 2131296899;
    iv_thumb_img = 2131296908;
    iv_vc_talk_icon = 2131296912;
    iv_xiala = 2131296916;
    jumpToEnd = 2131296917;
    jumpToStart = 2131296918;
    labeled = 2131296919;
    launch_product_query = 2131296920;
    lay_down = 2131296921;
    layout = 2131296922;
    layout_label_view = 2131296925;
    layout_root = 2131296929;
    layout_title = 2131296931;
    lc_status_view = 2131296933;
    lc_toast_icon = 2131296935;
    lc_toolbar = 2131296936;
    left = 2131296937;
    leftLayout = 2131296938;
    leftToRight = 2131296939;
    left_to_right = 2131296940;
    left_tv = 2131296942;
    line = 2131296945;
    line1 = 2131296946;
    line3 = 2131296947;
    line_bottom = 2131296948;
    line_top = 2131296949;
    linear = 2131296950;
    listMode = 2131296951;
    listView = 2131296952;
    listViewContent = 2131296953;
    list_item = 2131296954;
    list_lyt = 2131296955;
    ll_begin_hour = 2131296965;
    ll_begin_min = 2131296966;
    ll_bo_btn = 2131296967;
    ll_camera_close = 2131296969;
    ll_check = 2131296970;
    ll_code = 2131296972;
    ll_dialog = 2131296974;
    ll_end_hour = 2131296976;
    ll_end_min = 2131296977;
    ll_hour = 2131296978;
    ll_message = 2131296981;
    ll_min = 2131296983;
    ll_sec = 2131296987;
    ll_text = 2131296990;
    ll_title_center = 2131296991;
    ll_title_left = 2131296992;
    ll_title_left2 = 2131296993;
    ll_title_left_2 = 2131296994;
    ll_title_right = 2131296995;
    ll_title_right2 = 2131296996;
    ll_title_right3 = 2131296997;
    ll_title_right_2 = 2131296998;
    ll_vertical_btns = 2131296999;
    ll_wheel = 2131297000;
    load_layout = 2131297001;
    load_more_load_end_view = 2131297002;
    load_more_load_fail_view = 2131297003;
    load_more_loading_view = 2131297004;
    loading = 2131297005;
    loadingText = 2131297006;
    loading_pb = 2131297008;
    loading_progress = 2131297009;
    loading_text = 2131297010;
    loadingview = 2131297011;
    log_text = 2131297018;
    lottie_layer_name = 2131297021;
    lyt_content = 2131297023;
    main = 2131297024;
    marquee = 2131297026;
    masked = 2131297027;
    match_parent = 2131297029;
    material_clock_display = 2131297030;
    material_clock_face = 2131297031;
    material_clock_hand = 2131297032;
    material_clock_period_am_button = 2131297033;
    material_clock_period_pm_button = 2131297034;
    material_clock_period_toggle = 2131297035;
    material_hour_text_input = 2131297036;
    material_hour_tv = 2131297037;
    material_label = 2131297038;
    material_minute_text_input = 2131297039;
    material_minute_tv = 2131297040;
    material_textinput_timepicker = 2131297041;
    material_timepicker_cancel_button = 2131297042;
    material_timepicker_container = 2131297043;
    material_timepicker_edit_text = 2131297044;
    material_timepicker_mode_button = 2131297045;
    material_timepicker_ok_button = 2131297046;
    material_timepicker_view = 2131297047;
    material_value_index = 2131297048;
    media_actions = 2131297049;
    message = 2131297050;
    message_card = 2131297052;
    message_item = 2131297053;
    message_recyclerview = 2131297057;
    middle = 2131297061;
    min = 2131297062;
    mini = 2131297064;
    minute_wheel = 2131297065;
    mirror = 2131297066;
    mobile_common_file_delete_success = 2131297067;
    mobile_common_rename_file_success = 2131297068;
    mobile_common_snap_shot_success = 2131297069;
    month = 2131297070;
    month_grid = 2131297071;
    month_navigation_bar = 2131297072;
    month_navigation_fragment_toggle = 2131297073;
    month_navigation_next = 2131297074;
    month_navigation_previous = 2131297075;
    month_title = 2131297076;
    month_wheel = 2131297077;
    motion_base = 2131297079;
    mtrl_anchor_parent = 2131297080;
    mtrl_calendar_day_selector_frame = 2131297081;
    mtrl_calendar_days_of_week = 2131297082;
    mtrl_calendar_frame = 2131297083;
    mtrl_calendar_main_pane = 2131297084;
    mtrl_calendar_months = 2131297085;
    mtrl_calendar_selection_frame = 2131297086;
    mtrl_calendar_text_input_frame = 2131297087;
    mtrl_calendar_year_selector_frame = 2131297088;
    mtrl_card_checked_layer_id = 2131297089;
    mtrl_child_content_container = 2131297090;
    mtrl_internal_children_alpha_tag = 2131297091;
    mtrl_motion_snapshot_view = 2131297092;
    mtrl_picker_fullscreen = 2131297093;
    mtrl_picker_header = 2131297094;
    mtrl_picker_header_selection_text = 2131297095;
    mtrl_picker_header_title_and_selection = 2131297096;
    mtrl_picker_header_toggle = 2131297097;
    mtrl_picker_text_input_date = 2131297098;
    mtrl_picker_text_input_range_end = 2131297099;
    mtrl_picker_text_input_range_start = 2131297100;
    mtrl_picker_title_text = 2131297101;
    mtrl_view_tag_bottom_padding = 2131297102;
    multi_play_layout = 2131297103;
    multiply = 2131297104;
    myProgressBar = 2131297105;
    name_tv = 2131297107;
    navigation_bar_item_active_indicator_view = 2131297108;
    navigation_bar_item_icon_container = 2131297109;
    navigation_bar_item_icon_view = 2131297110;
    navigation_bar_item_labels_group = 2131297111;
    navigation_bar_item_large_label_view = 2131297112;
    navigation_bar_item_small_label_view = 2131297113;
    navigation_header_container = 2131297114;
    // none is 2131297129, fourteen unnamed values past navigation_header_container at 2131297114.
    none = 2131297129;
    normal = 2131297130;
    normalScroll = 2131297131;
    notification_background = 2131297134;
    notification_main_column = 2131297135;
    notification_main_column_container = 2131297136;
    null_message_lv = 2131297137;
    // off is 2131297138 and on is 2131297142, with three unnamed values between them.
    off = 2131297138;
    on = 2131297142;
    open_cloud_notify = 2131297148;
    options1 = 2131297153;
    options2 = 2131297154;
    options3 = 2131297155;
    optionspicker = 2131297156;
    outline = 2131297157;
    outmost_container = 2131297158;
    outward = 2131297159;
    packed = 2131297161;
    page_play_layout = 2131297162;
    parallax = 2131297163;
    parent = 2131297164;
    parentPanel = 2131297165;
    parentRelative = 2131297166;
    parent_matrix = 2131297168;
    password_toggle = 2131297169;
    path = 2131297170;
    pathRelative = 2131297171;
    pb = 2131297172;
    percent = 2131297176;
    pet_code = 2131297178;
    photoView = 2131297180;
    photo_checked = 2131297181;
    pin = 2131297185;
    play_awaken_icon = 2131297189;
    play_child_window = 2131297190;
    play_containor = 2131297191;
    play_layout = 2131297192;
    play_record_verical_gif_view = 2131297195;
    play_window = 2131297196;
    popup_list_view = 2131297207;
    position = 2131297208;
    postLayout = 2131297209;
    praise = 2131297210;
    preview_channel_list = 2131297211;
    privacy_policy = 2131297214;
    privacy_policy_arrows = 2131297215;
    progress = 2131297218;
    progressBar = 2131297219;
    progressBar1 = 2131297220;
    progress_circular = 2131297221;
    progress_down_load = 2131297222;
    progress_horizontal = 2131297223;
    progress_tv = 2131297224;
    progressbar = 2131297225;
    ptp_view = 2131297229;
    pull_out = 2131297234;
    pull_to_load_footer_content = 2131297235;
    pull_to_load_footer_hint_textview = 2131297236;
    pull_to_load_footer_progressbar = 2131297237;
    pull_to_refresh_header_arrow = 2131297238;
    pull_to_refresh_header_content = 2131297239;
    pull_to_refresh_header_hint_textview = 2131297240;
    pull_to_refresh_header_progressbar = 2131297241;
    pull_to_refresh_header_time = 2131297242;
    pull_to_refresh_image = 2131297243;
    pull_to_refresh_last_update_time_text = 2131297244;
    pull_to_refresh_list = 2131297245;
    pull_to_refresh_progress = 2131297246;
    pull_to_refresh_sub_text = 2131297247;
    pull_to_refresh_text = 2131297248;
    qr_img = 2131297252;
    quit = 2131297257;
    radio = 2131297258;
    rb_never_remind = 2131297260;
    record_loading_bar = 2131297265;
    rectangles = 2131297269;
    recycler_view = 2131297270;
    refresh_axd = 2131297272;
    registration_agreement = 2131297278;
    registration_agreement_arrows = 2131297279;
    related_item = 2131297280;
    repeat = 2131297282;
    replay_layout = 2131297283;
    report_drawn = 2131297284;
    restart = 2131297285;
    restart_preview = 2131297286;
    return_scan_result = 2131297287;
    reverse = 2131297288;
    reverseSawtooth = 2131297289;
    right = 2131297290;
    rightToLeft = 2131297291;
    right_icon = 2131297292;
    right_side = 2131297293;
    right_to_left = 2131297294;
    right_top_layout = 2131297295;
    right_tv = 2131297296;
    right_type = 2131297297;
    rl_center_state = 2131297301;
    rl_close = 2131297302;
    rl_definition_name = 2131297303;
    rl_offline_layout = 2131297305;
    rl_parent = 2131297307;
    rl_progress_text = 2131297308;
    root_layout = 2131297311;
    root_view = 2131297312;
    rotatedown = 2131297314;
    rotateup = 2131297315;
    rounded = 2131297316;
    row_index_key = 2131297317;
    rv_list = 2131297319;
    rv_multi_choice = 2131297320;
    rv_selection = 2131297321;
    rv_topbar = 2131297322;
    save_non_transition_alpha = 2131297326;
    save_overlay_view = 2131297327;
    sawtooth = 2131297328;
    scale = 2131297329;
    screen = 2131297330;
    scrollIndicatorDown = 2131297332;
    scrollIndicatorUp = 2131297333;
    scrollView = 2131297334;
    scrollable = 2131297335;
    scrollview = 2131297336;
    sdcard_life_tv = 2131297337;
    search_badge = 2131297338;
    search_bar = 2131297339;
    search_button = 2131297340;
    search_close_btn = 2131297342;
    search_edit_frame = 2131297343;
    search_go_btn = 2131297344;
    search_mag_icon = 2131297346;
    search_plate = 2131297347;
    search_src_text = 2131297348;
    search_voice_btn = 2131297350;
    second = 2131297351;
    second_wheel = 2131297352;
    select_checkbox = 2131297354;
    select_dialog_listview = 2131297355;
    selected = 2131297356;
    selection_type = 2131297357;
    sensors_analytics_debug_mode_cancel = 2131297358;
    sensors_analytics_debug_mode_message = 2131297359;
    sensors_analytics_debug_mode_only = 2131297360;
    sensors_analytics_debug_mode_title = 2131297361;
    sensors_analytics_debug_mode_track = 2131297362;
    sensors_analytics_loading = 2131297363;
    sensors_analytics_rotate_layout = 2131297364;
    sensors_analytics_tag_view_activity = 2131297365;
    sensors_analytics_tag_view_fragment_name = 2131297366;
    sensors_analytics_tag_view_fragment_name2 = 2131297367;
    sensors_analytics_tag_view_id = 2131297368;
    sensors_analytics_tag_view_ignored = 2131297369;
    sensors_analytics_tag_view_keyboard = 2131297370;
    sensors_analytics_tag_view_onclick_timestamp = 2131297371;
    sensors_analytics_tag_view_properties = 2131297372;
    sensors_analytics_tag_view_rn_key = 2131297373;
    sensors_analytics_tag_view_value = 2131297374;
    sensors_analytics_tag_view_webview = 2131297375;
    sensorsdata_analytics_loading_image1 = 2131297376;
    sensorsdata_analytics_loading_image2 = 2131297377;
    sensorsdata_analytics_loading_image3 = 2131297378;
    sensorsdata_analytics_loading_image4 = 2131297379;
    share_close_time = 2131297384;
    share_email = 2131297385;
    share_fri = 2131297386;
    share_link = 2131297387;
    share_message = 2131297388;
    share_moment = 2131297389;
    share_qq = 2131297390;
    share_qq_zone = 2131297391;
    share_sina_weibo = 2131297392;
    shortcut = 2131297397;
    sin = 2131297404;
    singleBtnVerticalViewStub = 2131297405;
    singleBtnViewStub = 2131297406;
    slide = 2131297409;
    snackbar_action = 2131297410;
    snackbar_text = 2131297411;
    software = 2131297414;
    spacer = 2131297418;
    special_effects_controller_view_tag = 2131297419;
    spline = 2131297420;
    split_action_bar = 2131297421;
    spread = 2131297422;
    spread_inside = 2131297423;
    square = 2131297425;
    src_atop = 2131297426;
    src_in = 2131297427;
    src_over = 2131297428;
    srl_classics_arrow = 2131297429;
    srl_classics_center = 2131297430;
    srl_classics_progress = 2131297431;
    srl_classics_title = 2131297432;
    srl_classics_update = 2131297433;
    srl_tag = 2131297434;
    stack = 2131297437;
    standard = 2131297438;
    start = 2131297439;
    startHorizontal = 2131297440;
    startToEnd = 2131297441;
    startVertical = 2131297442;
    staticLayout = 2131297449;
    staticPostLayout = 2131297450;
    status_bar_latest_event_content = 2131297451;
    stop = 2131297455;
    stretch = 2131297456;
    sub_content = 2131297457;
    sub_tv = 2131297458;
    submenuarrow = 2131297459;
    submit_area = 2131297460;
    supper_power_saving_iv = 2131297462;
    supper_power_saving_iv_description = 2131297463;
    supper_power_saving_layout = 2131297464;
    sv_content = 2131297467;
    // The block ends with switch_tv; after this statement every field written above holds its
    // final value and class initialization finishes.
    switch_tv = 2131297473;
  }
}
