/*
 * Holds the String constants that serve as analytics event names, as keys for event parameters and
 * as fixed parameter values, gathered in one interface so any class can read them as EventNames.X
 * or, by implementing the interface, by bare name. Every field is implicitly public, static and
 * final and is set from a string literal, so each is a compile-time constant that the Java
 * compiler copies into every class that reads it; a changed literal reaches a caller only once
 * that caller is recompiled. There are no methods, no mutable state and no call order to respect.
 * The extra indentation under some keys is visual only, since Java attaches no link between an
 * indented constant and the one above it.
 */
package com.evvenix.sweatwithkayla.analytics.events;

/**
 * Event names.
 */
public interface EventNames {

    /**
     * Its value is spelled exactly like its field name, a pattern many constants here follow, so a
     * text search for the literal finds the same places as a search for the field.
     */
    String SWKWhere = "SWKWhere";

    /**
     * Down to the splash group, each value repeats its field name character for character. An
     * event string seen at runtime can therefore be traced back to its field by plain text search.
     */
    String SWKAppEventNameAlert = "SWKAppEventNameAlert";
    String SWKAppEventNameStartedSignup = "SWKAppEventNameStartedSignup";
    String SWKAppEventNameSignup = "SWKAppEventNameSignup";
    String SWKAppEventNameWeightLogging = "SWKAppEventNameWeightLogging";
    String SWKAppEventNameStartedTrial = "SWKAppEventNameStartedTrial";
    String SWKAppEventNameStartedFacebook = "SWKAppEventNameStartedFacebook";
    String SWKAppEventNameRemainingTrial = "SWKAppEventNameRemainingTrial";
    String SWKAppEventNameExpiredSubscription = "SWKAppEventNameExpiredSubscription";
    String SWKAppEventNameExpiringSubscription = "SWKAppEventNameExpiringSubscription";
    String SWKAppEventNameCrossPlatformSubscription = "SWKAppEventNameCrossPlatformSubscription";
    String SWKAppEventNameMultipleSubscriptions = "SWKAppEventNameMultipleSubscriptions";
    String SWKAppEventScheduledWorkout = "SWKAppEventScheduledWorkout";
    String SWKAppEventRescheduledWorkout = "SWKAppEventRescheduledWorkout";
    String SWKAppEventDeletedScheduledWorkout = "SWKAppEventDeletedScheduledWorkout";
    String SWKAppEventNameCompletedWorkout = "SWKAppEventNameCompletedWorkout";
    String SWKAppEventNamePausedWorkout = "SWKAppEventNamePausedWorkout";
    String SWKAppEventNameQuitWorkout = "SWKAppEventNameQuitWorkout";
    String SWKAppEventNameFirstViewProfile = "SWKAppEventNameFirstViewProfile";
    String SWKAppEventNameFirstViewCommunity = "SWKAppEventNameFirstViewCommunity";
    String SWKAppEventNameFirstViewActivityInsights = "SWKAppEventNameFirstViewActivityInsights";
    String SWKAppEventNameInvited = "SWKAppEventNameInvited";
    String SWKAppEventNameReferredFriend = "SWKAppEventNameReferredFriend";
    String SWKAppEventNameFitnessProfileEdit = "SWKAppEventNameFitnessProfileEdit";
    String SWKAppEventNameViewWorkout = "SWKAppEventNameViewWorkout";
    String SWKAppEventNameStartWorkout = "SWKAppEventNameStartWorkout";
    String SWKAppEventNameFloorModeEntered = "SWKAppEventNameFloorModeEntered";
    String SWKAppEventNameFloorModeExited = "SWKAppEventNameFloorModeExited";
    String SWKAppEventNameRenewSubscription = "SWKAppEventNameRenewSubscription";
    String SWKAppEventNameUpgradeSubscription = "SWKAppEventNameUpgradeSubscription";
    String SWKAppEventNameDowngradeSubscription = "SWKAppEventNameDowngradeSubscription";
    String SWKAppEventNameSharedAchievement = "SWKAppEventNameSharedAchievement";
    /**
     * Unlike its neighbours, the field name and the literal both start with SWT, so any code
     * matching event strings on an SWK prefix would not match this one.
     */
    String SWTAppEventNameChallengeProgramShared = "SWTAppEventNameChallengeProgramShared";
    String SWKAppEventNameSolveCrossPlatformSubscription = "SWKAppEventNameSolveCrossPlatformSubscription";
    String SWKAppEventNameSolveMultipleSubscriptions = "SWKAppEventNameSolveMultipleSubscriptions";
    String SWKAppEventNameStartedWelcomeTour = "SWKAppEventNameStartedWelcomeTour";
    String SWKAppEventNameSwipedWelcomeTour = "SWKAppEventNameSwipedWelcomeTour";
    /**
     * Two exception-style event names sit among the ordinary ones, here and further down; they are
     * plain strings like the rest, so nothing marks them as errors apart from their text.
     */
    String SWKAppEventDataKeeperException = "SWKAppEventDataKeeperException";
    String SWKAppEventNameAppLaunched = "SWKAppEventNameAppLaunched";
    String SWKAppEventNameUserLaunched = "SWKAppEventNameUserLaunched";
    String SWKAppEventExceptionCheckingVidDuration = "SWKAppEventExceptionCheckingVidDuration";
    String SWKAppEventNameEducation = "SWKAppEventNameEducation";
    String SWKAppEventNameSortTrainers = "SWKAppEventNameSortTrainers";
    String SWKAppEventNameViewAllTrainers = "SWKAppEventNameViewAllTrainers";
    String SWKAppEventNameViewTrainer = "SWKAppEventNameViewTrainer";
    String SWKAppEventNameViewTrainerInstagram = "SWKAppEventNameViewTrainerInstagram";
    String SWKAppEventNameSortPrograms = "SWKAppEventNameSortPrograms";
    String SWKAppEventNameViewAllPrograms = "SWKAppEventNameViewAllPrograms";
    String SWKAppEventNameViewProgram = "SWKAppEventNameViewProgram";
    String SWKAppEventNameViewFood = "SWKAppEventNameViewFood";
    String SWKAppEventNameReferralOption = "SWKAppEventNameReferralOption";
    String SWKAppEventNameReferralSignUp = "SWKAppEventNameReferralSignUp";
    String SWKAppEventNameReferralAttribution = "SWKAppEventNameReferralAttribution";
    String SWKAppEventNameSignupPaywallPurchase = "SWKAppEventNameSignupPaywallPurchase";
    /**
     * Nothing in this interface ties an event name to the parameter keys sent with it. Keys such
     * as SWKAppEventParameterErrorCode and SWKAppEventParameterErrorDetails are separate constants
     * that a caller must pair with an event itself.
     */
    String SWKAppEventNameAPIFailure = "SWKAppEventNameAPIFailure";
    String SWKAppEventNameAddedToCart = "SWKAppEventNameAddedToCart";
    String SWKAppEventNameCNEReferralListView = "SWKAppEventNameCNEReferralListView";
    String SWKAppEventNameCNEReferralView = "SWKAppEventNameCNEReferralView";
    String SWKAppEventNameInAppMessage = "SWKAppEventNameInAppMessage";
    String SWKAppEventNameWorkoutFilterDismiss = "SWKAppEventNameWorkoutFilterDismiss";
    String SWKAppEventNameWorkoutFilterViewed = "SWKAppEventNameWorkoutFilterViewed";
    String SWKAppEventViewPlanner = "SWKAppEventViewPlanner";
    String SWKAppEventZendeskStartChatCrash = "SWKAppEventZendeskStartChatCrash";

    // Splash
    String SWKAppEventSplashUserExit = "SWKAppEventSplashUserExit";
    /**
     * This and SWKAppEventSplashUserExit are the splash event names. The splash parameters
     * SWKAppParameterSplashState and SWKAppParameterSplashTimeTaken are declared much later and
     * use the SWKAppParameter prefix instead.
     */
    String SWKAppEventSplashCompleted = "SWKAppEventSplashCompleted";

    // GDPR Consent
    String SWKAppEventNameGDPRConsent = "SWKAppEventNameGDPRConsent";

    /**
     * The indented constants that follow are lowercase snake_case words rather than copies of a
     * field name, which sets them apart as values. For example, pairing this key with
     * SWKAppEventParameterTypeExpired gives the pair SWKAppEventParameterType = expired.
     */
    String SWKAppEventParameterType = "SWKAppEventParameterType";
        String SWKAppEventParameterTypeMultipleSubs = "multiple_subscriptions";
        String SWKAppEventParameterTypeBillingRetry = "billing_retry";
        String SWKAppEventParameterTypeExpiring = "expiring";
        String SWKAppEventParameterTypeExpired = "expired";
        String SWKAppEventParameterTypeUpdate = "verion_update";
        String SWKAppEventParameterTypeWeekComplete = "week_complete";
        String SWKAppEventParameterTypeFacebook = "facebook";
        String SWKAppEventParameterTypeLink = "copy_link";
        String SWKAppEventParameterTypeMoreOptions = "more_options";
        String SWKAppEventParameterTypeSms = "sms";
    /**
     * Three lowercase values follow: viewing, viewed and dismissed. Because they are plain
     * strings, nothing here stops a caller from passing any other text with this key.
     */
    String SWKAppEventParameterAction = "SWKAppEventParameterAction";
        String SWKAppEventParameterActionViewing = "viewing";
        String SWKAppEventParameterActionViewed = "viewed";
        String SWKAppEventParameterActionDismissed = "dismissed";
    String SWKAppEventParameterHealthAction = "SWKAppEventParameterHealthAction";
    String SWKAppEventParameterHealthTries = "SWKAppEventParameterHealthTries";
    /**
     * DateTime and TimeStamp are two separate keys, and no constant here fixes the format of the
     * value sent with either, so the format is chosen wherever the event is built.
     */
    String SWKAppEventParameterDateTime = "SWKAppEventParameterDateTime";
    String SWKAppEventParameterTimeStamp = "SWKAppEventParameterTimeStamp";
    String SWKAppEventParameterURL = "SWKAppEventParameterURL";
    String SWKAppEventParameterPlatform = "SWKAppEventParameterPlatform";
    String SWKAppEventParameterCount = "SWKAppEventParameterCount";
    String SWKAppEventParameterProgram = "SWKAppEventParameterProgram";
    String SWKAppEventParameterProgramId = "SWKAppEventParameterProgramId";
    String SWKAppEventParameterOtherProgram = "SWKAppEventParameterOtherProgram";
    String SWKAppEventParameterWeek = "SWKAppEventParameterWeek";
    String SWKAppEventParameterMessage = "SWKAppEventParameterMessage";
    String SWKAppEventParameterLink = "SWKAppEventParameterLink";
        /**
         * It is indented under SWKAppEventParameterLink, but unlike the indented constants in
         * other groups it holds a full prefixed key string, not a lowercase value.
         */
        String SWKAppEventParameterTarget = "SWKAppEventParameterTarget";
    String SWKAppEventParameterDeeplink = "SWKAppEventParameterDeeplink";
    String SWKAppEventParameterStatus = "SWKAppEventParameterStatus";
    String SWKAppEventParameterStartBackground = "SWKAppEventParameterStartBackground";
    String SWKAppEventParameterFirstName = "SWKAppEventParameterFirstName";
    String SWKAppEventParameterLastName = "SWKAppEventParameterLastName";
    String SWKAppEventParameterName = "SWKAppEventParameterName";
    String SWKAppEventParameterId = "SWKAppEventParameterId";
    String SWKAppEventParameterHealthType = "SWKAppEventParameterHealthType";
    String SWKAppEventParameterEmail = "SWKAppEventParameterEmail";
    String SWKAppEventParameterPayment = "SWKAppEventParameterPayment";
    String SWKAppEventParameterUserPaymentType = "SWKAppEventParameterUserPaymentType";
    String SWKAppEventParameterSurvey = "SWKAppEventParameterSurvey";
    String SWKAppEventParameterTrainerId = "SWKAppEventParameterTrainerId";
    /**
     * The Swiped, SwipeCount and Swipes keys declared in this interface are three distinct
     * strings, and a value recorded under one is not found under another.
     */
    String SWKAppEventParameterSwiped = "SWKAppEventParameterSwiped";
    String SWKAppEventParameterValue = "SWKAppEventParameterValue";
    String SWKAppEventParameterSectionType = "SWKAppEventParameterSectionType";
    String SWKAppEventParameterSectionPosition = "SWKAppEventParameterSectionPosition";
    String SWKAppEventParameterActivityName = "SWKAppEventParameterActivityName";
    String SWKAppEventParameterCompleted = "SWKAppEventParameterCompleted";
    String SWKAppEventParameterDistanceMeters = "SWKAppEventParameterDistanceMeters";
    String SWKAppEventParameterSteps = "SWKAppEventParameterSteps";
    String SWKAppEventParameterElapsed = "SWKAppEventParameterElapsed";
    /**
     * Five lowercase source values follow, such as workout_overview and onboarding.
     * SWKAppEventSourceWorkoutManageMyProgram holds manage_my_program, without the Workout part of
     * its field name.
     */
    String SWKAppEventParameterSource = "SWKAppEventParameterSource";
        String SWKAppEventSourceWorkoutOverview = "workout_overview";
        String SWKAppEventSourceWorkoutDashboard = "workout_dashboard";
        String SWKAppEventSourceWorkoutManageMyProgram = "manage_my_program";
        String SWKAppEventSourceOnboarding = "onboarding";
        String SWKAppEventSourceOther = "other";
    /**
     * The values alphabetical, default and trainer follow. Although default is a Java keyword,
     * here it is only the content of a string literal, so it needs no escaping.
     */
    String SWKAppEventParameterSort = "SWKAppEventParameterSort";
        String SWKAppEventParameterSortAlphabetical = "alphabetical";
        String SWKAppEventParameterSortDefault = "default";
        String SWKAppEventParameterSortTrainer = "trainer";
    String SWKAppEventParameterErrorCode = "SWKAppEventParameterErrorCode";
    String SWKAppEventParameterErrorDetails = "SWKAppEventParameterErrorDetails";
    String SWKAppEventParameterExercisePosition = "SWKAppEventParameterExercisePosition";
    String SWKAppEventParameterVideoURL = "SWKAppEventParameterVideoURL";
    String SWKAppEventParameterEvents = "SWKAppEventParameterEvents";
    String SWKAppEventParameterSetsLogged = "SWKAppEventParameterSetsLogged";
    String SWKAppEventParameterSwipeCount = "SWKAppEventParameterSwipeCount";
    String SWKAppEventParameterPhasePosition = "SWKAppEventParameterPhasePosition";
    String SWKAppEventParameterPlayerPosition = "SWKAppEventParameterPlayerPosition";
    String SWKAppEventParameterWorkoutElapsed = "SWKAppEventParameterWorkoutElapsed";
    String SWKAppEventParameterCategory = "SWKAppEventParameterCategory";
    String SWKAppEventParameterDuration = "SWKAppEventParameterDuration";
    String SWKAppEventParameterHIITWorkDuration = "SWKAppEventParameterHIITWorkDuration";
    String SWKAppEventParameterHIITRestDuration = "SWKAppEventParameterHIITRestDuration";
    String SWKAppEventParameterActionStatus = "SWKAppEventParameterActionStatus";
    String SWKAppEventParameterWorkoutId = "SWKAppEventParameterWorkoutId";
    String SWKAppEventParameterDayCount = "SWKAppEventParameterDayCount";
    String SWKAppEventParameterExerciseStatus = "SWKAppEventParameterExerciseStatus";
    String SWKAppEventParameterWorkoutSessionId = "SWKAppEventParameterWorkoutSessionId";
    /**
     * SWKAppEventParameterAdIdentifier and SWKAppEventParameterAdId, declared further down, are
     * two different strings, so code reading an ad value back must use the same constant it was
     * written with.
     */
    String SWKAppEventParameterAdIdentifier = "SWKAppEventParameterAdIdentifier";
    String SWKAppEventParameterVendorId = "SWKAppEventParameterVendorId";
    String SWKAppEventParameterAutomated = "SWKAppEventParameterAutomated";
    String SWKAppEventParameterWhen = "SWKAppEventParameterWhen";
    String SWKAppEventParameterAlertMessage = "SWKAppEventParameterAlertMessage";
    String SWKAppEventParameterAvailableEquipment = "SWKAppEventParameterAvailableEquipment";
    String SWKAppEventParameterCurrency = "SWKAppEventParameterCurrency";
    /**
     * The values browse and my_program are not indented and sit among keys, so only their
     * lowercase literals show that they are values rather than keys.
     */
    String SWKAppEventParameterValueBrowse = "browse";
    String SWKAppEventParameterValueMyProgram = "my_program";
    String SWKAppEventParameterInviterId = "SWKAppEventParameterInviterId";
    String SWKAppEventParameterGuestId = "SWKAppEventParameterGuestId";
    /**
     * The three permission outcomes are stored as authorized, denied and restricted. The
     * permanently denied case becomes restricted, so code reading these strings back must compare
     * against restricted, not against a word taken from the field name.
     */
    String SWKAppEventParameterPermissionGranted = "authorized";
    String SWKAppEventParameterPermissionDenied = "denied";
    String SWKAppEventParameterPermissionPermanentlyDenied = "restricted";
    String SWKAppEventParameterDeviceLocale = "SWKAppEventParameterDeviceLocale";
    String SWKAppEventParameterLocation = "SWKAppEventParameterLocation";
    String SWKAppEventParameterSwitchProgramSource = "SWKAppEventParameterSwitchProgramSource";
    String SWKAppEventParameterSwitchProgramDate = "SWKAppEventParameterSwitchProgramDate";
    String SWKAppEventParameterScheduledDateTime = "SWKAppEventParameterScheduledDateTime";
    String SWKAppEventParameterScheduledWeek = "SWKAppEventParameterScheduledWeek";
    String SWKAppEventParameterScheduledWeekday = "SWKAppEventParameterScheduledWeekday";
    String SWKAppEventParameterNextProductId = "SWKAppEventParameterNextProductId";
    String SWKAppEventParameterProductId = "SWKAppEventParameterProductId";
    String SWKAppEventParameterProductValue = "SWKAppEventParameterProductValue";
    String SWKAppEventParameterProductCurrency = "SWKAppEventParameterProductCurrency";
    String SWKAppEventParameterTrial = "SWKAppEventParameterTrial";
    String SWKAppEventParameterReasonCode = "SWKAppEventParameterReasonCode";
    String SWKAppEventParameterSignupType = "SWKAppEventParameterSignupType";
    /**
     * The session start and end keys are separate strings. Nothing here requires one to be sent
     * before the other or that they appear in the same event.
     */
    String SWKAppEventParameterSessionStart = "SWKAppEventParameterSessionStart";
    String SWKAppEventParameterSessionEnd = "SWKAppEventParameterSessionEnd";
    String SWKAppEventParameterSwipes = "SWKAppEventParameterSwipes";
    String SWKAppEventParameterTaps = "SWKAppEventParameterTaps";
    String SWKAppEventParameterScrolls = "SWKAppEventParameterScrolls";
    String SWKAppEventParameterScores = "SWKAppEventParameterScores";
    String SWKAppEventParameterEmptyItem = "SWKAppEventParameterEmptyItem";
    String SWKAppEventParameterSong = "SWKAppEventParameterSong";
    String SWKAppEventParameterInternetConnected = "SWKAppEventParameterInternetConnected";
    String SWKAppEventParameterCryptographyType = "SWKAppEventParameterCryptographyType";
    /**
     * The field name contains Cryptography, but the literal is SWKAppEventParameterApiLevel.
     * Anything that groups or looks up this key by its string sees that shorter text.
     */
    String SWKAppEventParameterCryptographyApiLevel = "SWKAppEventParameterApiLevel";
    String SWKAppEventParameterChatTag = "SWKAppEventParameterChatTag";
    String SWKAppEventParameterZendeskCrashMessage = "SWKAppEventParameterZendeskCrashMessage";
    String SWKAppEventParameterStyle = "SWKAppEventParameterStyle";
        /**
         * all is the only value indented under the style key, so any other style text passed with
         * SWKAppEventParameterStyle comes from outside this interface.
         */
        String SWKAppEventParameterStyleAll = "all";
    String SWKAppEventParameterDifficulty = "SWKAppEventParameterDifficulty";
    String SWKAppEventParameterServerMessage = "SWKAppEventParameterServerMessage";
    String SWKAppEventParameterAdId = "SWKAppEventParameterAdId";
    String SWKAppEventParameterPlaylist = "SWKAppEventParameterPlaylist";
    String SWKAppEventParameterMusicProviderName = "SWKAppEventParameterMusicProviderName";
    String SWKAppEventParameterExceptionType = "SWKAppEventParameterExceptionType";
    String SWKAppEventStartWeek2 = "SWKAppEventStartWeek2";
    String SWKAppEventStayWeek1 = "SWKAppEventStayWeek1";
    String SWKAppEventParameterExpiredType = "SWKAppEventParameterExpiredType";
    String SWKAppEventParameterCanvasSize = "SWKAppEventParameterCanvasSize";
    String SWKAppEventParameterFacebookId = "SWKAppEventParameterFacebookId";
    String SWKAppEventParameterVideoId = "SWKAppEventParameterVideoId";
    String SWKAppEventParameterPreviousWeek = "SWKAppEventParameterPreviousWeek";
    String SWKAppEventParameterSelectedWeek = "SWKAppEventParameterSelectedWeek";
    String SWKAppEventParameterErrorType = "SWKAppEventParameterErrorType";
    String SWKAppEventParameterApiError = "SWKAppEventParameterApiError";
    String SWKAppEventParameterNotes = "SWKAppEventParameterNotes";
    String SWKAppEventParameterUserStepType = "SWKAppEventParameterUserStepType";
        /**
         * SWKAppEventParameterCalendar and SWKAppEventParameterTimeline are indented under
         * SWKAppEventParameterUserStepType and hold the lowercase words calendar and timeline.
         * Despite the Parameter in their names, they read as values for that key.
         */
        String SWKAppEventParameterCalendar = "calendar";
        String SWKAppEventParameterTimeline = "timeline";
    /**
     * Both the field name and the literal start with SKW rather than SWK, so a search or filter on
     * the SWK prefix skips this constant.
     */
    String SKWAppEventNameExpiredNotNow = "SKWAppEventNameExpiredNotNow";
    String SWKAppEventNameContactsPermission = "SWKAppEventNameContactsPermission";
    String SWKAppEventNameSubscribed = "SWKAppEventNameSubscribed";
    String SWKAppEventNameWPScreenlytics = "SWKAppEventNameWPScreenlytics";
    String SWKAppEventNamePlannerDefaultSeen = "SWKAppEventNamePlannerDefaultSeen";
    String SWKAppEventNamePlannerDefaultToggle = "SWKAppEventNamePlannerDefaultToggle";
    String SWKAppEventNameOnboardingSummary = "SWKAppEventNameOnboardingSummary";
    String SWKAppEventNameOnboardingProgram = "SWKAppEventNameOnboardingProgram";
    String SWKAppEventNameOnboardingRecommendation = "SWKAppEventNameOnboardingRecommendation";
    String SWKAppEventNameOnboardingDeeplink = "SWKAppEventNameOnboardingDeeplink";
    String SWKAppEventNameOnboardingSurvey = "SWKAppEventNameOnboardingSurvey";
    String SWKAppEventNameConfirmWeekRollover = "SWKAppEventNameConfirmWeekRollover";
    String SWKAppEventSignUpNoInternetIssue = "SWKAppEventSignUpNoInternetIssue";
    String SWKAppEventNoInternetErrorShown = "SWKAppEventNoInternetErrorShown";
    String SWKAppEventOtherAudioPlaying = "SWKAppEventOtherAudioPlaying";
    String SWKAppEventNameSirens = "SWKAppEventNameSirens";
    String SWKAppEventNameAudioCues = "SWKAppEventNameAudioCues";
    String SWKAppEventNamePurchase = "SWKAppEventNamePurchase";
    String SWKAppEventGetProgressDocumentFile = "SWKAppEventGetProgressDocumentFile";
    String SWKAppEventGuestUpgradeAccount = "SWKAppEventGuestUpgradeAccount";
    String SWKAppEventProgressPhotosLoad = "SWKAppEventProgressPhotosLoad";
    String SWKAppEventProgressWelcomeScreenViewed = "SWKAppEventProgressWelcomeScreenViewed";
    String SWKAppEventNameViewedSubscription = "SWKAppEventNameViewedSubscription";
    String SWKAppEventNamePostPregnancyWarning = "SWKAppEventNamePostPregnancyWarning";
    String SWKAppEventNameHealthPermission = "SWKAppEventNameHealthPermission";
        /**
         * Here the indentation nests a full prefixed key under an event name rather than lowercase
         * values under a key, so indentation in this interface does not mark one fixed kind of
         * relation.
         */
        String SWKAppEventParameterHealthScreenLocation = "SWKAppEventParameterHealthScreenLocation";
    String SWKAppEventParameterAppsFlyerId = "SWKAppEventParameterAppsFlyerId";
    String SWKAppEventParameterFirebaseId = "SWKAppEventParameterFirebaseId";
    String SWKAppEventParameterPushNotification = "SWKAppEventParameterPushNotification";
    String SWKAppEventNameAudioCuePlayerState = "SWKAppEventNameAudioCuePlayerState";
    String SWKAppEventSwitchProgram = "SWKAppEventSwitchProgram";
    String SWKAppEventViewedWorkoutSummary = "SWKAppEventViewedWorkoutSummary";
    String SWKAppEventWeeklyGoalsCompleted = "SWKAppEventWeeklyGoalsCompleted";
    String SWKAppEventInternetDownAtStartUp = "SWKAppEventInternetDownAtStartUp";
    String SWKAppEventInternetDownOnRetry = "SWKAppEventInternetDownOnRetry";

    /**
     * The paywall and purchase event names from here to SWKAppEventNamePurchaseResult all carry
     * the SWKAppEventName prefix and repeat their field names as literals.
     */
    String SWKAppEventNamePaywall = "SWKAppEventNamePaywall";
    String SWKAppEventNamePaywallError = "SWKAppEventNamePaywallError";
    String SWKAppEventNamePurchaseFailed = "SWKAppEventNamePurchaseFailed";
    String SWKAppEventNamePurchaseAcknowledge = "SWKAppEventNamePurchaseAcknowledge";
    String SWKAppEventNamePurchasesLoaded = "SWKAppEventNamePurchasesLoaded";
    String SWKAppEventNamePurchaseUpdate = "SWKAppEventNamePurchaseUpdate";
    String SWKAppEventNamePurchaseResult = "SWKAppEventNamePurchaseResult";
    /**
     * It is declared beside the purchase events, but its literal has no AppEvent segment, so a
     * filter on SWKAppEvent does not match it.
     */
    String SWKNullWorkoutSession = "SWKNullWorkoutSession";

    /**
     * This block uses the SWKAppParameter prefix without Event. SWKAppParameterErrorCode and
     * SWKAppEventParameterErrorCode are therefore two distinct strings, and equals returns false
     * between them.
     */
    String SWKAppParameterErrorCode = "SWKAppParameterErrorCode";
    String SWKAppParameterErrorType = "SWKAppParameterErrorType";
    String SWKAppParameterUserUpdateTime = "SWKAppParameterUserUpdateTime";
    String SWKAppParameterKey = "SWKAppParameterKey";
    String SWKAppParameterSplashState = "SWKAppParameterSplashState";
    String SWKAppParameterSplashTimeTaken = "SWKAppParameterSplashTimeTaken";
    String SWKAppParameterSKUMonthly = "SWKAppParameterSKUMonthly";
    String SWKAppParameterSKUYearly = "SWKAppParameterSKUYearly";
    String SWKAppParameterScreenName = "SWKAppParameterScreenName";
    String SWKAppParameterErrorMessage = "SWKAppParameterErrorMessage";

    /**
     * SWKAppScreenParameterType is a separate string from SWKAppEventParameterType, so the two
     * keys are not interchangeable when a value is read back by key.
     */
    String SWKAppScreenPlatformType = "SWKAppScreenPlatformType";
    String SWKAppScreenSubscriptionStatus = "SWKAppScreenSubscriptionStatus";
    String SWKAppScreenParameterType = "SWKAppScreenParameterType";
    String SWKAppScreenName = "SWKAppScreenName";

    String SWKAppEventNameSMW = "SWKAppEventNameSMW";
    String SWKAppEventNameWorkoutSummary = "SWKAppEventNameWorkoutSummary";

    // Music provider
    String SWKAppEventNameMusicProvider = "SWKAppEventNameMusicProvider";
    /**
     * The music event names share one prefix, so they sort together in any alphabetical listing of
     * event strings.
     */
    String SWKAppEventNameMusicProviderStatus = "SWKAppEventNameMusicProviderStatus";
    String SWKAppEventNameMusicPlay = "SWKAppEventNameMusicPlay";
    String SWKAppEventNameMusicPause = "SWKAppEventNameMusicPause";
    String SWKAppEventNameMusicNext = "SWKAppEventNameMusicNext";
    String SWKAppEventNameMusicPrevious = "SWKAppEventNameMusicPrevious";
    String SWKAppEventNameViewedExercise = "SWKAppEventNameViewedExercise";
    String SWKAppEventNameConfirmProgram = "SWKAppEventNameConfirmProgram";
    String SWKAppEventNameExerciseSub = "SWKAppEventNameExerciseSub";
        /**
         * The three constants indented under the substitution event name are full prefixed key
         * strings, not lowercase values. The out and in ids are distinct keys, so swapping them
         * records the exchange in reverse.
         */
        String SWKAppEventParameterExerciseOutId = "SWKAppEventParameterExerciseOutId";
        String SWKAppEventParameterExerciseInId = "SWKAppEventParameterExerciseInId";
        String SWKAppEventParameterExerciseName = "SWKAppEventParameterExerciseName";
    String SWKAppEventNameExerciseSubNoResults = "SWKAppEventNameExerciseSubNoResults";

    //Referral
    String SWKAppEventNameReferral = "SWKAppEventNameReferral";
        /**
         * The referrer and referee ids are indented under the referral event as separate keys. A
         * caller sending both must pass each value under its own key, since the literals differ.
         */
        String SWKAppEventParameterReferrerId = "SWKAppEventParameterReferrerId";
        String SWKAppEventParameterRefereeId = "SWKAppEventParameterRefereeId";
    String SWKAppEventNameCryptography = "SWKAppEventNameCryptography";
    String SWKAppEventNameGettingStarted = "SWKAppEventNameGettingStarted";
    String SWKAppEventNameInviteFriends = "SWKAppEventNameInviteFriends";
    String SWKAppEventNameInviteContacts = "SWKAppEventNameInviteContacts";
    String SWKAppEventNameInviteConverted = "SWKAppEventNameInviteConverted";
    String SWKAppEventNameAddedDetails = "SWKAppEventNameAddedDetails";
    String SWKAppEventNameUpdatedDetails = "SWKAppEventNameUpdatedDetails";
    String SWKAppEventNameConfirmRecommencement = "SWKAppEventNameConfirmRecommencement";
    String SWKAppEventNameBillingRetry = "SWKAppEventNameBillingRetry";
     //A/B Testing
    String SWKABTestParameterSource = "SWKABTestParameterSource";
    /**
     * SWKAppEventParameterABTestValue and the later SWTAppEventParameterABTestValue differ only in
     * the third letter of the prefix. They are two different keys, and a value written under one
     * is not found under the other.
     */
    String SWKAppEventParameterABTestValue = "SWKAppEventParameterABTestValue";
    String SWKAppEventNamePresentedExpired = "SWKAppEventNamePresentedExpired";
    String SWKAppEventNameShareAchievement = "SWKAppEventNameShareAchievement";
    String SWKAppEventNameGDPRConsentABTest = "SWKAppEventNameGDPRConsentABTest";

    /**
     * The literal of this constant is a prefix of the next one, which only adds Event at the end.
     * A filter matching on the shorter string as a prefix therefore catches both.
     */
    String SWKAppEventNameAudioCuePlayerIllegalState = "SWKAppEventNameAudioCuePlayerIllegalState";
    String SWKAppEventNameAudioCuePlayerIllegalStateEvent = "SWKAppEventNameAudioCuePlayerIllegalStateEvent";

    String SWKAppEventNameDashboardTabTap = "SWKAppEventNameDashboardTabTap";

    /**
     * From here on, many constants carry the SWT prefix. Because the prefix is part of the
     * literal, an SWT constant and an SWK constant with otherwise equal names are still unequal
     * strings.
     */
    String SWTAppEventTVCasting = "SWTAppEventTVCasting";
    String SWTAppEventTVCastButton = "SWTAppEventTVCastButton";
    String SWTAppEventTVCaptionsButton = "SWTAppEventTVCaptionsButton";

    /**
     * SWTAppEventParameterWorkoutId and SWKAppEventParameterWorkoutId, and likewise the two
     * workout session id keys, are separated by one letter, and equals treats each pair as
     * different keys.
     */
    String SWTAppEventParameterFlowId = "SWTAppEventParameterFlowId";
    String SWTAppEventParameterWorkoutId = "SWTAppEventParameterWorkoutId";
    String SWTAppEventParameterWorkoutSessionId = "SWTAppEventParameterWorkoutSessionId";

    /**
     * The three keys indented under the incomplete splash event are full prefixed strings starting
     * with SWTAppParameter, matching neither the SWTAppEventParameter form nor the SWKAppParameter
     * form.
     */
    String SWTAppEventIncompleteSplashLoading = "SWTAppEventIncompleteSplashLoading";
        String SWTAppParameterRawSource = "SWTAppParameterRawSource";
        String SWTAppParameterIncompleteServices = "SWTAppParameterIncompleteServices";
        String SWTAppParameterRemainingOngoingTasks = "SWTAppParameterRemainingOngoingTasks";
    /**
     * The three serializer and sort crash names are ordinary event strings;
     * SWTAppParameterWorkoutSectionSession after them is a key and not indented under any of them.
     */
    String SWTAppEventWASLocalSerializerCrash = "SWTAppEventWASLocalSerializerCrash";
    String SWTAppEventWASRemoteSerializerCrash = "SWTAppEventWASRemoteSerializerCrash";
    String SWTAppEventWSSBeforeWriteSortCrash = "SWTAppEventWSSBeforeWriteSortCrash";
    String SWTAppParameterWorkoutSectionSession = "SWTAppParameterWorkoutSectionSession";

    String SWTAppEventActivitySweatDrop = "SWTAppEventActivitySweatDrop";
    String SWTAppEventActivityInnerTabs = "SWTAppEventActivityInnerTabs";
    String SWTAppEventAchievement = "SWTAppEventAchievement";
        /**
         * The two constants indented under SWTAppEventAchievement are full prefixed strings shaped
         * like event names, not lowercase values.
         */
        String SWTAppEventAchievementShared = "SWTAppEventAchievementShared";
        String SWTAppEventAchievementBadge = "SWTAppEventAchievementBadge";
    String SWTAppEventActivityMetricsGoal = "SWTAppEventActivityMetricsGoal";
    String SWTAppEventActivityMetricsLog = "SWTAppEventActivityMetricsLog";
    String SWTAppEventActivityMetricsDetails = "SWTAppEventActivityMetricsDetails";
    String SWTAppEventActivityLogWorkout = "SWTAppEventActivityLogWorkout";
    /**
     * SWTAppEventWhatsNew and SWTAppEventNameWhatsNew are different strings, because the second
     * has Name in both its field and its literal, so the two cannot stand in for each other.
     */
    String SWTAppEventWhatsNew = "SWTAppEventWhatsNew";
    String SWTAppEventNameWhatsNew = "SWTAppEventNameWhatsNew";
    String SWTAppEventViewRecipeSession = "SWTAppEventViewRecipeSession";
    /**
     * Ten names are indented under SWTAppEventNameCS24Test, and each ends in Total. A filter on
     * the literal SWTAppEventNameCS24 picks up SWTAppEventNameCS24Test and the four CS24Paywall
     * names, but not the AA name or the five SIS25 names.
     */
    String SWTAppEventNameCS24Test = "SWTAppEventNameCS24Test";
        String SWTAppEventNameCS24PaywallConversionRateAnnualTotal = "SWTAppEventNameCS24PaywallConversionRateAnnualTotal";
        String SWTAppEventNameCS24PaywallConversionRateMonthlyTotal = "SWTAppEventNameCS24PaywallConversionRateMonthlyTotal";
        String SWTAppEventNameCS24PaywallConversionRateWinbacksTotal = "SWTAppEventNameCS24PaywallConversionRateWinbacksTotal";
        String SWTAppEventNameCS24PaywallConversionRateTotal = "SWTAppEventNameCS24PaywallConversionRateTotal";
        String SWTAppEventNameAAPaywallTestConversionRateTotal = "SWTAppEventNameAAPaywallTestConversionRateTotal";
        String SWTAppEventNameSIS25PaywallConversionRateMonthlyNewTotal = "SWTAppEventNameSIS25PaywallConversionRateMonthlyNewTotal";
        String SWTAppEventNameSIS25PaywallConversionRateMonthlyWinbackTotal = "SWTAppEventNameSIS25PaywallConversionRateMonthlyWinbackTotal";
        String SWTAppEventNameSIS25PaywallConversionRateNewTotal = "SWTAppEventNameSIS25PaywallConversionRateNewTotal";
        String SWTAppEventNameSIS25PaywallConversionRateTotal = "SWTAppEventNameSIS25PaywallConversionRateTotal";
        String SWTAppEventNameSIS25PaywallConversionRateWinbacksTotal = "SWTAppEventNameSIS25PaywallConversionRateWinbacksTotal";

    /**
     * Seven lowercase values follow: six ending in _screen, plus dont_ask_again. Their key,
     * SWTAppEventParameterScreen, is declared after them, so here the indentation rather than the
     * order marks them as a set.
     */
    String SWTAppEventBottomTab = "SWTAppEventBottomTab";
        String SWTAppEventParameterActiveWorkoutScreen = "active_workout_screen";
        String SWTAppEventParameterIntraWorkoutScreen = "intra_workout_screen";
        String SWTAppEventParameterExerciseSubsScreen = "exercise_substitutions_screen";
        String SWTAppEventParameterWorkoutOverviewScreen = "workout_overview_screen";
        String SWTAppEventParameterWeightLoggingScreen = "weight_logging_screen";
        String SWTAppEventParameterGlossaryScreen = "glossary_screen";
        String SWTAppEventParameterDontAskAgain = "dont_ask_again";
    String SWTAppEventParameterScreen = "SWTAppEventParameterScreen";

    /**
     * The literals of these two do not contain AppEvent, unlike the event names around them, so a
     * filter on AppEvent misses them.
     */
    String SWTBrazeEventPostWorkoutShareView = "SWTBrazeEventPostWorkoutShareView";
    String SWTBrazeEventDashboardViewedPostWorkout = "SWTBrazeEventDashboardViewedPostWorkout";

    String SWTAppEventNameChallengeSharedProgramOpened = "SWTAppEventNameChallengeSharedProgramOpened";

    String SWTAppEventNameAppOutage = "SWTAppEventNameAppOutage";

    String SWTAppEventNameSWReferralAttribution = "SWTAppEventNameSWReferralAttribution";

    String SWTAppEventParameterAction = "SWTAppEventParameterAction";
    /**
     * The values on and off are declared on either side of a key rather than next to each other.
     * SWTAppEventParameterAvailableEquipment between them is also a distinct string from
     * SWKAppEventParameterAvailableEquipment.
     */
    String SWTAppEventParameterOn = "on";
    String SWTAppEventParameterAvailableEquipment = "SWTAppEventParameterAvailableEquipment";
    String SWTAppEventParameterOff = "off";
    String SWTAppEventParameterCloseTrigger = "SWTAppEventParameterCloseTrigger";

    String SWTAppEventNameSNWABTest = "SWTAppEventNameSNWABTest";
    String SWTAppEventParameterABTestValue = "SWTAppEventParameterABTestValue";
        /**
         * The four constants indented under SWTAppEventParameterABTestValue are full SWT key
         * strings, not values of that key.
         */
        String SWTAppEventParameterRecipeId = "SWTAppEventParameterRecipeId";
        String SWTAppEventParameterName = "SWTAppEventParameterName";
        String SWTAppEventParameterSource = "SWTAppEventParameterSource";
        String SWTAppEventParameterSessionId = "SWTAppEventParameterSessionId";
    String SWTAppEventViewFoodTab = "SWTAppEventViewFoodTab";
    String SWTAppEventRecipeSearchUtilisation = "SWTAppEventRecipeSearchUtilisation";
        /**
         * The query and location keys are indented under the recipe search event.
         * SWTAppEventParameterLocation and SWKAppEventParameterLocation are still two different
         * strings.
         */
        String SWTAppEventParameterQuery = "SWTAppEventParameterQuery";
        String SWTAppEventParameterLocation = "SWTAppEventParameterLocation";
    String SWTAppEventRecipeFilterUtilisation = "SWTAppEventRecipeFilterUtilisation";
    String SWTAppEventFavouritedRecipe = "SWTAppEventFavouritedRecipe";
    String SWTAppEventUnfavouritedRecipe = "SWTAppEventUnfavouritedRecipe";
    String SWTAppEventRecipeFavouriteTabView = "SWTAppEventRecipeFavouriteTabView";
    String SWTAppEventFoodTermsOfUseTaps = "SWTAppEventFoodTermsOfUseTaps";
    String SWTAppEventRecipeNutritionalInformationViews = "SWTAppEventRecipeNutritionalInformationViews";
    /**
     * The collection id and collection code are separate keys, as are SWTAppEventParameterRecipeId
     * and SWTAppEventParameterRecipeCode, so each value needs its own constant.
     */
    String SWTAppEventParameterCollectionId = "SWTAppEventParameterCollectionId";
    String SWTAppEventParameterCollectionCode = "SWTAppEventParameterCollectionCode";
    String SWTAppEventViewRecipeCollection = "SWTAppEventViewRecipeCollection";
    String SWTAppEventParameterRecipeCode = "SWTAppEventParameterRecipeCode";
    String SWTAppEventViewRecipe = "SWTAppEventViewRecipe";
    /**
     * Program, ProgramId, Duration, Platform and Id each have an SWK counterpart declared above.
     * In each pair the literals differ in the prefix, so values stored under one cannot be read
     * back with the other.
     */
    String SWTAppEventParameterProgram = "SWTAppEventParameterProgram";
    String SWTAppEventParameterProgramId = "SWTAppEventParameterProgramId";
    String SWTAppEventParameterDuration = "SWTAppEventParameterDuration";
    String SWTAppEventParameterVideoDuration = "SWTAppEventParameterVideoDuration";
    /**
     * Besides the prefix, this literal differs from SWKAppEventParameterTimeStamp in the case of
     * the S. Java string comparison is case-sensitive, so Timestamp and TimeStamp never match.
     */
    String SWTAppEventParameterTimestamp = "SWTAppEventParameterTimestamp";
    String SWTAppEventParameterPlatform = "SWTAppEventParameterPlatform";
    String SWTAppEventParameterId = "SWTAppEventParameterId";

    String SWTAppEventNameEquipmentProfile = "SWTAppEventNameEquipmentProfile";

    String SWTAppEventParameterCountry = "SWTAppEventParameterCountry";

    String SWTAppEventNamePreNatalWorkout = "SWTAppEventNamePreNatalWorkout";

    /**
     * The metric type, metric id and identifier keys are three distinct strings.
     * SWTAppEventParameterIdentifier is also not the same string as SWTAppEventParameterId.
     */
    String SWTAppEventParameterMetricType = "SWTAppEventParameterMetricType";
    String SWTAppEventParameterMetricId = "SWTAppEventParameterMetricId";
    String SWTAppEventParameterIdentifier = "SWTAppEventParameterIdentifier";
    String SWTAppEventParameterTab = "SWTAppEventParameterTab";

    String SWTAppEventNameWeightLoggingHistory = "SWTAppEventNameWeightLoggingHistory";

    String SWTAppEventNameFavouriteWorkoutVisit = "SWTAppEventNameFavouriteWorkoutVisit";
    String SWTAppEventNameFavouriteWorkout = "SWTAppEventNameFavouriteWorkout";
    String SWTAppEventNamePlannerScreen = "SWTAppEventNamePlannerScreen";
    String SWTAppEventNameDashboardPrograms = "SWTAppEventNameDashboardPrograms";
    String SWTAppEventNameProgramDetailsVisit = "SWTAppEventNameProgramDetailsVisit";
    String SWTAppEventNameProgramWorkout = "SWTAppEventNameProgramWorkout";
        /**
         * This is a full key string indented under the program workout event, like the other keys
         * nested under event names.
         */
        String SWTAppEventParameterVariant = "SWTAppEventParameterVariant";

    /**
     * The values yes and no are lowercase strings, not booleans. Comparisons against them must use
     * equals with the exact text, since Yes or true would not match.
     */
    String SWTAppEventParameterYes = "yes";
    String SWTAppEventParameterNo = "no";

    /**
     * SliderPosition and SlidePosition differ by two letters and are separate keys, so a value
     * written under one is not found under the other.
     */
    String SWTAppEventParameterSliderPosition = "SWTAppEventParameterSliderPosition";
    String SWTAppEventParameterSlidePosition = "SWTAppEventParameterSlidePosition";
    String SWTAppEventParameterTotalSlides = "SWTAppEventParameterTotalSlides";
    /**
     * These five WTS names are declared among SWT constants, but their field names and literals
     * start with SWK.
     */
    String SWKAppEventNameWTSABTest = "SWKAppEventNameWTSABTest";
    String SWKAppEventNameWTSComplete = "SWKAppEventNameWTSComplete";
    String SWKAppEventNameWTSError = "SWKAppEventNameWTSError";
    String SWKAppEventNameWTSOverviewError = "SWKAppEventNameWTSOverviewError";
    String SWKAppEventNameWTSOverviewTutorial = "SWKAppEventNameWTSOverviewTutorial";
    String SWTAppEventParameterToggle = "SWTAppEventParameterToggle";
    String SWTAppEventNameEPPrompt = "SWTAppEventNameEPPrompt";
    String SWTAppEventNameEPSettings = "SWTAppEventNameEPSettings";

    /**
     * The last three constants share GraphQL in their names: one event string and two parameter
     * key strings, all with the SWT prefix.
     */
    String SWTAppEventNameGraphQLException = "SWTAppEventNameGraphQLException";
    String SWTAppEventParameterGraphQLOperationName = "SWTAppEventParameterGraphQLOperationName";
    String SWTAppEventParameterGraphQLExceptionMessage = "SWTAppEventParameterGraphQLExceptionMessage";
}
