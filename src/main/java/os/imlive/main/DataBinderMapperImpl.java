/*
 * Maps layout resource ids of the os.imlive.main package to the ViewDataBinding classes for those
 * layouts, and checks on the way that each inflated view carries the tag expected for its layout.
 * A resource id is first turned into a dense local id from 1 to 135 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then splits those local ids across three private
 * helpers of at most 50 cases each; the matching helper compares the root view's tag with one
 * exact string and constructs the binding. getLayoutId runs the reverse path, from a tag string
 * back to a resource id, and convertBrIdToString turns small integer ids into variable names.
 * Every table is filled once during class initialization and only read afterwards;
 * collectDependencies lists four further mappers from other packages.
 */
package os.imlive.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import os.imlive.main.databinding.ActivityBelovedCallEndBindingImpl;
import os.imlive.main.databinding.ActivityBelovedCallingBindingImpl;
import os.imlive.main.databinding.ActivityBelovedMatchAnchorListBindingImpl;
import os.imlive.main.databinding.ActivityBelovedMatchingBindingImpl;
import os.imlive.main.databinding.ActivityBelovedRoleAndCallRecordBindingImpl;
import os.imlive.main.databinding.ActivityBelovedVoiceBindingImpl;
import os.imlive.main.databinding.ActivityChooseUserBindingImpl;
import os.imlive.main.databinding.ActivityDynamicDetailBindingImpl;
import os.imlive.main.databinding.ActivityDynamicNotifyBindingImpl;
import os.imlive.main.databinding.ActivityDynamicTopicBindingImpl;
import os.imlive.main.databinding.ActivityDynamicTopicDetailBindingImpl;
import os.imlive.main.databinding.ActivityGiftWallBindingImpl;
import os.imlive.main.databinding.ActivityInteractiveGiftBindingImpl;
import os.imlive.main.databinding.ActivityInviteVoice1v1BindingImpl;
import os.imlive.main.databinding.ActivityMedalWallBindingImpl;
import os.imlive.main.databinding.ActivityMySkinBindingImpl;
import os.imlive.main.databinding.ActivityNoticeManagerBindingImpl;
import os.imlive.main.databinding.ActivityRecentlyVisitBindingImpl;
import os.imlive.main.databinding.ActivityRechargePayOrderBindingImpl;
import os.imlive.main.databinding.ActivityRecordVoiceBindingImpl;
import os.imlive.main.databinding.ActivityRelationManageBindingImpl;
import os.imlive.main.databinding.ActivityReportBindingImpl;
import os.imlive.main.databinding.ActivitySayHiConfigBindingImpl;
import os.imlive.main.databinding.ActivitySearchBindingImpl;
import os.imlive.main.databinding.ActivityViewPager2BindingImpl;
import os.imlive.main.databinding.ActivityVoiceCoverDressListBindingImpl;
import os.imlive.main.databinding.ActivityWebviewConventionBindingImpl;
import os.imlive.main.databinding.DebugActivityBindingImpl;
import os.imlive.main.databinding.DebugActivityBusinessBindingImpl;
import os.imlive.main.databinding.DebugDialogBusinessBindingImpl;
import os.imlive.main.databinding.DebugDialogBusinessGiftGuideBindingImpl;
import os.imlive.main.databinding.DebugDialogLoadingBindingImpl;
import os.imlive.main.databinding.DebugDialogMicInteractiveBindingImpl;
import os.imlive.main.databinding.DebugDialogWorldNoticeBindingImpl;
import os.imlive.main.databinding.DialogAnchorMatchSuccessBindingImpl;
import os.imlive.main.databinding.DialogCharmExchangeBindingImpl;
import os.imlive.main.databinding.DialogContributionBindingImpl;
import os.imlive.main.databinding.DialogExitRecommendBindingImpl;
import os.imlive.main.databinding.DialogFollowTopAddBindingImpl;
import os.imlive.main.databinding.DialogMixFightMultiContributionBindingImpl;
import os.imlive.main.databinding.DialogMixFightMultiResultBindingImpl;
import os.imlive.main.databinding.DialogMixScuffleContributionBindingImpl;
import os.imlive.main.databinding.DialogNearbyFilterBindingImpl;
import os.imlive.main.databinding.DialogNewUserRechargeBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightFireBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightHappyBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightHistoryBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightResultBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightRuleBindingImpl;
import os.imlive.main.databinding.DialogShareContactsBindingImpl;
import os.imlive.main.databinding.DialogSignNewBindingImpl;
import os.imlive.main.databinding.DialogSignResultNewBindingImpl;
import os.imlive.main.databinding.DialogSignTipsBindingImpl;
import os.imlive.main.databinding.DialogUnionPkFirstSendBindingImpl;
import os.imlive.main.databinding.DialogUnionPkResultScuffleBindingImpl;
import os.imlive.main.databinding.DialogUnionPkResultTeamBindingImpl;
import os.imlive.main.databinding.DialogVoice1v1TopBindingImpl;
import os.imlive.main.databinding.DynamicFragmentBindingImpl;
import os.imlive.main.databinding.DynamicFragmentWithoutRefreshBindingImpl;
import os.imlive.main.databinding.DynamicSquareFragmentBindingImpl;
import os.imlive.main.databinding.FragmentBelovedCallRecordBindingImpl;
import os.imlive.main.databinding.FragmentChildMedalLayoutBindingImpl;
import os.imlive.main.databinding.FragmentDynamicNotifyBindingImpl;
import os.imlive.main.databinding.FragmentDynamicNotifySubBindingImpl;
import os.imlive.main.databinding.FragmentEntertainNearbyBindingImpl;
import os.imlive.main.databinding.FragmentEntertainRecommendBindingImpl;
import os.imlive.main.databinding.FragmentInteractiveGiftBindingImpl;
import os.imlive.main.databinding.FragmentMainEntertainBindingImpl;
import os.imlive.main.databinding.FragmentMainLiveHotBindingImpl;
import os.imlive.main.databinding.FragmentMixFightMultiContributionBindingImpl;
import os.imlive.main.databinding.FragmentNoticeItemBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightFireBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightHappyAnchorBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightHappyInvitedBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightHappyMatchBindingImpl;
import os.imlive.main.databinding.FragmentUserTagBindingImpl;
import os.imlive.main.databinding.FragmentUserTagSubBindingImpl;
import os.imlive.main.databinding.FragmentVoiceFramePreviewBindingImpl;
import os.imlive.main.databinding.ItemBelovedCallRecordBindingImpl;
import os.imlive.main.databinding.ItemBombRecordBindingImpl;
import os.imlive.main.databinding.ItemCheckModeBindingImpl;
import os.imlive.main.databinding.ItemChooseMyRoomBindingImpl;
import os.imlive.main.databinding.ItemCommentBindingImpl;
import os.imlive.main.databinding.ItemCommentSubBindingImpl;
import os.imlive.main.databinding.ItemCommentVideoBindingImpl;
import os.imlive.main.databinding.ItemDynamicFragmentLiveBindingImpl;
import os.imlive.main.databinding.ItemDynamicFragmentVideoBindingImpl;
import os.imlive.main.databinding.ItemDynamicNotifyBindingImpl;
import os.imlive.main.databinding.ItemDynamicNotifySubBindingImpl;
import os.imlive.main.databinding.ItemDynamicTopicBindingImpl;
import os.imlive.main.databinding.ItemDynamicTopicSummaryBindingImpl;
import os.imlive.main.databinding.ItemExitRecommendBindingImpl;
import os.imlive.main.databinding.ItemFollowTopAddBindingImpl;
import os.imlive.main.databinding.ItemFollowTopItemBindingImpl;
import os.imlive.main.databinding.ItemFriendHeaderBindingImpl;
import os.imlive.main.databinding.ItemGiftWallLayoutBindingImpl;
import os.imlive.main.databinding.ItemInteractiveGiftBindingImpl;
import os.imlive.main.databinding.ItemLabelBindingBindingImpl;
import os.imlive.main.databinding.ItemMedalWallLayoutBindingImpl;
import os.imlive.main.databinding.ItemMixFightMultiContributionBindingImpl;
import os.imlive.main.databinding.ItemMixFightMultiResultBindingImpl;
import os.imlive.main.databinding.ItemMomentBannerBindingImpl;
import os.imlive.main.databinding.ItemMomentBindingImpl;
import os.imlive.main.databinding.ItemMomentDetailImageBindingImpl;
import os.imlive.main.databinding.ItemMomentImageBindingImpl;
import os.imlive.main.databinding.ItemMomentTopicBindingImpl;
import os.imlive.main.databinding.ItemMomentVideoBindingImpl;
import os.imlive.main.databinding.ItemMsgRecommedFriendBindingImpl;
import os.imlive.main.databinding.ItemNearbyFriendLayoutBindingImpl;
import os.imlive.main.databinding.ItemPropManageMedalLayoutBindingImpl;
import os.imlive.main.databinding.ItemPublishPhotoBindingImpl;
import os.imlive.main.databinding.ItemRecentlyVisitLayoutBindingImpl;
import os.imlive.main.databinding.ItemReportBindingImpl;
import os.imlive.main.databinding.ItemSayHiImageBindingImpl;
import os.imlive.main.databinding.ItemSayHiTextBindingImpl;
import os.imlive.main.databinding.ItemSayHiVoiceBindingImpl;
import os.imlive.main.databinding.ItemUnionResultValueBindingImpl;
import os.imlive.main.databinding.ItemUnionResultValueTeamBindingImpl;
import os.imlive.main.databinding.ItemUserHeadBindingImpl;
import os.imlive.main.databinding.LayoutDynamicReplyDialogBindingImpl;
import os.imlive.main.databinding.LayoutDynamicTopicDialogBindingImpl;
import os.imlive.main.databinding.LayoutInputWindowBindingImpl;
import os.imlive.main.databinding.LayoutPkContributionBindingImpl;
import os.imlive.main.databinding.ListItemNoticeBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareActivityBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareChooseFragmentBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareChooseSubFragmentBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareFragmentBindingImpl;
import os.imlive.main.databinding.MergeDynamicBottomBindingImpl;
import os.imlive.main.databinding.MergeDynamicTopBindingImpl;
import os.imlive.main.databinding.ViewDynamicTopicDetailHeadBindingImpl;
import os.imlive.main.databinding.ViewDynamicTopicSummaryBindingImpl;
import os.imlive.main.databinding.ViewResourceFloatBindingImpl;
import os.imlive.main.databinding.ViewRichRatioFloatBindingImpl;
import os.imlive.main.databinding.ViewVotingFloatBindingImpl;

/**
 * The LAYOUT_ constants below form one contiguous range, 1 to 135, in alphabetical order of the
 * layout resource names. getDataBinder routes ids by (id - 1) / 50, and that only works because
 * the range has no gaps. Inserting a layout in the middle therefore means renumbering every
 * constant after it. It also means moving any case that crosses a multiple of 50 into the
 * neighbouring helper method, or the lookup for that layout returns null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local id 1 is the smallest value on purpose. SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder reads 0 as "not a layout of this mapper", so 0 must never be used
   * as a real local id. Ids 1 to 50 are all handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYBELOVEDCALLEND = 1;

  private static final int LAYOUT_ACTIVITYBELOVEDCALLING = 2;

  private static final int LAYOUT_ACTIVITYBELOVEDMATCHANCHORLIST = 3;

  private static final int LAYOUT_ACTIVITYBELOVEDMATCHING = 4;

  private static final int LAYOUT_ACTIVITYBELOVEDROLEANDCALLRECORD = 5;

  /**
   * The activity_beloved_ run takes ids 1 to 6. Its tags all start with
   * "layout/activity_beloved_", so in the helpers they sit next to each other in both the switch
   * and the string checks.
   */
  private static final int LAYOUT_ACTIVITYBELOVEDVOICE = 6;

  private static final int LAYOUT_ACTIVITYCHOOSEUSER = 7;

  private static final int LAYOUT_ACTIVITYDYNAMICDETAIL = 8;

  private static final int LAYOUT_ACTIVITYDYNAMICNOTIFY = 9;

  private static final int LAYOUT_ACTIVITYDYNAMICTOPIC = 10;

  private static final int LAYOUT_ACTIVITYDYNAMICTOPICDETAIL = 11;

  private static final int LAYOUT_ACTIVITYGIFTWALL = 12;

  private static final int LAYOUT_ACTIVITYINTERACTIVEGIFT = 13;

  /**
   * The resource name is activity_invite_voice_1v1, with underscores around 1v1, while this
   * constant drops them. The tag string and the map key follow the resource name, so search by the
   * underscored form when editing this entry.
   */
  private static final int LAYOUT_ACTIVITYINVITEVOICE1V1 = 14;

  private static final int LAYOUT_ACTIVITYMEDALWALL = 15;

  private static final int LAYOUT_ACTIVITYMYSKIN = 16;

  private static final int LAYOUT_ACTIVITYNOTICEMANAGER = 17;

  private static final int LAYOUT_ACTIVITYRECENTLYVISIT = 18;

  private static final int LAYOUT_ACTIVITYRECHARGEPAYORDER = 19;

  private static final int LAYOUT_ACTIVITYRECORDVOICE = 20;

  private static final int LAYOUT_ACTIVITYRELATIONMANAGE = 21;

  private static final int LAYOUT_ACTIVITYREPORT = 22;

  private static final int LAYOUT_ACTIVITYSAYHICONFIG = 23;

  private static final int LAYOUT_ACTIVITYSEARCH = 24;

  /**
   * Id 25 belongs to activity_view_pager2. The trailing 2 is part of the resource name, so the tag
   * checked for it is "layout/activity_view_pager2_0", where the digit 2 comes just before the
   * "_0" suffix.
   */
  private static final int LAYOUT_ACTIVITYVIEWPAGER2 = 25;

  private static final int LAYOUT_ACTIVITYVOICECOVERDRESSLIST = 26;

  /**
   * Id 27 is the last activity_ layout. All 27 activity_ ids fall below 51, so every one of them
   * is served directly by the first switch in getDataBinder, without the bucket arithmetic.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEWCONVENTION = 27;

  /**
   * The debug_ layouts take ids 28 to 34. They sit between the activity_ and dialog_ runs only
   * because the names are sorted alphabetically. Like every id up to 50, they are resolved by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DEBUGACTIVITY = 28;

  private static final int LAYOUT_DEBUGACTIVITYBUSINESS = 29;

  private static final int LAYOUT_DEBUGDIALOGBUSINESS = 30;

  private static final int LAYOUT_DEBUGDIALOGBUSINESSGIFTGUIDE = 31;

  private static final int LAYOUT_DEBUGDIALOGLOADING = 32;

  private static final int LAYOUT_DEBUGDIALOGMICINTERACTIVE = 33;

  private static final int LAYOUT_DEBUGDIALOGWORLDNOTICE = 34;

  /**
   * The dialog_ run starts at 35 and crosses the helper boundary. Dialog ids 35 to 50 go to
   * internalGetViewDataBinding0, and ids 51 to 57 go to internalGetViewDataBinding1. A dialog
   * layout added here therefore shifts the boundary between those two helpers.
   */
  private static final int LAYOUT_DIALOGANCHORMATCHSUCCESS = 35;

  private static final int LAYOUT_DIALOGCHARMEXCHANGE = 36;

  private static final int LAYOUT_DIALOGCONTRIBUTION = 37;

  private static final int LAYOUT_DIALOGEXITRECOMMEND = 38;

  private static final int LAYOUT_DIALOGFOLLOWTOPADD = 39;

  private static final int LAYOUT_DIALOGMIXFIGHTMULTICONTRIBUTION = 40;

  private static final int LAYOUT_DIALOGMIXFIGHTMULTIRESULT = 41;

  private static final int LAYOUT_DIALOGMIXSCUFFLECONTRIBUTION = 42;

  private static final int LAYOUT_DIALOGNEARBYFILTER = 43;

  private static final int LAYOUT_DIALOGNEWUSERRECHARGE = 44;

  private static final int LAYOUT_DIALOGROOMCROSSFIGHTFIRE = 45;

  private static final int LAYOUT_DIALOGROOMCROSSFIGHTHAPPY = 46;

  private static final int LAYOUT_DIALOGROOMCROSSFIGHTHISTORY = 47;

  private static final int LAYOUT_DIALOGROOMCROSSFIGHTRESULT = 48;

  private static final int LAYOUT_DIALOGROOMCROSSFIGHTRULE = 49;

  /**
   * Id 50 is the last id that the first switch in getDataBinder lists by name, and the last case
   * of internalGetViewDataBinding0. The bucket formula agrees: (50 - 1) / 50 = 49 / 50 = 0, which
   * is bucket 0, even though that arithmetic is never applied to this id.
   */
  private static final int LAYOUT_DIALOGSHARECONTACTS = 50;

  /**
   * Id 51 opens the second block. (51 - 1) / 50 = 1, so getDataBinder forwards it to
   * internalGetViewDataBinding1, whose first case is this constant. It is the first id to be
   * resolved through the division rather than through a named case.
   */
  private static final int LAYOUT_DIALOGSIGNNEW = 51;

  private static final int LAYOUT_DIALOGSIGNRESULTNEW = 52;

  private static final int LAYOUT_DIALOGSIGNTIPS = 53;

  private static final int LAYOUT_DIALOGUNIONPKFIRSTSEND = 54;

  private static final int LAYOUT_DIALOGUNIONPKRESULTSCUFFLE = 55;

  private static final int LAYOUT_DIALOGUNIONPKRESULTTEAM = 56;

  /**
   * Id 57 closes the dialog_ run. Its resource name, dialog_voice_1v1_top, again keeps underscores
   * around 1v1, which the constant name drops.
   */
  private static final int LAYOUT_DIALOGVOICE1V1TOP = 57;

  /**
   * The three layouts whose names begin with dynamic_ take ids 58 to 60. They sort between the
   * dialog_ and fragment_ runs and belong to the second block.
   */
  private static final int LAYOUT_DYNAMICFRAGMENT = 58;

  private static final int LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH = 59;

  private static final int LAYOUT_DYNAMICSQUAREFRAGMENT = 60;

  /**
   * The fragment_ run covers ids 61 to 78. Every id in it lies inside 51 to 100, so the whole run
   * is handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBELOVEDCALLRECORD = 61;

  private static final int LAYOUT_FRAGMENTCHILDMEDALLAYOUT = 62;

  private static final int LAYOUT_FRAGMENTDYNAMICNOTIFY = 63;

  private static final int LAYOUT_FRAGMENTDYNAMICNOTIFYSUB = 64;

  private static final int LAYOUT_FRAGMENTENTERTAINNEARBY = 65;

  private static final int LAYOUT_FRAGMENTENTERTAINRECOMMEND = 66;

  private static final int LAYOUT_FRAGMENTINTERACTIVEGIFT = 67;

  private static final int LAYOUT_FRAGMENTMAINENTERTAIN = 68;

  private static final int LAYOUT_FRAGMENTMAINLIVEHOT = 69;

  private static final int LAYOUT_FRAGMENTMIXFIGHTMULTICONTRIBUTION = 70;

  private static final int LAYOUT_FRAGMENTNOTICEITEM = 71;

  private static final int LAYOUT_FRAGMENTROOMCROSSFIGHTFIRE = 72;

  private static final int LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYANCHOR = 73;

  private static final int LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYINVITED = 74;

  private static final int LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYMATCH = 75;

  private static final int LAYOUT_FRAGMENTUSERTAG = 76;

  private static final int LAYOUT_FRAGMENTUSERTAGSUB = 77;

  private static final int LAYOUT_FRAGMENTVOICEFRAMEPREVIEW = 78;

  /**
   * The item_ run covers ids 79 to 119 and spans two helpers. Ids 79 to 100 are in bucket 1, and
   * ids 101 to 119 are in bucket 2.
   */
  private static final int LAYOUT_ITEMBELOVEDCALLRECORD = 79;

  private static final int LAYOUT_ITEMBOMBRECORD = 80;

  private static final int LAYOUT_ITEMCHECKMODE = 81;

  private static final int LAYOUT_ITEMCHOOSEMYROOM = 82;

  private static final int LAYOUT_ITEMCOMMENT = 83;

  private static final int LAYOUT_ITEMCOMMENTSUB = 84;

  private static final int LAYOUT_ITEMCOMMENTVIDEO = 85;

  private static final int LAYOUT_ITEMDYNAMICFRAGMENTLIVE = 86;

  private static final int LAYOUT_ITEMDYNAMICFRAGMENTVIDEO = 87;

  private static final int LAYOUT_ITEMDYNAMICNOTIFY = 88;

  private static final int LAYOUT_ITEMDYNAMICNOTIFYSUB = 89;

  private static final int LAYOUT_ITEMDYNAMICTOPIC = 90;

  private static final int LAYOUT_ITEMDYNAMICTOPICSUMMARY = 91;

  private static final int LAYOUT_ITEMEXITRECOMMEND = 92;

  private static final int LAYOUT_ITEMFOLLOWTOPADD = 93;

  private static final int LAYOUT_ITEMFOLLOWTOPITEM = 94;

  private static final int LAYOUT_ITEMFRIENDHEADER = 95;

  private static final int LAYOUT_ITEMGIFTWALLLAYOUT = 96;

  private static final int LAYOUT_ITEMINTERACTIVEGIFT = 97;

  /**
   * Id 98 is item_label_binding. Because the resource name already ends in "binding", its binding
   * class is named ItemLabelBindingBindingImpl, while the tag uses the plain resource name.
   */
  private static final int LAYOUT_ITEMLABELBINDING = 98;

  private static final int LAYOUT_ITEMMEDALWALLLAYOUT = 99;

  /**
   * Id 100 is the last id of the second block. (100 - 1) / 50 = 99 / 50, which truncates to 1. The
   * neighbouring layout item_mix_fight_multi_result at 101 therefore lands in the third helper,
   * even though the two names differ only in their last word.
   */
  private static final int LAYOUT_ITEMMIXFIGHTMULTICONTRIBUTION = 100;

  /**
   * Id 101 starts the third block. (101 - 1) / 50 = 2 routes it to internalGetViewDataBinding2,
   * which holds the cases for ids 101 to 135.
   */
  private static final int LAYOUT_ITEMMIXFIGHTMULTIRESULT = 101;

  private static final int LAYOUT_ITEMMOMENT = 102;

  private static final int LAYOUT_ITEMMOMENTBANNER = 103;

  private static final int LAYOUT_ITEMMOMENTDETAILIMAGE = 104;

  private static final int LAYOUT_ITEMMOMENTIMAGE = 105;

  private static final int LAYOUT_ITEMMOMENTTOPIC = 106;

  private static final int LAYOUT_ITEMMOMENTVIDEO = 107;

  /**
   * Id 108 uses the resource name item_msg_recommed_friend, spelled as shown. The constant, the
   * tag string, the reverse-map key and the class name all use this spelling. Changing it in only
   * one of those places breaks the exact string match.
   */
  private static final int LAYOUT_ITEMMSGRECOMMEDFRIEND = 108;

  private static final int LAYOUT_ITEMNEARBYFRIENDLAYOUT = 109;

  private static final int LAYOUT_ITEMPROPMANAGEMEDALLAYOUT = 110;

  private static final int LAYOUT_ITEMPUBLISHPHOTO = 111;

  private static final int LAYOUT_ITEMRECENTLYVISITLAYOUT = 112;

  private static final int LAYOUT_ITEMREPORT = 113;

  private static final int LAYOUT_ITEMSAYHIIMAGE = 114;

  private static final int LAYOUT_ITEMSAYHITEXT = 115;

  private static final int LAYOUT_ITEMSAYHIVOICE = 116;

  private static final int LAYOUT_ITEMUNIONRESULTVALUE = 117;

  private static final int LAYOUT_ITEMUNIONRESULTVALUETEAM = 118;

  private static final int LAYOUT_ITEMUSERHEAD = 119;

  /**
   * The four layout_ resources take ids 120 to 123, then list_item_notice takes 124. All of them
   * are in bucket 2.
   */
  private static final int LAYOUT_LAYOUTDYNAMICREPLYDIALOG = 120;

  private static final int LAYOUT_LAYOUTDYNAMICTOPICDIALOG = 121;

  private static final int LAYOUT_LAYOUTINPUTWINDOW = 122;

  private static final int LAYOUT_LAYOUTPKCONTRIBUTION = 123;

  private static final int LAYOUT_LISTITEMNOTICE = 124;

  /**
   * The live_voice_prepare_ layouts take ids 125 to 128. In these names the suffix _activity or
   * _fragment comes at the end, which is why they sort after list_item_ and not with the activity_
   * or fragment_ runs.
   */
  private static final int LAYOUT_LIVEVOICEPREPAREACTIVITY = 125;

  private static final int LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT = 126;

  private static final int LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT = 127;

  private static final int LAYOUT_LIVEVOICEPREPAREFRAGMENT = 128;

  /**
   * Ids 129 and 130 are the two merge_ layouts. They are the only ids that the View[] overload of
   * getDataBinder accepts. The single-view path still handles them by wrapping the one view into
   * an array.
   */
  private static final int LAYOUT_MERGEDYNAMICBOTTOM = 129;

  private static final int LAYOUT_MERGEDYNAMICTOP = 130;

  /**
   * The view_ layouts take the last five ids, 131 to 135, all resolved by
   * internalGetViewDataBinding2 with a plain single-view constructor.
   */
  private static final int LAYOUT_VIEWDYNAMICTOPICDETAILHEAD = 131;

  private static final int LAYOUT_VIEWDYNAMICTOPICSUMMARY = 132;

  private static final int LAYOUT_VIEWRESOURCEFLOAT = 133;

  private static final int LAYOUT_VIEWRICHRATIOFLOAT = 134;

  /**
   * 135 is the maximum id, and (135 - 1) / 50 = 2, so the third helper covers only 35 ids, 101 to
   * 135. A 151st layout would compute (151 - 1) / 50 = 3. There is no case 3 in the bucket switch,
   * so such an id would fall through to the final return null until a fourth helper and case were
   * added.
   */
  private static final int LAYOUT_VIEWVOTINGFLOAT = 135;

  /**
   * This table turns the large R.layout resource integers into the dense local ids above. Its
   * capacity of 135 equals the number of put calls in the static block, so the backing arrays need
   * not grow while it is filled. Any key that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(135);

  static {
    // This block runs once, when DataBinderMapperImpl is initialized. It comes after the field
    // initializer above because static initializers execute in textual order, so the array exists
    // before the first put. SparseIntArray keeps its keys sorted itself, so the order of these
    // calls does not affect lookups. A second put with the same resource id would silently replace
    // the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_call_end, LAYOUT_ACTIVITYBELOVEDCALLEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_calling, LAYOUT_ACTIVITYBELOVEDCALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_match_anchor_list, LAYOUT_ACTIVITYBELOVEDMATCHANCHORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_matching, LAYOUT_ACTIVITYBELOVEDMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_role_and_call_record, LAYOUT_ACTIVITYBELOVEDROLEANDCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_voice, LAYOUT_ACTIVITYBELOVEDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_choose_user, LAYOUT_ACTIVITYCHOOSEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_dynamic_detail, LAYOUT_ACTIVITYDYNAMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_dynamic_notify, LAYOUT_ACTIVITYDYNAMICNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_dynamic_topic, LAYOUT_ACTIVITYDYNAMICTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_dynamic_topic_detail, LAYOUT_ACTIVITYDYNAMICTOPICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_gift_wall, LAYOUT_ACTIVITYGIFTWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_interactive_gift, LAYOUT_ACTIVITYINTERACTIVEGIFT);
    // Here the underscored resource name activity_invite_voice_1v1 meets the constant without
    // underscores. Both sides must stay paired exactly like this for id 14 to resolve.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_invite_voice_1v1, LAYOUT_ACTIVITYINVITEVOICE1V1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_medal_wall, LAYOUT_ACTIVITYMEDALWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_my_skin, LAYOUT_ACTIVITYMYSKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_notice_manager, LAYOUT_ACTIVITYNOTICEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_recently_visit, LAYOUT_ACTIVITYRECENTLYVISIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_recharge_pay_order, LAYOUT_ACTIVITYRECHARGEPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_record_voice, LAYOUT_ACTIVITYRECORDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_relation_manage, LAYOUT_ACTIVITYRELATIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_say_hi_config, LAYOUT_ACTIVITYSAYHICONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_view_pager2, LAYOUT_ACTIVITYVIEWPAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_voice_cover_dress_list, LAYOUT_ACTIVITYVOICECOVERDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_webview_convention, LAYOUT_ACTIVITYWEBVIEWCONVENTION);
    // These seven puts register the debug_ layouts with ids 28 to 34. Removing one of them makes
    // getDataBinder return null for that layout instead of building its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.debug_activity, LAYOUT_DEBUGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.debug_activity_business, LAYOUT_DEBUGACTIVITYBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.debug_dialog_business, LAYOUT_DEBUGDIALOGBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.debug_dialog_business_gift_guide, LAYOUT_DEBUGDIALOGBUSINESSGIFTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.debug_dialog_loading, LAYOUT_DEBUGDIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.debug_dialog_mic_interactive, LAYOUT_DEBUGDIALOGMICINTERACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.debug_dialog_world_notice, LAYOUT_DEBUGDIALOGWORLDNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_anchor_match_success, LAYOUT_DIALOGANCHORMATCHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_charm_exchange, LAYOUT_DIALOGCHARMEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_contribution, LAYOUT_DIALOGCONTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_exit_recommend, LAYOUT_DIALOGEXITRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_follow_top_add, LAYOUT_DIALOGFOLLOWTOPADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_mix_fight_multi_contribution, LAYOUT_DIALOGMIXFIGHTMULTICONTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_mix_fight_multi_result, LAYOUT_DIALOGMIXFIGHTMULTIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_mix_scuffle_contribution, LAYOUT_DIALOGMIXSCUFFLECONTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_nearby_filter, LAYOUT_DIALOGNEARBYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_new_user_recharge, LAYOUT_DIALOGNEWUSERRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_fire, LAYOUT_DIALOGROOMCROSSFIGHTFIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_happy, LAYOUT_DIALOGROOMCROSSFIGHTHAPPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_history, LAYOUT_DIALOGROOMCROSSFIGHTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_result, LAYOUT_DIALOGROOMCROSSFIGHTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_rule, LAYOUT_DIALOGROOMCROSSFIGHTRULE);
    // This is the last put for the first block, id 50. Every layout registered up to this point is
    // checked inside getDataBinder's explicit switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_share_contacts, LAYOUT_DIALOGSHARECONTACTS);
    // From this put on, the local ids are above 50. These layouts reach their helper through the
    // bucket computation, not through a named case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_sign_new, LAYOUT_DIALOGSIGNNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_sign_result_new, LAYOUT_DIALOGSIGNRESULTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_sign_tips, LAYOUT_DIALOGSIGNTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_union_pk_first_send, LAYOUT_DIALOGUNIONPKFIRSTSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_union_pk_result_scuffle, LAYOUT_DIALOGUNIONPKRESULTSCUFFLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_union_pk_result_team, LAYOUT_DIALOGUNIONPKRESULTTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_voice_1v1_top, LAYOUT_DIALOGVOICE1V1TOP);
    // The dynamic_ layouts are registered as ids 58 to 60. They share the second helper with the
    // fragment_ layouts registered after them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dynamic_fragment, LAYOUT_DYNAMICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dynamic_fragment_without_refresh, LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dynamic_square_fragment, LAYOUT_DYNAMICSQUAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_beloved_call_record, LAYOUT_FRAGMENTBELOVEDCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_child_medal_layout, LAYOUT_FRAGMENTCHILDMEDALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_dynamic_notify, LAYOUT_FRAGMENTDYNAMICNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_dynamic_notify_sub, LAYOUT_FRAGMENTDYNAMICNOTIFYSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_entertain_nearby, LAYOUT_FRAGMENTENTERTAINNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_entertain_recommend, LAYOUT_FRAGMENTENTERTAINRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_interactive_gift, LAYOUT_FRAGMENTINTERACTIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_main_entertain, LAYOUT_FRAGMENTMAINENTERTAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_main_live_hot, LAYOUT_FRAGMENTMAINLIVEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_mix_fight_multi_contribution, LAYOUT_FRAGMENTMIXFIGHTMULTICONTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_notice_item, LAYOUT_FRAGMENTNOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_fire, LAYOUT_FRAGMENTROOMCROSSFIGHTFIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_happy_anchor, LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_happy_invited, LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYINVITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_happy_match, LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_user_tag, LAYOUT_FRAGMENTUSERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_user_tag_sub, LAYOUT_FRAGMENTUSERTAGSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_voice_frame_preview, LAYOUT_FRAGMENTVOICEFRAMEPREVIEW);
    // The item_ registrations begin at id 79. Their local ids must agree with the case labels in
    // internalGetViewDataBinding1 and internalGetViewDataBinding2, because the helpers switch on
    // these values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_beloved_call_record, LAYOUT_ITEMBELOVEDCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_bomb_record, LAYOUT_ITEMBOMBRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_check_mode, LAYOUT_ITEMCHECKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_choose_my_room, LAYOUT_ITEMCHOOSEMYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    // The comment rows the moment detail inflates (initReplyRv) are bound as item_comment.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_reply_left, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_reply_left_zombie, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_reply_right, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_comment_sub, LAYOUT_ITEMCOMMENTSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_comment_video, LAYOUT_ITEMCOMMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_fragment_live, LAYOUT_ITEMDYNAMICFRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_fragment_video, LAYOUT_ITEMDYNAMICFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_notify, LAYOUT_ITEMDYNAMICNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_notify_sub, LAYOUT_ITEMDYNAMICNOTIFYSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_topic, LAYOUT_ITEMDYNAMICTOPIC);
    // The topic list's row (DynamicTopicActivity) is bound as item_dynamic_topic.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.cell_dynamic_setting_topic, LAYOUT_ITEMDYNAMICTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_topic_summary, LAYOUT_ITEMDYNAMICTOPICSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_exit_recommend, LAYOUT_ITEMEXITRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_follow_top_add, LAYOUT_ITEMFOLLOWTOPADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_follow_top_item, LAYOUT_ITEMFOLLOWTOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_friend_header, LAYOUT_ITEMFRIENDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_gift_wall_layout, LAYOUT_ITEMGIFTWALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_interactive_gift, LAYOUT_ITEMINTERACTIVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_label_binding, LAYOUT_ITEMLABELBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_medal_wall_layout, LAYOUT_ITEMMEDALWALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_mix_fight_multi_contribution, LAYOUT_ITEMMIXFIGHTMULTICONTRIBUTION);
    // item_mix_fight_multi_result becomes 101, the first id routed to the third helper. Its
    // neighbour item_mix_fight_multi_contribution, registered just above, stays at 100 in the
    // second helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_mix_fight_multi_result, LAYOUT_ITEMMIXFIGHTMULTIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_banner, LAYOUT_ITEMMOMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_detail_image, LAYOUT_ITEMMOMENTDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_image, LAYOUT_ITEMMOMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_topic, LAYOUT_ITEMMOMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_video, LAYOUT_ITEMMOMENTVIDEO);
    // The feed's moment rows and grid cells (initDynamicRv) are bound as item_moment,
    // item_moment_image and item_moment_detail_image.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_word_image, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_image_grid, LAYOUT_ITEMMOMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_grid_simpledraweeview, LAYOUT_ITEMMOMENTDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_msg_recommed_friend, LAYOUT_ITEMMSGRECOMMEDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_nearby_friend_layout, LAYOUT_ITEMNEARBYFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_prop_manage_medal_layout, LAYOUT_ITEMPROPMANAGEMEDALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_publish_photo, LAYOUT_ITEMPUBLISHPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_recently_visit_layout, LAYOUT_ITEMRECENTLYVISITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_say_hi_image, LAYOUT_ITEMSAYHIIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_say_hi_text, LAYOUT_ITEMSAYHITEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_say_hi_voice, LAYOUT_ITEMSAYHIVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_union_result_value, LAYOUT_ITEMUNIONRESULTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_union_result_value_team, LAYOUT_ITEMUNIONRESULTVALUETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_user_head, LAYOUT_ITEMUSERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.layout_dynamic_reply_dialog, LAYOUT_LAYOUTDYNAMICREPLYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.layout_dynamic_topic_dialog, LAYOUT_LAYOUTDYNAMICTOPICDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.layout_input_window, LAYOUT_LAYOUTINPUTWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.layout_pk_contribution, LAYOUT_LAYOUTPKCONTRIBUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.list_item_notice, LAYOUT_LISTITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_activity, LAYOUT_LIVEVOICEPREPAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_choose_fragment, LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_choose_sub_fragment, LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_fragment, LAYOUT_LIVEVOICEPREPAREFRAGMENT);
    // The two merge_ layouts are registered like any other layout. Their special treatment happens
    // only in the View[] overload and in the array wrapping inside internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.merge_dynamic_bottom, LAYOUT_MERGEDYNAMICBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.merge_dynamic_top, LAYOUT_MERGEDYNAMICTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.view_dynamic_topic_detail_head, LAYOUT_VIEWDYNAMICTOPICDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.view_dynamic_topic_summary, LAYOUT_VIEWDYNAMICTOPICSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.view_resource_float, LAYOUT_VIEWRESOURCEFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.view_rich_ratio_float, LAYOUT_VIEWRICHRATIOFLOAT);
    // After this last put the array holds the 135 local ids' own layouts, matching both the
    // constructor capacity and the highest local id, and the seven rows above that share them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.view_voting_float, LAYOUT_VIEWVOTINGFLOAT);
  }

  /**
   * collectDependencies builds a new list on every call and creates a new instance of each of the
   * four other mappers each time, rather than reusing shared objects. The capacity of 4 fits
   * exactly the four add calls, and the returned list keeps the order in which they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    result.add(new os.imlive.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * getDataBinder resolves a single root view to its binding. If the translated id is 0, it
   * returns null without reading the view. Otherwise it requires a non-null tag, sends ids 1 to 50
   * straight to internalGetViewDataBinding0, and picks the helper for higher ids by integer
   * division. Each helper either returns a newly constructed binding or throws when the tag does
   * not match the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put here, for example a layout from another package, yields 0.
    // The test below is therefore the membership check for this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper. Views inflated from
      // other layouts are never required to carry a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected here with a RuntimeException before any dispatch. A tag that is
        // present but wrong behaves differently: it reaches a helper and is reported as an
        // IllegalArgumentException that names the layout.
        throw new RuntimeException("view must have a tag");
      }
      // This switch names all 50 ids of the first block, and every case returns. Control therefore
      // passes the switch only for ids 51 to 135.
      switch(localizedLayoutId) {
        // All 50 cases pass the same four arguments to the same helper. The helper switches on
        // localizedLayoutId a second time to pick the constructor and the expected tag, so the
        // case labels here only decide which helper is called.
        case  LAYOUT_ACTIVITYBELOVEDCALLEND: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYBELOVEDCALLING: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYBELOVEDMATCHANCHORLIST: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYBELOVEDMATCHING: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYBELOVEDROLEANDCALLRECORD: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYBELOVEDVOICE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEUSER: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICDETAIL: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICNOTIFY: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICTOPIC: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICTOPICDETAIL: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYGIFTWALL: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYINTERACTIVEGIFT: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYINVITEVOICE1V1: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYMEDALWALL: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYMYSKIN: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYNOTICEMANAGER: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYRECENTLYVISIT: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEPAYORDER: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYRECORDVOICE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYRELATIONMANAGE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYSAYHICONFIG: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYVIEWPAGER2: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYVOICECOVERDRESSLIST: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWCONVENTION: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DEBUGACTIVITY: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DEBUGACTIVITYBUSINESS: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DEBUGDIALOGBUSINESS: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DEBUGDIALOGBUSINESSGIFTGUIDE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DEBUGDIALOGLOADING: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DEBUGDIALOGMICINTERACTIVE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DEBUGDIALOGWORLDNOTICE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGANCHORMATCHSUCCESS: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGCHARMEXCHANGE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGCONTRIBUTION: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGEXITRECOMMEND: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGFOLLOWTOPADD: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGMIXFIGHTMULTICONTRIBUTION: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGMIXFIGHTMULTIRESULT: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGMIXSCUFFLECONTRIBUTION: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGNEARBYFILTER: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGNEWUSERRECHARGE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGROOMCROSSFIGHTFIRE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGROOMCROSSFIGHTHAPPY: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGROOMCROSSFIGHTHISTORY: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGROOMCROSSFIGHTRESULT: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_DIALOGROOMCROSSFIGHTRULE: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Id 50 is the last named case. Id 51, dialog_sign_new, is not listed here and continues
        // to the bucket routing below.
        case  LAYOUT_DIALOGSHARECONTACTS: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
      }

      // Only ids of 51 or higher reach this test, because every case of the switch above returns.
      if(localizedLayoutId > 50) {
        // each lookup method handles 50 layouts; ids start at 1
        int tmpLocalizedLayoutId = (localizedLayoutId - 1) / 50;
        // Worked examples: 51 gives 50 / 50 = 1, 100 gives 99 / 50 = 1, 101 gives 100 / 50 = 2,
        // and 135 gives 134 / 50 = 2. Subtracting 1 first keeps each multiple of 50 in the lower
        // bucket. Without it, 100 / 50 = 2 would send item_mix_fight_multi_contribution to the
        // third helper, which has no case for it and would return null.
        switch(tmpLocalizedLayoutId) {
          // Bucket 1 covers local ids 51 to 100.
          case 1: {
            return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
          }
          // Bucket 2 covers local ids 101 to 135. No other bucket value can arise for ids up to
          // 135.
          case 2: {
            return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
          }
        }
      }
    }

    // This return is reached when the layout id is unknown to this mapper (local id 0). Returning
    // null rather than throwing signals that this mapper has no binding for the layout.
    return null;
  }

  /**
   * getLayoutId is the reverse lookup, from a tag string such as "layout/item_moment_0" to its
   * R.layout id, using InnerLayoutIdLookup. The first call that reaches the map initializes that
   * nested class and fills it. A null tag and an unknown tag both yield 0, so callers cannot tell
   * those two cases apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means InnerLayoutIdLookup is not touched on this path, so its
    // static initializer is not triggered by a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integer values. Checking for null before unboxing turns an unknown tag,
    // for example "layout/item_moment_1", into 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * convertBrIdToString maps a small integer id to a name from InnerBrLookup: for example, 3 gives
   * "item" and 0 gives "_all". Ids outside 0 to 7 return null, because SparseArray.get yields null
   * for a missing key. The value is returned as is, with no fallback.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This overload takes an array of root views and reads the tag from the first one only. It
   * handles just the two merge_ layouts, 129 and 130. Any other local id of this mapper, such as
   * 1, falls out of the switch and returns null, and so does any layout id unknown here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout lookup, so no tag is read and no
    // exception is thrown for it.
    if(views == null || views.length == 0) {
      return null;
    }
    int tmpLocalizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(tmpLocalizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the remaining views are not checked by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch contains only the two merge_ cases, so it does not need the (id - 1) / 50
      // bucket routing used by the single-view overload.
      switch(tmpLocalizedLayoutId) {
          // The caller's array is handed straight to the constructor. For the same layout,
          // internalGetViewDataBinding2 instead builds a one-element array from a single view.
          case  LAYOUT_MERGEDYNAMICBOTTOM: {
            if ("layout/merge_dynamic_bottom_0".equals(tag)) {
              return new MergeDynamicBottomBindingImpl(component, views);
            }
            // A wrong tag on the first view throws instead of returning null, just as in the
            // single-view helpers. Only layouts outside this switch produce null.
            throw new IllegalArgumentException("The tag for merge_dynamic_bottom is invalid. Received: " + tag);
          }
          case  LAYOUT_MERGEDYNAMICTOP: {
            if ("layout/merge_dynamic_top_0".equals(tag)) {
              return new MergeDynamicTopBindingImpl(component, views);
            }
            throw new IllegalArgumentException("The tag for merge_dynamic_top is invalid. Received: " + tag);
          }
      }
    }
    // This return covers both layout ids unknown here and known single-root layouts, which this
    // overload does not build.
    return null;
  }

  /**
   * This helper handles local ids 1 to 50. Each case compares the tag with the exact string for
   * its layout, formed as "layout/" + resource name + "_0", and constructs the binding on a match.
   * String.equals returns false for a tag that is not a String, so such tags also end in the
   * exception. For ids 1 to 50 the method never returns null; the trailing return is reached only
   * for other ids, which getDataBinder never passes to it.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The comparison is exact and case-sensitive. A tag with an extra space, a different suffix,
      // or the name of another layout throws below, even though the layout id itself matched.
      case  LAYOUT_ACTIVITYBELOVEDCALLEND:  {
        if ("layout/activity_beloved_call_end_0".equals(tag)) {
          return new ActivityBelovedCallEndBindingImpl(component, view);
        }
        // The message is built with string concatenation, so a null tag would appear as "null" and
        // any other object through its toString(). No binding is constructed when the check fails.
        throw new IllegalArgumentException("The tag for activity_beloved_call_end is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBELOVEDCALLING:  {
        if ("layout/activity_beloved_calling_0".equals(tag)) {
          return new ActivityBelovedCallingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beloved_calling is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBELOVEDMATCHANCHORLIST:  {
        if ("layout/activity_beloved_match_anchor_list_0".equals(tag)) {
          return new ActivityBelovedMatchAnchorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beloved_match_anchor_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBELOVEDMATCHING:  {
        if ("layout/activity_beloved_matching_0".equals(tag)) {
          return new ActivityBelovedMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beloved_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBELOVEDROLEANDCALLRECORD:  {
        if ("layout/activity_beloved_role_and_call_record_0".equals(tag)) {
          return new ActivityBelovedRoleAndCallRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beloved_role_and_call_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBELOVEDVOICE:  {
        if ("layout/activity_beloved_voice_0".equals(tag)) {
          return new ActivityBelovedVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beloved_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEUSER:  {
        if ("layout/activity_choose_user_0".equals(tag)) {
          return new ActivityChooseUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICDETAIL:  {
        if ("layout/activity_dynamic_detail_0".equals(tag)) {
          return new ActivityDynamicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICNOTIFY:  {
        if ("layout/activity_dynamic_notify_0".equals(tag)) {
          return new ActivityDynamicNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICTOPIC:  {
        if ("layout/activity_dynamic_topic_0".equals(tag)) {
          return new ActivityDynamicTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICTOPICDETAIL:  {
        if ("layout/activity_dynamic_topic_detail_0".equals(tag)) {
          return new ActivityDynamicTopicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_topic_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGIFTWALL:  {
        if ("layout/activity_gift_wall_0".equals(tag)) {
          return new ActivityGiftWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERACTIVEGIFT:  {
        if ("layout/activity_interactive_gift_0".equals(tag)) {
          return new ActivityInteractiveGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_interactive_gift is invalid. Received: " + tag);
      }
      // The expected tag keeps the underscores of activity_invite_voice_1v1, while the class is
      // ActivityInviteVoice1v1BindingImpl. Edits to this case must follow the resource name inside
      // the string.
      case  LAYOUT_ACTIVITYINVITEVOICE1V1:  {
        if ("layout/activity_invite_voice_1v1_0".equals(tag)) {
          return new ActivityInviteVoice1v1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_voice_1v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDALWALL:  {
        if ("layout/activity_medal_wall_0".equals(tag)) {
          return new ActivityMedalWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_medal_wall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSKIN:  {
        if ("layout/activity_my_skin_0".equals(tag)) {
          return new ActivityMySkinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_skin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICEMANAGER:  {
        if ("layout/activity_notice_manager_0".equals(tag)) {
          return new ActivityNoticeManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECENTLYVISIT:  {
        if ("layout/activity_recently_visit_0".equals(tag)) {
          return new ActivityRecentlyVisitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recently_visit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEPAYORDER:  {
        if ("layout/activity_recharge_pay_order_0".equals(tag)) {
          return new ActivityRechargePayOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_pay_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDVOICE:  {
        if ("layout/activity_record_voice_0".equals(tag)) {
          return new ActivityRecordVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELATIONMANAGE:  {
        if ("layout/activity_relation_manage_0".equals(tag)) {
          return new ActivityRelationManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_relation_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORT:  {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAYHICONFIG:  {
        if ("layout/activity_say_hi_config_0".equals(tag)) {
          return new ActivitySayHiConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_say_hi_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH:  {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      // The tag for activity_view_pager2 ends in "pager2_0". The digit belongs to the name, and
      // only the "_0" part is the common suffix shared by every tag in this class.
      case  LAYOUT_ACTIVITYVIEWPAGER2:  {
        if ("layout/activity_view_pager2_0".equals(tag)) {
          return new ActivityViewPager2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_pager2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICECOVERDRESSLIST:  {
        if ("layout/activity_voice_cover_dress_list_0".equals(tag)) {
          return new ActivityVoiceCoverDressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_cover_dress_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEWCONVENTION:  {
        if ("layout/activity_webview_convention_0".equals(tag)) {
          return new ActivityWebviewConventionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview_convention is invalid. Received: " + tag);
      }
      // The debug_ cases follow the same exact-tag rule as the others. Nothing in this mapper
      // treats them differently from the other layouts.
      case  LAYOUT_DEBUGACTIVITY:  {
        if ("layout/debug_activity_0".equals(tag)) {
          return new DebugActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGACTIVITYBUSINESS:  {
        if ("layout/debug_activity_business_0".equals(tag)) {
          return new DebugActivityBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_activity_business is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGDIALOGBUSINESS:  {
        if ("layout/debug_dialog_business_0".equals(tag)) {
          return new DebugDialogBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_dialog_business is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGDIALOGBUSINESSGIFTGUIDE:  {
        if ("layout/debug_dialog_business_gift_guide_0".equals(tag)) {
          return new DebugDialogBusinessGiftGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_dialog_business_gift_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGDIALOGLOADING:  {
        if ("layout/debug_dialog_loading_0".equals(tag)) {
          return new DebugDialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGDIALOGMICINTERACTIVE:  {
        if ("layout/debug_dialog_mic_interactive_0".equals(tag)) {
          return new DebugDialogMicInteractiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_dialog_mic_interactive is invalid. Received: " + tag);
      }
      case  LAYOUT_DEBUGDIALOGWORLDNOTICE:  {
        if ("layout/debug_dialog_world_notice_0".equals(tag)) {
          return new DebugDialogWorldNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_dialog_world_notice is invalid. Received: " + tag);
      }
      // The dialog_ cases in this helper cover ids 35 to 50. The remaining dialog_ layouts
      // continue in internalGetViewDataBinding1.
      case  LAYOUT_DIALOGANCHORMATCHSUCCESS:  {
        if ("layout/dialog_anchor_match_success_0".equals(tag)) {
          return new DialogAnchorMatchSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_anchor_match_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHARMEXCHANGE:  {
        if ("layout/dialog_charm_exchange_0".equals(tag)) {
          return new DialogCharmExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charm_exchange is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONTRIBUTION:  {
        if ("layout/dialog_contribution_0".equals(tag)) {
          return new DialogContributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contribution is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEXITRECOMMEND:  {
        if ("layout/dialog_exit_recommend_0".equals(tag)) {
          return new DialogExitRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFOLLOWTOPADD:  {
        if ("layout/dialog_follow_top_add_0".equals(tag)) {
          return new DialogFollowTopAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_follow_top_add is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMIXFIGHTMULTICONTRIBUTION:  {
        if ("layout/dialog_mix_fight_multi_contribution_0".equals(tag)) {
          return new DialogMixFightMultiContributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mix_fight_multi_contribution is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMIXFIGHTMULTIRESULT:  {
        if ("layout/dialog_mix_fight_multi_result_0".equals(tag)) {
          return new DialogMixFightMultiResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mix_fight_multi_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMIXSCUFFLECONTRIBUTION:  {
        if ("layout/dialog_mix_scuffle_contribution_0".equals(tag)) {
          return new DialogMixScuffleContributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mix_scuffle_contribution is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEARBYFILTER:  {
        if ("layout/dialog_nearby_filter_0".equals(tag)) {
          return new DialogNearbyFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_nearby_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWUSERRECHARGE:  {
        if ("layout/dialog_new_user_recharge_0".equals(tag)) {
          return new DialogNewUserRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMCROSSFIGHTFIRE:  {
        if ("layout/dialog_room_cross_fight_fire_0".equals(tag)) {
          return new DialogRoomCrossFightFireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_cross_fight_fire is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMCROSSFIGHTHAPPY:  {
        if ("layout/dialog_room_cross_fight_happy_0".equals(tag)) {
          return new DialogRoomCrossFightHappyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_cross_fight_happy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMCROSSFIGHTHISTORY:  {
        if ("layout/dialog_room_cross_fight_history_0".equals(tag)) {
          return new DialogRoomCrossFightHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_cross_fight_history is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMCROSSFIGHTRESULT:  {
        if ("layout/dialog_room_cross_fight_result_0".equals(tag)) {
          return new DialogRoomCrossFightResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_cross_fight_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMCROSSFIGHTRULE:  {
        if ("layout/dialog_room_cross_fight_rule_0".equals(tag)) {
          return new DialogRoomCrossFightRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_cross_fight_rule is invalid. Received: " + tag);
      }
      // Id 50 is the last case this helper can satisfy. Any higher id entering it would skip every
      // case and return null.
      case  LAYOUT_DIALOGSHARECONTACTS:  {
        if ("layout/dialog_share_contacts_0".equals(tag)) {
          return new DialogShareContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_contacts is invalid. Received: " + tag);
      }
    }
    // This return is unreachable for ids 1 to 50, since each of their cases returns or throws. It
    // is still required because the method must return a value on every path the compiler sees.
    return null;
  }

  /**
   * This helper handles local ids 51 to 100. It uses the same exact-tag pattern as
   * internalGetViewDataBinding0 and must stay in step with the constants. An id whose case lives
   * in a different helper makes this method return null, and getDataBinder then passes that null
   * on to its caller.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first id of this block; (51 - 1) / 50 = 1 is what brings it here.
      case  LAYOUT_DIALOGSIGNNEW:  {
        if ("layout/dialog_sign_new_0".equals(tag)) {
          return new DialogSignNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNRESULTNEW:  {
        if ("layout/dialog_sign_result_new_0".equals(tag)) {
          return new DialogSignResultNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_result_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNTIPS:  {
        if ("layout/dialog_sign_tips_0".equals(tag)) {
          return new DialogSignTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIONPKFIRSTSEND:  {
        if ("layout/dialog_union_pk_first_send_0".equals(tag)) {
          return new DialogUnionPkFirstSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_union_pk_first_send is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIONPKRESULTSCUFFLE:  {
        if ("layout/dialog_union_pk_result_scuffle_0".equals(tag)) {
          return new DialogUnionPkResultScuffleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_union_pk_result_scuffle is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIONPKRESULTTEAM:  {
        if ("layout/dialog_union_pk_result_team_0".equals(tag)) {
          return new DialogUnionPkResultTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_union_pk_result_team is invalid. Received: " + tag);
      }
      // Id 57 is the last dialog_ layout. Its tag keeps the underscores around 1v1, just like the
      // activity layout in the first helper.
      case  LAYOUT_DIALOGVOICE1V1TOP:  {
        if ("layout/dialog_voice_1v1_top_0".equals(tag)) {
          return new DialogVoice1v1TopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_voice_1v1_top is invalid. Received: " + tag);
      }
      // The dynamic_ layouts, ids 58 to 60, have names without an activity_ or fragment_ prefix,
      // but they are checked in exactly the same way.
      case  LAYOUT_DYNAMICFRAGMENT:  {
        if ("layout/dynamic_fragment_0".equals(tag)) {
          return new DynamicFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH:  {
        if ("layout/dynamic_fragment_without_refresh_0".equals(tag)) {
          return new DynamicFragmentWithoutRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_fragment_without_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICSQUAREFRAGMENT:  {
        if ("layout/dynamic_square_fragment_0".equals(tag)) {
          return new DynamicSquareFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_square_fragment is invalid. Received: " + tag);
      }
      // The fragment_ cases, ids 61 to 78, follow here in alphabetical order, mirroring the
      // constant numbering.
      case  LAYOUT_FRAGMENTBELOVEDCALLRECORD:  {
        if ("layout/fragment_beloved_call_record_0".equals(tag)) {
          return new FragmentBelovedCallRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beloved_call_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHILDMEDALLAYOUT:  {
        if ("layout/fragment_child_medal_layout_0".equals(tag)) {
          return new FragmentChildMedalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_child_medal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICNOTIFY:  {
        if ("layout/fragment_dynamic_notify_0".equals(tag)) {
          return new FragmentDynamicNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICNOTIFYSUB:  {
        if ("layout/fragment_dynamic_notify_sub_0".equals(tag)) {
          return new FragmentDynamicNotifySubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_notify_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERTAINNEARBY:  {
        if ("layout/fragment_entertain_nearby_0".equals(tag)) {
          return new FragmentEntertainNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entertain_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERTAINRECOMMEND:  {
        if ("layout/fragment_entertain_recommend_0".equals(tag)) {
          return new FragmentEntertainRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entertain_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTERACTIVEGIFT:  {
        if ("layout/fragment_interactive_gift_0".equals(tag)) {
          return new FragmentInteractiveGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_interactive_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINENTERTAIN:  {
        if ("layout/fragment_main_entertain_0".equals(tag)) {
          return new FragmentMainEntertainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_entertain is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINLIVEHOT:  {
        if ("layout/fragment_main_live_hot_0".equals(tag)) {
          return new FragmentMainLiveHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_live_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMIXFIGHTMULTICONTRIBUTION:  {
        if ("layout/fragment_mix_fight_multi_contribution_0".equals(tag)) {
          return new FragmentMixFightMultiContributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mix_fight_multi_contribution is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICEITEM:  {
        if ("layout/fragment_notice_item_0".equals(tag)) {
          return new FragmentNoticeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMCROSSFIGHTFIRE:  {
        if ("layout/fragment_room_cross_fight_fire_0".equals(tag)) {
          return new FragmentRoomCrossFightFireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_cross_fight_fire is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYANCHOR:  {
        if ("layout/fragment_room_cross_fight_happy_anchor_0".equals(tag)) {
          return new FragmentRoomCrossFightHappyAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_cross_fight_happy_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYINVITED:  {
        if ("layout/fragment_room_cross_fight_happy_invited_0".equals(tag)) {
          return new FragmentRoomCrossFightHappyInvitedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_cross_fight_happy_invited is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYMATCH:  {
        if ("layout/fragment_room_cross_fight_happy_match_0".equals(tag)) {
          return new FragmentRoomCrossFightHappyMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_cross_fight_happy_match is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERTAG:  {
        if ("layout/fragment_user_tag_0".equals(tag)) {
          return new FragmentUserTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERTAGSUB:  {
        if ("layout/fragment_user_tag_sub_0".equals(tag)) {
          return new FragmentUserTagSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_tag_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOICEFRAMEPREVIEW:  {
        if ("layout/fragment_voice_frame_preview_0".equals(tag)) {
          return new FragmentVoiceFramePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_frame_preview is invalid. Received: " + tag);
      }
      // The item_ run begins at id 79. Only ids 79 to 100 of it are handled in this helper.
      case  LAYOUT_ITEMBELOVEDCALLRECORD:  {
        if ("layout/item_beloved_call_record_0".equals(tag)) {
          return new ItemBelovedCallRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_beloved_call_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOMBRECORD:  {
        if ("layout/item_bomb_record_0".equals(tag)) {
          return new ItemBombRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bomb_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKMODE:  {
        if ("layout/item_check_mode_0".equals(tag)) {
          return new ItemCheckModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSEMYROOM:  {
        if ("layout/item_choose_my_room_0".equals(tag)) {
          return new ItemChooseMyRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_my_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENT:  {
        if ("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTSUB:  {
        if ("layout/item_comment_sub_0".equals(tag)) {
          return new ItemCommentSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTVIDEO:  {
        if ("layout/item_comment_video_0".equals(tag)) {
          return new ItemCommentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICFRAGMENTLIVE:  {
        if ("layout/item_dynamic_fragment_live_0".equals(tag)) {
          return new ItemDynamicFragmentLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_fragment_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICFRAGMENTVIDEO:  {
        if ("layout/item_dynamic_fragment_video_0".equals(tag)) {
          return new ItemDynamicFragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICNOTIFY:  {
        if ("layout/item_dynamic_notify_0".equals(tag)) {
          return new ItemDynamicNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICNOTIFYSUB:  {
        if ("layout/item_dynamic_notify_sub_0".equals(tag)) {
          return new ItemDynamicNotifySubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_notify_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICTOPIC:  {
        if ("layout/item_dynamic_topic_0".equals(tag)) {
          return new ItemDynamicTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDYNAMICTOPICSUMMARY:  {
        if ("layout/item_dynamic_topic_summary_0".equals(tag)) {
          return new ItemDynamicTopicSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_topic_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXITRECOMMEND:  {
        if ("layout/item_exit_recommend_0".equals(tag)) {
          return new ItemExitRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exit_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWTOPADD:  {
        if ("layout/item_follow_top_add_0".equals(tag)) {
          return new ItemFollowTopAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_top_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWTOPITEM:  {
        if ("layout/item_follow_top_item_0".equals(tag)) {
          return new ItemFollowTopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_top_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRIENDHEADER:  {
        if ("layout/item_friend_header_0".equals(tag)) {
          return new ItemFriendHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_friend_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTWALLLAYOUT:  {
        if ("layout/item_gift_wall_layout_0".equals(tag)) {
          return new ItemGiftWallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_wall_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTERACTIVEGIFT:  {
        if ("layout/item_interactive_gift_0".equals(tag)) {
          return new ItemInteractiveGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interactive_gift is invalid. Received: " + tag);
      }
      // This case pairs the tag of item_label_binding with ItemLabelBindingBindingImpl. The
      // doubled "Binding" comes from the resource name and is correct as it stands.
      case  LAYOUT_ITEMLABELBINDING:  {
        if ("layout/item_label_binding_0".equals(tag)) {
          return new ItemLabelBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_label_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDALWALLLAYOUT:  {
        if ("layout/item_medal_wall_layout_0".equals(tag)) {
          return new ItemMedalWallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_medal_wall_layout is invalid. Received: " + tag);
      }
      // Id 100 is the final case of this helper. Its neighbour, id 101, is handled by
      // internalGetViewDataBinding2, so the two mix_fight item layouts are split across helpers.
      case  LAYOUT_ITEMMIXFIGHTMULTICONTRIBUTION:  {
        if ("layout/item_mix_fight_multi_contribution_0".equals(tag)) {
          return new ItemMixFightMultiContributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mix_fight_multi_contribution is invalid. Received: " + tag);
      }
    }
    // This return is reached only for ids outside 51 to 100, which the bucket routing in
    // getDataBinder never sends here.
    return null;
  }

  /**
   * This helper handles local ids 101 to 135, the only partly filled block with 35 cases. Besides
   * the ordinary single-view layouts, it also builds the two merge_ bindings from a single view.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101 arrives here because (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMMIXFIGHTMULTIRESULT:  {
        if ("layout/item_mix_fight_multi_result_0".equals(tag)) {
          return new ItemMixFightMultiResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mix_fight_multi_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENT:  {
        if ("layout/item_moment_0".equals(tag)) {
          return new ItemMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTBANNER:  {
        if ("layout/item_moment_banner_0".equals(tag)) {
          return new ItemMomentBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTDETAILIMAGE:  {
        if ("layout/item_moment_detail_image_0".equals(tag)) {
          return new ItemMomentDetailImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_detail_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTIMAGE:  {
        if ("layout/item_moment_image_0".equals(tag)) {
          return new ItemMomentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTTOPIC:  {
        if ("layout/item_moment_topic_0".equals(tag)) {
          return new ItemMomentTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOMENTVIDEO:  {
        if ("layout/item_moment_video_0".equals(tag)) {
          return new ItemMomentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_video is invalid. Received: " + tag);
      }
      // The tag "layout/item_msg_recommed_friend_0" must match the spelling used for the constant,
      // the map key and the class name. A partial rename of any one of them makes this check
      // throw.
      case  LAYOUT_ITEMMSGRECOMMEDFRIEND:  {
        if ("layout/item_msg_recommed_friend_0".equals(tag)) {
          return new ItemMsgRecommedFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recommed_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARBYFRIENDLAYOUT:  {
        if ("layout/item_nearby_friend_layout_0".equals(tag)) {
          return new ItemNearbyFriendLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby_friend_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROPMANAGEMEDALLAYOUT:  {
        if ("layout/item_prop_manage_medal_layout_0".equals(tag)) {
          return new ItemPropManageMedalLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prop_manage_medal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLISHPHOTO:  {
        if ("layout/item_publish_photo_0".equals(tag)) {
          return new ItemPublishPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publish_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTLYVISITLAYOUT:  {
        if ("layout/item_recently_visit_layout_0".equals(tag)) {
          return new ItemRecentlyVisitLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_visit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORT:  {
        if ("layout/item_report_0".equals(tag)) {
          return new ItemReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHIIMAGE:  {
        if ("layout/item_say_hi_image_0".equals(tag)) {
          return new ItemSayHiImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHITEXT:  {
        if ("layout/item_say_hi_text_0".equals(tag)) {
          return new ItemSayHiTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHIVOICE:  {
        if ("layout/item_say_hi_voice_0".equals(tag)) {
          return new ItemSayHiVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUNIONRESULTVALUE:  {
        if ("layout/item_union_result_value_0".equals(tag)) {
          return new ItemUnionResultValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_union_result_value is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUNIONRESULTVALUETEAM:  {
        if ("layout/item_union_result_value_team_0".equals(tag)) {
          return new ItemUnionResultValueTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_union_result_value_team is invalid. Received: " + tag);
      }
      // Id 119 is the last item_ layout. The cases that follow are for the layout_, list_item_,
      // live_voice_prepare_, merge_ and view_ resources.
      case  LAYOUT_ITEMUSERHEAD:  {
        if ("layout/item_user_head_0".equals(tag)) {
          return new ItemUserHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_head is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDYNAMICREPLYDIALOG:  {
        if ("layout/layout_dynamic_reply_dialog_0".equals(tag)) {
          return new LayoutDynamicReplyDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_reply_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDYNAMICTOPICDIALOG:  {
        if ("layout/layout_dynamic_topic_dialog_0".equals(tag)) {
          return new LayoutDynamicTopicDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dynamic_topic_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINPUTWINDOW:  {
        if ("layout/layout_input_window_0".equals(tag)) {
          return new LayoutInputWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_window is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPKCONTRIBUTION:  {
        if ("layout/layout_pk_contribution_0".equals(tag)) {
          return new LayoutPkContributionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pk_contribution is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTICE:  {
        if ("layout/list_item_notice_0".equals(tag)) {
          return new ListItemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notice is invalid. Received: " + tag);
      }
      // The live_voice_prepare_ cases, ids 125 to 128, take a single view like the others. Their
      // _activity and _fragment suffixes do not change how they are built.
      case  LAYOUT_LIVEVOICEPREPAREACTIVITY:  {
        if ("layout/live_voice_prepare_activity_0".equals(tag)) {
          return new LiveVoicePrepareActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_voice_prepare_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT:  {
        if ("layout/live_voice_prepare_choose_fragment_0".equals(tag)) {
          return new LiveVoicePrepareChooseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_voice_prepare_choose_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT:  {
        if ("layout/live_voice_prepare_choose_sub_fragment_0".equals(tag)) {
          return new LiveVoicePrepareChooseSubFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_voice_prepare_choose_sub_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEVOICEPREPAREFRAGMENT:  {
        if ("layout/live_voice_prepare_fragment_0".equals(tag)) {
          return new LiveVoicePrepareFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_voice_prepare_fragment is invalid. Received: " + tag);
      }
      // The merge_ binding constructor takes a View array. On the single-view path, the one view
      // is wrapped into a one-element array so that the same constructor serves both overloads,
      // with the same tag check.
      case  LAYOUT_MERGEDYNAMICBOTTOM:  {
        if ("layout/merge_dynamic_bottom_0".equals(tag)) {
          return new MergeDynamicBottomBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for merge_dynamic_bottom is invalid. Received: " + tag);
      }
      // This is the same wrapping as for merge_dynamic_bottom, applied to id 130, the other layout
      // that the View[] overload also accepts.
      case  LAYOUT_MERGEDYNAMICTOP:  {
        if ("layout/merge_dynamic_top_0".equals(tag)) {
          return new MergeDynamicTopBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for merge_dynamic_top is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDYNAMICTOPICDETAILHEAD:  {
        if ("layout/view_dynamic_topic_detail_head_0".equals(tag)) {
          return new ViewDynamicTopicDetailHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dynamic_topic_detail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDYNAMICTOPICSUMMARY:  {
        if ("layout/view_dynamic_topic_summary_0".equals(tag)) {
          return new ViewDynamicTopicSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dynamic_topic_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESOURCEFLOAT:  {
        if ("layout/view_resource_float_0".equals(tag)) {
          return new ViewResourceFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_resource_float is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRICHRATIOFLOAT:  {
        if ("layout/view_rich_ratio_float_0".equals(tag)) {
          return new ViewRichRatioFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rich_ratio_float is invalid. Received: " + tag);
      }
      // Id 135 is the final case; no helper handles a higher id.
      case  LAYOUT_VIEWVOTINGFLOAT:  {
        if ("layout/view_voting_float_0".equals(tag)) {
          return new ViewVotingFloatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voting_float is invalid. Received: " + tag);
      }
    }
    // This return is reached only for ids outside 101 to 135.
    return null;
  }

  /**
   * InnerBrLookup holds the id-to-name table that convertBrIdToString reads. As a nested class, it
   * is initialized on the first access to sKeys, not when the outer class loads. The ids are
   * assigned in ascending alphabetical order of the names; "_all" sorts before "click" because '_'
   * comes before the lowercase letters in ASCII.
   */
  public static class InnerBrLookup {
    /**
     * A capacity of 8 matches the eight puts for ids 0 through 7. The field is package-private, so
     * only code in os.imlive.main can read or change it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is a real entry, so convertBrIdToString(0) returns "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "face");
      sKeys.put(3, "item");
      sKeys.put(4, "m");
      sKeys.put(5, "moment");
      sKeys.put(6, "vm");
      // 7 is the highest id, so convertBrIdToString(8) or any larger value returns null.
      sKeys.put(7, "vmActivity");
    }

    /**
     * A private constructor allows no instances; the class exists only to hold the static table.
     */
    private InnerBrLookup() {}
  }

  /**
   * InnerLayoutIdLookup maps each exact tag string to its R.layout id for getLayoutId. It must
   * list the same 135 layouts, spelled exactly as in the helpers' tag checks. A tag left out here
   * makes getLayoutId return 0 for that layout, even though getDataBinder would still accept the
   * view.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 135 up to a table of 256 buckets, with a resize
     * threshold of 256 × 0.75 = 192. The 135 entries are therefore inserted without any rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(135);

    static {
      // The entries are written in local-id order, but HashMap does not keep insertion order, so
      // this order has no effect on lookups. Each key ends in "_0", the same suffix the helpers
      // require.
      sKeys.put("layout/activity_beloved_call_end_0", os.imlive.main.R.layout.activity_beloved_call_end);

      sKeys.put("layout/activity_beloved_calling_0", os.imlive.main.R.layout.activity_beloved_calling);

      sKeys.put("layout/activity_beloved_match_anchor_list_0", os.imlive.main.R.layout.activity_beloved_match_anchor_list);

      sKeys.put("layout/activity_beloved_matching_0", os.imlive.main.R.layout.activity_beloved_matching);

      sKeys.put("layout/activity_beloved_role_and_call_record_0", os.imlive.main.R.layout.activity_beloved_role_and_call_record);

      sKeys.put("layout/activity_beloved_voice_0", os.imlive.main.R.layout.activity_beloved_voice);

      sKeys.put("layout/activity_choose_user_0", os.imlive.main.R.layout.activity_choose_user);

      sKeys.put("layout/activity_dynamic_detail_0", os.imlive.main.R.layout.activity_dynamic_detail);

      sKeys.put("layout/activity_dynamic_notify_0", os.imlive.main.R.layout.activity_dynamic_notify);

      sKeys.put("layout/activity_dynamic_topic_0", os.imlive.main.R.layout.activity_dynamic_topic);

      sKeys.put("layout/activity_dynamic_topic_detail_0", os.imlive.main.R.layout.activity_dynamic_topic_detail);

      sKeys.put("layout/activity_gift_wall_0", os.imlive.main.R.layout.activity_gift_wall);

      sKeys.put("layout/activity_interactive_gift_0", os.imlive.main.R.layout.activity_interactive_gift);

      sKeys.put("layout/activity_invite_voice_1v1_0", os.imlive.main.R.layout.activity_invite_voice_1v1);

      sKeys.put("layout/activity_medal_wall_0", os.imlive.main.R.layout.activity_medal_wall);

      sKeys.put("layout/activity_my_skin_0", os.imlive.main.R.layout.activity_my_skin);

      sKeys.put("layout/activity_notice_manager_0", os.imlive.main.R.layout.activity_notice_manager);

      sKeys.put("layout/activity_recently_visit_0", os.imlive.main.R.layout.activity_recently_visit);

      sKeys.put("layout/activity_recharge_pay_order_0", os.imlive.main.R.layout.activity_recharge_pay_order);

      sKeys.put("layout/activity_record_voice_0", os.imlive.main.R.layout.activity_record_voice);

      sKeys.put("layout/activity_relation_manage_0", os.imlive.main.R.layout.activity_relation_manage);

      sKeys.put("layout/activity_report_0", os.imlive.main.R.layout.activity_report);

      sKeys.put("layout/activity_say_hi_config_0", os.imlive.main.R.layout.activity_say_hi_config);

      sKeys.put("layout/activity_search_0", os.imlive.main.R.layout.activity_search);

      sKeys.put("layout/activity_view_pager2_0", os.imlive.main.R.layout.activity_view_pager2);

      sKeys.put("layout/activity_voice_cover_dress_list_0", os.imlive.main.R.layout.activity_voice_cover_dress_list);

      sKeys.put("layout/activity_webview_convention_0", os.imlive.main.R.layout.activity_webview_convention);

      // The debug_ tags are registered exactly like the others, so getLayoutId resolves them
      // whenever this class is in use.
      sKeys.put("layout/debug_activity_0", os.imlive.main.R.layout.debug_activity);

      sKeys.put("layout/debug_activity_business_0", os.imlive.main.R.layout.debug_activity_business);

      sKeys.put("layout/debug_dialog_business_0", os.imlive.main.R.layout.debug_dialog_business);

      sKeys.put("layout/debug_dialog_business_gift_guide_0", os.imlive.main.R.layout.debug_dialog_business_gift_guide);

      sKeys.put("layout/debug_dialog_loading_0", os.imlive.main.R.layout.debug_dialog_loading);

      sKeys.put("layout/debug_dialog_mic_interactive_0", os.imlive.main.R.layout.debug_dialog_mic_interactive);

      sKeys.put("layout/debug_dialog_world_notice_0", os.imlive.main.R.layout.debug_dialog_world_notice);

      sKeys.put("layout/dialog_anchor_match_success_0", os.imlive.main.R.layout.dialog_anchor_match_success);

      sKeys.put("layout/dialog_charm_exchange_0", os.imlive.main.R.layout.dialog_charm_exchange);

      sKeys.put("layout/dialog_contribution_0", os.imlive.main.R.layout.dialog_contribution);

      sKeys.put("layout/dialog_exit_recommend_0", os.imlive.main.R.layout.dialog_exit_recommend);

      sKeys.put("layout/dialog_follow_top_add_0", os.imlive.main.R.layout.dialog_follow_top_add);

      sKeys.put("layout/dialog_mix_fight_multi_contribution_0", os.imlive.main.R.layout.dialog_mix_fight_multi_contribution);

      sKeys.put("layout/dialog_mix_fight_multi_result_0", os.imlive.main.R.layout.dialog_mix_fight_multi_result);

      sKeys.put("layout/dialog_mix_scuffle_contribution_0", os.imlive.main.R.layout.dialog_mix_scuffle_contribution);

      sKeys.put("layout/dialog_nearby_filter_0", os.imlive.main.R.layout.dialog_nearby_filter);

      sKeys.put("layout/dialog_new_user_recharge_0", os.imlive.main.R.layout.dialog_new_user_recharge);

      sKeys.put("layout/dialog_room_cross_fight_fire_0", os.imlive.main.R.layout.dialog_room_cross_fight_fire);

      sKeys.put("layout/dialog_room_cross_fight_happy_0", os.imlive.main.R.layout.dialog_room_cross_fight_happy);

      sKeys.put("layout/dialog_room_cross_fight_history_0", os.imlive.main.R.layout.dialog_room_cross_fight_history);

      sKeys.put("layout/dialog_room_cross_fight_result_0", os.imlive.main.R.layout.dialog_room_cross_fight_result);

      sKeys.put("layout/dialog_room_cross_fight_rule_0", os.imlive.main.R.layout.dialog_room_cross_fight_rule);

      sKeys.put("layout/dialog_share_contacts_0", os.imlive.main.R.layout.dialog_share_contacts);

      // This is the tag for local id 51. The map itself has no notion of the 50-wide blocks; those
      // exist only in getDataBinder's routing.
      sKeys.put("layout/dialog_sign_new_0", os.imlive.main.R.layout.dialog_sign_new);

      sKeys.put("layout/dialog_sign_result_new_0", os.imlive.main.R.layout.dialog_sign_result_new);

      sKeys.put("layout/dialog_sign_tips_0", os.imlive.main.R.layout.dialog_sign_tips);

      sKeys.put("layout/dialog_union_pk_first_send_0", os.imlive.main.R.layout.dialog_union_pk_first_send);

      sKeys.put("layout/dialog_union_pk_result_scuffle_0", os.imlive.main.R.layout.dialog_union_pk_result_scuffle);

      sKeys.put("layout/dialog_union_pk_result_team_0", os.imlive.main.R.layout.dialog_union_pk_result_team);

      sKeys.put("layout/dialog_voice_1v1_top_0", os.imlive.main.R.layout.dialog_voice_1v1_top);

      sKeys.put("layout/dynamic_fragment_0", os.imlive.main.R.layout.dynamic_fragment);

      sKeys.put("layout/dynamic_fragment_without_refresh_0", os.imlive.main.R.layout.dynamic_fragment_without_refresh);

      sKeys.put("layout/dynamic_square_fragment_0", os.imlive.main.R.layout.dynamic_square_fragment);

      sKeys.put("layout/fragment_beloved_call_record_0", os.imlive.main.R.layout.fragment_beloved_call_record);

      sKeys.put("layout/fragment_child_medal_layout_0", os.imlive.main.R.layout.fragment_child_medal_layout);

      sKeys.put("layout/fragment_dynamic_notify_0", os.imlive.main.R.layout.fragment_dynamic_notify);

      sKeys.put("layout/fragment_dynamic_notify_sub_0", os.imlive.main.R.layout.fragment_dynamic_notify_sub);

      sKeys.put("layout/fragment_entertain_nearby_0", os.imlive.main.R.layout.fragment_entertain_nearby);

      sKeys.put("layout/fragment_entertain_recommend_0", os.imlive.main.R.layout.fragment_entertain_recommend);

      sKeys.put("layout/fragment_interactive_gift_0", os.imlive.main.R.layout.fragment_interactive_gift);

      sKeys.put("layout/fragment_main_entertain_0", os.imlive.main.R.layout.fragment_main_entertain);

      sKeys.put("layout/fragment_main_live_hot_0", os.imlive.main.R.layout.fragment_main_live_hot);

      sKeys.put("layout/fragment_mix_fight_multi_contribution_0", os.imlive.main.R.layout.fragment_mix_fight_multi_contribution);

      sKeys.put("layout/fragment_notice_item_0", os.imlive.main.R.layout.fragment_notice_item);

      sKeys.put("layout/fragment_room_cross_fight_fire_0", os.imlive.main.R.layout.fragment_room_cross_fight_fire);

      sKeys.put("layout/fragment_room_cross_fight_happy_anchor_0", os.imlive.main.R.layout.fragment_room_cross_fight_happy_anchor);

      sKeys.put("layout/fragment_room_cross_fight_happy_invited_0", os.imlive.main.R.layout.fragment_room_cross_fight_happy_invited);

      sKeys.put("layout/fragment_room_cross_fight_happy_match_0", os.imlive.main.R.layout.fragment_room_cross_fight_happy_match);

      sKeys.put("layout/fragment_user_tag_0", os.imlive.main.R.layout.fragment_user_tag);

      sKeys.put("layout/fragment_user_tag_sub_0", os.imlive.main.R.layout.fragment_user_tag_sub);

      sKeys.put("layout/fragment_voice_frame_preview_0", os.imlive.main.R.layout.fragment_voice_frame_preview);

      sKeys.put("layout/item_beloved_call_record_0", os.imlive.main.R.layout.item_beloved_call_record);

      sKeys.put("layout/item_bomb_record_0", os.imlive.main.R.layout.item_bomb_record);

      sKeys.put("layout/item_check_mode_0", os.imlive.main.R.layout.item_check_mode);

      sKeys.put("layout/item_choose_my_room_0", os.imlive.main.R.layout.item_choose_my_room);

      sKeys.put("layout/item_comment_0", os.imlive.main.R.layout.item_comment);

      sKeys.put("layout/item_comment_sub_0", os.imlive.main.R.layout.item_comment_sub);

      sKeys.put("layout/item_comment_video_0", os.imlive.main.R.layout.item_comment_video);

      sKeys.put("layout/item_dynamic_fragment_live_0", os.imlive.main.R.layout.item_dynamic_fragment_live);

      sKeys.put("layout/item_dynamic_fragment_video_0", os.imlive.main.R.layout.item_dynamic_fragment_video);

      sKeys.put("layout/item_dynamic_notify_0", os.imlive.main.R.layout.item_dynamic_notify);

      sKeys.put("layout/item_dynamic_notify_sub_0", os.imlive.main.R.layout.item_dynamic_notify_sub);

      sKeys.put("layout/item_dynamic_topic_0", os.imlive.main.R.layout.item_dynamic_topic);

      sKeys.put("layout/item_dynamic_topic_summary_0", os.imlive.main.R.layout.item_dynamic_topic_summary);

      sKeys.put("layout/item_exit_recommend_0", os.imlive.main.R.layout.item_exit_recommend);

      sKeys.put("layout/item_follow_top_add_0", os.imlive.main.R.layout.item_follow_top_add);

      sKeys.put("layout/item_follow_top_item_0", os.imlive.main.R.layout.item_follow_top_item);

      sKeys.put("layout/item_friend_header_0", os.imlive.main.R.layout.item_friend_header);

      sKeys.put("layout/item_gift_wall_layout_0", os.imlive.main.R.layout.item_gift_wall_layout);

      sKeys.put("layout/item_interactive_gift_0", os.imlive.main.R.layout.item_interactive_gift);

      sKeys.put("layout/item_label_binding_0", os.imlive.main.R.layout.item_label_binding);

      sKeys.put("layout/item_medal_wall_layout_0", os.imlive.main.R.layout.item_medal_wall_layout);

      sKeys.put("layout/item_mix_fight_multi_contribution_0", os.imlive.main.R.layout.item_mix_fight_multi_contribution);

      // This is the tag for local id 101. Lookups in this map do not depend on which helper builds
      // the binding.
      sKeys.put("layout/item_mix_fight_multi_result_0", os.imlive.main.R.layout.item_mix_fight_multi_result);

      sKeys.put("layout/item_moment_0", os.imlive.main.R.layout.item_moment);

      sKeys.put("layout/item_moment_banner_0", os.imlive.main.R.layout.item_moment_banner);

      sKeys.put("layout/item_moment_detail_image_0", os.imlive.main.R.layout.item_moment_detail_image);

      sKeys.put("layout/item_moment_image_0", os.imlive.main.R.layout.item_moment_image);

      sKeys.put("layout/item_moment_topic_0", os.imlive.main.R.layout.item_moment_topic);

      sKeys.put("layout/item_moment_video_0", os.imlive.main.R.layout.item_moment_video);

      sKeys.put("layout/item_msg_recommed_friend_0", os.imlive.main.R.layout.item_msg_recommed_friend);

      sKeys.put("layout/item_nearby_friend_layout_0", os.imlive.main.R.layout.item_nearby_friend_layout);

      sKeys.put("layout/item_prop_manage_medal_layout_0", os.imlive.main.R.layout.item_prop_manage_medal_layout);

      sKeys.put("layout/item_publish_photo_0", os.imlive.main.R.layout.item_publish_photo);

      sKeys.put("layout/item_recently_visit_layout_0", os.imlive.main.R.layout.item_recently_visit_layout);

      sKeys.put("layout/item_report_0", os.imlive.main.R.layout.item_report);

      sKeys.put("layout/item_say_hi_image_0", os.imlive.main.R.layout.item_say_hi_image);

      sKeys.put("layout/item_say_hi_text_0", os.imlive.main.R.layout.item_say_hi_text);

      sKeys.put("layout/item_say_hi_voice_0", os.imlive.main.R.layout.item_say_hi_voice);

      sKeys.put("layout/item_union_result_value_0", os.imlive.main.R.layout.item_union_result_value);

      sKeys.put("layout/item_union_result_value_team_0", os.imlive.main.R.layout.item_union_result_value_team);

      sKeys.put("layout/item_user_head_0", os.imlive.main.R.layout.item_user_head);

      sKeys.put("layout/layout_dynamic_reply_dialog_0", os.imlive.main.R.layout.layout_dynamic_reply_dialog);

      sKeys.put("layout/layout_dynamic_topic_dialog_0", os.imlive.main.R.layout.layout_dynamic_topic_dialog);

      sKeys.put("layout/layout_input_window_0", os.imlive.main.R.layout.layout_input_window);

      sKeys.put("layout/layout_pk_contribution_0", os.imlive.main.R.layout.layout_pk_contribution);

      sKeys.put("layout/list_item_notice_0", os.imlive.main.R.layout.list_item_notice);

      sKeys.put("layout/live_voice_prepare_activity_0", os.imlive.main.R.layout.live_voice_prepare_activity);

      sKeys.put("layout/live_voice_prepare_choose_fragment_0", os.imlive.main.R.layout.live_voice_prepare_choose_fragment);

      sKeys.put("layout/live_voice_prepare_choose_sub_fragment_0", os.imlive.main.R.layout.live_voice_prepare_choose_sub_fragment);

      sKeys.put("layout/live_voice_prepare_fragment_0", os.imlive.main.R.layout.live_voice_prepare_fragment);

      // The merge_ tags map to their resource ids here just like single-root layouts. Whether one
      // view or several are passed is decided only by which getDataBinder overload is called.
      sKeys.put("layout/merge_dynamic_bottom_0", os.imlive.main.R.layout.merge_dynamic_bottom);

      sKeys.put("layout/merge_dynamic_top_0", os.imlive.main.R.layout.merge_dynamic_top);

      sKeys.put("layout/view_dynamic_topic_detail_head_0", os.imlive.main.R.layout.view_dynamic_topic_detail_head);

      sKeys.put("layout/view_dynamic_topic_summary_0", os.imlive.main.R.layout.view_dynamic_topic_summary);

      sKeys.put("layout/view_resource_float_0", os.imlive.main.R.layout.view_resource_float);

      sKeys.put("layout/view_rich_ratio_float_0", os.imlive.main.R.layout.view_rich_ratio_float);

      // With this last put the map holds 135 entries, one for every constant and every helper
      // case.
      sKeys.put("layout/view_voting_float_0", os.imlive.main.R.layout.view_voting_float);

    }

    /**
     * A private constructor allows no instances, so sKeys is only ever reached through the class
     * itself.
     */
    private InnerLayoutIdLookup() {}
  }
}
