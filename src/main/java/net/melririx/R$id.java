/*
 * Defines one int constant per identifier name, all in a single contiguous numeric block, so other
 * code can refer to an identifier by field name rather than by a raw number. The class has only
 * static final fields and no methods, so there is no mutable state, no call order and nothing to
 * initialise at run time. Values start at 0x7f080000 and rise by one per field in declaration
 * order to 0x7f080338, which gives 825 fields. Only the low 16 bits differ between fields, and no
 * two fields share a value.
 */
package net.melririx;

/**
 * The class is final and declares no constructor, so it cannot be subclassed but still gets Java's
 * implicit public no-argument constructor. An instance would hold nothing, because every member is
 * static. The dollar sign is a legal identifier character, so this top-level class is named
 * exactly R$id inside net.melririx and must be referred to by that full name.
 */
public final class R$id {
  /**
   * A static final int with a literal initialiser is a compile-time constant, so javac copies the
   * value into each class that reads it. Changing a number here has no effect on callers that are
   * already compiled until they are rebuilt. These constants can also serve as switch case labels.
   * This field is offset 0, decimal 2131230720, which is positive and well inside the int range.
   */
  public static final int AAlSpecialRoot = 0x7f080000;
  
  /**
   * The names are ordered mostly by character code, and uppercase letters (65 to 90) come before
   * lowercase letters (97 to 122). That is why ALT takes offset 1, ahead of every accessibility
   * name even though those begin with "a". Within this run, AAlSpecialRoot comes before ALT
   * because its second character, 'A', is lower than 'L'.
   */
  public static final int ALT = 0x7f080001;
  
  public static final int ASpecialRoot = 0x7f080002;
  
  public static final int BOTTOM_END = 0x7f080003;
  
  public static final int BOTTOM_START = 0x7f080004;
  
  public static final int CTRL = 0x7f080005;
  
  /**
   * CW270 (offset 6) comes before CW90 (offset 7) because the names are compared character by
   * character, and '2' is lower than '9'. Numbers inside names are compared as text, not as
   * numeric values.
   */
  public static final int CW270 = 0x7f080006;
  
  public static final int CW90 = 0x7f080007;
  
  public static final int FUNCTION = 0x7f080008;
  
  public static final int META = 0x7f080009;
  
  /**
   * Java identifiers are case-sensitive. ProgressBar (0x7f08000a) is therefore a separate field
   * from the lowercase progress_auto, progress_circular and progress_horizontal at 0x7f080201 to
   * 0x7f080203, and they can never collide.
   */
  public static final int ProgressBar = 0x7f08000a;
  
  public static final int SHIFT = 0x7f08000b;
  
  public static final int SYM = 0x7f08000c;
  
  public static final int TOP_END = 0x7f08000d;
  
  public static final int TOP_START = 0x7f08000e;
  
  public static final int VviewStartup = 0x7f08000f;
  
  /**
   * This name takes offset 0x10 (16), just before the custom-action series. "action_c" sorts ahead
   * of "custom" because 'a' is lower than 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f080010;
  
  /**
   * This starts a 32-name series whose values do not follow the numeric suffix. The suffixes sort
   * as text, so _1 is followed by _10 through _19, then _2, then _20 and so on. Look up each
   * member of the series by its field, not by adding the suffix to this value.
   */
  public static final int accessibility_custom_action_0 = 0x7f080011;
  
  public static final int accessibility_custom_action_1 = 0x7f080012;
  
  /**
   * Offset 0x13 (19) comes directly after _1 at 0x12. With text ordering, "_10" sorts ahead of
   * "_2", so _10 takes the slot a numeric order would give to _2.
   */
  public static final int accessibility_custom_action_10 = 0x7f080013;
  
  public static final int accessibility_custom_action_11 = 0x7f080014;
  
  public static final int accessibility_custom_action_12 = 0x7f080015;
  
  public static final int accessibility_custom_action_13 = 0x7f080016;
  
  public static final int accessibility_custom_action_14 = 0x7f080017;
  
  public static final int accessibility_custom_action_15 = 0x7f080018;
  
  public static final int accessibility_custom_action_16 = 0x7f080019;
  
  public static final int accessibility_custom_action_17 = 0x7f08001a;
  
  public static final int accessibility_custom_action_18 = 0x7f08001b;
  
  public static final int accessibility_custom_action_19 = 0x7f08001c;
  
  /**
   * Worked example: _0 is 0x7f080011 and _2 is 0x7f08001d, offset 29. Computing 0x7f080011 + 2
   * would give 0x7f080013, which is _10, not _2. The suffix cannot serve as an index into this
   * series.
   */
  public static final int accessibility_custom_action_2 = 0x7f08001d;
  
  public static final int accessibility_custom_action_20 = 0x7f08001e;
  
  public static final int accessibility_custom_action_21 = 0x7f08001f;
  
  public static final int accessibility_custom_action_22 = 0x7f080020;
  
  public static final int accessibility_custom_action_23 = 0x7f080021;
  
  public static final int accessibility_custom_action_24 = 0x7f080022;
  
  public static final int accessibility_custom_action_25 = 0x7f080023;
  
  public static final int accessibility_custom_action_26 = 0x7f080024;
  
  public static final int accessibility_custom_action_27 = 0x7f080025;
  
  public static final int accessibility_custom_action_28 = 0x7f080026;
  
  public static final int accessibility_custom_action_29 = 0x7f080027;
  
  /**
   * _3 sits at 0x28 (40), straight after _29 at 0x27. Each single digit from 3 to 9 appears after
   * the two-digit names that begin with a lower digit.
   */
  public static final int accessibility_custom_action_3 = 0x7f080028;
  
  public static final int accessibility_custom_action_30 = 0x7f080029;
  
  public static final int accessibility_custom_action_31 = 0x7f08002a;
  
  public static final int accessibility_custom_action_4 = 0x7f08002b;
  
  public static final int accessibility_custom_action_5 = 0x7f08002c;
  
  public static final int accessibility_custom_action_6 = 0x7f08002d;
  
  public static final int accessibility_custom_action_7 = 0x7f08002e;
  
  public static final int accessibility_custom_action_8 = 0x7f08002f;
  
  /**
   * This is the last of the series. Suffixes 0 to 31 fill offsets 0x11 through 0x30, which is 48 -
   * 17 + 1 = 32 values with no gaps.
   */
  public static final int accessibility_custom_action_9 = 0x7f080030;
  
  /**
   * action0 comes before action_bar because '0' (48) is lower than '_' (95). Digit suffixes
   * therefore sort ahead of underscore-joined words that share the same stem.
   */
  public static final int action0 = 0x7f080031;
  
  /**
   * A name that is a prefix of another sorts first. action_bar (0x32) therefore comes before
   * action_bar_activity_content (0x33) and the other action_bar_* names that follow.
   */
  public static final int action_bar = 0x7f080032;
  
  public static final int action_bar_activity_content = 0x7f080033;
  
  public static final int action_bar_container = 0x7f080034;
  
  public static final int action_bar_root = 0x7f080035;
  
  public static final int action_bar_spinner = 0x7f080036;
  
  public static final int action_bar_subtitle = 0x7f080037;
  
  public static final int action_bar_title = 0x7f080038;
  
  public static final int action_container = 0x7f080039;
  
  public static final int action_context_bar = 0x7f08003a;
  
  public static final int action_divider = 0x7f08003b;
  
  public static final int action_image = 0x7f08003c;
  
  public static final int action_menu_divider = 0x7f08003d;
  
  public static final int action_menu_presenter = 0x7f08003e;
  
  public static final int action_mode_bar = 0x7f08003f;
  
  public static final int action_mode_bar_stub = 0x7f080040;
  
  public static final int action_mode_close_button = 0x7f080041;
  
  public static final int action_next = 0x7f080042;
  
  public static final int action_play_pause = 0x7f080043;
  
  public static final int action_prev = 0x7f080044;
  
  public static final int action_quit = 0x7f080045;
  
  public static final int action_text = 0x7f080046;
  
  public static final int actions = 0x7f080047;
  
  public static final int activity_chooser_view_content = 0x7f080048;
  
  /**
   * Camel-case names such as adContainer and adView come before ad_advertiser and the other ad_*
   * names. Their third characters, 'C' (67) and 'V' (86), are both lower than '_' (95).
   */
  public static final int adContainer = 0x7f080049;
  
  public static final int adView = 0x7f08004a;
  
  public static final int ad_advertiser = 0x7f08004b;
  
  public static final int ad_app_icon = 0x7f08004c;
  
  public static final int ad_body = 0x7f08004d;
  
  public static final int ad_call_to_action = 0x7f08004e;
  
  /**
   * add comes after the whole ad_* group because 'd' (100) is higher than '_' (95), even though
   * "add" is shorter.
   */
  public static final int add = 0x7f08004f;
  
  public static final int adjust_height = 0x7f080050;
  
  public static final int adjust_width = 0x7f080051;
  
  public static final int alertTitle = 0x7f080052;
  
  public static final int all = 0x7f080053;
  
  public static final int always = 0x7f080054;
  
  public static final int async = 0x7f080055;
  
  public static final int auto = 0x7f080056;
  
  public static final int barrier = 0x7f080057;
  
  public static final int beginning = 0x7f080058;
  
  public static final int below_section_mark = 0x7f080059;
  
  public static final int blocking = 0x7f08005a;
  
  public static final int both = 0x7f08005b;
  
  public static final int bottom = 0x7f08005c;
  
  public static final int bottom_sides = 0x7f08005d;
  
  public static final int browser_actions_header_text = 0x7f08005e;
  
  public static final int browser_actions_menu_item_icon = 0x7f08005f;
  
  public static final int browser_actions_menu_item_text = 0x7f080060;
  
  public static final int browser_actions_menu_items = 0x7f080061;
  
  public static final int browser_actions_menu_view = 0x7f080062;
  
  /**
   * The btn* names take offsets 0x63 to 0x74, which is 116 - 99 + 1 = 18 consecutive values.
   * Adding a name in the middle of this run would shift every later value by one if the numbering
   * stays contiguous.
   */
  public static final int btnAPosetive = 0x7f080063;
  
  public static final int btnCreatAcunt = 0x7f080064;
  
  public static final int btnDExit = 0x7f080065;
  
  /**
   * btnDExitclose (0x66) follows btnDExit (0x65), which is a prefix of it, and precedes btnDNoNow
   * because 'E' is lower than 'N' at the fifth character.
   */
  public static final int btnDExitclose = 0x7f080066;
  
  public static final int btnDNoNow = 0x7f080067;
  
  public static final int btnDRClose = 0x7f080068;
  
  public static final int btnDRSend = 0x7f080069;
  
  public static final int btnDupdate = 0x7f08006a;
  
  public static final int btnExitCarMode = 0x7f08006b;
  
  public static final int btnFPCheskNet = 0x7f08006c;
  
  public static final int btnFSlogin = 0x7f08006d;
  
  public static final int btnFSregister = 0x7f08006e;
  
  public static final int btnLoginAcuntS = 0x7f08006f;
  
  public static final int btnNETRiteay = 0x7f080070;
  
  public static final int btnNGoToOffline = 0x7f080071;
  
  public static final int btnStartMusic = 0x7f080072;
  
  public static final int btnStopMusic = 0x7f080073;
  
  public static final int btnUserSaveSetting = 0x7f080074;
  
  public static final int buttonPanel = 0x7f080075;
  
  public static final int calendarView = 0x7f080076;
  
  public static final int calligraphy_tag_id = 0x7f080077;
  
  public static final int cancel_action = 0x7f080078;
  
  public static final int cancel_button = 0x7f080079;
  
  /**
   * The card* names are ordered by the letter after "card": 'H' < 'P' < 'V'. That gives
   * cardHslider 0x7a, cardPlayList 0x7b and cardView 0x7c.
   */
  public static final int cardHslider = 0x7f08007a;
  
  public static final int cardPlayList = 0x7f08007b;
  
  public static final int cardView = 0x7f08007c;
  
  public static final int center = 0x7f08007d;
  
  public static final int center_horizontal = 0x7f08007e;
  
  public static final int center_vertical = 0x7f08007f;
  
  public static final int chains = 0x7f080080;
  
  public static final int checkbox = 0x7f080081;
  
  public static final int checked = 0x7f080082;
  
  public static final int chip = 0x7f080083;
  
  /**
   * chip1 to chip3 (0x84 to 0x86) come between chip (0x83) and chip_group (0x87) because digits
   * sort below '_'. Here the suffix does match the order: chipN is 0x7f080083 + N for N from 1 to
   * 3.
   */
  public static final int chip1 = 0x7f080084;
  
  public static final int chip2 = 0x7f080085;
  
  public static final int chip3 = 0x7f080086;
  
  public static final int chip_group = 0x7f080087;
  
  public static final int chronometer = 0x7f080088;
  
  /**
   * The cimg* names all fall between chronometer and clear_text because "ci" sorts after "ch" and
   * before "cl". They take offsets 0x89 to 0x8c.
   */
  public static final int cimgAAAlbom = 0x7f080089;
  
  public static final int cimgAritistPic = 0x7f08008a;
  
  public static final int cimgSSingers = 0x7f08008b;
  
  /**
   * cimgSSingers3 (0x8c) follows cimgSSingers (0x8b), which is a prefix of it. The "3" does not
   * imply that 1 or 2 exist; no such names are declared.
   */
  public static final int cimgSSingers3 = 0x7f08008c;
  
  public static final int clear_text = 0x7f08008d;
  
  public static final int clip_horizontal = 0x7f08008e;
  
  public static final int clip_vertical = 0x7f08008f;
  
  public static final int collapseActionView = 0x7f080090;
  
  public static final int confirm_button = 0x7f080091;
  
  public static final int container = 0x7f080092;
  
  public static final int content = 0x7f080093;
  
  public static final int contentPanel = 0x7f080094;
  
  public static final int coordinator = 0x7f080095;
  
  public static final int custom = 0x7f080096;
  
  public static final int customPanel = 0x7f080097;
  
  public static final int cut = 0x7f080098;
  
  public static final int dark = 0x7f080099;
  
  public static final int date_picker_actions = 0x7f08009a;
  
  public static final int decor_content_parent = 0x7f08009b;
  
  public static final int default_activity_button = 0x7f08009c;
  
  public static final int default_footer_progressbar = 0x7f08009d;
  
  public static final int default_footer_title = 0x7f08009e;
  
  public static final int default_header_arrow = 0x7f08009f;
  
  public static final int default_header_progressbar = 0x7f0800a0;
  
  public static final int default_header_text = 0x7f0800a1;
  
  public static final int default_header_time = 0x7f0800a2;
  
  public static final int default_header_title = 0x7f0800a3;
  
  public static final int design_bottom_sheet = 0x7f0800a4;
  
  public static final int design_menu_item_action_area = 0x7f0800a5;
  
  public static final int design_menu_item_action_area_stub = 0x7f0800a6;
  
  public static final int design_menu_item_text = 0x7f0800a7;
  
  public static final int design_navigation_view = 0x7f0800a8;
  
  public static final int dialog_button = 0x7f0800a9;
  
  public static final int dimensions = 0x7f0800aa;
  
  public static final int direct = 0x7f0800ab;
  
  public static final int disableHome = 0x7f0800ac;
  
  public static final int drag = 0x7f0800ad;
  
  public static final int drawer_layout = 0x7f0800ae;
  
  public static final int dropdown_menu = 0x7f0800af;
  
  public static final int edit_query = 0x7f0800b0;
  
  /**
   * The edt* names take 0xb1 to 0xb9, which is 177 - 177 + 9 = nine values. They come after
   * edit_query because "edt" sorts after "edi" ('t' is higher than 'i').
   */
  public static final int edtDReport = 0x7f0800b1;
  
  public static final int edtFCMSearch = 0x7f0800b2;
  
  public static final int edtFSSearch = 0x7f0800b3;
  
  public static final int edtSFLogin = 0x7f0800b4;
  
  public static final int edtSendComment = 0x7f0800b5;
  
  public static final int edtUserEmailSh = 0x7f0800b6;
  
  public static final int edtUserNameSh = 0x7f0800b7;
  
  public static final int edtUserPhoneSh = 0x7f0800b8;
  
  public static final int edtVerfayCode = 0x7f0800b9;
  
  /**
   * end (0xba) comes before end_padder (0xbb), since a name that is a prefix of another sorts
   * first, and both come before enterAlways because '_' and end-of-name sort below 't'.
   */
  public static final int end = 0x7f0800ba;
  
  public static final int end_padder = 0x7f0800bb;
  
  public static final int enterAlways = 0x7f0800bc;
  
  public static final int enterAlwaysCollapsed = 0x7f0800bd;
  
  public static final int exitUntilCollapsed = 0x7f0800be;
  
  public static final int expand_activities_button = 0x7f0800bf;
  
  public static final int expanded_menu = 0x7f0800c0;
  
  public static final int fade = 0x7f0800c1;
  
  public static final int fill = 0x7f0800c2;
  
  public static final int fill_horizontal = 0x7f0800c3;
  
  public static final int fill_vertical = 0x7f0800c4;
  
  public static final int filled = 0x7f0800c5;
  
  public static final int fitToContents = 0x7f0800c6;
  
  public static final int fixed = 0x7f0800c7;
  
  public static final int fl_adplaceholder = 0x7f0800c8;
  
  public static final int follow = 0x7f0800c9;
  
  public static final int forever = 0x7f0800ca;
  
  /**
   * Single-digit suffixes 1 to 4 sort the same as text and as numbers, so frame_container_homeN is
   * 0x7f0800ca + N. Home1 is 0x cb and home4 is 0xce. This holds only while no suffix has two
   * digits.
   */
  public static final int frame_container_home1 = 0x7f0800cb;
  
  public static final int frame_container_home2 = 0x7f0800cc;
  
  public static final int frame_container_home3 = 0x7f0800cd;
  
  public static final int frame_container_home4 = 0x7f0800ce;
  
  public static final int ghost_view = 0x7f0800cf;
  
  public static final int ghost_view_holder = 0x7f0800d0;
  
  public static final int glide_custom_view_target_tag = 0x7f0800d1;
  
  public static final int gone = 0x7f0800d2;
  
  public static final int group_divider = 0x7f0800d3;
  
  public static final int groups = 0x7f0800d4;
  
  public static final int hideable = 0x7f0800d5;
  
  public static final int home = 0x7f0800d6;
  
  public static final int homeAsUp = 0x7f0800d7;
  
  public static final int icon = 0x7f0800d8;
  
  public static final int icon_group = 0x7f0800d9;
  
  public static final int icon_only = 0x7f0800da;
  
  public static final int ifRoom = 0x7f0800db;
  
  public static final int image = 0x7f0800dc;
  
  /**
   * image32 (0xdd) sits between image (0xdc) and imageView (0xde) because '3' (51) is lower than
   * 'V' (86). The digits do not push it toward the end of the image group.
   */
  public static final int image32 = 0x7f0800dd;
  
  public static final int imageView = 0x7f0800de;
  
  public static final int imageView2 = 0x7f0800df;
  
  /**
   * imageView22 (0xe0) comes after imageView2 (0xdf) and before imageView3 (0xe1), because the
   * comparison stops at the first differing character, '2' against '3'.
   */
  public static final int imageView22 = 0x7f0800e0;
  
  public static final int imageView3 = 0x7f0800e1;
  
  public static final int imageView4 = 0x7f0800e2;
  
  public static final int imageView5 = 0x7f0800e3;
  
  public static final int imageView6 = 0x7f0800e4;
  
  /**
   * There is no imageView7, yet imageView8 is 0xe5, directly after imageView6 at 0xe4. A missing
   * suffix leaves no gap in the values.
   */
  public static final int imageView8 = 0x7f0800e5;
  
  public static final int imageView9 = 0x7f0800e6;
  
  /**
   * img1 and every other img* name come after all image* names, because the third character 'g'
   * (103) is higher than 'a' (97). The img* run continues up to imgbSBPrive at 0x158.
   */
  public static final int img1 = 0x7f0800e7;
  
  public static final int img5 = 0x7f0800e8;
  
  public static final int img6 = 0x7f0800e9;
  
  public static final int img7 = 0x7f0800ea;
  
  public static final int imgAAlbom = 0x7f0800eb;
  
  public static final int imgACUPic = 0x7f0800ec;
  
  public static final int imgAHNews = 0x7f0800ed;
  
  public static final int imgALCline = 0x7f0800ee;
  
  public static final int imgALListPic = 0x7f0800ef;
  
  public static final int imgAMMusic = 0x7f0800f0;
  
  public static final int imgAMMusicC = 0x7f0800f1;
  
  public static final int imgASHpictor = 0x7f0800f2;
  
  public static final int imgASliderNews = 0x7f0800f3;
  
  public static final int imgASpnews = 0x7f0800f4;
  
  public static final int imgASslider = 0x7f0800f5;
  
  public static final int imgATMPic = 0x7f0800f6;
  
  /**
   * imgAccept (0xf7) follows imgATMPic (0xf6). Uppercase 'T' (84) sorts below lowercase 'c' (99),
   * so names with a second capital after "imgA" all come before imgAccept.
   */
  public static final int imgAccept = 0x7f0800f7;
  
  public static final int imgBackPro = 0x7f0800f8;
  
  public static final int imgCloseMin = 0x7f0800f9;
  
  public static final int imgDCrash = 0x7f0800fa;
  
  public static final int imgDLclose = 0x7f0800fb;
  
  public static final int imgDQustion = 0x7f0800fc;
  
  public static final int imgEditPNumber = 0x7f0800fd;
  
  public static final int imgFAPAlbomPictor = 0x7f0800fe;
  
  public static final int imgFCBack = 0x7f0800ff;
  
  public static final int imgFCMCloseSearch = 0x7f080100;
  
  public static final int imgFCMLast = 0x7f080101;
  
  public static final int imgFCMMark = 0x7f080102;
  
  public static final int imgFCMSearch = 0x7f080103;
  
  public static final int imgFCMTop = 0x7f080104;
  
  public static final int imgFCNext = 0x7f080105;
  
  public static final int imgFCPlay = 0x7f080106;
  
  public static final int imgFComBack = 0x7f080107;
  
  public static final int imgFHLastMusic = 0x7f080108;
  
  public static final int imgFHMoreMusic = 0x7f080109;
  
  public static final int imgFHMoreSinger = 0x7f08010a;
  
  public static final int imgFLPListFalow = 0x7f08010b;
  
  public static final int imgFLPPicList = 0x7f08010c;
  
  public static final int imgFMPBack = 0x7f08010d;
  
  public static final int imgFMPComent = 0x7f08010e;
  
  public static final int imgFMPDrive = 0x7f08010f;
  
  public static final int imgFMPLike = 0x7f080110;
  
  public static final int imgFMPMark = 0x7f080111;
  
  public static final int imgFMPMore = 0x7f080112;
  
  public static final int imgFMPMusicPic = 0x7f080113;
  
  public static final int imgFMPNext = 0x7f080114;
  
  public static final int imgFMPPlay = 0x7f080115;
  
  public static final int imgFMPRotate = 0x7f080116;
  
  public static final int imgFMPShare = 0x7f080117;
  
  public static final int imgFMPVolom = 0x7f080118;
  
  public static final int imgFMusicFav = 0x7f080119;
  
  public static final int imgFMusicHistory = 0x7f08011a;
  
  public static final int imgFMusicNew = 0x7f08011b;
  
  public static final int imgFMusicTop = 0x7f08011c;
  
  public static final int imgFONComment = 0x7f08011d;
  
  public static final int imgFONLike = 0x7f08011e;
  
  public static final int imgFPLineList = 0x7f08011f;
  
  public static final int imgFPLineMark = 0x7f080120;
  
  public static final int imgFPLineMusic = 0x7f080121;
  
  public static final int imgFPLineSinger = 0x7f080122;
  
  public static final int imgFPList = 0x7f080123;
  
  public static final int imgFPMark = 0x7f080124;
  
  public static final int imgFPMenu = 0x7f080125;
  
  public static final int imgFPMusicLike = 0x7f080126;
  
  public static final int imgFPSinger = 0x7f080127;
  
  public static final int imgFPUserPotho = 0x7f080128;
  
  public static final int imgFSCloseSearch = 0x7f080129;
  
  public static final int imgFSLineAlbom = 0x7f08012a;
  
  public static final int imgFSLineMusic = 0x7f08012b;
  
  public static final int imgFSLineSinger = 0x7f08012c;
  
  public static final int imgFSNPhoto = 0x7f08012d;
  
  public static final int imgFSSearch = 0x7f08012e;
  
  public static final int imgFSexitPro = 0x7f08012f;
  
  public static final int imgFTLineHistory = 0x7f080130;
  
  public static final int imgFTLineNew = 0x7f080131;
  
  public static final int imgFTLineTop = 0x7f080132;
  
  public static final int imgFTLinefav = 0x7f080133;
  
  /**
   * The imgFooter* names split into two runs. The "L" variants (0x135 to 0x139) come after
   * imgFooterHome (0x134) and before the plain variants (0x13a to 0x13d), because 'L' is lower
   * than 'M' and 'S'.
   */
  public static final int imgFooterHome = 0x7f080134;
  
  public static final int imgFooterLHome = 0x7f080135;
  
  public static final int imgFooterLMusicList = 0x7f080136;
  
  public static final int imgFooterLMyMusic = 0x7f080137;
  
  public static final int imgFooterLPlayList = 0x7f080138;
  
  public static final int imgFooterLSearch = 0x7f080139;
  
  public static final int imgFooterMusicList = 0x7f08013a;
  
  public static final int imgFooterMyMusic = 0x7f08013b;
  
  public static final int imgFooterPlayList = 0x7f08013c;
  
  public static final int imgFooterSearch = 0x7f08013d;
  
  public static final int imgHMoreAlbom = 0x7f08013e;
  
  public static final int imgHMoreNews = 0x7f08013f;
  
  public static final int imgLNNews = 0x7f080140;
  
  public static final int imgNextMin = 0x7f080141;
  
  public static final int imgPFBsck = 0x7f080142;
  
  public static final int imgPicMin = 0x7f080143;
  
  public static final int imgPicUserProfile = 0x7f080144;
  
  public static final int imgPlayMin = 0x7f080145;
  
  public static final int imgProfile = 0x7f080146;
  
  public static final int imgRefresh = 0x7f080147;
  
  public static final int imgSBAlbumArt = 0x7f080148;
  
  public static final int imgSendComment = 0x7f080149;
  
  public static final int imgSingerFalow = 0x7f08014a;
  
  public static final int imgSingerPic = 0x7f08014b;
  
  public static final int imgStatusBarIcon = 0x7f08014c;
  
  public static final int imgTabSingerAlbom = 0x7f08014d;
  
  public static final int imgTabSingerBio = 0x7f08014e;
  
  public static final int imgTabSingerMusic = 0x7f08014f;
  
  public static final int imgToast = 0x7f080150;
  
  public static final int imgUserEditMail = 0x7f080151;
  
  public static final int imgUserEditName = 0x7f080152;
  
  public static final int imgUserEditPhone = 0x7f080153;
  
  /**
   * imgView6 (0x154) is a different name from imageView6 (0xe4) and has its own value. The two are
   * 0x154 - 0xe4 = 112 apart.
   */
  public static final int imgView6 = 0x7f080154;
  
  /**
   * The imgb* names come after imgView6 because lowercase 'b' (98) is higher than every uppercase
   * letter. They end the img* run at 0x155 to 0x158.
   */
  public static final int imgbSBCollapse = 0x7f080155;
  
  public static final int imgbSBNext = 0x7f080156;
  
  public static final int imgbSBPlay = 0x7f080157;
  
  public static final int imgbSBPrive = 0x7f080158;
  
  public static final int info = 0x7f080159;
  
  public static final int invisible = 0x7f08015a;
  
  public static final int italic = 0x7f08015b;
  
  public static final int item_touch_helper_previous_elevation = 0x7f08015c;
  
  public static final int labeled = 0x7f08015d;
  
  public static final int largeLabel = 0x7f08015e;
  
  public static final int lay_auto_bottom_line = 0x7f08015f;
  
  public static final int left = 0x7f080160;
  
  public static final int light = 0x7f080161;
  
  public static final int line1 = 0x7f080162;
  
  public static final int line3 = 0x7f080163;
  
  public static final int linearLayout = 0x7f080164;
  
  public static final int listMode = 0x7f080165;
  
  public static final int list_item = 0x7f080166;
  
  public static final int lvtSingerBio = 0x7f080167;
  
  /**
   * The lyt* names span 0x168 to 0x1b0, which is 432 - 360 + 1 = 73 consecutive values. This is
   * the second-largest group after the txt* names.
   */
  public static final int lytAARoot = 0x7f080168;
  
  public static final int lytAHnewsRoot = 0x7f080169;
  
  public static final int lytALCRoot = 0x7f08016a;
  
  public static final int lytALRoot = 0x7f08016b;
  
  public static final int lytAMRoot = 0x7f08016c;
  
  /**
   * lytAMRootC (0x16d) directly follows lytAMRoot (0x16c). The same C-suffix pairing appears with
   * imgAMMusicC and with several txtAM* names. Each half of a pair is a separate constant.
   */
  public static final int lytAMRootC = 0x7f08016d;
  
  public static final int lytASlidernewsRoot = 0x7f08016e;
  
  public static final int lytASpRoot = 0x7f08016f;
  
  public static final int lytATMRoot = 0x7f080170;
  
  public static final int lytBackVerfay = 0x7f080171;
  
  public static final int lytChoseGalery = 0x7f080172;
  
  public static final int lytChosecamera = 0x7f080173;
  
  public static final int lytDLoading = 0x7f080174;
  
  public static final int lytDTabQustion = 0x7f080175;
  
  public static final int lytDTabReport = 0x7f080176;
  
  public static final int lytFALBadigard = 0x7f080177;
  
  public static final int lytFCMCover = 0x7f080178;
  
  public static final int lytFCMLastMusic = 0x7f080179;
  
  public static final int lytFCMOderMark = 0x7f08017a;
  
  public static final int lytFCMSearch = 0x7f08017b;
  
  public static final int lytFHCMMark = 0x7f08017c;
  
  public static final int lytFHCMTopMusic = 0x7f08017d;
  
  public static final int lytFMPBackImage = 0x7f08017e;
  
  public static final int lytFMPVolom = 0x7f08017f;
  
  public static final int lytFPList = 0x7f080180;
  
  public static final int lytFPMark = 0x7f080181;
  
  public static final int lytFPMusicLike = 0x7f080182;
  
  public static final int lytFPSinger = 0x7f080183;
  
  public static final int lytFSLastSearch = 0x7f080184;
  
  public static final int lytFSLogin = 0x7f080185;
  
  public static final int lytFSLoginTab = 0x7f080186;
  
  public static final int lytFSResultSearch = 0x7f080187;
  
  public static final int lytFSTabAlbom = 0x7f080188;
  
  public static final int lytFSTabMusic = 0x7f080189;
  
  public static final int lytFSTabSinger = 0x7f08018a;
  
  public static final int lytFSetingLogin = 0x7f08018b;
  
  public static final int lytFSregister = 0x7f08018c;
  
  public static final int lytFooterMayMusic = 0x7f08018d;
  
  public static final int lytFooterMusicHome = 0x7f08018e;
  
  public static final int lytFooterMusicList = 0x7f08018f;
  
  public static final int lytFooterMusicSearch = 0x7f080190;
  
  public static final int lytFooterplaylist = 0x7f080191;
  
  public static final int lytMenuAcunt = 0x7f080192;
  
  public static final int lytMenuCall = 0x7f080193;
  
  public static final int lytMenuNotif = 0x7f080194;
  
  public static final int lytMenuPrivesi = 0x7f080195;
  
  public static final int lytMenuSetting = 0x7f080196;
  
  public static final int lytMinRoot = 0x7f080197;
  
  public static final int lytMoreAtoPlay = 0x7f080198;
  
  public static final int lytMoreGotoSinger = 0x7f080199;
  
  public static final int lytMoreMark = 0x7f08019a;
  
  public static final int lytMoreQuality = 0x7f08019b;
  
  public static final int lytMoreReport = 0x7f08019c;
  
  public static final int lytMoreShare = 0x7f08019d;
  
  public static final int lytMoreTextMusic = 0x7f08019e;
  
  public static final int lytMusicTabFav = 0x7f08019f;
  
  public static final int lytMusicTabHistory = 0x7f0801a0;
  
  public static final int lytMusicTabNew = 0x7f0801a1;
  
  public static final int lytMusicTabTop = 0x7f0801a2;
  
  public static final int lytNLRoot = 0x7f0801a3;
  
  public static final int lytNativeBanner = 0x7f0801a4;
  
  /**
   * lytNativeBanner2 (0x1a5) directly follows lytNativeBanner (0x1a4), because the shorter name is
   * a prefix of the longer one.
   */
  public static final int lytNativeBanner2 = 0x7f0801a5;
  
  public static final int lytNetSeting = 0x7f0801a6;
  
  public static final int lytProfile = 0x7f0801a7;
  
  public static final int lytRezCancel = 0x7f0801a8;
  
  public static final int lytRootFooterMenue = 0x7f0801a9;
  
  public static final int lytRootNewSigers = 0x7f0801aa;
  
  public static final int lytRootRegister = 0x7f0801ab;
  
  public static final int lytSingerTabAlbom = 0x7f0801ac;
  
  public static final int lytSingerTabBio = 0x7f0801ad;
  
  public static final int lytSingerTabMusic = 0x7f0801ae;
  
  public static final int lytStatusbarRoot = 0x7f0801af;
  
  public static final int lytUserSeting = 0x7f0801b0;
  
  public static final int masked = 0x7f0801b1;
  
  public static final int media_actions = 0x7f0801b2;
  
  public static final int media_titles = 0x7f0801b3;
  
  public static final int message = 0x7f0801b4;
  
  public static final int middle = 0x7f0801b5;
  
  public static final int mini = 0x7f0801b6;
  
  public static final int month_grid = 0x7f0801b7;
  
  public static final int month_navigation_bar = 0x7f0801b8;
  
  public static final int month_navigation_fragment_toggle = 0x7f0801b9;
  
  public static final int month_navigation_next = 0x7f0801ba;
  
  public static final int month_navigation_previous = 0x7f0801bb;
  
  public static final int month_title = 0x7f0801bc;
  
  /**
   * The mtrl_* names take 0x1bd to 0x1d0, which is 464 - 445 + 1 = 20 values. The calendar, card,
   * child, internal and picker names interleave in plain text order.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0801bd;
  
  public static final int mtrl_calendar_days_of_week = 0x7f0801be;
  
  public static final int mtrl_calendar_frame = 0x7f0801bf;
  
  public static final int mtrl_calendar_main_pane = 0x7f0801c0;
  
  public static final int mtrl_calendar_months = 0x7f0801c1;
  
  public static final int mtrl_calendar_selection_frame = 0x7f0801c2;
  
  public static final int mtrl_calendar_text_input_frame = 0x7f0801c3;
  
  public static final int mtrl_calendar_year_selector_frame = 0x7f0801c4;
  
  public static final int mtrl_card_checked_layer_id = 0x7f0801c5;
  
  public static final int mtrl_child_content_container = 0x7f0801c6;
  
  public static final int mtrl_internal_children_alpha_tag = 0x7f0801c7;
  
  public static final int mtrl_picker_fullscreen = 0x7f0801c8;
  
  public static final int mtrl_picker_header = 0x7f0801c9;
  
  public static final int mtrl_picker_header_selection_text = 0x7f0801ca;
  
  public static final int mtrl_picker_header_title_and_selection = 0x7f0801cb;
  
  public static final int mtrl_picker_header_toggle = 0x7f0801cc;
  
  public static final int mtrl_picker_text_input_date = 0x7f0801cd;
  
  public static final int mtrl_picker_text_input_range_end = 0x7f0801ce;
  
  public static final int mtrl_picker_text_input_range_start = 0x7f0801cf;
  
  public static final int mtrl_picker_title_text = 0x7f0801d0;
  
  public static final int multiply = 0x7f0801d1;
  
  public static final int nav_item_layout = 0x7f0801d2;
  
  public static final int navigation_header_container = 0x7f0801d3;
  
  public static final int navigation_view = 0x7f0801d4;
  
  public static final int never = 0x7f0801d5;
  
  public static final int newsIndicator = 0x7f0801d6;
  
  public static final int noScroll = 0x7f0801d7;
  
  public static final int none = 0x7f0801d8;
  
  public static final int normal = 0x7f0801d9;
  
  public static final int notif_content = 0x7f0801da;
  
  public static final int notif_icon = 0x7f0801db;
  
  public static final int notif_small = 0x7f0801dc;
  
  public static final int notif_title = 0x7f0801dd;
  
  public static final int notification_background = 0x7f0801de;
  
  public static final int notification_main_column = 0x7f0801df;
  
  public static final int notification_main_column_container = 0x7f0801e0;
  
  public static final int nsdNPsge = 0x7f0801e1;
  
  public static final int nsdNPsge2 = 0x7f0801e2;
  
  public static final int nsdSPFragment = 0x7f0801e3;
  
  public static final int nsvFAPSingelAlbom = 0x7f0801e4;
  
  public static final int nsvFHlist = 0x7f0801e5;
  
  public static final int nsvFListpage = 0x7f0801e6;
  
  public static final int nsvFMPScrool = 0x7f0801e7;
  
  public static final int nsvFsearch = 0x7f0801e8;
  
  public static final int nsvUserPravicy = 0x7f0801e9;
  
  /**
   * nswFHAlbom (0x1ea) comes after every nsv* name because 'w' is higher than 'v'. swFHAlbom at
   * 0x27d is a different field with a different value, despite the similar spelling.
   */
  public static final int nswFHAlbom = 0x7f0801ea;
  
  public static final int off = 0x7f0801eb;
  
  public static final int on = 0x7f0801ec;
  
  public static final int outline = 0x7f0801ed;
  
  public static final int overlap = 0x7f0801ee;
  
  public static final int packed = 0x7f0801ef;
  
  public static final int parallax = 0x7f0801f0;
  
  public static final int parent = 0x7f0801f1;
  
  public static final int parentPanel = 0x7f0801f2;
  
  public static final int parent_matrix = 0x7f0801f3;
  
  public static final int password_toggle = 0x7f0801f4;
  
  public static final int peekHeight = 0x7f0801f5;
  
  public static final int percent = 0x7f0801f6;
  
  public static final int pin = 0x7f0801f7;
  
  /**
   * The prb* names take 0x1f8 to 0x1ff, which is eight values. They come before progressBarMin
   * because "prb" sorts below "pro".
   */
  public static final int prbFMLoadMusic = 0x7f0801f8;
  
  public static final int prbFavAlbom = 0x7f0801f9;
  
  public static final int prbHShiro = 0x7f0801fa;
  
  public static final int prbHSspshial = 0x7f0801fb;
  
  public static final int prbLoadMore = 0x7f0801fc;
  
  public static final int prbLoadMoreH = 0x7f0801fd;
  
  public static final int prbSpshialAlbom = 0x7f0801fe;
  
  public static final int prbTopList = 0x7f0801ff;
  
  /**
   * Offset 0x200 (512) moves into the third hex digit. Even the last offset, 0x338, fits easily in
   * the low 16 bits (at most 0xffff, or 65535), so the upper half 0x7f08 stays the same for all
   * 825 fields.
   */
  public static final int progressBarMin = 0x7f080200;
  
  public static final int progress_auto = 0x7f080201;
  
  public static final int progress_circular = 0x7f080202;
  
  public static final int progress_horizontal = 0x7f080203;
  
  /**
   * The brimevio* names take 0x204 to 0x20e, which is 11 values. They sit between
   * progress_horizontal and radio rather than with the b* names, so a name's alphabetical place
   * does not reliably give its value; always read the value from the field.
   */
  public static final int brimevioCloseIV = 0x7f080204;
  
  public static final int brimevioDialogCancelBtn = 0x7f080205;
  
  public static final int brimevioDialogContentTv = 0x7f080206;
  
  public static final int brimevioDialogIV = 0x7f080207;
  
  public static final int brimevioDialogOkBtn = 0x7f080208;
  
  public static final int brimevioDialogTitleTv = 0x7f080209;
  
  public static final int brimevio_custom_notif_layout = 0x7f08020a;
  
  public static final int brimevio_ll1 = 0x7f08020b;
  
  public static final int brimevio_ll2 = 0x7f08020c;
  
  public static final int brimevio_notif_bkgrnd_image = 0x7f08020d;
  
  public static final int brimevio_webview = 0x7f08020e;
  
  public static final int radio = 0x7f08020f;
  
  /**
   * The rcv* names span 0x210 to 0x232, which is 562 - 528 + 1 = 35 values, directly after radio
   * at 0x20f.
   */
  public static final int rcvCarModMusic = 0x7f080210;
  
  public static final int rcvFALLasAlbom = 0x7f080211;
  
  public static final int rcvFALSpasial = 0x7f080212;
  
  public static final int rcvFALfavlist = 0x7f080213;
  
  public static final int rcvFAPMusicList = 0x7f080214;
  
  public static final int rcvFAPMusicList2 = 0x7f080215;
  
  public static final int rcvFComment = 0x7f080216;
  
  public static final int rcvFLMainList = 0x7f080217;
  
  public static final int rcvFLNewList = 0x7f080218;
  
  public static final int rcvFLTopList = 0x7f080219;
  
  public static final int rcvFPMusicList = 0x7f08021a;
  
  public static final int rcvFPMyList = 0x7f08021b;
  
  public static final int rcvFPMySingers = 0x7f08021c;
  
  public static final int rcvFSAlbom = 0x7f08021d;
  
  public static final int rcvFSLastWord = 0x7f08021e;
  
  public static final int rcvFSMusic = 0x7f08021f;
  
  public static final int rcvFSNNews = 0x7f080220;
  
  public static final int rcvFSSinger = 0x7f080221;
  
  public static final int rcvHAlbomList = 0x7f080222;
  
  public static final int rcvHLastMusicList = 0x7f080223;
  
  public static final int rcvHNewSinger = 0x7f080224;
  
  public static final int rcvHNews = 0x7f080225;
  
  public static final int rcvHSpeshialNews = 0x7f080226;
  
  public static final int rcvHTopMusic = 0x7f080227;
  
  public static final int rcvInbox = 0x7f080228;
  
  public static final int rcvMusicPlayer = 0x7f080229;
  
  public static final int rcvSHiro = 0x7f08022a;
  
  public static final int rcvSLikeSingers = 0x7f08022b;
  
  public static final int rcvSListsMUsic = 0x7f08022c;
  
  public static final int rcvSSingersAlbom = 0x7f08022d;
  
  public static final int rcvSSingersMUsic = 0x7f08022e;
  
  /**
   * rcvSSingersMusic (0x22f) and rcvSSingersMUsic (0x22e) differ only in the case of one letter.
   * They are distinct fields with distinct values, and the uppercase 'U' (85) sorts ahead of the
   * lowercase 'u' (117).
   */
  public static final int rcvSSingersMusic = 0x7f08022f;
  
  public static final int rcvSSpacialSingers = 0x7f080230;
  
  public static final int rcvSlidNews = 0x7f080231;
  
  public static final int rcvTopMusicList = 0x7f080232;
  
  public static final int relativeLayout = 0x7f080233;
  
  public static final int right = 0x7f080234;
  
  public static final int right_icon = 0x7f080235;
  
  public static final int right_side = 0x7f080236;
  
  public static final int root = 0x7f080237;
  
  public static final int rootDreport = 0x7f080238;
  
  public static final int rounded = 0x7f080239;
  
  public static final int rvHeader = 0x7f08023a;
  
  public static final int save_non_transition_alpha = 0x7f08023b;
  
  public static final int save_overlay_view = 0x7f08023c;
  
  public static final int scale = 0x7f08023d;
  
  public static final int screen = 0x7f08023e;
  
  public static final int scroll = 0x7f08023f;
  
  public static final int scrollIndicatorDown = 0x7f080240;
  
  public static final int scrollIndicatorUp = 0x7f080241;
  
  public static final int scrollView = 0x7f080242;
  
  public static final int scrollable = 0x7f080243;
  
  public static final int search_badge = 0x7f080244;
  
  public static final int search_bar = 0x7f080245;
  
  public static final int search_button = 0x7f080246;
  
  public static final int search_close_btn = 0x7f080247;
  
  public static final int search_edit_frame = 0x7f080248;
  
  public static final int search_go_btn = 0x7f080249;
  
  public static final int search_mag_icon = 0x7f08024a;
  
  public static final int search_plate = 0x7f08024b;
  
  public static final int search_src_text = 0x7f08024c;
  
  public static final int search_voice_btn = 0x7f08024d;
  
  public static final int seekBar = 0x7f08024e;
  
  /**
   * seekBar1 (0x24f) comes before seekBarBig (0x250) because '1' (49) is lower than 'B' (66). The
   * seekBar* group runs from 0x24e to 0x252.
   */
  public static final int seekBar1 = 0x7f08024f;
  
  public static final int seekBarBig = 0x7f080250;
  
  public static final int seekBarFMusic = 0x7f080251;
  
  public static final int seekBarVolom = 0x7f080252;
  
  public static final int select_dialog_listview = 0x7f080253;
  
  public static final int selected = 0x7f080254;
  
  public static final int shortcut = 0x7f080255;
  
  public static final int showCustom = 0x7f080256;
  
  public static final int showHome = 0x7f080257;
  
  public static final int showTitle = 0x7f080258;
  
  public static final int sides = 0x7f080259;
  
  public static final int skipCollapsed = 0x7f08025a;
  
  public static final int slide = 0x7f08025b;
  
  public static final int smallLabel = 0x7f08025c;
  
  public static final int snackbar_action = 0x7f08025d;
  
  public static final int snackbar_text = 0x7f08025e;
  
  public static final int snap = 0x7f08025f;
  
  public static final int snapMargins = 0x7f080260;
  
  public static final int space = 0x7f080261;
  
  public static final int spacer = 0x7f080262;
  
  public static final int split_action_bar = 0x7f080263;
  
  public static final int sprFCsearch = 0x7f080264;
  
  public static final int sprFPSAlbom = 0x7f080265;
  
  public static final int sprFPlist = 0x7f080266;
  
  public static final int sprFSNews = 0x7f080267;
  
  public static final int sprFcomment = 0x7f080268;
  
  public static final int sprFmusicPlayer = 0x7f080269;
  
  public static final int sprFprofile = 0x7f08026a;
  
  public static final int sprFsearch = 0x7f08026b;
  
  public static final int spread = 0x7f08026c;
  
  public static final int spread_inside = 0x7f08026d;
  
  /**
   * The sprv* names (0x26e to 0x271) come after spread and spread_inside, while the spr*F names
   * (0x264 to 0x26b) come before them. 'F' is lower than 'e', and 'v' is higher than 'e'.
   */
  public static final int sprvFHSinger = 0x7f08026e;
  
  public static final int sprvFIndex = 0x7f08026f;
  
  public static final int sprvFONews = 0x7f080270;
  
  public static final int sprvFPSinger = 0x7f080271;
  
  public static final int src_atop = 0x7f080272;
  
  public static final int src_in = 0x7f080273;
  
  public static final int src_over = 0x7f080274;
  
  public static final int standard = 0x7f080275;
  
  /**
   * standardBanner22 (0x276) follows standard (0x275), which is a prefix of it. The "22" does not
   * imply any earlier numbered banner name in this class.
   */
  public static final int standardBanner22 = 0x7f080276;
  
  public static final int start = 0x7f080277;
  
  public static final int status_bar_latest_event_content = 0x7f080278;
  
  public static final int stretch = 0x7f080279;
  
  public static final int submenuarrow = 0x7f08027a;
  
  public static final int submit_area = 0x7f08027b;
  
  public static final int swFAList = 0x7f08027c;
  
  public static final int swFHAlbom = 0x7f08027d;
  
  public static final int swFTop = 0x7f08027e;
  
  /**
   * The swch* names (0x27f to 0x282) follow swFTop because 'c' (99) is higher than 'F' (70). Among
   * themselves they sort by the next letter: A, M, N, P.
   */
  public static final int swchAutoPlay = 0x7f08027f;
  
  public static final int swchMorAtoPlay = 0x7f080280;
  
  public static final int swchNewMusic = 0x7f080281;
  
  public static final int swchPowerSave = 0x7f080282;
  
  public static final int tabMode = 0x7f080283;
  
  /**
   * The tag_* names take eight consecutive values, 0x284 to 0x28b. tag_screen_reader_focusable is
   * placed among them because the whole name is compared, not only the part after "tag_".
   */
  public static final int tag_accessibility_actions = 0x7f080284;
  
  public static final int tag_accessibility_clickable_spans = 0x7f080285;
  
  public static final int tag_accessibility_heading = 0x7f080286;
  
  public static final int tag_accessibility_pane_title = 0x7f080287;
  
  public static final int tag_screen_reader_focusable = 0x7f080288;
  
  public static final int tag_transition_group = 0x7f080289;
  
  public static final int tag_unhandled_key_event_manager = 0x7f08028a;
  
  public static final int tag_unhandled_key_listeners = 0x7f08028b;
  
  /**
   * This starts a run of four names sharing one prefix, at 0x28c to 0x28f. _cta comes before
   * _cta_view because a prefix sorts first.
   */
  public static final int tapsell_nativead_cta = 0x7f08028c;
  
  public static final int tapsell_nativead_cta_view = 0x7f08028d;
  
  public static final int tapsell_nativead_description = 0x7f08028e;
  
  public static final int tapsell_nativead_logo = 0x7f08028f;
  
  public static final int test_checkbox_android_button_tint = 0x7f080290;
  
  public static final int test_checkbox_app_button_tint = 0x7f080291;
  
  public static final int text = 0x7f080292;
  
  public static final int text2 = 0x7f080293;
  
  public static final int textEnd = 0x7f080294;
  
  public static final int textSpacerNoButtons = 0x7f080295;
  
  public static final int textSpacerNoTitle = 0x7f080296;
  
  public static final int textStart = 0x7f080297;
  
  public static final int textView = 0x7f080298;
  
  /**
   * textView11 to textView17 (0x299 to 0x29e) come before textView3 because '1' is lower than '3'.
   * There is no textView15, so textView16 directly follows textView14.
   */
  public static final int textView11 = 0x7f080299;
  
  public static final int textView12 = 0x7f08029a;
  
  public static final int textView13 = 0x7f08029b;
  
  public static final int textView14 = 0x7f08029c;
  
  public static final int textView16 = 0x7f08029d;
  
  public static final int textView17 = 0x7f08029e;
  
  /**
   * textView3 is 0x29f, after textView17 at 0x29e. The single-digit names 3 to 6 follow the whole
   * two-digit run.
   */
  public static final int textView3 = 0x7f08029f;
  
  public static final int textView4 = 0x7f0802a0;
  
  public static final int textView5 = 0x7f0802a1;
  
  public static final int textView6 = 0x7f0802a2;
  
  /**
   * text_bottom (0x2a3) comes after textView6 because '_' (95) is higher than 'V' (86). It still
   * comes before textinput_*, because '_' is lower than 'i' (105).
   */
  public static final int text_bottom = 0x7f0802a3;
  
  public static final int text_dialog = 0x7f0802a4;
  
  public static final int text_input_end_icon = 0x7f0802a5;
  
  public static final int text_input_start_icon = 0x7f0802a6;
  
  public static final int textinput_counter = 0x7f0802a7;
  
  public static final int textinput_error = 0x7f0802a8;
  
  public static final int textinput_helper_text = 0x7f0802a9;
  
  public static final int textinput_prefix_text = 0x7f0802aa;
  
  public static final int textinput_suffix_text = 0x7f0802ab;
  
  public static final int time = 0x7f0802ac;
  
  public static final int title = 0x7f0802ad;
  
  public static final int titleDividerNoCustom = 0x7f0802ae;
  
  public static final int title_template = 0x7f0802af;
  
  public static final int toast_layout_root = 0x7f0802b0;
  
  public static final int top = 0x7f0802b1;
  
  public static final int topPanel = 0x7f0802b2;
  
  public static final int touch_outside = 0x7f0802b3;
  
  public static final int transition_current_scene = 0x7f0802b4;
  
  public static final int transition_layout_save = 0x7f0802b5;
  
  public static final int transition_position = 0x7f0802b6;
  
  public static final int transition_scene_layoutid_cache = 0x7f0802b7;
  
  public static final int transition_transform = 0x7f0802b8;
  
  public static final int tvMessageToast = 0x7f0802b9;
  
  /**
   * txt2 to txt4 (0x2ba to 0x2bc) lead the txt* names because digits sort below the uppercase
   * letters that begin txtAA and the rest.
   */
  public static final int txt2 = 0x7f0802ba;
  
  public static final int txt3 = 0x7f0802bb;
  
  public static final int txt4 = 0x7f0802bc;
  
  /**
   * The txt*-prefixed names with a capital after "txt" take 0x2bd to 0x327, which is 807 - 701 + 1
   * = 107 values. This is the largest consecutive group in the class.
   */
  public static final int txtAALikeCunt = 0x7f0802bd;
  
  public static final int txtAAPlayCunt = 0x7f0802be;
  
  public static final int txtAAlbomLikeCunt = 0x7f0802bf;
  
  public static final int txtAAlbomMusicCunt = 0x7f0802c0;
  
  public static final int txtAAlbomName = 0x7f0802c1;
  
  public static final int txtAAlbomSinger = 0x7f0802c2;
  
  public static final int txtAArtistName = 0x7f0802c3;
  
  public static final int txtACUDate = 0x7f0802c4;
  
  public static final int txtACUDescribtion = 0x7f0802c5;
  
  public static final int txtACUTitle = 0x7f0802c6;
  
  public static final int txtAHSLikeCunt = 0x7f0802c7;
  
  public static final int txtAHtitleMusic = 0x7f0802c8;
  
  public static final int txtALCName = 0x7f0802c9;
  
  public static final int txtALFalowCunt = 0x7f0802ca;
  
  public static final int txtALListName = 0x7f0802cb;
  
  public static final int txtALPlayCunt = 0x7f0802cc;
  
  public static final int txtALmusicCunt = 0x7f0802cd;
  
  public static final int txtAMMusicName = 0x7f0802ce;
  
  /**
   * txtAMMusicNameC directly follows txtAMMusicName. txtAMSingerC and txtAMlikeCuntC follow their
   * unsuffixed forms in the same way. Each form is a separate constant.
   */
  public static final int txtAMMusicNameC = 0x7f0802cf;
  
  public static final int txtAMSinger = 0x7f0802d0;
  
  public static final int txtAMSingerC = 0x7f0802d1;
  
  public static final int txtAMlikeCunt = 0x7f0802d2;
  
  public static final int txtAMlikeCuntC = 0x7f0802d3;
  
  public static final int txtARLikeCunt = 0x7f0802d4;
  
  public static final int txtASFalowersCunt = 0x7f0802d5;
  
  public static final int txtASHFalowersCunt = 0x7f0802d6;
  
  public static final int txtASHSingersName = 0x7f0802d7;
  
  public static final int txtASLikeCunt = 0x7f0802d8;
  
  public static final int txtASMusicName = 0x7f0802d9;
  
  public static final int txtASSAlbomName = 0x7f0802da;
  
  public static final int txtASSingerName = 0x7f0802db;
  
  public static final int txtASSingersName = 0x7f0802dc;
  
  public static final int txtASingerName = 0x7f0802dd;
  
  public static final int txtASlidComentCunt = 0x7f0802de;
  
  public static final int txtASlidLikeCunt = 0x7f0802df;
  
  public static final int txtASlidTitle = 0x7f0802e0;
  
  public static final int txtASptitle = 0x7f0802e1;
  
  public static final int txtATMMucicName = 0x7f0802e2;
  
  public static final int txtATMSingerName = 0x7f0802e3;
  
  public static final int txtAWord = 0x7f0802e4;
  
  public static final int txtCheskNetMassage = 0x7f0802e5;
  
  public static final int txtDCrash = 0x7f0802e6;
  
  public static final int txtDDMassage = 0x7f0802e7;
  
  public static final int txtDQustion = 0x7f0802e8;
  
  public static final int txtDUpdateMassage = 0x7f0802e9;
  
  public static final int txtDtextMusic = 0x7f0802ea;
  
  public static final int txtFAPAlbomName = 0x7f0802eb;
  
  public static final int txtFAPLisen = 0x7f0802ec;
  
  public static final int txtFAPMusicCunt = 0x7f0802ed;
  
  public static final int txtFAPMusicLike = 0x7f0802ee;
  
  public static final int txtFAPSingerName = 0x7f0802ef;
  
  public static final int txtFCMusicName = 0x7f0802f0;
  
  public static final int txtFCTimeMusic = 0x7f0802f1;
  
  public static final int txtFCcurentTimeMusic = 0x7f0802f2;
  
  public static final int txtFCsingerName = 0x7f0802f3;
  
  public static final int txtFLGoToMylist = 0x7f0802f4;
  
  public static final int txtFMPMUsicName = 0x7f0802f5;
  
  public static final int txtFMPSingerName = 0x7f0802f6;
  
  public static final int txtFMTimeMucic = 0x7f0802f7;
  
  public static final int txtFMTimeSiker = 0x7f0802f8;
  
  public static final int txtFMTitle = 0x7f0802f9;
  
  public static final int txtFPList = 0x7f0802fa;
  
  public static final int txtFPMark = 0x7f0802fb;
  
  public static final int txtFPMusicLike = 0x7f0802fc;
  
  public static final int txtFPPhoneUser = 0x7f0802fd;
  
  public static final int txtFPSinger = 0x7f0802fe;
  
  public static final int txtFPUserName = 0x7f0802ff;
  
  public static final int txtFSAlbom = 0x7f080300;
  
  public static final int txtFSHMySinger = 0x7f080301;
  
  public static final int txtFSMusic = 0x7f080302;
  
  public static final int txtFSNComentCunt = 0x7f080303;
  
  public static final int txtFSNDescribtion = 0x7f080304;
  
  public static final int txtFSNLikeCunt = 0x7f080305;
  
  public static final int txtFSNTitle = 0x7f080306;
  
  public static final int txtFSSinger = 0x7f080307;
  
  /**
   * txtFSWord1 to txtFSWord3 are consecutive, 0x308 to 0x30a. With single digits, txtFSWordN is
   * 0x7f080307 + N.
   */
  public static final int txtFSWord1 = 0x7f080308;
  
  public static final int txtFSWord2 = 0x7f080309;
  
  public static final int txtFSWord3 = 0x7f08030a;
  
  public static final int txtLNTime = 0x7f08030b;
  
  public static final int txtLNTitle = 0x7f08030c;
  
  public static final int txtListFalowCunt = 0x7f08030d;
  
  public static final int txtListMusicCunt = 0x7f08030e;
  
  public static final int txtListName = 0x7f08030f;
  
  public static final int txtListPlayCunt = 0x7f080310;
  
  public static final int txtMenuPhone = 0x7f080311;
  
  public static final int txtMenuProfile = 0x7f080312;
  
  public static final int txtMoreQuality = 0x7f080313;
  
  public static final int txtMusicNameMin = 0x7f080314;
  
  public static final int txtQualityMusic = 0x7f080315;
  
  public static final int txtSBArtistName = 0x7f080316;
  
  public static final int txtSBTrackName = 0x7f080317;
  
  public static final int txtSendCodeAgan = 0x7f080318;
  
  public static final int txtSingerBio = 0x7f080319;
  
  public static final int txtSingerFalowCunt = 0x7f08031a;
  
  public static final int txtSingerMusicCunt = 0x7f08031b;
  
  public static final int txtSingerName = 0x7f08031c;
  
  public static final int txtSingerNameMin = 0x7f08031d;
  
  public static final int txtSingerPlayCunt = 0x7f08031e;
  
  public static final int txtTabPrivacy = 0x7f08031f;
  
  public static final int txtTabProfile = 0x7f080320;
  
  public static final int txtTabSeting = 0x7f080321;
  
  public static final int txtTabSingerAlbom = 0x7f080322;
  
  public static final int txtTabSingerBio = 0x7f080323;
  
  public static final int txtTabSingerMusic = 0x7f080324;
  
  public static final int txtVPN = 0x7f080325;
  
  public static final int txtVerfayMessage = 0x7f080326;
  
  public static final int txtVersionName = 0x7f080327;
  
  /**
   * unchecked (0x328) starts the lowercase u* names. The end of the block is near: only 16 values
   * remain, up to 0x338.
   */
  public static final int unchecked = 0x7f080328;
  
  public static final int uniform = 0x7f080329;
  
  public static final int unlabeled = 0x7f08032a;
  
  public static final int up = 0x7f08032b;
  
  public static final int useLogo = 0x7f08032c;
  
  public static final int view_offset_helper = 0x7f08032d;
  
  public static final int viewpump_layout_res = 0x7f08032e;
  
  public static final int viewpump_tag_id = 0x7f08032f;
  
  public static final int visible = 0x7f080330;
  
  /**
   * vpFHSingerSlider (0x331) comes before vpFHSlider (0x332) because 'i' is lower than 'l' at the
   * sixth character. vprNewus follows both because 'r' is higher than 'F'.
   */
  public static final int vpFHSingerSlider = 0x7f080331;
  
  public static final int vpFHSlider = 0x7f080332;
  
  public static final int vprNewus = 0x7f080333;
  
  public static final int wide = 0x7f080334;
  
  public static final int withText = 0x7f080335;
  
  public static final int wrap = 0x7f080336;
  
  public static final int wrap_content = 0x7f080337;
  
  /**
   * This is the last and highest value, offset 0x338 = 824, decimal 2131231544. The values are
   * written as literals and nothing computes them, so any field added later needs a value chosen
   * by hand that does not repeat one already used.
   */
  public static final int www = 0x7f080338;
}
