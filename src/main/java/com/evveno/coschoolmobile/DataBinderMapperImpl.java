/*
 * Maps Android layout resource ids to generated data binding classes, and maps binding ids back to
 * their names. A static table turns each layout id into a small internal number from 1 to 89.
 * getDataBinder switches on that number, checks that the root view's tag names the same layout,
 * and builds the matching binding. getLayoutId runs the other way, from a tag string to a layout
 * id. convertBrIdToString reads a second table of 69 names that is filled on first use. Both
 * tables are filled once, during class initialization, and are only read after that.
 */
package com.evveno.coschoolmobile;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evveno.coschoolmobile.databinding.ActivityAboutBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityBannerContentHtmlBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityBingAccountBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityCacheBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityCachedBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityCachingBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityChangePasswordBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityComlaintBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityCourseDetailBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityCoursesBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityDiscussBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityDocumentPreviewBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityLivingBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityLivingSingleBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityLoginBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityMainBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityMessageBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityMyCollectionBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityMyInstitute2BindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityMyInstituteBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityMyOrdersBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityPayDetailBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityPayResultBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityProfileBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityRenameBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivitySearchBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivitySelfIntroBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivitySettingBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivitySignInBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivitySmsLoginBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityTeacherBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityTestBindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityVideo2BindingImpl;
import com.evveno.coschoolmobile.databinding.ActivityVideoBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogClassOverBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogCommentEditLargeBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogForceConfirmBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogMsgConfirmBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogNumberInputBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogSelectPlatformBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogSignBindingImpl;
import com.evveno.coschoolmobile.databinding.DialogUserRolesBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentActiveBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentChoosePlatformDialogBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentConfirmDialogBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentCourseCommentBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentCourseInfoBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentCourseMainRefactorBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentCoursePlanBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentDiscussBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentLiveBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentMyBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentMyInstituteBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentNewMineBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentPayWayChooseBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentReplayBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentSelectAreaBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentSelectAvatarBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentSelectPlatformBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentSettingLiveBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentSexBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentSingleLivePlayerBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentUpdateBindingImpl;
import com.evveno.coschoolmobile.databinding.FragmentVideoPlayerBindingImpl;
import com.evveno.coschoolmobile.databinding.FramentDiscuss1BindingImpl;
import com.evveno.coschoolmobile.databinding.FramentDiscussBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCacheCtrlBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCacheGroupBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCachedItemBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCachedPeriodBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCachingBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCommentListBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCourseGridBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCourseImgBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemCourseOrgLiveBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemFilterItemBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemInstituteListBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemLiveCourseBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemLiveCoursePlanBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemLiveRecentBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemMessageBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemMyOrderBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemPhotoListBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemPlatformBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemReplayBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemResultCountTitleBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemSearchHistoryBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemSearchTitleBindingImpl;
import com.evveno.coschoolmobile.databinding.ItemTeacherList2BindingImpl;

/**
 * Overrides four DataBinderMapper lookups and keeps no instance fields, so every instance answers
 * the same way from the shared static tables. The internal numbers below exist only inside this
 * class; callers always pass real R.layout ids or tag strings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads 0 as "layout not handled here", so a constant equal to 0 would make its
   * layout unreachable. Every constant must also be distinct, because the switch uses them as case
   * labels and Java rejects duplicate labels.
   */
  private static final int LAYOUT_ACTIVITYLIVING = 1;

  /**
   * activity_caching is 2, activity_cache is 42 and activity_cached is 62. Each has its own case
   * and tag string, so swapping one of these constants in the static block would route a view to
   * the wrong binding or into an IllegalArgumentException.
   */
  private static final int LAYOUT_ACTIVITYCACHING = 2;

  private static final int LAYOUT_ACTIVITYPAYRESULT = 3;

  /**
   * Separate from LAYOUT_ACTIVITYLIVING (1). The tag strings differ only by the "_single" part,
   * and the equality check keeps the two layouts apart.
   */
  private static final int LAYOUT_ACTIVITYLIVINGSINGLE = 4;

  private static final int LAYOUT_DIALOGSIGN = 5;

  /**
   * Several item layouts share the "course" prefix: item_course_img is 6, item_course_grid is 81
   * and item_course_org_live is 44. Each one is matched only by its own full tag.
   */
  private static final int LAYOUT_ITEMCOURSEIMG = 6;

  private static final int LAYOUT_ACTIVITYDISCUSS = 7;

  private static final int LAYOUT_FRAGMENTSELECTAREA = 8;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 9;

  private static final int LAYOUT_DIALOGSELECTPLATFORM = 10;

  private static final int LAYOUT_ACTIVITYDOCUMENTPREVIEW = 11;

  /**
   * activity_video2 is 12 and activity_video is 32. The tag check uses equals, so
   * "layout/activity_video_0" never matches the activity_video2 case, even though one string is
   * almost a prefix of the other.
   */
  private static final int LAYOUT_ACTIVITYVIDEO2 = 12;

  private static final int LAYOUT_FRAGMENTCOURSECOMMENT = 13;

  private static final int LAYOUT_FRAGMENTSETTINGLIVE = 14;

  private static final int LAYOUT_ACTIVITYBINGACCOUNT = 15;

  private static final int LAYOUT_ACTIVITYPAYDETAIL = 16;

  private static final int LAYOUT_FRAGMENTCONFIRMDIALOG = 17;

  /**
   * The spelling "comlaint" must stay identical in the constant, in R.layout.activity_comlaint and
   * in the tag "layout/activity_comlaint_0". Changing it in only one place breaks the lookup.
   */
  private static final int LAYOUT_ACTIVITYCOMLAINT = 18;

  private static final int LAYOUT_ITEMRESULTCOUNTTITLE = 19;

  private static final int LAYOUT_ITEMLIVECOURSEPLAN = 20;

  private static final int LAYOUT_ITEMPLATFORM = 21;

  /**
   * Four discuss layouts have separate numbers: activity_discuss 7, frament_discuss1 22,
   * frament_discuss 39 and fragment_discuss 54. The "frament" and "fragment" tags differ by one
   * letter, and exact matching keeps them apart.
   */
  private static final int LAYOUT_FRAMENTDISCUSS1 = 22;

  /**
   * Three login-style layouts have separate numbers: activity_sms_login 23, activity_sign_in 45
   * and activity_login 73.
   */
  private static final int LAYOUT_ACTIVITYSMSLOGIN = 23;

  private static final int LAYOUT_DIALOGCOMMENTEDITLARGE = 24;

  private static final int LAYOUT_ITEMSEARCHTITLE = 25;

  private static final int LAYOUT_ACTIVITYMAIN = 26;

  private static final int LAYOUT_ACTIVITYMESSAGE = 27;

  /**
   * The cache item layouts are item_cached_period 28, item_cache_group 48, item_cache_ctrl 55,
   * item_caching 65 and item_cached_item 70. They do not sit next to each other in the numbering.
   */
  private static final int LAYOUT_ITEMCACHEDPERIOD = 28;

  private static final int LAYOUT_ITEMLIVERECENT = 29;

  private static final int LAYOUT_ACTIVITYABOUT = 30;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 31;

  private static final int LAYOUT_ACTIVITYVIDEO = 32;

  private static final int LAYOUT_ACTIVITYMYORDERS = 33;

  /**
   * activity_my_institute is 34, activity_my_institute2 is 82 and fragment_my_institute is 87.
   * Each tag adds its own suffix before "_0", so a match is unambiguous.
   */
  private static final int LAYOUT_ACTIVITYMYINSTITUTE = 34;

  private static final int LAYOUT_FRAGMENTSINGLELIVEPLAYER = 35;

  private static final int LAYOUT_ACTIVITYCOURSES = 36;

  private static final int LAYOUT_ITEMLIVECOURSE = 37;

  private static final int LAYOUT_ITEMREPLAY = 38;

  private static final int LAYOUT_FRAMENTDISCUSS = 39;

  private static final int LAYOUT_ACTIVITYPROFILE = 40;

  private static final int LAYOUT_DIALOGCLASSOVER = 41;

  private static final int LAYOUT_ACTIVITYCACHE = 42;

  private static final int LAYOUT_ITEMPHOTOLIST = 43;

  private static final int LAYOUT_ITEMCOURSEORGLIVE = 44;

  private static final int LAYOUT_ACTIVITYSIGNIN = 45;

  private static final int LAYOUT_FRAGMENTCHOOSEPLATFORMDIALOG = 46;

  private static final int LAYOUT_FRAGMENTSEX = 47;

  private static final int LAYOUT_ITEMCACHEGROUP = 48;

  private static final int LAYOUT_ITEMFILTERITEM = 49;

  /**
   * fragment_my is 50 and fragment_my_institute is 87. The tag "layout/fragment_my_0" cannot match
   * the longer name, because the tag is compared as a whole string.
   */
  private static final int LAYOUT_FRAGMENTMY = 50;

  private static final int LAYOUT_ACTIVITYRENAME = 51;

  private static final int LAYOUT_ACTIVITYSETTING = 52;

  private static final int LAYOUT_FRAGMENTACTIVE = 53;

  private static final int LAYOUT_FRAGMENTDISCUSS = 54;

  private static final int LAYOUT_ITEMCACHECTRL = 55;

  private static final int LAYOUT_FRAGMENTUPDATE = 56;

  private static final int LAYOUT_ITEMTEACHERLIST2 = 57;

  private static final int LAYOUT_FRAGMENTCOURSEINFO = 58;

  private static final int LAYOUT_ITEMCOMMENTLIST = 59;

  private static final int LAYOUT_FRAGMENTLIVE = 60;

  private static final int LAYOUT_ACTIVITYTEST = 61;

  private static final int LAYOUT_ACTIVITYCACHED = 62;

  private static final int LAYOUT_ACTIVITYSELFINTRO = 63;

  private static final int LAYOUT_FRAGMENTCOURSEPLAN = 64;

  private static final int LAYOUT_ITEMCACHING = 65;

  private static final int LAYOUT_ITEMMESSAGE = 66;

  private static final int LAYOUT_ITEMINSTITUTELIST = 67;

  private static final int LAYOUT_ITEMMYORDER = 68;

  private static final int LAYOUT_FRAGMENTPAYWAYCHOOSE = 69;

  private static final int LAYOUT_ITEMCACHEDITEM = 70;

  private static final int LAYOUT_ACTIVITYBANNERCONTENTHTML = 71;

  private static final int LAYOUT_DIALOGMSGCONFIRM = 72;

  private static final int LAYOUT_ACTIVITYLOGIN = 73;

  private static final int LAYOUT_FRAGMENTREPLAY = 74;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 75;

  private static final int LAYOUT_DIALOGNUMBERINPUT = 76;

  private static final int LAYOUT_DIALOGFORCECONFIRM = 77;

  private static final int LAYOUT_DIALOGUSERROLES = 78;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 79;

  private static final int LAYOUT_FRAGMENTSELECTAVATAR = 80;

  private static final int LAYOUT_ITEMCOURSEGRID = 81;

  private static final int LAYOUT_ACTIVITYMYINSTITUTE2 = 82;

  private static final int LAYOUT_ACTIVITYTEACHER = 83;

  private static final int LAYOUT_FRAGMENTSELECTPLATFORM = 84;

  private static final int LAYOUT_FRAGMENTNEWMINE = 85;

  private static final int LAYOUT_ACTIVITYCOURSEDETAIL = 86;

  private static final int LAYOUT_FRAGMENTMYINSTITUTE = 87;

  private static final int LAYOUT_ACTIVITYSEARCH = 88;

  /**
   * The highest number, 89, equals the count of constants. It also equals the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP, so the values run without gaps from 1 to 89.
   */
  private static final int LAYOUT_FRAGMENTCOURSEMAINREFACTOR = 89;

  /**
   * Keys are the app's R.layout ids and values are the internal numbers above. A capacity of 89
   * holds all 89 entries without the backing arrays needing to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // Runs once, when the class is initialized and before any lookup. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these puts does not change any
    // result. A second put for the same layout id would overwrite the first value. For example,
    // R.layout.activity_living maps to 1 here and reaches case LAYOUT_ACTIVITYLIVING.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_living, LAYOUT_ACTIVITYLIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_caching, LAYOUT_ACTIVITYCACHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_living_single, LAYOUT_ACTIVITYLIVINGSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign, LAYOUT_DIALOGSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_img, LAYOUT_ITEMCOURSEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discuss, LAYOUT_ACTIVITYDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_area, LAYOUT_FRAGMENTSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_platform, LAYOUT_DIALOGSELECTPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_preview, LAYOUT_ACTIVITYDOCUMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video2, LAYOUT_ACTIVITYVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_comment, LAYOUT_FRAGMENTCOURSECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_live, LAYOUT_FRAGMENTSETTINGLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bing_account, LAYOUT_ACTIVITYBINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_detail, LAYOUT_ACTIVITYPAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_dialog, LAYOUT_FRAGMENTCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comlaint, LAYOUT_ACTIVITYCOMLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_count_title, LAYOUT_ITEMRESULTCOUNTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_course_plan, LAYOUT_ITEMLIVECOURSEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platform, LAYOUT_ITEMPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_discuss1, LAYOUT_FRAMENTDISCUSS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_edit_large, LAYOUT_DIALOGCOMMENTEDITLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_title, LAYOUT_ITEMSEARCHTITLE);
    // R.layout.activity_main maps to 26, so getDataBinder for that layout goes to the case that
    // builds ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cached_period, LAYOUT_ITEMCACHEDPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_recent, LAYOUT_ITEMLIVERECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_orders, LAYOUT_ACTIVITYMYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_institute, LAYOUT_ACTIVITYMYINSTITUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_live_player, LAYOUT_FRAGMENTSINGLELIVEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_courses, LAYOUT_ACTIVITYCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_course, LAYOUT_ITEMLIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_replay, LAYOUT_ITEMREPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_discuss, LAYOUT_FRAMENTDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_class_over, LAYOUT_DIALOGCLASSOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cache, LAYOUT_ACTIVITYCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_list, LAYOUT_ITEMPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_org_live, LAYOUT_ITEMCOURSEORGLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_platform_dialog, LAYOUT_FRAGMENTCHOOSEPLATFORMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sex, LAYOUT_FRAGMENTSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cache_group, LAYOUT_ITEMCACHEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_item, LAYOUT_ITEMFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rename, LAYOUT_ACTIVITYRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active, LAYOUT_FRAGMENTACTIVE);
    // fragment_discuss gets 54, while the similarly named frament_discuss gets 39 on its own line.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discuss, LAYOUT_FRAGMENTDISCUSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cache_ctrl, LAYOUT_ITEMCACHECTRL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update, LAYOUT_FRAGMENTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_teacher_list_2, LAYOUT_ITEMTEACHERLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_info, LAYOUT_FRAGMENTCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_list, LAYOUT_ITEMCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cached, LAYOUT_ACTIVITYCACHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_intro, LAYOUT_ACTIVITYSELFINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_plan, LAYOUT_FRAGMENTCOURSEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_caching, LAYOUT_ITEMCACHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_institute_list, LAYOUT_ITEMINSTITUTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_order, LAYOUT_ITEMMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_way_choose, LAYOUT_FRAGMENTPAYWAYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cached_item, LAYOUT_ITEMCACHEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_content_html, LAYOUT_ACTIVITYBANNERCONTENTHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_msg_confirm, LAYOUT_DIALOGMSGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_replay, LAYOUT_FRAGMENTREPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_number_input, LAYOUT_DIALOGNUMBERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_force_confirm, LAYOUT_DIALOGFORCECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_roles, LAYOUT_DIALOGUSERROLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_avatar, LAYOUT_FRAGMENTSELECTAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_grid, LAYOUT_ITEMCOURSEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_institute2, LAYOUT_ACTIVITYMYINSTITUTE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher, LAYOUT_ACTIVITYTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_platform, LAYOUT_FRAGMENTSELECTPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_mine, LAYOUT_FRAGMENTNEWMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail, LAYOUT_ACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_institute, LAYOUT_FRAGMENTMYINSTITUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    // This is the last of the 89 entries. A layout left out of this block returns 0 from the
    // lookup, and getDataBinder then returns null for it instead of building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_main_refactor, LAYOUT_FRAGMENTCOURSEMAINREFACTOR);
  }

  /**
   * Gets its result in three steps: convert the layout id into an internal number, require a
   * non-null tag on the given root view, then build the binding only if the tag names exactly that
   * layout. The switch has one case for each of the 89 constants, and every case either returns or
   * throws. The final null is therefore reached only for layout ids that are not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that was never put in the table gives 0 here, skips the whole block and
    // returns null. R.layout.dialog_sign gives 5.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The result of the lookup is always 0 or a number from 1 to 89, so this test sends exactly
    // the known layouts into the tag checks.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so every known layout shares the same null check below.
      final Object tag = view.getTag();
      // An untagged root view fails here with a RuntimeException, before any layout-specific
      // message could be built. An unknown layout with an untagged view never reaches this point
      // and just returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The tag must equal "layout/activity_living_0" exactly. A tag naming a different layout,
        // such as "layout/activity_living_single_0", fails with an IllegalArgumentException that
        // quotes the tag it received.
        case LAYOUT_ACTIVITYLIVING: {
          if ("layout/activity_living_0".equals(tag)) {
            return new ActivityLivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_living is invalid. Received: " + tag);
        }
        // Reached for internal number 2. A view inflated from activity_cache or activity_cached
        // carries a different tag and is rejected here instead of being bound with
        // ActivityCachingBindingImpl.
        case LAYOUT_ACTIVITYCACHING: {
          if ("layout/activity_caching_0".equals(tag)) {
            return new ActivityCachingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_caching is invalid. Received: " + tag);
        }
        // Reached for internal number 3. The tag must name activity_pay_result, not
        // activity_pay_detail, which has its own case at number 16.
        case LAYOUT_ACTIVITYPAYRESULT: {
          if ("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
        // Reached for internal number 4. Only the exact tag for activity_living_single builds
        // ActivityLivingSingleBindingImpl.
        case LAYOUT_ACTIVITYLIVINGSINGLE: {
          if ("layout/activity_living_single_0".equals(tag)) {
            return new ActivityLivingSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_living_single is invalid. Received: " + tag);
        }
        // Reached for internal number 5. Worked trace: R.layout.dialog_sign gives 5, the tag
        // "layout/dialog_sign_0" matches, and a DialogSignBindingImpl comes back. Any other tag
        // throws an exception whose message contains "dialog_sign" and the tag received.
        case LAYOUT_DIALOGSIGN: {
          if ("layout/dialog_sign_0".equals(tag)) {
            return new DialogSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign is invalid. Received: " + tag);
        }
        // Reached for internal number 6. The item_course_img tag is checked against the whole
        // string, so the item_course_grid tag does not match here.
        case LAYOUT_ITEMCOURSEIMG: {
          if ("layout/item_course_img_0".equals(tag)) {
            return new ItemCourseImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_img is invalid. Received: " + tag);
        }
        // Reached for internal number 7. This is the activity variant among the four discuss
        // layouts.
        case LAYOUT_ACTIVITYDISCUSS: {
          if ("layout/activity_discuss_0".equals(tag)) {
            return new ActivityDiscussBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discuss is invalid. Received: " + tag);
        }
        // Reached for internal number 8. Only the fragment_select_area tag builds
        // FragmentSelectAreaBindingImpl.
        case LAYOUT_FRAGMENTSELECTAREA: {
          if ("layout/fragment_select_area_0".equals(tag)) {
            return new FragmentSelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_area is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        // Reached for internal number 10. dialog_select_platform, fragment_select_platform (84)
        // and fragment_choose_platform_dialog (46) are three separate layouts, each with its own
        // tag.
        case LAYOUT_DIALOGSELECTPLATFORM: {
          if ("layout/dialog_select_platform_0".equals(tag)) {
            return new DialogSelectPlatformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_platform is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYDOCUMENTPREVIEW: {
          if ("layout/activity_document_preview_0".equals(tag)) {
            return new ActivityDocumentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_preview is invalid. Received: " + tag);
        }
        // Reached for internal number 12. Only the tag containing "video2" builds
        // ActivityVideo2BindingImpl.
        case LAYOUT_ACTIVITYVIDEO2: {
          if ("layout/activity_video2_0".equals(tag)) {
            return new ActivityVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video2 is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOURSECOMMENT: {
          if ("layout/fragment_course_comment_0".equals(tag)) {
            return new FragmentCourseCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_comment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSETTINGLIVE: {
          if ("layout/fragment_setting_live_0".equals(tag)) {
            return new FragmentSettingLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_live is invalid. Received: " + tag);
        }
        // Reached for internal number 15. The "bing" spelling in the tag must match the layout
        // file name exactly.
        case LAYOUT_ACTIVITYBINGACCOUNT: {
          if ("layout/activity_bing_account_0".equals(tag)) {
            return new ActivityBingAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bing_account is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPAYDETAIL: {
          if ("layout/activity_pay_detail_0".equals(tag)) {
            return new ActivityPayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_detail is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCONFIRMDIALOG: {
          if ("layout/fragment_confirm_dialog_0".equals(tag)) {
            return new FragmentConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_dialog is invalid. Received: " + tag);
        }
        // Reached for internal number 18. The tag keeps the same spelling as the layout resource.
        case LAYOUT_ACTIVITYCOMLAINT: {
          if ("layout/activity_comlaint_0".equals(tag)) {
            return new ActivityComlaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comlaint is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMRESULTCOUNTTITLE: {
          if ("layout/item_result_count_title_0".equals(tag)) {
            return new ItemResultCountTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result_count_title is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLIVECOURSEPLAN: {
          if ("layout/item_live_course_plan_0".equals(tag)) {
            return new ItemLiveCoursePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_course_plan is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPLATFORM: {
          if ("layout/item_platform_0".equals(tag)) {
            return new ItemPlatformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_platform is invalid. Received: " + tag);
        }
        // Reached for internal number 22. The tag ends in "discuss1_0", and only that exact tag
        // builds FramentDiscuss1BindingImpl.
        case LAYOUT_FRAMENTDISCUSS1: {
          if ("layout/frament_discuss1_0".equals(tag)) {
            return new FramentDiscuss1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_discuss1 is invalid. Received: " + tag);
        }
        // Reached for internal number 23. Only the activity_sms_login tag builds
        // ActivitySmsLoginBindingImpl; the plain login layout has its own case at 73.
        case LAYOUT_ACTIVITYSMSLOGIN: {
          if ("layout/activity_sms_login_0".equals(tag)) {
            return new ActivitySmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCOMMENTEDITLARGE: {
          if ("layout/dialog_comment_edit_large_0".equals(tag)) {
            return new DialogCommentEditLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment_edit_large is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSEARCHTITLE: {
          if ("layout/item_search_title_0".equals(tag)) {
            return new ItemSearchTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_title is invalid. Received: " + tag);
        }
        // Reached for internal number 26. Only the activity_main tag builds
        // ActivityMainBindingImpl.
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCACHEDPERIOD: {
          if ("layout/item_cached_period_0".equals(tag)) {
            return new ItemCachedPeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cached_period is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLIVERECENT: {
          if ("layout/item_live_recent_0".equals(tag)) {
            return new ItemLiveRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_recent is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        // Reached for internal number 32. This is the counterpart to the video2 case at 12.
        case LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMYORDERS: {
          if ("layout/activity_my_orders_0".equals(tag)) {
            return new ActivityMyOrdersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_orders is invalid. Received: " + tag);
        }
        // Reached for internal number 34. This is the activity_my_institute layout without the "2"
        // suffix.
        case LAYOUT_ACTIVITYMYINSTITUTE: {
          if ("layout/activity_my_institute_0".equals(tag)) {
            return new ActivityMyInstituteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_institute is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSINGLELIVEPLAYER: {
          if ("layout/fragment_single_live_player_0".equals(tag)) {
            return new FragmentSingleLivePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_live_player is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOURSES: {
          if ("layout/activity_courses_0".equals(tag)) {
            return new ActivityCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_courses is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMLIVECOURSE: {
          if ("layout/item_live_course_0".equals(tag)) {
            return new ItemLiveCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_course is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREPLAY: {
          if ("layout/item_replay_0".equals(tag)) {
            return new ItemReplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_replay is invalid. Received: " + tag);
        }
        // Reached for internal number 39. This is the "frament" layout without the "1".
        case LAYOUT_FRAMENTDISCUSS: {
          if ("layout/frament_discuss_0".equals(tag)) {
            return new FramentDiscussBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_discuss is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCLASSOVER: {
          if ("layout/dialog_class_over_0".equals(tag)) {
            return new DialogClassOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_class_over is invalid. Received: " + tag);
        }
        // Reached for internal number 42. This is the shortest of the three cache screen names.
        case LAYOUT_ACTIVITYCACHE: {
          if ("layout/activity_cache_0".equals(tag)) {
            return new ActivityCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cache is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPHOTOLIST: {
          if ("layout/item_photo_list_0".equals(tag)) {
            return new ItemPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_list is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOURSEORGLIVE: {
          if ("layout/item_course_org_live_0".equals(tag)) {
            return new ItemCourseOrgLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_org_live is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCHOOSEPLATFORMDIALOG: {
          if ("layout/fragment_choose_platform_dialog_0".equals(tag)) {
            return new FragmentChoosePlatformDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_platform_dialog is invalid. Received: " + tag);
        }
        // Reached for internal number 47. Only the fragment_sex tag builds FragmentSexBindingImpl.
        case LAYOUT_FRAGMENTSEX: {
          if ("layout/fragment_sex_0".equals(tag)) {
            return new FragmentSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sex is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCACHEGROUP: {
          if ("layout/item_cache_group_0".equals(tag)) {
            return new ItemCacheGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cache_group is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFILTERITEM: {
          if ("layout/item_filter_item_0".equals(tag)) {
            return new ItemFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_item is invalid. Received: " + tag);
        }
        // Reached for internal number 50. This case needs the short tag "layout/fragment_my_0".
        case LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRENAME: {
          if ("layout/activity_rename_0".equals(tag)) {
            return new ActivityRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rename is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTACTIVE: {
          if ("layout/fragment_active_0".equals(tag)) {
            return new FragmentActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active is invalid. Received: " + tag);
        }
        // Reached for internal number 54. This is the "fragment" spelling, separate from
        // frament_discuss at 39.
        case LAYOUT_FRAGMENTDISCUSS: {
          if ("layout/fragment_discuss_0".equals(tag)) {
            return new FragmentDiscussBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discuss is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCACHECTRL: {
          if ("layout/item_cache_ctrl_0".equals(tag)) {
            return new ItemCacheCtrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cache_ctrl is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUPDATE: {
          if ("layout/fragment_update_0".equals(tag)) {
            return new FragmentUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update is invalid. Received: " + tag);
        }
        // Reached for internal number 57. The underscore before the 2 is part of the layout name,
        // so the tag is "layout/item_teacher_list_2_0", with two numbers at its end.
        case LAYOUT_ITEMTEACHERLIST2: {
          if ("layout/item_teacher_list_2_0".equals(tag)) {
            return new ItemTeacherList2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_list_2 is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOURSEINFO: {
          if ("layout/fragment_course_info_0".equals(tag)) {
            return new FragmentCourseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_info is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOMMENTLIST: {
          if ("layout/item_comment_list_0".equals(tag)) {
            return new ItemCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        // Reached for internal number 61. It is checked the same way as any other layout.
        case LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        // Reached for internal number 62. This is the activity_cached screen, distinct from
        // activity_cache (42) and activity_caching (2).
        case LAYOUT_ACTIVITYCACHED: {
          if ("layout/activity_cached_0".equals(tag)) {
            return new ActivityCachedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cached is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSELFINTRO: {
          if ("layout/activity_self_intro_0".equals(tag)) {
            return new ActivitySelfIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_self_intro is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCOURSEPLAN: {
          if ("layout/fragment_course_plan_0".equals(tag)) {
            return new FragmentCoursePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_plan is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCACHING: {
          if ("layout/item_caching_0".equals(tag)) {
            return new ItemCachingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_caching is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMESSAGE: {
          if ("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMINSTITUTELIST: {
          if ("layout/item_institute_list_0".equals(tag)) {
            return new ItemInstituteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_institute_list is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMYORDER: {
          if ("layout/item_my_order_0".equals(tag)) {
            return new ItemMyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_order is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPAYWAYCHOOSE: {
          if ("layout/fragment_pay_way_choose_0".equals(tag)) {
            return new FragmentPayWayChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_way_choose is invalid. Received: " + tag);
        }
        // Reached for internal number 70. This is item_cached_item, not item_cached_period (28).
        case LAYOUT_ITEMCACHEDITEM: {
          if ("layout/item_cached_item_0".equals(tag)) {
            return new ItemCachedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cached_item is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBANNERCONTENTHTML: {
          if ("layout/activity_banner_content_html_0".equals(tag)) {
            return new ActivityBannerContentHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_banner_content_html is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGMSGCONFIRM: {
          if ("layout/dialog_msg_confirm_0".equals(tag)) {
            return new DialogMsgConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_msg_confirm is invalid. Received: " + tag);
        }
        // Reached for internal number 73. This is the plain login layout.
        case LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTREPLAY: {
          if ("layout/fragment_replay_0".equals(tag)) {
            return new FragmentReplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_replay is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGNUMBERINPUT: {
          if ("layout/dialog_number_input_0".equals(tag)) {
            return new DialogNumberInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_number_input is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGFORCECONFIRM: {
          if ("layout/dialog_force_confirm_0".equals(tag)) {
            return new DialogForceConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_force_confirm is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGUSERROLES: {
          if ("layout/dialog_user_roles_0".equals(tag)) {
            return new DialogUserRolesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_roles is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSELECTAVATAR: {
          if ("layout/fragment_select_avatar_0".equals(tag)) {
            return new FragmentSelectAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_avatar is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOURSEGRID: {
          if ("layout/item_course_grid_0".equals(tag)) {
            return new ItemCourseGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_grid is invalid. Received: " + tag);
        }
        // Reached for internal number 82. Only the tag containing "institute2" builds
        // ActivityMyInstitute2BindingImpl.
        case LAYOUT_ACTIVITYMYINSTITUTE2: {
          if ("layout/activity_my_institute2_0".equals(tag)) {
            return new ActivityMyInstitute2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_institute2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYTEACHER: {
          if ("layout/activity_teacher_0".equals(tag)) {
            return new ActivityTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSELECTPLATFORM: {
          if ("layout/fragment_select_platform_0".equals(tag)) {
            return new FragmentSelectPlatformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_platform is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTNEWMINE: {
          if ("layout/fragment_new_mine_0".equals(tag)) {
            return new FragmentNewMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_mine is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCOURSEDETAIL: {
          if ("layout/activity_course_detail_0".equals(tag)) {
            return new ActivityCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
        }
        // Reached for internal number 87. This is the fragment variant of the institute layouts.
        case LAYOUT_FRAGMENTMYINSTITUTE: {
          if ("layout/fragment_my_institute_0".equals(tag)) {
            return new FragmentMyInstituteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_institute is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // Reached for internal number 89, the last case. After it, all 89 internal numbers have a
        // case, so the switch never falls through for a value taken from the lookup table.
        case LAYOUT_FRAGMENTCOURSEMAINREFACTOR: {
          if ("layout/fragment_course_main_refactor_0".equals(tag)) {
            return new FragmentCourseMainRefactorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_main_refactor is invalid. Received: " + tag);
        }
      }
    }
    // Returned only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // matched case above returns a binding or throws.
    return null;
  }

  /**
   * The overload for a layout whose root is more than one view. For a null or empty array it
   * returns null before any lookup. For a known layout it requires a tag on the first view and
   * throws if that tag is null. In every path that does not throw, it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is read only when the array has at least one element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload. An unknown layout id gives 0 and goes
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built here, even for a known layout with a tagged first view.
    return null;
  }

  /**
   * Does the reverse of the tag check in getDataBinder: it returns the R.layout id named by a tag
   * string, or 0 when the tag is null or not listed. There are 89 cases, one for each tag tested
   * in getDataBinder. For example, "layout/dialog_sign_0" returns R.layout.dialog_sign, which the
   * static table maps to 5.
   */
  @Override
  public int getLayoutId(String tag) {
    // Needed because a Java switch on a null String throws NullPointerException. With this check,
    // null gives 0 instead.
    if (tag == null) {
      return 0;
    }
    // A String switch compares with hashCode and then equals, so a tag must match exactly,
    // including case and the trailing "_0". A tag such as "layout/dialog_sign_1" falls through to
    // 0.
    switch(tag) {
      // The case order here differs from the numbering used in the static block. Order has no
      // effect on a String switch, since each label is matched independently.
      case  "layout/fragment_choose_platform_dialog_0" : {
        return R.layout.fragment_choose_platform_dialog;
      }
      case  "layout/activity_my_collection_0" : {
        return R.layout.activity_my_collection;
      }
      case  "layout/item_message_0" : {
        return R.layout.item_message;
      }
      case  "layout/dialog_force_confirm_0" : {
        return R.layout.dialog_force_confirm;
      }
      case  "layout/activity_sign_in_0" : {
        return R.layout.activity_sign_in;
      }
      case  "layout/item_live_course_plan_0" : {
        return R.layout.item_live_course_plan;
      }
      case  "layout/dialog_user_roles_0" : {
        return R.layout.dialog_user_roles;
      }
      case  "layout/fragment_select_area_0" : {
        return R.layout.fragment_select_area;
      }
      case  "layout/activity_about_0" : {
        return R.layout.activity_about;
      }
      case  "layout/item_cached_period_0" : {
        return R.layout.item_cached_period;
      }
      case  "layout/dialog_number_input_0" : {
        return R.layout.dialog_number_input;
      }
      // This tag and "layout/frament_discuss_0" below lead to two different layout ids.
      case  "layout/frament_discuss1_0" : {
        return R.layout.frament_discuss1;
      }
      case  "layout/activity_change_password_0" : {
        return R.layout.activity_change_password;
      }
      // The short fragment_my tag. It is matched independently of "layout/fragment_my_institute_0"
      // further down.
      case  "layout/fragment_my_0" : {
        return R.layout.fragment_my;
      }
      // Returns the institute2 activity layout, not activity_my_institute, which has its own case
      // further down.
      case  "layout/activity_my_institute2_0" : {
        return R.layout.activity_my_institute2;
      }
      case  "layout/fragment_discuss_0" : {
        return R.layout.fragment_discuss;
      }
      case  "layout/activity_courses_0" : {
        return R.layout.activity_courses;
      }
      case  "layout/activity_setting_0" : {
        return R.layout.activity_setting;
      }
      case  "layout/fragment_single_live_player_0" : {
        return R.layout.fragment_single_live_player;
      }
      case  "layout/activity_living_single_0" : {
        return R.layout.activity_living_single;
      }
      case  "layout/activity_rename_0" : {
        return R.layout.activity_rename;
      }
      case  "layout/item_course_grid_0" : {
        return R.layout.item_course_grid;
      }
      case  "layout/activity_banner_content_html_0" : {
        return R.layout.activity_banner_content_html;
      }
      // One of three cache screen tags. activity_cache and activity_caching follow as separate
      // cases.
      case  "layout/activity_cached_0" : {
        return R.layout.activity_cached;
      }
      case  "layout/fragment_update_0" : {
        return R.layout.fragment_update;
      }
      case  "layout/fragment_live_0" : {
        return R.layout.fragment_live;
      }
      case  "layout/item_caching_0" : {
        return R.layout.item_caching;
      }
      case  "layout/item_cached_item_0" : {
        return R.layout.item_cached_item;
      }
      case  "layout/item_course_org_live_0" : {
        return R.layout.item_course_org_live;
      }
      case  "layout/item_result_count_title_0" : {
        return R.layout.item_result_count_title;
      }
      case  "layout/item_replay_0" : {
        return R.layout.item_replay;
      }
      case  "layout/fragment_course_info_0" : {
        return R.layout.fragment_course_info;
      }
      case  "layout/activity_comlaint_0" : {
        return R.layout.activity_comlaint;
      }
      case  "layout/fragment_course_plan_0" : {
        return R.layout.fragment_course_plan;
      }
      case  "layout/fragment_sex_0" : {
        return R.layout.fragment_sex;
      }
      case  "layout/dialog_class_over_0" : {
        return R.layout.dialog_class_over;
      }
      // The "frament" spelling without the "1". It returns a different id from
      // "layout/fragment_discuss_0".
      case  "layout/frament_discuss_0" : {
        return R.layout.frament_discuss;
      }
      case  "layout/fragment_select_platform_0" : {
        return R.layout.fragment_select_platform;
      }
      case  "layout/activity_login_0" : {
        return R.layout.activity_login;
      }
      case  "layout/fragment_confirm_dialog_0" : {
        return R.layout.fragment_confirm_dialog;
      }
      // activity_video has its own case here, and activity_video2 follows at another case. Exact
      // matching keeps the two ids apart.
      case  "layout/activity_video_0" : {
        return R.layout.activity_video;
      }
      case  "layout/item_search_history_0" : {
        return R.layout.item_search_history;
      }
      case  "layout/activity_message_0" : {
        return R.layout.activity_message;
      }
      case  "layout/fragment_setting_live_0" : {
        return R.layout.fragment_setting_live;
      }
      case  "layout/activity_cache_0" : {
        return R.layout.activity_cache;
      }
      case  "layout/item_live_recent_0" : {
        return R.layout.item_live_recent;
      }
      case  "layout/fragment_active_0" : {
        return R.layout.fragment_active;
      }
      case  "layout/activity_search_0" : {
        return R.layout.activity_search;
      }
      case  "layout/dialog_comment_edit_large_0" : {
        return R.layout.dialog_comment_edit_large;
      }
      case  "layout/activity_pay_result_0" : {
        return R.layout.activity_pay_result;
      }
      case  "layout/activity_video2_0" : {
        return R.layout.activity_video2;
      }
      case  "layout/activity_profile_0" : {
        return R.layout.activity_profile;
      }
      case  "layout/item_live_course_0" : {
        return R.layout.item_live_course;
      }
      case  "layout/activity_main_0" : {
        return R.layout.activity_main;
      }
      case  "layout/dialog_sign_0" : {
        return R.layout.dialog_sign;
      }
      case  "layout/activity_bing_account_0" : {
        return R.layout.activity_bing_account;
      }
      case  "layout/fragment_pay_way_choose_0" : {
        return R.layout.fragment_pay_way_choose;
      }
      case  "layout/fragment_select_avatar_0" : {
        return R.layout.fragment_select_avatar;
      }
      // Handled like any other tag. Once mapped back, this id reaches case LAYOUT_ACTIVITYTEST in
      // getDataBinder.
      case  "layout/activity_test_0" : {
        return R.layout.activity_test;
      }
      case  "layout/activity_living_0" : {
        return R.layout.activity_living;
      }
      case  "layout/activity_sms_login_0" : {
        return R.layout.activity_sms_login;
      }
      case  "layout/item_my_order_0" : {
        return R.layout.item_my_order;
      }
      case  "layout/item_filter_item_0" : {
        return R.layout.item_filter_item;
      }
      case  "layout/activity_self_intro_0" : {
        return R.layout.activity_self_intro;
      }
      case  "layout/activity_caching_0" : {
        return R.layout.activity_caching;
      }
      case  "layout/activity_my_orders_0" : {
        return R.layout.activity_my_orders;
      }
      case  "layout/activity_teacher_0" : {
        return R.layout.activity_teacher;
      }
      case  "layout/fragment_course_main_refactor_0" : {
        return R.layout.fragment_course_main_refactor;
      }
      case  "layout/item_search_title_0" : {
        return R.layout.item_search_title;
      }
      case  "layout/item_platform_0" : {
        return R.layout.item_platform;
      }
      case  "layout/activity_document_preview_0" : {
        return R.layout.activity_document_preview;
      }
      case  "layout/activity_discuss_0" : {
        return R.layout.activity_discuss;
      }
      case  "layout/dialog_select_platform_0" : {
        return R.layout.dialog_select_platform;
      }
      case  "layout/activity_course_detail_0" : {
        return R.layout.activity_course_detail;
      }
      case  "layout/fragment_replay_0" : {
        return R.layout.fragment_replay;
      }
      case  "layout/dialog_msg_confirm_0" : {
        return R.layout.dialog_msg_confirm;
      }
      case  "layout/activity_pay_detail_0" : {
        return R.layout.activity_pay_detail;
      }
      // The tag carries two numbers at its end: the "2" from the layout name and the trailing
      // "_0".
      case  "layout/item_teacher_list_2_0" : {
        return R.layout.item_teacher_list_2;
      }
      case  "layout/fragment_my_institute_0" : {
        return R.layout.fragment_my_institute;
      }
      case  "layout/item_institute_list_0" : {
        return R.layout.item_institute_list;
      }
      case  "layout/fragment_course_comment_0" : {
        return R.layout.fragment_course_comment;
      }
      case  "layout/activity_my_institute_0" : {
        return R.layout.activity_my_institute;
      }
      case  "layout/fragment_new_mine_0" : {
        return R.layout.fragment_new_mine;
      }
      case  "layout/item_photo_list_0" : {
        return R.layout.item_photo_list;
      }
      case  "layout/item_cache_ctrl_0" : {
        return R.layout.item_cache_ctrl;
      }
      case  "layout/item_course_img_0" : {
        return R.layout.item_course_img;
      }
      case  "layout/item_cache_group_0" : {
        return R.layout.item_cache_group;
      }
      case  "layout/fragment_video_player_0" : {
        return R.layout.fragment_video_player;
      }
      // The last listed tag. Anything not matched above reaches the return of 0 below.
      case  "layout/item_comment_list_0" : {
        return R.layout.item_comment_list;
      }
    }
    // 0 is also what INTERNAL_LAYOUT_ID_LOOKUP gives for a missing key, so a 0 from here passed
    // into getDataBinder leads to its null return.
    return 0;
  }

  /**
   * Turns a binding id into its name. The first call causes the JVM to initialize InnerBrLookup
   * and fill sKeys. Ids from 0 to 68 return a name, for example 12 gives "data" and 67 gives
   * "viewModel". Any other id returns null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept as a separate nested class so that Java class initialization fills the name table only
   * when convertBrIdToString first touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 69 equals the number of entries, ids 0 to 68, so filling the table never
     * grows its arrays.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(69);

    static {
      // Id 0 holds "_all", which sits apart from the named entries that follow.
      sKeys.put(0, "_all");
      // From id 1 onward, the names are in ascending case-sensitive alphabetical order. Each id is
      // therefore the name's position in that sorted list, for example "act" at 1 and "birthday"
      // at 2.
      sKeys.put(1, "act");
      sKeys.put(2, "birthday");
      sKeys.put(3, "cacheCtrl");
      sKeys.put(4, "cacheGroup");
      sKeys.put(5, "cacheItem");
      sKeys.put(6, "checkedPos");
      sKeys.put(7, "count");
      sKeys.put(8, "course");
      sKeys.put(9, "courseAlbum");
      sKeys.put(10, "courseName");
      sKeys.put(11, "cp");
      // Id 12 is "data". A call to convertBrIdToString(12) returns this string.
      sKeys.put(12, "data");
      sKeys.put(13, "downloadAll");
      sKeys.put(14, "editing");
      sKeys.put(15, "enableLogin");
      sKeys.put(16, "feMale");
      sKeys.put(17, "frag");
      sKeys.put(18, "gender");
      sKeys.put(19, "handUpEnabled");
      sKeys.put(20, "handler");
      sKeys.put(21, "homeworkNum");
      sKeys.put(22, "hotRecord");
      sKeys.put(23, "institute");
      // The "is…" names run from 24 ("isEmpty") to 31 ("isSearching"), still in alphabetical
      // order.
      sKeys.put(24, "isEmpty");
      sKeys.put(25, "isForce");
      sKeys.put(26, "isInstituteEmpty");
      sKeys.put(27, "isLiveRecentEmpty");
      sKeys.put(28, "isLoading");
      sKeys.put(29, "isLocal");
      sKeys.put(30, "isRecordEmpty");
      sKeys.put(31, "isSearching");
      sKeys.put(32, "liveRecent");
      sKeys.put(33, "loading");
      sKeys.put(34, "loginVisible");
      sKeys.put(35, "male");
      sKeys.put(36, "msgCount");
      sKeys.put(37, "mugshot");
      sKeys.put(38, "needFilter");
      // "noComment" at 39 and "noData" at 40 sort by their third letter, 'C' before 'D'.
      sKeys.put(39, "noComment");
      sKeys.put(40, "noData");
      sKeys.put(41, "order");
      // "paused" at 42 comes before "pausedOrFailed" at 43, because a shorter prefix sorts first.
      sKeys.put(42, "paused");
      sKeys.put(43, "pausedOrFailed");
      sKeys.put(44, "payWay");
      sKeys.put(45, "percentPos");
      sKeys.put(46, "platform");
      sKeys.put(47, "platformName");
      sKeys.put(48, "price");
      sKeys.put(49, "profile");
      sKeys.put(50, "seconds");
      sKeys.put(51, "selectAll");
      sKeys.put(52, "selected");
      // The "show…" names run from 53 to 59. "showBtn" sorts first because uppercase 'B' comes
      // before the other capital letters that follow "show".
      sKeys.put(53, "showBtn");
      sKeys.put(54, "showChangePlatform");
      sKeys.put(55, "showFilter");
      sKeys.put(56, "showMyOrg");
      sKeys.put(57, "showState");
      sKeys.put(58, "showVerify");
      sKeys.put(59, "showWeChat");
      sKeys.put(60, "smsSender");
      sKeys.put(61, "state");
      sKeys.put(62, "statusBarVisible");
      // "userId", "userInfo" and "userName" take 63, 64 and 65 in that order.
      sKeys.put(63, "userId");
      sKeys.put(64, "userInfo");
      sKeys.put(65, "userName");
      sKeys.put(66, "vhr");
      sKeys.put(67, "viewModel");
      // Id 68 is the last entry. Any id above 68 gives null from convertBrIdToString.
      sKeys.put(68, "wechatEnabled");
    }
  }
}
