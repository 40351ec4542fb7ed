package com.solnotro.kiddaily;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int accent_blue = 2131034137;

    public static int accent_coral = 2131034138;

    public static int album_placeholder = 2131034141;

    public static int backup_bar_bg = 2131034148;

    public static int backup_bar_text = 2131034149;

    public static int black = 2131034150;

    public static int border_strong = 2131034151;

    public static int brand_primary = 2131034152;

    public static int brand_primary_dark = 2131034153;

    public static int brand_primary_light = 2131034154;

    public static int brand_tint = 2131034155;

    public static int btn_disabled = 2131034162;

    public static int btn_disabled_text = 2131034163;

    public static int btn_ghost_text = 2131034164;

    public static int btn_primary_text = 2131034165;

    public static int btn_secondary_text = 2131034166;

    public static int card_background = 2131034171;

    public static int chart_axis_text = 2131034176;

    public static int chart_fill = 2131034177;

    public static int chart_grid = 2131034178;

    public static int chart_line_primary = 2131034179;

    public static int chart_line_secondary = 2131034180;

    public static int chip_bg = 2131034181;

    public static int chip_bg_selector = 2131034182;

    public static int chip_stroke = 2131034183;

    public static int chip_stroke_selector = 2131034184;

    public static int chip_text = 2131034185;

    public static int chip_text_selector = 2131034186;

    public static int divider = 2131034229;

    public static int error = 2131034230;

    public static int field_bg = 2131034233;

    public static int field_bg_focused = 2131034234;

    public static int field_readonly_text = 2131034235;

    public static int hairline_divider = 2131034238;

    public static int icon_canvas = 2131034241;

    public static int icon_glyph = 2131034242;

    public static int icon_grid_line = 2131034243;

    public static int icon_shadow = 2131034244;

    public static int info = 2131034245;

    public static int link_brand = 2131034246;

    public static int media_remove_icon = 2131034816;

    public static int media_remove_scrim = 2131034817;

    public static int page_background = 2131034875;

    public static int page_tint_blue = 2131034876;

    public static int page_tint_cream = 2131034877;

    public static int page_tint_pink = 2131034878;

    public static int primary_100 = 2131034879;

    public static int primary_200 = 2131034880;

    public static int primary_300 = 2131034881;

    public static int primary_400 = 2131034882;

    public static int primary_50 = 2131034883;

    public static int primary_500 = 2131034884;

    public static int primary_600 = 2131034885;

    public static int primary_700 = 2131034886;

    public static int primary_800 = 2131034887;

    public static int primary_900 = 2131034888;

    public static int promo_scrim_end = 2131034897;

    public static int promo_scrim_mid = 2131034898;

    public static int promo_scrim_start = 2131034899;

    public static int promo_text_shadow = 2131034900;

    public static int record_diaper = 2131034901;

    public static int record_diaper_tint = 2131034902;

    public static int record_diary = 2131034903;

    public static int record_diary_tint = 2131034904;

    public static int record_feed = 2131034905;

    public static int record_feed_tint = 2131034906;

    public static int record_growth = 2131034907;

    public static int record_growth_tint = 2131034908;

    public static int record_medicine = 2131034909;

    public static int record_medicine_tint = 2131034910;

    public static int record_sleep = 2131034911;

    public static int record_sleep_tint = 2131034912;

    public static int record_stool = 2131034913;

    public static int record_stool_tint = 2131034914;

    public static int record_temp = 2131034915;

    public static int record_temp_tint = 2131034916;

    public static int segmented_button_bg = 2131034923;

    public static int segmented_button_text = 2131034924;

    public static int splash_background = 2131034925;

    public static int splash_caption_scrim_end = 2131034926;

    public static int splash_caption_scrim_start = 2131034927;

    public static int splash_hero_scrim_bottom = 2131034928;

    public static int splash_hero_scrim_top = 2131034929;

    public static int splash_skip_pill_text = 2131034930;

    public static int splash_skip_text = 2131034931;

    public static int splash_slogan_plate = 2131034932;

    public static int splash_text_on_hero = 2131034933;

    public static int splash_text_on_hero_sub = 2131034934;

    public static int splash_text_shadow = 2131034935;

    public static int splash_title = 2131034936;

    public static int success = 2131034937;

    public static int surface_subtle = 2131034938;

    public static int tab_selected = 2131034945;

    public static int tab_unselected = 2131034946;

    public static int text_dark = 2131034947;

    public static int text_disabled = 2131034948;

    public static int text_gray = 2131034949;

    public static int text_inverse = 2131034950;

    public static int text_inverse_disabled = 2131034951;

    public static int text_on_promo = 2131034952;

    public static int text_on_promo_sub = 2131034953;

    public static int text_primary = 2131034954;

    public static int text_secondary = 2131034955;

    public static int text_tertiary = 2131034956;

    public static int timeline_dot = 2131034957;

    public static int timeline_line = 2131034958;

    public static int transparent = 2131034961;

    public static int warning = 2131034962;

    public static int white = 2131034963;
  }

  public static final class dimen {
    private dimen() {}

    public static int album_category_cover = 2131099729;

    public static int album_category_cover_item = 2131099730;

    public static int album_diary_cover = 2131099731;

    public static int album_grid_gap = 2131099732;

    public static int album_year_month_min_width = 2131099733;

    public static int avatar_size = 2131099735;

    public static int avatar_size_large = 2131099736;

    public static int bottom_nav_height = 2131099737;

    public static int calendar_cell_height = 2131099738;

    public static int calendar_dot_size = 2131099739;

    public static int card_gap = 2131099740;

    public static int chart_empty_illust_size = 2131099744;

    public static int chart_height = 2131099745;

    public static int chart_height_small = 2131099746;

    public static int chip_min_height = 2131099747;

    public static int dialog_max_height = 2131099805;

    public static int empty_illust_large = 2131099808;

    public static int fab_clearance_bottom = 2131099809;

    public static int fab_size = 2131099810;

    public static int field_gap = 2131099814;

    public static int hairline_height = 2131099815;

    public static int input_min_height = 2131099823;

    public static int login_btn_height = 2131099827;

    public static int login_btn_radius = 2131099828;

    public static int metric_card_height = 2131100247;

    public static int metric_card_width = 2131100248;

    public static int onboard_dot_gap = 2131100461;

    public static int onboard_dot_size = 2131100462;

    public static int onboard_illustration_height = 2131100463;

    public static int onboarding_caption_bottom_margin = 2131100464;

    public static int page_padding = 2131100465;

    public static int progress_thickness = 2131100466;

    public static int quick_grid_icon_size = 2131100467;

    public static int quick_grid_item = 2131100468;

    public static int radius_lg = 2131100469;

    public static int radius_md = 2131100470;

    public static int radius_pill = 2131100471;

    public static int radius_sm = 2131100472;

    public static int radius_xs = 2131100473;

    public static int record_icon_tile = 2131100474;

    public static int record_media_thumb_size = 2131100475;

    public static int row_min_height = 2131100476;

    public static int section_bar_height = 2131100477;

    public static int section_gap = 2131100478;

    public static int spacing_lg = 2131100479;

    public static int spacing_md = 2131100480;

    public static int spacing_sm = 2131100481;

    public static int spacing_xl = 2131100482;

    public static int spacing_xs = 2131100483;

    public static int spacing_xxl = 2131100484;

    public static int spacing_xxs = 2131100485;

    public static int splash_accent_bar_width = 2131100486;

    public static int splash_app_name_size = 2131100487;

    public static int splash_caption_scrim_height = 2131100488;

    public static int splash_logo_size = 2131100489;

    public static int splash_skip_chip_min_height = 2131100490;

    public static int splash_skip_margin_end = 2131100491;

    public static int splash_skip_margin_top = 2131100492;

    public static int splash_skip_min_width = 2131100493;

    public static int splash_slogan_offset_down = 2131100494;

    public static int splash_slogan_size = 2131100495;

    public static int splash_tagline_size = 2131100496;

    public static int splash_text_block_bottom_margin = 2131100497;

    public static int tab_banner_height = 2131100498;

    public static int tab_banner_subtitle_size = 2131100499;

    public static int tab_banner_text_inset_bottom = 2131100500;

    public static int tab_banner_title_size = 2131100501;

    public static int tab_icon_gap = 2131100502;

    public static int tab_icon_size = 2131100503;

    public static int tab_label_size = 2131100504;

    public static int tab_promo_height_max = 2131100505;

    public static int tab_promo_hero_height = 2131100506;

    public static int tab_vertical_padding = 2131100507;

    public static int text_size_body = 2131100508;

    public static int text_size_caption = 2131100509;

    public static int text_size_emoji = 2131100510;

    public static int text_size_headline = 2131100511;

    public static int text_size_input = 2131100512;

    public static int text_size_metric = 2131100513;

    public static int text_size_subtitle = 2131100514;

    public static int text_size_title = 2131100515;

    public static int timeline_dot_size = 2131100516;

    public static int toolbar_elevation = 2131100517;

    public static int top_bar_height = 2131100526;

    public static int touch_target_size = 2131100527;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_avatar_circle = 2131165306;

    public static int bg_backup_bar = 2131165307;

    public static int bg_bottom_sheet = 2131165308;

    public static int bg_button_ghost = 2131165309;

    public static int bg_button_primary = 2131165310;

    public static int bg_button_secondary = 2131165311;

    public static int bg_card = 2131165312;

    public static int bg_card_plain = 2131165313;

    public static int bg_chip_normal = 2131165314;

    public static int bg_chip_selected = 2131165315;

    public static int bg_field_input = 2131165316;

    public static int bg_field_input_focused = 2131165317;

    public static int bg_icon_tile = 2131165318;

    public static int bg_illust_icon = 2131165319;

    public static int bg_media_remove = 2131165320;

    public static int bg_mood_normal = 2131165321;

    public static int bg_mood_selected = 2131165322;

    public static int bg_onboard_hero_scrim = 2131165323;

    public static int bg_page_blue = 2131165324;

    public static int bg_page_cream = 2131165325;

    public static int bg_page_pink = 2131165326;

    public static int bg_quick_grid_item = 2131165327;

    public static int bg_section_header = 2131165328;

    public static int bg_splash_caption_scrim = 2131165329;

    public static int bg_splash_hero_scrim = 2131165330;

    public static int bg_splash_skip_pill = 2131165331;

    public static int bg_splash_slogan_plate = 2131165332;

    public static int bg_splash_text_accent_bar = 2131165333;

    public static int bg_tab_banner_scrim = 2131165334;

    public static int bg_tab_promo_scrim = 2131165335;

    public static int bg_tag_brand_tint = 2131165336;

    public static int bg_timeline_dot = 2131165337;

    public static int bg_week_sticker_today = 2131165338;

    public static int ic_add = 2131165352;

    public static int ic_arrow_back = 2131165353;

    public static int ic_baby_avatar_placeholder = 2131165355;

    public static int ic_check_star = 2131165362;

    public static int ic_chevron_down = 2131165363;

    public static int ic_chevron_left = 2131165364;

    public static int ic_chevron_right = 2131165365;

    public static int ic_close = 2131165368;

    public static int ic_filter = 2131165369;

    public static int ic_launcher_background = 2131165371;

    public static int ic_launcher_foreground = 2131165372;

    public static int ic_media_remove = 2131165376;

    public static int ic_mine_about = 2131165377;

    public static int ic_mine_baby = 2131165378;

    public static int ic_mine_bell = 2131165379;

    public static int ic_mine_broom = 2131165380;

    public static int ic_mine_changelog = 2131165381;

    public static int ic_mine_cloud = 2131165382;

    public static int ic_mine_export = 2131165383;

    public static int ic_mine_family = 2131165384;

    public static int ic_mine_feedback = 2131165385;

    public static int ic_mine_help = 2131165386;

    public static int ic_mine_mail = 2131165387;

    public static int ic_mine_milestone = 2131165388;

    public static int ic_mine_profile = 2131165389;

    public static int ic_mine_settings = 2131165390;

    public static int ic_mine_shield = 2131165391;

    public static int ic_mine_tag = 2131165392;

    public static int ic_notification = 2131165397;

    public static int ic_record_diaper = 2131165398;

    public static int ic_record_diary = 2131165399;

    public static int ic_record_feed = 2131165400;

    public static int ic_record_growth = 2131165401;

    public static int ic_record_medicine = 2131165402;

    public static int ic_record_sleep = 2131165403;

    public static int ic_record_stool = 2131165404;

    public static int ic_record_temp = 2131165405;

    public static int ic_search = 2131165406;

    public static int ic_setting_language = 2131165408;

    public static int ic_setting_theme = 2131165409;

    public static int ic_status_done = 2131165410;

    public static int ic_status_todo = 2131165411;

    public static int ic_switch_baby = 2131165412;

    public static int ic_tab_album_filled = 2131165413;

    public static int ic_tab_album_outline = 2131165414;

    public static int ic_tab_growth_filled = 2131165415;

    public static int ic_tab_growth_outline = 2131165416;

    public static int ic_tab_home_filled = 2131165417;

    public static int ic_tab_home_outline = 2131165418;

    public static int ic_tab_mine_filled = 2131165419;

    public static int ic_tab_mine_outline = 2131165420;

    public static int ic_tab_record_filled = 2131165421;

    public static int ic_tab_record_outline = 2131165422;

    public static int ic_upload = 2131165423;

    public static int ic_view_grid = 2131165424;

    public static int ic_view_list = 2131165425;

    public static int img_chart_empty_growth = 2131165426;

    public static int img_icon_empty_album = 2131165427;

    public static int img_icon_empty_care = 2131165428;

    public static int img_onboard_logbook = 2131165429;

    public static int img_onboard_rhythm = 2131165430;

    public static int img_onboard_trends = 2131165431;

    public static int img_splash_welcome = 2131165432;

    public static int img_tab_promo_album = 2131165433;

    public static int img_tab_promo_growth = 2131165434;

    public static int img_tab_promo_home = 2131165435;

    public static int img_tab_promo_mine = 2131165436;

    public static int img_tab_promo_record = 2131165437;
  }

  public static final class id {
    private id() {}

    public static int arrow_feed = 2131230802;

    public static int arrow_health = 2131230803;

    public static int arrow_hw = 2131230804;

    public static int arrow_sleep = 2131230805;

    public static int bottom_bar = 2131230821;

    public static int bottom_nav_bar = 2131230822;

    public static int bottom_nav_row = 2131230823;

    public static int btn_action = 2131230828;

    public static int btn_action_secondary = 2131230829;

    public static int btn_add = 2131230830;

    public static int btn_add_album = 2131230831;

    public static int btn_add_media = 2131230832;

    public static int btn_add_tag = 2131230833;

    public static int btn_agree = 2131230834;

    public static int btn_album_manage = 2131230835;

    public static int btn_back = 2131230836;

    public static int btn_book_empty_action = 2131230837;

    public static int btn_clear_link = 2131230838;

    public static int btn_defer = 2131230839;

    public static int btn_delete = 2131230840;

    public static int btn_disagree = 2131230841;

    public static int btn_drop_footprint = 2131230842;

    public static int btn_eat_sleep = 2131230843;

    public static int btn_edit = 2131230844;

    public static int btn_edit_profile = 2131230845;

    public static int btn_empty_login = 2131230846;

    public static int btn_go_record = 2131230847;

    public static int btn_go_records = 2131230848;

    public static int btn_handbook_search = 2131230849;

    public static int btn_help = 2131230850;

    public static int btn_link_record = 2131230851;

    public static int btn_log_eat_sleep = 2131230852;

    public static int btn_login = 2131230853;

    public static int btn_month_next = 2131230854;

    public static int btn_month_prev = 2131230855;

    public static int btn_multi_baby = 2131230856;

    public static int btn_next_month = 2131230857;

    public static int btn_next_tip = 2131230858;

    public static int btn_onboard_next = 2131230859;

    public static int btn_open_book = 2131230860;

    public static int btn_pick_time = 2131230861;

    public static int btn_prev_month = 2131230862;

    public static int btn_remove_media = 2131230863;

    public static int btn_save = 2131230864;

    public static int btn_save_rhythm = 2131230865;

    public static int btn_save_taste = 2131230866;

    public static int btn_save_today = 2131230867;

    public static int btn_see_all_records = 2131230868;

    public static int btn_send_code = 2131230869;

    public static int btn_share_growth = 2131230870;

    public static int btn_skip_onboarding = 2131230871;

    public static int btn_special_piggy = 2131230872;

    public static int btn_special_prepaid = 2131230873;

    public static int btn_special_score = 2131230874;

    public static int btn_stick_photo = 2131230875;

    public static int btn_switch_baby = 2131230876;

    public static int btn_tags_add = 2131230877;

    public static int btn_upload = 2131230878;

    public static int btn_vaccine_all = 2131230879;

    public static int btn_view_toggle = 2131230880;

    public static int btn_write = 2131230881;

    public static int btn_write_line = 2131230882;

    public static int btn_write_today = 2131230883;

    public static int calendar = 2131230886;

    public static int card_album_entry = 2131230889;

    public static int card_book = 2131230890;

    public static int card_cover = 2131230891;

    public static int card_first = 2131230892;

    public static int card_footer = 2131230893;

    public static int card_growth_summary = 2131230894;

    public static int card_lock = 2131230895;

    public static int card_promo_root = 2131230896;

    public static int card_shot = 2131230897;

    public static int card_solid_food = 2131230898;

    public static int card_tags = 2131230899;

    public static int card_today = 2131230900;

    public static int card_vaccine = 2131230901;

    public static int cb_agree = 2131230903;

    public static int cb_privacy = 2131230904;

    public static int chart_feed = 2131230913;

    public static int chart_growth = 2131230914;

    public static int chart_sleep = 2131230915;

    public static int chart_temp = 2131230916;

    public static int chip_about = 2131230919;

    public static int chip_agreement = 2131230920;

    public static int chip_cache = 2131230921;

    public static int chip_changelog = 2131230922;

    public static int chip_default_tab = 2131230923;

    public static int chip_group_category = 2131230924;

    public static int chip_group_footer = 2131230925;

    public static int chip_group_tags = 2131230926;

    public static int chip_kind = 2131230927;

    public static int chip_privacy = 2131230928;

    public static int chip_recent_places = 2131230929;

    public static int chip_tag = 2131230930;

    public static int content_empty_root = 2131230946;

    public static int dot_status = 2131230977;

    public static int et_field = 2131231000;

    public static int et_note = 2131231001;

    public static int et_place = 2131231002;

    public static int et_tag = 2131231003;

    public static int fab_add = 2131231007;

    public static int fab_write_diary = 2131231008;

    public static int field_birth = 2131231010;

    public static int field_code = 2131231011;

    public static int field_content = 2131231012;

    public static int field_date = 2131231013;

    public static int field_height = 2131231014;

    public static int field_location = 2131231015;

    public static int field_name = 2131231016;

    public static int field_nickname = 2131231017;

    public static int field_note = 2131231018;

    public static int field_phone = 2131231019;

    public static int field_time = 2131231020;

    public static int field_title = 2131231021;

    public static int field_weight = 2131231022;

    public static int fl_field_box = 2131231033;

    public static int footprint_trail = 2131231036;

    public static int fragment_container = 2131231038;

    public static int fragment_host = 2131231040;

    public static int group_about = 2131231048;

    public static int group_appearance = 2131231049;

    public static int group_default = 2131231050;

    public static int header = 2131231054;

    public static int header_board = 2131231055;

    public static int header_calendar = 2131231056;

    public static int header_categories = 2131231057;

    public static int header_content = 2131231058;

    public static int header_faq = 2131231059;

    public static int header_feed = 2131231060;

    public static int header_health = 2131231061;

    public static int header_hw = 2131231062;

    public static int header_knowledge = 2131231063;

    public static int header_ref = 2131231064;

    public static int header_rhythm = 2131231065;

    public static int header_sayings = 2131231066;

    public static int header_shelf = 2131231067;

    public static int header_sleep = 2131231068;

    public static int header_special = 2131231069;

    public static int header_start = 2131231070;

    public static int header_stash = 2131231071;

    public static int header_status = 2131231072;

    public static int header_suggestion = 2131231073;

    public static int header_timeline = 2131231074;

    public static int header_vaccine = 2131231076;

    public static int iv_arrow = 2131231099;

    public static int iv_avatar = 2131231100;

    public static int iv_baby_avatar = 2131231101;

    public static int iv_back = 2131231102;

    public static int iv_book_avatar = 2131231103;

    public static int iv_close = 2131231104;

    public static int iv_delete = 2131231105;

    public static int iv_diary_cover = 2131231106;

    public static int iv_empty_illust = 2131231107;

    public static int iv_field_arrow = 2131231108;

    public static int iv_filter = 2131231109;

    public static int iv_icon = 2131231110;

    public static int iv_illustration = 2131231111;

    public static int iv_media = 2131231112;

    public static int iv_onboard = 2131231113;

    public static int iv_photo = 2131231114;

    public static int iv_promo_image = 2131231115;

    public static int iv_search = 2131231116;

    public static int iv_splash_welcome = 2131231117;

    public static int iv_thumb = 2131231118;

    public static int iv_type_icon = 2131231119;

    public static int ll_age_bands = 2131231132;

    public static int ll_baby_empty = 2131231133;

    public static int ll_baby_list = 2131231134;

    public static int ll_backup = 2131231135;

    public static int ll_book_empty = 2131231136;

    public static int ll_book_filled = 2131231137;

    public static int ll_book_groups = 2131231138;

    public static int ll_content = 2131231139;

    public static int ll_covers = 2131231140;

    public static int ll_day_dots = 2131231141;

    public static int ll_day_photos = 2131231142;

    public static int ll_empty = 2131231143;

    public static int ll_filter_bar = 2131231144;

    public static int ll_footprint_items = 2131231145;

    public static int ll_group_faq = 2131231146;

    public static int ll_group_items = 2131231147;

    public static int ll_group_start = 2131231148;

    public static int ll_handbook_cards = 2131231149;

    public static int ll_hw_chart_empty = 2131231150;

    public static int ll_onboard_dots = 2131231151;

    public static int ll_photo_row = 2131231152;

    public static int ll_rhythm_fields = 2131231153;

    public static int ll_sayings = 2131231154;

    public static int ll_selected_day_records = 2131231155;

    public static int ll_stats = 2131231156;

    public static int ll_suggestion = 2131231157;

    public static int ll_tags = 2131231158;

    public static int ll_timeline = 2131231159;

    public static int ll_today_records = 2131231160;

    public static int ll_type_fields = 2131231161;

    public static int ll_vaccine_rows = 2131231162;

    public static int ll_week_stickers = 2131231163;

    public static int mood_selector = 2131231199;

    public static int onboarding_caption = 2131231246;

    public static int page_state = 2131231265;

    public static int pager_onboarding = 2131231266;

    public static int progress_bar = 2131231282;

    public static int progress_vaccine = 2131231285;

    public static int promo_text_container = 2131231286;

    public static int quick_grid = 2131231287;

    public static int root = 2131231297;

    public static int root_onboarding = 2131231298;

    public static int row_metric_capsules = 2131231301;

    public static int rv_categories = 2131231302;

    public static int rv_content = 2131231303;

    public static int rv_foods = 2131231304;

    public static int rv_media = 2131231305;

    public static int rv_records = 2131231306;

    public static int scroll_book = 2131231316;

    public static int scroll_container = 2131231317;

    public static int scroll_content = 2131231318;

    public static int scroll_day_dots = 2131231319;

    public static int scroll_home = 2131231320;

    public static int scroll_mine = 2131231321;

    public static int scroll_photos = 2131231322;

    public static int scroll_week_stickers = 2131231323;

    public static int segment_category = 2131231335;

    public static int segment_gender = 2131231336;

    public static int segment_period = 2131231337;

    public static int segment_status = 2131231338;

    public static int segment_tab = 2131231339;

    public static int segment_taste = 2131231340;

    public static int splash_skip_container = 2131231361;

    public static int splash_text_block = 2131231362;

    public static int switch_weekly = 2131231384;

    public static int tab_album = 2131231386;

    public static int tab_banner_root = 2131231387;

    public static int tab_growth = 2131231388;

    public static int tab_home = 2131231389;

    public static int tab_mine = 2131231390;

    public static int tab_promo_card = 2131231391;

    public static int tab_record = 2131231392;

    public static int toolbar = 2131231427;

    public static int top_bar = 2131231430;

    public static int tv_age = 2131231440;

    public static int tv_answer = 2131231441;

    public static int tv_app_version = 2131231442;

    public static int tv_avatar_hint = 2131231443;

    public static int tv_backup_setting = 2131231444;

    public static int tv_backup_status = 2131231445;

    public static int tv_birth_info = 2131231446;

    public static int tv_body = 2131231447;

    public static int tv_book_count = 2131231448;

    public static int tv_book_empty = 2131231449;

    public static int tv_book_meta = 2131231450;

    public static int tv_book_title = 2131231451;

    public static int tv_cap_feed_value = 2131231452;

    public static int tv_cap_journal_value = 2131231453;

    public static int tv_cap_sleep_value = 2131231454;

    public static int tv_category = 2131231455;

    public static int tv_clear_filter = 2131231456;

    public static int tv_content = 2131231457;

    public static int tv_count = 2131231458;

    public static int tv_cover_meta = 2131231459;

    public static int tv_current = 2131231460;

    public static int tv_daily_tip = 2131231461;

    public static int tv_date = 2131231462;

    public static int tv_date_count = 2131231463;

    public static int tv_date_title = 2131231464;

    public static int tv_day_stats = 2131231465;

    public static int tv_desc = 2131231466;

    public static int tv_detail = 2131231467;

    public static int tv_detail_meta = 2131231468;

    public static int tv_detail_note = 2131231469;

    public static int tv_detail_place = 2131231470;

    public static int tv_detail_record = 2131231471;

    public static int tv_detail_title = 2131231472;

    public static int tv_diary_content = 2131231473;

    public static int tv_diary_time = 2131231474;

    public static int tv_diary_title = 2131231475;

    public static int tv_dimension = 2131231476;

    public static int tv_empty = 2131231477;

    public static int tv_empty_hint = 2131231478;

    public static int tv_empty_message = 2131231479;

    public static int tv_empty_title = 2131231480;

    public static int tv_error = 2131231481;

    public static int tv_expand = 2131231482;

    public static int tv_feed_count = 2131231483;

    public static int tv_feed_desc = 2131231484;

    public static int tv_field_label = 2131231485;

    public static int tv_filter_bar = 2131231486;

    public static int tv_first_body = 2131231487;

    public static int tv_first_empty = 2131231488;

    public static int tv_group_place = 2131231489;

    public static int tv_growth_card_age = 2131231490;

    public static int tv_growth_card_title = 2131231491;

    public static int tv_health_desc = 2131231492;

    public static int tv_hw_desc = 2131231493;

    public static int tv_icp = 2131231494;

    public static int tv_label = 2131231495;

    public static int tv_link_summary = 2131231496;

    public static int tv_lock_login = 2131231497;

    public static int tv_lock_logout = 2131231498;

    public static int tv_lock_title = 2131231499;

    public static int tv_meta = 2131231500;

    public static int tv_milestone_count = 2131231501;

    public static int tv_mine_album_count = 2131231502;

    public static int tv_mine_solid_progress = 2131231503;

    public static int tv_month_label = 2131231504;

    public static int tv_mood = 2131231505;

    public static int tv_name = 2131231506;

    public static int tv_nickname = 2131231507;

    public static int tv_onboard_subtitle = 2131231508;

    public static int tv_onboard_title = 2131231509;

    public static int tv_period_range = 2131231510;

    public static int tv_photos_title = 2131231511;

    public static int tv_pick_empty = 2131231512;

    public static int tv_privacy_policy = 2131231513;

    public static int tv_progress = 2131231514;

    public static int tv_promo_subtitle = 2131231515;

    public static int tv_promo_title = 2131231516;

    public static int tv_question = 2131231517;

    public static int tv_record_summary = 2131231518;

    public static int tv_record_time = 2131231519;

    public static int tv_record_title = 2131231520;

    public static int tv_records_title = 2131231521;

    public static int tv_ref_milk = 2131231522;

    public static int tv_ref_sleep = 2131231523;

    public static int tv_ref_wake = 2131231524;

    public static int tv_ref_yours = 2131231525;

    public static int tv_rhythm_progress = 2131231526;

    public static int tv_selected_day_title = 2131231527;

    public static int tv_shot_body = 2131231528;

    public static int tv_skip = 2131231529;

    public static int tv_sleep_desc = 2131231530;

    public static int tv_sleep_hours = 2131231531;

    public static int tv_special_summary = 2131231532;

    public static int tv_special_title = 2131231533;

    public static int tv_special_value = 2131231534;

    public static int tv_splash_app_name = 2131231535;

    public static int tv_splash_brief = 2131231536;

    public static int tv_splash_slogan = 2131231537;

    public static int tv_stat_label_1 = 2131231538;

    public static int tv_stat_label_2 = 2131231539;

    public static int tv_stat_label_3 = 2131231540;

    public static int tv_stat_value_1 = 2131231541;

    public static int tv_stat_value_2 = 2131231542;

    public static int tv_stat_value_3 = 2131231543;

    public static int tv_subtitle = 2131231544;

    public static int tv_summary = 2131231545;

    public static int tv_tag_count = 2131231546;

    public static int tv_tags_empty = 2131231547;

    public static int tv_time_value = 2131231548;

    public static int tv_title = 2131231549;

    public static int tv_today_preview = 2131231550;

    public static int tv_trailing = 2131231551;

    public static int tv_user_agreement = 2131231552;

    public static int tv_vaccine_next = 2131231553;

    public static int tv_week_stats = 2131231554;

    public static int tv_year_month = 2131231555;

    public static int v_promo_scrim = 2131231561;

    public static int web_view = 2131231572;
  }

  public static final class layout {
    private layout() {}

    public static int activity_baby_profile = 2131427356;

    public static int activity_footprint_detail = 2131427357;

    public static int activity_footprint_edit = 2131427358;

    public static int activity_footprint_pick_record = 2131427359;

    public static int activity_general_settings = 2131427360;

    public static int activity_handbook_detail = 2131427361;

    public static int activity_help = 2131427362;

    public static int activity_login = 2131427363;

    public static int activity_main = 2131427364;

    public static int activity_milestone_library = 2131427365;

    public static int activity_multi_baby = 2131427366;

    public static int activity_onboarding = 2131427367;

    public static int activity_record_edit = 2131427368;

    public static int activity_secondary_fragment = 2131427369;

    public static int activity_solid_food_add = 2131427370;

    public static int activity_solid_food_detail = 2131427371;

    public static int activity_special_edit = 2131427372;

    public static int activity_special_list = 2131427373;

    public static int activity_splash = 2131427374;

    public static int activity_tag_manager = 2131427375;

    public static int activity_vaccine_list = 2131427376;

    public static int activity_webview = 2131427377;

    public static int bottom_sheet_daily_rhythm_edit = 2131427378;

    public static int dialog_edit_milestone = 2131427395;

    public static int dialog_privacy_guide = 2131427396;

    public static int fragment_album = 2131427397;

    public static int fragment_footprint_book = 2131427398;

    public static int fragment_growth = 2131427399;

    public static int fragment_handbook = 2131427400;

    public static int fragment_home = 2131427401;

    public static int fragment_mine = 2131427402;

    public static int fragment_records = 2131427403;

    public static int fragment_solid_food = 2131427404;

    public static int item_album_category = 2131427407;

    public static int item_album_date_header = 2131427408;

    public static int item_album_diary = 2131427409;

    public static int item_dropdown_option = 2131427410;

    public static int item_footprint_book_group = 2131427411;

    public static int item_growth_suggestion = 2131427412;

    public static int item_help_faq = 2131427413;

    public static int item_milestone_row = 2131427414;

    public static int item_multi_baby = 2131427415;

    public static int item_onboarding_hero = 2131427416;

    public static int item_onboarding_page = 2131427417;

    public static int item_photo_grid = 2131427418;

    public static int item_photo_row = 2131427419;

    public static int item_quick_grid = 2131427420;

    public static int item_record_date_header = 2131427421;

    public static int item_record_media = 2131427422;

    public static int item_record_row = 2131427423;

    public static int item_solid_food_row = 2131427424;

    public static int item_special_record = 2131427425;

    public static int item_tag_chip = 2131427426;

    public static int sheet_record_type_picker = 2131427487;

    public static int view_content_empty = 2131427489;

    public static int view_field_input = 2131427490;

    public static int view_footprint_trail = 2131427491;

    public static int view_page_state = 2131427492;

    public static int view_tab_banner = 2131427493;

    public static int view_tab_promo_card = 2131427494;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131558400;
  }

  public static final class string {
    private string() {}

    public static int album_add_custom = 2131689499;

    public static int album_backup_setting = 2131689500;

    public static int album_backup_setting_hint = 2131689501;

    public static int album_backup_status = 2131689502;

    public static int album_backup_title = 2131689503;

    public static int album_birthday = 2131689504;

    public static int album_category_title = 2131689505;

    public static int album_create_failed = 2131689506;

    public static int album_custom_name_hint = 2131689507;

    public static int album_day_count = 2131689508;

    public static int album_delete_failed = 2131689509;

    public static int album_delete_hint = 2131689510;

    public static int album_delete_photo = 2131689511;

    public static int album_delete_photo_failed = 2131689512;

    public static int album_delete_photo_hint = 2131689513;

    public static int album_detail_hint = 2131689514;

    public static int album_empty = 2131689515;

    public static int album_empty_hint = 2131689516;

    public static int album_first_time = 2131689517;

    public static int album_guest_empty = 2131689518;

    public static int album_guest_empty_hint = 2131689519;

    public static int album_manage = 2131689520;

    public static int album_next_month = 2131689521;

    public static int album_photo_count = 2131689522;

    public static int album_photo_deleted = 2131689523;

    public static int album_photo_detail_hint = 2131689524;

    public static int album_pick_year_month = 2131689525;

    public static int album_prev_month = 2131689526;

    public static int album_section_grid = 2131689527;

    public static int album_system_hint = 2131689528;

    public static int album_title = 2131689529;

    public static int album_travel = 2131689530;

    public static int album_upload = 2131689531;

    public static int album_upload_failed = 2131689532;

    public static int album_upload_hint = 2131689533;

    public static int album_upload_need_login = 2131689534;

    public static int album_upload_success = 2131689535;

    public static int album_view_toggle = 2131689536;

    public static int album_write_diary = 2131689537;

    public static int album_year_month = 2131689538;

    public static int app_name = 2131689540;

    public static int auth_expired_toast = 2131689542;

    public static int auth_required_go_login = 2131689543;

    public static int auth_required_message = 2131689544;

    public static int auth_required_title = 2131689545;

    public static int avatar_upload_failed = 2131689546;

    public static int baby_profile_add_title = 2131689547;

    public static int baby_profile_avatar = 2131689548;

    public static int baby_profile_avatar_hint = 2131689549;

    public static int baby_profile_birth_info = 2131689550;

    public static int baby_profile_error_birth = 2131689551;

    public static int baby_profile_error_nickname = 2131689552;

    public static int baby_profile_field_birth = 2131689553;

    public static int baby_profile_field_gender = 2131689554;

    public static int baby_profile_field_height = 2131689555;

    public static int baby_profile_field_nickname = 2131689556;

    public static int baby_profile_field_weight = 2131689557;

    public static int baby_profile_load_failed = 2131689558;

    public static int baby_profile_save = 2131689559;

    public static int baby_profile_save_failed = 2131689560;

    public static int baby_profile_saved = 2131689561;

    public static int baby_profile_title = 2131689562;

    public static int common_back = 2131689580;

    public static int common_cancel = 2131689581;

    public static int common_coming_soon = 2131689582;

    public static int common_confirm = 2131689583;

    public static int common_delete = 2131689584;

    public static int common_edit = 2131689585;

    public static int common_em_dash = 2131689586;

    public static int common_favorite = 2131689587;

    public static int common_more = 2131689588;

    public static int common_save = 2131689589;

    public static int cover_book_title = 2131689590;

    public static int cover_book_title_empty = 2131689591;

    public static int cover_edit_profile = 2131689592;

    public static int cover_go_page = 2131689593;

    public static int cover_preview_empty = 2131689594;

    public static int cover_sticker_day = 2131689595;

    public static int cover_today_title = 2131689596;

    public static int cover_week_stats = 2131689597;

    public static int cover_week_stickers = 2131689598;

    public static int cover_write_eat_sleep = 2131689599;

    public static int diaper_field_kind = 2131689600;

    public static int diaper_field_state = 2131689601;

    public static int diaper_kind_dry = 2131689602;

    public static int diaper_kind_mixed = 2131689603;

    public static int diaper_kind_pee = 2131689604;

    public static int diaper_kind_poop = 2131689605;

    public static int diaper_state_hard = 2131689606;

    public static int diaper_state_normal = 2131689607;

    public static int diaper_state_soft = 2131689608;

    public static int diary_content_limit = 2131689609;

    public static int diary_field_content = 2131689610;

    public static int diary_field_title = 2131689611;

    public static int feed_field_amount = 2131689617;

    public static int feed_field_duration = 2131689618;

    public static int feed_field_method = 2131689619;

    public static int feed_method_bottle = 2131689620;

    public static int feed_method_breast = 2131689621;

    public static int feed_method_solid = 2131689622;

    public static int field_dropdown_open = 2131689623;

    public static int footprint_book_empty_month = 2131689624;

    public static int footprint_book_title = 2131689625;

    public static int footprint_delete_confirm = 2131689626;

    public static int footprint_deleted = 2131689627;

    public static int footprint_detail_meta = 2131689628;

    public static int footprint_detail_note_empty = 2131689629;

    public static int footprint_detail_title = 2131689630;

    public static int footprint_drop = 2131689631;

    public static int footprint_drop_in_month = 2131689632;

    public static int footprint_edit_title = 2131689633;

    public static int footprint_empty = 2131689634;

    public static int footprint_filter_all = 2131689635;

    public static int footprint_first_only = 2131689636;

    public static int footprint_first_prompt = 2131689637;

    public static int footprint_go_existing = 2131689638;

    public static int footprint_group_line = 2131689639;

    public static int footprint_item_line = 2131689640;

    public static int footprint_kind_first = 2131689641;

    public static int footprint_kind_home = 2131689642;

    public static int footprint_kind_label = 2131689643;

    public static int footprint_kind_outing = 2131689644;

    public static int footprint_link_attached = 2131689645;

    public static int footprint_link_clear = 2131689646;

    public static int footprint_link_label = 2131689647;

    public static int footprint_link_none = 2131689648;

    public static int footprint_link_pick = 2131689649;

    public static int footprint_month_label = 2131689650;

    public static int footprint_month_next = 2131689651;

    public static int footprint_month_prev = 2131689652;

    public static int footprint_note_hint = 2131689653;

    public static int footprint_pick_record_empty = 2131689654;

    public static int footprint_pick_record_go_day = 2131689655;

    public static int footprint_pick_record_title = 2131689656;

    public static int footprint_place_hint = 2131689657;

    public static int footprint_recent_places = 2131689658;

    public static int footprint_record_already_linked = 2131689659;

    public static int footprint_record_link = 2131689660;

    public static int footprint_record_missing = 2131689661;

    public static int footprint_record_row = 2131689662;

    public static int footprint_record_summary = 2131689663;

    public static int footprint_save_error = 2131689664;

    public static int footprint_time_label = 2131689665;

    public static int footprint_time_pick = 2131689666;

    public static int footprint_trail_title = 2131689667;

    public static int gender_boy = 2131689668;

    public static int gender_girl = 2131689669;

    public static int gender_unknown = 2131689670;

    public static int general_default_tab = 2131689671;

    public static int general_default_tab_desc = 2131689672;

    public static int general_group_about = 2131689673;

    public static int general_group_appearance = 2131689674;

    public static int general_group_default = 2131689675;

    public static int general_language = 2131689676;

    public static int general_language_desc = 2131689677;

    public static int general_language_value = 2131689678;

    public static int general_settings_title = 2131689679;

    public static int general_theme = 2131689680;

    public static int general_theme_desc = 2131689681;

    public static int general_theme_value = 2131689682;

    public static int general_version = 2131689683;

    public static int general_version_desc = 2131689684;

    public static int growth_ability_guest_hint = 2131689685;

    public static int growth_board_collapse = 2131689686;

    public static int growth_board_feed = 2131689687;

    public static int growth_board_health = 2131689688;

    public static int growth_board_height_weight = 2131689689;

    public static int growth_board_sleep = 2131689690;

    public static int growth_board_title = 2131689691;

    public static int growth_calendar_day_title = 2131689692;

    public static int growth_calendar_title = 2131689693;

    public static int growth_card_age = 2131689694;

    public static int growth_card_feed = 2131689695;

    public static int growth_card_feed_value = 2131689696;

    public static int growth_card_milestone = 2131689697;

    public static int growth_card_milestone_value = 2131689698;

    public static int growth_card_month = 2131689699;

    public static int growth_card_share = 2131689700;

    public static int growth_card_sleep = 2131689701;

    public static int growth_card_sleep_value = 2131689702;

    public static int growth_card_title = 2131689703;

    public static int growth_card_week = 2131689704;

    public static int growth_card_year = 2131689705;

    public static int growth_chart_empty_illustration_cd = 2131689706;

    public static int growth_chart_feed_7days = 2131689707;

    public static int growth_chart_feed_total = 2131689708;

    public static int growth_chart_height_unit = 2131689709;

    public static int growth_chart_height_weight = 2131689710;

    public static int growth_chart_height_weight_empty = 2131689711;

    public static int growth_chart_sleep_avg = 2131689712;

    public static int growth_chart_sleep_night = 2131689713;

    public static int growth_chart_temp = 2131689714;

    public static int growth_chart_temp_empty = 2131689715;

    public static int growth_chart_weight_unit = 2131689716;

    public static int growth_copy_summary = 2131689717;

    public static int growth_field_head = 2131689718;

    public static int growth_field_height = 2131689719;

    public static int growth_field_weight = 2131689720;

    public static int growth_go_library = 2131689721;

    public static int growth_guest_empty = 2131689722;

    public static int growth_guest_summary_hint = 2131689723;

    public static int growth_guest_tap_login = 2131689724;

    public static int growth_latest_height = 2131689725;

    public static int growth_latest_weight = 2131689726;

    public static int growth_measure_collapse = 2131689727;

    public static int growth_measure_expand = 2131689728;

    public static int growth_measure_section = 2131689729;

    public static int growth_metric_empty = 2131689730;

    public static int growth_more_charts = 2131689731;

    public static int growth_period_month = 2131689732;

    public static int growth_period_week = 2131689733;

    public static int growth_period_year = 2131689734;

    public static int growth_special_piggy = 2131689735;

    public static int growth_special_prepaid = 2131689736;

    public static int growth_special_score = 2131689737;

    public static int growth_special_section = 2131689738;

    public static int growth_suggestion_age = 2131689739;

    public static int growth_suggestion_title = 2131689740;

    public static int growth_temp_count = 2131689741;

    public static int growth_timeline_empty = 2131689742;

    public static int growth_timeline_node_desc = 2131689743;

    public static int growth_timeline_title = 2131689744;

    public static int growth_title = 2131689745;

    public static int growth_vaccine_progress = 2131689746;

    public static int handbook_age_0_3 = 2131689747;

    public static int handbook_age_10_12 = 2131689748;

    public static int handbook_age_13_24 = 2131689749;

    public static int handbook_age_25_36 = 2131689750;

    public static int handbook_age_4_6 = 2131689751;

    public static int handbook_age_7_9 = 2131689752;

    public static int handbook_cat_doctor = 2131689753;

    public static int handbook_cat_eat = 2131689754;

    public static int handbook_cat_play = 2131689755;

    public static int handbook_cat_sleep = 2131689756;

    public static int handbook_copy_today = 2131689757;

    public static int handbook_detail_title = 2131689758;

    public static int handbook_empty = 2131689759;

    public static int handbook_ref_hint = 2131689760;

    public static int handbook_ref_milk = 2131689761;

    public static int handbook_ref_sleep = 2131689762;

    public static int handbook_ref_title = 2131689763;

    public static int handbook_ref_wake = 2131689764;

    public static int handbook_ref_yours = 2131689765;

    public static int handbook_save_today = 2131689766;

    public static int handbook_saved_today = 2131689767;

    public static int handbook_sayings_title = 2131689768;

    public static int handbook_search = 2131689769;

    public static int handbook_search_hint = 2131689770;

    public static int handbook_shelf_title = 2131689771;

    public static int handbook_title = 2131689772;

    public static int handbook_vaccine_all = 2131689773;

    public static int handbook_vaccine_next = 2131689774;

    public static int handbook_vaccine_none = 2131689775;

    public static int handbook_vaccine_status_done = 2131689776;

    public static int handbook_vaccine_status_due = 2131689777;

    public static int handbook_vaccine_status_later = 2131689778;

    public static int handbook_vaccine_title = 2131689779;

    public static int help_a_age = 2131689780;

    public static int help_a_first_record = 2131689781;

    public static int help_a_milestone = 2131689782;

    public static int help_a_multi_baby = 2131689783;

    public static int help_a_offline = 2131689784;

    public static int help_a_onboarding = 2131689785;

    public static int help_a_privacy = 2131689786;

    public static int help_a_rhythm = 2131689787;

    public static int help_a_segment = 2131689788;

    public static int help_collapse = 2131689789;

    public static int help_expand = 2131689790;

    public static int help_group_faq = 2131689791;

    public static int help_group_start = 2131689792;

    public static int help_q_age = 2131689793;

    public static int help_q_first_record = 2131689794;

    public static int help_q_milestone = 2131689795;

    public static int help_q_multi_baby = 2131689796;

    public static int help_q_offline = 2131689797;

    public static int help_q_onboarding = 2131689798;

    public static int help_q_privacy = 2131689799;

    public static int help_q_rhythm = 2131689800;

    public static int help_q_segment = 2131689801;

    public static int help_title = 2131689802;

    public static int home_age_month_tag = 2131689804;

    public static int home_baby_profile_empty = 2131689805;

    public static int home_baby_switch = 2131689806;

    public static int home_birth_days = 2131689807;

    public static int home_birthday_countdown = 2131689808;

    public static int home_capsule_feed = 2131689809;

    public static int home_capsule_journal = 2131689810;

    public static int home_capsule_journal_no = 2131689811;

    public static int home_capsule_journal_yes = 2131689812;

    public static int home_capsule_sleep = 2131689813;

    public static int home_daily_tip_refresh = 2131689814;

    public static int home_empty_record = 2131689815;

    public static int home_go_record = 2131689816;

    public static int home_guest_baby_profile = 2131689817;

    public static int home_guest_empty_record = 2131689818;

    public static int home_notification = 2131689819;

    public static int home_overview_count = 2131689820;

    public static int home_overview_feed = 2131689821;

    public static int home_overview_sleep = 2131689822;

    public static int home_quick_grid_hint = 2131689823;

    public static int home_rhythm_edit = 2131689824;

    public static int home_rhythm_edit_desc = 2131689825;

    public static int home_rhythm_edit_title = 2131689826;

    public static int home_rhythm_item_hint = 2131689827;

    public static int home_rhythm_progress = 2131689828;

    public static int home_section_knowledge = 2131689829;

    public static int home_section_overview = 2131689830;

    public static int home_section_quick = 2131689831;

    public static int home_section_recent = 2131689832;

    public static int home_section_rhythm = 2131689833;

    public static int home_section_status = 2131689834;

    public static int home_section_suggestion = 2131689835;

    public static int home_see_all_records = 2131689836;

    public static int home_status_feed_done = 2131689837;

    public static int home_status_reminder = 2131689838;

    public static int home_status_sleep_done = 2131689839;

    public static int home_status_vaccine = 2131689840;

    public static int home_suggestion_age = 2131689841;

    public static int home_suggestion_collapse = 2131689842;

    public static int home_suggestion_dim_cognitive = 2131689843;

    public static int home_suggestion_dim_feed = 2131689844;

    public static int home_suggestion_dim_language = 2131689845;

    public static int home_suggestion_dim_motion = 2131689846;

    public static int home_suggestion_expand = 2131689847;

    public static int home_today_records = 2131689848;

    public static int home_unit_count = 2131689849;

    public static int home_unit_minute = 2131689850;

    public static int home_unit_ml = 2131689851;

    public static int home_zodiac = 2131689852;

    public static int journal_copied = 2131689855;

    public static int journal_day_stats = 2131689856;

    public static int journal_log_eat_sleep = 2131689857;

    public static int journal_month_title = 2131689858;

    public static int journal_new_album = 2131689859;

    public static int journal_page_header = 2131689860;

    public static int journal_photo_empty = 2131689861;

    public static int journal_photos_title = 2131689862;

    public static int journal_stick_photo = 2131689863;

    public static int journal_theme_title = 2131689864;

    public static int journal_write_line = 2131689865;

    public static int login_back = 2131689866;

    public static int login_button = 2131689867;

    public static int login_code_hint = 2131689868;

    public static int login_code_sent = 2131689869;

    public static int login_countdown = 2131689870;

    public static int login_field_code = 2131689871;

    public static int login_field_phone = 2131689872;

    public static int login_phone_hint = 2131689873;

    public static int login_privacy_checkbox = 2131689874;

    public static int login_privacy_required = 2131689875;

    public static int login_send_code = 2131689876;

    public static int login_success_toast = 2131689877;

    public static int login_title = 2131689878;

    public static int medicine_field_dose = 2131689917;

    public static int medicine_field_name = 2131689918;

    public static int medicine_field_reason = 2131689919;

    public static int medicine_field_remind = 2131689920;

    public static int milestone_lib_achieve = 2131689921;

    public static int milestone_lib_achieve_failed = 2131689922;

    public static int milestone_lib_achieved_desc = 2131689923;

    public static int milestone_lib_achieved_toast = 2131689924;

    public static int milestone_lib_date_picker_title = 2131689925;

    public static int milestone_lib_delete = 2131689926;

    public static int milestone_lib_delete_failed = 2131689927;

    public static int milestone_lib_deleted = 2131689928;

    public static int milestone_lib_edit = 2131689929;

    public static int milestone_lib_edit_empty = 2131689930;

    public static int milestone_lib_edit_title = 2131689931;

    public static int milestone_lib_empty = 2131689932;

    public static int milestone_lib_field_date = 2131689933;

    public static int milestone_lib_field_title = 2131689934;

    public static int milestone_lib_group_0_3 = 2131689935;

    public static int milestone_lib_group_10_12 = 2131689936;

    public static int milestone_lib_group_13_18 = 2131689937;

    public static int milestone_lib_group_19_plus = 2131689938;

    public static int milestone_lib_group_4_6 = 2131689939;

    public static int milestone_lib_group_7_9 = 2131689940;

    public static int milestone_lib_preset_desc = 2131689941;

    public static int milestone_lib_tab_achieved = 2131689942;

    public static int milestone_lib_tab_preset = 2131689943;

    public static int milestone_lib_title = 2131689944;

    public static int milestone_lib_update_failed = 2131689945;

    public static int milestone_lib_updated = 2131689946;

    public static int mine_about = 2131689947;

    public static int mine_about_message = 2131689948;

    public static int mine_about_message_no_icp = 2131689949;

    public static int mine_about_version = 2131689950;

    public static int mine_album_entry_count = 2131689951;

    public static int mine_album_entry_go = 2131689952;

    public static int mine_album_entry_title = 2131689953;

    public static int mine_baby_profile = 2131689954;

    public static int mine_baby_profile_desc = 2131689955;

    public static int mine_baby_section = 2131689956;

    public static int mine_book_count = 2131689957;

    public static int mine_book_empty = 2131689958;

    public static int mine_book_empty_action = 2131689959;

    public static int mine_book_meta = 2131689960;

    public static int mine_book_no_archive = 2131689961;

    public static int mine_cache_cleared = 2131689962;

    public static int mine_changelog = 2131689963;

    public static int mine_changelog_message = 2131689964;

    public static int mine_changelog_version = 2131689965;

    public static int mine_clear_cache = 2131689966;

    public static int mine_clear_cache_desc = 2131689967;

    public static int mine_cloud_backup = 2131689968;

    public static int mine_cloud_backup_desc = 2131689969;

    public static int mine_contact = 2131689970;

    public static int mine_data_export = 2131689971;

    public static int mine_data_export_desc = 2131689972;

    public static int mine_days_with_baby = 2131689973;

    public static int mine_family = 2131689974;

    public static int mine_family_desc = 2131689975;

    public static int mine_feedback = 2131689976;

    public static int mine_feedback_desc_hint = 2131689977;

    public static int mine_first_detail = 2131689978;

    public static int mine_first_empty = 2131689979;

    public static int mine_first_go = 2131689980;

    public static int mine_first_months = 2131689981;

    public static int mine_first_title = 2131689982;

    public static int mine_footer_about = 2131689983;

    public static int mine_footer_agreement = 2131689984;

    public static int mine_footer_cache = 2131689985;

    public static int mine_footer_privacy = 2131689986;

    public static int mine_footer_tab = 2131689987;

    public static int mine_general_setting = 2131689988;

    public static int mine_general_setting_desc = 2131689989;

    public static int mine_help = 2131689990;

    public static int mine_help_section = 2131689991;

    public static int mine_icp = 2131689992;

    public static int mine_lock_logout = 2131689993;

    public static int mine_login_now = 2131689994;

    public static int mine_login_title = 2131689995;

    public static int mine_logout = 2131689996;

    public static int mine_logout_confirm_message = 2131689997;

    public static int mine_logout_confirm_title = 2131689998;

    public static int mine_logout_done = 2131689999;

    public static int mine_milestone_count = 2131690000;

    public static int mine_milestone_lib = 2131690001;

    public static int mine_milestone_lib_desc = 2131690002;

    public static int mine_multi_baby = 2131690003;

    public static int mine_multi_baby_desc = 2131690004;

    public static int mine_not_logged_in = 2131690005;

    public static int mine_notification = 2131690006;

    public static int mine_notification_desc = 2131690007;

    public static int mine_notify_record = 2131690008;

    public static int mine_notify_record_desc = 2131690009;

    public static int mine_notify_vaccine = 2131690010;

    public static int mine_notify_vaccine_desc = 2131690011;

    public static int mine_notify_weekly = 2131690012;

    public static int mine_notify_weekly_desc = 2131690013;

    public static int mine_other_section = 2131690014;

    public static int mine_photo_total = 2131690015;

    public static int mine_privacy_desc = 2131690016;

    public static int mine_privacy_setting = 2131690017;

    public static int mine_record_total = 2131690018;

    public static int mine_service_section = 2131690019;

    public static int mine_setting = 2131690020;

    public static int mine_shot_due = 2131690021;

    public static int mine_shot_later = 2131690022;

    public static int mine_shot_line = 2131690023;

    public static int mine_shot_need_profile = 2131690024;

    public static int mine_shot_none = 2131690025;

    public static int mine_shot_title = 2131690026;

    public static int mine_solid_food_go = 2131690027;

    public static int mine_solid_food_progress = 2131690028;

    public static int mine_solid_food_title = 2131690029;

    public static int mine_stash_section = 2131690030;

    public static int mine_tag_count = 2131690031;

    public static int mine_tags = 2131690032;

    public static int mine_tags_add = 2131690033;

    public static int mine_tags_desc = 2131690034;

    public static int mine_tags_empty = 2131690035;

    public static int mine_tags_manage = 2131690036;

    public static int mine_tags_used = 2131690037;

    public static int mine_tool_section = 2131690038;

    public static int mine_user_agreement = 2131690039;

    public static int mine_user_agreement_desc = 2131690040;

    public static int mine_user_info = 2131690041;

    public static int mine_vaccine_next = 2131690042;

    public static int mine_version_line = 2131690043;

    public static int mine_website = 2131690044;

    public static int mine_website_url = 2131690045;

    public static int mine_write_letter = 2131690046;

    public static int mine_write_letter_subject = 2131690047;

    public static int mood_angry = 2131690048;

    public static int mood_calm = 2131690049;

    public static int mood_cry = 2131690050;

    public static int mood_happy = 2131690051;

    public static int mood_normal = 2131690052;

    public static int multi_baby_add = 2131690115;

    public static int multi_baby_current = 2131690116;

    public static int multi_baby_delete = 2131690117;

    public static int multi_baby_delete_confirm_message = 2131690118;

    public static int multi_baby_delete_confirm_title = 2131690119;

    public static int multi_baby_delete_failed = 2131690120;

    public static int multi_baby_deleted = 2131690121;

    public static int multi_baby_desc = 2131690122;

    public static int multi_baby_empty = 2131690123;

    public static int multi_baby_empty_hint = 2131690124;

    public static int multi_baby_keep_one = 2131690125;

    public static int multi_baby_manage = 2131690126;

    public static int multi_baby_switch_failed = 2131690127;

    public static int multi_baby_switched = 2131690128;

    public static int multi_baby_title = 2131690129;

    public static int onboarding_next = 2131690130;

    public static int onboarding_page1_subtitle = 2131690131;

    public static int onboarding_page1_title = 2131690132;

    public static int onboarding_page2_subtitle = 2131690133;

    public static int onboarding_page2_title = 2131690134;

    public static int onboarding_page3_subtitle = 2131690135;

    public static int onboarding_page3_title = 2131690136;

    public static int onboarding_skip = 2131690137;

    public static int onboarding_start = 2131690138;

    public static int privacy_guide_agree = 2131690144;

    public static int privacy_guide_and = 2131690145;

    public static int privacy_guide_checkbox = 2131690146;

    public static int privacy_guide_content = 2131690147;

    public static int privacy_guide_disagree = 2131690148;

    public static int privacy_guide_title = 2131690149;

    public static int privacy_policy_link = 2131690150;

    public static int privacy_policy_title = 2131690151;

    public static int record_cat_all = 2131690152;

    public static int record_cat_diet = 2131690153;

    public static int record_cat_favorite = 2131690154;

    public static int record_cat_growth = 2131690155;

    public static int record_cat_language = 2131690156;

    public static int record_cat_life = 2131690157;

    public static int record_cat_manage = 2131690158;

    public static int record_cat_medicine = 2131690159;

    public static int record_cat_milestone = 2131690160;

    public static int record_cat_motion = 2131690161;

    public static int record_cat_other = 2131690162;

    public static int record_cat_score = 2131690163;

    public static int record_cat_sleep = 2131690164;

    public static int record_cat_vaccine = 2131690165;

    public static int record_delete_confirm_message = 2131690166;

    public static int record_delete_confirm_title = 2131690167;

    public static int record_delete_failed = 2131690168;

    public static int record_deleted = 2131690169;

    public static int record_edit_title_add = 2131690170;

    public static int record_edit_title_edit = 2131690171;

    public static int record_favorite_failed = 2131690172;

    public static int record_field_add_media = 2131690173;

    public static int record_field_content = 2131690174;

    public static int record_field_location = 2131690175;

    public static int record_field_media = 2131690176;

    public static int record_field_mood = 2131690177;

    public static int record_field_tags = 2131690178;

    public static int record_field_time = 2131690179;

    public static int record_field_title = 2131690180;

    public static int record_media_limit = 2131690181;

    public static int record_media_need_login = 2131690182;

    public static int record_media_remove = 2131690183;

    public static int record_media_upload_failed = 2131690184;

    public static int record_save_failed = 2131690185;

    public static int record_saved = 2131690186;

    public static int record_sheet_hint = 2131690187;

    public static int record_sheet_title = 2131690188;

    public static int record_type_diaper = 2131690189;

    public static int record_type_diary = 2131690190;

    public static int record_type_feed = 2131690191;

    public static int record_type_growth = 2131690192;

    public static int record_type_medicine = 2131690193;

    public static int record_type_sleep = 2131690194;

    public static int record_type_stool = 2131690195;

    public static int record_type_temp = 2131690196;

    public static int records_add = 2131690197;

    public static int records_clear_filter = 2131690198;

    public static int records_date_format = 2131690199;

    public static int records_empty = 2131690200;

    public static int records_empty_hint = 2131690201;

    public static int records_favorite_canceled = 2131690202;

    public static int records_favorited = 2131690203;

    public static int records_filter = 2131690204;

    public static int records_filter_all = 2131690205;

    public static int records_filter_by_type = 2131690206;

    public static int records_filter_favorites_only = 2131690207;

    public static int records_filtering = 2131690208;

    public static int records_flow_lens_hint = 2131690209;

    public static int records_group_today = 2131690210;

    public static int records_group_yesterday = 2131690211;

    public static int records_guest_empty = 2131690212;

    public static int records_guest_empty_hint = 2131690213;

    public static int records_lens_all = 2131690214;

    public static int records_lens_eat_sleep = 2131690215;

    public static int records_lens_health = 2131690216;

    public static int records_search = 2131690217;

    public static int records_search_hint = 2131690218;

    public static int records_segment_all = 2131690219;

    public static int records_segment_eat_sleep = 2131690220;

    public static int records_segment_favorite = 2131690221;

    public static int records_segment_growth = 2131690222;

    public static int records_segment_health = 2131690223;

    public static int records_subtitle = 2131690224;

    public static int records_title = 2131690225;

    public static int records_total_count = 2131690226;

    public static int sleep_field_end = 2131690233;

    public static int sleep_field_start = 2131690234;

    public static int sleep_field_type = 2131690235;

    public static int sleep_type_duration = 2131690236;

    public static int sleep_type_nap = 2131690237;

    public static int sleep_type_night = 2131690238;

    public static int solid_food_add_fab = 2131690239;

    public static int solid_food_add_submit = 2131690240;

    public static int solid_food_add_title = 2131690241;

    public static int solid_food_cat_grain = 2131690242;

    public static int solid_food_cat_other = 2131690243;

    public static int solid_food_cat_protein = 2131690244;

    public static int solid_food_cat_veg = 2131690245;

    public static int solid_food_delete = 2131690246;

    public static int solid_food_delete_hint = 2131690247;

    public static int solid_food_delete_title = 2131690248;

    public static int solid_food_detail_title = 2131690249;

    public static int solid_food_duplicate = 2131690250;

    public static int solid_food_empty = 2131690251;

    public static int solid_food_field_name = 2131690252;

    public static int solid_food_field_note = 2131690253;

    public static int solid_food_field_plan_date = 2131690254;

    public static int solid_food_mark_defer = 2131690255;

    public static int solid_food_name_hint = 2131690256;

    public static int solid_food_name_required = 2131690257;

    public static int solid_food_note_hint = 2131690258;

    public static int solid_food_progress = 2131690259;

    public static int solid_food_save_taste = 2131690260;

    public static int solid_food_seg_deferred = 2131690261;

    public static int solid_food_seg_not_tried = 2131690262;

    public static int solid_food_seg_tried = 2131690263;

    public static int solid_food_status_deferred = 2131690264;

    public static int solid_food_status_not_tried = 2131690265;

    public static int solid_food_status_tried = 2131690266;

    public static int solid_food_taste_dislike = 2131690267;

    public static int solid_food_taste_like = 2131690268;

    public static int solid_food_taste_neutral = 2131690269;

    public static int solid_food_taste_required = 2131690270;

    public static int special_category_gift = 2131690271;

    public static int special_category_other = 2131690272;

    public static int special_category_pocket = 2131690273;

    public static int special_category_red_packet = 2131690274;

    public static int special_category_salary = 2131690275;

    public static int special_delete_confirm_message = 2131690276;

    public static int special_delete_confirm_title = 2131690277;

    public static int special_delete_failed = 2131690278;

    public static int special_deleted = 2131690279;

    public static int special_direction_expense = 2131690280;

    public static int special_direction_income = 2131690281;

    public static int special_edit_title_add = 2131690282;

    public static int special_edit_title_edit = 2131690283;

    public static int special_error_amount_required = 2131690284;

    public static int special_error_exam_name_required = 2131690285;

    public static int special_error_project_name_required = 2131690286;

    public static int special_error_score_required = 2131690287;

    public static int special_error_total_required = 2131690288;

    public static int special_field_amount = 2131690289;

    public static int special_field_category = 2131690290;

    public static int special_field_date = 2131690291;

    public static int special_field_direction = 2131690292;

    public static int special_field_exam_name = 2131690293;

    public static int special_field_full_score = 2131690294;

    public static int special_field_note = 2131690295;

    public static int special_field_project_name = 2131690296;

    public static int special_field_score = 2131690297;

    public static int special_field_subject = 2131690298;

    public static int special_field_total_amount = 2131690299;

    public static int special_field_used_amount = 2131690300;

    public static int special_list_add = 2131690301;

    public static int special_list_empty = 2131690302;

    public static int special_module_piggy = 2131690303;

    public static int special_module_prepaid = 2131690304;

    public static int special_module_score = 2131690305;

    public static int special_row_expense = 2131690306;

    public static int special_row_income = 2131690307;

    public static int special_row_remaining = 2131690308;

    public static int special_row_score = 2131690309;

    public static int special_row_score_only = 2131690310;

    public static int special_save_failed = 2131690311;

    public static int special_saved = 2131690312;

    public static int special_stat_avg_rate = 2131690313;

    public static int special_stat_balance = 2131690314;

    public static int special_stat_count = 2131690315;

    public static int special_stat_expense = 2131690316;

    public static int special_stat_income = 2131690317;

    public static int special_stat_max_score = 2131690318;

    public static int special_stat_remaining = 2131690319;

    public static int special_stat_total = 2131690320;

    public static int special_stat_used = 2131690321;

    public static int special_subject_chinese = 2131690322;

    public static int special_subject_english = 2131690323;

    public static int special_subject_math = 2131690324;

    public static int special_subject_other = 2131690325;

    public static int special_subject_science = 2131690326;

    public static int splash_skip = 2131690327;

    public static int splash_skip_with_seconds = 2131690328;

    public static int splash_slogan = 2131690329;

    public static int splash_slogan_sub = 2131690330;

    public static int state_error_title = 2131690331;

    public static int state_go_login = 2131690332;

    public static int state_loading = 2131690333;

    public static int state_not_logged_in_message = 2131690334;

    public static int state_not_logged_in_title = 2131690335;

    public static int state_retry = 2131690336;

    public static int stool_color_black = 2131690338;

    public static int stool_color_brown = 2131690339;

    public static int stool_color_green = 2131690340;

    public static int stool_color_yellow = 2131690341;

    public static int stool_field_color = 2131690342;

    public static int stool_field_state = 2131690343;

    public static int stool_state_formed = 2131690344;

    public static int stool_state_hardball = 2131690345;

    public static int stool_state_pasty = 2131690346;

    public static int stool_state_watery = 2131690347;

    public static int tab_album = 2131690348;

    public static int tab_growth = 2131690349;

    public static int tab_home = 2131690350;

    public static int tab_mine = 2131690351;

    public static int tab_promo_album_subtitle = 2131690352;

    public static int tab_promo_album_title = 2131690353;

    public static int tab_promo_growth_subtitle = 2131690354;

    public static int tab_promo_growth_title = 2131690355;

    public static int tab_promo_home_subtitle = 2131690356;

    public static int tab_promo_home_title = 2131690357;

    public static int tab_promo_mine_subtitle = 2131690358;

    public static int tab_promo_mine_title = 2131690359;

    public static int tab_promo_record_subtitle = 2131690360;

    public static int tab_promo_record_title = 2131690361;

    public static int tab_promo_solid_food_subtitle = 2131690362;

    public static int tab_promo_solid_food_title = 2131690363;

    public static int tab_record = 2131690364;

    public static int tag_manager_add = 2131690365;

    public static int tag_manager_added = 2131690366;

    public static int tag_manager_custom = 2131690367;

    public static int tag_manager_deleted = 2131690368;

    public static int tag_manager_empty = 2131690369;

    public static int tag_manager_hint = 2131690370;

    public static int tag_manager_preset = 2131690371;

    public static int tag_manager_title = 2131690372;

    public static int temp_field_part = 2131690373;

    public static int temp_field_value = 2131690374;

    public static int temp_part_armpit = 2131690375;

    public static int temp_part_ear = 2131690376;

    public static int temp_part_forehead = 2131690377;

    public static int temp_part_oral = 2131690378;

    public static int user_agreement_link = 2131690379;

    public static int user_agreement_title = 2131690380;

    public static int vaccine_list_desc = 2131690381;

    public static int vaccine_list_title = 2131690382;

    public static int webview_default_title = 2131690383;
  }

  public static final class style {
    private style() {}

    public static int ShapeAppearance_BabySchedule_BottomSheet = 2131755349;

    public static int TextAppearance_BabySchedule_BannerSubtitle = 2131755460;

    public static int TextAppearance_BabySchedule_BannerTitle = 2131755461;

    public static int TextAppearance_BabySchedule_BlockTitle = 2131755462;

    public static int TextAppearance_BabySchedule_Body = 2131755463;

    public static int TextAppearance_BabySchedule_Button = 2131755464;

    public static int TextAppearance_BabySchedule_Caption = 2131755465;

    public static int TextAppearance_BabySchedule_Label = 2131755466;

    public static int TextAppearance_BabySchedule_Metric = 2131755467;

    public static int TextAppearance_BabySchedule_SectionTitle = 2131755468;

    public static int TextAppearance_BabySchedule_SplashAppName = 2131755469;

    public static int TextAppearance_BabySchedule_SplashBrief = 2131755470;

    public static int TextAppearance_BabySchedule_SplashSkip = 2131755471;

    public static int TextAppearance_BabySchedule_SplashSlogan = 2131755472;

    public static int TextAppearance_BabySchedule_SplashTagline = 2131755473;

    public static int TextAppearance_BabySchedule_TabLabel = 2131755474;

    public static int TextAppearance_BabySchedule_Title = 2131755475;

    public static int Theme_App_Login = 2131755548;

    public static int Theme_App_Splash = 2131755549;

    public static int Theme_App_WebView = 2131755550;

    public static int Theme_BabySchedule = 2131755573;

    public static int Theme_BabySchedule_BottomSheet = 2131755574;

    public static int Widget_BabySchedule_BottomSheet = 2131755842;

    public static int Widget_BabySchedule_Button_Primary = 2131755843;

    public static int Widget_BabySchedule_Button_Secondary = 2131755844;

    public static int Widget_BabySchedule_Button_Text = 2131755845;

    public static int Widget_BabySchedule_Card = 2131755846;

    public static int Widget_BabySchedule_Card_Plain = 2131755847;

    public static int Widget_BabySchedule_Chip = 2131755848;

    public static int Widget_BabySchedule_Fab = 2131755849;

    public static int Widget_BabySchedule_TextInputLayout = 2131755850;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;
  }
}
