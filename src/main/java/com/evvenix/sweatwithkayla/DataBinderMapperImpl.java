/*
 * Maps inflated layouts to their binding classes for data binding. A layout resource id is first
 * turned into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then picks one
 * of four helper switches by (internalId - 1) / 50. The helper builds the binding only when the
 * root view's tag equals the one string expected for that layout, and throws otherwise. Three
 * layouts are bound from an array of root views through the second getDataBinder overload instead.
 * getLayoutId runs the other way, from tag string to resource id, through a map that a nested
 * holder class builds on first use.
 */
package com.evvenix.sweatwithkayla;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evvenix.sweatwithkayla.databinding.AccountCancellationPopupBindingImpl;
import com.evvenix.sweatwithkayla.databinding.AchievementsCategoryAchievementItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActiveRunningWorkoutExerciseItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActiveWorkoutCircleBackgroundCountdownBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActiveWorkoutPauseLayoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityAppOverviewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityCollectionBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityCreateExternalWorkoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityEbookBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityExternalWorkoutSummaryBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityFavouriteWorkoutsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityFilterWorkoutsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityFoodIntroBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityHealthEducateBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityLogPastWorkoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityLongFormActiveWorkoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityMetricsDetailBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityPlannerTimelineViewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityPreonboardingBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityPreonboardingOnDemandWorkoutTestBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityProgramAgnosticMoreChallengesBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityProgramCompleteBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityProgramSelectionBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityProgressIntroBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityPurchaseListBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityQuitWorkoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityRateFeedbackBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityRecipeValidatorBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityReferralsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityRestOverviewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityRunningActiveWorkoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityScheduleMyWeekBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityShoppingListBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivitySignupPageBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivitySingleTagBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivitySweatSummaryBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityTrainWithFriendsPopupBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityUpdatedIntraworkoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityVideoTutorialBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ActivityWeightLoggingBindingImpl;
import com.evvenix.sweatwithkayla.databinding.AppOverviewListItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.BlogRatingLayoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CalendarListItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CollectionWorkoutItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityBlogFragmentBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityBlogViewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityCreateImageAttachmentItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityCreateSelectTagsActivityBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityEducationFragmentBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityForumCreateActivityBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityForumFilteredActivityBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityForumFragmentBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityForumLikeUserListHeaderBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityForumLikeUserListItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityPostDetailMainImageItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunityPostDetailMainItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.CommunitySubchapterItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ComponentActivityHeadlineBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ComponentActivityImagesBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ComponentActivityTabBarBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ComponentActivityTabBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ComponentActivityToolbarsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ComponentMetricsCardBindingImpl;
import com.evvenix.sweatwithkayla.databinding.DashboardItemOnDemandBindingImpl;
import com.evvenix.sweatwithkayla.databinding.EditMetricBottomSheetBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ExerciseRecommendationTextBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FavouriteWorkoutsHeaderItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsCheckBoxItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsHeaderItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsResultsWorkoutItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FilterWorkoutsTagCategoryTitleItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentActivityAchievementsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentActivityBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentActivityProgressBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentBaseBottomSheetBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentCalmPromotionPaywallBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentCommunityTabBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentCyberWeekendPaymentBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentDashboardBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentFoodAndNutritionBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentFoodBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentFoodSettingBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentFoodWrapBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentForumOverviewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentInAppPaywallDeciderBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentManageProgramBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentPaymentOpenTheGatesBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentRecipeDashboardBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentReferralHistoryBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentSubscriptionCancellationConfirmationBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentTrainWithFriendsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentWeekfoodListBindingImpl;
import com.evvenix.sweatwithkayla.databinding.FragmentWorkoutSettingsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.GeneralEmptySearchResultViewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBindingImpl;
import com.evvenix.sweatwithkayla.databinding.GeneralRetryLayoutBindingLandImpl;
import com.evvenix.sweatwithkayla.databinding.GlossaryCardDialogBindingImpl;
import com.evvenix.sweatwithkayla.databinding.GlossaryCardInstructionsFragmentBindingImpl;
import com.evvenix.sweatwithkayla.databinding.IntraWorkoutEquipmentTagBindingImpl;
import com.evvenix.sweatwithkayla.databinding.IntraWorkoutWeightLoggingRowBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutAchievementsGroupBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressPhotosBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressThisWeekBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutActivityProgressYourProgramBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutBlogDetailBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutBottomButtonBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutCommunityEventProgressBarBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutCommunityTagBarBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutDarkBannerBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutGradientButtonBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutPaywallPlanButtonBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutPlannerEditBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutPolicyViewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutProfileButtonBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutRecommendedProgramBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutSettingButtonViewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutSettingSwitchViewBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutSettingTwoButtonBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutStartTrialCtaBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutStepGoalBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutSubchapterBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutSubchapterDetailBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutSummaryProgressRowBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutSupportButtonBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutTrackControlBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutViewAllTrainersHeaderBindingImpl;
import com.evvenix.sweatwithkayla.databinding.LayoutWaterIntakeBindingImpl;
import com.evvenix.sweatwithkayla.databinding.MediumCardItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.MusicButtonBindingImpl;
import com.evvenix.sweatwithkayla.databinding.MusicItemLogoBindingImpl;
import com.evvenix.sweatwithkayla.databinding.MusicItemPageLoadingBindingImpl;
import com.evvenix.sweatwithkayla.databinding.MusicItemRecommendedPlaylistsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.MusicRecommendedPlaylistPageLoadingBindingImpl;
import com.evvenix.sweatwithkayla.databinding.MusicTrackListItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.NewActivityWarmUpDetailBindingImpl;
import com.evvenix.sweatwithkayla.databinding.NewEquipmentItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.NewSectionExerciseItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.NotificationBellBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnDemandRecommendedWorkoutItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnDemandWorkoutStyleItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingChecklistItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingProgramListActivityBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingRefactorMultipleSelectListBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingRefactorUserSurveyFragmentBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingRootActivityBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingRootTrainerItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyActivityBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyFragmentBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OneRmProgramIntroductionDialogBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OneRmValueInputRowBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OtherWorkoutsHorizontalWorkoutsListBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OverviewEquipmentItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OverviewHeaderItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OverviewMuscleGroupItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.OverviewSectionHeaderBindingImpl;
import com.evvenix.sweatwithkayla.databinding.PaginatingListLoadingItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.PaywallPopupCyberWeekendBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ReferralItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ShareMedalBindingImpl;
import com.evvenix.sweatwithkayla.databinding.ShareMedalDailyBindingImpl;
import com.evvenix.sweatwithkayla.databinding.SurveyOptionItemWithDescriptionBindingImpl;
import com.evvenix.sweatwithkayla.databinding.TimelineListHeaderBindingImpl;
import com.evvenix.sweatwithkayla.databinding.TimelineListItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.TimelineListWorkoutItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.TimelineWorkoutItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.TrainWithFriendsPopupBindingImpl;
import com.evvenix.sweatwithkayla.databinding.TwoFixedTabsBindingImpl;
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHeaderItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHistoryDateHeaderItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHistorySectionHeaderItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.WeightLoggingHistorySectionItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.WeightLoggingInputItemBindingImpl;
import com.evvenix.sweatwithkayla.databinding.WeightLoggingPopupBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the binding class for an inflated layout: layout id to binding, checked against the tag
 * that the layout's root carries, and root tag to layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unmapped layout. This id gives (1 - 1) / 50 = 0 and is built by
   * internalGetViewDataBinder0.
   */
  private static final int LAYOUT_ACCOUNTCANCELLATIONPOPUP = 1;
  /**
   * These values are switch labels only and are unrelated to the R.layout ids they stand for.
   * Changing one means changing its put below, and also moving its case if (value - 1) / 50
   * changes.
   */
  private static final int LAYOUT_ACHIEVEMENTSCATEGORYACHIEVEMENTITEM = 2;
  private static final int LAYOUT_ACTIVERUNNINGWORKOUTEXERCISEITEM = 3;
  private static final int LAYOUT_ACTIVEWORKOUTCIRCLEBACKGROUNDCOUNTDOWN = 4;
  private static final int LAYOUT_ACTIVEWORKOUTPAUSELAYOUT = 5;
  private static final int LAYOUT_ACTIVITYAPPOVERVIEW = 6;
  private static final int LAYOUT_ACTIVITYCOLLECTION = 7;
  private static final int LAYOUT_ACTIVITYCREATEEXTERNALWORKOUT = 8;
  private static final int LAYOUT_ACTIVITYEBOOK = 9;
  private static final int LAYOUT_ACTIVITYEXTERNALWORKOUTSUMMARY = 10;
  private static final int LAYOUT_ACTIVITYFAVOURITEWORKOUTS = 11;
  private static final int LAYOUT_ACTIVITYFILTERWORKOUTS = 12;
  private static final int LAYOUT_ACTIVITYFOODINTRO = 13;
  private static final int LAYOUT_ACTIVITYHEALTHEDUCATE = 14;
  private static final int LAYOUT_ACTIVITYLOGPASTWORKOUT = 15;
  private static final int LAYOUT_ACTIVITYLONGFORMACTIVEWORKOUT = 16;
  private static final int LAYOUT_ACTIVITYMETRICSDETAIL = 17;
  private static final int LAYOUT_ACTIVITYPLANNERTIMELINEVIEW = 18;
  private static final int LAYOUT_ACTIVITYPREONBOARDING = 19;
  private static final int LAYOUT_ACTIVITYPREONBOARDINGONDEMANDWORKOUTTEST = 20;
  private static final int LAYOUT_ACTIVITYPROGRAMAGNOSTICMORECHALLENGES = 21;
  private static final int LAYOUT_ACTIVITYPROGRAMCOMPLETE = 22;
  private static final int LAYOUT_ACTIVITYPROGRAMSELECTION = 23;
  private static final int LAYOUT_ACTIVITYPROGRESSINTRO = 24;
  private static final int LAYOUT_ACTIVITYPURCHASELIST = 25;
  private static final int LAYOUT_ACTIVITYQUITWORKOUT = 26;
  private static final int LAYOUT_ACTIVITYRATEFEEDBACK = 27;
  private static final int LAYOUT_ACTIVITYRECIPEVALIDATOR = 28;
  private static final int LAYOUT_ACTIVITYREFERRALS = 29;
  private static final int LAYOUT_ACTIVITYRESTOVERVIEW = 30;
  private static final int LAYOUT_ACTIVITYRUNNINGACTIVEWORKOUT = 31;
  private static final int LAYOUT_ACTIVITYSCHEDULEMYWEEK = 32;
  private static final int LAYOUT_ACTIVITYSHOPPINGLIST = 33;
  private static final int LAYOUT_ACTIVITYSIGNUPPAGE = 34;
  private static final int LAYOUT_ACTIVITYSINGLETAG = 35;
  private static final int LAYOUT_ACTIVITYSWEATSUMMARY = 36;
  private static final int LAYOUT_ACTIVITYTRAINWITHFRIENDSPOPUP = 37;
  private static final int LAYOUT_ACTIVITYUPDATEDINTRAWORKOUT = 38;
  private static final int LAYOUT_ACTIVITYVIDEOTUTORIAL = 39;
  private static final int LAYOUT_ACTIVITYWEIGHTLOGGING = 40;
  private static final int LAYOUT_APPOVERVIEWLISTITEM = 41;
  private static final int LAYOUT_BLOGRATINGLAYOUT = 42;
  private static final int LAYOUT_CALENDARLISTITEM = 43;
  private static final int LAYOUT_COLLECTIONWORKOUTITEM = 44;
  private static final int LAYOUT_COMMUNITYBLOGFRAGMENT = 45;
  private static final int LAYOUT_COMMUNITYBLOGVIEW = 46;
  private static final int LAYOUT_COMMUNITYCREATEIMAGEATTACHMENTITEM = 47;
  private static final int LAYOUT_COMMUNITYCREATESELECTTAGSACTIVITY = 48;
  private static final int LAYOUT_COMMUNITYEDUCATIONFRAGMENT = 49;
  /**
   * The last id of the first block: (50 - 1) / 50 = 0, so helper 0 builds it.
   */
  private static final int LAYOUT_COMMUNITYFORUMCREATEACTIVITY = 50;
  /**
   * The first id of the second block: (51 - 1) / 50 = 1, so helper 1 builds it.
   */
  private static final int LAYOUT_COMMUNITYFORUMFILTEREDACTIVITY = 51;
  private static final int LAYOUT_COMMUNITYFORUMFRAGMENT = 52;
  private static final int LAYOUT_COMMUNITYFORUMLIKEUSERLISTHEADER = 53;
  private static final int LAYOUT_COMMUNITYFORUMLIKEUSERLISTITEM = 54;
  private static final int LAYOUT_COMMUNITYPOSTDETAILMAINIMAGEITEM = 55;
  private static final int LAYOUT_COMMUNITYPOSTDETAILMAINITEM = 56;
  private static final int LAYOUT_COMMUNITYSUBCHAPTERITEM = 57;
  private static final int LAYOUT_COMPONENTACTIVITYHEADLINE = 58;
  private static final int LAYOUT_COMPONENTACTIVITYIMAGES = 59;
  private static final int LAYOUT_COMPONENTACTIVITYTAB = 60;
  private static final int LAYOUT_COMPONENTACTIVITYTABBAR = 61;
  private static final int LAYOUT_COMPONENTACTIVITYTOOLBARS = 62;
  private static final int LAYOUT_COMPONENTMETRICSCARD = 63;
  private static final int LAYOUT_DASHBOARDITEMONDEMAND = 64;
  private static final int LAYOUT_EDITMETRICBOTTOMSHEET = 65;
  private static final int LAYOUT_EXERCISERECOMMENDATIONTEXT = 66;
  private static final int LAYOUT_FAVOURITEWORKOUTSHEADERITEM = 67;
  private static final int LAYOUT_FILTERWORKOUTSCHECKBOXITEM = 68;
  private static final int LAYOUT_FILTERWORKOUTSHEADERITEM = 69;
  private static final int LAYOUT_FILTERWORKOUTSRESULTSWORKOUTITEM = 70;
  private static final int LAYOUT_FILTERWORKOUTSTAGCATEGORYTITLEITEM = 71;
  private static final int LAYOUT_FRAGMENTACTIVITY = 72;
  private static final int LAYOUT_FRAGMENTACTIVITYACHIEVEMENTS = 73;
  private static final int LAYOUT_FRAGMENTACTIVITYPROGRESS = 74;
  /**
   * No constant here holds 75. Routing depends only on the value, so 76 gives 75 / 50 = 1 and
   * stays in helper 1.
   */
  private static final int LAYOUT_FRAGMENTBASEBOTTOMSHEET = 76;
  private static final int LAYOUT_FRAGMENTCALMPROMOTIONPAYWALL = 77;
  private static final int LAYOUT_FRAGMENTCOMMUNITYTAB = 78;
  private static final int LAYOUT_FRAGMENTCYBERWEEKENDPAYMENT = 79;
  private static final int LAYOUT_FRAGMENTDASHBOARD = 80;
  private static final int LAYOUT_FRAGMENTFOOD = 81;
  private static final int LAYOUT_FRAGMENTFOODANDNUTRITION = 82;
  private static final int LAYOUT_FRAGMENTFOODSETTING = 83;
  private static final int LAYOUT_FRAGMENTFOODWRAP = 84;
  private static final int LAYOUT_FRAGMENTFORUMOVERVIEW = 85;
  private static final int LAYOUT_FRAGMENTINAPPPAYWALLDECIDER = 86;
  private static final int LAYOUT_FRAGMENTMANAGEPROGRAM = 87;
  private static final int LAYOUT_FRAGMENTPAYMENTOPENTHEGATES = 88;
  private static final int LAYOUT_FRAGMENTRECIPEDASHBOARD = 89;
  private static final int LAYOUT_FRAGMENTREFERRALHISTORY = 90;
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONCANCELLATIONCONFIRMATION = 91;
  private static final int LAYOUT_FRAGMENTTRAINWITHFRIENDS = 92;
  private static final int LAYOUT_FRAGMENTWEEKFOODLIST = 93;
  private static final int LAYOUT_FRAGMENTWORKOUTSETTINGS = 94;
  private static final int LAYOUT_GENERALEMPTYSEARCHRESULTVIEW = 95;
  /**
   * The portrait and landscape variants share this one id because both inflate the same resource.
   * The helper 1 case tells them apart by tag.
   */
  private static final int LAYOUT_GENERALRETRYLAYOUT = 96;
  private static final int LAYOUT_GLOSSARYCARDDIALOG = 97;
  private static final int LAYOUT_GLOSSARYCARDINSTRUCTIONSFRAGMENT = 98;
  private static final int LAYOUT_INTRAWORKOUTEQUIPMENTTAG = 99;
  /**
   * The last id of the second block: 99 / 50 = 1.
   */
  private static final int LAYOUT_INTRAWORKOUTWEIGHTLOGGINGROW = 100;
  /**
   * The first id of the third block: 100 / 50 = 2, so helper 2 builds it.
   */
  private static final int LAYOUT_LAYOUTACHIEVEMENTSGROUP = 101;
  private static final int LAYOUT_LAYOUTACTIVITYPROGRESSPHOTOS = 102;
  private static final int LAYOUT_LAYOUTACTIVITYPROGRESSTHISWEEK = 103;
  private static final int LAYOUT_LAYOUTACTIVITYPROGRESSYOURPROGRAM = 104;
  private static final int LAYOUT_LAYOUTBLOGDETAIL = 105;
  private static final int LAYOUT_LAYOUTBOTTOMBUTTON = 106;
  private static final int LAYOUT_LAYOUTCOMMUNITYEVENTPROGRESSBAR = 107;
  private static final int LAYOUT_LAYOUTCOMMUNITYTAGBAR = 108;
  private static final int LAYOUT_LAYOUTDARKBANNER = 109;
  private static final int LAYOUT_LAYOUTGRADIENTBUTTON = 110;
  private static final int LAYOUT_LAYOUTPAYWALLPLANBUTTON = 111;
  private static final int LAYOUT_LAYOUTPLANNEREDIT = 112;
  private static final int LAYOUT_LAYOUTPOLICYVIEW = 113;
  private static final int LAYOUT_LAYOUTPROFILEBUTTON = 114;
  private static final int LAYOUT_LAYOUTRECOMMENDEDPROGRAM = 115;
  private static final int LAYOUT_LAYOUTSETTINGBUTTONVIEW = 116;
  private static final int LAYOUT_LAYOUTSETTINGSWITCHVIEW = 117;
  private static final int LAYOUT_LAYOUTSETTINGTWOBUTTON = 118;
  private static final int LAYOUT_LAYOUTSTARTTRIALCTA = 119;
  private static final int LAYOUT_LAYOUTSTEPGOAL = 120;
  private static final int LAYOUT_LAYOUTSUBCHAPTER = 121;
  private static final int LAYOUT_LAYOUTSUBCHAPTERDETAIL = 122;
  private static final int LAYOUT_LAYOUTSUMMARYPROGRESSROW = 123;
  private static final int LAYOUT_LAYOUTSUPPORTBUTTON = 124;
  private static final int LAYOUT_LAYOUTTRACKCONTROL = 125;
  private static final int LAYOUT_LAYOUTVIEWALLTRAINERSHEADER = 126;
  private static final int LAYOUT_LAYOUTWATERINTAKE = 127;
  private static final int LAYOUT_MEDIUMCARDITEM = 128;
  private static final int LAYOUT_MUSICBUTTON = 129;
  private static final int LAYOUT_MUSICITEMLOGO = 130;
  private static final int LAYOUT_MUSICITEMPAGELOADING = 131;
  private static final int LAYOUT_MUSICITEMRECOMMENDEDPLAYLISTS = 132;
  private static final int LAYOUT_MUSICRECOMMENDEDPLAYLISTPAGELOADING = 133;
  private static final int LAYOUT_MUSICTRACKLISTITEM = 134;
  private static final int LAYOUT_NEWACTIVITYWARMUPDETAIL = 135;
  private static final int LAYOUT_NEWEQUIPMENTITEM = 136;
  private static final int LAYOUT_NEWSECTIONEXERCISEITEM = 137;
  /**
   * Gives 137 / 50 = 2, but helper 2 has no case for it, so the single-view getDataBinder returns
   * null. Only the View[] overload builds this binding.
   */
  private static final int LAYOUT_NOTIFICATIONBELL = 138;
  private static final int LAYOUT_ONDEMANDRECOMMENDEDWORKOUTITEM = 139;
  private static final int LAYOUT_ONDEMANDWORKOUTSTYLEITEM = 140;
  private static final int LAYOUT_ONBOARDINGCHECKLISTITEM = 141;
  private static final int LAYOUT_ONBOARDINGPROGRAMLISTACTIVITY = 142;
  /**
   * Like 138, this id is matched only in the View[] overload; a single-view request for it ends in
   * helper 2's null.
   */
  private static final int LAYOUT_ONBOARDINGREFACTORMULTIPLESELECTLIST = 143;
  private static final int LAYOUT_ONBOARDINGREFACTORUSERSURVEYFRAGMENT = 144;
  private static final int LAYOUT_ONBOARDINGROOTACTIVITY = 145;
  private static final int LAYOUT_ONBOARDINGROOTTRAINERITEM = 146;
  private static final int LAYOUT_ONBOARDINGUSERSURVEYACTIVITY = 147;
  private static final int LAYOUT_ONBOARDINGUSERSURVEYANSWERITEM = 148;
  private static final int LAYOUT_ONBOARDINGUSERSURVEYANSWERITEMONDEMANDWORKOUTTEST = 149;
  /**
   * The last id of the third block: 149 / 50 = 2.
   */
  private static final int LAYOUT_ONBOARDINGUSERSURVEYFRAGMENT = 150;
  /**
   * The first id of the last block: 150 / 50 = 3, so helper 3 builds it.
   */
  private static final int LAYOUT_ONERMPROGRAMINTRODUCTIONDIALOG = 151;
  /**
   * Bound only from several root views: helper 3 has no case for it, and the View[] overload does.
   */
  private static final int LAYOUT_ONERMVALUEINPUTROW = 152;
  private static final int LAYOUT_OTHERWORKOUTSHORIZONTALWORKOUTSLIST = 153;
  private static final int LAYOUT_OVERVIEWEQUIPMENTITEM = 154;
  private static final int LAYOUT_OVERVIEWHEADERITEM = 155;
  private static final int LAYOUT_OVERVIEWMUSCLEGROUPITEM = 156;
  private static final int LAYOUT_OVERVIEWSECTIONHEADER = 157;
  private static final int LAYOUT_PAGINATINGLISTLOADINGITEM = 158;
  private static final int LAYOUT_PAYWALLPOPUPCYBERWEEKEND = 159;
  private static final int LAYOUT_REFERRALITEM = 160;
  private static final int LAYOUT_SHAREMEDAL = 161;
  private static final int LAYOUT_SHAREMEDALDAILY = 162;
  private static final int LAYOUT_SURVEYOPTIONITEMWITHDESCRIPTION = 163;
  private static final int LAYOUT_TIMELINELISTHEADER = 164;
  private static final int LAYOUT_TIMELINELISTITEM = 165;
  private static final int LAYOUT_TIMELINELISTWORKOUTITEM = 166;
  private static final int LAYOUT_TIMELINEWORKOUTITEM = 167;
  private static final int LAYOUT_TRAINWITHFRIENDSPOPUP = 168;
  private static final int LAYOUT_TWOFIXEDTABS = 169;
  private static final int LAYOUT_WEIGHTLOGGINGHEADERITEM = 170;
  private static final int LAYOUT_WEIGHTLOGGINGHISTORYDATEHEADERITEM = 171;
  private static final int LAYOUT_WEIGHTLOGGINGHISTORYSECTIONHEADERITEM = 172;
  private static final int LAYOUT_WEIGHTLOGGINGHISTORYSECTIONITEM = 173;
  private static final int LAYOUT_WEIGHTLOGGINGINPUTITEM = 174;
  /**
   * The largest internal id: 174 / 50 = 3. Any id above 200 would give an index of 4, which the
   * switch in getDataBinder does not handle.
   */
  private static final int LAYOUT_WEIGHTLOGGINGPOPUP = 175;

  /**
   * 175 is an initial capacity only; SparseIntArray grows if more keys are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(175);

  static {
    // Keys are R.layout resource ids and values are the internal ids above. For
    // account_cancellation_popup, getDataBinder reads 1 here and calls helper 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.account_cancellation_popup, LAYOUT_ACCOUNTCANCELLATIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.achievements_category_achievement_item, LAYOUT_ACHIEVEMENTSCATEGORYACHIEVEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.active_running_workout_exercise_item, LAYOUT_ACTIVERUNNINGWORKOUTEXERCISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.active_workout_circle_background_countdown, LAYOUT_ACTIVEWORKOUTCIRCLEBACKGROUNDCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.active_workout_pause_layout, LAYOUT_ACTIVEWORKOUTPAUSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_app_overview, LAYOUT_ACTIVITYAPPOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_create_external_workout, LAYOUT_ACTIVITYCREATEEXTERNALWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_ebook, LAYOUT_ACTIVITYEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_external_workout_summary, LAYOUT_ACTIVITYEXTERNALWORKOUTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_favourite_workouts, LAYOUT_ACTIVITYFAVOURITEWORKOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_filter_workouts, LAYOUT_ACTIVITYFILTERWORKOUTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_food_intro, LAYOUT_ACTIVITYFOODINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_health_educate, LAYOUT_ACTIVITYHEALTHEDUCATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_log_past_workout, LAYOUT_ACTIVITYLOGPASTWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_long_form_active_workout, LAYOUT_ACTIVITYLONGFORMACTIVEWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_metrics_detail, LAYOUT_ACTIVITYMETRICSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_planner_timeline_view, LAYOUT_ACTIVITYPLANNERTIMELINEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_preonboarding, LAYOUT_ACTIVITYPREONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_preonboarding_on_demand_workout_test, LAYOUT_ACTIVITYPREONBOARDINGONDEMANDWORKOUTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_program_agnostic_more_challenges, LAYOUT_ACTIVITYPROGRAMAGNOSTICMORECHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_program_complete, LAYOUT_ACTIVITYPROGRAMCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_program_selection, LAYOUT_ACTIVITYPROGRAMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_progress_intro, LAYOUT_ACTIVITYPROGRESSINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_purchase_list, LAYOUT_ACTIVITYPURCHASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_quit_workout, LAYOUT_ACTIVITYQUITWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_rate_feedback, LAYOUT_ACTIVITYRATEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_recipe_validator, LAYOUT_ACTIVITYRECIPEVALIDATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_referrals, LAYOUT_ACTIVITYREFERRALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_rest_overview, LAYOUT_ACTIVITYRESTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_running_active_workout, LAYOUT_ACTIVITYRUNNINGACTIVEWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_schedule_my_week, LAYOUT_ACTIVITYSCHEDULEMYWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_shopping_list, LAYOUT_ACTIVITYSHOPPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_signup_page, LAYOUT_ACTIVITYSIGNUPPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_single_tag, LAYOUT_ACTIVITYSINGLETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_sweat_summary, LAYOUT_ACTIVITYSWEATSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_train_with_friends_popup, LAYOUT_ACTIVITYTRAINWITHFRIENDSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_updated_intraworkout, LAYOUT_ACTIVITYUPDATEDINTRAWORKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_video_tutorial, LAYOUT_ACTIVITYVIDEOTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.activity_weight_logging, LAYOUT_ACTIVITYWEIGHTLOGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.app_overview_list_item, LAYOUT_APPOVERVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.blog_rating_layout, LAYOUT_BLOGRATINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.calendar_list_item, LAYOUT_CALENDARLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.collection_workout_item, LAYOUT_COLLECTIONWORKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_blog_fragment, LAYOUT_COMMUNITYBLOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_blog_view, LAYOUT_COMMUNITYBLOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_create_image_attachment_item, LAYOUT_COMMUNITYCREATEIMAGEATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_create_select_tags_activity, LAYOUT_COMMUNITYCREATESELECTTAGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_education_fragment, LAYOUT_COMMUNITYEDUCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_forum_create_activity, LAYOUT_COMMUNITYFORUMCREATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_forum_filtered_activity, LAYOUT_COMMUNITYFORUMFILTEREDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_forum_fragment, LAYOUT_COMMUNITYFORUMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_forum_like_user_list_header, LAYOUT_COMMUNITYFORUMLIKEUSERLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_forum_like_user_list_item, LAYOUT_COMMUNITYFORUMLIKEUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_post_detail_main_image_item, LAYOUT_COMMUNITYPOSTDETAILMAINIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_post_detail_main_item, LAYOUT_COMMUNITYPOSTDETAILMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.community_subchapter_item, LAYOUT_COMMUNITYSUBCHAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.component_activity_headline, LAYOUT_COMPONENTACTIVITYHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.component_activity_images, LAYOUT_COMPONENTACTIVITYIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.component_activity_tab, LAYOUT_COMPONENTACTIVITYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.component_activity_tab_bar, LAYOUT_COMPONENTACTIVITYTABBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.component_activity_toolbars, LAYOUT_COMPONENTACTIVITYTOOLBARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.component_metrics_card, LAYOUT_COMPONENTMETRICSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.dashboard_item_on_demand, LAYOUT_DASHBOARDITEMONDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.edit_metric_bottom_sheet, LAYOUT_EDITMETRICBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.exercise_recommendation_text, LAYOUT_EXERCISERECOMMENDATIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.favourite_workouts_header_item, LAYOUT_FAVOURITEWORKOUTSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.filter_workouts_check_box_item, LAYOUT_FILTERWORKOUTSCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.filter_workouts_header_item, LAYOUT_FILTERWORKOUTSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.filter_workouts_results_workout_item, LAYOUT_FILTERWORKOUTSRESULTSWORKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.filter_workouts_tag_category_title_item, LAYOUT_FILTERWORKOUTSTAGCATEGORYTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_activity_achievements, LAYOUT_FRAGMENTACTIVITYACHIEVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_activity_progress, LAYOUT_FRAGMENTACTIVITYPROGRESS);
    // fragment_base_bottom_sheet reads 76 here, and (76 - 1) / 50 = 1 routes it to helper 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_base_bottom_sheet, LAYOUT_FRAGMENTBASEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_calm_promotion_paywall, LAYOUT_FRAGMENTCALMPROMOTIONPAYWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_community_tab, LAYOUT_FRAGMENTCOMMUNITYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_cyber_weekend_payment, LAYOUT_FRAGMENTCYBERWEEKENDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_food, LAYOUT_FRAGMENTFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_food_and_nutrition, LAYOUT_FRAGMENTFOODANDNUTRITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_food_setting, LAYOUT_FRAGMENTFOODSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_food_wrap, LAYOUT_FRAGMENTFOODWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_forum_overview, LAYOUT_FRAGMENTFORUMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_in_app_paywall_decider, LAYOUT_FRAGMENTINAPPPAYWALLDECIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_manage_program, LAYOUT_FRAGMENTMANAGEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_payment_open_the_gates, LAYOUT_FRAGMENTPAYMENTOPENTHEGATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_recipe_dashboard, LAYOUT_FRAGMENTRECIPEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_referral_history, LAYOUT_FRAGMENTREFERRALHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_subscription_cancellation_confirmation, LAYOUT_FRAGMENTSUBSCRIPTIONCANCELLATIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_train_with_friends, LAYOUT_FRAGMENTTRAINWITHFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_weekfood_list, LAYOUT_FRAGMENTWEEKFOODLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.fragment_workout_settings, LAYOUT_FRAGMENTWORKOUTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.general_empty_search_result_view, LAYOUT_GENERALEMPTYSEARCHRESULTVIEW);
    // Only the resource id is stored for general_retry_layout. Whether the portrait or landscape
    // binding is built is decided later from the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.general_retry_layout, LAYOUT_GENERALRETRYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.glossary_card_dialog, LAYOUT_GLOSSARYCARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.glossary_card_instructions_fragment, LAYOUT_GLOSSARYCARDINSTRUCTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.intra_workout_equipment_tag, LAYOUT_INTRAWORKOUTEQUIPMENTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.intra_workout_weight_logging_row, LAYOUT_INTRAWORKOUTWEIGHTLOGGINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_achievements_group, LAYOUT_LAYOUTACHIEVEMENTSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_activity_progress_photos, LAYOUT_LAYOUTACTIVITYPROGRESSPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_activity_progress_this_week, LAYOUT_LAYOUTACTIVITYPROGRESSTHISWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_activity_progress_your_program, LAYOUT_LAYOUTACTIVITYPROGRESSYOURPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_blog_detail, LAYOUT_LAYOUTBLOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_bottom_button, LAYOUT_LAYOUTBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_community_event_progress_bar, LAYOUT_LAYOUTCOMMUNITYEVENTPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_community_tag_bar, LAYOUT_LAYOUTCOMMUNITYTAGBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_dark_banner, LAYOUT_LAYOUTDARKBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_gradient_button, LAYOUT_LAYOUTGRADIENTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_paywall_plan_button, LAYOUT_LAYOUTPAYWALLPLANBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_planner_edit, LAYOUT_LAYOUTPLANNEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_policy_view, LAYOUT_LAYOUTPOLICYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_profile_button, LAYOUT_LAYOUTPROFILEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_recommended_program, LAYOUT_LAYOUTRECOMMENDEDPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_setting_button_view, LAYOUT_LAYOUTSETTINGBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_setting_switch_view, LAYOUT_LAYOUTSETTINGSWITCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_setting_two_button, LAYOUT_LAYOUTSETTINGTWOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_start_trial_cta, LAYOUT_LAYOUTSTARTTRIALCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_step_goal, LAYOUT_LAYOUTSTEPGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_subchapter, LAYOUT_LAYOUTSUBCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_subchapter_detail, LAYOUT_LAYOUTSUBCHAPTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_summary_progress_row, LAYOUT_LAYOUTSUMMARYPROGRESSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_support_button, LAYOUT_LAYOUTSUPPORTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_track_control, LAYOUT_LAYOUTTRACKCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_view_all_trainers_header, LAYOUT_LAYOUTVIEWALLTRAINERSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.layout_water_intake, LAYOUT_LAYOUTWATERINTAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.medium_card_item, LAYOUT_MEDIUMCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.music_button, LAYOUT_MUSICBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.music_item_logo, LAYOUT_MUSICITEMLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.music_item_page_loading, LAYOUT_MUSICITEMPAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.music_item_recommended_playlists, LAYOUT_MUSICITEMRECOMMENDEDPLAYLISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.music_recommended_playlist_page_loading, LAYOUT_MUSICRECOMMENDEDPLAYLISTPAGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.music_track_list_item, LAYOUT_MUSICTRACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.new_activity_warm_up_detail, LAYOUT_NEWACTIVITYWARMUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.new_equipment_item, LAYOUT_NEWEQUIPMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.new_section_exercise_item, LAYOUT_NEWSECTIONEXERCISEITEM);
    // notification_bell reads 138 here. Both getDataBinder overloads find it, but only the View[]
    // one has a case that builds it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.notification_bell, LAYOUT_NOTIFICATIONBELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.on_demand_recommended_workout_item, LAYOUT_ONDEMANDRECOMMENDEDWORKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.on_demand_workout_style_item, LAYOUT_ONDEMANDWORKOUTSTYLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_checklist_item, LAYOUT_ONBOARDINGCHECKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_program_list_activity, LAYOUT_ONBOARDINGPROGRAMLISTACTIVITY);
    // onboarding_refactor_multiple_select_list reads 143, which only the View[] overload builds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_refactor_multiple_select_list, LAYOUT_ONBOARDINGREFACTORMULTIPLESELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_refactor_user_survey_fragment, LAYOUT_ONBOARDINGREFACTORUSERSURVEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_root_activity, LAYOUT_ONBOARDINGROOTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_root_trainer_item, LAYOUT_ONBOARDINGROOTTRAINERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_activity, LAYOUT_ONBOARDINGUSERSURVEYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_answer_item, LAYOUT_ONBOARDINGUSERSURVEYANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_answer_item_on_demand_workout_test, LAYOUT_ONBOARDINGUSERSURVEYANSWERITEMONDEMANDWORKOUTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_fragment, LAYOUT_ONBOARDINGUSERSURVEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.one_rm_program_introduction_dialog, LAYOUT_ONERMPROGRAMINTRODUCTIONDIALOG);
    // one_rm_value_input_row reads 152, which only the View[] overload builds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.one_rm_value_input_row, LAYOUT_ONERMVALUEINPUTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.other_workouts_horizontal_workouts_list, LAYOUT_OTHERWORKOUTSHORIZONTALWORKOUTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.overview_equipment_item, LAYOUT_OVERVIEWEQUIPMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.overview_header_item, LAYOUT_OVERVIEWHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.overview_muscle_group_item, LAYOUT_OVERVIEWMUSCLEGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.overview_section_header, LAYOUT_OVERVIEWSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.paginating_list_loading_item, LAYOUT_PAGINATINGLISTLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.paywall_popup_cyber_weekend, LAYOUT_PAYWALLPOPUPCYBERWEEKEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.referral_item, LAYOUT_REFERRALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.share_medal, LAYOUT_SHAREMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.share_medal_daily, LAYOUT_SHAREMEDALDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.survey_option_item_with_description, LAYOUT_SURVEYOPTIONITEMWITHDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.timeline_list_header, LAYOUT_TIMELINELISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.timeline_list_item, LAYOUT_TIMELINELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.timeline_list_workout_item, LAYOUT_TIMELINELISTWORKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.timeline_workout_item, LAYOUT_TIMELINEWORKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.train_with_friends_popup, LAYOUT_TRAINWITHFRIENDSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.two_fixed_tabs, LAYOUT_TWOFIXEDTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.weight_logging_header_item, LAYOUT_WEIGHTLOGGINGHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.weight_logging_history_date_header_item, LAYOUT_WEIGHTLOGGINGHISTORYDATEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.weight_logging_history_section_header_item, LAYOUT_WEIGHTLOGGINGHISTORYSECTIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.weight_logging_history_section_item, LAYOUT_WEIGHTLOGGINGHISTORYSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.weight_logging_input_item, LAYOUT_WEIGHTLOGGINGINPUTITEM);
    // The last put; weight_logging_popup reads 175, which routes to helper 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evvenix.sweatwithkayla.R.layout.weight_logging_popup, LAYOUT_WEIGHTLOGGINGPOPUP);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the root view's tag with the
   * single string its layout carries. On a mismatch it throws IllegalArgumentException naming the
   * layout and the tag received, so a view cannot be bound to another layout's class.
   */
  private final ViewDataBinding internalGetViewDataBinder0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Every case block either returns or throws, so no case falls into the next one even though
      // there are no break statements.
      case  LAYOUT_ACCOUNTCANCELLATIONPOPUP: {
        // The literal is the receiver of equals, so a tag that is not a String fails the test
        // instead of throwing ClassCastException. A null tag never gets here, because
        // getDataBinder throws for it first.
        if ("layout/account_cancellation_popup_0".equals(tag)) {
          return new AccountCancellationPopupBindingImpl(component, view);
        }
        // The received tag is joined to the message by string concatenation, so a tag of any type
        // appears through its toString.
        throw new IllegalArgumentException("The tag for account_cancellation_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACHIEVEMENTSCATEGORYACHIEVEMENTITEM: {
        if ("layout/achievements_category_achievement_item_0".equals(tag)) {
          return new AchievementsCategoryAchievementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for achievements_category_achievement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVERUNNINGWORKOUTEXERCISEITEM: {
        if ("layout/active_running_workout_exercise_item_0".equals(tag)) {
          return new ActiveRunningWorkoutExerciseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_running_workout_exercise_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVEWORKOUTCIRCLEBACKGROUNDCOUNTDOWN: {
        if ("layout/active_workout_circle_background_countdown_0".equals(tag)) {
          return new ActiveWorkoutCircleBackgroundCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_workout_circle_background_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVEWORKOUTPAUSELAYOUT: {
        if ("layout/active_workout_pause_layout_0".equals(tag)) {
          return new ActiveWorkoutPauseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for active_workout_pause_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPOVERVIEW: {
        if ("layout/activity_app_overview_0".equals(tag)) {
          return new ActivityAppOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTION: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEEXTERNALWORKOUT: {
        if ("layout/activity_create_external_workout_0".equals(tag)) {
          return new ActivityCreateExternalWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_external_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEBOOK: {
        if ("layout/activity_ebook_0".equals(tag)) {
          return new ActivityEbookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ebook is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXTERNALWORKOUTSUMMARY: {
        if ("layout/activity_external_workout_summary_0".equals(tag)) {
          return new ActivityExternalWorkoutSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_external_workout_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVOURITEWORKOUTS: {
        if ("layout/activity_favourite_workouts_0".equals(tag)) {
          return new ActivityFavouriteWorkoutsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favourite_workouts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERWORKOUTS: {
        if ("layout/activity_filter_workouts_0".equals(tag)) {
          return new ActivityFilterWorkoutsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_workouts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOODINTRO: {
        if ("layout/activity_food_intro_0".equals(tag)) {
          return new ActivityFoodIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_food_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHEDUCATE: {
        if ("layout/activity_health_educate_0".equals(tag)) {
          return new ActivityHealthEducateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_educate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGPASTWORKOUT: {
        if ("layout/activity_log_past_workout_0".equals(tag)) {
          return new ActivityLogPastWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log_past_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLONGFORMACTIVEWORKOUT: {
        if ("layout/activity_long_form_active_workout_0".equals(tag)) {
          return new ActivityLongFormActiveWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_long_form_active_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMETRICSDETAIL: {
        if ("layout/activity_metrics_detail_0".equals(tag)) {
          return new ActivityMetricsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_metrics_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANNERTIMELINEVIEW: {
        if ("layout/activity_planner_timeline_view_0".equals(tag)) {
          return new ActivityPlannerTimelineViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_planner_timeline_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREONBOARDING: {
        if ("layout/activity_preonboarding_0".equals(tag)) {
          return new ActivityPreonboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preonboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREONBOARDINGONDEMANDWORKOUTTEST: {
        if ("layout/activity_preonboarding_on_demand_workout_test_0".equals(tag)) {
          return new ActivityPreonboardingOnDemandWorkoutTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preonboarding_on_demand_workout_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRAMAGNOSTICMORECHALLENGES: {
        if ("layout/activity_program_agnostic_more_challenges_0".equals(tag)) {
          return new ActivityProgramAgnosticMoreChallengesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_agnostic_more_challenges is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRAMCOMPLETE: {
        if ("layout/activity_program_complete_0".equals(tag)) {
          return new ActivityProgramCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRAMSELECTION: {
        if ("layout/activity_program_selection_0".equals(tag)) {
          return new ActivityProgramSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_program_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRESSINTRO: {
        if ("layout/activity_progress_intro_0".equals(tag)) {
          return new ActivityProgressIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_progress_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASELIST: {
        if ("layout/activity_purchase_list_0".equals(tag)) {
          return new ActivityPurchaseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUITWORKOUT: {
        if ("layout/activity_quit_workout_0".equals(tag)) {
          return new ActivityQuitWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quit_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRATEFEEDBACK: {
        if ("layout/activity_rate_feedback_0".equals(tag)) {
          return new ActivityRateFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECIPEVALIDATOR: {
        if ("layout/activity_recipe_validator_0".equals(tag)) {
          return new ActivityRecipeValidatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe_validator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFERRALS: {
        if ("layout/activity_referrals_0".equals(tag)) {
          return new ActivityReferralsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_referrals is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESTOVERVIEW: {
        if ("layout/activity_rest_overview_0".equals(tag)) {
          return new ActivityRestOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rest_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRUNNINGACTIVEWORKOUT: {
        if ("layout/activity_running_active_workout_0".equals(tag)) {
          return new ActivityRunningActiveWorkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_running_active_workout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCHEDULEMYWEEK: {
        if ("layout/activity_schedule_my_week_0".equals(tag)) {
          return new ActivityScheduleMyWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule_my_week is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPPINGLIST: {
        if ("layout/activity_shopping_list_0".equals(tag)) {
          return new ActivityShoppingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPPAGE: {
        if ("layout/activity_signup_page_0".equals(tag)) {
          return new ActivitySignupPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLETAG: {
        if ("layout/activity_single_tag_0".equals(tag)) {
          return new ActivitySingleTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWEATSUMMARY: {
        if ("layout/activity_sweat_summary_0".equals(tag)) {
          return new ActivitySweatSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sweat_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAINWITHFRIENDSPOPUP: {
        if ("layout/activity_train_with_friends_popup_0".equals(tag)) {
          return new ActivityTrainWithFriendsPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_train_with_friends_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEDINTRAWORKOUT: {
        if ("layout/activity_updated_intraworkout_0".equals(tag)) {
          return new ActivityUpdatedIntraworkoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_updated_intraworkout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOTUTORIAL: {
        if ("layout/activity_video_tutorial_0".equals(tag)) {
          return new ActivityVideoTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEIGHTLOGGING: {
        if ("layout/activity_weight_logging_0".equals(tag)) {
          return new ActivityWeightLoggingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weight_logging is invalid. Received: " + tag);
      }
      case  LAYOUT_APPOVERVIEWLISTITEM: {
        if ("layout/app_overview_list_item_0".equals(tag)) {
          return new AppOverviewListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_overview_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOGRATINGLAYOUT: {
        if ("layout/blog_rating_layout_0".equals(tag)) {
          return new BlogRatingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blog_rating_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARLISTITEM: {
        if ("layout/calendar_list_item_0".equals(tag)) {
          return new CalendarListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONWORKOUTITEM: {
        if ("layout/collection_workout_item_0".equals(tag)) {
          return new CollectionWorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_workout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYBLOGFRAGMENT: {
        if ("layout/community_blog_fragment_0".equals(tag)) {
          return new CommunityBlogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_blog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYBLOGVIEW: {
        if ("layout/community_blog_view_0".equals(tag)) {
          return new CommunityBlogViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_blog_view is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYCREATEIMAGEATTACHMENTITEM: {
        if ("layout/community_create_image_attachment_item_0".equals(tag)) {
          return new CommunityCreateImageAttachmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_create_image_attachment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYCREATESELECTTAGSACTIVITY: {
        if ("layout/community_create_select_tags_activity_0".equals(tag)) {
          return new CommunityCreateSelectTagsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_create_select_tags_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYEDUCATIONFRAGMENT: {
        if ("layout/community_education_fragment_0".equals(tag)) {
          return new CommunityEducationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_education_fragment is invalid. Received: " + tag);
      }
      // Internal id 50, the last case in this helper; id 51 continues in helper 1.
      case  LAYOUT_COMMUNITYFORUMCREATEACTIVITY: {
        if ("layout/community_forum_create_activity_0".equals(tag)) {
          return new CommunityForumCreateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_forum_create_activity is invalid. Received: " + tag);
      }
    }
    // Reached only when the id has no case here, and getDataBinder passes this null on to its
    // caller.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, with the same tag check and exception as helper 0.
   */
  private final ViewDataBinding internalGetViewDataBinder1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // The first case of the second block, id 51, reached because (51 - 1) / 50 = 1.
      case  LAYOUT_COMMUNITYFORUMFILTEREDACTIVITY: {
        if ("layout/community_forum_filtered_activity_0".equals(tag)) {
          return new CommunityForumFilteredActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_forum_filtered_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYFORUMFRAGMENT: {
        if ("layout/community_forum_fragment_0".equals(tag)) {
          return new CommunityForumFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_forum_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYFORUMLIKEUSERLISTHEADER: {
        if ("layout/community_forum_like_user_list_header_0".equals(tag)) {
          return new CommunityForumLikeUserListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_forum_like_user_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYFORUMLIKEUSERLISTITEM: {
        if ("layout/community_forum_like_user_list_item_0".equals(tag)) {
          return new CommunityForumLikeUserListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_forum_like_user_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYPOSTDETAILMAINIMAGEITEM: {
        if ("layout/community_post_detail_main_image_item_0".equals(tag)) {
          return new CommunityPostDetailMainImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_post_detail_main_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYPOSTDETAILMAINITEM: {
        if ("layout/community_post_detail_main_item_0".equals(tag)) {
          return new CommunityPostDetailMainItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_post_detail_main_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSUBCHAPTERITEM: {
        if ("layout/community_subchapter_item_0".equals(tag)) {
          return new CommunitySubchapterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_subchapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTACTIVITYHEADLINE: {
        if ("layout/component_activity_headline_0".equals(tag)) {
          return new ComponentActivityHeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_activity_headline is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTACTIVITYIMAGES: {
        if ("layout/component_activity_images_0".equals(tag)) {
          return new ComponentActivityImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_activity_images is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTACTIVITYTAB: {
        if ("layout/component_activity_tab_0".equals(tag)) {
          return new ComponentActivityTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_activity_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTACTIVITYTABBAR: {
        if ("layout/component_activity_tab_bar_0".equals(tag)) {
          return new ComponentActivityTabBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_activity_tab_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTACTIVITYTOOLBARS: {
        if ("layout/component_activity_toolbars_0".equals(tag)) {
          return new ComponentActivityToolbarsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_activity_toolbars is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPONENTMETRICSCARD: {
        if ("layout/component_metrics_card_0".equals(tag)) {
          return new ComponentMetricsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for component_metrics_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDITEMONDEMAND: {
        if ("layout/dashboard_item_on_demand_0".equals(tag)) {
          return new DashboardItemOnDemandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_item_on_demand is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITMETRICBOTTOMSHEET: {
        if ("layout/edit_metric_bottom_sheet_0".equals(tag)) {
          return new EditMetricBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_metric_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_EXERCISERECOMMENDATIONTEXT: {
        if ("layout/exercise_recommendation_text_0".equals(tag)) {
          return new ExerciseRecommendationTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for exercise_recommendation_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVOURITEWORKOUTSHEADERITEM: {
        if ("layout/favourite_workouts_header_item_0".equals(tag)) {
          return new FavouriteWorkoutsHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favourite_workouts_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERWORKOUTSCHECKBOXITEM: {
        if ("layout/filter_workouts_check_box_item_0".equals(tag)) {
          return new FilterWorkoutsCheckBoxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_workouts_check_box_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERWORKOUTSHEADERITEM: {
        if ("layout/filter_workouts_header_item_0".equals(tag)) {
          return new FilterWorkoutsHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_workouts_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERWORKOUTSRESULTSWORKOUTITEM: {
        if ("layout/filter_workouts_results_workout_item_0".equals(tag)) {
          return new FilterWorkoutsResultsWorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_workouts_results_workout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERWORKOUTSTAGCATEGORYTITLEITEM: {
        if ("layout/filter_workouts_tag_category_title_item_0".equals(tag)) {
          return new FilterWorkoutsTagCategoryTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_workouts_tag_category_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITY: {
        if ("layout/fragment_activity_0".equals(tag)) {
          return new FragmentActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITYACHIEVEMENTS: {
        if ("layout/fragment_activity_achievements_0".equals(tag)) {
          return new FragmentActivityAchievementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_achievements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVITYPROGRESS: {
        if ("layout/fragment_activity_progress_0".equals(tag)) {
          return new FragmentActivityProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_progress is invalid. Received: " + tag);
      }
      // Id 76 follows 74 directly in this switch, since no layout uses 75.
      case  LAYOUT_FRAGMENTBASEBOTTOMSHEET: {
        if ("layout/fragment_base_bottom_sheet_0".equals(tag)) {
          return new FragmentBaseBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALMPROMOTIONPAYWALL: {
        if ("layout/fragment_calm_promotion_paywall_0".equals(tag)) {
          return new FragmentCalmPromotionPaywallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calm_promotion_paywall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITYTAB: {
        if ("layout/fragment_community_tab_0".equals(tag)) {
          return new FragmentCommunityTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCYBERWEEKENDPAYMENT: {
        if ("layout/fragment_cyber_weekend_payment_0".equals(tag)) {
          return new FragmentCyberWeekendPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cyber_weekend_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOD: {
        if ("layout/fragment_food_0".equals(tag)) {
          return new FragmentFoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_food is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOODANDNUTRITION: {
        if ("layout/fragment_food_and_nutrition_0".equals(tag)) {
          return new FragmentFoodAndNutritionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_food_and_nutrition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOODSETTING: {
        if ("layout/fragment_food_setting_0".equals(tag)) {
          return new FragmentFoodSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_food_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOODWRAP: {
        if ("layout/fragment_food_wrap_0".equals(tag)) {
          return new FragmentFoodWrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_food_wrap is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORUMOVERVIEW: {
        if ("layout/fragment_forum_overview_0".equals(tag)) {
          return new FragmentForumOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forum_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINAPPPAYWALLDECIDER: {
        if ("layout/fragment_in_app_paywall_decider_0".equals(tag)) {
          return new FragmentInAppPaywallDeciderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_app_paywall_decider is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEPROGRAM: {
        if ("layout/fragment_manage_program_0".equals(tag)) {
          return new FragmentManageProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_program is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTOPENTHEGATES: {
        if ("layout/fragment_payment_open_the_gates_0".equals(tag)) {
          return new FragmentPaymentOpenTheGatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_open_the_gates is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECIPEDASHBOARD: {
        if ("layout/fragment_recipe_dashboard_0".equals(tag)) {
          return new FragmentRecipeDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recipe_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERRALHISTORY: {
        if ("layout/fragment_referral_history_0".equals(tag)) {
          return new FragmentReferralHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_referral_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONCANCELLATIONCONFIRMATION: {
        if ("layout/fragment_subscription_cancellation_confirmation_0".equals(tag)) {
          return new FragmentSubscriptionCancellationConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_cancellation_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRAINWITHFRIENDS: {
        if ("layout/fragment_train_with_friends_0".equals(tag)) {
          return new FragmentTrainWithFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_train_with_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEEKFOODLIST: {
        if ("layout/fragment_weekfood_list_0".equals(tag)) {
          return new FragmentWeekfoodListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weekfood_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKOUTSETTINGS: {
        if ("layout/fragment_workout_settings_0".equals(tag)) {
          return new FragmentWorkoutSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_workout_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERALEMPTYSEARCHRESULTVIEW: {
        if ("layout/general_empty_search_result_view_0".equals(tag)) {
          return new GeneralEmptySearchResultViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for general_empty_search_result_view is invalid. Received: " + tag);
      }
      // The only layout with two accepted tags. The layout-land tag builds
      // GeneralRetryLayoutBindingLandImpl and the default tag builds
      // GeneralRetryLayoutBindingImpl, both reached through the same internal id 96.
      case  LAYOUT_GENERALRETRYLAYOUT: {
        if ("layout/general_retry_layout_0".equals(tag)) {
          return new GeneralRetryLayoutBindingImpl(component, view);
        }
        // The two strings differ in their folder prefix, so at most one can match, and the order
        // of the two checks does not change the result.
        if ("layout-land/general_retry_layout_0".equals(tag)) {
          return new GeneralRetryLayoutBindingLandImpl(component, view);
        }
        // A tag from neither folder throws, just as a wrong tag does for every other layout.
        throw new IllegalArgumentException("The tag for general_retry_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GLOSSARYCARDDIALOG: {
        if ("layout/glossary_card_dialog_0".equals(tag)) {
          return new GlossaryCardDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for glossary_card_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GLOSSARYCARDINSTRUCTIONSFRAGMENT: {
        if ("layout/glossary_card_instructions_fragment_0".equals(tag)) {
          return new GlossaryCardInstructionsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for glossary_card_instructions_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INTRAWORKOUTEQUIPMENTTAG: {
        if ("layout/intra_workout_equipment_tag_0".equals(tag)) {
          return new IntraWorkoutEquipmentTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for intra_workout_equipment_tag is invalid. Received: " + tag);
      }
      // Internal id 100, the last case in this helper.
      case  LAYOUT_INTRAWORKOUTWEIGHTLOGGINGROW: {
        if ("layout/intra_workout_weight_logging_row_0".equals(tag)) {
          return new IntraWorkoutWeightLoggingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for intra_workout_weight_logging_row is invalid. Received: " + tag);
      }
    }
    // Reached when no case matches, for example if a constant's value is moved out of 51 to 100
    // without moving its case.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150. Ids 138 and 143 have no case here, so a
   * single-view request for either ends at the null below.
   */
  private final ViewDataBinding internalGetViewDataBinder2(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // The first case of the third block, id 101, reached because 100 / 50 = 2.
      case  LAYOUT_LAYOUTACHIEVEMENTSGROUP: {
        if ("layout/layout_achievements_group_0".equals(tag)) {
          return new LayoutAchievementsGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_achievements_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVITYPROGRESSPHOTOS: {
        if ("layout/layout_activity_progress_photos_0".equals(tag)) {
          return new LayoutActivityProgressPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_progress_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVITYPROGRESSTHISWEEK: {
        if ("layout/layout_activity_progress_this_week_0".equals(tag)) {
          return new LayoutActivityProgressThisWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_progress_this_week is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVITYPROGRESSYOURPROGRAM: {
        if ("layout/layout_activity_progress_your_program_0".equals(tag)) {
          return new LayoutActivityProgressYourProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_activity_progress_your_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBLOGDETAIL: {
        if ("layout/layout_blog_detail_0".equals(tag)) {
          return new LayoutBlogDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_blog_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMBUTTON: {
        if ("layout/layout_bottom_button_0".equals(tag)) {
          return new LayoutBottomButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMUNITYEVENTPROGRESSBAR: {
        if ("layout/layout_community_event_progress_bar_0".equals(tag)) {
          return new LayoutCommunityEventProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_community_event_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMUNITYTAGBAR: {
        if ("layout/layout_community_tag_bar_0".equals(tag)) {
          return new LayoutCommunityTagBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_community_tag_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDARKBANNER: {
        if ("layout/layout_dark_banner_0".equals(tag)) {
          return new LayoutDarkBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dark_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGRADIENTBUTTON: {
        if ("layout/layout_gradient_button_0".equals(tag)) {
          return new LayoutGradientButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gradient_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYWALLPLANBUTTON: {
        if ("layout/layout_paywall_plan_button_0".equals(tag)) {
          return new LayoutPaywallPlanButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_paywall_plan_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLANNEREDIT: {
        if ("layout/layout_planner_edit_0".equals(tag)) {
          return new LayoutPlannerEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_planner_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOLICYVIEW: {
        if ("layout/layout_policy_view_0".equals(tag)) {
          return new LayoutPolicyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_policy_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEBUTTON: {
        if ("layout/layout_profile_button_0".equals(tag)) {
          return new LayoutProfileButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRECOMMENDEDPROGRAM: {
        if ("layout/layout_recommended_program_0".equals(tag)) {
          return new LayoutRecommendedProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommended_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGBUTTONVIEW: {
        if ("layout/layout_setting_button_view_0".equals(tag)) {
          return new LayoutSettingButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGSWITCHVIEW: {
        if ("layout/layout_setting_switch_view_0".equals(tag)) {
          return new LayoutSettingSwitchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_switch_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGTWOBUTTON: {
        if ("layout/layout_setting_two_button_0".equals(tag)) {
          return new LayoutSettingTwoButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setting_two_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTARTTRIALCTA: {
        if ("layout/layout_start_trial_cta_0".equals(tag)) {
          return new LayoutStartTrialCtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_start_trial_cta is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTEPGOAL: {
        if ("layout/layout_step_goal_0".equals(tag)) {
          return new LayoutStepGoalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_step_goal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBCHAPTER: {
        if ("layout/layout_subchapter_0".equals(tag)) {
          return new LayoutSubchapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subchapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBCHAPTERDETAIL: {
        if ("layout/layout_subchapter_detail_0".equals(tag)) {
          return new LayoutSubchapterDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subchapter_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUMMARYPROGRESSROW: {
        if ("layout/layout_summary_progress_row_0".equals(tag)) {
          return new LayoutSummaryProgressRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_summary_progress_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUPPORTBUTTON: {
        if ("layout/layout_support_button_0".equals(tag)) {
          return new LayoutSupportButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_support_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRACKCONTROL: {
        if ("layout/layout_track_control_0".equals(tag)) {
          return new LayoutTrackControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_track_control is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWALLTRAINERSHEADER: {
        if ("layout/layout_view_all_trainers_header_0".equals(tag)) {
          return new LayoutViewAllTrainersHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_all_trainers_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWATERINTAKE: {
        if ("layout/layout_water_intake_0".equals(tag)) {
          return new LayoutWaterIntakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_water_intake is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIUMCARDITEM: {
        if ("layout/medium_card_item_0".equals(tag)) {
          return new MediumCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for medium_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICBUTTON: {
        if ("layout/music_button_0".equals(tag)) {
          return new MusicButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_button is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICITEMLOGO: {
        if ("layout/music_item_logo_0".equals(tag)) {
          return new MusicItemLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_item_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICITEMPAGELOADING: {
        if ("layout/music_item_page_loading_0".equals(tag)) {
          return new MusicItemPageLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_item_page_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICITEMRECOMMENDEDPLAYLISTS: {
        if ("layout/music_item_recommended_playlists_0".equals(tag)) {
          return new MusicItemRecommendedPlaylistsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_item_recommended_playlists is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICRECOMMENDEDPLAYLISTPAGELOADING: {
        if ("layout/music_recommended_playlist_page_loading_0".equals(tag)) {
          return new MusicRecommendedPlaylistPageLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_recommended_playlist_page_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_MUSICTRACKLISTITEM: {
        if ("layout/music_track_list_item_0".equals(tag)) {
          return new MusicTrackListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for music_track_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYWARMUPDETAIL: {
        if ("layout/new_activity_warm_up_detail_0".equals(tag)) {
          return new NewActivityWarmUpDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_warm_up_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWEQUIPMENTITEM: {
        if ("layout/new_equipment_item_0".equals(tag)) {
          return new NewEquipmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_equipment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSECTIONEXERCISEITEM: {
        if ("layout/new_section_exercise_item_0".equals(tag)) {
          return new NewSectionExerciseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_section_exercise_item is invalid. Received: " + tag);
      }
      // Id 139 follows 137 directly in this switch; 138 is served by the View[] overload.
      case  LAYOUT_ONDEMANDRECOMMENDEDWORKOUTITEM: {
        if ("layout/on_demand_recommended_workout_item_0".equals(tag)) {
          return new OnDemandRecommendedWorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for on_demand_recommended_workout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONDEMANDWORKOUTSTYLEITEM: {
        if ("layout/on_demand_workout_style_item_0".equals(tag)) {
          return new OnDemandWorkoutStyleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for on_demand_workout_style_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGCHECKLISTITEM: {
        if ("layout/onboarding_checklist_item_0".equals(tag)) {
          return new OnboardingChecklistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_checklist_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGPROGRAMLISTACTIVITY: {
        if ("layout/onboarding_program_list_activity_0".equals(tag)) {
          return new OnboardingProgramListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_program_list_activity is invalid. Received: " + tag);
      }
      // Id 144 follows 142 directly in this switch; 143 is served by the View[] overload.
      case  LAYOUT_ONBOARDINGREFACTORUSERSURVEYFRAGMENT: {
        if ("layout/onboarding_refactor_user_survey_fragment_0".equals(tag)) {
          return new OnboardingRefactorUserSurveyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_refactor_user_survey_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGROOTACTIVITY: {
        if ("layout/onboarding_root_activity_0".equals(tag)) {
          return new OnboardingRootActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_root_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGROOTTRAINERITEM: {
        if ("layout/onboarding_root_trainer_item_0".equals(tag)) {
          return new OnboardingRootTrainerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_root_trainer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGUSERSURVEYACTIVITY: {
        if ("layout/onboarding_user_survey_activity_0".equals(tag)) {
          return new OnboardingUserSurveyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_user_survey_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGUSERSURVEYANSWERITEM: {
        if ("layout/onboarding_user_survey_answer_item_0".equals(tag)) {
          return new OnboardingUserSurveyAnswerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_user_survey_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGUSERSURVEYANSWERITEMONDEMANDWORKOUTTEST: {
        if ("layout/onboarding_user_survey_answer_item_on_demand_workout_test_0".equals(tag)) {
          return new OnboardingUserSurveyAnswerItemOnDemandWorkoutTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_user_survey_answer_item_on_demand_workout_test is invalid. Received: " + tag);
      }
      // Internal id 150, the last case in this helper.
      case  LAYOUT_ONBOARDINGUSERSURVEYFRAGMENT: {
        if ("layout/onboarding_user_survey_fragment_0".equals(tag)) {
          return new OnboardingUserSurveyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_user_survey_fragment is invalid. Received: " + tag);
      }
    }
    // Also the path taken by a single-view getDataBinder call for notification_bell or
    // onboarding_refactor_multiple_select_list.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 175, a block of only twenty-five. Id 152 has no case
   * here because the View[] overload builds it.
   */
  private final ViewDataBinding internalGetViewDataBinder3(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ONERMPROGRAMINTRODUCTIONDIALOG: {
        if ("layout/one_rm_program_introduction_dialog_0".equals(tag)) {
          return new OneRmProgramIntroductionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for one_rm_program_introduction_dialog is invalid. Received: " + tag);
      }
      // Id 153 follows 151 directly in this switch.
      case  LAYOUT_OTHERWORKOUTSHORIZONTALWORKOUTSLIST: {
        if ("layout/other_workouts_horizontal_workouts_list_0".equals(tag)) {
          return new OtherWorkoutsHorizontalWorkoutsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_workouts_horizontal_workouts_list is invalid. Received: " + tag);
      }
      case  LAYOUT_OVERVIEWEQUIPMENTITEM: {
        if ("layout/overview_equipment_item_0".equals(tag)) {
          return new OverviewEquipmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for overview_equipment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OVERVIEWHEADERITEM: {
        if ("layout/overview_header_item_0".equals(tag)) {
          return new OverviewHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for overview_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OVERVIEWMUSCLEGROUPITEM: {
        if ("layout/overview_muscle_group_item_0".equals(tag)) {
          return new OverviewMuscleGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for overview_muscle_group_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OVERVIEWSECTIONHEADER: {
        if ("layout/overview_section_header_0".equals(tag)) {
          return new OverviewSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for overview_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGINATINGLISTLOADINGITEM: {
        if ("layout/paginating_list_loading_item_0".equals(tag)) {
          return new PaginatingListLoadingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paginating_list_loading_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYWALLPOPUPCYBERWEEKEND: {
        if ("layout/paywall_popup_cyber_weekend_0".equals(tag)) {
          return new PaywallPopupCyberWeekendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paywall_popup_cyber_weekend is invalid. Received: " + tag);
      }
      case  LAYOUT_REFERRALITEM: {
        if ("layout/referral_item_0".equals(tag)) {
          return new ReferralItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for referral_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREMEDAL: {
        if ("layout/share_medal_0".equals(tag)) {
          return new ShareMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_medal is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREMEDALDAILY: {
        if ("layout/share_medal_daily_0".equals(tag)) {
          return new ShareMedalDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_medal_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_SURVEYOPTIONITEMWITHDESCRIPTION: {
        if ("layout/survey_option_item_with_description_0".equals(tag)) {
          return new SurveyOptionItemWithDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for survey_option_item_with_description is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINELISTHEADER: {
        if ("layout/timeline_list_header_0".equals(tag)) {
          return new TimelineListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINELISTITEM: {
        if ("layout/timeline_list_item_0".equals(tag)) {
          return new TimelineListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINELISTWORKOUTITEM: {
        if ("layout/timeline_list_workout_item_0".equals(tag)) {
          return new TimelineListWorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_list_workout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMELINEWORKOUTITEM: {
        if ("layout/timeline_workout_item_0".equals(tag)) {
          return new TimelineWorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_workout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAINWITHFRIENDSPOPUP: {
        if ("layout/train_with_friends_popup_0".equals(tag)) {
          return new TrainWithFriendsPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for train_with_friends_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOFIXEDTABS: {
        if ("layout/two_fixed_tabs_0".equals(tag)) {
          return new TwoFixedTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_fixed_tabs is invalid. Received: " + tag);
      }
      case  LAYOUT_WEIGHTLOGGINGHEADERITEM: {
        if ("layout/weight_logging_header_item_0".equals(tag)) {
          return new WeightLoggingHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weight_logging_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEIGHTLOGGINGHISTORYDATEHEADERITEM: {
        if ("layout/weight_logging_history_date_header_item_0".equals(tag)) {
          return new WeightLoggingHistoryDateHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weight_logging_history_date_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEIGHTLOGGINGHISTORYSECTIONHEADERITEM: {
        if ("layout/weight_logging_history_section_header_item_0".equals(tag)) {
          return new WeightLoggingHistorySectionHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weight_logging_history_section_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEIGHTLOGGINGHISTORYSECTIONITEM: {
        if ("layout/weight_logging_history_section_item_0".equals(tag)) {
          return new WeightLoggingHistorySectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weight_logging_history_section_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEIGHTLOGGINGINPUTITEM: {
        if ("layout/weight_logging_input_item_0".equals(tag)) {
          return new WeightLoggingInputItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weight_logging_input_item is invalid. Received: " + tag);
      }
      // Internal id 175, the last case in the whole mapper: 174 / 50 = 3.
      case  LAYOUT_WEIGHTLOGGINGPOPUP: {
        if ("layout/weight_logging_popup_0".equals(tag)) {
          return new WeightLoggingPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weight_logging_popup is invalid. Received: " + tag);
      }
    }
    // Reached for id 152 when it comes through the single-view getDataBinder.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Turns the R.layout id into the internal id. A resource id missing from the lookup reads as
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means a layout this mapper does not know, and skips straight to returning null without
    // reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down; the helper compares it to the expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for every mapped layout whose root has no tag, before any routing, with a message
        // that does not name the layout.
        throw new RuntimeException("view must have a tag");
      }
      // find which method will have it. -1 is necessary becausefirst id starts with 1;
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Blocks of fifty ids, one helper per block. Id 1 gives 0, 50 gives 0, 51 gives 1, 138 gives
      // 2 and 175 gives 3.
      switch(methodIndex) {
        // Ids 1 to 50.
        case 0: {
          return internalGetViewDataBinder0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100; for example 96 gives 95 / 50 = 1.
        case 1: {
          return internalGetViewDataBinder1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150; for example 138 gives 137 / 50 = 2, though that helper has no case for
        // it.
        case 2: {
          return internalGetViewDataBinder2(component, view, localizedLayoutId, tag);
        }
        // Ids 151 to 175. Index 3 is the highest reachable, since the largest internal id 175
        // gives 174 / 50 = 3.
        case 3: {
          return internalGetViewDataBinder3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for an unmapped resource id, and passed through when a helper found no case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so neither the tag check nor the layout
    // check runs.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined; the whole array goes to the binding
      // constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same null-tag rule as the single-view overload, raised only for layouts the lookup
        // knows.
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view path, there is no block split here. The three layouts bound from
      // several root views are matched directly by internal id.
      switch(localizedLayoutId) {
        // Internal id 138.
        case LAYOUT_NOTIFICATIONBELL: {
          if("layout/notification_bell_0".equals(tag)) {
            return new NotificationBellBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for notification_bell is invalid. Received: " + tag);
        }
        // Internal id 143.
        case LAYOUT_ONBOARDINGREFACTORMULTIPLESELECTLIST: {
          if("layout/onboarding_refactor_multiple_select_list_0".equals(tag)) {
            return new OnboardingRefactorMultipleSelectListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for onboarding_refactor_multiple_select_list is invalid. Received: " + tag);
        }
        // Internal id 152.
        case LAYOUT_ONERMVALUEINPUTROW: {
          if("layout/one_rm_value_input_row_0".equals(tag)) {
            return new OneRmValueInputRowBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for one_rm_value_input_row is invalid. Received: " + tag);
        }
      }
    }
    // Every other mapped layout gets null here, even one that the single-view overload can build.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so 0 always means no
    // layout.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the map is built only
    // when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checks for null before unboxing, because an unknown tag returns null from the map and would
    // otherwise throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, as "_all"; any other id gets null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is made on each call; the list holds the base adapters library's mapper as
    // this mapper's one dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose map is filled by its static initializer the first time convertBrIdToString
   * touches it.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of the helper checks, from tag string to R.layout id. Like InnerBrLookup, it is
   * initialized only on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 176 is a sizing hint only; the HashMap grows if more tags are put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(176);

    static {
      // Keys are the exact strings the helper cases compare against, so renaming a layout means
      // changing the tag here, in its case and in the exception message.
      sKeys.put("layout/account_cancellation_popup_0", com.evvenix.sweatwithkayla.R.layout.account_cancellation_popup);
      sKeys.put("layout/achievements_category_achievement_item_0", com.evvenix.sweatwithkayla.R.layout.achievements_category_achievement_item);
      sKeys.put("layout/active_running_workout_exercise_item_0", com.evvenix.sweatwithkayla.R.layout.active_running_workout_exercise_item);
      sKeys.put("layout/active_workout_circle_background_countdown_0", com.evvenix.sweatwithkayla.R.layout.active_workout_circle_background_countdown);
      sKeys.put("layout/active_workout_pause_layout_0", com.evvenix.sweatwithkayla.R.layout.active_workout_pause_layout);
      sKeys.put("layout/activity_app_overview_0", com.evvenix.sweatwithkayla.R.layout.activity_app_overview);
      sKeys.put("layout/activity_collection_0", com.evvenix.sweatwithkayla.R.layout.activity_collection);
      sKeys.put("layout/activity_create_external_workout_0", com.evvenix.sweatwithkayla.R.layout.activity_create_external_workout);
      sKeys.put("layout/activity_ebook_0", com.evvenix.sweatwithkayla.R.layout.activity_ebook);
      sKeys.put("layout/activity_external_workout_summary_0", com.evvenix.sweatwithkayla.R.layout.activity_external_workout_summary);
      sKeys.put("layout/activity_favourite_workouts_0", com.evvenix.sweatwithkayla.R.layout.activity_favourite_workouts);
      sKeys.put("layout/activity_filter_workouts_0", com.evvenix.sweatwithkayla.R.layout.activity_filter_workouts);
      sKeys.put("layout/activity_food_intro_0", com.evvenix.sweatwithkayla.R.layout.activity_food_intro);
      sKeys.put("layout/activity_health_educate_0", com.evvenix.sweatwithkayla.R.layout.activity_health_educate);
      sKeys.put("layout/activity_log_past_workout_0", com.evvenix.sweatwithkayla.R.layout.activity_log_past_workout);
      sKeys.put("layout/activity_long_form_active_workout_0", com.evvenix.sweatwithkayla.R.layout.activity_long_form_active_workout);
      sKeys.put("layout/activity_metrics_detail_0", com.evvenix.sweatwithkayla.R.layout.activity_metrics_detail);
      sKeys.put("layout/activity_planner_timeline_view_0", com.evvenix.sweatwithkayla.R.layout.activity_planner_timeline_view);
      sKeys.put("layout/activity_preonboarding_0", com.evvenix.sweatwithkayla.R.layout.activity_preonboarding);
      sKeys.put("layout/activity_preonboarding_on_demand_workout_test_0", com.evvenix.sweatwithkayla.R.layout.activity_preonboarding_on_demand_workout_test);
      sKeys.put("layout/activity_program_agnostic_more_challenges_0", com.evvenix.sweatwithkayla.R.layout.activity_program_agnostic_more_challenges);
      sKeys.put("layout/activity_program_complete_0", com.evvenix.sweatwithkayla.R.layout.activity_program_complete);
      sKeys.put("layout/activity_program_selection_0", com.evvenix.sweatwithkayla.R.layout.activity_program_selection);
      sKeys.put("layout/activity_progress_intro_0", com.evvenix.sweatwithkayla.R.layout.activity_progress_intro);
      sKeys.put("layout/activity_purchase_list_0", com.evvenix.sweatwithkayla.R.layout.activity_purchase_list);
      sKeys.put("layout/activity_quit_workout_0", com.evvenix.sweatwithkayla.R.layout.activity_quit_workout);
      sKeys.put("layout/activity_rate_feedback_0", com.evvenix.sweatwithkayla.R.layout.activity_rate_feedback);
      sKeys.put("layout/activity_recipe_validator_0", com.evvenix.sweatwithkayla.R.layout.activity_recipe_validator);
      sKeys.put("layout/activity_referrals_0", com.evvenix.sweatwithkayla.R.layout.activity_referrals);
      sKeys.put("layout/activity_rest_overview_0", com.evvenix.sweatwithkayla.R.layout.activity_rest_overview);
      sKeys.put("layout/activity_running_active_workout_0", com.evvenix.sweatwithkayla.R.layout.activity_running_active_workout);
      sKeys.put("layout/activity_schedule_my_week_0", com.evvenix.sweatwithkayla.R.layout.activity_schedule_my_week);
      sKeys.put("layout/activity_shopping_list_0", com.evvenix.sweatwithkayla.R.layout.activity_shopping_list);
      sKeys.put("layout/activity_signup_page_0", com.evvenix.sweatwithkayla.R.layout.activity_signup_page);
      sKeys.put("layout/activity_single_tag_0", com.evvenix.sweatwithkayla.R.layout.activity_single_tag);
      sKeys.put("layout/activity_sweat_summary_0", com.evvenix.sweatwithkayla.R.layout.activity_sweat_summary);
      sKeys.put("layout/activity_train_with_friends_popup_0", com.evvenix.sweatwithkayla.R.layout.activity_train_with_friends_popup);
      sKeys.put("layout/activity_updated_intraworkout_0", com.evvenix.sweatwithkayla.R.layout.activity_updated_intraworkout);
      sKeys.put("layout/activity_video_tutorial_0", com.evvenix.sweatwithkayla.R.layout.activity_video_tutorial);
      sKeys.put("layout/activity_weight_logging_0", com.evvenix.sweatwithkayla.R.layout.activity_weight_logging);
      sKeys.put("layout/app_overview_list_item_0", com.evvenix.sweatwithkayla.R.layout.app_overview_list_item);
      sKeys.put("layout/blog_rating_layout_0", com.evvenix.sweatwithkayla.R.layout.blog_rating_layout);
      sKeys.put("layout/calendar_list_item_0", com.evvenix.sweatwithkayla.R.layout.calendar_list_item);
      sKeys.put("layout/collection_workout_item_0", com.evvenix.sweatwithkayla.R.layout.collection_workout_item);
      sKeys.put("layout/community_blog_fragment_0", com.evvenix.sweatwithkayla.R.layout.community_blog_fragment);
      sKeys.put("layout/community_blog_view_0", com.evvenix.sweatwithkayla.R.layout.community_blog_view);
      sKeys.put("layout/community_create_image_attachment_item_0", com.evvenix.sweatwithkayla.R.layout.community_create_image_attachment_item);
      sKeys.put("layout/community_create_select_tags_activity_0", com.evvenix.sweatwithkayla.R.layout.community_create_select_tags_activity);
      sKeys.put("layout/community_education_fragment_0", com.evvenix.sweatwithkayla.R.layout.community_education_fragment);
      sKeys.put("layout/community_forum_create_activity_0", com.evvenix.sweatwithkayla.R.layout.community_forum_create_activity);
      sKeys.put("layout/community_forum_filtered_activity_0", com.evvenix.sweatwithkayla.R.layout.community_forum_filtered_activity);
      sKeys.put("layout/community_forum_fragment_0", com.evvenix.sweatwithkayla.R.layout.community_forum_fragment);
      sKeys.put("layout/community_forum_like_user_list_header_0", com.evvenix.sweatwithkayla.R.layout.community_forum_like_user_list_header);
      sKeys.put("layout/community_forum_like_user_list_item_0", com.evvenix.sweatwithkayla.R.layout.community_forum_like_user_list_item);
      sKeys.put("layout/community_post_detail_main_image_item_0", com.evvenix.sweatwithkayla.R.layout.community_post_detail_main_image_item);
      sKeys.put("layout/community_post_detail_main_item_0", com.evvenix.sweatwithkayla.R.layout.community_post_detail_main_item);
      sKeys.put("layout/community_subchapter_item_0", com.evvenix.sweatwithkayla.R.layout.community_subchapter_item);
      sKeys.put("layout/component_activity_headline_0", com.evvenix.sweatwithkayla.R.layout.component_activity_headline);
      sKeys.put("layout/component_activity_images_0", com.evvenix.sweatwithkayla.R.layout.component_activity_images);
      sKeys.put("layout/component_activity_tab_0", com.evvenix.sweatwithkayla.R.layout.component_activity_tab);
      sKeys.put("layout/component_activity_tab_bar_0", com.evvenix.sweatwithkayla.R.layout.component_activity_tab_bar);
      sKeys.put("layout/component_activity_toolbars_0", com.evvenix.sweatwithkayla.R.layout.component_activity_toolbars);
      sKeys.put("layout/component_metrics_card_0", com.evvenix.sweatwithkayla.R.layout.component_metrics_card);
      sKeys.put("layout/dashboard_item_on_demand_0", com.evvenix.sweatwithkayla.R.layout.dashboard_item_on_demand);
      sKeys.put("layout/edit_metric_bottom_sheet_0", com.evvenix.sweatwithkayla.R.layout.edit_metric_bottom_sheet);
      sKeys.put("layout/exercise_recommendation_text_0", com.evvenix.sweatwithkayla.R.layout.exercise_recommendation_text);
      sKeys.put("layout/favourite_workouts_header_item_0", com.evvenix.sweatwithkayla.R.layout.favourite_workouts_header_item);
      sKeys.put("layout/filter_workouts_check_box_item_0", com.evvenix.sweatwithkayla.R.layout.filter_workouts_check_box_item);
      sKeys.put("layout/filter_workouts_header_item_0", com.evvenix.sweatwithkayla.R.layout.filter_workouts_header_item);
      sKeys.put("layout/filter_workouts_results_workout_item_0", com.evvenix.sweatwithkayla.R.layout.filter_workouts_results_workout_item);
      sKeys.put("layout/filter_workouts_tag_category_title_item_0", com.evvenix.sweatwithkayla.R.layout.filter_workouts_tag_category_title_item);
      sKeys.put("layout/fragment_activity_0", com.evvenix.sweatwithkayla.R.layout.fragment_activity);
      sKeys.put("layout/fragment_activity_achievements_0", com.evvenix.sweatwithkayla.R.layout.fragment_activity_achievements);
      sKeys.put("layout/fragment_activity_progress_0", com.evvenix.sweatwithkayla.R.layout.fragment_activity_progress);
      sKeys.put("layout/fragment_august_sale2026_0", com.evvenix.sweatwithkayla.R.layout.fragment_august_sale2026);
      sKeys.put("layout/fragment_base_bottom_sheet_0", com.evvenix.sweatwithkayla.R.layout.fragment_base_bottom_sheet);
      sKeys.put("layout/fragment_calm_promotion_paywall_0", com.evvenix.sweatwithkayla.R.layout.fragment_calm_promotion_paywall);
      sKeys.put("layout/fragment_community_tab_0", com.evvenix.sweatwithkayla.R.layout.fragment_community_tab);
      sKeys.put("layout/fragment_cyber_weekend_payment_0", com.evvenix.sweatwithkayla.R.layout.fragment_cyber_weekend_payment);
      sKeys.put("layout/fragment_dashboard_0", com.evvenix.sweatwithkayla.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_food_0", com.evvenix.sweatwithkayla.R.layout.fragment_food);
      sKeys.put("layout/fragment_food_and_nutrition_0", com.evvenix.sweatwithkayla.R.layout.fragment_food_and_nutrition);
      sKeys.put("layout/fragment_food_setting_0", com.evvenix.sweatwithkayla.R.layout.fragment_food_setting);
      sKeys.put("layout/fragment_food_wrap_0", com.evvenix.sweatwithkayla.R.layout.fragment_food_wrap);
      sKeys.put("layout/fragment_forum_overview_0", com.evvenix.sweatwithkayla.R.layout.fragment_forum_overview);
      sKeys.put("layout/fragment_in_app_paywall_decider_0", com.evvenix.sweatwithkayla.R.layout.fragment_in_app_paywall_decider);
      sKeys.put("layout/fragment_manage_program_0", com.evvenix.sweatwithkayla.R.layout.fragment_manage_program);
      sKeys.put("layout/fragment_payment_open_the_gates_0", com.evvenix.sweatwithkayla.R.layout.fragment_payment_open_the_gates);
      sKeys.put("layout/fragment_recipe_dashboard_0", com.evvenix.sweatwithkayla.R.layout.fragment_recipe_dashboard);
      sKeys.put("layout/fragment_referral_history_0", com.evvenix.sweatwithkayla.R.layout.fragment_referral_history);
      sKeys.put("layout/fragment_subscription_cancellation_confirmation_0", com.evvenix.sweatwithkayla.R.layout.fragment_subscription_cancellation_confirmation);
      sKeys.put("layout/fragment_train_with_friends_0", com.evvenix.sweatwithkayla.R.layout.fragment_train_with_friends);
      sKeys.put("layout/fragment_weekfood_list_0", com.evvenix.sweatwithkayla.R.layout.fragment_weekfood_list);
      sKeys.put("layout/fragment_workout_settings_0", com.evvenix.sweatwithkayla.R.layout.fragment_workout_settings);
      sKeys.put("layout/general_empty_search_result_view_0", com.evvenix.sweatwithkayla.R.layout.general_empty_search_result_view);
      // The portrait and landscape tags both resolve to the single general_retry_layout id.
      // getLayoutId cannot tell them apart; only the helper 1 case does.
      sKeys.put("layout/general_retry_layout_0", com.evvenix.sweatwithkayla.R.layout.general_retry_layout);
      sKeys.put("layout-land/general_retry_layout_0", com.evvenix.sweatwithkayla.R.layout.general_retry_layout);
      sKeys.put("layout/glossary_card_dialog_0", com.evvenix.sweatwithkayla.R.layout.glossary_card_dialog);
      sKeys.put("layout/glossary_card_instructions_fragment_0", com.evvenix.sweatwithkayla.R.layout.glossary_card_instructions_fragment);
      sKeys.put("layout/intra_workout_equipment_tag_0", com.evvenix.sweatwithkayla.R.layout.intra_workout_equipment_tag);
      sKeys.put("layout/intra_workout_weight_logging_row_0", com.evvenix.sweatwithkayla.R.layout.intra_workout_weight_logging_row);
      sKeys.put("layout/layout_achievements_group_0", com.evvenix.sweatwithkayla.R.layout.layout_achievements_group);
      sKeys.put("layout/layout_activity_progress_photos_0", com.evvenix.sweatwithkayla.R.layout.layout_activity_progress_photos);
      sKeys.put("layout/layout_activity_progress_this_week_0", com.evvenix.sweatwithkayla.R.layout.layout_activity_progress_this_week);
      sKeys.put("layout/layout_activity_progress_your_program_0", com.evvenix.sweatwithkayla.R.layout.layout_activity_progress_your_program);
      sKeys.put("layout/layout_blog_detail_0", com.evvenix.sweatwithkayla.R.layout.layout_blog_detail);
      sKeys.put("layout/layout_bottom_button_0", com.evvenix.sweatwithkayla.R.layout.layout_bottom_button);
      sKeys.put("layout/layout_community_event_progress_bar_0", com.evvenix.sweatwithkayla.R.layout.layout_community_event_progress_bar);
      sKeys.put("layout/layout_community_tag_bar_0", com.evvenix.sweatwithkayla.R.layout.layout_community_tag_bar);
      sKeys.put("layout/layout_dark_banner_0", com.evvenix.sweatwithkayla.R.layout.layout_dark_banner);
      sKeys.put("layout/layout_gradient_button_0", com.evvenix.sweatwithkayla.R.layout.layout_gradient_button);
      sKeys.put("layout/layout_paywall_plan_button_0", com.evvenix.sweatwithkayla.R.layout.layout_paywall_plan_button);
      sKeys.put("layout/layout_planner_edit_0", com.evvenix.sweatwithkayla.R.layout.layout_planner_edit);
      sKeys.put("layout/layout_policy_view_0", com.evvenix.sweatwithkayla.R.layout.layout_policy_view);
      sKeys.put("layout/layout_profile_button_0", com.evvenix.sweatwithkayla.R.layout.layout_profile_button);
      sKeys.put("layout/layout_recommended_program_0", com.evvenix.sweatwithkayla.R.layout.layout_recommended_program);
      sKeys.put("layout/layout_setting_button_view_0", com.evvenix.sweatwithkayla.R.layout.layout_setting_button_view);
      sKeys.put("layout/layout_setting_switch_view_0", com.evvenix.sweatwithkayla.R.layout.layout_setting_switch_view);
      sKeys.put("layout/layout_setting_two_button_0", com.evvenix.sweatwithkayla.R.layout.layout_setting_two_button);
      sKeys.put("layout/layout_start_trial_cta_0", com.evvenix.sweatwithkayla.R.layout.layout_start_trial_cta);
      sKeys.put("layout/layout_step_goal_0", com.evvenix.sweatwithkayla.R.layout.layout_step_goal);
      sKeys.put("layout/layout_subchapter_0", com.evvenix.sweatwithkayla.R.layout.layout_subchapter);
      sKeys.put("layout/layout_subchapter_detail_0", com.evvenix.sweatwithkayla.R.layout.layout_subchapter_detail);
      sKeys.put("layout/layout_summary_progress_row_0", com.evvenix.sweatwithkayla.R.layout.layout_summary_progress_row);
      sKeys.put("layout/layout_support_button_0", com.evvenix.sweatwithkayla.R.layout.layout_support_button);
      sKeys.put("layout/layout_track_control_0", com.evvenix.sweatwithkayla.R.layout.layout_track_control);
      sKeys.put("layout/layout_view_all_trainers_header_0", com.evvenix.sweatwithkayla.R.layout.layout_view_all_trainers_header);
      sKeys.put("layout/layout_water_intake_0", com.evvenix.sweatwithkayla.R.layout.layout_water_intake);
      sKeys.put("layout/medium_card_item_0", com.evvenix.sweatwithkayla.R.layout.medium_card_item);
      sKeys.put("layout/music_button_0", com.evvenix.sweatwithkayla.R.layout.music_button);
      sKeys.put("layout/music_item_logo_0", com.evvenix.sweatwithkayla.R.layout.music_item_logo);
      sKeys.put("layout/music_item_page_loading_0", com.evvenix.sweatwithkayla.R.layout.music_item_page_loading);
      sKeys.put("layout/music_item_recommended_playlists_0", com.evvenix.sweatwithkayla.R.layout.music_item_recommended_playlists);
      sKeys.put("layout/music_recommended_playlist_page_loading_0", com.evvenix.sweatwithkayla.R.layout.music_recommended_playlist_page_loading);
      sKeys.put("layout/music_track_list_item_0", com.evvenix.sweatwithkayla.R.layout.music_track_list_item);
      sKeys.put("layout/new_activity_warm_up_detail_0", com.evvenix.sweatwithkayla.R.layout.new_activity_warm_up_detail);
      sKeys.put("layout/new_equipment_item_0", com.evvenix.sweatwithkayla.R.layout.new_equipment_item);
      sKeys.put("layout/new_section_exercise_item_0", com.evvenix.sweatwithkayla.R.layout.new_section_exercise_item);
      // getLayoutId resolves this tag like any other, even though the binding itself is built only
      // by the View[] overload.
      sKeys.put("layout/notification_bell_0", com.evvenix.sweatwithkayla.R.layout.notification_bell);
      sKeys.put("layout/on_demand_recommended_workout_item_0", com.evvenix.sweatwithkayla.R.layout.on_demand_recommended_workout_item);
      sKeys.put("layout/on_demand_workout_style_item_0", com.evvenix.sweatwithkayla.R.layout.on_demand_workout_style_item);
      sKeys.put("layout/onboarding_checklist_item_0", com.evvenix.sweatwithkayla.R.layout.onboarding_checklist_item);
      sKeys.put("layout/onboarding_program_list_activity_0", com.evvenix.sweatwithkayla.R.layout.onboarding_program_list_activity);
      // Resolves like any other tag; the binding for this layout, too, is built only from several
      // root views.
      sKeys.put("layout/onboarding_refactor_multiple_select_list_0", com.evvenix.sweatwithkayla.R.layout.onboarding_refactor_multiple_select_list);
      sKeys.put("layout/onboarding_refactor_user_survey_fragment_0", com.evvenix.sweatwithkayla.R.layout.onboarding_refactor_user_survey_fragment);
      sKeys.put("layout/onboarding_root_activity_0", com.evvenix.sweatwithkayla.R.layout.onboarding_root_activity);
      sKeys.put("layout/onboarding_root_trainer_item_0", com.evvenix.sweatwithkayla.R.layout.onboarding_root_trainer_item);
      sKeys.put("layout/onboarding_user_survey_activity_0", com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_activity);
      sKeys.put("layout/onboarding_user_survey_answer_item_0", com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_answer_item);
      sKeys.put("layout/onboarding_user_survey_answer_item_on_demand_workout_test_0", com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_answer_item_on_demand_workout_test);
      sKeys.put("layout/onboarding_user_survey_fragment_0", com.evvenix.sweatwithkayla.R.layout.onboarding_user_survey_fragment);
      sKeys.put("layout/one_rm_program_introduction_dialog_0", com.evvenix.sweatwithkayla.R.layout.one_rm_program_introduction_dialog);
      // Resolves like any other tag; this layout is the third one bound only from several root
      // views.
      sKeys.put("layout/one_rm_value_input_row_0", com.evvenix.sweatwithkayla.R.layout.one_rm_value_input_row);
      sKeys.put("layout/other_workouts_horizontal_workouts_list_0", com.evvenix.sweatwithkayla.R.layout.other_workouts_horizontal_workouts_list);
      sKeys.put("layout/overview_equipment_item_0", com.evvenix.sweatwithkayla.R.layout.overview_equipment_item);
      sKeys.put("layout/overview_header_item_0", com.evvenix.sweatwithkayla.R.layout.overview_header_item);
      sKeys.put("layout/overview_muscle_group_item_0", com.evvenix.sweatwithkayla.R.layout.overview_muscle_group_item);
      sKeys.put("layout/overview_section_header_0", com.evvenix.sweatwithkayla.R.layout.overview_section_header);
      sKeys.put("layout/paginating_list_loading_item_0", com.evvenix.sweatwithkayla.R.layout.paginating_list_loading_item);
      sKeys.put("layout/paywall_popup_cyber_weekend_0", com.evvenix.sweatwithkayla.R.layout.paywall_popup_cyber_weekend);
      sKeys.put("layout/referral_item_0", com.evvenix.sweatwithkayla.R.layout.referral_item);
      sKeys.put("layout/share_medal_0", com.evvenix.sweatwithkayla.R.layout.share_medal);
      sKeys.put("layout/share_medal_daily_0", com.evvenix.sweatwithkayla.R.layout.share_medal_daily);
      sKeys.put("layout/survey_option_item_with_description_0", com.evvenix.sweatwithkayla.R.layout.survey_option_item_with_description);
      sKeys.put("layout/timeline_list_header_0", com.evvenix.sweatwithkayla.R.layout.timeline_list_header);
      sKeys.put("layout/timeline_list_item_0", com.evvenix.sweatwithkayla.R.layout.timeline_list_item);
      sKeys.put("layout/timeline_list_workout_item_0", com.evvenix.sweatwithkayla.R.layout.timeline_list_workout_item);
      sKeys.put("layout/timeline_workout_item_0", com.evvenix.sweatwithkayla.R.layout.timeline_workout_item);
      sKeys.put("layout/train_with_friends_popup_0", com.evvenix.sweatwithkayla.R.layout.train_with_friends_popup);
      sKeys.put("layout/two_fixed_tabs_0", com.evvenix.sweatwithkayla.R.layout.two_fixed_tabs);
      sKeys.put("layout/weight_logging_header_item_0", com.evvenix.sweatwithkayla.R.layout.weight_logging_header_item);
      sKeys.put("layout/weight_logging_history_date_header_item_0", com.evvenix.sweatwithkayla.R.layout.weight_logging_history_date_header_item);
      sKeys.put("layout/weight_logging_history_section_header_item_0", com.evvenix.sweatwithkayla.R.layout.weight_logging_history_section_header_item);
      sKeys.put("layout/weight_logging_history_section_item_0", com.evvenix.sweatwithkayla.R.layout.weight_logging_history_section_item);
      sKeys.put("layout/weight_logging_input_item_0", com.evvenix.sweatwithkayla.R.layout.weight_logging_input_item);
      // The last entry; the tag resolves to weight_logging_popup, whose internal id is 175.
      sKeys.put("layout/weight_logging_popup_0", com.evvenix.sweatwithkayla.R.layout.weight_logging_popup);
    }
  }
}
